/*
 * Shows a bottom sheet whose text holds clickable links to the privacy policy and, when a stored
 * flag allows, the service terms. Tapping agree posts a MessageEvent carrying true and code 71 on
 * the default EventBus and then closes the sheet. Whoever subscribes to that event decides what
 * agreement means.
 */
package com.weldemex.zhixiang.core.ui.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.SharedPrefsUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.databinding.DialogBottomAgreePrivacyBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;
import com.weldemex.zhixiang.core.ui.setting.ServiceAgreementActivity;
import com.weldemex.zhixiang.core.util.core.CoreEngine;

import org.greenrobot.eventbus.EventBus;

public class BottomAgreePrivacyDialog extends BaseDialogFragment<DialogBottomAgreePrivacyBinding, IBasePresenter> {


    @Override
    protected void setDialogStyle() {
        // The window slides in from the bottom at full width on a transparent background, and
        // tapping outside or pressing back closes it.
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initProtocolView();
        getBinding().tvAgree.setOnClickListener(v -> {
            // Subscribers to the default EventBus get the agreement; the sheet itself stores
            // nothing.
            EventBus.getDefault().post(new MessageEvent<>(true, 71));
            dismiss();
        });
    }

    private void initProtocolView() {
        // The service-terms link is shown only if this "School_Setting" preference is true; a
        // missing key counts as false.
        boolean userProtocol = SharedPrefsUtils.getInstance("School_Setting").getBoolean("user_protocol_setting", false);
        ClickableSpan preService = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Both links share the same colour resource and have no underline, so they read as
                // styled text rather than default links.
                ds.setColor(getResources().getColor(R.color.bg_FF8922));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // The service terms open in ServiceAgreementActivity with a URL taken from string
                // resources.
                ServiceAgreementActivity.toActivity(getContext(), StringUtils.getString(R.string.service_agreement_url));
            }
        };
        ClickableSpan prePrivacy = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.bg_FF8922));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // The privacy policy opens through CoreEngine's plugin lookup by the name
                // "PrivacyPolicyActivity", with no extra data.
                CoreEngine.create(getContext()).runNormalPlugin("PrivacyPolicyActivity", getContext(), null);
            }
        };
        SpannableStringBuilder text;
        if (userProtocol) {
            // The two titles are joined by one space, giving "《服务条款》 《隐私协议》".
            String s = String.format("%s %s", "《服务条款》", "《隐私协议》");
            int preServiceStart = s.indexOf("《服务条款》");
            // Each bracketed title is 6 characters long. The service span covers 0 to 6, and the
            // privacy span starts after the space at 7 and runs to 13.
            int preServiceEnd = preServiceStart + 6;
            int prePrivacyStart = s.indexOf("《隐私协议》");
            int prePrivacyEnd = prePrivacyStart + 6;
            text = new SpannableStringBuilder(s);
            text.setSpan(preService, preServiceStart, preServiceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(prePrivacy, prePrivacyStart, prePrivacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // When only the privacy link is shown, its span covers the whole 6-character string, 0
            // to 6.
            String s = String.format("%s", "《隐私协议》");
            int prePrivacyStart = s.indexOf("《隐私协议》");
            int prePrivacyEnd = prePrivacyStart + 6;
            text = new SpannableStringBuilder(s);
            text.setSpan(prePrivacy, prePrivacyStart, prePrivacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        getBinding().tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight removes the coloured box that would otherwise flash behind a
        // tapped link.
        getBinding().tvPrivacyPolicy.setHighlightColor(Color.TRANSPARENT);
        getBinding().tvPrivacyPolicy.setText(text);
    }
}
