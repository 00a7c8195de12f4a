/*
 * Binds each StudyCourse into the shared study list row: it shows the course set's cover and
 * title, the course title, and published and learned lesson counts, and it dims closed or expired
 * courses. The adapter implements LoadMoreModule, so rows can be appended page by page. Views are
 * recycled, so each bind first resets opacity and the status icon before applying the closed or
 * expired state.
 */
package com.weldemex.zhixiang.core.ui.study.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.course.StudyCourse;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;

import java.util.Locale;

public class StudyCourseListAdapter extends BaseQuickAdapter<StudyCourse, BaseViewHolder> implements LoadMoreModule {

    public static final int VIEW_TYPE_EMPTY = -1;
    public static final int VIEW_TYPE_NORMAL = 0;
    private final ISchoolService mSchoolService = new SchoolServiceImpl();
    private final Context mContext;

    public StudyCourseListAdapter(Context context) {
        super(R.layout.item_study_type_list);
        this.mContext = context;
    }

    /**
     * Supplies the library's stock load-more module, which handles paging for this adapter.
     */
    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, StudyCourse data) {
        // Loads courseSet.cover.large with the stored context. Neither courseSet nor its cover is
        // null-checked here, so both must be present.
        Glide.with(mContext).load(data.courseSet.cover.large).apply(Constants.IMAGE_COURSE_OPTION).into((ImageView) holder.getView(R.id.card_cover));
        holder.setGone(R.id.ll_item_type, true);
        holder.setText(R.id.tv_title, data.courseSet.title);
        holder.setVisible(R.id.tv_second_title, true);
        holder.setText(R.id.tv_second_title, data.title);
        // Formats with the default locale. For example, publishedTaskNum 12 gives "共12课时".
        holder.setText(R.id.tv_third_title, String.format(Locale.getDefault(), "共%d课时", data.publishedTaskNum));
        holder.setVisible(R.id.tv_third_subtitle, true);
        holder.setVisible(R.id.v_divider, true);
        holder.setText(R.id.tv_third_subtitle, String.format(Locale.getDefault(), "已学%d课时", data.learnedNum));
        // Resetting to a hidden icon and full opacity clears state left by a recycled row that
        // last showed a closed or expired course.
        ImageView ivStatus = holder.getView(R.id.iv_status);
        ivStatus.setVisibility(View.GONE);
        holder.getView(R.id.root).setAlpha(1f);
        // Closed is checked first, so a course that is both closed and expired shows only the
        // closed icon.
        if (data.isClosed()) {
            holder.getView(R.id.root).setAlpha(0.6f);
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.drawable.icon_closed);
        } else if (data.isExpired) {
            holder.getView(R.id.root).setAlpha(0.6f);
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.drawable.icon_expired);
        }
        // Hides the gift marker on every course row.
        holder.setGone(R.id.iv_item_bank_gift_info, true);
    }
}
