package com.weldemex.aiassistant.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.weldemex.aiassistant.AIAssistantConfig;
import com.weldemex.aiassistant.AIAssistantSDK;
import com.weldemex.aiassistant.AIFloatWidgetButtonListener;
import com.weldemex.aiassistant.databinding.AiFloatingWidgetLayoutBinding;
import com.weldemex.aiassistant.entity.MetaData;
import com.weldemex.aiassistant.util.AIUnreadMessageCache;
import com.weldemex.aiassistant.util.SocketHandler;

/**
 * The assistant's avatar floating over a screen, with a prompt bubble above it and the unread
 * count on it. A tap on the avatar opens the assistant (with the config set, or one built from the
 * domain, metadata and shortcut flags); the prompt's button goes to the button listener. The
 * prompt and the avatar can hide themselves after a delay: the avatar then tucks half behind the
 * screen edge until tapped. Added as lifecycle observer it refreshes the unread count on resume
 * and as the assistant's socket reports it.
 */
public class AIFloatingWidget extends LinearLayout implements LifecycleObserver {
    public static final long DEFAULT_DELAY = 3000;

    public final AiFloatingWidgetLayoutBinding binding;
    public long delayMillis;
    public String domainId;
    public MetaData metaData;
    public String floatType;
    public boolean showAccessible;
    public boolean generatedStudyPlan;
    public boolean showPrompt;
    public boolean showPromptWithAvatar;
    public boolean stillShow;
    public boolean avatarMoveable;
    public boolean avatarHidden;
    public AIAssistantConfig aiAssistantConfig;
    public AIFloatWidgetButtonListener buttonListener;

    private final Runnable hidePrompt = this::hidePromptNow;
    private final Runnable hideAvatar = this::tuckAvatar;
    private float downRawY;
    private float downTranslationY;

    public AIFloatingWidget(Context context) {
        this(context, DEFAULT_DELAY);
    }

