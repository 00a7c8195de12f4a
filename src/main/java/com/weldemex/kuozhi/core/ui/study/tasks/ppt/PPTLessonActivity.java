/*
 * Shows a lesson's slides as images and marks the task done when the learner reaches the last one.
 * Slide URLs either arrive in the launching intent or are requested through PPTLessonPresenter,
 * but only after TaskRecordHelper has returned the saved reading position. The presenter answers
 * with either an image list for the pager or a cloud resource number and token for the embedded
 * player. Both display paths send page changes to setPageInfoView, which keeps mCurrentPPTPosition
 * as a one-based page number that the record helper reads back, and both call finishPPTTask at the
 * last page. The finish helper is built only for members opening a task with a non-zero id, and it
 * controls the toolbar button's look and the finish dialog.
 */
package com.weldemex.kuozhi.core.ui.study.tasks.ppt;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.weldemex.cloud.player.entity.PlayerParam;
import com.weldemex.cloud.player.listener.PlayerEventListener;
import com.weldemex.kuozhi.commonlib.photoview.PhotoView;
import com.weldemex.kuozhi.commonlib.utils.EncryptUtils;
import com.weldemex.kuozhi.commonlib.utils.GlideApp;
import com.weldemex.kuozhi.commonlib.utils.ToastUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.study.common.TaskEvent;
import com.weldemex.kuozhi.core.bean.study.common.TaskLearnControl;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.download.DownloadTaskDbModel;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.databinding.PptLessonLayoutBinding;
import com.weldemex.kuozhi.core.module.study.coursecache.dao.helper.LessonDownloadHelper;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.ui.cloud.helper.CloudSupportHelper;
import com.weldemex.kuozhi.core.ui.study.common.helper.BaseTaskFinishHelper;
import com.weldemex.kuozhi.core.ui.study.common.helper.SimpleTaskFinishActionListener;
import com.weldemex.kuozhi.core.ui.study.common.helper.TaskFinishHelper;
import com.weldemex.kuozhi.core.ui.study.common.helper.TaskRecordHelper;
import com.weldemex.kuozhi.core.ui.study.common.widget.dialog.TaskFinishDialog;
import com.weldemex.kuozhi.core.util.PathHelper;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PPTLessonActivity extends BaseActivity<PptLessonLayoutBinding,
        PPTLessonContract.Presenter> implements PPTLessonContract.View {
    /**
     * Intent extra keys read in initIntentData; COURSE_ID and TASK_ID are the fallbacks used
     * wherever the serialized course project or course task is absent.
     */
    public static final String PPT_URLS = "ppt_urls";
    public static final String TASK_TITLE = "task_title";
    public static final String COURSE_TASK = "course_task";
    public static final String COURSE_PROJECT = "course_project";
    public static final String COURSE_ID = "course_id";
    public static final String TASK_ID = "task_id";
    public static final String IS_MEMBER = "is_member";

    /**
     * Slide image URLs from the intent. When null, initData asks the presenter for them instead,
     * and showImage tries the local download cache only when this is non-null.
     */
    private ArrayList mPPTUrls;
    /**
     * One-based page currently shown. A saved position of 0 is treated as page 1, and the pager
     * index is always this value minus one.
     */
    private int mCurrentPPTPosition;
    private String mTaskTitle;
    private int mUserId;
    private int mTaskId;
    /**
     * Media id of the downloaded lesson record for this task, or 0 when there is none; it is part
     * of the cached slide file lookup.
     */
    private int mMediaId;
    private TaskRecordHelper mTaskRecordHelper;
    private CourseProject mCourseProject;
    private CourseTaskBean mCourseTask;
    private TextView mTaskFinish;
    private BaseTaskFinishHelper mTaskFinishHelper;
    private boolean mIsMember;
    private int mCourseId;
    /**
     * Host part of the app's base URL, used only to locate cached slide files; it stays null when
     * the URL has no host.
     */
    protected String mTargetHost;
    /**
     * Set only when the learner taps the finish button, so the finish dialog also appears for
     * courses whose enableFinish is not 0.
     */
    private boolean mShowDialog;

    /**
     * Adapter and listener for the same pager: one page per image URL, page changes update the
     * counter, and reaching the last index runs the finish check.
     */
    public class PPTPageAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        private List<String> mImages;

        public PPTPageAdapter(List<String> images) {
            mImages = images;
        }

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View root = LayoutInflater.from(getContext()).inflate(R.layout.ppt_lesson_item, container, false);
            PhotoView imageView = root.findViewById(R.id.ppt_lesson_image);
            // The photo view stays disabled until a bitmap arrives, so touch and zoom don't act on
            // an empty view; each load callback re-enables it and hides the spinner.
            imageView.setEnabled(false);
            String imageUrl = mImages.get(position);

            showImage(imageUrl, root, imageView);
            // The inflated view is added at full size and returned as the page key, which
            // isViewFromObject matches by identity and destroyItem removes.
            container.addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return root;
        }

        private void showImage(String imageUrl, View root, PhotoView imageView) {
            // Cached slides are tried only under the new download scheme and when the URLs came
            // from the intent. The file is keyed by host, media id and the MD5 of the image URL,
            // and a null file falls through to a network load.
            if (LessonDownloadHelper.isSupportNewLessonDownload() && mPPTUrls != null) {
                File file = PathHelper.getPPTFile(mTargetHost, mMediaId, EncryptUtils.md5(imageUrl));
                if (file != null) {
                    GlideApp.with(getContext())
                            .asBitmap()
                            .load(file)
                            .into(
                                    new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            root.findViewById(R.id.ppt_lesson_progress).setVisibility(View.GONE);
                                            imageView.setEnabled(true);
                                            imageView.setImageBitmap(resource);
                                        }
                                    }
                            );
                    // Skips the network load below once a cached file has been handed to Glide.
                    return;
                }
            }

            GlideApp.with(getContext())
                    .asBitmap()
                    .load(imageUrl)
                    .into(
                            new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    root.findViewById(R.id.ppt_lesson_progress).setVisibility(View.GONE);
                                    imageView.setEnabled(true);
                                    imageView.setImageBitmap(resource);
                                }
                            }
                    );
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Runs on every scroll callback while the last index is the current leftmost page,
            // e.g. position 9 of 10 slides; finishPPTTask's own checks decide whether anything
            // happens.
            if (position == mImages.size() - 1) {
                finishPPTTask();
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Converts the zero-based index to the counter's one-based form, e.g. index 2 of 10
            // shows 3/10 and stores 3 as the position to record.
            setPageInfoView(position + 1, mImages.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    @Override
    protected void initIntentData(Intent intent) {
        // A missing extra leaves mPPTUrls null, which later sends initData down the presenter
        // path.
        mPPTUrls = intent.getStringArrayListExtra(PPT_URLS);
        mTaskTitle = intent.getStringExtra(TASK_TITLE);
        mCourseProject = (CourseProject) intent.getSerializableExtra(COURSE_PROJECT);
        mCourseTask = (CourseTaskBean) intent.getSerializableExtra(COURSE_TASK);
        mCourseId = intent.getIntExtra(COURSE_ID, 0);
        mTaskId = intent.getIntExtra(TASK_ID, 0);
        mIsMember = intent.getBooleanExtra(IS_MEMBER, false);
    }

    @Override
    protected int getCustomToolbarViewId() {
        return R.layout.view_toolbar_finish_task;
    }

    @Override
    protected void initCustomToolbarView(String title, boolean backFinish) {
        super.initCustomToolbarView(title, backFinish);
        mTaskFinish = findViewById(R.id.tv_finish_task);
        // INVISIBLE rather than GONE keeps the button's space in the toolbar for non-members.
        mTaskFinish.setVisibility(mIsMember ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void initView() {
        initToolBar(mTaskTitle);
        Uri uri = Uri.parse(WeldemexApp.app.host);

        if (uri != null) {
            mTargetHost = uri.getHost();
        }
        int userId = UserHelper.getUserId();
        // The media id comes from the stored download record for this user and task, and defaults
        // to 0 when nothing was downloaded.
        DownloadTaskDbModel m3U8ModelForFinish = LessonDownloadHelper.queryM3U8ModelForFinish(userId, mTaskId);
        mMediaId = m3U8ModelForFinish != null ? m3U8ModelForFinish.mediaId : 0;
        mUserId = userId;
        if (mCourseTask != null) {
            UserHelper.upStudyHistory(mCourseTask.id);
        }
        // Prev and next drive only the cloud player; the image pager is paged by swiping.
        getBinding().pptPagePrev.setOnClickListener(view -> {
            onPPTPagePrev(view);
        });
        getBinding().pptPageNext.setOnClickListener(view -> {
            onPPTPageNext(view);
        });
    }

    private void initData() {
        // Ids from the serialized project and task win over the plain intent ids, and the listener
        // hands the record helper the current one-based page to save.
        mTaskRecordHelper = new TaskRecordHelper.Builder()
                .setContext(getContext())
                .setUserId(ApiTokenUtils.getUserInfo() == null ? 0 : ApiTokenUtils.getUserInfo().id)
                .setCourseId(mCourseProject == null ? mCourseId : mCourseProject.id)
                .setTaskId(mCourseTask == null ? mTaskId : mCourseTask.id)
                .setTaskRecordListener(() -> {
                    return mCurrentPPTPosition;
                })
                .build();
        mTaskRecordHelper.onInvoke(this);
        // The task bean's title replaces the intent title, and the finish helper is built only for
        // members.
        if (mCourseTask != null && mCourseTask.id != 0) {
            mTaskTitle = mCourseTask.title;
            if (mIsMember) {
                initTaskFinishHelper();
            }
        }
        setTitle(mTaskTitle);
        // The saved position has to arrive before anything is shown, because both showPTT and
        // loadPlayer start from mCurrentPPTPosition.
        mTaskRecordHelper.get().subscribe(new BaseSubscriber<Integer>(mSubscriptions) {
            @Override
            public void onNext(Integer i) {
                mCurrentPPTPosition = i == 0 ? 1 : i;
                if (mPPTUrls != null) {
                    showPTT(mPPTUrls);
                } else {
                    mPresenter = new PPTLessonPresenter(PPTLessonActivity.this);
                    if (CloudSupportHelper.isSupportPasSCloudPlayer()) {
                        // non-members watching a free task request the trial resource
                        mPresenter.getTaskResource(mCourseProject == null ? mCourseId : mCourseProject.id,
                                mCourseTask == null ? mTaskId : mCourseTask.id,
                                mIsMember || mCourseTask == null || mCourseTask.isFree != 1 ? 0 : 1);
                    } else {
                        // Without cloud player support, the task details carry the image list,
                        // which comes back through showPTT.
                        mPresenter.getPPTList(mCourseProject == null ? mCourseId : mCourseProject.id,
                                mCourseTask == null ? mTaskId : mCourseTask.id);
                    }
                }
            }
        });
    }

    private void initTaskFinishHelper() {
        // Reads mCourseProject.id and enableFinish directly, so a non-null project is required
        // whenever a member opens a task with an id.
        mTaskFinishHelper = new TaskFinishHelper.Builder().setCourseId(mCourseProject.id)
                .setCourseTask(mCourseTask)
                .setEnableFinish(mCourseProject.enableFinish)
                .setType("ppt")
                .setActionListener(new SimpleTaskFinishActionListener() {
                    @Override
                    public void onShowFinishDialog(TaskEvent taskEvent) {
                        // The task result is updated before restyling so the button reflects the
                        // new finished state.
                        EventBus.getDefault().postSticky(new MessageEvent<CourseTaskBean>(mCourseTask, 4));
                        mCourseTask.result = taskEvent.getResult();
                        setTaskFinishButtonBackground(mCourseTask);
                        // Example: with enableFinish 1, an automatic finish at the last slide only
                        // restyles the button, while a manual tap sets mShowDialog and also opens
                        // the dialog.
                        if (mCourseProject.enableFinish == 0 || mShowDialog) {
                            TaskFinishDialog.newInstance(taskEvent, mCourseTask, mCourseProject)
                                    .show(getSupportFragmentManager(), "TaskFinishDialog");
                        }
                    }

                    @Override
                    public void onFinish(TaskEvent taskEvent) {
                        super.onFinish(taskEvent);
                        // A finish reported by the helper goes through the same event, restyle and
                        // dialog steps as onShowFinishDialog.
                        onShowFinishDialog(taskEvent);
                    }
                }).build().get();

        mTaskFinishHelper.onInvoke(this);
        setTaskFinishButtonBackground(mCourseTask);
        mTaskFinish.setOnClickListener(view -> {
            // Taps on an already finished task are ignored.
            if (mIsMember && !mCourseTask.isFinished()) {
                mShowDialog = true;
                if (mTaskFinishHelper != null) {
                    mTaskFinishHelper.finish();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        initData();
    }

    /**
     * A finished task gets the disabled style and the already-learned label in either orientation.
     * Otherwise the style follows the current orientation and the label depends on enableFinish
     * being 1, so this also needs a non-null mCourseProject.
     */
    private void setTaskFinishButtonBackground(CourseTaskBean mCourseTask) {
        if (mCourseTask != null && mCourseTask.isFinished()) {
            mTaskFinish.setTextColor(getResources().getColor(R.color.disabled2_hint_color));
            mTaskFinish.setCompoundDrawablesWithIntrinsicBounds(R.drawable.task_finish_left_icon, 0, 0, 0);
            mTaskFinish.setBackground(getResources().getDrawable(R.drawable.task_finish_button_bg));
            mTaskFinish.setText(getResources().getString(R.string.label_task_already_learn));
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mTaskFinish.setTextColor(getResources().getColor(R.color.disabled2_hint_color));
                mTaskFinish.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mTaskFinish.setBackground(getResources().getDrawable(R.drawable.task_unfinish_button_bg));
            } else {
                mTaskFinish.setTextColor(getResources().getColor(R.color.primary_font_color));
                mTaskFinish.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mTaskFinish.setBackground(getResources().getDrawable(R.drawable.task_unfinish_button_grey_bg));
            }

            mTaskFinish.setText(mCourseProject.enableFinish == 1 ? getResources().getString(R.string.label_task_already_learn) : getResources().getString(R.string.label_fask_finish_status_complate));
        }
    }

    @Override
    public void showPTT(List<String> imgUrls) {
        // An empty or null list shows a toast and leaves the pager without an adapter.
        if (imgUrls == null || imgUrls.isEmpty()) {
            ToastUtils.showShort("课时暂无PPT!");
            return;
        }

        PPTPageAdapter adapter = new PPTPageAdapter(imgUrls);
        // Example: saved position 5 with 12 images shows 5/12 and opens pager index 4.
        getBinding().pptPageStart.setText(String.format("%d/%d", mCurrentPPTPosition, imgUrls.size()));
        getBinding().pptViewpager.setAdapter(adapter);
        getBinding().pptViewpager.addOnPageChangeListener(adapter);
        getBinding().pptViewpager.setCurrentItem(mCurrentPPTPosition - 1);
        getBinding().pptPageScreen.setOnClickListener(view -> {
            // Any requested orientation other than portrait, including an unspecified one, makes a
            // tap switch to portrait.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                getBinding().pptPageScreen.setText(R.string.font_shrink_screen);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getBinding().pptPageScreen.setText(R.string.font_full_screen);
            }
        });
    }

    @Override
    public void loadPlayer(String mResNo, String token) {
        // Hides the image pager before the player is loaded, so only one display path is visible.
        initCloudView();
        PlayerParam.Builder builder = new PlayerParam.Builder();
        builder.setResNo(mResNo);
        builder.setToken(token);
        // The player opens at the saved one-based page.
        builder.setInitPos(mCurrentPPTPosition);
        builder.addPlayerEventListener(new PlayerEventListener() {

            @Override
            public void onPrepared(String s) {

            }

            @Override
            public void onPageChanged(int selectedIndex, int count) {
                setPageInfoView(selectedIndex, count);
                // The player's index is compared with count, so it is one-based here: page 12 of
                // 12 runs the finish check.
                if (selectedIndex == count) {
                    finishPPTTask();
                }
            }

        });
        // Releases any earlier content before loading, since the resource can be requested again
        // on the same view.
        getBinding().resourcePlayer.release();
        getBinding().resourcePlayer.load(builder.build());
    }

    // Completes the task once the last page is reached, when the task finishes on "end".
    private void finishPPTTask() {
        // Needs a member, an unfinished task of type ppt and a finish helper; stickyFinish runs
        // only when the task's finish type is end, so other finish types ignore the last page.
        if (mIsMember && mCourseTask != null && !mCourseTask.isFinished()
                && StringUtils.equals("ppt", mCourseTask.type)) {
            if (StringUtils.equals("end", mCourseTask.activity.finishType)
                    && mTaskFinishHelper != null) {
                mTaskFinishHelper.stickyFinish();
            }
        }
    }


    private void setPageInfoView(int selectedIndex, int count) {
        // Storing the page here is what the record helper's listener later reads and saves.
        mCurrentPPTPosition = selectedIndex;
        getBinding().pptPageStart.setText(mCurrentPPTPosition + "/" + count);
    }

    /**
     * Swaps the pager for the player and shows prev and next, which act only on the player; the
     * full-screen toggle matches the one set in showPTT.
     */
    private void initCloudView() {
        getBinding().pptViewpager.setVisibility(View.GONE);
        getBinding().resourcePlayer.setVisibility(View.VISIBLE);
        getBinding().pptPagePrev.setVisibility(View.VISIBLE);
        getBinding().pptPageNext.setVisibility(View.VISIBLE);
        getBinding().pptPageScreen.setOnClickListener(view -> {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                getBinding().pptPageScreen.setText(R.string.font_shrink_screen);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getBinding().pptPageScreen.setText(R.string.font_full_screen);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Landscape goes full screen with a translucent status bar and no action bar; portrait
        // restores both.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getBinding().pptPageScreen.setText(R.string.font_shrink_screen);
            mImmersionBar.fitsSystemWindows(false)
                    .statusBarColor(R.color.translucence_color)
                    .fullScreen(true)
                    .init();
            getSupportActionBar().hide();
        } else {
            getBinding().pptPageScreen.setText(R.string.font_full_screen);
            mImmersionBar.fitsSystemWindows(true)
                    .statusBarColor(getStatusColor())
                    .fullScreen(false)
                    .init();
            getSupportActionBar().show();
        }
    }

    @Override
    public void onBackPressed() {
        // In requested landscape, back returns to portrait instead of leaving the screen.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    public void onPPTPagePrev(View view) {
        if (getBinding().resourcePlayer != null) {
            getBinding().resourcePlayer.prevPage();
        }
    }

    public void onPPTPageNext(View view) {
        if (getBinding().resourcePlayer != null) {
            getBinding().resourcePlayer.nextPage();
        }
    }

    @Override
    public void onReceiveMessage(MessageEvent message) {
        // Type 52 messages carry a TaskLearnControl body, and a kick_previous deny reason closes
        // this screen.
        if (message.getType() == 52) {
            TaskLearnControl control = (TaskLearnControl) message.getMessageBody();
            if (control.getDenyReason() == TaskLearnControl.DenyReason.kick_previous) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper exists only for members with a task id, hence the null check.
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.onUnInvoke();
        }
    }
}
