/*
 * Binds classroom reviews into list rows, showing at most five of them. Inflated rows are reused
 * through a ViewHolder kept in the row's tag. Each row shows the review text, the author's
 * nickname, a week-formatted time, a star rating and the avatar. One shared click listener opens
 * the tapped author's student profile. It reads the user id that getView stores in the avatar's
 * tag.
 */
package com.weldemex.zhixiang.core.ui.study.classroom.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomReview;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.ui.widget.ReviewStarView;
import com.weldemex.zhixiang.core.util.FlutterRouterHelper;

import java.util.ArrayList;
import java.util.List;

public class ReviewAdapter extends BaseAdapter {
    private Context mContext;
    private List<ClassroomReview> mReviews;
    public ReviewAdapter(Context context, List<ClassroomReview> reviews) {
        mContext = context;
        mReviews = reviews;
        // Replacing null with an empty list lets getCount return 0 instead of failing.
        if (mReviews == null) {
            mReviews = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        // For example, 8 reviews give 5 rows and 3 reviews give 3 rows.
        return Math.min(mReviews.size(), 5);
    }

    @Override
    public Object getItem(int position) {
        // The list only asks for positions below getCount, so this never goes past the fifth
        // review.
        return mReviews.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the findViewById lookups happen only for a new row. Recycled rows skip
        // them by reusing the holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_detail_review, parent, false);
            holder = new ViewHolder();
            holder.mDesc = (TextView)convertView.findViewById(R.id.tv_review_desc);
            holder.mName = (TextView)convertView.findViewById(R.id.tv_review_name);
            holder.mTime = (TextView)convertView.findViewById(R.id.tv_review_time);
            holder.mIcon = (ImageView)convertView.findViewById(R.id.iv_review_icon);
            holder.mStar = (ReviewStarView)convertView.findViewById(R.id.v_review_star);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClassroomReview review = mReviews.get(position);
        holder.mDesc.setText(review.getContent());
        holder.mName.setText(review.getUser().nickname);
        holder.mTime.setText(TimeUtils.convertWeekTime(review.getCreatedTime()));
        // The rating string is parsed as a double and then truncated, so "4.5" becomes 4.5 and
        // then 4 stars.
        holder.mStar.setRating((int) Double.parseDouble(review.getRating()));
        GlideApp.with(mContext)
            .load(review.getUser().getAvatar())
            .apply(Constants.IMAGE_COURSE_OPTION)
            .into(holder.mIcon);
        // The tag and listener are set on every bind because a recycled row may still hold the
        // previous author's id.
        holder.mIcon.setTag(review.getUser().id);
        holder.mIcon.setOnClickListener(mOnClickListener);
        return convertView;
    }

    /**
     * A single listener serves every row. It turns the tag back into a string, and jumpToMember
     * parses that string into the int id.
     */
    private View.OnClickListener mOnClickListener = (v) -> jumpToMember(v.getTag().toString());

    private void jumpToMember(String id) {
        FlutterRouterHelper.openStudentProfile(Integer.parseInt(id));
    }

    /**
     * Caches the row's five child views so rebinding doesn't repeat the lookups.
     */
    class ViewHolder {
        public ImageView mIcon;
        public TextView mName;
        public TextView mDesc;
        public ReviewStarView mStar;
        public TextView mTime;
    }
}
