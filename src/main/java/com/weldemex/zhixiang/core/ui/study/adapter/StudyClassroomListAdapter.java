/*
 * Binds classrooms into rows of the shared item_study_type_list layout. Each row shows the cover,
 * title, course count, learning progress and a closed or expired badge. The type tag, second title
 * and gift icon are hidden. The adapter supports paging through the load-more module it creates.
 */
package com.weldemex.zhixiang.core.ui.study.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.module.Constants;

import java.util.Locale;

public class StudyClassroomListAdapter extends BaseQuickAdapter<ClassroomBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * One Glide RequestManager made from the constructor's context and reused for every row's
     * cover load.
     */
    private RequestManager mRequestManager;

    public StudyClassroomListAdapter(Context context) {
        super(R.layout.item_study_type_list);
        mRequestManager = Glide.with(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassroomBean item) {
        mRequestManager.load(item.cover.large)
                .apply(Constants.IMAGE_CLASSROOM_OPTION)
                .into((ImageView) helper.getView(R.id.card_cover));

        helper.setGone(R.id.ll_item_type, true);
        helper.setText(R.id.tv_title, item.title);
        helper.setVisible(R.id.tv_second_title, false);
        helper.setVisible(R.id.rl_third_panel, true);
        helper.setVisible(R.id.tv_third_subtitle, true);
        helper.setVisible(R.id.v_divider, true);
        // %s prints the course count in its string form. %d%% prints the progress with a percent
        // sign, so 80 gives "已学80%".
        helper.setText(R.id.tv_third_title, String.format("共%s个课程", item.courseNum));
        helper.setText(R.id.tv_third_subtitle, String.format(Locale.getDefault(), "已学%d%%", item.learningProgressPercent));
        ImageView statusView = helper.getView(R.id.iv_status);
        statusView.setVisibility(View.GONE);
        // Alpha and badge are reset first, so a recycled row dimmed for an earlier item becomes
        // opaque again. Closed is then checked before expired.
        helper.getView(R.id.root).setAlpha(1f);
        if (item.isClosed()) {
            //当前项目已关闭
            helper.getView(R.id.root).setAlpha(0.6f);
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.drawable.icon_closed);
        } else if (item.isExpired()) {
            //当前项目已过期
            helper.getView(R.id.root).setAlpha(0.6f);
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.drawable.icon_expired);
        }
        helper.setGone(R.id.iv_item_bank_gift_info, true);
    }

    /**
     * Load-more module bound to the adapter passed in.
     */
    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
