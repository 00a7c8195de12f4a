/*
 * Shows up to three news headlines with icons and dividers, plus a "more" link to the article
 * list. Each constructor inflates the bound layout into this view. setList first hides every child
 * of the information panel, then makes visible only the views for the rows the list fills and
 * gives each filled row a click that opens that article.
 */
package com.weldemex.zhixiang.core.ui.app.find.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.weldemex.zhixiang.core.bean.app.DiscoverItemRes;
import com.weldemex.zhixiang.core.databinding.ItemDiscoverInformationContentBinding;
import com.weldemex.zhixiang.core.ui.school.ArticleActivity;
import com.weldemex.zhixiang.core.ui.school.ArticleDetailActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：资讯
 */
public class DiscoverInformationView extends LinearLayoutCompat {
    private ItemDiscoverInformationContentBinding mBinding;

    public DiscoverInformationView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public DiscoverInformationView(@NonNull Context context,
                                   @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiscoverInformationView(@NonNull Context context,
                                   @Nullable AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the inflated layout becomes this view's children and does not
        // need to be added elsewhere.
        mBinding = ItemDiscoverInformationContentBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setList(List<DiscoverItemRes.Information> list) {

        // The panel is reset before binding. With a list of two items the first and second rows
        // and the first divider are shown, while the second divider and the third row stay hidden.
        for (int i = 0; i < mBinding.rlInformationPanel.getChildCount(); i++) {
            mBinding.rlInformationPanel.getChildAt(i).setVisibility(GONE);
        }
        // The list must be non-null; entries after the third are ignored.
        if (list.size() > 0) {
            DiscoverItemRes.Information firstItem = list.get(0);
            mBinding.tvFirstIcon.setVisibility(VISIBLE);
            mBinding.tvInformationFirstText.setVisibility(VISIBLE);
            mBinding.tvInformationFirstText.setText(firstItem.title);
            mBinding.tvInformationFirstText.setOnClickListener(v -> {
                // The id string is parsed to an int only when the row is tapped, not during
                // binding.
                ArticleDetailActivity.launch(Integer.parseInt(firstItem.id));
            });
        }
        if (list.size() > 1) {
            DiscoverItemRes.Information secondItem = list.get(1);
            mBinding.vFirstDivider.setVisibility(VISIBLE);
            mBinding.tvSecondIcon.setVisibility(VISIBLE);
            mBinding.tvInformationSecondText.setVisibility(VISIBLE);
            mBinding.tvInformationSecondText.setText(secondItem.title);
            mBinding.tvInformationSecondText.setOnClickListener(v -> {
                ArticleDetailActivity.launch(Integer.parseInt(secondItem.id));
            });
        }
        if (list.size() > 2) {
            DiscoverItemRes.Information thirdItem = list.get(2);
            mBinding.vSecondDivider.setVisibility(VISIBLE);
            mBinding.tvThirdIcon.setVisibility(VISIBLE);
            mBinding.tvInformationThirdText.setVisibility(VISIBLE);
            mBinding.tvInformationThirdText.setText(thirdItem.title);
            mBinding.tvInformationThirdText.setOnClickListener(v -> {
                ArticleDetailActivity.launch(Integer.parseInt(thirdItem.id));
            });
        }

        // The more link is bound again on each call, even when the list is empty.
        mBinding.llMore.setOnClickListener(v -> {
            ArticleActivity.launch();
        });
    }


    private String removeImgTag(String str) {
        if (!TextUtils.isEmpty(str) && str.contains("<img")) {
            Pattern p_image = Pattern.compile("<img.*src\\s*=\\s*(.*?)[^>]*?>", Pattern.CASE_INSENSITIVE);
            Matcher m_image = p_image.matcher(str);

            while (m_image.find()) {
                str = str.replace(m_image.group(), "");
            }
        }
        return str;
    }

}
