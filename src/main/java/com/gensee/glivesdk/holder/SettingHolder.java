/*
 * Settings panel with a hardware-decode toggle and a day/night skin choice, built on BaseHolder's
 * view lookup and show/hide. Each click on the decode toggle saves it to preferences at once, but
 * a skin click only changes which row is selected until the panel closes. onBackPressed, reached
 * directly or through back(), compares the current choices with the snapshot taken in show() and
 * with the stored skin flag. It then notifies the decoder listener or asks the LiveAcitivity host
 * to switch skin, and hides the panel.
 */
package com.gensee.glivesdk.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gensee.glivesdk.app.GLiveSharePreferences;
import com.gensee.glivesdk.glive.live.LiveAcitivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.more.OnSettingHardDecoderListener;

public class SettingHolder extends BaseHolder
{
    private ImageView ivHardDecode;
    private LinearLayout lyHardDecodeTop;
    private LinearLayout lySkinModeNight;
    private LinearLayout lySkinModeDay;
    private ImageView ivBack;
    private AboutHolder mAboutHolder;
    /**
     * Copy of the decode toggle taken on each show() call; onBackPressed fires the listener only
     * when the toggle now differs from it, so toggling twice before closing fires nothing.
     */
    private boolean bHardDecodeChanged = false;//数据变换填充才能调用接口
    private OnSettingHardDecoderListener mOnSettingHardDecoderListener;

    public SettingHolder(View parentView, Object initParams)
    {
        super(parentView, initParams);
    }

    public void setOnSettingHardDecoderListener(OnSettingHardDecoderListener onSettingHardDecoderListener)
    {
        mOnSettingHardDecoderListener = onSettingHardDecoderListener;
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.setting_harddecode_iv)
        {
            ivHardDecode.setSelected(!ivHardDecode.isSelected());
            boolean type = ivHardDecode.isSelected();
            GLiveSharePreferences.getIns().putBoolean("glive.pub.video.decode.type", type);
        } else if (id == R.id.back)
        {
            back();
        } else if (id == R.id.skin_mode_night_ly)
        {
            // The skin choice is not saved here; onBackPressed compares the day row's selection
            // with the stored flag and calls skinSwitch only when they differ.
            selectItem(lySkinModeNight, true);
            selectItem(lySkinModeDay, false);
        } else if (id == R.id.skin_mode_day_ly)
        {
            selectItem(lySkinModeNight, false);
            selectItem(lySkinModeDay, true);
        }
    }

    @Override
    protected void initComp(Object initParams)
    {
        ivHardDecode = (ImageView) findViewById(R.id.setting_harddecode_iv);
        ivHardDecode.setOnClickListener(this);
        ivHardDecode.setSelected(GLiveSharePreferences.getIns().getBoolean("glive.pub.video.decode.type"));

        ivBack = (ImageView) findViewById(R.id.back);
        ivBack.setOnClickListener(this);

        lyHardDecodeTop = (LinearLayout) findViewById(R.id.setting_harddecode_top_ly);
        // initParams is read as the bPublic flag; null counts as false, so the decode row stays
        // visible.
        boolean bPublic = initParams == null ? false:(boolean) initParams;
        lyHardDecodeTop.setVisibility(bPublic ? View.GONE : View.VISIBLE);

        lySkinModeNight = (LinearLayout) findViewById(R.id.skin_mode_night_ly);
        lySkinModeNight.setOnClickListener(this);

        lySkinModeDay = (LinearLayout) findViewById(R.id.skin_mode_day_ly);
        lySkinModeDay.setOnClickListener(this);

        boolean isSkinModeDay = GLiveSharePreferences.getIns().getBoolean("key_skin_is_day", false);
        selectItem(lySkinModeNight, !isSkinModeDay);
        selectItem(lySkinModeDay, isSkinModeDay);
    }

    /**
     * Sets the row's selected state and shows or hides only its first ImageView child; because of
     * the break, any later ImageViews are left as they are.
     */
    private void selectItem(LinearLayout linearLayout, boolean selected){
        linearLayout.setSelected(selected);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            if (view instanceof ImageView){
                view.setVisibility(selected ? View.VISIBLE : View.GONE);
                break;
            }
        }
    }

    @Override
    protected void initData(Object initParams)
    {
    }

    public void back()
    {
        onBackPressed();
    }

    @Override
    public void show(boolean show)
    {
        // Runs on every show call, including the show(false) from onBackPressed, which does its
        // comparison before hiding.
        bHardDecodeChanged = ivHardDecode.isSelected();
        super.show(show);
    }

    public void setRoleStatus(boolean bPublic)
    {
        lyHardDecodeTop.setVisibility(bPublic ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns false when it handled the press by closing the about panel or this panel, and true
     * when neither was showing, so the caller can go on with its own back handling.
     */
    public boolean onBackPressed()
    {
        if (mAboutHolder!=null && mAboutHolder.isShow()){
            mAboutHolder.close();
            return false;
        } else {
            boolean isShow = isShow();
            if (isShow)
            {
                if (mOnSettingHardDecoderListener != null && bHardDecodeChanged != ivHardDecode.isSelected())
                {
                    mOnSettingHardDecoderListener.onSettingHardDecoder(ivHardDecode.isSelected());
                }
                boolean isSkinModeDay = GLiveSharePreferences.getIns().getBoolean("key_skin_is_day", false);
                // The cast below needs the holder's context to be a LiveAcitivity.
                if (isSkinModeDay != lySkinModeDay.isSelected()){
                    ((LiveAcitivity)getContext()).skinSwitch();
                }
                show(false);
            }
            return !isShow;
        }
    }

    public void setAboutHoder(AboutHolder aboutHoder) {
        mAboutHolder = aboutHoder;
    }

}
