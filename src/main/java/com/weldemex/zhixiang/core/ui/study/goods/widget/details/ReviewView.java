/*
 * Lists a goods item's reviews as inflated rows in a vertical container and links to the full
 * review screen. setReviewData resets the container and the empty message, then hands a non-empty
 * review list to loadReview. It also rebinds the more link to launch ReviewActivity with the goods
 * review type name, the goods id and the member flag. loadReview inflates one item_goods_reviews
 * row per review and fills in the avatar, nickname, star rating, relative time and text. It hides
 * the divider on the last row.
 */
package com.weldemex.zhixiang.core.ui.study.goods.widget.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.commonlib.utils.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.goods.Goods;
import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.bean.study.review.ReviewType;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.ui.study.review.ReviewActivity;
import com.weldemex.zhixiang.core.ui.widget.ReviewStarView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Iterator;
import java.util.List;

public class ReviewView extends LinearLayout {

    private ISchoolService mSchoolService = new SchoolServiceImpl();
    /**
     * 标题
     */
    TextView mTvLabel;

    /**
     * 数据为空view
     */
    TextView mTvEmpty;

    /**
     * 查看更多
     */
    LinearLayout mLlMoreReview;

    LinearLayout mLllReviews;

    private Context mContext;


    public ReviewView(Context context) {
        this(context,null);
    }

    public ReviewView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ReviewView(Context context,AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvEmpty = findViewById(R.id.tv_empty);
        mTvLabel = findViewById(R.id.tv_label);
        mLlMoreReview = findViewById(R.id.ll_review_more);
        mLllReviews = findViewById(R.id.ll_reviews);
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
     * 设置评论数据
     * @param goods
     */
    public void setReviewData(Goods goods){
        // The message is shown and old rows are removed first, so a goods item without reviews
        // never shows rows left from an earlier call.
        mTvEmpty.setVisibility(View.VISIBLE);
        mLllReviews.removeAllViews();
        if(goods.getReviews() != null && goods.getReviews().size() > 0 ) {
            mTvEmpty.setVisibility(View.GONE);
            loadReview(goods.getReviews());
        }
        // The listener is replaced on every call and captures this goods. The member flag is read
        // inside the lambda, so it reflects the selected spec at tap time.
        mLlMoreReview.setOnClickListener(v -> ReviewActivity.launch(getContext(),
                ReviewType.goods.name(), goods.getId(),goods.getSelectedSpecs().isMember()));
    }

    private void loadReview(List<Review> reviewList) {
        // loadReview clears the container itself as well, so calling it alone also replaces rows
        // instead of appending them.
        mLllReviews.removeAllViews();
        Iterator<Review> iterator = reviewList.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            Review review = iterator.next();
            // Inflating with attachToRoot false takes layout params from the container without
            // attaching the row; addView below attaches it.
            View item = LayoutInflater.from(this.getContext()).inflate(R.layout.item_goods_reviews, this.mLllReviews, false);
            RoundedImageView civUserAvatar = (RoundedImageView)item.findViewById(R.id.civ_user_avatar);
            TextView tvUserName = (TextView) item.findViewById(R.id.tv_user_name);
            ReviewStarView rbRating = (ReviewStarView) item.findViewById(R.id.rb_rating);
            TextView ivThreadCreateTime = (TextView) item.findViewById(R.id.tv_thread_create_time);
            TextView tvRateContent = (TextView) item.findViewById(R.id.tv_rate_content);
            View divider = item.findViewById(R.id.divider);
            GlideApp.with(this.mContext).load(review.user.getAvatar()).apply(Constants.IMAGE_AVATAR_OPTION).into(civUserAvatar);
            tvUserName.setText(review.user.nickname);
            // The cast truncates a fractional rating, for example 4.5 becomes 4 stars.
            rbRating.setRating((int) review.rating);
            // updatedTime is used when it is non-empty and createdTime otherwise;
            // TimeUtils.getPostDays formats the chosen value.
            ivThreadCreateTime.setText(TimeUtils.getPostDays(StringUtils.isEmpty(review.updatedTime) ? review.createdTime : review.updatedTime));
            tvRateContent.setText(review.content);
            this.mLllReviews.addView(item);
            // i counts rows added so far. With 3 reviews, i reaches 3 on the third row, equal to
            // the size, so only that row's divider is hidden.
            if (reviewList.size() == ++i) {
                divider.setVisibility(View.GONE);
            }
        }

    }

}
