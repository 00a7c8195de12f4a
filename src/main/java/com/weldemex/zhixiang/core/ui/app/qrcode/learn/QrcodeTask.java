/*
 * Handles task URLs by loading the course the task belongs to, using the digits in the URL's
 * "course/<digits>" part. It then opens the course set screen in "learn" mode, and closes the
 * scanning activity from onFinish. Like the course handler, it observes the activity lifecycle so
 * the shared subscription list is unsubscribed on destroy.
 */
package com.weldemex.zhixiang.core.ui.app.qrcode.learn;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.qrcode.learn.QrcodeScanFactory.QrcodeScanLearnTypeKey;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

public class QrcodeTask extends QrcodeBase {

    public QrcodeTask(String url) {
        super(url);
    }

    @Override
    public void execute(AppCompatActivity activity) {
        //此处获取的ID为task的所属课程的ID
        activity.getLifecycle().addObserver(this);
        int courseId;
        // An empty or non-numeric id throws NumberFormatException, so the activity is closed and
        // no request is made. The lifecycle observer is already added, but mSubscriptions stays
        // empty on this path.
        try {
            courseId = Integer.parseInt(getTargetId());
        } catch (NumberFormatException e) {
            activity.finish();
            return;
        }
        new CourseServiceImpl().getCourse(courseId, ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<CourseProject>(mSubscriptions) {
                    @Override
                    public void onNext(CourseProject courseProject) {
                        CourseSetActivity.launch(activity, courseProject.courseSet.id, courseProject.id, "learn");
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        ToastUtils.showShort(error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        activity.finish();
                    }
                });
    }

    @Override
    public String getTargetType() {
        return QrcodeScanLearnTypeKey.TASK;
    }
}
