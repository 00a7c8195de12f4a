/*
 * Lets the signed-in user edit nickname, gender, signature and avatar. On load the presenter
 * fetches the user, and showUserProfile fills the form. Tapping the avatar asks for storage read
 * permission and then opens a picker; the chosen image is decoded, compressed into the external
 * cache and uploaded. The presenter reports the upload through checkUploadStatus, which records
 * the returned file id and shows the new bitmap. The update button later sends that id with the
 * form fields, so mCurrentBitmap and mCurrentFileId carry state from picking through uploading to
 * updating.
 */
package com.weldemex.zhixiang.core.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.databinding.ActivityUserProfileBinding;
import com.weldemex.zhixiang.core.databinding.WidgetStoragePermissionNotificationBinding;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.ActivityUIUtils;
import com.weldemex.zhixiang.core.util.AppUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class UserProfileActivity
        extends BaseActivity<ActivityUserProfileBinding, UserProfileContract.Presenter>
        implements UserProfileContract.View {

    private static final int PHOTO = 1;
    /**
     * Decoded picked image, held until checkUploadStatus confirms the upload and puts it in the
     * avatar view.
     */
    private Bitmap mCurrentBitmap;
    private Disposable mDisposable;
    /**
     * Server file id of the last uploaded avatar: null until an upload reports back, an empty
     * string after a failed one, and passed as-is to updateUserProfile.
     */
    private String mCurrentFileId;
    ActivityResultLauncher<Intent> launcher;

    public static void launch() {
        // Starts from whatever activity is on top, so callers need no Context, but a top activity
        // must exist.
        Activity topActivity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(topActivity, UserProfileActivity.class);
        topActivity.startActivity(intent);
    }

    @Override
    protected UserProfileContract.Presenter createPresenter() {
        return new UserProfilePresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before the activity starts, as the result API requires. The
        // callback only acts when an Intent came back, turning its content Uri into a file path.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent intent = result.getData();
            if (intent != null) {
                String path = AppUtil.getPath(getContext(), intent.getData());
                Bundle bundle = new Bundle();
                bundle.putString("file", path);
                uploadImage(new File(path));
            }
        });
    }

    @Override
    protected void loadData() {
        mPresenter.getLoginUser();
    }

    @Override
    protected void initView() {
        getBinding().ivBack.setOnClickListener(view -> finish());
        // Sends the current text fields, the gender taken from the radio buttons and whatever
        // avatar id the last upload left, which may be null or empty.
        getBinding().tvUpdate.setOnClickListener(view -> mPresenter.updateUserProfile(
                getBinding().etUsername.getText().toString(),
                getGender(),
                mCurrentFileId,
                getBinding().etSignature.getText().toString()));
        getBinding().ivHead.setOnClickListener(view -> {
            WidgetStoragePermissionNotificationBinding notificationBinding =
                    WidgetStoragePermissionNotificationBinding.inflate(LayoutInflater.from(UserProfileActivity.this));
            notificationBinding.tvContent.setText("为了帮您实现选择图片等功能。");
            // Shows an explanation banner over the screen while the system permission prompt is
            // up; both callbacks hide it again.
            ActivityUIUtils.attachAndFill(notificationBinding.getRoot());
            PermissionUtils.permission("android.permission.READ_EXTERNAL_STORAGE")
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> granted) {
                            notificationBinding.getRoot().setVisibility(View.GONE);
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            // Any app that can return an image content Uri may answer; the result
                            // arrives in the launcher callback registered in onCreate.
                            launcher.launch(intent);
                        }

                        @Override
                        public void onDenied(List<String> deniedForever, List<String> denied) {
                            notificationBinding.getRoot().setVisibility(View.GONE);
                            // On refusal, offers a dialog whose confirm button opens the app's
                            // permission settings; cancel only closes it.
                            ESAlertDialog.newInstance("提示", getString(R.string.permission_write_external_storage), StringUtils.getString(R.string.go_setting), StringUtils.getString(R.string.cancel))
                                    .setMessageGravity(Gravity.START)
                                    .setCancelListener(DialogFragment::dismiss)
                                    .setConfirmListener(fragment -> {
                                        fragment.dismiss();
                                        ActivityUIUtils.launchPermissionSetting();
                                    })
                                    .show(getSupportFragmentManager(), "dialog");
                        }
                    })
                    .request();
        });
    }

    @Override
    public void checkUploadStatus(boolean isSuccess, String fileId) {
        // The bitmap decoded in uploadImage becomes visible only at this point, so a failed upload
        // leaves the old avatar shown.
        if (isSuccess) {
            mCurrentFileId = fileId;
            getBinding().ivHead.setImageBitmap(mCurrentBitmap);
        } else {
            mCurrentFileId = "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO && data != null) {
            String path = AppUtil.getPath(getContext(), data.getData());
            Bundle bundle = new Bundle();
            bundle.putString("file", path);
            uploadImage(new File(path));
        }
    }

    private void uploadImage(File source) {
        mCurrentBitmap = BitmapFactory.decodeFile(source.getPath(), null);
        // The compressed copy reuses the source file name inside the external cache dir, so
        // picking a file with the same name again overwrites it.
        File compress = new File(getExternalCacheDir(), source.getName());
        if (!compress.exists()) {
            try {
                compress.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Writes the compressed bitmap into that cache file with 200L as the limit argument; the
        // presenter then uploads this copy rather than the picked original.
        AppUtil.saveCompress(mCurrentBitmap, compress.getAbsolutePath(), 200L);
        mPresenter.uploadAvatar(compress);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }

    }

    @Override
    public void showUserProfile(User user) {
        Glide.with(this).load(user.getAvatar()).apply(Constants.IMAGE_AVATAR_OPTION).into(getBinding().ivHead);
        // Gender strings are compared exactly; any other value, including null, clears both radio
        // buttons.
        if (StringUtils.equals(user.getGender(), "male")) {
            getBinding().rbMale.setChecked(true);
        } else if (StringUtils.equals(user.getGender(), "female")) {
            getBinding().rbFemale.setChecked(true);
        } else {
            getBinding().rbMale.setChecked(false);
            getBinding().rbFemale.setChecked(false);
        }
        getBinding().etUsername.setText(user.nickname);
        getBinding().etSignature.setText(user.signature);
        // Puts the cursor after the nickname text.
        getBinding().etUsername.setSelection(user.nickname.length());
    }

    public String getGender() {
        // Anything other than a checked male button, including nothing checked, reports female.
        return getBinding().rbMale.isChecked() ? "male" : "female";
    }

}
