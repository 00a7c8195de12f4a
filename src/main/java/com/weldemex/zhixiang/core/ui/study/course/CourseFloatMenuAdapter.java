/*
 * Binds each CourseProjectMenuEnum entry to a row of the bottom menu list, copying its label, icon
 * and background onto that row's CourseMenuButton.
 */
package com.weldemex.zhixiang.core.ui.study.course;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.course.widget.CourseMenuButton;

public class CourseFloatMenuAdapter extends BaseQuickAdapter<CourseProjectMenuEnum, BaseViewHolder> {

    public CourseFloatMenuAdapter() {
        super(R.layout.item_course_bottom_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseProjectMenuEnum item) {

        CourseMenuButton courseMenuButton = helper.getView(R.id.btnMenu);

        courseMenuButton.setText(item.des);
        // The image field holds a string resource id, so its text is looked up before setImage.
        // The imageBg field is passed on as a raw drawable id.
        courseMenuButton.setImage(StringUtils.getString(item.image));
        courseMenuButton.setImageBg(item.imageBg);
    }
}
