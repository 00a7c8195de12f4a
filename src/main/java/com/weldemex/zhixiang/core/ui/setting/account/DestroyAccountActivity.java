/*
 * Runs the account-deletion screen as a two-step flow backed by DestroyAccountPresenter. On load
 * the presenter fetches the deletion status, and initAccountDestroyView shows either the
 * application form or the already-applied panel. In the form, step one requires ticking the
 * agreement checkbox to enable the next button. Step two collects a reason from radio buttons or
 * free text, then opens AccountValidateDialog, and only a valid password leads to the applyDestroy
 * request. The presenter answers through applyDestroySuccess and cancelDestroySuccess, which
 * switch the panels back and forth. mDestroyReason and mAccountDestroyInfo are the state shared
 * between these handlers.
 */
package com.weldemex.zhixiang.core.ui.setting.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.user.AccountDestroyInfo;
import com.weldemex.zhixiang.core.databinding.ActivityDestroyAccountBinding;
import com.weldemex.zhixiang.core.databinding.ApplyDestroyAccountContentBinding;
import com.weldemex.zhixiang.core.ui.app.webview.WebViewDataActivity;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.util.InputUtils;

public class DestroyAccountActivity extends BaseActivity<ActivityDestroyAccountBinding, DestroyAccountPresenter>
        implements DestroyAccountContract.View {

    private ApplyDestroyAccountContentBinding mApplyDestroyAccountContentBinding;
    /**
     * Stays null until the presenter delivers the status, so launchAgreement depends on
     * getDestroyInfo having succeeded first.
     */
    private AccountDestroyInfo mAccountDestroyInfo;
    /**
     * Starts as the label_release_phone_number text so a reason exists before the user changes any
     * radio selection. It is then overwritten by the radio and text listeners.
     */
    private String mDestroyReason = StringUtils.getString(R.string.label_release_phone_number);

    @Override
    protected DestroyAccountPresenter createPresenter() {
        return new DestroyAccountPresenter(this);
    }

    @Override
    protected void initView() {
        initToolBar(getString(R.string.destroy_account));
        mApplyDestroyAccountContentBinding = getBinding().applyAccountDestroyLayout;
        // The form always starts on step one; the applied-or-not panel choice waits for loadData's
        // response.
        showNextStep(false);
        initStepIndicator();
        initAccountDestroyAgreementView();
        initEvent();
    }

    @Override
    protected void loadData() {
        mPresenter.getDestroyInfo();
    }

    /**
     * Switches between the application form with its step indicator and the applied panel. Exactly
     * one of the two panels is visible after each call.
     */
    private void initViewByApplyStatus(boolean isApplyed) {
        if (isApplyed) {
            mApplyDestroyAccountContentBinding.getRoot().setVisibility(View.GONE);
            getBinding().appliedAccountDestroyLayout.setVisibility(View.VISIBLE);
            getBinding().stepIndicator.setVisibility(View.GONE);
        } else {
            mApplyDestroyAccountContentBinding.getRoot().setVisibility(View.VISIBLE);
            getBinding().appliedAccountDestroyLayout.setVisibility(View.GONE);
            getBinding().stepIndicator.setVisibility(View.VISIBLE);
        }
    }

    private void initEvent() {
        // The next-step button follows the checkbox state, so step two can only be reached with
        // the agreement ticked.
        mApplyDestroyAccountContentBinding.cbAccountDestroyAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mApplyDestroyAccountContentBinding.nextStep.setEnabled(true);
            } else {
                mApplyDestroyAccountContentBinding.nextStep.setEnabled(false);
            }
        });

        mApplyDestroyAccountContentBinding.rgAccountDestroyReason
                .setOnCheckedChangeListener((group, checkedId) -> {
                    // The reason is first taken from the checked button's label. For the fourth
                    // option the label is replaced by whatever is already typed in the free-text
                    // field, and only that option enables the field.
                    mDestroyReason = ((AppCompatRadioButton) group.findViewById(checkedId)).getText().toString();
                    if (checkedId == R.id.rb_reason_4) {
                        mDestroyReason = mApplyDestroyAccountContentBinding.etOtherDestroyReason.getText().toString();
                        mApplyDestroyAccountContentBinding.etOtherDestroyReason.setEnabled(true);
                    } else {
                        mApplyDestroyAccountContentBinding.etOtherDestroyReason.setEnabled(false);
                    }
                });

        // Keeps mDestroyReason in step with the free-text field on every edit, so text typed after
        // picking the fourth option is still used.
        InputUtils.addTextChangedListener(mApplyDestroyAccountContentBinding.etOtherDestroyReason,
                editable ->
                        mDestroyReason = mApplyDestroyAccountContentBinding.etOtherDestroyReason.getText().toString());
        // All three buttons share onEventClick, which dispatches on the view id.
        mApplyDestroyAccountContentBinding.nextStep.setOnClickListener(this::onEventClick);
        mApplyDestroyAccountContentBinding.btnApplyAccountDestroy.setOnClickListener(this::onEventClick);
        getBinding().btnCancelAccountDestroy.setOnClickListener(this::onEventClick);

    }

    private void initStepIndicator() {
        getBinding().stepIndicator.setStep1Text(R.string.account_specific_terms);
        getBinding().stepIndicator.setStep2Text(R.string.account_cancellation_reason);
        getBinding().stepIndicator.selectedStep1();
    }

    /**
     * Toggles which step's content is visible. It does not move the step indicator, so callers
     * update that separately.
     */
    private void showNextStep(boolean step2) {
        if (step2) {
            mApplyDestroyAccountContentBinding.llStep1Content.setVisibility(View.GONE);
            mApplyDestroyAccountContentBinding.llStep2Content.setVisibility(View.VISIBLE);
        } else {
            mApplyDestroyAccountContentBinding.llStep1Content.setVisibility(View.VISIBLE);
            mApplyDestroyAccountContentBinding.llStep2Content.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the agreement sentence with a clickable, uncoloured-underline-free link. The link's
     * position is found with indexOf on the formatted text, so the check_account_destroy_agreement
     * format must include the agreement title, or the span start would be -1.
     */
    private void initAccountDestroyAgreementView() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.bg_3DCD7F));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                launchAgreement();
            }
        };
        String linkText = getString(R.string.account_destroy_agreement);
        String totalText = String.format(getString(R.string.check_account_destroy_agreement), linkText);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(totalText);
        int index = totalText.indexOf(linkText);
        spannableStringBuilder.setSpan(clickableSpan, index, index + linkText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps. The transparent
        // highlight hides the tap background on the link.
        mApplyDestroyAccountContentBinding.tvAccountDestroyAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mApplyDestroyAccountContentBinding.tvAccountDestroyAgreement.setHighlightColor(Color.TRANSPARENT);
        mApplyDestroyAccountContentBinding.tvAccountDestroyAgreement.setText(spannableStringBuilder);
    }

    public void onEventClick(View v) {
        if (v.getId() == R.id.next_step) {
            showNextStep(true);
            getBinding().stepIndicator.selectedStep2();
        } else if (v.getId() == R.id.btn_apply_account_destroy) {
            // The field is enabled only when the fourth reason is chosen, so this blocks only an
            // empty free-text reason. Other reasons pass even though the field is empty.
            if (mApplyDestroyAccountContentBinding.etOtherDestroyReason.length() == 0
                    && mApplyDestroyAccountContentBinding.etOtherDestroyReason.isEnabled()) {
                showToast(getString(R.string.label_destroy_account_reason));
                return;
            }
            showAccountValidateDialog();
        } else if (v.getId() == R.id.btn_cancel_account_destroy) {
            mPresenter.cancelDestroy();
        }
    }

    private void showAccountValidateDialog() {
        AccountValidateDialog accountValidateDialog = AccountValidateDialog.newInstance();
        // A correct password closes the dialog and submits the current mDestroyReason. A wrong
        // password or failed request leaves the dialog open with a toast, so the user can retry.
        accountValidateDialog.setCancelListener(dialog -> dialog.dismiss())
                .setValidateResultListener((dialog, isValid) -> {
                    if (isValid) {
                        dialog.dismiss();
                        mPresenter.applyDestroy(mDestroyReason);
                    } else {
                        showToast(getString(R.string.label_destroy_account_password_error));
                    }
                })
                .show(getSupportFragmentManager(), "account_validate_dialog");

    }

    /**
     * The agreement text from the status response is passed as the content extra to
     * WebViewDataActivity, with the agreement title as its title.
     */
    private void launchAgreement() {
        String content = mAccountDestroyInfo.getAgreement();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("title", getString(R.string.account_destroy_agreement));
        Intent intent = new Intent(this, WebViewDataActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void applyDestroySuccess(boolean status) {
        if (status) {
            initViewByApplyStatus(true);
        } else {
            showToast("申请注销帐号失败，请重试！");
        }
    }

    /**
     * A successful cancellation resets the screen fully to step one. Without the explicit
     * showNextStep and selectedStep1 calls, the form would reappear on the reason step it was left
     * on.
     */
    @Override
    public void cancelDestroySuccess(boolean status) {
        if (status) {
            initViewByApplyStatus(false);
            showNextStep(false);
            getBinding().stepIndicator.selectedStep1();
        } else {
            showToast("撤销帐号注销失败，请重试！");
        }
    }

    @Override
    public void initAccountDestroyView(AccountDestroyInfo accountDestroyInfo) {
        mAccountDestroyInfo = accountDestroyInfo;
        initViewByApplyStatus(mAccountDestroyInfo.isApplied());
    }
}
