/*
 * Binds each ClassroomBean to a list card showing a certificate badge, a count line, the title,
 * the large cover, the course count and the price. The school settings decide which count appears;
 * they are read on every bind. The hit count wins over the student count, and when neither is
 * enabled the count view is hidden. Implementing LoadMoreModule makes the adapter supply a
 * BaseLoadMoreModule, which the fragment uses for paging.
 */
package com.weldemex.zhixiang.core.ui.vip.main;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;

public class VIPClassroomAdapter extends BaseQuickAdapter<ClassroomBean, BaseViewHolder>
        implements LoadMoreModule {

    private final ISchoolService mSchoolService = new SchoolServiceImpl();
    private final Context mContext;

    public VIPClassroomAdapter(Context context) {
        super(R.layout.find_card_item_layout_classroom_liner);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassroomBean classroomBean) {
        // The badge is shown only when the classroom has a certificate.
        holder.setGone(R.id.tv_certificateIcon, !classroomBean.hasCertificate);
        // Both settings are queried for every row, and the hit count is checked before the student
        // count.
        if (mSchoolService.isShowClassroomStudentHitNum()) {
            holder.setText(R.id.tv_hit_num, String.format("%s人浏览", classroomBean.hitNum));
        } else if (mSchoolService.isShowClassroomStudentNum()) {
            holder.setText(R.id.tv_hit_num, String.format("%s人在学", classroomBean.studentNum));
        } else {
            holder.setGone(R.id.tv_hit_num, true);
        }
        holder.setText(R.id.card_title, classroomBean.title);
        ImageView imageView = holder.getView(R.id.card_cover);
        GlideApp.with(mContext)
                .load(classroomBean.cover.large)
                .apply(Constants.IMAGE_CLASSROOM_OPTION)
                .into(imageView);
        setCourseNum(holder, classroomBean);
        setPriceView(holder, classroomBean);
    }

    private void setCourseNum(BaseViewHolder holder, ClassroomBean item) {
        // The resource format string is filled with the classroom's course count.
        String courseNum = String.format(StringUtils.getString(R.string.courses_total_num), item.courseNum);
        holder.setText(R.id.tv_plane_name, courseNum);
    }

    private void setPriceView(BaseViewHolder holder, ClassroomBean item) {
        // A positive price shows price2's formatted price and unit; zero or a negative price shows
        // the free label with an empty unit.
        if (item.price > 0) {
            holder.setText(R.id.card_price, item.price2.getPrice4());
            holder.setText(R.id.card_unit, item.price2.getUnit());
        } else {
            holder.setText(R.id.card_price, StringUtils.getString(R.string.price_free));
            holder.setText(R.id.card_unit, "");
        }
    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> adapter) {
        // The library calls this to build the module returned by getLoadMoreModule.
        return new BaseLoadMoreModule(adapter);
    }
}
