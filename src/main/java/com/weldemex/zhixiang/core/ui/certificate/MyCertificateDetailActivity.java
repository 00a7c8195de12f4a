/*
 * Shows one certificate record on screen. toActivity puts the record id in the intent,
 * createPresenter reads it back and gives it to the presenter, and loadData starts the presenter's
 * fetch, which calls showData with the result. showData fills three included layouts from the
 * detail and the stored user: personal info, certificate info with an expiry and status badge, and
 * the certificate image. The image is fetched separately as a bitmap and scaled to the image
 * view's width, and the save button becomes visible once it is shown. Saving first requests
 * storage permission and keeps that subscription so onDestroy can dispose it.
 */
package com.weldemex.zhixiang.core.ui.certificate;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.certificate.CertificateRecord;
import com.weldemex.zhixiang.core.bean.certificate.CertificateRecordDetail;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.databinding.ActivityMyCertificateDetailBinding;
import com.weldemex.zhixiang.core.databinding.IncludeMyCertificateInfoBinding;
import com.weldemex.zhixiang.core.databinding.IncludeMyCertificateMyInfoBinding;
import com.weldemex.zhixiang.core.databinding.IncludeMyCertificateShowBinding;
import com.weldemex.zhixiang.core.databinding.WidgetStoragePermissionNotificationBinding;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.util.ActivityUIUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

