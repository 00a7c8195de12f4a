/*
 * Shows a dialog at the bottom of the screen with three buttons. init supplies the first button's
 * text and the callback, and must run before the first show. onCreate reads the text only once,
 * when the dialog is created, so a later init changes the callback but not the text already shown.
 * The click handlers read mMoreCallBack at click time: the backdrop always dismisses, the first
 * two buttons only report to the callback, and cancel reports to the callback or, when none is
 * set, dismisses the dialog.
 */
package com.weldemex.zhixiang.core.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.LoadingDialogMoreBinding;

/**
 * 底部“更多”菜单：一个由调用方命名的操作、分享和取消。点遮罩处关闭；各按钮把点击交给回调，由回调决定是否关闭。
 */
public class MoreDialog extends Dialog {

    private LoadingDialogMoreBinding mBinding;
    private String mMoveText;
    private MoreCallBack mMoreCallBack;

    public MoreDialog(Context context) {
        super(context, R.style.PopDialogTheme2);
    }

    /**
     * Returns this so calls can be chained, e.g. new MoreDialog(ctx).init("Move", cb).show(). A
     * null moveText keeps the layout's own label.
     */
    public MoreDialog init(String moveText, MoreCallBack callBack) {
        mMoveText = moveText;
        mMoreCallBack = callBack;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = LoadingDialogMoreBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (mMoveText != null) {
            mBinding.tvMore.setText(mMoveText);
        }
        mBinding.parent.setOnClickListener(v -> dismiss());
        mBinding.tvMore.setOnClickListener(v -> {
            if (mMoreCallBack != null) {
                mMoreCallBack.onMoveClick(v, this);
            }
        });
        mBinding.tvMoreShare.setOnClickListener(v -> {
            if (mMoreCallBack != null) {
                mMoreCallBack.onShareClick(v, this);
            }
        });
        mBinding.tvCancel.setOnClickListener(v -> {
            if (mMoreCallBack != null) {
                mMoreCallBack.onCancelClick(v, this);
            } else {
                dismiss();
            }
        });
    }

    public interface MoreCallBack {
        void onMoveClick(View v, Dialog dialog);

        void onShareClick(View v, Dialog dialog);

        void onCancelClick(View v, Dialog dialog);
    }
}
