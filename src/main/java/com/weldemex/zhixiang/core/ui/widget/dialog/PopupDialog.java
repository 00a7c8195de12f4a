/*
 * Centred confirmation dialog built through createMuilt with a title, a message and a listener.
 * setOkText and setCancelText store the label and also write it to the button once the binding
 * exists. onCreate applies any stored labels, so a label set before the first show is kept. Both
 * buttons go through onButtonClick, which dismisses the dialog and then reports OK or CANCEL.
 */
package com.weldemex.zhixiang.core.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.PopupMuiltBinding;

/**
 * 居中的确认框：标题、内容、确定和取消两个按钮。点任一按钮先关闭，再以 OK 或 CANCEL 回调。
 */
public class PopupDialog extends Dialog {

    public static final int CANCEL = 1;
    public static final int OK = 2;

    private final String mTitle;
    private final String mMessage;
    private final PopupClickListener mClickListener;
    private String mOkText;
    private String mCancelText;
    /**
     * Null until onCreate runs; the setters check it to know whether the buttons exist yet.
     */
    private PopupMuiltBinding mBinding;

    private PopupDialog(Context context, String title, String message, PopupClickListener listener) {
        super(context, R.style.PopDialogTheme2);
        mTitle = title;
        mMessage = message;
        mClickListener = listener;
    }

    public static PopupDialog createMuilt(Context context, String title, String message, PopupClickListener listener) {
        return new PopupDialog(context, title, message, listener);
    }

    public void setOkText(String text) {
        mOkText = text;
        if (mBinding != null) {
            mBinding.popupOkBtn.setText(text);
        }
    }

    public void setCancelText(String text) {
        mCancelText = text;
        if (mBinding != null) {
            mBinding.popupCancelBtn.setText(text);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PopupMuiltBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // The window is four fifths of the screen width, e.g. 1080 px gives 864 px. Integer
            // division drops any remainder.
            int width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mBinding.popupTitle.setText(mTitle);
        mBinding.popupMessage.setText(mMessage);
        if (mOkText != null) {
            mBinding.popupOkBtn.setText(mOkText);
        }
        if (mCancelText != null) {
            mBinding.popupCancelBtn.setText(mCancelText);
        }
        mBinding.popupOkBtn.setOnClickListener(v -> onButtonClick(OK));
        mBinding.popupCancelBtn.setOnClickListener(v -> onButtonClick(CANCEL));
    }

    private void onButtonClick(int button) {
        // Dismisses whether or not a listener is set. The listener runs after the dismiss and
        // receives OK or CANCEL.
        dismiss();
        if (mClickListener != null) {
            mClickListener.onClick(button);
        }
    }

    public interface PopupClickListener {
        void onClick(int button);
    }
}
