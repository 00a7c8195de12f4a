/*
 * Shows a chooser with album, camera and cancel entries for attaching a picture to a subjective
 * answer. The owning SubjectiveQuestionHolder arrives as extraData and is told to refresh its
 * parameters whenever this holder is shown or hidden. The camera path checks the camera
 * permission, releases the camera held by a live activity and then asks BaseLiveActivity to take a
 * photo. The album path handles the read-storage permission before asking BaseLiveActivity to open
 * the albums. Both requests pass a file name built from the current time.
 */
package com.gensee.glivesdk.holder.subjective;

import android.Manifest;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gensee.glivesdk.glive.BaseActivity;
import com.gensee.glivesdk.glive.live.BaseLiveActivity;
import com.gensee.glivesdk.glive.live.LiveAcitivity;
import com.gensee.glivesdk.glive.pad.PadReceiverActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.permission.PermissionUtils;
import com.gensee.glivesdk.permission.PermissionsHelper;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.glivesdk.view.RoundCornerButton;
import com.gensee.utils.GenseeLog;

public class SelectorPictureHolder extends BaseHolder {

    private RelativeLayout subjective_picture_item_ly;
    private BaseActivity baseActivity;
    private RelativeLayout subjective_photo_item_ly;
    private RoundCornerButton btnSubjectiveItemCancel;
    private SubjectiveQuestionHolder subjectiveQuestionHolder;

    public SelectorPictureHolder(View rootView, Object extraData) {
        super(rootView, extraData);
    }

    @Override
    protected void initComp(Object extraData) {
        // extraData must be a SubjectiveQuestionHolder; show dereferences it, so it must not be
        // null.
        subjectiveQuestionHolder = (SubjectiveQuestionHolder) extraData;
        // The hosting activity must be a BaseActivity, since the permission error dialogs are
        // shown through it.
        baseActivity = (BaseActivity) getActivity();
        subjective_picture_item_ly = (RelativeLayout) findViewById(R.id.subjective_picture_item_ly);
        subjective_photo_item_ly = (RelativeLayout) findViewById(R.id.subjective_photo_item_ly);
        btnSubjectiveItemCancel = (RoundCornerButton) findViewById(R.id.btnSubjectiveItemCancel);

        subjective_picture_item_ly.setOnClickListener(this);
        subjective_photo_item_ly.setOnClickListener(this);
        btnSubjectiveItemCancel.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.gl_btn_commit) {

        } else if (id == R.id.subjective_picture_item_ly) {
            subjectiveChooseAlbums();

        } else if (id == R.id.subjective_photo_item_ly) {// 拍照
            // All three permission checks are evaluated for this log line on every tap, whichever
            // branch follows.
            GenseeLog.i(TAG,"PermissionUtils.isOverMarshmallow()=["+PermissionUtils.isOverMarshmallow()+"],GenseeUtils.checkPackagePermission(baseActivity, \"android.permission.CAMERA\")=["
                    +GenseeUtils.checkPackagePermission(baseActivity, Manifest.permission.CAMERA)+"],PermissionUtils.isCameraPermissionDenied(baseActivity)=["+PermissionUtils.isCameraPermissionDenied(baseActivity)+"]");
            // Below Marshmallow, the install-time package permission is checked; from Marshmallow
            // on, the runtime denial check is used. Either failure shows a dialog and returns
            // without taking a photo.
            if (!PermissionUtils.isOverMarshmallow()) {
                if (!GenseeUtils.checkPackagePermission(baseActivity, Manifest.permission.CAMERA)) {
                    baseActivity.showCancelErrMsg(baseActivity.getString(R.string.gl_package_no_camera_perssmion), baseActivity.getString(R.string.gl_i_known));
                    return;
                }
            } else {
                if (PermissionUtils.isCameraPermissionDenied(baseActivity)) {
                    baseActivity.showCancelErrMsg(baseActivity.getString(R.string.gl_package_no_camera_perssmion), baseActivity.getString(R.string.gl_i_known));
                    return;
                }
            }
            subjectiveTakePhoto();

        } else if (id == R.id.btnSubjectiveItemCancel) {
            show(false);

        }
    }

    private void subjectiveTakePhoto() {
        // Only LiveAcitivity and PadReceiverActivity release their camera first; any context must
        // still be a BaseLiveActivity, or the cast below throws.
        if (getContext() instanceof LiveAcitivity) {
            ((LiveAcitivity) getContext()).releaseCamera();
        } else if (getContext() instanceof PadReceiverActivity) {
            ((PadReceiverActivity) getContext()).releaseCamera();
        }
        ((BaseLiveActivity) getContext()).takePhoto(getFileName());
    }

    /**
     * Three outcomes: granted opens the albums at once, denied after an earlier request shows an
     * explanatory dialog, and denied without an earlier request asks for permission and opens the
     * albums only on success; a refusal does nothing.
     */
    public void subjectiveChooseAlbums() {
        if (PermissionUtils.isReadExternalStoragePermissionDenied(getContext())) {
            if (PermissionUtils.isReadPermissionRequested()) {
                baseActivity.showCancelErrMsg(getString(R.string.gl_package_no_read_perssmion),
                        getString(R.string.gl_i_known));
            } else {
                PermissionsHelper.requestReadStoragePermissionAndNext((BaseActivity) getActivity(),
                        new BaseActivity.PermissionResultCallback() {
                            @Override
                            public void onSuccess() {
                                chooseAlbums();
                            }

                            @Override
                            public void onFail() {

                            }
                        });
            }
        } else {
            chooseAlbums();
        }
    }

    /**
     * Any exception, from the cast or from fromAlbums, becomes a short toast instead of
     * propagating.
     */
    private void chooseAlbums() {
        try {
            ((BaseLiveActivity) getContext()).fromAlbums(getFileName());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), R.string.gl_albums_unable, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A millisecond clock of 123456 gives "Subjective_123456.jpg"; two calls in the same
     * millisecond yield the same name.
     */
    private String getFileName() {
        return "Subjective_" + System.currentTimeMillis() + ".jpg";
    }

    @Override
    protected void initData(Object extraData) {

    }

    @Override
    public void show(boolean isShow) {
        super.show(isShow);
        // Runs after both showing and hiding, so the question holder is refreshed either way.
        subjectiveQuestionHolder.setSubjectivePramas();
    }
}
