/*
 * Shows one article. launch passes the article id as an extra, and loadData fetches that article
 * from the school service, fills in the title and publish date, then renders the HTML body in a
 * WebView. Before rendering, every img tag gets width 100% so pictures scale to the view width. A
 * failed fetch only shows a short toast with the error message.
 */
package com.weldemex.zhixiang.core.ui.school;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.school.Article;
import com.weldemex.zhixiang.core.databinding.ActivityArticleDetailBinding;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.tencent.smtt.sdk.WebSettings;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends BaseActivity<ActivityArticleDetailBinding, IBasePresenter> {
    /**
     * Intent extra key for the article id, written by launch and read back in loadData.
     */
    private static final String ARTICLE_ID = "article_id";

    public static void launch(int id) {
        Activity topActivity = ActivityUtils.getTopActivity();
        Intent launchIntent = new Intent(topActivity, ArticleDetailActivity.class);
        launchIntent.putExtra(ARTICLE_ID, id);
        topActivity.startActivity(launchIntent);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar("资讯详情", true);
    }

    @Override
    protected void loadData() {
        super.loadData();
        int id = getInt(ARTICLE_ID);
        new SchoolServiceImpl().getArticle(id).subscribe(new BaseSubscriber<Article>() {
            @Override
            public void onNext(Article article) {
                getBinding().tvTitle.setText(article.getTitle());
                // publishedTime goes through TimeUtils twice: first to milliseconds, then to a
                // date string.
                getBinding().ivDate.setText(TimeUtils.conver2Date(TimeUtils.getMillisecond(article.getPublishedTime())));
                addArticleContent(article.getBody());
            }

            @Override
            public void onError(ErrorResult.Error e) {
                ToastUtils.showShort(e.message);
            }
        });
    }

    private void addArticleContent(String body) {
        WebSettings settings = getBinding().webView.getSettings();
        // Pages loaded from file URLs may not read other files or other origins; DOM storage is
        // on, and single-column layout with overview mode fits the content to the screen width.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        // Loads with a null base URL and a null history URL, with the body wrapped in html and
        // body tags as text/html in UTF-8.
        getBinding().webView.loadDataWithBaseURL(null, "<html><body>" + addWidthAttributeInImg(body) + "</body></html>", "text/html", "utf-8", null);
    }

    /**
     * Jsoup parses the fragment into a full document, so the returned HTML carries its own html,
     * head and body elements; for example <img src=a> comes out as <img src="a" width="100%">.
     */
    private String addWidthAttributeInImg(String body) {
        Document document = Jsoup.parse(body);
        Elements images = document.select("img");
        for (Element image : images) {
            image.attr("width", "100%");
        }
        return document.html();
    }
}
