/*
 * Adapter for the article list rows. Each row shows the title, a plain-text excerpt of the body,
 * the publish time as month and day, and a thumbnail loaded with Glide into a rounded image view.
 * Load-more support comes from a plain BaseLoadMoreModule.
 */
package com.weldemex.zhixiang.core.ui.school;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.school.Article;
import com.weldemex.zhixiang.core.module.Constants;
import com.makeramen.roundedimageview.RoundedImageView;

public class ArticleListAdapter extends BaseQuickAdapter<Article, BaseViewHolder> implements LoadMoreModule {
    /**
     * Held for Glide, which ties each image load to this context.
     */
    private final Context mContext;

    public ArticleListAdapter(Context context) {
        super(R.layout.item_article_list);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Article item) {
        holder.setText(R.id.tv_title, item.getTitle());
        // removeImgTag strips every tag, not only images, so the excerpt carries no markup at all.
        holder.setText(R.id.tv_body, removeImgTag(item.getBody()));
        // The pattern MM-dd shows only the month and the day, each as two digits.
        holder.setText(R.id.tv_publish_time,
                TimeUtils.getStringTime(item.getPublishedTime(), "MM-dd"));
        RoundedImageView imageView = holder.getView(R.id.iv_article);
        // Thumbnails use the shared course image options from Constants.
        GlideApp.with(mContext)
                .load(item.getOriginalThumb())
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(imageView);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    /**
     * Drops everything between < and >, non-greedy so each tag goes on its own; entities such as
     * &nbsp; stay as written. Newlines are then removed so the excerpt runs on. Example:
     * "<p>Hi</p>\n<img src=x>" gives "Hi".
     */
    private String removeImgTag(String htmlStr) {
        //定义HTML标签的正则表达式
        String regExHtml = "\\<.*?\\>";
        htmlStr = htmlStr.replaceAll(regExHtml, ""); //过滤html标签
        htmlStr = htmlStr.replace("\n", "");
        return htmlStr; //返回文本字符串
    }


}
