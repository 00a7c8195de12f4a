/*
 * Plays a cloud document lesson in an embedded resource player. Course id, task id and the preview
 * flag come from the fragment arguments. loadData asks the course service for the task's play
 * resource using the current API token. On success it passes the returned resource number and
 * token to loadPlayer, which builds a PlayerParam and loads it into the bound player view.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.doc;

import com.weldemex.cloud.core.http.HttpUtils;
import android.os.Bundle;
import android.view.View;

import com.weldemex.cloud.player.entity.PlayerParam;
import com.weldemex.cloud.player.listener.PlayerEventListener;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.task.CloudTaskResourceBean;
import com.weldemex.zhixiang.core.databinding.FragmentCloudDocumentBinding;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.ICourseService;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;

public class CloudDocumentLessonFragment extends BaseFragment<FragmentCloudDocumentBinding, IBasePresenter> {
    private int mCourseId;
    private int mTaskId;
    /**
     * Preview flag, read as an int from the is_preview argument and passed unchanged to the
     * resource request.
     */
    private int isPreview;

    private final ICourseService mCourseService = new CourseServiceImpl();

    @Override
    protected void initArgumentsData() {
        Bundle arguments = getArguments();
        mCourseId = arguments.getInt("courseId");
        mTaskId = arguments.getInt("course_task_id");
        // Bundle.getInt returns 0 for a missing key, so any absent argument reaches the request as
        // 0.
        isPreview = arguments.getInt("is_preview");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    public void loadData() {
        // Only the success path reaches the player; errors are left to SimpleSubscriber's own
        // handling.
        mCourseService.getTaskPlayResource(mCourseId, mTaskId, 0, isPreview, ApiTokenUtils.getToken())
                .subscribe(new SimpleSubscriber<CloudTaskResourceBean>(mSubscriptions, true) {
                    @Override
                    public void onSuccess(CloudTaskResourceBean result) {
                        loadPlayer(result.getResNo(), result.getToken());
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                    }
                });
    }

    private void loadPlayer(String resNo, String token) {
        PlayerParam.Builder builder = new PlayerParam.Builder();
        builder.setResNo(resNo);
        builder.setToken(token);
        // The player takes the user id as a string, and SSL as the string "1".
        builder.setUserId(String.valueOf(UserHelper.getUserId()));
        builder.setSSL("1");
        // The play host from HttpUtils is given as the player's host.
        builder.setDebugHost(HttpUtils.getPlayHost());
        builder.addPlayerEventListener(new PlayerEventListener() {
            @Override
            public void onPrepared(String playerId) {

            }
        });
        // The player is released before each load, so a repeated loadData starts from an empty
        // player rather than keeping the previous resource.
        getBinding().resourcePlayer.release();
        getBinding().resourcePlayer.load(builder.build());
    }
}
