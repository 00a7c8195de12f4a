/*
 * Collects the details a contract template asks for, and a hand-drawn signature, then submits them
 * for signing. On start it reads a contract id and a goods key from the launch intent and asks the
 * presenter for the template. When the template arrives, its HTML is rendered in a WebView and
 * only the inputs named in its sign fields are shown, with any defaults filled in. Each edit, and
 * each return from the signature screen, re-runs checkInput, which enables submit only when every
 * required field passes. Submit re-checks for blanks and sends all values to the presenter; on
 * success the screen returns RESULT_OK with the flag under "sign_result" and closes.
 */
package com.weldemex.zhixiang.core.ui.study.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.ContractTemplate;
import com.weldemex.zhixiang.core.databinding.ActivityContractSignBinding;
import com.weldemex.zhixiang.core.ui.app.webview.WebViewDataActivity;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.plugin.SignatureActivity;
import com.noober.background.drawable.DrawableCreator;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

public class ContractSignActivity extends BaseActivity<ActivityContractSignBinding, ContractSignContract.Presenter>
        implements ContractSignContract.View {

    /**
     * Intent extra keys, written by launchForResult and looked up again in initView.
     */
    private static final String CONTRACT_ID = "contract_id";
    private static final String CONTRACT_GOODS_KEY = "contract_goods_key";

    private String mContractId;
    private String mGoodsKey;
    private ContractTemplate mContractTemplate;
    /**
     * Base64 signature image returned by SignatureActivity; null until a signature comes back,
     * replaced by each new one, and sent as handSignature on submit.
     */
    private String mCurrentBase64;

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires. Both the hand-write row and the redo row launch through it.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A canceled or data-less result keeps the previous signature, but the submit
                // state is still refreshed at the end.
                if (result.getResultCode() == RESULT_OK) {
                    final Intent data = result.getData();
                    if (data != null) {
                        final String base64 = data.getStringExtra("base64");
                        mCurrentBase64 = base64;
                        // Swaps the empty-signature prompt for the drawn image and a redo option.
                        getBinding().llSignRedo.setVisibility(View.VISIBLE);
                        getBinding().ivBase64Signature.setVisibility(View.VISIBLE);
                        getBinding().ivSignIcon.setVisibility(View.GONE);
                        getBinding().tvHandSign.setVisibility(View.GONE);
                        // Turns the Base64 text back into image bytes, which BitmapFactory then
                        // decodes into the preview bitmap.
                        byte[] decode = Base64.decode(base64, Base64.NO_WRAP);
                        getBinding().ivBase64Signature.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length));
                    }
                }
                checkInput();
            });

    @Override
    protected ContractSignContract.Presenter createPresenter() {
        return new ContractSignPresenter(this);
    }

    /**
     * Uses the top activity as the intent's context, so callers only pass their launcher; that
     * launcher's callback receives the result set in signSuccess.
     */
    public static void launchForResult(ActivityResultLauncher<Intent> launcher, String contractId, String goodsKey) {
        final Activity activity = ActivityUtils.getTopActivity();
        final Intent intent = new Intent(activity, ContractSignActivity.class);
        intent.putExtra(CONTRACT_ID, contractId);
        intent.putExtra(CONTRACT_GOODS_KEY, goodsKey);
        launcher.launch(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Create and discard an X5 WebView before the layout is set up
        WebView webView = new WebView(this);
        webView.destroy();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar(StringUtils.getString(R.string.sign_contract), true);
        // Looked up by the same keys launchForResult stored.
        mContractId = getString(CONTRACT_ID);
        mGoodsKey = getString(CONTRACT_GOODS_KEY);

        // Both rows open the same screen; redo works only because a new result overwrites
        // mCurrentBase64.
        getBinding().llHandWrite.setOnClickListener(view -> launcher.launch(new Intent(this, SignatureActivity.class)));
        getBinding().llSignRedo.setOnClickListener(view -> launcher.launch(new Intent(this, SignatureActivity.class)));

        // Does nothing until the template has loaded; passes the raw content, not the
        // style-stripped HTML shown in the page.
        getBinding().llContractDetailClick.setOnClickListener(view -> {
            if (mContractTemplate != null) {
                WebViewDataActivity.launch(
                        mContractTemplate.getContent(),
                        StringUtils.getString(R.string.contract_detail),
                        1
                );
            }
        });

        // Each keystroke re-evaluates whether submit can be enabled.
        getBinding().etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInput();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        getBinding().etId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInput();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // On losing focus, shows the error text and error border if the text is not an
        // 18-character ID number; on gaining focus it clears them so the user is not flagged while
        // typing. This runs whether or not the template requires an ID.
        getBinding().etId.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                if (!RegexUtils.isIDCard18(getBinding().etId.getText().toString())) {
                    getBinding().tvIdError.setVisibility(View.VISIBLE);
                    getBinding().etId.setBackground(getErrorBackground());
                } else {
                    getBinding().tvIdError.setVisibility(View.GONE);
                    getBinding().etId.setBackground(getNormalBackground());
                }
            } else {
                getBinding().tvIdError.setVisibility(View.GONE);
                getBinding().etId.setBackground(getNormalBackground());
            }
        });

        getBinding().etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInput();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same focus-driven check as the ID field, using the simple mobile number pattern.
        getBinding().etPhone.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                if (!RegexUtils.isMobileSimple(getBinding().etPhone.getText().toString())) {
                    getBinding().tvPhoneError.setVisibility(View.VISIBLE);
                    getBinding().etPhone.setBackground(getErrorBackground());
                } else {
                    getBinding().tvPhoneError.setVisibility(View.GONE);
                    getBinding().etPhone.setBackground(getNormalBackground());
                }
            } else {
                getBinding().tvPhoneError.setVisibility(View.GONE);
                getBinding().etPhone.setBackground(getNormalBackground());
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Uses the id and goods key read in initView.
        mPresenter.getContractTemplate(mContractId, mGoodsKey);
    }

    @Override
    public void showContractTemplate(ContractTemplate contractTemplate) {
        // Kept for checkInput, checkEmptyInput and the contract detail click.
        mContractTemplate = contractTemplate;
        renderContractContent(getBinding().webview, contractTemplate);

        // Field names must match exactly and unknown names are ignored. Filling a default fires
        // the field's TextWatcher, so checkInput runs with the template already stored.
        if (contractTemplate.getSignFields() != null && !contractTemplate.getSignFields().isEmpty()) {
            for (ContractTemplate.SignFields fields : contractTemplate.getSignFields()) {
                if (StringUtils.equals(fields.getField(),"truename")) {
                    getBinding().etName.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(fields.getDefaultX())) {
                        getBinding().etName.setText(fields.getDefaultX());
                    }
                } else if (StringUtils.equals(fields.getField(),"IDNumber")) {
                    getBinding().llId.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(fields.getDefaultX())) {
                        getBinding().etId.setText(fields.getDefaultX());
                    }
                } else if (StringUtils.equals(fields.getField(), "phoneNumber")) {
                    getBinding().llPhone.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(fields.getDefaultX())) {
                        getBinding().etPhone.setText(fields.getDefaultX());
                    }
                } else if (StringUtils.equals(fields.getField(), "handSignature")) {
                    getBinding().rlHandWrite.setVisibility(View.VISIBLE);
                }
            }
        }

        // This class sets the submit listener only here, once a template exists. The 2000 ms
        // debounce stops a quick double tap from sending two sign requests, and the listener uses
        // this call's template for the code.
        getBinding().tvSubmit.setOnClickListener(new ClickUtils.OnDebouncingClickListener(2000) {
            @Override
            public void onDebouncingClick(View v) {
                // True means a required field is blank; checkEmptyInput has already shown the
                // toast.
                if (checkEmptyInput()) {
                    return;
                }
                // All three text values are sent even if their fields were hidden, and the
                // signature may be null when the template does not ask for one.
                mPresenter.signContract(
                        mContractId,
                        contractTemplate.getCode(),
                        mGoodsKey,
                        getBinding().etName.getText().toString(),
                        getBinding().etId.getText().toString(),
                        getBinding().etPhone.getText().toString(),
                        mCurrentBase64
                );
            }
        });
    }

    @Override
    public void signSuccess(boolean data) {
        Intent intent = new Intent();
        intent.putExtra("sign_result", data);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Checks only for blanks, not format, walking sign fields in template order and stopping at
     * the first blank one with a short toast for that field. Example: fields [truename,
     * phoneNumber] with an empty name toasts the name and returns true. A null field list returns
     * false.
     */
    private boolean checkEmptyInput() {
        List<ContractTemplate.SignFields> signFields = mContractTemplate.getSignFields();
        boolean isEmpty = false;
        if (signFields == null) {
            return isEmpty;
        }
        for (ContractTemplate.SignFields fields : signFields) {
            if (StringUtils.equals("truename", fields.getField())) {
                if (StringUtils.isEmpty(getBinding().etName.getText().toString())) {
                    isEmpty = true;
                    ToastUtils.showShort("姓名不能为空");
                    break;
                }
            }
            if (StringUtils.equals("IDNumber", fields.getField())) {
                if (StringUtils.isEmpty(getBinding().etId.getText().toString())) {
                    isEmpty = true;
                    ToastUtils.showShort("身份证号不能为空");
                    break;
                }
            }
            if (StringUtils.equals("phoneNumber", fields.getField())) {
                if (StringUtils.isEmpty(getBinding().etPhone.getText().toString())) {
                    isEmpty = true;
                    ToastUtils.showShort("手机号码不能为空");
                    break;
                }
            }
            if (StringUtils.equals("handSignature", fields.getField())) {
                if (StringUtils.isEmpty(mCurrentBase64)) {
                    isEmpty = true;
                    ToastUtils.showShort("手写签名不能为空");
                    break;
                }
            }
        }
        return isEmpty;
    }

    /**
     * Stricter than checkEmptyInput: the ID must pass isIDCard18 and the phone isMobileSimple.
     * With no template yet the button is left enabled, though it has no submit listener until
     * showContractTemplate.
     */
    private void checkInput() {
        boolean enable = true;
        if (mContractTemplate != null) {
            List<ContractTemplate.SignFields> signFields = mContractTemplate.getSignFields();
            // Example: fields [IDNumber] with a 17-digit ID sets enable to false, so the button is
            // disabled and drawn at 0.6 alpha.
            for (ContractTemplate.SignFields fields : signFields) {
                if (StringUtils.equals("truename", fields.getField())) {
                    if (StringUtils.isEmpty(getBinding().etName.getText().toString())) {
                        enable = false;
                        break;
                    }
                }
                if (StringUtils.equals("IDNumber", fields.getField())) {
                    if (!RegexUtils.isIDCard18(getBinding().etId.getText().toString())) {
                        enable = false;
                        break;
                    }
                }
                if (StringUtils.equals("phoneNumber", fields.getField())) {
                    if (!RegexUtils.isMobileSimple(getBinding().etPhone.getText().toString())) {
                        enable = false;
                        break;
                    }
                }
                if (StringUtils.equals("handSignature", fields.getField())) {
                    if (StringUtils.isEmpty(mCurrentBase64)) {
                        enable = false;
                        break;
                    }
                }
            }
        }
        getBinding().tvSubmit.setEnabled(enable);
        getBinding().tvSubmit.setAlpha(enable ? 1.0f : 0.6f);
    }

    private void renderContractContent(WebView webView, ContractTemplate contractTemplate) {
        // No base URL is given, and the page is decoded as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, removeStyleAttribute(contractTemplate.getContent()), "text/html", "utf-8", null);
    }

    /**
     * Same 6 dp corners and 1 dp stroke as the normal background, so switching between the two
     * changes only the border colour.
     */
    private Drawable getErrorBackground() {
        return new DrawableCreator.Builder()
                .setStrokeColor(ColorUtils.getColor(R.color.color_F53F3F))
                .setCornersRadius(ConvertUtils.dp2px(6))
                .setStrokeWidth(ConvertUtils.dp2px(1))
                .build();
    }

    private Drawable getNormalBackground() {
        return new DrawableCreator.Builder()
                .setStrokeColor(ColorUtils.getColor(R.color.color_DCDEE0))
                .setCornersRadius(ConvertUtils.dp2px(6))
                .setStrokeWidth(ConvertUtils.dp2px(1))
                .build();
    }

    /**
     * Replaces an opening body tag that has a quoted style attribute with a bare body tag,
     * dropping all of its attributes. Example: body class="a" style="margin:8px" becomes a plain
     * body tag. The match is case-sensitive, and a style value holding a quote character is not
     * matched.
     */
    public static String removeStyleAttribute(String html) {
        return html.replaceAll("<body\\s+[^>]*style=['\"][^'\"]*['\"][^>]*>", "<body>");
    }
}
