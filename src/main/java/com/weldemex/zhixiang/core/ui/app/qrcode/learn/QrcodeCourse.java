/*
 * Loads a course by the last path segment of the URL and opens the course set screen in "learn"
 * mode for it. A short toast shows any error message, and the scanning activity is closed from
 * onFinish. The subscriber gets the shared subscription list, and the activity lifecycle is
 * observed so that list is unsubscribed on destroy.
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

public class QrcodeCourse extends QrcodeBase {

    public QrcodeCourse(String url) {
        super(url);
    }

    @Override
    public void execute(AppCompatActivity activity) {
        // This is registered before the request starts, so onDestroy runs unSubscription over
        // mSubscriptions, the same list handed to the subscriber below.
        activity.getLifecycle().addObserver(this);
        new CourseServiceImpl().getCourse(Integer.parseInt(getTargetId()), ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<CourseProject>(mSubscriptions) {
                    @Override
                    public void onNext(CourseProject courseProject) {
                        // The course set id comes from the nested courseSet object, and the course
                        // id comes from the response itself.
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
        return QrcodeScanLearnTypeKey.COURSE;
    }
}
