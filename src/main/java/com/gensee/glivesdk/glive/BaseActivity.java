/*
 * Gives every room screen one managed alert dialog, one reused progress dialog and a permission
 * request helper, and registers the screen with GLiveApplication when it is created. Each alert
 * goes through showCustomDialog, which dismisses the one already showing, so at most one alert
 * from here is up at a time. The progress dialog is made once and only has its message changed.
 * requestPermission gives each request its own code and keeps the callback until
 * onRequestPermissionsResult matches that code; onDestroy dismisses both dialogs.
 */
package com.gensee.glivesdk.glive;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import com.gensee.glivesdk.app.GLiveApplication;

/**
 * Base of every live room screen: its dialogs (error, confirm, progress) and the runtime
 * permission requests made on its behalf.
 */
public abstract class BaseActivity extends Activity {

    /**
     * Taken from the runtime class, so each subclass logs under its own name.
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * The outcome of a permission request started through requestPermission.
     */
    public interface PermissionResultCallback {
        void onSuccess();

        void onFail();
    }

    private Dialog customDialog;
    private ProgressDialog progressDialog;
    /**
     * Callbacks still waiting for a permission answer, keyed by the request code they were sent
     * with.
     */
    private final android.util.SparseArray<PermissionResultCallback> permissionCallbacks = new android.util.SparseArray<>();
    /**
     * Counts up from 1, so each request from this activity gets a code that no earlier request
     * used.
     */
    private int nextPermissionRequest = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the application context and registers this screen before any subclass builds its
        // views, so GLiveApplication.getContext() is already set for them.
        GLiveApplication.init(this);
    }

    /**
     * A message with one button that only closes the dialog.
     */
    public void showCancelErrMsg(String msg, String btnLabel) {
        // The title is empty, so newBuilder shows no title.
        showErrMsg("", msg, btnLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    public void showErrMsg(String title, String msg, String btnLabel, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = newBuilder(title, msg);
        builder.setPositiveButton(btnLabel, onClickListener);
        showCustomDialog(builder.create(), 0, 0);
    }

    public void showErrMsg(String title, String msg, String leftLabel, DialogInterface.OnClickListener leftListener,
                           String rightLabel, DialogInterface.OnClickListener rightListener,
                           DialogInterface.OnCancelListener onCancelListener) {
        showErrMsg(title, msg, leftLabel, 0, leftListener, rightLabel, 0, rightListener, onCancelListener);
    }

    /**
     * A two-button dialog; a colour of 0 keeps the button's default text colour. Without a cancel
     * listener the dialog can't be cancelled by back or an outside touch.
     */
    public void showErrMsg(String title, String msg, String leftLabel, int leftColor,
                           DialogInterface.OnClickListener leftListener, String rightLabel, int rightColor,
                           DialogInterface.OnClickListener rightListener, DialogInterface.OnCancelListener onCancelListener) {
        AlertDialog.Builder builder = newBuilder(title, msg);
        // Left is the negative button and right the positive one, so showCustomDialog colours them
        // with leftColor and rightColor in that order.
        builder.setNegativeButton(leftLabel, leftListener);
        builder.setPositiveButton(rightLabel, rightListener);
        // Overrides the non-cancelable default that newBuilder sets.
        if (onCancelListener != null) {
            builder.setCancelable(true);
            builder.setOnCancelListener(onCancelListener);
        } else {
            builder.setCancelable(false);
        }
        showCustomDialog(builder.create(), leftColor, rightColor);
    }

    private AlertDialog.Builder newBuilder(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        // Non-cancelable by default: the one-button dialogs close only through their button, and
        // the two-button form turns cancelling back on only when a cancel listener is given.
        builder.setCancelable(false);
        return builder;
    }

    /**
     * Shows the dialog in place of the one showing, if the activity is still alive.
     */
    private void showCustomDialog(final AlertDialog dialog, final int negativeColor, final int positiveColor) {
        // Skipped once the activity is finishing; the dialog is dropped, not kept to show later.
        if (isFinishing()) {
            return;
        }
        // The previous dialog is dismissed before the field is overwritten, so it can't stay on
        // screen with no reference left to close it.
        cancelCustomDialog();
        customDialog = dialog;
        // The buttons are only reachable after the dialog is shown, so their colours are set in
        // the show listener rather than here.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                if (negative != null && negativeColor != 0) {
                    negative.setTextColor(negativeColor);
                }
                Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (positive != null && positiveColor != 0) {
                    positive.setTextColor(positiveColor);
                }
            }
        });
        dialog.show();
    }

    /**
     * Closes the dialog shown by showErrMsg/showCancelErrMsg, if any.
     */
    public void cancelCustomDialog() {
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
        // Cleared even when the dialog had already closed, so a later call never acts on an old
        // one.
        customDialog = null;
    }

    public void showProgressDialog(int msgResId) {
        showProgressDialog(getString(msgResId));
    }

    public void showProgressDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Back can't dismiss it; only dismissProgressDialog closes it, and onDestroy calls
            // that.
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        // A call while it is already showing only changes the message, so repeated calls never
        // stack dialogs.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * A progress spinner over the screen while a request runs.
     */
    public void startLoading() {
        showProgressDialog("");
    }

    public void stopLoading() {
        dismissProgressDialog();
    }

    /**
     * Asks for the permissions and reports to the callback once the user has answered: success
     * only when all of them were granted.
     */
    public void requestPermission(String[] permissions, PermissionResultCallback callback) {
        int requestCode = nextPermissionRequest++;
        permissionCallbacks.put(requestCode, callback);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A code that requestPermission didn't issue, or one already answered, finds no callback
        // and is ignored.
        PermissionResultCallback callback = permissionCallbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        // Removed so each callback is called at most once.
        permissionCallbacks.remove(requestCode);
        // An empty result array counts as a failure, and otherwise a single denial fails the whole
        // request: results GRANTED and DENIED give onFail.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == android.content.pm.PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onSuccess();
        } else {
            callback.onFail();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses both dialogs before the window goes away, so none is left attached to a
        // destroyed activity.
        cancelCustomDialog();
        dismissProgressDialog();
        super.onDestroy();
    }
}
