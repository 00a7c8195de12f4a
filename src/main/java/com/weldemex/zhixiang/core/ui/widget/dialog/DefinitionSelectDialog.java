/*
 * A bottom sheet offering three definition levels and a cancel option. Callers supply all four
 * click handlers through init. Tapping the surrounding container dismisses the sheet.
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

public class DefinitionSelectDialog extends Dialog {

    private TextView tvSHD;
    private TextView tvHD;
    private TextView tvSD;
    private TextView tvCancel;

    private View mParent;

    private View.OnClickListener[] listeners;

    public DefinitionSelectDialog(Context context) {
        super(context, R.style.PopDialogTheme2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_definition_select);
        initView();
        initEvent();
    }

    /**
     * Must be called before the dialog is first shown, because onCreate reads listeners[0] to
     * listeners[3]. The varargs order is: SHD option, HD option, SD option, cancel.
     */
    public DefinitionSelectDialog init(View.OnClickListener... listeners) {
        this.listeners = listeners;
        return this;
    }

    private void initView() {
        tvSHD = findViewById(R.id.tv_shd);
        tvHD = findViewById(R.id.tv_hd);
        tvSD = findViewById(R.id.tv_sd);
        tvCancel = findViewById(R.id.tv_cancel);
        mParent = findViewById(R.id.parent);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initEvent() {
        mParent.setOnClickListener(v -> {
            this.dismiss();
        });
        // These handlers come straight from the caller. The option and cancel taps close the sheet
        // only if the supplied listener dismisses it.
        tvSHD.setOnClickListener(listeners[0]);
        tvHD.setOnClickListener(listeners[1]);
        tvSD.setOnClickListener(listeners[2]);
        tvCancel.setOnClickListener(listeners[3]);
    }
}
