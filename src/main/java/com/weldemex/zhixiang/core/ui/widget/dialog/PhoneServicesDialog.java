/*
 * Dialog fragment that lists phone numbers, one centred row each, and opens the system dialer for
 * the tapped number. The constructor stores the list in mPhones and copies it into the arguments
 * bundle. initArgumentsData reads it back from there, so an instance made through the no-argument
 * constructor can still get its numbers. initView builds the rows from mPhones, and setDialogStyle
 * anchors the window to the bottom at full width with a transparent background.
 */
package com.weldemex.zhixiang.core.ui.widget.dialog;

import static android.view.Gravity.BOTTOM;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.SizeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.school.SchoolConsult;
import com.weldemex.zhixiang.core.databinding.DialogPhoneServicesBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部咨询电话列表：每行是一个号码，点击后打开拨号界面；取消关闭。
 */
public class PhoneServicesDialog extends BaseDialogFragment<DialogPhoneServicesBinding, IBasePresenter> {

    private static final String PHONES = "phones";

    /**
     * Starts empty, so with no list given initView adds no rows instead of failing.
     */
    private List<SchoolConsult.Phone> mPhones = new ArrayList<>();

    public PhoneServicesDialog() {
    }

    public PhoneServicesDialog(Context context, List<SchoolConsult.Phone> phones) {
        if (phones != null) {
            mPhones = phones;
        }
        // Kept in the arguments, which the system hands to the fragment it recreates.
        Bundle args = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable value, and the
        // List interface does not guarantee one.
        args.putSerializable(PHONES, new ArrayList<>(mPhones));
        setArguments(args);
    }

    @Override
    protected void initArgumentsData() {
        ArrayList<SchoolConsult.Phone> phones = getSerializable(PHONES);
        if (phones != null) {
            mPhones = phones;
        }
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Cleared first so that building the view again does not append a second set of rows.
        getBinding().llItems.removeAllViews();
        for (SchoolConsult.Phone phone : mPhones) {
            TextView item = new TextView(getContext());
            String name = phone.getName() == null ? "" : phone.getName();
            // A null or empty name shows only the number, e.g. name null and number 12345 gives
            // "12345". Otherwise the row shows the name, two spaces, then the number.
            item.setText(name.isEmpty() ? phone.getNumber() : name + "  " + phone.getNumber());
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setTextColor(getResources().getColor(R.color.primary_font_color));
            item.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, SizeUtils.dp2px(50)));
            item.setOnClickListener(v -> {
                // Dismisses before starting the dialer. ACTION_DIAL only fills in the number and
                // does not place the call. FLAG_ACTIVITY_NEW_TASK lets startActivity work even
                // when the view's context is not an Activity.
                dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.getNumber()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            });
            getBinding().llItems.addView(item);
        }
        getBinding().tvCancel.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void setDialogStyle() {
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
        WindowManager.LayoutParams param = window.getAttributes();
        param.gravity = BOTTOM;
        param.width = MATCH_PARENT;
        window.setAttributes(param);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }
}
