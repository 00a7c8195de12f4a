/*
 * Provides a full-size overlay with an image, a message, and either an action button or a tappable
 * text, for empty, login-required and custom states. It inflates view_status into itself and
 * starts hidden. The set methods only configure the widgets, except setCustomContent, which also
 * shows the view. The show methods configure the widgets and then make the view visible, and
 * showContentView hides it again. Each set method shows at most one of btnAction and tvProceed.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.HomeTabEnmu;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.ui.user.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;

public class StatusView extends FrameLayout {
    LinearLayout llContent;
    ImageView ivContent;
    TextView tvContent;
    AppCompatButton btnAction;
    TextView tvProceed;

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setId(R.id.statusView);
        // These match-parent params apply when the view is added in code without params; adding it
        // with its own params replaces them.
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        );
        View.inflate(getContext(), R.layout.view_status, this);
        llContent = findViewById(R.id.llContent);
        ivContent = findViewById(R.id.ivContent);
        tvContent = findViewById(R.id.tvContent);
        btnAction = findViewById(R.id.btnAction);
        tvProceed = findViewById(R.id.tv_proceed);
        // The view starts GONE, so nothing shows until a show method or setCustomContent runs.
        showView(false);
    }

    public void setImageContent(int resId) {
        ivContent.setImageResource(resId);
    }

    public void setTextContent(String text) {
        tvContent.setText(text);
    }

    /**
     * Shows the button and hides tvProceed; the new listener replaces any earlier one.
     */
    public void setBtnAction(String text, OnClickListener onClickListener) {
        tvProceed.setVisibility(GONE);
        btnAction.setVisibility(VISIBLE);
        btnAction.setText(text);
        btnAction.setOnClickListener(onClickListener);
    }

    public void setNormalEmptyView() {
        // Both action widgets are hidden, but their listeners are kept.
        btnAction.setVisibility(GONE);
        tvProceed.setVisibility(GONE);
        setImageContent(R.drawable.icon_no_adapter_data);
        setTextContent(getResources().getString(R.string.label_view_empty));
    }

    public void setNoLoginView() {
        setImageContent(R.drawable.icon_no_adapter_data);
        tvProceed.setVisibility(GONE);
        setTextContent(getResources().getString(R.string.view_after_log_in));
        // The cast needs an Activity context.
        setBtnAction(getContext().getString(R.string.log_in), view -> {
            LoginActivity.launch((Activity) getContext(), null);
        });
    }

    public void setCustomContent(String content, OnClickListener onClickListener) {
        // The image stays as previously set; only the message and the tappable text change.
        setTextContent(content);
        btnAction.setVisibility(GONE);
        tvProceed.setVisibility(VISIBLE);
        tvProceed.setOnClickListener(onClickListener);
        showView(true);
    }

    public void setEmptyCourseView() {
        setImageContent(R.drawable.icon_no_adapter_data);
        tvProceed.setVisibility(GONE);
        setTextContent(getContext().getString(R.string.no_data));
        setBtnAction(getContext().getString(R.string.goto_join), new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the discover tab's enum name with the value 50 on the default EventBus;
                // whichever subscriber receives MessageEvent decides what happens next.
                MessageEvent<String> messageEvent = new MessageEvent<>(HomeTabEnmu.discover.name(),
                        50);
                EventBus.getDefault().post(messageEvent);
            }
        });
    }

    public void showView(boolean isShow) {
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        setVisibility(isShow ? VISIBLE : GONE);
    }

    public void showNormalEmptyView() {
        setNormalEmptyView();
        showView(true);
    }

    public void showNoLoginView() {
        setNoLoginView();
        showView(true);
    }

    public void showEmptyCourseView() {
        setEmptyCourseView();
        showView(true);
    }

    /**
     * Only hides the overlay; the widgets keep their last content for the next show call.
     */
    public void showContentView() {
        showView(false);
    }
}
