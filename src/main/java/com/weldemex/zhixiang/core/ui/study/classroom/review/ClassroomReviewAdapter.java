/*
 * Keeps an in-memory list of reviews that grows one page at a time. setData replaces the list.
 * Binding the last row calls loadMore, which asks the classroom service for the next page, uses
 * the current list size as the offset, and appends the result. Two flags gate each fetch:
 * mCanLoad, which the caller sets and each page's size then recomputes, and mLoading, held from
 * the request until the subscriber finishes. Each row keeps its view binding in the row view's
 * tag.
 */
package com.weldemex.zhixiang.core.ui.study.classroom.review;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomReview;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomReviewDetail;
import com.weldemex.zhixiang.core.databinding.ItemDetailReviewBinding;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.zhixiang.core.module.study.classroom.service.IClassroomService;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.FlutterRouterHelper;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * All reviews of a classroom. When the last row shows and more may exist (setCanLoad), the next
 * page of 10 is fetched and appended. Tapping an avatar opens that student's profile.
 */
public class ClassroomReviewAdapter extends BaseAdapter {

    /**
     * Serves as both the request limit and the full-page test: a page with fewer than 10 items
     * turns paging off.
     */
    private static final int PAGE_SIZE = 10;

    private final Context mContext;
    private final int mClassroomId;
    private final IClassroomService mClassroomService = new ClassroomServiceImpl();
    private final List<ClassroomReview> mReviews = new ArrayList<>();
    /**
     * Starts false, so no fetch happens until setCanLoad turns it on; after that, each page's size
     * decides it.
     */
    private boolean mCanLoad;
    /**
     * Set while a request is in flight, so binding the last row again does not send a second
     * request.
     */
    private boolean mLoading;

    public ClassroomReviewAdapter(Context context, int classroomId) {
        mContext = context;
        mClassroomId = classroomId;
    }

    /**
     * A null list gives an empty adapter. mCanLoad is left as it is, so the caller sets it again
     * for the new first page.
     */
    public void setData(List<ClassroomReview> reviews) {
        mReviews.clear();
        if (reviews != null) {
            mReviews.addAll(reviews);
        }
        notifyDataSetChanged();
    }

    public void setCanLoad(boolean canLoad) {
        mCanLoad = canLoad;
    }

    private void loadMore() {
        if (!mCanLoad || mLoading) {
            return;
        }
        mLoading = true;
        // The offset is the number of rows already held: with 10 rows shown, the request asks for
        // items from 10 with a limit of 10.
        mClassroomService.getReviews(mClassroomId, mReviews.size(), PAGE_SIZE, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<ClassroomReviewDetail>() {
                    @Override
                    public void onNext(ClassroomReviewDetail detail) {
                        // A null detail or null data is treated as an empty page, and an empty
                        // page turns paging off.
                        List<ClassroomReview> page = detail == null || detail.getData() == null
                                ? new ArrayList<>() : detail.getData();
                        // Ten items back keep paging on; 7 items mean the last page was reached.
                        mCanLoad = page.size() >= PAGE_SIZE;
                        mReviews.addAll(page);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        // The flag is released in the subscriber's end callback, so the next time
                        // the last row is bound a fetch can go out again.
                        mLoading = false;
                    }
                });
    }

    @Override
    public int getCount() {
        return mReviews.size();
    }

    @Override
    public Object getItem(int position) {
        return mReviews.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it does not follow a review when setData replaces the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemDetailReviewBinding binding;
        if (convertView == null) {
            binding = ItemDetailReviewBinding.inflate(LayoutInflater.from(mContext), parent, false);
            // The binding is stored as the root view's tag, so a recycled row reuses its views
            // without inflating again.
            binding.getRoot().setTag(binding);
        } else {
            binding = (ItemDetailReviewBinding) convertView.getTag();
        }
        ClassroomReview review = mReviews.get(position);
        binding.tvReviewDesc.setText(review.getContent());
        binding.tvReviewName.setText(review.getUser() == null ? "" : review.getUser().nickname);
        binding.tvReviewTime.setText(TimeUtils.convertWeekTime(review.getCreatedTime()));
        try {
            // The rating text is parsed as a double and truncated to an int, so "4.5" shows 4
            // stars. A null or unreadable rating shows 0.
            binding.vReviewStar.setRating((int) Double.parseDouble(review.getRating()));
        } catch (NumberFormatException | NullPointerException e) {
            binding.vReviewStar.setRating(0);
        }
        if (review.getUser() != null) {
            GlideApp.with(mContext).load(review.getUser().getAvatar()).apply(Constants.IMAGE_COURSE_OPTION)
                    .into(binding.ivReviewIcon);
            int userId = review.getUser().id;
            binding.ivReviewIcon.setOnClickListener(v -> FlutterRouterHelper.openStudentProfile(userId));
        } else {
            // A recycled row may still hold another user's avatar load and click listener, so both
            // are cleared when the review has no user.
            GlideApp.with(mContext).clear(binding.ivReviewIcon);
            binding.ivReviewIcon.setOnClickListener(null);
        }
        // Binding the last row triggers paging; loadMore's own flags decide whether a request
        // actually goes out.
        if (position == mReviews.size() - 1) {
            loadMore();
        }
        return binding.getRoot();
    }
}
