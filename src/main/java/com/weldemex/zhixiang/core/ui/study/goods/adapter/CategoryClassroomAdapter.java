/*
 * Binds classroom cards in a paged list. For each ClassroomBean, convert loads the large cover
 * through Glide and sets the title. It then hands the holder to helpers for the price, the course
 * count, the hit or student count, and the VIP tag. The school service is queried on every bind,
 * so the count line follows its current flags.
 */
package com.weldemex.zhixiang.core.ui.study.goods.adapter;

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

public class CategoryClassroomAdapter extends BaseQuickAdapter<ClassroomBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Context passed to Glide, which ties the cover requests to it.
     */
    private final Context mContext;

    /**
     * Service whose flags decide which count line setHitNum shows; each adapter creates its own
     * instance.
     */
    private final ISchoolService mSchoolService = new SchoolServiceImpl();

    public CategoryClassroomAdapter(Context context) {
        super(R.layout.find_card_item_layout_classroom_liner);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClassroomBean item) {

        // Hidden when the classroom has no certificate and shown otherwise, so a recycled row is
        // reset on each bind.
        helper.setGone(R.id.tv_certificateIcon, !item.hasCertificate);

        ImageView courseCover = helper.getView(R.id.card_cover);
        GlideApp.with(mContext)
                .load(item.cover.large)
                .apply(Constants.IMAGE_CLASSROOM_OPTION)
                .into(courseCover);

        helper.setText(R.id.card_title, item.title);

        setPriceView(helper, item);
        setCourseNum(helper, item);
        setHitNum(helper, item);
        setVipFreeView(helper, item);
    }

    private void setPriceView(BaseViewHolder helper, ClassroomBean item) {
        // Any positive price shows price2's formatted price and unit. Zero or a negative price
        // shows the free label and empties the unit, clearing text left from a recycled row.
        if (item.price > 0) {
            helper.setText(R.id.card_price, item.price2.getPrice4());
            helper.setText(R.id.card_unit, item.price2.getUnit());
        } else {
            helper.setText(R.id.card_price, R.string.price_free);
            helper.setText(R.id.card_unit, "");
        }
    }


    private void setCourseNum(BaseViewHolder helper, ClassroomBean item) {
        // The resource string is a format pattern filled with courseNum; for example, a count of 5
        // replaces the placeholder with 5.
        String tvPlaneName = String.format(StringUtils.getString(R.string.courses_total_num), item.courseNum);
        helper.setText(R.id.tv_plane_name, tvPlaneName);
    }

    private void setHitNum(BaseViewHolder helper, ClassroomBean item) {
        // The hit count wins when both flags are on; with neither on, the line is hidden.
        if(mSchoolService.isShowClassroomStudentHitNum()){
            helper.setText(R.id.tv_hit_num, String.format("%s人浏览",item.hitNum));
        }else if(mSchoolService.isShowClassroomStudentNum()){
            helper.setText(R.id.tv_hit_num, String.format("%s人在学",item.studentNum));
        } else {
            helper.setGone(R.id.tv_hit_num, true);
        }
    }

    private void setVipFreeView(BaseViewHolder baseViewHolder, ClassroomBean item) {
        // Visible only for a positive VIP level; with 0 it becomes invisible rather than gone, so
        // it keeps its layout space.
        baseViewHolder.setVisible(R.id.tv_vip_free, item.vipLevelId > 0);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
