/*
 * Builds a full-screen side menu for the course player that offers audio mode, continuous play and
 * picture-in-picture. The host creates it with newInstance, whose three flags travel through the
 * argument bundle. initArgumentsData reads them back before initView uses them to show, hide or
 * preselect the entries. Each entry closes the dialog first and then reports the choice through
 * the optional OnEventListener. Continuous play is also written to the school service, so the
 * setting persists beyond this dialog.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.DialogPlayerFullScreenMenuBinding;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;

public class PlayerFullScreenMenuDialogFragment extends BaseDialogFragment<DialogPlayerFullScreenMenuBinding, IBasePresenter> {

    private boolean isShowAudioMode;
    private boolean isAudioMode;
    private boolean isShowPip;
    public OnEventListener mOnEventListener;

    private ISchoolService mSiteService = new SchoolServiceImpl();

    /**
     * The keys written here must be spelled exactly as in initArgumentsData, because the bundle is
     * the only way the flags reach initView.
     */
    public static PlayerFullScreenMenuDialogFragment newInstance(boolean isShowAudioMode, boolean isAudioMode, boolean isShowPip) {
        PlayerFullScreenMenuDialogFragment dialogFragment = new PlayerFullScreenMenuDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowAudioMode", isShowAudioMode);
        bundle.putBoolean("isAudioMode", isAudioMode);
        bundle.putBoolean("isShowPip", isShowPip);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    protected void initArgumentsData() {
        isShowAudioMode = getBoolean("isShowAudioMode");
        isAudioMode = getBoolean("isAudioMode");
        isShowPip = getBoolean("isShowPip");
    }

    @Override
    protected void setDialogStyle() {
        // The window is stretched to fill the screen in both directions and painted with the menu
        // background drawable, and both the back key and outside touches cancel it.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        lp.width =  WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.drawable.bg_player_menu_choose);
        //点击屏幕外退出对话框
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    protected void initView(View view) {
        // Tapping the root view itself, rather than one of the options, closes the menu without
        // reporting anything.
        getBinding().getRoot().setOnClickListener(v -> dismiss());
        getBinding().tvAudio.setVisibility(isShowAudioMode ? View.VISIBLE : View.GONE);
        getBinding().tvAudio.setSelected(isAudioMode);
        // The stored value is applied before the change listener is attached. In the other order,
        // this initial setChecked could fire the listener, dismiss the menu and report a change
        // the user never made.
        getBinding().cbContinuousPlay.setChecked(mSiteService.isContinuousPlay());
        getBinding().cbContinuousPlay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            dismiss();
            // The service is updated before the listener runs, so a listener that reads the
            // setting back sees the new value.
            mSiteService.setContinuousPlay(isChecked);
            if(null != mOnEventListener) {
                mOnEventListener.onContinuousPlay(isChecked);
            }
        });
        getBinding().tvAudio.setOnClickListener(v -> {
            dismiss();
            // The listener receives the selected state as read after toggleSelected.
            getBinding().tvAudio.toggleSelected();
            if(null != mOnEventListener) {
                mOnEventListener.onAudioConvert(getBinding().tvAudio.isSelected());
            }
        });
        getBinding().tvPictureInPicture.setVisibility(isShowPip ? View.VISIBLE : View.GONE);
        getBinding().tvPictureInPicture.setOnClickListener(v -> {
            dismiss();
            if(null != mOnEventListener) {
                mOnEventListener.onPictureInPicture();
            }
        });
    }

    public PlayerFullScreenMenuDialogFragment setOnEventListener(OnEventListener onEventListener) {
        this.mOnEventListener = onEventListener;
        return this;
    }

    public interface OnEventListener {

        void onContinuousPlay(boolean isContinuousPlay);

        void onAudioConvert(boolean isAudioConvert);

        void onPictureInPicture();

    }
}
