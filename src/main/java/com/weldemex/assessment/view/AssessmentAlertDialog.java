/*
 * Shows a confirm/cancel dialog fragment. newInstance stores the title, message and button labels
 * in the arguments bundle, onCreate reads them back, and onViewCreated binds them to the layout,
 * showing each button only when its label is non-empty. The chained setters keep listeners,
 * colours, message gravity and outside-touch behaviour in plain fields only, so they must be set
 * before showing and are lost when the system recreates the fragment. The back key is swallowed.
 * Showing and dismissing fall back to state-loss variants when the normal calls throw, such as
 * after the host has saved its state.
 */
package com.weldemex.assessment.view;

import android.content.DialogInterface;
import android.os.Bundle;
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

import com.weldemex.assessment.R;
import com.weldemex.itemcard.utils.ItemCardStringUtils;

import java.lang.reflect.Field;

public class AssessmentAlertDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    /**
     * These are the argument keys. The two *_ID keys hold label strings, not resource ids.
     */
    static final String TITLE = "title";
    static final String MESSAGE = "message";
    static final String POSITIVE_MESSAGE_ID = "positive_message_id";
    static final String NEGATIVE_MESSAGE_ID = "negative_message_id";

    protected TextView mTitle;
    protected TextView mMessage;
    protected TextView mConfirm;
    protected TextView mCancel;

    private String mTitleId;
    private CharSequence mMessageId;
    private String mPositiveMessageId;
    private String mNegativeMessageId;
    /**
     * The fields from here down are not written to the arguments, so a restored fragment has them
     * null, zero or false.
     */
    private DialogButtonClickListener mConfirmListener;
    private DialogButtonClickListener mCancelListener;
    /**
     * Zero in the gravity and colour fields means unset, and the layout's own values are kept.
     */
    private int mMessageGravity;
    private int mPositiveTextColorId;
    private int mNegativeTextColorId;
    /**
     * This is read only in onCreateView, so changing it after the view exists has no effect.
     */
    private boolean isCancel;
    private String mTag;

    public interface DialogButtonClickListener {
        void onClick(DialogFragment dialog);
    }

    /**
     * Either label may be null or empty, but onViewCreated throws when both are empty.
     */
    public static AssessmentAlertDialog newInstance(String title,
                                                    CharSequence message,
                                                    String pMsg,
                                                    String nMsg) {
        Bundle args = new Bundle();
        AssessmentAlertDialog dialog = new AssessmentAlertDialog();
        args.putString(TITLE, title);
        args.putCharSequence(MESSAGE, message);
        args.putString(POSITIVE_MESSAGE_ID, pMsg);
        args.putString(NEGATIVE_MESSAGE_ID, nMsg);
        dialog.setArguments(args);
        return dialog;
    }

    public AssessmentAlertDialog setConfirmListener(DialogButtonClickListener confirmListener) {
        this.mConfirmListener = confirmListener;
        return this;
    }

    public AssessmentAlertDialog setCancelListener(DialogButtonClickListener cancelListener) {
        this.mCancelListener = cancelListener;
        return this;
    }

    public AssessmentAlertDialog setMessageGravity(int gravity) {
        this.mMessageGravity = gravity;
        return this;
    }

    public AssessmentAlertDialog setPositiveTextColor(int colorId) {
        this.mPositiveTextColorId = colorId;
        return this;
    }

    public AssessmentAlertDialog setNegativeTextColor(int colorId) {
        this.mNegativeTextColorId = colorId;
        return this;
    }

    public AssessmentAlertDialog setCanceledOnTouchOutside(boolean isCancel) {
        this.isCancel = isCancel;
        return this;
    }

    public AssessmentAlertDialog setDialogCancelable(boolean isCancelable) {
        // Unlike the outside-touch flag, this is applied straight to the DialogFragment.
        setCancelable(isCancelable);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on the arguments set by newInstance, because getArguments() is null for an
        // instance built any other way.
        mTitleId = getArguments().getString(TITLE);
        mMessageId = getArguments().getCharSequence(MESSAGE);
        mPositiveMessageId = getArguments().getString(POSITIVE_MESSAGE_ID);
        mNegativeMessageId = getArguments().getString(NEGATIVE_MESSAGE_ID);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog's content is set, which is why
        // these window calls happen here and not after inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(isCancel);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_shape_background);
        getDialog().setOnKeyListener(this);
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so the width is recomputed whenever the dialog becomes visible
        // again.
        initLayout();
    }

    /**
     * Returns true, consuming the event, for back key events whose repeat count is zero. Other
     * keys and auto-repeated back events fall through to the dialog's default handling.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 拦截回退按键事件
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitle = view.findViewById(R.id.tv_title);
        mMessage = view.findViewById(R.id.tv_message);
        mConfirm = view.findViewById(R.id.btn_confirm);
        mCancel = view.findViewById(R.id.btn_cancel);
        // Lets a long message scroll inside its TextView.
        mMessage.setMovementMethod(new ScrollingMovementMethod());
        // At least one button label must be non-empty, otherwise creating the view throws.
        if (ItemCardStringUtils.isEmpty(mPositiveMessageId)
                && ItemCardStringUtils.isEmpty(mNegativeMessageId)) {
            throw new RuntimeException("PositiveMessageId or NegativeMessageId can be null!");
        }
        if (!ItemCardStringUtils.isEmpty(mTitleId)) {
            mTitle.setText(mTitleId);
        } else {
            mTitle.setText(R.string.assessment_dialog_default_title);
        }
        // The message view's visibility is only changed here, so an empty message keeps the
        // layout's default.
        if (!ItemCardStringUtils.isEmpty(mMessageId)) {
            mMessage.setText(mMessageId);
            mMessage.setVisibility(View.VISIBLE);
        }
        if (!ItemCardStringUtils.isEmpty(mPositiveMessageId)) {
            mConfirm.setText(mPositiveMessageId);
            mConfirm.setVisibility(View.VISIBLE);
            // Without a listener the button is shown but clicking it does nothing, not even
            // dismissing, unless the dialog was recreated from saved state, where it dismisses.
            // The listener receives the dialog so it can dismiss it itself.
            if (mConfirmListener != null) {
                mConfirm.setOnClickListener(v -> mConfirmListener.onClick(AssessmentAlertDialog.this));
            } else if (savedInstanceState != null) {
                mConfirm.setOnClickListener(v -> dismiss());
            }
        }
        if (!ItemCardStringUtils.isEmpty(mNegativeMessageId)) {
            mCancel.setText(mNegativeMessageId);
            mCancel.setVisibility(View.VISIBLE);
            if (mCancelListener != null) {
                mCancel.setOnClickListener(v -> mCancelListener.onClick(AssessmentAlertDialog.this));
            } else if (savedInstanceState != null) {
                mCancel.setOnClickListener(v -> dismiss());
            }
        }

        // The colour fields hold resource ids, which are resolved to colours here.
        if (mPositiveTextColorId != 0) {
            mConfirm.setTextColor(getResources().getColor(mPositiveTextColorId));
        }
        if (mNegativeTextColorId != 0) {
            mCancel.setTextColor(getResources().getColor(mNegativeTextColorId));
        }
        if (mMessageGravity != 0) {
            mMessage.setGravity(mMessageGravity);
        }
    }

    public int getLayoutResId() {
        return R.layout.assessment_dialog_alert_fragment;
    }

    private void initLayout() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080-pixel-wide screen gives 810. If common_dialog_width is smaller, the
        // width is capped at that dimension. Height always wraps the content.
        int expectWidth = screenWidth * 3 / 4;
        int maxWidth = getResources().getDimensionPixelSize(R.dimen.common_dialog_width);
        if (expectWidth > maxWidth) {
            getDialog().getWindow().setLayout(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            getDialog().getWindow().setLayout(expectWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show(FragmentManager fragmentManager) {
        // The default tag is the simple class name, so a subclass gets its own tag.
        show(fragmentManager, getClass().getSimpleName());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A null manager is ignored and the dialog is not shown.
        if (manager == null) {
            return;
        }
        safeShow(manager, tag);
    }

    private void safeShow(FragmentManager manager, String tag) {
        try {
            // A normal show commits a regular transaction, which throws once the host has saved
            // its state. That case falls through to the state-loss path.
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
            showAllowingLoss(manager, tag);
        }
    }

    private void showAllowingLoss(FragmentManager manager, String tag) {
        try {
            // Reflection sets the private flags that show() itself would set, then adds the
            // fragment and commits allowing state loss. If either field lookup fails, the
            // exception is printed and the fragment is never added.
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
        // With no fragment manager the fragment is not attached, so there is nothing to dismiss.
        if (getFragmentManager() == null) {
            return;
        }
        safeDismiss();
    }

    private void safeDismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            // This retries with a state-loss dismissal, whose own failure is only printed.
            dismissAllowingLoss();
        }
    }

    private void dismissAllowingLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
