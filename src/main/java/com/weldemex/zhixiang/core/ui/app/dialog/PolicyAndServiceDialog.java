/*
 * Builds a consent dialog on top of ESAlertDialog that shows two styled texts: the disclaimer in
 * the base message view, and the privacy and service agreement sentence in a second view from this
 * class's own layout. newInstance packs the title and the agree and disagree labels into
 * arguments. onViewCreated then looks up the second view and fills both texts with spans. The
 * links open the disclaimer page, the service agreement page, or the privacy policy plugin through
 * CoreEngine. initLayout sizes the window to a fixed fraction of the screen, and the two listener
 * setters return this type so calls can be chained.
 */
package com.weldemex.zhixiang.core.ui.app.dialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.setting.DisclaimerActivity;
import com.weldemex.zhixiang.core.ui.setting.ServiceAgreementActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.core.CoreEngine;
import com.weldemex.zhixiang.core.util.i18n.I18NHelper;

import java.util.Locale;

/**
 * 隐私、服务条款及免责声明弹窗
 */

public class PolicyAndServiceDialog extends ESAlertDialog {
    private TextView tvSecondMessage;
    public static PolicyAndServiceDialog newInstance() {
        String title = StringUtils.getString(R.string.label_warm_prompt);
        String cancel = StringUtils.getString(R.string.policy_service_disagree);
        String positive = StringUtils.getString(R.string.policy_service_agree);

        Bundle bundle = new Bundle();
        PolicyAndServiceDialog dialog = new PolicyAndServiceDialog();
        bundle.putString("title",title);
        // The message argument is left empty because initDisclaimer replaces the message view's
        // text with the assembled disclaimer once the view exists.
        bundle.putString("message","");
        bundle.putString("positive_message_id", positive);
        bundle.putString("negative_message_id", cancel);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This lookup must run before initProtocolView, which writes into tvSecondMessage.
        tvSecondMessage = view.findViewById(R.id.tv_second_message);
        //免责声明内容
        initDisclaimer();
        // 隐私协议和服务申明
        initProtocolView();
    }

    private void initDisclaimer() {

        String content1 = StringUtils.getString(R.string.disclaimer_content1);
        String content2 = StringUtils.getString(R.string.disclaimer_content2);
        String content3 = StringUtils.getString(R.string.disclaimer_content3);
        String content4 = StringUtils.getString(R.string.disclaimer_content4);
        String content5 = StringUtils.getString(R.string.disclaimer_content5);

        // The five parts are joined with no separator. The spans below find content2 and content4
        // with indexOf on the joined text, so each span lands on the first place that text occurs,
        // which may be inside an earlier part if the text repeats there.
        String content = content1 + content2 + content3 + content4+content5;

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);

        // Colours the content2 range in the danger colour without an underline.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置字体颜色
                ds.setColor(getResources().getColor(R.color.status_danger));
                //是否显示下划线
                ds.setUnderlineText(false);
            }
        },content.indexOf(content2),content.indexOf(content2)+content2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only an exact simplified Chinese locale (zh_CN) loads the disclaimer URL as it is; any
        // other locale, including other Chinese variants, gets "?lang=en" appended.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (Locale.SIMPLIFIED_CHINESE.equals(I18NHelper.getCurrentAppLocale())) {
                    DisclaimerActivity.launch(getContext(), StringUtils.getString(R.string.academy_disclaimer_url));
                } else {
                    DisclaimerActivity.launch(getContext(), StringUtils.getString(R.string.academy_disclaimer_url) + "?lang=en");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置字体颜色
                ds.setColor(getResources().getColor(R.color.main_color));
                //是否显示下划线
                ds.setUnderlineText(false);
            }
        },content.indexOf(content4),content.indexOf(content4)+content4.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what routes taps on the text to ClickableSpan.onClick; without it
        // the spans would only draw.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setText(spannableStringBuilder);
    }

    private void initProtocolView() {
        ClickableSpan userProtocol = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.bg_3DCD7F));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                ServiceAgreementActivity.toActivity(getContext(),StringUtils.getString(R.string.service_agreement_url));
            }
        };

        ClickableSpan privateProtocol = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.bg_3DCD7F));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                CoreEngine.create(getContext()).runNormalPlugin("PrivacyPolicyActivity", getContext(), null);
            }
        };
        String userProtocolText = "《" + StringUtils.getString(R.string.service_agreement) + "》";
        String privateProtocolText = "《" + StringUtils.getString(R.string.privacy_policy) + "》";

        // The format string takes the privacy title as its first argument and the service title as
        // its second. Both titles are wrapped in 《》, so indexOf below searches for the bracketed
        // form.
        String fullText = String.format(StringUtils.getString(R.string.private_policy_text2), privateProtocolText, userProtocolText);
        // Each span is placed on the first occurrence of its bracketed title in the formatted
        // text.
        int startIndex = fullText.indexOf(userProtocolText);
        int privateStartIndex = fullText.indexOf(privateProtocolText);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fullText);
        spannableStringBuilder.setSpan(userProtocol, startIndex, startIndex + userProtocolText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(privateProtocol, privateStartIndex, privateStartIndex + privateProtocolText.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSecondMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight colour of 0 is fully transparent, so tapping a link shows no selection
        // background.
        tvSecondMessage.setHighlightColor(0);
        tvSecondMessage.setText(spannableStringBuilder);
    }

    /**
     * Overridden only to narrow the return type, so a chain like
     * newInstance().setConfirmListener(...).setCancelListener(...) keeps the
     * PolicyAndServiceDialog type.
     */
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

    @Override
    public int getLayoutResId() {
        return R.layout.policy_upgrade_fragment;
    }

    @Override
    protected void initLayout() {
        // The multiplication happens before the integer division, so a 1080 by 2340 screen gives
        // 1080*4/5 = 864 wide and 2340*3/5 = 1404 high.
        int width = getResources().getDisplayMetrics().widthPixels * 4 / 5;//这里乘以4,再除以5，表示对弹出框的width宽度进行设置
        int height = getResources().getDisplayMetrics().heightPixels * 3 / 5;//这里乘以3,再除以5，表示对弹出框的height高度进行设置
        // The dialog and its window exist only once the dialog has been created, so sizing is
        // skipped while either is still null.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(width,height);
        }
    }
}
