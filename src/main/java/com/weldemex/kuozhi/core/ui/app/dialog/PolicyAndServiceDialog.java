/*
 * A two-button prompt whose body text holds tappable links to the service agreement and the
 * privacy policy. newInstance puts the title and the agree and disagree labels into the arguments.
 * onViewCreated lets the base dialog set up its views, then builds the linked message in
 * initProtocolView. The overridden listener setters let callers chain their setup calls and still
 * hold this type.
 */
package com.weldemex.kuozhi.core.ui.app.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.setting.ServiceAgreementActivity;
import com.weldemex.kuozhi.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.kuozhi.core.util.core.CoreEngine;

public class PolicyAndServiceDialog extends ESAlertDialog {
    public static PolicyAndServiceDialog newInstance() {
        String title = StringUtils.getString(R.string.label_warm_prompt);
        String cancelText = StringUtils.getString(R.string.policy_service_disagree);
        String confirmText = StringUtils.getString(R.string.policy_service_agree);
        Bundle args = new Bundle();
        PolicyAndServiceDialog fragment = new PolicyAndServiceDialog();
        args.putString("title", title);
        // Left empty because the real message, with its link spans, is set straight on tvMessage
        // in initProtocolView.
        args.putString("message", "");
        args.putString("positive_message_id", confirmText);
        args.putString("negative_message_id", cancelText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.policy_upgrade_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base dialog's view setup runs before initProtocolView uses the inherited tvMessage.
        super.onViewCreated(view, savedInstanceState);
        initProtocolView();
    }

    private void initProtocolView() {
        ClickableSpan agreementSpan = new ClickableSpan() {
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // super applies the usual link underline, and this line then replaces the link
                // color with the app's primary color.
                ds.setColor(getResources().getColor(R.color.primary_color));
            }

            public void onClick(View widget) {
                ServiceAgreementActivity.toActivity(getContext(), getContext().getString(R.string.service_agreement_url));
            }
        };
        ClickableSpan privateSpan = new ClickableSpan() {
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.primary_color));
            }

            public void onClick(View widget) {
                CoreEngine.create(getContext()).runNormalPlugin("PrivacyPolicyActivity", getContext(), null);
            }
        };
        String agreement = "《" + StringUtils.getString(R.string.service_agreement) + "》";
        String privacy = "《" + StringUtils.getString(R.string.privacy_policy) + "》";
        // The template must contain both arguments, because indexOf below returns -1 for a missing
        // one and setSpan rejects that range. For example, if the result were "Please read 《A》 and
        // 《B》", the agreement text "《A》" is found at 12 and its span covers 12 to 15, brackets
        // included.
        String text = String.format(StringUtils.getString(R.string.private_policy_text), agreement, privacy);
        int agreementIndex = text.indexOf(agreement);
        int privacyIndex = text.indexOf(privacy);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);
        spanBuilder.setSpan(agreementSpan, agreementIndex, agreementIndex + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(privateSpan, privacyIndex, privacyIndex + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans. The
        // transparent highlight hides the colored background shown on a tapped link.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setHighlightColor(Color.TRANSPARENT);
        tvMessage.setText(spanBuilder);
    }

    @Override
    public PolicyAndServiceDialog setConfirmListener(DialogButtonClickListener confirmListener) {
        super.setConfirmListener(confirmListener);
        return this;
    }

    @Override
    public PolicyAndServiceDialog setCancelListener(DialogButtonClickListener cancelListener) {
        super.setCancelListener(cancelListener);
        return this;
    }
}
