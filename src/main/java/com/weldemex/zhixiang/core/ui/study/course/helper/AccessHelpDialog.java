/*
 * Builds the access-error alert on top of ESAlertDialog. The chained setters only store values in
 * fields and return this; nothing reaches the dialog until show() picks a fragment manager and
 * prepare() copies the stored values into mArgs and the two button listeners. Because the values
 * are applied inside show(), setter calls made after show() do not change the dialog already
 * shown. Error type 3 replaces the stored message, texts and positive listener with fixed ones,
 * while types 1 and 2 use the stored message resource and params.
 */
package com.weldemex.zhixiang.core.ui.study.course.helper;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.user.login.LoginActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;

/**
 * Explains why a course or classroom can't be learned (access code) and offers what to do.
 * Error type 1: the message with one button that closes it; 2: the message with the positive and
 * negative buttons and listeners set on it; 3: the user isn't logged in, the positive button opens
 * the login. The message is a string resource, formatted with the params. Built by chaining, shown
 * with show() on the fragment manager given (or the top activity's).
 */
public class AccessHelpDialog extends ESAlertDialog {

    /**
     * The bundle passed to setArguments in the constructor; prepare() fills it under
     * ESAlertDialog's keys for the title, message and button texts.
     */
    private final Bundle mArgs = new Bundle();
    private FragmentManager mFragmentManager;
    /**
     * Defaults to 1, the single-button message, when showErrorType is never called.
     */
    private int mErrorType = 1;
    /**
     * 0 means no resource was set, and the message then stays empty for types 1 and 2.
     */
    private int mErrorMsgResId;
    private Object[] mParams = new Object[0];
    private String mPositiveText;
    private String mNegativeText;
    private DialogButtonClickListener mPositiveListener;
    private DialogButtonClickListener mNegativeListener;

    public AccessHelpDialog() {
        setArguments(mArgs);
    }

    public AccessHelpDialog setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        return this;
    }

    public AccessHelpDialog showErrorType(int errorType) {
        mErrorType = errorType;
        return this;
    }

    public AccessHelpDialog showErrorMsgResId(int resId) {
        mErrorMsgResId = resId;
        return this;
    }

    public AccessHelpDialog setParams(Object... params) {
        // A null array becomes empty, so the length check in prepare() never sees null.
        mParams = params == null ? new Object[0] : params;
        return this;
    }

    public AccessHelpDialog setPositiveText(String text) {
        mPositiveText = text;
        return this;
    }

    public AccessHelpDialog setNegativeText(String text) {
        mNegativeText = text;
        return this;
    }

    public AccessHelpDialog setPositiveListener(DialogButtonClickListener listener) {
        mPositiveListener = listener;
        return this;
    }

    public AccessHelpDialog setNegativeListener(DialogButtonClickListener listener) {
        mNegativeListener = listener;
        return this;
    }

    public void show() {
        // Falls back to the top activity's support fragment manager only when none was set; if the
        // top activity is not a FragmentActivity, the manager stays null.
        FragmentManager manager = mFragmentManager;
        Activity top = ActivityUtils.getTopActivity();
        if (manager == null && top instanceof FragmentActivity) {
            manager = ((FragmentActivity) top).getSupportFragmentManager();
        }
        // Nothing is shown without a manager, or when this instance is already added, since the
        // same fragment instance cannot be added twice.
        if (manager == null || isAdded()) {
            return;
        }
        // Fills the arguments and listeners before the fragment transaction is started.
        prepare();
        show(manager, getClass().getSimpleName());
    }

    private void prepare() {
        String message = "";
        String positive = mPositiveText;
        String negative = mNegativeText;
        DialogButtonClickListener positiveListener = mPositiveListener;
        // Type 3 ignores the resource, the params, the custom texts and the custom positive
        // listener; the negative listener set by the caller still applies.
        if (mErrorType == 3) {
            message = StringUtils.getString(R.string.user_not_login);
            positive = StringUtils.getString(R.string.confirm);
            negative = StringUtils.getString(R.string.cancel);
            positiveListener = dialog -> {
                dialog.dismiss();
                // The activity is looked up at click time, so login opens from whatever screen is
                // then on top; with no top activity the click only closes the dialog.
                Activity activity = ActivityUtils.getTopActivity();
                if (activity != null) {
                    LoginActivity.launch(activity);
                }
            };
        } else {
            if (mErrorMsgResId != 0) {
                // For example, a resource with one %s and params {"Gold"} is formatted; with no
                // params the raw string is used, so format specifiers stay unformatted.
                message = mParams.length > 0 ? StringUtils.getString(mErrorMsgResId, mParams)
                        : StringUtils.getString(mErrorMsgResId);
            }
            // Type 1, or any other type with both texts empty, gets one confirm button, so the
            // dialog always has a button; the custom positive listener still runs on that button.
            if (mErrorType == 1 || (StringUtils.isEmpty(positive) && StringUtils.isEmpty(negative))) {
                positive = StringUtils.getString(R.string.confirm);
                negative = null;
            }
        }
        // The title is always cleared; only the message is shown.
        mArgs.putString(TITLE, null);
        mArgs.putCharSequence(MESSAGE, message);
        mArgs.putString(POSITIVE_MESSAGE_ID, positive);
        mArgs.putString(NEGATIVE_MESSAGE_ID, negative);
        setConfirmListener(positiveListener);
        setCancelListener(mNegativeListener);
    }
}
