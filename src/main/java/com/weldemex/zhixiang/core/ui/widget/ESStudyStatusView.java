/*
 * An overlay that shows a study-status notice with an optional back icon and an optional continue
 * button. The layout is inflated once in the constructor, and the view then starts hidden except
 * in the layout editor. Callers toggle the two controls and attach click listeners through the
 * setters, then call show or hide for the whole overlay.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weldemex.zhixiang.core.R;

public class ESStudyStatusView extends FrameLayout {
    private FrameLayout contentView;
    private TextView tvStudyStatusNotice;
    private TextView tvStudyStatusContinue;
    private View ivStudyStatusBack;


    public ESStudyStatusView(Context context) {
        this(context, null);
    }

    public ESStudyStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ESStudyStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // Skipped in the layout editor so the notice stays visible in previews; at runtime the
        // overlay stays hidden until show is called.
        if (!isInEditMode()) {
            hide();
        }
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.include_study_status_notice, this);
        contentView = findViewById(R.id.contentView);
        tvStudyStatusNotice = findViewById(R.id.tvStudyStatusNotice);
        tvStudyStatusContinue = findViewById(R.id.tvStudyStatusContinue);
        ivStudyStatusBack = findViewById(R.id.ivStudyStatusBack);
    }

    public void showBack(boolean isShow) {
        // This null check and the ones in the other setters turn each call into a no-op when the
        // inflated layout has no view with that id.
        if (ivStudyStatusBack != null) {
            ivStudyStatusBack.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnBackClick(OnClickListener listener) {
        if (ivStudyStatusBack != null) {
            ivStudyStatusBack.setOnClickListener(listener);
        }
    }

    public void showContinueButton(boolean isShow) {
        if (tvStudyStatusContinue != null) {
            tvStudyStatusContinue.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnContinueClick(OnClickListener listener) {
        if (tvStudyStatusContinue != null) {
            tvStudyStatusContinue.setOnClickListener(listener);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Replaces this view's layout params before making it visible, so the caller can position the
     * overlay as it is shown.
     */
    public void show(ViewGroup.LayoutParams layoutParams) {
        setLayoutParams(layoutParams);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
