/*
 * Plays a course lesson's cloud video inside a fragment and remembers how far the learner got. The
 * arguments read on attach pick the lesson, course, cached resource number and preview flag.
 * loadData then either plays the cached resource directly or asks the presenter for it, and the
 * player is built in loadPlayer. Once the player is prepared, the saved position comes from the
 * record helper; if it lies inside the video, a resume panel is shown and the player seeks there.
 * mSeekPosition is updated on pause, stop and service teardown, and it is the fallback whenever
 * the live position reads zero.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.video;

import com.weldemex.cloud.core.http.HttpUtils;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.cloud.core.entity.ResourceDefinition;
import com.weldemex.cloud.core.entity.ResourceType;
import com.weldemex.cloud.player.entity.PlayerParam;
import com.weldemex.cloud.player.entity.WatermarkLocation;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.school.SchoolInfo;
import com.weldemex.zhixiang.core.bean.setting.CloudVideoSetting;
import com.weldemex.zhixiang.core.bean.study.download.M3U8DbModel;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.module.app.service.AppServiceImpl;
import com.weldemex.zhixiang.core.module.app.service.IAppService;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.cloud.player.CloudPlayerFragment;
import com.weldemex.zhixiang.core.ui.cloud.player.util.ControllerOptions;
import com.weldemex.zhixiang.core.ui.study.common.helper.TaskRecordHelper;
import com.weldemex.zhixiang.core.ui.study.download.v1.helper.M3U8Util;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class InnerCloudVideoPlayerFragment extends CloudPlayerFragment<LessonVideoPlayerPresenter> implements LessonVideoPlayerContract.View {
    /**
     * Every SimpleSubscriber created here registers in this list, so onDestroy can unsubscribe
     * each one.
     */
    private List<Subscription> mSubscriptions = new ArrayList<>();
    private IAppService mAppService = new AppServiceImpl();
    private ISchoolService mSchoolService = new SchoolServiceImpl();
    private int mTaskId;
    private int mCourseId;
    private int mVideoLength;
    /**
     * The preview flag is kept as an int from the arguments and passed unchanged to the
     * presenter's resource request.
     */
    private int isPreview;
    /**
     * Set when playback reaches the end. The next play-status change reloads the resource and
     * clears the flag.
     */
    private boolean isFinished;
    private long mPlayStartTime = System.currentTimeMillis();
    private View mMemoryPanel;
    private View mMemoryClose;
    private TextView mMemoryTime;
    private TaskRecordHelper mTaskRecordHelper;
    private User mUser;
    private String mCacheResNo;
    private String mErrorType;
    /**
     * The last known playback position, in the units getCurrentPosition returns. The record
     * listener uses it when the live position reads 0.
     */
    private long mSeekPosition;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle arguments = getArguments();
        // The arguments are read in onAttach so the ids are set before onCreate builds the record
        // helper from them. A missing argument bundle would throw here.
        this.mTaskId = arguments.getInt("lessonId");
        this.mCourseId = arguments.getInt("courseId");
        this.mCacheResNo = arguments.getString("resNo");
        this.isPreview = arguments.getInt("is_preview");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user may be null, in which case the record helper is built with user id 0.
        mUser = ApiTokenUtils.getUserInfo();
        // 播放记录管理类
        mTaskRecordHelper = new TaskRecordHelper.Builder()
                .setContext(getActivity())
                .setUserId(mUser == null ? 0 : mUser.id)
                .setTaskId(mTaskId)
                .setCourseId(mCourseId)
                .setTaskRecordListener(() -> {
                    // Supplies the position the helper stores. The live position comes first; if
                    // it is 0 (nothing playing, or the player threw), the saved mSeekPosition is
                    // used instead. For example, live 0 with saved 125 records 125.
                    int seekTime = getPlayerCurrentPosition();
                    return seekTime == 0 ? (int) mSeekPosition : seekTime;
                })
                .build();
        mTaskRecordHelper.onInvoke(this);
    }

    /**
     * 不能录屏
     */
    @Override
    public void setVideoSecure() {
        // FLAG_SECURE blocks screenshots and screen recording of the window. The call is skipped
        // when no activity is attached.
        if (mActivity != null) {
            mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void destoryService() {

        // Captures the position before super.destoryService runs, while the player still exists.
        mSeekPosition = (int) getCurrentPosition();

        super.destoryService();
    }

    @Override
    protected LessonVideoPlayerPresenter createPresenter() {
        return new LessonVideoPlayerPresenter(this);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mUser = ApiTokenUtils.getUserInfo();
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // The player view is centred only when its parent is a FrameLayout; any other parent keeps
        // its params.
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
            rootView.setLayoutParams(layoutParams);
        }
        ((View) rootView.getParent()).setBackgroundColor(Color.BLACK);
        if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
            }
        }
        // The resume panel is added last, so it draws above the player view.
        addMemoryPlayView((ViewGroup) rootView);
    }

    @Override
    public void loadData() {
        mPresenter.subscribe();
        requestTaskResource();
    }

    @Override
    public void setControlViewOptions(ControllerOptions.Builder builder) {
        // Hides the status bar in the header and turns on the full-screen and rate controls. The
        // definition switch is off because loadPlayer always requests HD.
        builder.addOption("show_head_status_bar", false);
        builder.addOption("screen", true);
        builder.addOption("rate", true);
        builder.addOption("definition", false);
        super.setControlViewOptions(builder);
    }

    private void requestTaskResource() {
        // A non-empty cached resource number plays straight away with an empty token. Otherwise
        // the presenter is asked for the task's resource.
        if (mCacheResNo != null && !StringUtils.isEmpty(mCacheResNo)) {
            // 有缓存执行播放
            loadPlayer(mCacheResNo, "");
        } else {
            mPresenter.getTaskResource(mCourseId, mTaskId, 0, isPreview, "");
        }
    }

    @Override
    public void loadPlayer(String resNo, String token) {
        PlayerParam.Builder playerBuilder = new PlayerParam.Builder();
        // The SSL flag "1", the host from HttpUtils and HD definition are fixed. The user id and
        // nickname come from mUser, which must be non-null here.
        playerBuilder.setResNo(resNo)
                .setToken(token)
                .setSSL("1")
                .setDebugHost(HttpUtils.getPlayHost())
                .setUserId(String.valueOf(mUser.id))
                .setUserName(mUser.nickname)
                .setDefinition(ResourceDefinition.HD);

        CloudVideoSetting cloudVideoSetting = (CloudVideoSetting) mSchoolService.getSetting(CloudVideoSetting.class);
        // The watermark and fingerprint are applied only when the school setting has both
        // sub-settings; if either is missing, both are skipped.
        if (cloudVideoSetting != null && cloudVideoSetting.getFingerPrintSetting() != null && cloudVideoSetting.getWatermarkSetting() != null) {
            // Any non-zero switch value turns the image watermark on.
            if (cloudVideoSetting.getWatermarkSetting().getVideoWatermark() != 0) {
                playerBuilder.setWatermarkUrl(cloudVideoSetting.getWatermarkSetting().getVideoWatermarkImage());
            }
            if (cloudVideoSetting.getFingerPrintSetting().getVideoFingerprint() != 0) {
                String fingerprint;
                // Empty custom fingerprint content falls back to the app domain and the nickname,
                // joined by a space.
                if (StringUtils.isEmpty(mUser.getFingerprintContent())) {
                    fingerprint = WeldemexApp.app.domain + " " + (mUser != null ? mUser.nickname : "");
                } else {
                    fingerprint = mUser.getFingerprintContent();
                }
                // The setting is cast to int before the multiply, giving milliseconds; for
                // example, 5 becomes 5000.
                playerBuilder.setFingerprint(fingerprint, (int) cloudVideoSetting.getFingerPrintSetting().getVideoFingerprintTime() * 1000);
            }
        }

        // The watermark location is always bottom-left, whatever the settings say.
        playerBuilder.setLocation(WatermarkLocation.BOTTOM_LEFT);
        loadPlayer(playerBuilder);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Keeps the larger of the live and saved positions, so a live 0 never overwrites a saved
        // 125.
        mSeekPosition = Math.max(getCurrentPosition(), mSeekPosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending record lookups so their callbacks do not touch a destroyed fragment.
        for (Subscription subscription : mSubscriptions) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void pause() {
        // A pause while not playing is ignored, which also leaves mSeekPosition untouched.
        if (isPlaying()) {
            super.pause();
            mSeekPosition = getCurrentPosition();
        }
    }

    @Override
    public void onPlayerVideoPrepare() {
        super.onPlayerVideoPrepare();
        // The rate view is reset to the school's configured multiple every time the player is
        // prepared.
        setRateView(mSchoolService.getPlayerConfig().getMultiple());
        setMediaType(ResourceType.VIDEO);
        // The video length is cached here; onPlayerFinish saves it as the record.
        mVideoLength = (int) getVideoLength();
        mTaskRecordHelper.get().subscribe(new SimpleSubscriber<Integer>(mSubscriptions) {
            @Override
            public void onSuccess(Integer seekSecond) {
                // A saved position at or past the video length is ignored, so no resume prompt or
                // seek happens.
                if (seekSecond >= getVideoLength()) {
                    return;
                }
                if (seekSecond != 0) {
                    if (mMemoryPanel != null) {
                        mMemoryPanel.setVisibility(View.VISIBLE);
                        // The panel hides itself after three seconds unless it was closed earlier.
                        postDelayed(() -> mMemoryPanel.setVisibility(View.GONE), 3 * 1000);
                    }
                    if (mMemoryTime != null) {
                        mMemoryTime.setText(String.format(getResources().getString(R.string.memory_play_video_last_time), TimeUtils.convertSec2Hour(seekSecond)));
                    }
                    // A result of 0 skips this block, so the prompt appears only for a real saved
                    // position.
                    setSeekPosition(seekSecond);
                }
            }
        });
        // A pending error type triggers one more resource request. It is then cleared, so the next
        // prepare does not repeat the request.
        if (!TextUtils.isEmpty(mErrorType)) {
            requestTaskResource();
            mErrorType = null;
        }
    }

    @Override
    public void onControlPlayStatusChange(boolean isPlay) {
        super.onControlPlayStatusChange(isPlay);
        // After a finish, the next play-status change requests the resource again before playback
        // continues.
        if (isFinished) {
            requestTaskResource();
            isFinished = false;
        }
    }

    @Override
    public void onControlChangeScreen(int oritation) {
        super.onControlChangeScreen(oritation);
        // Also asks the activity for the matching screen orientation.
        changeScreenLayout(oritation);
    }

    @Override
    public void onPlayerFinish() {
        super.onPlayerFinish();
        if (mTaskRecordHelper != null) {
            // Saving the full length makes the next prepare drop the record through the length
            // check in onPlayerVideoPrepare.
            mTaskRecordHelper.save(mVideoLength);
        }
        isFinished = true;
    }

    private void addMemoryPlayView(ViewGroup container) {
        // The panel is inflated with no parent, so its layout params are set by hand below.
        mMemoryPanel = LayoutInflater.from(getActivity()).inflate(R.layout.view_memory_play, null);
        mMemoryTime = mMemoryPanel.findViewById(R.id.tv_memory_time);
        mMemoryClose = mMemoryPanel.findViewById(R.id.iv_close);
        FrameLayout.LayoutParams linearLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.gravity = Gravity.BOTTOM;
        // The panel sits 48dp above the container's bottom edge.
        linearLayoutParams.setMargins(0, 0, 0, ConvertUtils.dp2px(48));
        mMemoryPanel.setLayoutParams(linearLayoutParams);
        container.addView(mMemoryPanel);
        mMemoryClose.setOnClickListener(v -> mMemoryPanel.setVisibility(View.GONE));
    }

    @Override
    protected void changeScreenLayout(int oritation) {
        // Does nothing when the screen is already in the requested orientation.
        if (oritation == getResources().getConfiguration().orientation) {
            return;
        }
        // Maps Configuration orientation values to ActivityInfo requests; anything that is not
        // landscape becomes portrait.
        int targetOritation = oritation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        getActivity().setRequestedOrientation(targetOritation);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape goes full screen with the action bar hidden; any other orientation restores
        // both.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (getActivity() instanceof AppCompatActivity) {
                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }
            }
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (getActivity() instanceof AppCompatActivity) {
                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.show();
                }
            }
        }
    }

    private int getPlayerCurrentPosition() {
        // Any exception from the player reads as 0, which the record listener treats as "use the
        // saved position".
        try {
            return (int) getCurrentPosition();
        } catch (java.lang.Exception e) {
            return 0;
        }
    }

    /**
     * Looks up an offline M3U8 playlist for the task under the current user and school domain. It
     * returns null when the user or school is missing or no download record matches.
     */
    public String getM3U8File(int taskId) {
        User currentUserInfo = ApiTokenUtils.getUserInfo();
        ISchoolService schoolService = new SchoolServiceImpl();
        SchoolInfo currentSchool = schoolService.getCurrentSchool();
        if (currentUserInfo != null && currentSchool != null) {
            // 本地离线资源
            M3U8DbModel m3U8DbModel = M3U8Util.queryM3U8Model(getContext(), currentUserInfo.id, taskId, currentSchool.getSite().getDomain(), 1);
            if (m3U8DbModel != null) {
                return m3U8DbModel.playList;
            }
        }
        return null;
    }
}
