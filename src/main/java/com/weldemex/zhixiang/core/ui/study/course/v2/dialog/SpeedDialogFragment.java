/*
 * Presents a bottom sheet of speed options, laid out as TextView children of llParent, and marks
 * the one matching the stored player multiple. On a tap it saves the new speed and broadcasts it
 * on the default EventBus as a MessageEvent of type 70. Unlike the rate-choose dialog, it reports
 * through EventBus rather than a callback, so any subscriber to MessageEvent can react.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.databinding.DialogSpeedFragmentBinding;
import com.weldemex.zhixiang.core.module.Const;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class SpeedDialogFragment extends BaseDialogFragment<DialogSpeedFragmentBinding, IBasePresenter> {

    private final ISchoolService mSiteService = new SchoolServiceImpl();

    @Override
    protected void setDialogStyle() {
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
        WindowManager.LayoutParams wlp = window.getAttributes();
        //设置对话框位置为屏幕底部
        wlp.gravity = Gravity.BOTTOM;
        //width设为屏幕的宽
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        // With a transparent background drawable, only the inflated layout is visible instead of
        // the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点击屏幕外退出对话框
        getDialog().setCanceledOnTouchOutside(true);
        //点击back退出对话框
        getDialog().setCancelable(true);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        float mSpeed = mSiteService.getPlayerConfig().getMultiple();
        // Only TextView children get the highlight check and a click handler; any other child of
        // llParent is left untouched.
        for (int i = 0; i < getBinding().llParent.getChildCount(); i++) {
            View childView = getBinding().llParent.getChildAt(i);
            if (childView instanceof TextView) {
                TextView tv = (TextView) childView;
                //为当前的倍速条目设置颜色
                if (tv.getText().toString().contains(String.valueOf(mSpeed))) {
                    // Matching is by substring of the label: a stored 1.5f becomes "1.5", so every
                    // label containing "1.5" is coloured.
                    tv.setTextColor(ColorUtils.getColor(R.color.main_color));
                }
                childView.setOnClickListener(view1 -> {
                    //textView的tag为倍速下标，这里取对应的值
                    int index = Integer.parseInt(view1.getTag().toString());
                    // Each option's tag must be an integer string that indexes Const.SPEED. A
                    // non-numeric tag throws from parseInt, and an out-of-range index throws on
                    // the array access.
                    float mSpeed1 = Const.SPEED[index];
                    mSiteService.setPlayerMultiple(mSpeed1);
                    MessageEvent<Float> messageEvent = new MessageEvent<>(mSpeed1, 70);
                    EventBus.getDefault().post(messageEvent);
                    dismiss();
                });
            }
        }
        getBinding().tvCancel.setOnClickListener(view12 -> dismiss());
    }
}
