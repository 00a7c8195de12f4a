/*
 * Binds each Review to an item_course_project_rate row, showing the author's avatar and nickname,
 * a star rating, the display time and the text. One Glide request manager, tied to the context
 * passed to the constructor, loads every avatar, so image loads follow that context's lifecycle.
 */
package com.weldemex.zhixiang.core.ui.study.course.review;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.commonlib.utils.GlideRequests;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.ui.widget.ReviewStarView;

public class CourseProjectReviewAdapter extends BaseQuickAdapter<Review, BaseViewHolder> {

    private GlideRequests mGlideRequests;

    public CourseProjectReviewAdapter(Context context) {
        super(R.layout.item_course_project_rate);
        mGlideRequests = GlideApp.with(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, Review item) {
        // A null item is not bound, so the recycled row keeps whatever it showed last.
        if (item != null) {
            if (item.user != null) {
                mGlideRequests.load(item.user.getAvatar())
                        .apply(Constants.IMAGE_AVATAR_OPTION)
                        .into((ImageView) helper.getView(R.id.civ_user_avatar));
                helper.setText(R.id.tv_user_name, item.user.nickname);
            } else {
                // Rows are recycled, so the avatar and name are cleared here; otherwise a review
                // with no user would show the previous row's author.
                mGlideRequests.clear((ImageView) helper.getView(R.id.civ_user_avatar));
                helper.setText(R.id.tv_user_name, "");
            }
            ((ReviewStarView) helper.getView(R.id.rb_rating)).setRating((int) item.rating);
            helper.setText(R.id.tv_thread_create_time, item.getShowTime());
            helper.setText(R.id.tv_rate_content, item.content);
        }
    }
}
