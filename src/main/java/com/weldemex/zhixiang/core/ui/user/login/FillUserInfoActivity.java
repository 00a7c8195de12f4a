/*
 * Builds a profile form at run time from field definitions the presenter fetches, one widget per
 * field picked by type, and turns the submit button on only when every field in mUserFieldList has
 * a non-empty value. Each widget gets the shared checkAllFinishCallback, which rescans the whole
 * list on every change. The mobile widget drives the SMS flow: a first request without a captcha
 * token, a captcha dialog if the presenter reports a captcha error, then a retry with the dialog's
 * token; setSMS stores the returned smsToken and starts the countdown. Back press offers logout
 * instead of leaving, and logoutSuccess clears user state and opens the login screen.
 */
package com.weldemex.zhixiang.core.ui.user.login;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.user.FillUserInfo;
import com.weldemex.zhixiang.core.databinding.ActivityFillUserInfoBinding;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.user.captcha.widget.dialog.CaptchaValidateDialog;
import com.weldemex.zhixiang.core.ui.widget.FieldDateLinearlayout;
import com.weldemex.zhixiang.core.ui.widget.FieldMobileLinearlayout;
import com.weldemex.zhixiang.core.ui.widget.FieldSelectLinearlayout;
import com.weldemex.zhixiang.core.ui.widget.FieldTextLinearlayout;
import com.weldemex.zhixiang.core.ui.widget.FieldVarcharLinearlayout;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.common.NormalCallback;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;

public class FillUserInfoActivity extends BaseActivity<ActivityFillUserInfoBinding, FillUserInfoContract.Presenter> implements FillUserInfoContract.View {

    /**
     * Assigned in loadFillUserInfo and null before it; the completion callback scans these same
     * UserField objects and the submit click hands them to the presenter.
     */
    private List<FillUserInfo.UserField> mUserFieldList;
    /**
     * Created on the first captcha error and reused after that.
     */
    private CaptchaValidateDialog captchaValidateDialog;
    /**
     * Set only when a field has key "mobile" and type "varchar", so it can stay null; setSMS, the
     * captcha dismiss listener and onDestroy all use it.
     */
    private FieldMobileLinearlayout mobileFieldView;
    private ESAlertDialog esAlertDialog;
    /**
     * Assigned in initView; loadFillUserInfo passes it to every widget, so it must exist before
     * any field view is built.
     */
    private NormalCallback<FillUserInfo.UserField> checkAllFinishCallback;

    public interface onTextFieldListener{
        boolean isFinished();
    }


    public static void launch() {
        ActivityUtils.startActivity(FillUserInfoActivity.class);
    }


    @Override
    protected FillUserInfoContract.Presenter createPresenter() {
        return new FillUserInfoPresenter(this);
    }


