/*
 * Lets the user type an eight-character redeem code, submit it through RedeemCodePresenter, and
 * then see the redeemed course or an error toast. Input is checked locally against a
 * letters-and-digits pattern before any request is made. The apply button and the keyboard Done
 * action both lead to the same check and presenter call. A text watcher keeps the clear icon, the
 * button opacity and early error feedback in step with the field, and a successful result opens a
 * dialog that can jump to the course.
 */
package com.weldemex.zhixiang.core.ui.plugin.code;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.EventUtilsEx;
import com.weldemex.zhixiang.commonlib.utils.RegexUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.plugin.ProductResult;
import com.weldemex.zhixiang.core.databinding.ActivityRedeemCodeBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.course.CourseProjectActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class RedeemCodeActivity extends BaseActivity<ActivityRedeemCodeBinding, RedeemCodePresenter>
        implements RedeemCodeContract.View {

    /**
     * Length the early check in onTextChanged waits for; it has to agree with the {8} in the
     * pattern used by isRedeemCodeMatch.
     */
    public final static int CODE_LENGTH = 8;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, RedeemCodeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected RedeemCodePresenter createPresenter() {
        return new RedeemCodePresenter(this);
    }

    @Override
    protected void initView() {
        initToolBar(getResources().getString(R.string.my_coupons));
        getBinding().tvApply.setOnClickListener(v -> {
            if (EventUtilsEx.isFastClick(v, 2000)) {
                return;
            }
            if (isRedeemCodeMatch(getBinding().etCode.getText().toString())) {
                mPresenter.applyRedeemCode(getBinding().etCode.getText().toString().trim());
            } else {
                showCodeError(getString(R.string.label_code_validate_error));
            }
        });

        // throttleFirst passes the first editor action in each two-second window and drops the
        // rest, so repeated Done presses within two seconds send one request.
        RxTextView.editorActions(getBinding().etCode)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Other IME actions such as Next or Go are ignored; only Done submits.
                        if (integer == EditorInfo.IME_ACTION_DONE) {
                            if (isRedeemCodeMatch(getBinding().etCode.getText().toString())) {
                                mPresenter.applyRedeemCode(getBinding().etCode.getText().toString().trim());
                            } else {
                                showCodeError(getString(R.string.label_code_validate_error));
                            }
                        }
                    }
                });

        getBinding().ivClearCode.setOnClickListener(v -> getBinding().etCode.setText(""));

        getBinding().etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field hides the clear icon and dims the apply button to 20% opacity;
                // setAlpha does not disable the button, so the click handler's pattern check is
                // what rejects an empty code.
                if (s.length() > 0) {
                    getBinding().ivClearCode.setVisibility(View.VISIBLE);
                    getBinding().tvApply.setAlpha(1);
                } else {
                    getBinding().ivClearCode.setVisibility(View.GONE);
                    getBinding().tvApply.setAlpha((float) 0.2);
                }
                // Every edit first hides the error label and restores the normal text color, so
                // error styling from earlier input is cleared as soon as the user types.
                getBinding().tvCodeError.setVisibility(View.GONE);
                getBinding().etCode.setTextColor(getResources().getColor(R.color.primary_font_color));
                // Early feedback starts only when the length is exactly eight: "ab12" stays quiet,
                // while "ab12-345" (eight characters with a hyphen) fails the pattern and shows a
                // toast.
                if (s.length() == CODE_LENGTH && !isRedeemCodeMatch(s.toString())) {
                    showCodeError(getString(R.string.label_code_validate_error1));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * A null or empty list shows nothing; otherwise only the first product is used, both for the
     * title in the success message and for the confirm action.
     */
    @Override
    public void showResult(List<ProductResult.Product> result) {
        if (result != null && result.size() > 0) {
            getBinding().tvCodeError.setVisibility(View.GONE);

            ESAlertDialog.newInstance(
                    null,
                    String.format("兑换成功\n恭喜您获得《%s》课程", result.get(0).getCourse().displayedTitle),
                    "去学习",
                    null
            )
                    .setConfirmListener(dialog -> {
                        ProductResult.Product productData = result.get(0);
                        // Only a course target opens CourseProjectActivity, but the sticky event,
                        // the dismissal and finish run for any target type.
                        if ("course".equals(productData.getTargetType())) {
                            CourseProjectActivity.launch(RedeemCodeActivity.this, productData.getTargetId(), 0);
                        }
                        EventBus.getDefault().postSticky(new MessageEvent<>(32));
                        dialog.dismiss();
                        finish();
                    })
                    .show(getSupportFragmentManager(), "code");
        }
    }

    @Override
    public void showCodeError(String error) {
        ToastUtils.showLong(error);
    }

    /**
     * Accepts exactly eight ASCII letters or digits with nothing before or after, so "Ab3dE6g8"
     * passes while " Ab3dE6g8" and "Ab3dE6g" fail; the result is true when getMatches returns at
     * least one match.
     */
    public boolean isRedeemCodeMatch(String redeemCode) {
        return RegexUtils.getMatches("^[a-z0-9A-Z]{8}$", redeemCode).size() > 0;
    }
}
