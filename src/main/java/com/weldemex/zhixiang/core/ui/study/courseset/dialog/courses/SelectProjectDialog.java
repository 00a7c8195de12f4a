/*
 * A bottom sheet that lists a course set's plans as radio buttons and shows the price and VIP line
 * of the checked plan. setData and setCourseIndex must come before the view is built, because
 * initView creates the buttons from mCourseProjects once and checks the one at mCourseIndex.
 * reFreshData only swaps the list, so the buttons change only when initView runs again. Checking a
 * different plan stores its index, posts the index event and then the plan event, and closes the
 * sheet. setDialogStyle turns the window into a full-width panel pinned to the bottom.
 */
package com.weldemex.zhixiang.core.ui.study.courseset.dialog.courses;

import static android.view.Gravity.BOTTOM;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.SizeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.databinding.DialogConfirmSelectBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing a course set's plans; the chosen one's price and VIP offer are shown, and
 * choosing another plan switches the course set page to it (events 18 with its index and 29 with
 * the plan).
 */
public class SelectProjectDialog extends BaseDialogFragment<DialogConfirmSelectBinding, IBasePresenter> {

    /**
     * Empty lists by default, so initView and showProject work even if setData was never called.
     */
    private List<CourseProject> mCourseProjects = new ArrayList<>();
    private List<VipLevel> mVipLevels = new ArrayList<>();
    /**
     * Index of the checked plan; an out-of-range value, such as 5 with 3 plans, checks no button
     * and showProject leaves the price and VIP line unchanged.
     */
    private int mCourseIndex;

    public void setData(List<CourseProject> courseProjects, List<VipLevel> vipLevels) {
        mCourseProjects = courseProjects == null ? new ArrayList<>() : courseProjects;
        mVipLevels = vipLevels == null ? new ArrayList<>() : vipLevels;
    }

    /**
     * Unlike setData, a null list is ignored here and the previous list is kept.
     */
    public void reFreshData(List<CourseProject> courseProjects) {
        if (courseProjects != null) {
            mCourseProjects = courseProjects;
        }
    }

    public void setCourseIndex(int courseIndex) {
        mCourseIndex = courseIndex;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        getBinding().tvCancel.setOnClickListener(v -> dismiss());
        getBinding().rgType.removeAllViews();
        for (int i = 0; i < mCourseProjects.size(); i++) {
            RadioButton button = new RadioButton(getContext());
            // The generated id lets the RadioGroup report the checked button to the listener, and
            // the tag carries the plan index that the listener reads back.
            button.setId(View.generateViewId());
            button.setTag(i);
            button.setText(mCourseProjects.get(i).getTitle());
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, SizeUtils.dp2px(10), SizeUtils.dp2px(10));
            getBinding().rgType.addView(button, params);
            // The first check is made before the listener is set below, so opening the sheet posts
            // no events.
            if (i == mCourseIndex) {
                button.setChecked(true);
            }
        }
        showProject(mCourseIndex);
        getBinding().rgType.setOnCheckedChangeListener((group, checkedId) -> {
            View checked = group.findViewById(checkedId);
            if (checked == null || !(checked.getTag() instanceof Integer)) {
                return;
            }
            int index = (Integer) checked.getTag();
            // Tapping the current plan again does nothing and leaves the sheet open.
            if (index == mCourseIndex) {
                return;
            }
            mCourseIndex = index;
            showProject(index);
            // The index event (18) is posted before the plan event (29).
            EventBus.getDefault().post(new MessageEvent<>(index, 18));
            EventBus.getDefault().post(new MessageEvent<>(mCourseProjects.get(index), 29));
            dismiss();
        });
    }

    private void showProject(int index) {
        if (index < 0 || index >= mCourseProjects.size()) {
            return;
        }
        CourseProject project = mCourseProjects.get(index);
        getBinding().tvDiscountPrice.setText(project.price2 == null ? "" : project.price2.getPriceWithUnit());
        // The original price and the discount badge are hidden for every plan.
        getBinding().tvOriginalPrice.setVisibility(View.GONE);
        getBinding().discount.setVisibility(View.GONE);
        String vipName = null;
        for (VipLevel level : mVipLevels) {
            // If several levels share the id, the last one's name wins; a vipLevelId that matches
            // no level hides the VIP line.
            if (level.getId() == project.vipLevelId) {
                vipName = level.getName();
            }
        }
        getBinding().tvVip.setVisibility(vipName == null ? View.GONE : View.VISIBLE);
        if (vipName != null) {
            getBinding().tvVip.setText(getString(R.string.only_vip_learn, vipName));
        }
    }

    @Override
    protected void setDialogStyle() {
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
        WindowManager.LayoutParams param = window.getAttributes();
        param.gravity = BOTTOM;
        param.width = MATCH_PARENT;
        window.setAttributes(param);
        // A transparent background (color 0) lets the layout's own background show at the window
        // edges.
        window.setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(true);
    }
}
