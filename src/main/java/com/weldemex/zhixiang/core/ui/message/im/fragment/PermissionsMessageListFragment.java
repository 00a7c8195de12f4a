/*
 * Extends the IM message list fragment with school-specific input controls and a microphone
 * permission check before voice recording. initView reads the target type from the fragment
 * arguments and uses school service flags to show or hide the question and discussion buttons. The
 * controller listener passes input actions to the presenter. The voice path shows a notice,
 * requests the record-audio permission, then hides the notice and either enables the speak button
 * or asks the presenter for a dialog. The permission subscription is kept so onDestroy can dispose
 * it.
 */
package com.weldemex.zhixiang.core.ui.message.im.fragment;

import android.Manifest;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.imserver.listener.IMAudioRecordListener;
import com.weldemex.kuozhi.imserver.ui.MessageListFragment;
import com.weldemex.kuozhi.imserver.ui.listener.InputViewControllerListener;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.WidgetStoragePermissionNotificationBinding;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.util.ActivityUIUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

public class PermissionsMessageListFragment extends MessageListFragment {

    private final ISchoolService mSchoolService = new SchoolServiceImpl();

    protected ViewGroup mInputView;
    protected View mMaskView;
    private String targetType;
    private RxPermissions mRxPermissions;
    private Disposable disposable;

    @Override
    protected void initView(View root) {
        super.initView(root);

        // Created here so showAudioRecordLayout can request permissions later; it is bound to this
        // fragment.
        mRxPermissions = new RxPermissions(this);

        mInputView = root.findViewById(R.id.message_input_view);

        mMaskView = new View(getContext());
        // Adds a full-width blank view, 50dp tall, to the input view.
        mInputView.addView(mMaskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(50)));

        targetType = getArguments().getString("targetType");

        // Any target type other than "course" or "classroom" leaves both buttons in their
        // inherited state.
        if (StringUtils.equals("course", targetType)) {
            mMessageInputView.showQuestionView(mSchoolService.isShowCourseQuestion());
            mMessageInputView.showDiscussView(mSchoolService.isShowCourseThread());
        } else if (StringUtils.equals("classroom", targetType)) {
            mMessageInputView.showQuestionView(mSchoolService.isShowClassroomQuestion());
            mMessageInputView.showDiscussView(mSchoolService.isShowClassroomThread());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a late permission result from touching the views or presenter after the
        // fragment is gone.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    protected InputViewControllerListener getMessageControllerListener() {
        return new InputViewControllerListener() {

            @Override
            public void onSelectPhoto() {
                // The presenter tells picking from the gallery ("select") apart from using the
                // camera ("take") by this string.
                mIMessageListPresenter.selectPhoto("select");
            }

            @Override
            public void onTakePhoto() {
                mIMessageListPresenter.selectPhoto("take");
            }

            @Override
            public void onInputViewFocus(boolean focus) {
                if (focus) {
                    // Waits 50ms before scrolling the list to the bottom when the input gains
                    // focus.
                    mMessageListView.postDelayed(mListViewScrollToBottomRunnable, 50);
                }
            }

            @Override
            public void postQuestion() {
                mIMessageListPresenter.postQuestion();
            }

            @Override
            public void postDiscuss() {
                mIMessageListPresenter.postDiscuss();
            }

            @Override
            public boolean isIMEnable() {
                // Returns false when there is no presenter yet, instead of throwing.
                return mIMessageListPresenter != null && mIMessageListPresenter.isIMEnable();
            }

            @Override
            public void showAudioRecordLayout(IMAudioRecordListener listener) {
                WidgetStoragePermissionNotificationBinding binding = WidgetStoragePermissionNotificationBinding.inflate(LayoutInflater.from(ActivityUtils.getTopActivity()));
                binding.tvTitle.setText("语音权限使用说明。");
                binding.tvContent.setText("为了帮您实现语音功能。");
                // The notice stays over the screen while the system permission dialog is open.
                ActivityUIUtils.attachAndFill(binding.getRoot());
                disposable = mRxPermissions.request(Manifest.permission.RECORD_AUDIO)
                        .subscribe(v -> {
                            // The notice is hidden whether the permission was granted or denied.
                            binding.getRoot().setVisibility(View.GONE);
                            // If the permission is denied, the presenter shows its dialog; if it
                            // is granted, the caller's listener shows the speak button.
                            if (!v) {
                                mIMessageListPresenter.showRequestAudioPermissionDialog();
                            } else {
                                listener.showSpeakButton();
                            }
                        });
            }
        };
    }
}
