/*
 * Form for posting a course thread with a title, body and, on API level S and newer, up to six
 * images. The subclass's getType decides the "question" or "discussion" kind, the screen title and
 * the request type. Adding photos follows one path: tap the add cell, ask for storage permission,
 * open the picker through launcher, compress the returned files off the main thread, upload them
 * one after another, then append each uploaded URL to mThreadImageAdapter. Publishing validates
 * the text, calls the endpoint for the running platform version, and on success clears the form,
 * posts a MessageEvent and goes back.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.thread.publish;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.StudyTargetType;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.databinding.FragmentPublishThreadBinding;
import com.weldemex.zhixiang.core.databinding.WidgetStoragePermissionNotificationBinding;
import com.weldemex.zhixiang.core.module.common.service.CommonServiceImpl;
import com.weldemex.zhixiang.core.module.common.service.ICommonService;
import com.weldemex.zhixiang.core.module.study.thread.service.IThreadService;
import com.weldemex.zhixiang.core.module.study.thread.service.ThreadServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.ui.widget.ImageViewerActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.ActivityUIUtils;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public abstract class AbstractPublishThreadFragment extends BaseFragment<FragmentPublishThreadBinding, IBasePresenter> {
    @Override
    protected void initArgumentsData() {
        // Reads the same "targetId" key that the subclasses' newInstance methods write.
        mTargetId = getInt("targetId");
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because AndroidX requires result launchers to be registered
        // before the fragment is started; launching from a click later is then allowed.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // No data means the picker closed without a result, so nothing is uploaded.
                Intent e = result.getData();
                if (e != null) {

                    // The picker returns the chosen files as absolute path strings, which are
                    // turned into File objects for compression and upload.
                    ArrayList s = e.getStringArrayListExtra("select_result");
                    File[] files = new File[s.size()];
                    for (int i = 0; i < s.size(); i++) {
                        files[i] = new File((String) s.get(i));
                    }

                    uploadImageFiles(files);

                }
            }
        });
    }
    /**
     * "question" gives the ask-question title and any other value the post-topic title; the value
     * is also sent with the request and the success event.
     */
    protected abstract String getType();
    @Override
    protected void initView(View view) {
        // Returning true consumes touches that no child handles, so they do not fall through to
        // views stacked beneath this fragment.
        getBinding().getRoot().setOnTouchListener((v, event) -> {
            return true;
        });
        if (StringUtils.equals(getType(), "question")) {
            getBinding().tvTitle.setText(R.string.label_ask_questions);
        } else {
            getBinding().tvTitle.setText(R.string.label_post_topic);
        }
        getBinding().ivBack.setOnClickListener(v -> {
            if (KeyboardUtils.isSoftInputVisible(getActivity())) {
                KeyboardUtils.hideSoftInput(getBinding().etContent);
            }
            // The delays keep the order hide keyboard, then clear fields, then leave, so the draft
            // is emptied before the screen closes.
            postDelayed(this::clearCurrentData, 50);
            postDelayed(this::onBackPressed, 100);
        });
        getBinding().tvPublish.setOnClickListener(v -> publishThread());
        // The image grid and its adapter are only built on S and newer; on older versions
        // mThreadImageAdapter stays null and every image path is skipped.
        if (CompatibleUtils.isSupportVersion(Build.VERSION_CODES.S)) {
            getBinding().rvImages.setItemViewCacheSize(0);
            initImageRecyclerview();
        } else {
            getBinding().rvImages.setItemViewCacheSize(8);
        }
    }
    /**
     * Four-column grid whose first cell is always the add-photo placeholder, followed by uploaded
     * images.
     */
    private void initImageRecyclerview() {
        mThreadImageAdapter = new ThreadImageAdapter(getContext());
        GridLayoutManager manager = new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false);
        getBinding().rvImages.setLayoutManager(manager);
        mThreadImageAdapter.addChildClickViewIds(R.id.iv_thread_take_photo, R.id.iv_thread_image, R.id.iv_thread_image_delete);
        mThreadImageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.iv_thread_take_photo) {
                    WidgetStoragePermissionNotificationBinding binding = WidgetStoragePermissionNotificationBinding.inflate(LayoutInflater.from(getActivity()));
                    ActivityUIUtils.attachAndFill(binding.getRoot());
                    // A permission notice banner stays on screen while the request is pending and
                    // is hidden on both grant and denial.
                    PermissionUtils.permissionGroup("STORAGE").callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            binding.getRoot().setVisibility(View.GONE);
                            int size = mThreadImageAdapter.getData().size();
                            // The count includes the placeholder, so 7 means six images; for size
                            // 3 (placeholder plus two images) the picker allows 7 - 3 = 4 more,
                            // reaching six.
                            if (size == 7) {
                                ToastUtils.showShort("最多只能添加 6 张图片");
                            } else {
                                Intent intentImage = new Intent(getContext(), MultiImageSelectorActivity.class);
                                intentImage.putExtra("show_camera", true);
                                intentImage.putExtra("max_select_count", 7 - size);
                                intentImage.putExtra("select_count_mode", 1);
                                launcher.launch(intentImage);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            binding.getRoot().setVisibility(View.GONE);
                            // On denial the dialog offers to open the app's permission settings or
                            // cancel.
                            ESAlertDialog.newInstance("提示", getString(R.string.permission_write_external_storage), getResources().getString(R.string.go_setting), getResources().getString(R.string.cancel))
                                    .setMessageGravity(Gravity.START)
                                    .setCancelListener(DialogFragment::dismiss)
                                    .setConfirmListener(dialog -> {
                                        dialog.dismiss();
                                        ActivityUIUtils.launchPermissionSetting();
                                    }).show(getActivity().getSupportFragmentManager(), "dialog");
                        }
                    }).request();
                } else if (view.getId() == R.id.iv_thread_image) {
                    ImageViewerActivity.launch(new ArrayList<String>(Arrays.asList(getImages())), position);
                } else if (view.getId() == R.id.iv_thread_image_delete) {
                    removeImageFile(mThreadImageAdapter.getItem(position));
                }
            }
        });
        // The placeholder must be added first, because getImages skips index 0 and the upload step
        // appends after it.
        mThreadImageAdapter.addData(new ThreadImageAttachment());
        getBinding().rvImages.setAdapter(mThreadImageAdapter);
    }
    private String[] getImages() {
        // Skips the placeholder at index 0, so an adapter of 3 items yields 2 URLs. Requires the
        // adapter, so only call it on S and newer.
        String[] imgs = new String[mThreadImageAdapter.getData().size() - 1];
        for (int i = 1; i < mThreadImageAdapter.getData().size(); i++) {
            ThreadImageAttachment attachment = mThreadImageAdapter.getData().get(i);
            imgs[i - 1] = attachment.getUrl();
        }
        return imgs;
    }
    private void publishThread() {
        String title = getBinding().etTitle.getText().toString().trim();
        String content = getBinding().etContent.getText().toString().trim();
        // Title is checked before content, so only the first missing field is reported.
        if (StringUtils.isEmpty(title)) {
            showToast(R.string.label_qa_title_not_empty);
            return;
        }
        if (StringUtils.isEmpty(content)) {
            showToast(R.string.lable_content_not_empty);
            return;
        }
        Observable<JsonObject> publishRequest;
        // Newer devices send the uploaded image URLs with the type; older ones use the token-based
        // call with a course target type and an empty image array.
        if (CompatibleUtils.isSupportVersion(Build.VERSION_CODES.S)) {
            publishRequest = mThreadService.createCourseQA(mTargetId, getType(), title, content, getImages());
        } else {
            publishRequest = mThreadService.createQA(ApiTokenUtils.getToken(), mTargetId, title, content, getType(), StudyTargetType.course.toString(), new String[0]);
        }
        publishRequest.subscribe(new BaseSubscriber<JsonObject>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                dismissLoadingDialog();
                // A null body only closes the loading dialog; no success handling runs.
                if (jsonObject != null) {
                    String threadId;
                    // The new thread's id is read from "threadId" when present, otherwise from
                    // "id".
                    if (jsonObject.get("threadId") != null) {
                        threadId = jsonObject.get("threadId").getAsString();
                    } else {
                        threadId = jsonObject.get("id").getAsString();
                    }
                    publishSuccess(threadId);
                }
            }

            @Override
            public void onError(ErrorResult.Error e) {
                super.onError(e);
                dismissLoadingDialog();
            }
        });
    }
    private void uploadImageFiles(File... imageFile) {
        List<Observable<HashMap<String, String>>> observables = new ArrayList<>();
        // One-element array so the anonymous subscriber can advance a shared counter across upload
        // results.
        final int[] fileIndex = {0};
        // Compression runs on the IO scheduler; results return to the main thread before uploads
        // start and the adapter is touched.
        Observable.just(Arrays.asList(imageFile))
                .observeOn(Schedulers.io())
                .map(files -> {
                    List<File> compressFiles = null;
                    try {
                        compressFiles = Luban.with(mContext)
                                .load(files)
                                .get();
                    } catch (Exception e) {
                        ToastUtils.showShort(e.getMessage());
                        // If compression throws, the uncompressed originals are uploaded instead.
                        compressFiles = files;
                    }
                    return compressFiles;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<File>>() {
                    @Override
                    public void onNext(List<File> files) {
                        for (File f : files) {
                            observables.add(mCommonService.uploadImage(f, ApiTokenUtils.getToken()));
                        }
                        // concat subscribes to each upload only after the previous one completes,
                        // so results arrive in file order and fileIndex pairs each URL with its
                        // local path.
                        Observable.concat(observables).subscribe(new BaseSubscriber<HashMap<String, String>>() {
                            @Override
                            public void onNext(HashMap<String, String> url) {
                                // The server URL is taken from the "message" key of the upload
                                // response; the local path drives the thumbnail and delete icon.
                                ThreadImageAttachment itemPhoto = new ThreadImageAttachment(imageFile[fileIndex[0]++].getAbsolutePath(), url.get("message"));
                                mThreadImageAdapter.addData(itemPhoto);
                            }
                        });
                    }
                });
    }
    // 清除暂存的数据
    private void clearCurrentData() {
        // Resets the grid to only the placeholder; guarded because the adapter exists only on S
        // and newer.
        if (CompatibleUtils.isSupportVersion(Build.VERSION_CODES.S)) {
            mThreadImageAdapter.getData().clear();
            mThreadImageAdapter.addData(new ThreadImageAttachment());
        }
        getBinding().etTitle.setText("");
        getBinding().etContent.setText("");
    }
    // 移除图片文件
    private void removeImageFile(ThreadImageAttachment imageFile) {
        // Removes the tapped attachment and refreshes the grid; the placeholder never shows a
        // delete icon, so it is not removed here.
        mThreadImageAdapter.remove(imageFile);
    }

    private void publishSuccess(String threadId) {
        ToastUtils.showShort(R.string.label_th_create_success);
        // Fields are cleared before the event is posted and the fragment closes.
        clearCurrentData();
        // Broadcasts on the default EventBus a MessageEvent carrying this thread's type and the
        // code 56.
        EventBus.getDefault().post(new MessageEvent<>(getType(), 56));
        onBackPressed();
    }

    /**
     * Course id from the arguments, sent with every publish request.
     */
    private int mTargetId;
    private final IThreadService mThreadService = new ThreadServiceImpl();
    private final ICommonService mCommonService = new CommonServiceImpl();
    /**
     * Null below API level S, where initImageRecyclerview is never called.
     */
    private ThreadImageAdapter mThreadImageAdapter;
    private ActivityResultLauncher<Intent> launcher;
}
