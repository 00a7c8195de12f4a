/*
 * Captures a handwritten signature on a pad and returns it to the activity that started it as a
 * Base64 PNG string. launch() starts the screen for a result from whatever activity is on top.
 * initView() wires up the pad and the clear button. It also wires the submit button, which shrinks
 * and turns the drawing before encoding it under the "base64" extra.
 */
package com.weldemex.zhixiang.core.ui.plugin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Base64;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.ActivitySignatureBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.util.i18n.I18NHelper;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

public class SignatureActivity extends BaseActivity<ActivitySignatureBinding, IBasePresenter> {

    /** The request code launch() asks the result under, in the top activity's onActivityResult. */
    public static final int REQUEST_SIGNATURE = 1;

    /**
     * 跳转手写签名页面
     */
    public static void launch() {
        Activity activity = ActivityUtils.getTopActivity();
        activity.startActivityForResult(new Intent(activity, SignatureActivity.class), REQUEST_SIGNATURE);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar(StringUtils.getString(R.string.contract_hand_write), true);
        // Locale.equals needs both language and country to match, so only zh_CN gets the Chinese
        // drawables; every other locale, other Chinese regions included, falls to the _en set.
        if (I18NHelper.getCurrentAppLocale().equals(Locale.SIMPLIFIED_CHINESE)) {
            getBinding().ivSignatureWarning.setImageResource(R.drawable.ic_signature_warning);
            getBinding().ivSignRange.setImageResource(R.drawable.bg_scope_of_signature);
        } else {
            getBinding().ivSignatureWarning.setImageResource(R.drawable.ic_signature_warning_en);
            getBinding().ivSignRange.setImageResource(R.drawable.bg_scope_of_signature_en);
        }
        setToolbarDivider(true);
        // The three callbacks are left empty; the pad's state is read directly through isEmpty()
        // when submit is tapped.
        getBinding().signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                //Event triggered when the pad is touched
            }

            @Override
            public void onSigned() {
                //Event triggered when the pad is signed
            }

            @Override
            public void onClear() {
                //Event triggered when the pad is cleared
            }
        });
        getBinding().tvSubmit.setOnClickListener(view -> {
            // A blank pad gets a toast and the activity stays open with no result set.
            if (getBinding().signaturePad.isEmpty()){
                ToastUtils.showShort(R.string.you_dont_sign_yet);
                return;
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Bitmap signatureBitmap = getBinding().signaturePad.getTransparentSignatureBitmap();
            // The drawing is scaled to 30% and turned a quarter turn counter-clockwise, so a
            // 1000x600 bitmap comes out as 180x300.
            signatureBitmap = rotateBitmap(signatureBitmap, -90);
            // PNG is lossless, so the quality value 100 does not change the output, and the
            // transparent background is kept.
            signatureBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] photoBytes = baos.toByteArray();
            //Base64.NO_WRAP: the encoded signature image contains no line-break characters
            String encodedImage = Base64.encodeToString(photoBytes, Base64.NO_WRAP);
            Intent intent = new Intent();
            intent.putExtra("base64", encodedImage);
            // The caller reads the encoded string from the "base64" extra when the result code is
            // RESULT_OK.
            setResult(RESULT_OK, intent);
            finish();
        });
        getBinding().tvClear.setOnClickListener(view -> getBinding().signaturePad.clear());

    }

    /**
     * Besides rotating, the matrix first scales by 0.3 on both axes, since postRotate appends the
     * rotation after the scale; createBitmap sizes the output to the transformed bounds and
     * filter=true smooths the downscale.
     */
    private Bitmap rotateBitmap(Bitmap source, float degrees) {
        Matrix matrix = new Matrix();
        matrix.setScale(0.3f, 0.3f);
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
