/*
 * A bottom sheet for choosing a playback rate from five preset values. Each tapped rate is passed
 * to a caller-supplied OnClickListener, and then the sheet closes. The current rate is stored
 * through setSpeed, and its option is highlighted in green. That highlight is recomputed when the
 * view is first built and again on every show, so a new rate takes effect the next time the sheet
 * opens.
 */
package com.weldemex.zhixiang.core.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldemex.zhixiang.commonlib.utils.Utils;
import com.weldemex.zhixiang.core.R;

public class BottomMenuDialog extends Dialog implements View.OnClickListener {

    /**
     * The callback receives the chosen rate as a float: 2, 1.5, 1.25, 1 or 0.75.
     */
    public interface OnClickListener {
        void onClick(float speed);
    }

    private LinearLayout llSpeed;
    private TextView tv2Speed;
    private TextView tv15Speed;
    private TextView tv125Speed;
    private TextView tv1Speed;
    private TextView tv08Speed;

    private LinearLayout parent;

    /**
     * It must be set before the user taps a rate option, because onClick calls it without a null
     * check.
     */
    OnClickListener mOnClickListener;

    //当前视频倍速
    private float mSpeed;

    public BottomMenuDialog(Context context) {
        super(context, R.style.PopDialogTheme2);
    }

    /**
     * Lets callers use a theme other than the default PopDialogTheme2.
     */
    public BottomMenuDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_menu);
        init();
    }

    /**
     * Every speed option and the parent container share this dialog as their click handler, so all
     * of their taps go to onClick.
     */
    private void init() {
        tv2Speed = findViewById(R.id.tv_2_speed);
        tv2Speed.setOnClickListener(this);
        tv15Speed = findViewById(R.id.tv_15_speed);
        tv15Speed.setOnClickListener(this);
        tv125Speed = findViewById(R.id.tv_125_speed);
        tv125Speed.setOnClickListener(this);
        tv1Speed = findViewById(R.id.tv_1_speed);
        tv1Speed.setOnClickListener(this);
        // Despite the field name, this view is the 0.75 option, and onClick reports 0.75f for it.
        tv08Speed = findViewById(R.id.tv_075_speed);
        tv08Speed.setOnClickListener(this);

        llSpeed = findViewById(R.id.ll_speed);
        parent = findViewById(R.id.parent);
        // A tap on the surrounding container matches no rate branch in onClick, so it only
        // dismisses the sheet.
        parent.setOnClickListener(this);

        // Anchors the window to the screen bottom at full width, with height sized to the menu's
        // content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int normalColor =  Utils.getApp().getResources().getColor(R.color.secondary_font_color);
        int selectColor =  Utils.getApp().getResources().getColor(R.color.bg_3DCD7F);
        // An option is highlighted when its tag string equals mSpeed + "". Float-to-string
        // conversion gives "1.0" for 1f and "1.25" for 1.25f, so each tag must use that exact
        // form. Children without a tag, or that are not TextViews, are left alone.
        for (int i = 0; i < llSpeed.getChildCount(); i++) {
            View view = llSpeed.getChildAt(i);
            if (view instanceof  TextView) {
                if (view.getTag() == null) {
                    continue;
                }
                Object tag = view.getTag();
                if (tag.equals(mSpeed + "")) {
                    ((TextView) view).setTextColor(selectColor);
                } else {
                    ((TextView) view).setTextColor(normalColor);
                }
            }
        }

    }

    /**
     * Only stores the value; the colours refresh on the next show().
     */
    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    @Override
    public void show() {
        // The first super.show() triggers onCreate, which binds llSpeed. The null check returns
        // early only if the views were never bound.
        super.show();

        if (llSpeed == null) {
            return;
        }
        int normalColor =  Utils.getApp().getResources().getColor(R.color.secondary_font_color);
        int selectColor =  Utils.getApp().getResources().getColor(R.color.bg_3DCD7F);
        for (int i = 0; i < llSpeed.getChildCount(); i++) {
            View view = llSpeed.getChildAt(i);
            if (view instanceof  TextView) {
                if (view.getTag() == null) {
                    continue;
                }
                Object tag = view.getTag();
                if (tag.equals(mSpeed + "")) {
                    ((TextView) view).setTextColor(selectColor);
                } else {
                    ((TextView) view).setTextColor(normalColor);
                }
            }
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * The view id is mapped to a fixed rate. For example, a tap on tv_125_speed passes 1.25F to
     * the listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_2_speed) {
            mOnClickListener.onClick(2.f);
        } else if (v.getId() == R.id.tv_15_speed) {
            mOnClickListener.onClick(1.5f);
        } else if (v.getId() == R.id.tv_125_speed) {
            mOnClickListener.onClick(1.25F);
        } else if (v.getId() == R.id.tv_1_speed) {
            mOnClickListener.onClick(1.f);
        } else if (v.getId() == R.id.tv_075_speed) {
            mOnClickListener.onClick(0.75f);
        }

        // This runs after every click, including taps on the parent container, so any tap closes
        // the sheet.
        this.dismiss();
    }
}
