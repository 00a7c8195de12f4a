/*
 * Bottom-anchored, full-width dialog with a save action and a cancel action. Tapping cancel or the
 * parent view only closes it. Tapping save never closes it; it hands the clicked view and the
 * dialog to the callback registered through init, which decides what happens next.
 */
package com.weldemex.zhixiang.core.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.weldemex.zhixiang.core.R;

public class SaveImageDialog extends Dialog {

    private TextView mTvSave;
    private TextView mTvCancel;
    private MoreCallBack mMoreCallBack;
    private View mParent;

    public SaveImageDialog(Context context) {
        super(context, R.style.PopDialogTheme2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_more_saveimage);
        // Views are looked up only after setContentView, and listeners are attached only after the
        // views are found.
        initView();
        initEvent();
    }

    /**
     * Returns this so the call can be chained after the constructor; it must run before save is
     * tapped, otherwise the tap does nothing.
     */
    public SaveImageDialog init(MoreCallBack callBack) {
        mMoreCallBack = callBack;
        return this;
    }

    private void initView() {
        mTvSave = findViewById(R.id.tv_save);
        mTvCancel = findViewById(R.id.tv_cancel);
        mParent =findViewById(R.id.parent);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width with wrapped height, pinned to the bottom of the screen by the gravity above.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initEvent() {
        mParent.setOnClickListener(v -> {
            dismiss();
        });
        mTvCancel.setOnClickListener(v -> {
            dismiss();
        });
        mTvSave.setOnClickListener(v -> {
            if (mMoreCallBack != null) {
                // The dialog is passed along so the callback can dismiss it after saving.
                mMoreCallBack.onSaveClick(v, this);
            }
        });
    }

    public interface MoreCallBack {
        void onSaveClick(View v, Dialog dialog);
    }
}