    public AIFloatingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = AiFloatingWidgetLayoutBinding.inflate(LayoutInflater.from(context), this);
        delayMillis = DEFAULT_DELAY;
        init();
    }

    public AIFloatingWidget(Context context, long delayMillis) {
        super(context);
        binding = AiFloatingWidgetLayoutBinding.inflate(LayoutInflater.from(context), this);
        this.delayMillis = delayMillis;
        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        binding.clPrompt.setVisibility(GONE);
        binding.tvMessageNum.setVisibility(GONE);
        binding.ivClose.setOnClickListener(v -> binding.clPrompt.setVisibility(GONE));
        binding.tvSendMessageButton.setOnClickListener(v -> {
            if (buttonListener != null) {
                buttonListener.onButtonClick();
            } else if ("course".equals(floatType)) {
                // a course's prompt button ("帮我定制学习计划") asks the assistant for a study plan
                AIAssistantSDK.launch(new AIAssistantConfig.Builder().domainId(domainId).metaData(metaData)
                        .isShowAccessible(showAccessible).isGeneratedStudyPlan(generatedStudyPlan)
                        .preSendMessage(binding.tvSendMessageButton.getText().toString()).preMessageType("text").build());
            }
        });
        binding.flAvatar.setOnClickListener(v -> {
            if (avatarHidden) {
                showAvatar();
            } else {
                AIAssistantSDK.launch(aiAssistantConfig != null ? aiAssistantConfig : buildConfig());
            }
        });
        binding.flAvatar.setOnTouchListener((v, event) -> {
            if (!avatarMoveable) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downRawY = event.getRawY();
                    downTranslationY = getTranslationY();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    setTranslationY(downTranslationY + event.getRawY() - downRawY);
                    return Math.abs(event.getRawY() - downRawY) > 10;
                default:
                    return false;
            }
        });
    }

    private AIAssistantConfig buildConfig() {
        return new AIAssistantConfig.Builder()
                .domainId(domainId)
                .metaData(metaData)
                .isShowAccessible(showAccessible)
                .isGeneratedStudyPlan(generatedStudyPlan)
                .build();
    }

    public void setIcon(@DrawableRes int icon) {
        binding.ivAiAvatar.setImageResource(icon);
    }

    public void setMessageNum(int num) {
        binding.tvMessageNum.setVisibility(num > 0 ? VISIBLE : GONE);
        binding.tvMessageNum.setText(num > 99 ? "99+" : String.valueOf(num));
    }

    public void setShowPrompt(boolean showPrompt) {
        this.showPrompt = showPrompt;
        binding.clPrompt.setVisibility(showPrompt && !avatarHidden ? VISIBLE : GONE);
    }

    /**
     * The prompt shows again whenever the tucked avatar comes back.
     */
    public void setShowPromptWithAvatar(boolean showPromptWithAvatar) {
        this.showPromptWithAvatar = showPromptWithAvatar;
    }

    public void setPrompt(String title, String content, String buttonText, boolean showButton) {
        binding.tvTitle.setText(title);
        binding.tvContent.setText(content);
        binding.tvContent.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        binding.tvSendMessageButton.setText(buttonText);
        binding.tvSendMessageButton.setVisibility(showButton ? VISIBLE : GONE);
        if (showPrompt && !avatarHidden) {
            binding.clPrompt.setVisibility(VISIBLE);
        }
    }

    public void setDelayHidePrompt() {
        removeCallbacks(hidePrompt);
        if (!stillShow) {
            postDelayed(hidePrompt, delayMillis);
        }
    }

    public void setDelayHideAvatar(long delay) {
        removeCallbacks(hideAvatar);
        if (!stillShow) {
            postDelayed(hideAvatar, delay);
        }
    }

    /**
     * Hides the prompt and tucks the avatar away after the widget's delay.
     */
    public void setDelayHide() {
        setDelayHidePrompt();
        setDelayHideAvatar(delayMillis);
    }

    /**
     * While set, nothing hides by itself.
     */
    public void setStillShow(boolean stillShow) {
        this.stillShow = stillShow;
        if (stillShow) {
            removeCallbacks(hidePrompt);
            removeCallbacks(hideAvatar);
            showAvatar();
        }
    }

    public void setAvatarMoveable(boolean avatarMoveable) {
        this.avatarMoveable = avatarMoveable;
    }

    public void setFloatType(String floatType) {
        this.floatType = floatType;
    }

    public void setMetadata(MetaData metaData) {
        this.metaData = metaData;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
        setMessageNum(AIUnreadMessageCache.getUnread(domainId));
    }

    public void setShowAccessible(boolean showAccessible) {
        this.showAccessible = showAccessible;
    }

    public void isGeneratedStudyPlan(boolean generatedStudyPlan) {
        this.generatedStudyPlan = generatedStudyPlan;
    }

    public void setAIAssistantConfig(AIAssistantConfig aiAssistantConfig) {
        this.aiAssistantConfig = aiAssistantConfig;
    }

    public void setAIFloatWidgetButtonListener(AIFloatWidgetButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    private void hidePromptNow() {
        binding.clPrompt.setVisibility(GONE);
    }

    private void tuckAvatar() {
        avatarHidden = true;
        binding.clPrompt.setVisibility(GONE);
        binding.flAvatar.animate().translationX(binding.flAvatar.getWidth() / 2f).alpha(0.6f).setDuration(200).start();
    }

    private void showAvatar() {
        if (!avatarHidden) {
            return;
        }
        avatarHidden = false;
        binding.flAvatar.animate().translationX(0).alpha(1f).setDuration(200).start();
        if (showPromptWithAvatar && showPrompt) {
            binding.clPrompt.setVisibility(VISIBLE);
            setDelayHide();
        }
    }

    /**
     * The socket's counters update the count while the screen shows.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(@NonNull LifecycleOwner owner) {
        SocketHandler.MESSAGES.observe(owner, message -> onResume(owner));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(@NonNull LifecycleOwner owner) {
        if (domainId != null) {
            setMessageNum(AIUnreadMessageCache.getUnread(domainId));
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(@NonNull LifecycleOwner owner) {
        removeCallbacks(hidePrompt);
        removeCallbacks(hideAvatar);
        owner.getLifecycle().removeObserver(this);
    }
}
