/*
 * Displays a goods summary as HTML in a com.tencent.smtt.sdk WebView. setSummary shows the WebView
 * for non-empty text and sets single-column layout, overview mode, no zoom controls and DOM
 * storage. It then wraps the summary in an html/body page after giving every img a width of 100%.
 * Below Android O the img tags are rewritten with a regex; on O and later they are parsed with
 * jsoup, and the original HTML is returned if parsing throws.
 */
package com.weldemex.zhixiang.core.ui.study.goods.widget.details;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 课程简介View
 */
public class SummaryView extends LinearLayout {

    WebView webView;
    /**
     * 标题
     */
    TextView mTvLabel;

    /**
     * 数据为空view
     */
    TextView mTvEmpty;

    private Context mContext;

    public SummaryView(Context context) {
        this(context, null);
    }

    public SummaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SummaryView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvEmpty = findViewById(R.id.tv_empty);
        mTvLabel = findViewById(R.id.tv_label);
        webView = findViewById(R.id.webView);
        init();
    }

    /**
     * 设置主标题
     *
     * @param label
     */
    public void setLabel(String label) {
        mTvLabel.setText(label);
    }

    /**
     * 设置简介数据
     *
     * @param summary
     */
    public void setSummary(String summary) {
        // For an empty summary the visibility is not changed, so the empty message and WebView
        // keep their layout states, but a page is still loaded.
        if (!StringUtils.isEmpty(summary)) {
            mTvEmpty.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
        WebSettings webSettings = webView.getSettings();
        WebSettings.LayoutAlgorithm a = WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
        webSettings.setLayoutAlgorithm(a);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The HTML is loaded from a string as text/html in UTF-8, with null base and history
            // URLs.
            webView.loadDataWithBaseURL(null, "<html><body>" + addWidthAttribute(summary) + "</body></html>", "text/html", "utf-8", null);
        } else {
            webView.loadDataWithBaseURL(null, "<html><body>" + addWidthAttributeInImg(summary) + "</body></html>", "text/html", "utf-8", null);
        }
    }

    // 正则表达式匹配 <img> 标签
    String regex = "<img[^>]+>";
    /**
     * Compiled once per instance. The pattern needs at least one character between "<img" and ">",
     * so a bare "<img>" is not matched and is left unchanged.
     */
    Pattern pattern = Pattern.compile(regex);

    private String addWidthAttribute(String str) {
        Matcher matcher = pattern.matcher(str);
        // 拼接新的 HTML 文本
        StringBuilder result = new StringBuilder();
        int lastEndIndex = 0;

        // Text between matches is copied unchanged. For example, "a<img src=x>b" becomes "a", then
        // the rewritten tag, then "b" from the tail copy.
        while (matcher.find()) {
            result.append(str, lastEndIndex, matcher.start());
            String imgTag = matcher.group();
            // Each found tag and its rewrite are printed to standard output.
            System.out.println("Found img tag: " + imgTag);

            // width="100%" is inserted right after the tag name; for example, <img src="a"> becomes <img
            // width="100%" src="a">.
            String newImgTag = imgTag.substring(0, 4) + " width=\"100%\"" + imgTag.substring(4);
            System.out.println("New img tag: " + newImgTag);

            result.append(newImgTag);
            lastEndIndex = matcher.end();
        }
        // Copies the text after the last match; with no match, lastEndIndex is still 0, so the
        // whole input is copied.
        result.append(str.substring(lastEndIndex));

        return result.toString();
    }
    /**
     * Java使用 jsoup 找到所有img节点 添加 width属性
     * @param html
     * @return
     */
    private String addWidthAttributeInImg( String html){
        try {
            Document document = Jsoup.parse(html);
            Elements imgs = document.select("img");
            for (Element img : imgs) {
                // attr replaces any width the tag already had.
                img.attr("width" , "100%");
            }
            // document.html() returns a full html/head/body document, and setSummary wraps it in
            // another html/body pair.
            return document.html();
        } catch (Exception e) {
            // Any exception is logged at debug level without its details, and the unmodified html
            // is returned.
            LogUtils.d("SummaryView", "addWidthAttributeInImg: ");
        }
        return html;
    }

    private void init() {
    }


}
