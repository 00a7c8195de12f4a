/*
 * Shows a bottom-anchored dialog with either the course assistant's name, avatar and QR code or
 * the course's drainage text and image. Its save button first asks for storage write permission
 * through RxPermissions and shows a notice banner while the request is open. On grant it renders
 * the dialog's parent view to a bitmap and writes it as a JPEG into the shared image collection.
 * On denial it offers a shortcut to the permission settings.
 */
package com.weldemex.zhixiang.core.ui.widget.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.databinding.DialogAssistantBinding;
import com.weldemex.zhixiang.core.databinding.WidgetStoragePermissionNotificationBinding;
import com.weldemex.zhixiang.core.util.ActivityUIUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.OutputStream;

/**
 * 带有助教头像和微信二维码的Dialog
 */
public class AssistantDialog extends Dialog {

    private final Context mContext;
    private final Fragment mFragment;
    private CourseProject mCourseProject;
    private final RxPermissions rxPermissions;
    private Disposable mDisposable;
    /**
     * Field initialisers run after the Dialog constructor, so getContext() is already set when the
     * binding is inflated.
     */
    private final DialogAssistantBinding binding = DialogAssistantBinding.inflate(LayoutInflater.from(getContext()));

    public AssistantDialog(Context context, Fragment fragment, CourseProject courseProject) {
        super(context, R.style.PopDialogTheme2);
        this.mCourseProject = courseProject;
        this.mFragment = fragment;
        this.mContext = context;
        // Permission requests are tied to the given fragment, so that fragment must be attached
        // when the save button is tapped.
        rxPermissions = new RxPermissions(mFragment);
    }

    /**
     * 截图
     */
    private boolean screenShot(View v) {

        Bitmap bitmap = ImageUtils.view2Bitmap(v);
        // The result decides between the success toast, which also dismisses the dialog, and the
        // failure toast.
        return saveBitmap2Gallery2(bitmap);

    }

    private boolean saveBitmap2Gallery2(Bitmap bm) {
        // One millisecond timestamp serves as both the file name and the stored dates.
        long currentTime = System.currentTimeMillis();

        // 设置文件名
        String displayName = currentTime + "";
        String relativeDir = Environment.DIRECTORY_DCIM + "/Camera";

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName);
        // MediaStore date columns are in seconds, so the value is divided by 1000: 12,345 ms
        // becomes 12.
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, currentTime / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, currentTime / 1000);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");

        //Android Q添加了IS_PENDING状态，为0时其他应用可见
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // From Android Q the file lands in DCIM/Camera and stays pending, hidden from other
            // apps, until the final update.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeDir);
            values.put(MediaStore.MediaColumns.IS_PENDING, true);
        }

        // Only the stream write and the later update sit inside the try, so an exception thrown
        // here is not turned into false.
        Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        try {
            try (OutputStream out = mContext.getContentResolver().openOutputStream(uri)) {
                // The stream is closed by try-with-resources before the row is updated, so the
                // full JPEG is written first.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }

            //Android Q以上需要改变IS_PENDING状态
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.IS_PENDING, false);
            }

            // Clearing the values makes the update send only IS_PENDING and DATE_EXPIRES, not the
            // insert columns again.
            values.clear();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                values.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
                mContext.getContentResolver().update(uri, values, null, null);
            }
            return true;
        } catch (Exception e) {
            // Any exception from opening, compressing or updating reports failure, and the caller
            // shows the failure toast.
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, which reads the window and the bound
        // views.
        setContentView(binding.getRoot());
        initViews();
    }

    private void initViews() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);                           /*底部出现*/

        // An assistant with a non-empty QR code wins. Otherwise drainage is used only when its
        // enabled flag equals "1". If neither holds, the views keep their layout defaults.
        if (mCourseProject.assistant != null && !StringUtils.isEmpty(mCourseProject.assistant.getWeChatQrCode())) {
            binding.tvAssistantTitle.setText(mCourseProject.assistant.getNickname());
            binding.tvServiceText.setText("请务必添加助教老师微信，否则无法上课哦~");
            GlideApp.with(this.getContext())
                    .load(mCourseProject.assistant.getAvatar().middle)
                    .into(binding.rivAvatar);
            GlideApp.with(this.getContext())
                    .load(mCourseProject.assistant.getWeChatQrCode())
                    .into(binding.ivQrCode);
        } else if (mCourseProject.drainage != null && StringUtils.equals(mCourseProject.drainage.getEnabled(), "1")) {
            // Hiding the title and avatar leaves only the drainage text and image.
            binding.tvAssistantTitle.setVisibility(View.GONE);
            binding.rivAvatar.setVisibility(View.GONE);
            binding.tvServiceText.setText(mCourseProject.drainage.getText());
            GlideApp.with(this.getContext())
                    .load(mCourseProject.drainage.getImage())
                    .into(binding.ivQrCode);
        }
        binding.tvSaveAssistantInfo.setOnClickListener(v -> {
            // This local binding shadows the dialog's field. It is the permission notice, inflated
            // against the current top activity.
            WidgetStoragePermissionNotificationBinding binding = WidgetStoragePermissionNotificationBinding.inflate(LayoutInflater.from(ActivityUtils.getTopActivity()));
            binding.tvContent.setText("为了帮您实现图片保存功能。");
            // The notice stays attached while the system permission prompt is open and is hidden
            // when the result arrives, whether or not permission was granted.
            ActivityUIUtils.attachAndFill(binding.getRoot());
            // The subscription is kept in mDisposable.
            mDisposable = rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        binding.getRoot().setVisibility(View.GONE);
                        if (granted) {
                            // this.binding refers to the dialog's own layout, not to the shadowing
                            // notice binding.
                            if (screenShot(this.binding.parent)) {
                                ToastUtils.showLong("保存成功，请前往相册查看");
                                dismiss();
                            } else {
                                ToastUtils.showLong("保存失败，请尝试手机截图");
                            }
                        } else {
                            // On denial the explanation dialog offers "go to settings" or cancel,
                            // and both buttons dismiss it first.
                            ESAlertDialog esAlertDialog = ESAlertDialog.newInstance("提示",
                                    mContext.getString(R.string.permission_write_external_storage),
                                    mContext.getResources().getString(R.string.go_setting),
                                    mContext.getResources().getString(R.string.cancel));
                            esAlertDialog.setMessageGravity(Gravity.START);
                            esAlertDialog.setCancelListener(v1 -> esAlertDialog.dismiss());
                            esAlertDialog.setConfirmListener(v2 -> {
                                esAlertDialog.dismiss();
                                ActivityUIUtils.launchPermissionSetting();
                            });
                            // The fragment's manager hosts the explanation dialog, because this
                            // class is a plain Dialog, not a fragment.
                            esAlertDialog.show(mFragment.getFragmentManager(), "dialog");
                        }
                    });
        });
    }
}
