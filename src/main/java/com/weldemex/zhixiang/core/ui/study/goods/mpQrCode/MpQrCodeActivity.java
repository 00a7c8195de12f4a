/*
 * Shows a QR code passed in through launch, with its title, content text and image, and lets a
 * long press save the image. launch puts the MpQrCode into the Intent under EXTRA_QR_CODE, and
 * init reads it back with getSerializableExtra. When no code arrives, the screen keeps only its
 * toolbar and no save action is wired.
 */
package com.weldemex.zhixiang.core.ui.study.goods.mpQrCode;

import android.content.Context;
import android.content.Intent;

import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.goods.MpQrCode;
import com.weldemex.zhixiang.core.databinding.ActivityMpQrCodeBinding;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.SaveImageDialog;
import com.weldemex.zhixiang.core.util.FileUtils;

public class MpQrCodeActivity extends BaseActivity<ActivityMpQrCodeBinding, IBasePresenter> {

    private static String EXTRA_QR_CODE = "mp_qr_code";

    private MpQrCode mMpQrCode;
    private SaveImageDialog mSaveImageDialog;

    public static void launch(Context context, MpQrCode mp) {
        Intent intent = new Intent(context, MpQrCodeActivity.class);
        intent.putExtra(EXTRA_QR_CODE, mp);
        context.startActivity(intent);
    }

    @Override
    protected void loadData() {
        init();
    }

    private void init() {
        initToolBar(getString(R.string.mp_qr_code_tips));
        if (getIntent().getExtras() != null) {
            mMpQrCode = (MpQrCode) getIntent().getSerializableExtra(EXTRA_QR_CODE);
        }

        if (mMpQrCode != null) {
            getBinding().tvTitle.setText(mMpQrCode.getTitle());
            getBinding().tvContent.setText(mMpQrCode.getContent());
            GlideApp.with(MpQrCodeActivity.this)
                    .load(mMpQrCode.getImageUrl())
                    .apply(Constants.IMAGE_QR_CODE_OPTION)
                    .into(getBinding().ivQrCode);
            // The save dialog is set up only after mMpQrCode is known to be non-null, because its
            // confirm action reads the image URL.
            initSaveDialog();
        }
    }

    private void initSaveDialog() {
        mSaveImageDialog = new SaveImageDialog(this);
        mSaveImageDialog.init((view, dialog) -> {
            mSaveImageDialog.dismiss();
            // The dialog is dismissed before saving starts; the image is fetched again from its
            // URL rather than taken from the ImageView.
            FileUtils.saveImage2Picture(mContext, mMpQrCode.getImageUrl());
        });
        // Returning true consumes the long press, so no further click handling runs.
        getBinding().ivQrCode.setOnLongClickListener(view -> {
            mSaveImageDialog.show();
            return true;
        });
    }
}