public class MyCertificateDetailActivity extends BaseActivity<ActivityMyCertificateDetailBinding,
        MyCertificateDetailPresenter> implements MyCertificateDetailContract.View {

    /**
     * Extra key shared by toActivity, which writes the id, and createPresenter, which reads it, so
     * both sides must use this constant.
     */
    public static final String KEY_TARGET_ID = "targetId";

    /**
     * These three bindings are created in initView and used by showData and the image callbacks,
     * so they must be bound before any data arrives.
     */
    private IncludeMyCertificateMyInfoBinding mIncludeMyCertificateMyInfoBinding;
    private IncludeMyCertificateInfoBinding mIncludeMyCertificateInfoBinding;
    private IncludeMyCertificateShowBinding mIncludeMyCertificateShowBinding;
    /**
     * Holds only the latest permission request; each tap on save overwrites it, so onDestroy
     * disposes just the most recent subscription.
     */
    private Disposable mDisposable;

    private int mTargetId;
    /**
     * Kept so that showCertificateImg can read the image URL again when the user taps to retry a
     * failed load.
     */
    private CertificateRecordDetail mCertificateRecordDetail;

    public static void toActivity(Context context, int targetId) {
        Intent intent = new Intent(context, MyCertificateDetailActivity.class);
        intent.putExtra(KEY_TARGET_ID, targetId);
        context.startActivity(intent);
    }

    @Override
    protected MyCertificateDetailPresenter createPresenter() {
        // The id is read here rather than in initView because the presenter needs it at
        // construction; a launch without the extra yields 0, which is passed on unchanged.
        mTargetId = getIntent().getIntExtra(KEY_TARGET_ID, 0);
        return new MyCertificateDetailPresenter(this, mTargetId);
    }

    @Override
    protected void initView() {
        // All three bindings bind against the same activity root, so each one finds its views by
        // id within the single inflated hierarchy.
        mIncludeMyCertificateMyInfoBinding = IncludeMyCertificateMyInfoBinding.bind(getBinding().getRoot());
        mIncludeMyCertificateInfoBinding = IncludeMyCertificateInfoBinding.bind(getBinding().getRoot());
        mIncludeMyCertificateShowBinding = IncludeMyCertificateShowBinding.bind(getBinding().getRoot());
        initToolBar("");
        // The save button is made visible in onResourceReady, so saving acts on a displayed
        // bitmap.
        getBinding().tvSave.setOnClickListener(v -> onViewClicked());
    }

    @Override
    protected void loadData() {
        // Starts the detail request; the result comes back through showData.
        mPresenter.subscribe();
    }

    public void onViewClicked() {
        // A notice view is attached to the screen while the permission request runs and is set to
        // GONE in the callback, whether permission was granted or denied.
        WidgetStoragePermissionNotificationBinding binding = WidgetStoragePermissionNotificationBinding.inflate(LayoutInflater.from(this));
        ActivityUIUtils.attachAndFill(binding.getRoot());
        mDisposable = new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(isSucceed -> {
                    binding.getRoot().setVisibility(View.GONE);
                    if (isSucceed) {
                        // Saves whatever drawable the image view currently holds, which is the
                        // scaled bitmap from onResourceReady rather than the downloaded original,
                        // as a JPEG in the album.
                        ImageUtils.save2Album(ImageUtils.drawable2Bitmap(mIncludeMyCertificateShowBinding.ivCertificate.getDrawable()), Bitmap.CompressFormat.JPEG);
                        showToast(getString(R.string.label_save_certificate_success));
                    } else {
                        showToast(getString(R.string.label_certificate_permission));
                    }
                });
    }

    @Override
    public void showData(CertificateRecordDetail certificateRecordDetail) {
        mCertificateRecordDetail = certificateRecordDetail;
        // Replaces the empty toolbar title set in initView with the certificate's name.
        setTitle(mCertificateRecordDetail.getCertificate().getName());
        // The avatar and nickname come from the locally stored user, while the real name shown
        // next to them comes from the fetched record.
        User user = ApiTokenUtils.getUserInfo();
        Glide.with(this).load(user.getAvatar()).apply(Constants.IMAGE_AVATAR_OPTION).into(mIncludeMyCertificateMyInfoBinding.ivHead);
        mIncludeMyCertificateMyInfoBinding.tvName.setText(String.format(getString(R.string.label_certificate_user_name),
                certificateRecordDetail.getTruename()));
        mIncludeMyCertificateMyInfoBinding.tvUserName.setText(String.format(getString(R.string.label_certificate_user_nick_name), user.nickname));

        mIncludeMyCertificateInfoBinding.tvCertificateInfoName.setText(String.format(getString(R.string.label_certificate_name), certificateRecordDetail.getCertificate().getName()));
        mIncludeMyCertificateInfoBinding.tvCertificateInfoNo.setText(String.format(getString(R.string.label_certificate_no), certificateRecordDetail.getCertificateCode()));
        mIncludeMyCertificateInfoBinding.tvCertificateInfoCollectTime.setText(String.format(getString(R.string.label_certificate_publish_date), certificateRecordDetail.formatIssueTime()));
        // Sets the expiry text and colour, and through setStatusView the status badge.
        setExpireTimeView(certificateRecordDetail);
        Glide.with(this).load(certificateRecordDetail.getQrcodeUrl()).into(mIncludeMyCertificateInfoBinding.ivCertificateInfoQr);
        // The certificate image loads last and independently, so the text fields show even if the
        // image fails.
        showCertificateImg();
    }

    private void showCertificateImg() {
        // Both caches are skipped, so every call, including a retry, downloads the image again;
        // loading into a SimpleTarget yields a Bitmap that can be rescaled before display.
        Glide.with(this).asBitmap().apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).load(mCertificateRecordDetail.getImgUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                mIncludeMyCertificateShowBinding.tvCertificateLoadStatus.setText(R.string.label_certificate_loda_data);
                mIncludeMyCertificateShowBinding.tvCertificateLoadStatus.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                mIncludeMyCertificateShowBinding.tvCertificateLoadStatus.setVisibility(View.GONE);
                // scale the certificate to the width of the image view
                float scale = (float) mIncludeMyCertificateShowBinding.ivCertificate.getWidth() / resource.getWidth();
                // The same factor is applied on both axes to keep the aspect ratio: with a 1080 px
                // wide view and a 2160×3000 bitmap, scale is 0.5 and the result is 1080×1500.
                Bitmap scaleBitmap = com.weldemex.zhixiang.commonlib.utils.ImageUtils.scale(resource, scale, scale);
                mIncludeMyCertificateShowBinding.ivCertificate.setImageBitmap(scaleBitmap);
                getBinding().tvSave.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                mIncludeMyCertificateShowBinding.tvCertificateLoadStatus.setText(R.string.label_load_error_try_again);
                mIncludeMyCertificateShowBinding.tvCertificateLoadStatus.setVisibility(View.VISIBLE);
                // The status text doubles as a retry button; tapping it reruns showCertificateImg,
                // whose onLoadStarted switches the text back to the loading message.
                mIncludeMyCertificateShowBinding.tvCertificateLoadStatus.setOnClickListener(v -> showCertificateImg());
            }
        });
    }

    /**
     * Expiry text is green for a valid record, red for an expired one and grey for any other
     * status; the badge is then set from the same status.
     */
    private void setExpireTimeView(CertificateRecordDetail certificateRecordDetail) {
        mIncludeMyCertificateInfoBinding.tvCertificateInfoEffectiveTime.setText(certificateRecordDetail.formatExpiryTime());
        if (certificateRecordDetail.getStatus() == CertificateRecord.Status.valid) {
            mIncludeMyCertificateInfoBinding.tvCertificateInfoEffectiveTime.setTextColor(ColorUtils.getColor(R.color.font_43C794));
        } else if (certificateRecordDetail.getStatus() == CertificateRecord.Status.expired) {
            mIncludeMyCertificateInfoBinding.tvCertificateInfoEffectiveTime.setTextColor(ColorUtils.getColor(R.color.font_FF2B2B));
        } else {
            mIncludeMyCertificateInfoBinding.tvCertificateInfoEffectiveTime.setTextColor(ColorUtils.getColor(R.color.font_666666));
        }
        setStatusView(certificateRecordDetail);
    }

    private void setStatusView(CertificateRecordDetail certificateRecordDetail) {
        if (certificateRecordDetail.getStatus() == CertificateRecord.Status.valid) {
            // A valid record whose raw expiry time is the string "0" gets no badge; every other
            // valid record shows the valid badge.
            if ("0".equals(certificateRecordDetail.getExpiryTime())) {
                mIncludeMyCertificateInfoBinding.tvCertificateInfoStatus.setVisibility(View.GONE);
            } else {
                mIncludeMyCertificateInfoBinding.tvCertificateInfoStatus.setVisibility(View.VISIBLE);
                mIncludeMyCertificateInfoBinding.tvCertificateInfoStatus.setText(R.string.label_certificate_valid);
                mIncludeMyCertificateInfoBinding.tvCertificateInfoStatus.setBackgroundColor(ColorUtils.getColor(R.color.font_CCFFDC));
                mIncludeMyCertificateInfoBinding.tvCertificateInfoStatus.setTextColor(ColorUtils.getColor(R.color.status_success_dart));
            }
        } else if (certificateRecordDetail.getStatus() == CertificateRecord.Status.expired) {
            mIncludeMyCertificateInfoBinding.tvCertificateInfoStatus.setVisibility(View.VISIBLE);
            mIncludeMyCertificateInfoBinding.tvCertificateInfoStatus.setBackgroundColor(ColorUtils.getColor(R.color.font_FFD6CC));
            mIncludeMyCertificateInfoBinding.tvCertificateInfoStatus.setTextColor(ColorUtils.getColor(R.color.font_FF2B2B));
            mIncludeMyCertificateInfoBinding.tvCertificateInfoStatus.setText(R.string.label_certificate_expired);
        } else {
            // Statuses other than valid or expired hide the badge entirely.
            mIncludeMyCertificateInfoBinding.tvCertificateInfoStatus.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when save was never tapped, so disposal only happens if a permission request was
        // made.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