    @Override
    protected void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init();
    }


    @Override
    protected void initView() {
        initToolBar("填写个人资料", true, ColorUtils.getColor(R.color.white));
        setToolbarDivider(false);

        getBinding().tvSubmit.setOnClickListener(view -> {
            // Submission goes ahead only in the enabled state that the completion callback last
            // set.
            if (getBinding().tvSubmit.isEnabled()) {
                mPresenter.postFileUserInfo(mUserFieldList);
            }
        });

        // A 50dp radius converted to pixels once and shared by both button backgrounds.
        int cornerRadius = ConvertUtils.dp2px(50);

        checkAllFinishCallback = new NormalCallback<FillUserInfo.UserField>() {
            @Override
            public void success(FillUserInfo.UserField userField) {
                // Starts true only for a non-empty list, so an empty field list keeps the button
                // off. With three fields and a blank email, the scan hits the email, sets false
                // and stops. The userField argument is ignored; every change rechecks all fields.
                boolean isFinished = !mUserFieldList.isEmpty();
                for (FillUserInfo.UserField field : mUserFieldList) {
                    if (StringUtils.isEmpty(field.getValue())) {
                        isFinished = false;
                        break;
                    }
                }

                // Complete: green fill, white text, enabled. Otherwise grey fill, grey text,
                // disabled.
                if (isFinished) {
                    // 设置自定义选择器
                    Drawable selector = new DrawableCreator.Builder()
                            .setCornersRadius(cornerRadius)
                            .setSolidColor(ColorUtils.getColor(R.color.bg_3DCD7F))
                            .build();

                    getBinding().tvSubmit.setBackground(selector);
                    getBinding().tvSubmit.setTextColor(ColorUtils.getColor(R.color.white));
                    getBinding().tvSubmit.setEnabled(true);
                } else {
                    // 设置自定义选择器
                    Drawable selector = new DrawableCreator.Builder()
                            .setCornersRadius(cornerRadius)
                            .setSolidColor(ColorUtils.getColor(R.color.bg_F2F3F5))
                            .build();


                    getBinding().tvSubmit.setBackground(selector);
                    getBinding().tvSubmit.setTextColor(ColorUtils.getColor(R.color.bg_B0B0B0));
                    getBinding().tvSubmit.setEnabled(false);
                }
            }
        };
    }


    @Override
    protected void loadData() {
        // The presenter answers through loadFillUserInfo, which builds the form.
        mPresenter.getFillUserInfo();
    }


    @Override
    protected int getStatusColor() {
        return R.color.transparent;
    }


    @Override
    public void loadFillUserInfo(List<FillUserInfo.UserField> userFields) {
        mUserFieldList = userFields;

        for (FillUserInfo.UserField userField : userFields) {
            // This check comes before the type branches, so a mobile varchar field never reaches
            // the generic varchar widget. A "mobile" key with any other type falls through to the
            // type-based branches.
            if (StringUtils.equals("mobile", userField.getKey()) && StringUtils.equals("varchar", userField.getType())) {

                mobileFieldView = new FieldMobileLinearlayout(this);
                // The send-code click first asks for an SMS with an empty captcha token; a captcha
                // error code brings up showValidateDialog, which retries with a real token.
                mobileFieldView.initValue(userField,
                        view -> mPresenter.requestSMS(mobileFieldView.getMobileValue(), ""),
                        checkAllFinishCallback);

                getBinding().llFillForm.addView(mobileFieldView);

            } else if (StringUtils.equals("text", userField.getType())) {

                FieldTextLinearlayout fieldTextLinearlayout = new FieldTextLinearlayout(this);
                fieldTextLinearlayout.initValue(userField, checkAllFinishCallback);

                getBinding().llFillForm.addView(fieldTextLinearlayout);

            } else if (StringUtils.equals("select", userField.getType())) {

                FieldSelectLinearlayout fieldSelectLinearlayout = new FieldSelectLinearlayout(this);
                fieldSelectLinearlayout.initValue(userField, checkAllFinishCallback);

                getBinding().llFillForm.addView(fieldSelectLinearlayout);

            } else if (StringUtils.equals("date", userField.getType())) {

                FieldDateLinearlayout view = new FieldDateLinearlayout(this);
                view.initValue(userField, checkAllFinishCallback);

                getBinding().llFillForm.addView(view);

            } else {

                // Any type other than text, select or date ends up here, including varchar and
                // unknown types; getErrorText gives an empty message for keys without one.
                FieldVarcharLinearlayout fieldVarcharLinearlayout = new FieldVarcharLinearlayout(this);
                fieldVarcharLinearlayout.initValue(userField, getErrorText(userField.getKey()), checkAllFinishCallback);

                getBinding().llFillForm.addView(fieldVarcharLinearlayout);
            }
        }
    }


    @Override
    public void showValidateDialog() {
        if (captchaValidateDialog == null) {
            captchaValidateDialog = CaptchaValidateDialog.newInstance("sms_login");
            // On dismiss the dialog's token is used to repeat the SMS request for the current
            // mobile value.
            captchaValidateDialog.setDismissListener(token -> mPresenter.requestSMS(mobileFieldView.getMobileValue(), token));
        }

        // Guards against showing the same fragment twice when several captcha errors arrive.
        if (!captchaValidateDialog.isAdded()) {
            captchaValidateDialog.show(getSupportFragmentManager(), "CaptchaValidateDialog");
        }
    }


    @Override
    public void setSMS(JsonObject object) {
        // A response without smsToken is ignored silently: no toast and no countdown.
        if (object != null && object.has("smsToken")) {
            String smsToken = object.get("smsToken").getAsString();

            mobileFieldView.setSmsToken(smsToken);

            ToastUtils.showShort(getString(R.string.sms_send_success));

            mobileFieldView.startTick();
        }
    }


    /**
     * @apiNote back键 弹出确认框，确认后退出登录
     */
    @Override
    public void onBackPressed() {
        // super is never called, so back cannot leave this screen; only confirming the dialog logs
        // out, and cancel just dismisses it.
        if (esAlertDialog == null) {
            esAlertDialog = ESAlertDialog
                    .newInstance("提醒",
                            "退出填写后将返回到登录页，您可切换账号重新登录",
                            "退出",
                            "取消")
                    .setConfirmListener(fragment -> mPresenter.logout())
                    .setCancelListener(DialogFragment::dismiss);
        }

        if (!esAlertDialog.isAdded()) {
            esAlertDialog.show(getSupportFragmentManager());
        }
    }


    @Override
    public void logoutSuccess(Boolean aBoolean) {
        // Clears local login state for the current user before opening the login screen and
        // closing this one.
        UserHelper.executeLogoutAction(ApiTokenUtils.getUserInfo());

        LoginActivity.startLogin(this);
        finish();
    }


    @Override
    protected void onDestroy() {
        // Null when the form has no mobile varchar field; otherwise the countdown is cancelled
        // before the activity is torn down.
        if (mobileFieldView!=null){
            mobileFieldView.cancelTick();
        }

        super.onDestroy();
    }


    /**
     * Maps the keys email, mobile, qq and idcard to a validation message for the varchar widget;
     * every other key gets an empty string.
     */
    private String getErrorText(String fieldKey) {
        if (StringUtils.equals(fieldKey, "email")) {
            return "邮箱格式错误";
        } else if (StringUtils.equals(fieldKey, "mobile")) {
            return "手机号格式错误";
        } else if (StringUtils.equals(fieldKey, "qq")) {
            return "QQ号不能小于5位";
        } else if (StringUtils.equals(fieldKey, "idcard")) {
            return "身份证格式不正确";
        }

        return "";
    }

}
