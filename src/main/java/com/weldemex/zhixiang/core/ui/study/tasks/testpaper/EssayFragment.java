/*
 * Shows a test paper's essay questions and handles their picture answers. An essay widget posts a
 * TAKE_PHOTO or PICK_PICTURE event with itself as the body. The fragment remembers that widget and
 * opens the camera or the album. onActivityResult uploads the returned picture, and the "message"
 * value of the reply is added to the remembered widget. A newer picture event replaces the
 * remembered widget, so only the last one asking gets the next picture.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.testpaper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionType;
import com.weldemex.zhixiang.core.databinding.ChoiceFragmentLayoutBinding;
import com.weldemex.zhixiang.core.module.common.service.CommonServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.study.tasks.testpaper.widget.EssayQuestionWidget;
import com.weldemex.zhixiang.core.util.AppUtil;
import com.weldemex.zhixiang.core.util.PhotoUtil;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.HashMap;

/**
 * The essay questions of a test paper (see SelectQuestionFragment).
 */
public class EssayFragment extends SelectQuestionFragment<ChoiceFragmentLayoutBinding> {
    /**
     * Set by each picture event and not cleared after an upload.
     */
    private EssayQuestionWidget mPictureWidget;

    @Override
    protected void initView(View view) {
        super.initView(view);
        mQuestionType = QuestionType.essay;
        refreshViewData();
    }

    /**
     * An essay's camera or photo tool: takes or picks the picture for that essay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPictureMessage(MessageEvent messageEvent) {
        // Events whose body is not an essay widget are ignored here.
        if (!(messageEvent.getMessageBody() instanceof EssayQuestionWidget)) {
            return;
        }
        if (messageEvent.getType() == EssayQuestionWidget.TAKE_PHOTO) {
            mPictureWidget = (EssayQuestionWidget) messageEvent.getMessageBody();
            PhotoUtil.openCamera(this);
        } else if (messageEvent.getType() == EssayQuestionWidget.PICK_PICTURE) {
            mPictureWidget = (EssayQuestionWidget) messageEvent.getMessageBody();
            PhotoUtil.openAlbum(this);
        }
    }

    /**
     * Uploads the taken or picked picture and adds it to the essay's answer.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picture, or a result that arrives before any widget has asked, is dropped.
        if (resultCode != Activity.RESULT_OK || mPictureWidget == null) {
            return;
        }
        File picture;
        if (requestCode == PhotoUtil.CAREMA_REQUEST) {
            // The camera writes its picture to PhotoUtil.tempFile, so the result intent is not
            // read.
            picture = PhotoUtil.tempFile;
        } else if (requestCode == PhotoUtil.CHOOSE_PHOTO_REQUEST && data != null) {
            // The picked content URI is turned into a file path by AppUtil.getPath.
            picture = new File(AppUtil.getPath(mContext, data.getData()));
        } else {
            // Other request codes, or a pick with no data, add nothing.
            return;
        }
        // Copied into a local, so that a later picture request changing mPictureWidget cannot
        // redirect this upload's result.
        EssayQuestionWidget widget = mPictureWidget;
        new CommonServiceImpl().uploadImage(picture, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<HashMap<String, String>>(mSubscriptions) {
                    @Override
                    public void onNext(HashMap<String, String> result) {
                        // The "message" entry of the upload reply is what the widget adds as the
                        // picture.
                        widget.addPicture(result.get("message"));
                    }
                });
    }
}
