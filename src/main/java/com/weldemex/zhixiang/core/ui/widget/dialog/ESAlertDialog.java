/*
 * Alert dialog fragment. newInstance stores the title, message and two button texts in the
 * arguments, and onCreate reads them back; chained setters keep listeners and styling in plain
 * fields. onCreateView configures the window and inflates getLayoutResId. onViewCreated finds the
 * four views by id and fills or hides them, and onStart sizes the window. show and dismiss fall
 * back to variants that allow state loss, so they still work after the host has saved its state.
 */
package com.weldemex.zhixiang.core.ui.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.weldemex.zhixiang.core.R;

import java.lang.reflect.Field;

/**
 * 通用提示框：标题、可滚动的内容和最多两个按钮。返回键被拦截；show/dismiss 在宿主已保存状态时改用
 * 允许状态丢失的方式。子类可换布局（getLayoutResId），布局须含 tv_title、tv_message、btn_confirm、
 * btn_cancel。
 */
public class ESAlertDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    /**
     * POSITIVE_MESSAGE_ID and NEGATIVE_MESSAGE_ID hold the button text strings, which are read
     * back with getString.
     */
    protected static final String TITLE = "title";
    protected static final String MESSAGE = "message";
    protected static final String POSITIVE_MESSAGE_ID = "positive_message_id";
    protected static final String NEGATIVE_MESSAGE_ID = "negative_message_id";

    protected TextView tvTitle;
    protected TextView tvMessage;
    protected TextView tvConfirm;
    protected TextView tvCancel;

    private String mTitle;
    private CharSequence mMessage;
    private String mPositiveMessage;
    private String mNegativeMessage;
    /**
     * Listeners and the styling fields below exist only in this instance, not in the arguments. A
     * dialog recreated by the FragmentManager comes back without them, so its buttons fall back to
     * dismissing.
     */
    private DialogButtonClickListener mConfirmListener;
    private DialogButtonClickListener mCancelListener;
    /**
     * Zero in the gravity and colour fields means unset, and onViewCreated then keeps the layout's
     * own value.
     */
    private int mMessageGravity;
    private int mMessageColorId;
    private int mNegativeTextColorId;
    private boolean mShowTitle = true;
    /**
     * Applied to the dialog in onCreateView, so it takes effect only if set before that runs.
     */
    private boolean isCancel;

    public interface DialogButtonClickListener {
        void onClick(DialogFragment dialog);
    }

    public static ESAlertDialog newInstance(String title, CharSequence message, String pMsg, String nMsg) {
        Bundle args = new Bundle();
        ESAlertDialog dialog = new ESAlertDialog();
        args.putString(TITLE, title);
        args.putCharSequence(MESSAGE, message);
        args.putString(POSITIVE_MESSAGE_ID, pMsg);
        args.putString(NEGATIVE_MESSAGE_ID, nMsg);
        dialog.setArguments(args);
        return dialog;
    }

    public ESAlertDialog setConfirmListener(DialogButtonClickListener confirmListener) {
        this.mConfirmListener = confirmListener;
        return this;
    }

    public ESAlertDialog setCancelListener(DialogButtonClickListener cancelListener) {
        this.mCancelListener = cancelListener;
        return this;
    }

    public ESAlertDialog setMessageGravity(int gravity) {
        this.mMessageGravity = gravity;
        return this;
    }

    /**
     * Takes a colour resource id, not a colour value.
     */
    public ESAlertDialog setMessageColor(int colorId) {
        this.mMessageColorId = colorId;
        return this;
    }

    /**
     * Colour resource for the negative (cancel) button's text.
     */
    public ESAlertDialog setNegativeTextColor(int colorId) {
        this.mNegativeTextColorId = colorId;
        return this;
    }

    public ESAlertDialog setShowTitle(boolean showTitle) {
        this.mShowTitle = showTitle;
        return this;
    }

    public ESAlertDialog setCanceledOnTouchOutside(boolean isCancel) {
        this.isCancel = isCancel;
        return this;
    }

    public ESAlertDialog setDialogCancelable(boolean isCancelable) {
        // Calls DialogFragment.setCancelable directly, which also decides whether onKey swallows
        // the back key.
        setCancelable(isCancelable);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments act as an empty bundle, so all texts are null: both buttons are hidden
        // and the title keeps the layout's text.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mTitle = args.getString(TITLE);
        mMessage = args.getCharSequence(MESSAGE);
        mPositiveMessage = args.getString(POSITIVE_MESSAGE_ID);
        mNegativeMessage = args.getString(NEGATIVE_MESSAGE_ID);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Removes the window title and makes the window background transparent, so only the
            // inflated layout shows; key events are routed to onKey.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(isCancel);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            getDialog().setOnKeyListener(this);
        }
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        initLayout();
    }

    /**
     * 拦截返回键：不可取消的提示框只能用按钮关闭；可取消的照常由返回键关闭。
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first back event is consumed; returning false leaves the key to normal dialog
        // handling.
        return !isCancelable() && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle = view.findViewById(R.id.tv_title);
        tvMessage = view.findViewById(R.id.tv_message);
        tvConfirm = view.findViewById(R.id.btn_confirm);
        tvCancel = view.findViewById(R.id.btn_cancel);
        if (tvTitle != null) {
            if (!mShowTitle) {
                tvTitle.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(mTitle)) {
                tvTitle.setText(mTitle);
            }
        }
        if (tvMessage != null) {
            // Lets a message taller than its view be scrolled inside it.
            tvMessage.setMovementMethod(new ScrollingMovementMethod());
            if (!TextUtils.isEmpty(mMessage)) {
                tvMessage.setText(mMessage);
                tvMessage.setVisibility(View.VISIBLE);
            }
            if (mMessageGravity != 0) {
                tvMessage.setGravity(mMessageGravity);
            }
            if (mMessageColorId != 0) {
                tvMessage.setTextColor(getResources().getColor(mMessageColorId));
            }
        }
        // 文字为空的按钮不显示；没有监听的按钮点击后关闭提示框
        bindButton(tvConfirm, mPositiveMessage, mConfirmListener);
        bindButton(tvCancel, mNegativeMessage, mCancelListener);
        if (mNegativeTextColorId != 0 && tvCancel != null) {
            tvCancel.setTextColor(getResources().getColor(mNegativeTextColorId));
        }
    }

    private void bindButton(TextView button, String text, DialogButtonClickListener listener) {
        if (button == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // With a listener, a click only calls the listener with this dialog; closing the dialog is
        // then up to the listener.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(ESAlertDialog.this);
            } else {
                dismiss();
            }
        });
    }

    /**
     * Subclasses override this to change the layout. Each id looked up in onViewCreated is
     * optional, because a missing view is skipped.
     */
    public int getLayoutResId() {
        return R.layout.dialog_alert_fragment;
    }

    protected void initLayout() {
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        // 屏宽的 3/4，最宽不超过 common_dialog_width；高度随内容
        int expectWidth = getResources().getDisplayMetrics().widthPixels * 3 / 4;
        // Example: a 1080 px wide screen gives 810 px, which is used unless common_dialog_width is
        // smaller in pixels.
        int maxWidth = getResources().getDimensionPixelSize(R.dimen.common_dialog_width);
        getDialog().getWindow().setLayout(Math.min(expectWidth, maxWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, getClass().getSimpleName());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager == null) {
            return;
        }
        // super.show commits normally and throws once the host's state is saved; the failure is
        // printed and the show is retried with state loss allowed.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
            showAllowingLoss(manager, tag);
        }
    }

    private void showAllowingLoss(FragmentManager manager, String tag) {
        try {
            // Uses reflection to set the DialogFragment fields that super.show sets (not
            // dismissed, shown by this fragment), then adds the fragment with
            // commitAllowingStateLoss. Any failure here, such as a field not found, is only
            // printed, and nothing is shown.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // A dialog not attached to a FragmentManager has nothing to dismiss.
        if (getFragmentManager() == null) {
            return;
        }
        try {
            // After the host has saved its state, the state-loss variant is used. Any exception
            // from the normal path also falls back to it.
            if (getFragmentManager().isStateSaved()) {
                super.dismissAllowingStateLoss();
            } else {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                super.dismissAllowingStateLoss();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
