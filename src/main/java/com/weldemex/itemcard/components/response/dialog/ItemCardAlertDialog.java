/*
 * Shows an alert with a title, a scrollable message and up to two text buttons, on a white window
 * with no title bar. newInstance packs the texts into an arguments bundle, and chainable setters
 * tune the rest before the dialog is shown. onCreate reads the bundle, onCreateView prepares the
 * dialog window and inflates the layout, onViewCreated binds texts, listeners, colors and gravity,
 * and onStart sizes the window. Showing and dismissing wrap the DialogFragment calls so that a
 * failing commit falls back to one that allows state loss instead of crashing.
 */
package com.weldemex.itemcard.components.response.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.weldemex.itemcard.R;
import com.weldemex.itemcard.utils.ItemCardStringUtils;

import java.lang.reflect.Field;

public class ItemCardAlertDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Argument keys shared by newInstance and onCreate; a value is read back under the same key it
     * was written with.
     */
    static final String TITLE = "title";
    static final String MESSAGE = "message";
    static final String POSITIVE_MESSAGE_ID = "positive_message_id";
    static final String NEGATIVE_MESSAGE_ID = "negative_message_id";

    private String mPositiveMessageId;
    private String mNegativeMessageId;
    private CharSequence mMessageId;
    private String mTitleId;
    protected TextView mTitle;
    protected TextView mMessage;
    protected TextView mConfirm;
    protected TextView mCancel;

    /**
     * Listeners, gravity, colors and the outside-touch flag live only in fields, not in the
     * arguments. Setters must therefore run before the view is created, and a fragment recreated
     * from saved state starts with them null, 0 or false.
     */
    private DialogButtonClickListener mConfirmListener;
    private DialogButtonClickListener mCancelListener;
    private int mMessageGravity;
    private String mTag;
    /**
     * Color resource ids, not color values; 0 means the layout's own color is kept.
     */
    private int mPositiveTextColorId;
    private int mNegativeTextColorId;
    private boolean isCancel;

    /**
     * Only the texts go into the arguments bundle, which survives recreation. At least one of the
     * two button texts must be non-empty or onViewCreated throws.
     */
    public static ItemCardAlertDialog newInstance(String title, CharSequence message,
                                                  String positiveMessageId, String negativeMessageId) {
        Bundle args = new Bundle();
        ItemCardAlertDialog fragment = new ItemCardAlertDialog();
        args.putString(TITLE, title);
        args.putCharSequence(MESSAGE, message);
        args.putString(POSITIVE_MESSAGE_ID, positiveMessageId);
        args.putString(NEGATIVE_MESSAGE_ID, negativeMessageId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Setters return this so calls can be chained, e.g.
     * newInstance(...).setConfirmListener(l).show(fm).
     */
    public ItemCardAlertDialog setConfirmListener(DialogButtonClickListener confirmListener) {
        mConfirmListener = confirmListener;
        return this;
    }

    public ItemCardAlertDialog setCancelListener(DialogButtonClickListener cancelListener) {
        mCancelListener = cancelListener;
        return this;
    }

    public ItemCardAlertDialog setMessageGravity(int gravity) {
        mMessageGravity = gravity;
        return this;
    }

    public ItemCardAlertDialog setPositiveTextColor(int color) {
        mPositiveTextColorId = color;
        return this;
    }

    public ItemCardAlertDialog setNegativeTextColor(int color) {
        mNegativeTextColorId = color;
        return this;
    }

    /**
     * Stored rather than applied because the dialog does not exist yet; onCreateView passes it on,
     * and it stays false unless set.
     */
    public ItemCardAlertDialog setCanceledOnTouchOutside(boolean isCancel) {
        this.isCancel = isCancel;
        return this;
    }

    /**
     * Unlike the touch-outside flag, this goes straight to DialogFragment.setCancelable, which the
     * fragment keeps itself.
     */
    public ItemCardAlertDialog setDialogCancelable(boolean isCancel) {
        setCancelable(isCancel);
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so the fragment must come from newInstance or
        // otherwise have arguments set.
        mTitleId = getArguments().getString(TITLE);
        mMessageId = getArguments().getCharSequence(MESSAGE);
        mPositiveMessageId = getArguments().getString(POSITIVE_MESSAGE_ID);
        mNegativeMessageId = getArguments().getString(NEGATIVE_MESSAGE_ID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The title feature has to be removed before the dialog's content view is set, which is
        // why this runs before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(isCancel);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.white);

        getDialog().setOnKeyListener(this);
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        initLayout();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes back key events with repeat count zero, which covers a plain press and its
        // release, so the back key does not close the dialog.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitle = view.findViewById(R.id.tv_title);
        mMessage = view.findViewById(R.id.tv_message);
        mConfirm = view.findViewById(R.id.btn_confirm);
        mCancel = view.findViewById(R.id.btn_cancel);
        // Lets the message text scroll when it is taller than its view.
        mMessage.setMovementMethod(new ScrollingMovementMethod());
        // Fails when both button texts are null or empty; one of them alone is enough.
        if (ItemCardStringUtils.isEmpty(mPositiveMessageId) && ItemCardStringUtils.isEmpty(mNegativeMessageId)) {
            throw new RuntimeException("PositiveMessageId or NegativeMessageId can be null!");
        }
        if (!ItemCardStringUtils.isEmpty(mTitleId)) {
            mTitle.setText(mTitleId);
        } else {
            // A null or empty title falls back to a fixed default title.
            mTitle.setText("提示");
        }
        // An empty message leaves the message view at the visibility the layout gives it.
        if (!ItemCardStringUtils.isEmpty(mMessageId)) {
            mMessage.setText(mMessageId);
            mMessage.setVisibility(View.VISIBLE);
        }
        if (!ItemCardStringUtils.isEmpty(mPositiveMessageId)) {
            mConfirm.setText(mPositiveMessageId);
            mConfirm.setVisibility(View.VISIBLE);
            // Buttons do not dismiss on their own. The listener gets the dialog and must dismiss
            // it. A button with no listener does nothing, unless the dialog was recreated from
            // saved state, where it dismisses.
            if (mConfirmListener != null) {
                mConfirm.setOnClickListener(v -> mConfirmListener.onClick(ItemCardAlertDialog.this));
            } else if (savedInstanceState != null) {
                mConfirm.setOnClickListener(v -> dismiss());
            }
        }
        if (!ItemCardStringUtils.isEmpty(mNegativeMessageId)) {
            mCancel.setText(mNegativeMessageId);
            mCancel.setVisibility(View.VISIBLE);
            if (mCancelListener != null) {
                mCancel.setOnClickListener(v -> mCancelListener.onClick(ItemCardAlertDialog.this));
            } else if (savedInstanceState != null) {
                mCancel.setOnClickListener(v -> dismiss());
            }
        }
        // Each color is resolved from its resource id at this point; 0 skips the call and keeps
        // the layout's color.
        if (mPositiveTextColorId != 0) {
            mConfirm.setTextColor(getResources().getColor(mPositiveTextColorId));
        }
        if (mNegativeTextColorId != 0) {
            mCancel.setTextColor(getResources().getColor(mNegativeTextColorId));
        }
        // 0 counts as unset, so Gravity.NO_GRAVITY, which is 0, cannot be applied through the
        // setter.
        if (mMessageGravity != 0) {
            mMessage.setGravity(mMessageGravity);
        }
    }

    /**
     * Subclasses may return another layout, which must still hold the tv_title, tv_message,
     * btn_confirm and btn_cancel views looked up in onViewCreated.
     */
    public int getLayoutResId() {
        return R.layout.item_card_dialog_alert_fragment;
    }

    private void initLayout() {
        // Width is the smaller of three quarters of the screen and the common dialog width, and
        // height wraps the content. On a 1080-pixel screen fullWidth is 810, so a 600-pixel
        // dimension gives 600 and a 900-pixel one gives 810.
        int fullWidth = getResources().getDisplayMetrics().widthPixels * 3 / 4;
        int storeDiaLogWidth = getResources().getDimensionPixelSize(R.dimen.common_dialog_width);
        if (fullWidth > storeDiaLogWidth) {
            getDialog().getWindow().setLayout(storeDiaLogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            getDialog().getWindow().setLayout(fullWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Receives the dialog itself so the callback can dismiss it.
     */
    public interface DialogButtonClickListener {
        void onClick(DialogFragment dialog);
    }

    /**
     * Uses the runtime class's simple name as tag, so a subclass gets its own name.
     */
    public void show(FragmentManager manager) {
        show(manager, this.getClass().getSimpleName());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A null manager is ignored silently and nothing is shown.
        if (null == manager) return;
        safeShow(manager, tag);
    }

    private void safeShow(FragmentManager manager, String tag) {
        try {
            // super.show commits normally and throws, for instance, once the host's state has been
            // saved; any exception here sends the call to the state-loss path.
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
            showAllowingLoss(manager, tag);
        }
    }

    //使用反射来获取mShownByMe并设值，以屏蔽commit抛出的异常
    private void showAllowingLoss(FragmentManager manager, String tag) {
        try {
            // These writes set the same flags super.show sets before committing, so later dismiss
            // calls treat the dialog as shown. If either field is not found, the exception is
            // caught and printed and the dialog is not added.
            Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(this, false);
            Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, true);

            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // Commits even after state was saved, so the dialog can be lost if the host is later
            // restored.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // With no fragment manager the fragment is not attached, so there is nothing to dismiss
        // and the call returns.
        if (getFragmentManager() == null) return;
        safeDismiss();
    }

    private void safeDismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            // A normal dismiss that throws is retried once with dismissAllowingStateLoss; a
            // failure there is only printed.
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
