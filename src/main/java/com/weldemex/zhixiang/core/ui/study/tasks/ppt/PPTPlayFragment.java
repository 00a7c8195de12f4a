/*
 * Shows a lesson's slide deck in one of two ways: as a swipeable pager of images when URLs are at
 * hand, or through an embedded cloud resource player once the presenter supplies a resource number
 * and token. loadData first fetches the saved page from the record helper, then picks the source.
 * Both paths report page changes to setPageInfoView, which keeps the 1-based mCurrentPPTPosition
 * and the "n/total" label; the record helper reads that field back through its listener. Reaching
 * the last page calls finishPPTTask. Finish dialogs and full-screen toggles are announced over
 * EventBus with numeric codes.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.ppt;

import com.weldemex.cloud.core.http.HttpUtils;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.weldemex.cloud.player.entity.PlayerParam;
import com.weldemex.cloud.player.listener.PlayerEventListener;
import com.weldemex.zhixiang.commonlib.photoview.PhotoView;
import com.weldemex.zhixiang.commonlib.utils.EncryptUtils;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.download.DownloadTaskDbModel;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.databinding.FragmentPptShowBinding;
import com.weldemex.zhixiang.core.module.study.coursecache.dao.helper.LessonDownloadHelper;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.ui.cloud.helper.CloudSupportHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.BaseTaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.SimpleTaskFinishActionListener;
import com.weldemex.zhixiang.core.ui.study.common.helper.TaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.TaskRecordHelper;
import com.weldemex.zhixiang.core.ui.study.course.CourseTaskFinishListener;
import com.weldemex.zhixiang.core.util.PathHelper;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课时PPT
 */
public class PPTPlayFragment extends BaseFragment<FragmentPptShowBinding, PPTLessonPresenter> implements PPTLessonContract.View, CourseTaskFinishListener {

    /**
     * Raw list of slide image URLs from the arguments, or null; null makes loadData ask the
     * presenter instead, and it also gates the offline lookup in showImage.
     */
    private ArrayList mPPTUrls;
    private String mTaskTitle;
    private CourseProject mCourseProject;
    private CourseTaskBean mCourseTask;
    private int mCourseId;
    private int mUserId;
    private int mTaskId;
    private boolean mIsMember;
    private int mMediaId;
    /**
     * Starts false and is flipped only by toggleFullScreenView; here it changes only the button
     * label.
     */
    private boolean mIsFullScreen;
    /**
     * Host part of the app host URL, passed with mMediaId and the URL's MD5 to
     * PathHelper.getPPTFile to locate a downloaded slide image.
     */
    protected String mTargetHost;

    /**
     * 1-based page number shared by both display modes; a stored 0 is read as page 1, and the
     * pager index is this value minus one.
     */
    private int mCurrentPPTPosition;
    private TaskRecordHelper mTaskRecordHelper;
    private BaseTaskFinishHelper mTaskFinishHelper;
    /**
     * Holds the result of finish() from doFinish and is cleared on first use, so the code-66 event
     * is posted at most once per doFinish.
     */
    private boolean mShowDialog;

    @Override
    protected void initArgumentsData() {
        mPPTUrls = getStringArrayList("ppt_urls");
        mTaskTitle = getString("task_title");
        mCourseProject = (CourseProject) getSerializable("course_project");
        mCourseTask = (CourseTaskBean) getSerializable("course_task");
        // These argument ids are the fallbacks used wherever mCourseProject or mCourseTask is
        // null.
        mCourseId = getInt("course_id", 0);
        mTaskId = getInt("task_id", 0);
        mIsMember = getBoolean("is_member", false);
    }

    @Override
    protected PPTLessonPresenter createPresenter() {
        return new PPTLessonPresenter();
    }

    @Override
    protected void initView(View view) {
        Uri appHostHashUri = Uri.parse(WeldemexApp.app.host);
        if (appHostHashUri != null) {
            mTargetHost = appHostHashUri.getHost();
        }
        mUserId = UserHelper.getUserId();
        // Media id of a finished download record for this user and task, or 0 when there is none;
        // it becomes part of the offline file path.
        DownloadTaskDbModel resourceFilesBy = LessonDownloadHelper.queryM3U8ModelForFinish(mUserId, mTaskId);
        mMediaId = resourceFilesBy != null ? resourceFilesBy.mediaId : 0;
        getBinding().pptPagePrev.setOnClickListener(this::onPPTPagePrev);
        getBinding().pptPageNext.setOnClickListener(this::onPPTPageNext);
        // Object ids win over argument ids; the listener lambda lets the helper read whatever page
        // is current at the moment it records.
        mTaskRecordHelper = new TaskRecordHelper.Builder()
                .setContext(getContext())
                .setUserId(ApiTokenUtils.getUserInfo() != null ? ApiTokenUtils.getUserInfo().id : 0)
                .setCourseId(mCourseProject == null ? mCourseId : mCourseProject.id)
                .setTaskId(mCourseTask == null ? mTaskId : mCourseTask.id)
                .setTaskRecordListener(() -> mCurrentPPTPosition)
                .build();
        mTaskRecordHelper.onInvoke(this);

        // Finish tracking needs a member, a real task id and a non-preview task; otherwise
        // mTaskFinishHelper stays null and finishPPTTask, doFinish and onDestroy skip it.
        if (mCourseTask != null && mCourseTask.id != 0 && mIsMember && !mCourseTask.isPreview()) {
            initTaskFinishHelper();
        }
        if (mCourseTask != null) {
            UserHelper.upStudyHistory(mCourseTask.id);
        }
        // Sets the label from mIsFullScreen, which is still false here, so the full-screen text
        // shows.
        setFullScreenView();
    }

    /**
     * Requires mCourseProject to be set, since its id and enableFinish are read; onInvoke(this)
     * then attaches the built helper to this fragment.
     */
    private void initTaskFinishHelper() {
        mTaskFinishHelper = new TaskFinishHelper.Builder()
                .setCourseId(mCourseProject.id)
                .setCourseTask(mCourseTask)
                .setEnableFinish(mCourseProject.enableFinish)
                .setType("ppt")
                .setActionListener(new SimpleTaskFinishActionListener() {
                    @Override
                    public void onShowFinishDialog(TaskEvent result) {
                        // Code 4 with the task is posted on every call; code 66 with the result
                        // only when mShowDialog is set.
                        EventBus.getDefault().post(new MessageEvent<>(mCourseTask, 4));
                        if (mShowDialog) {
                            mShowDialog = false;
                            EventBus.getDefault().post(new MessageEvent<>(result, 66));
                        }
                    }

                    @Override
                    public void onFinish(TaskEvent result) {
                        // Runs the base finish handling, then reuses the dialog path so both
                        // callbacks post the same events.
                        super.onFinish(result);
                        onShowFinishDialog(result);
                    }
                })
                .build()
                .get();
        mTaskFinishHelper.onInvoke(this);
    }

    private void finishPPTTask() {
        // Finishes only for a member's unfinished "ppt" task whose activity finish type is "end";
        // both last-page branches call this.
        if (mIsMember && mCourseTask != null && !mCourseTask.isFinished()
                && StringUtils.equals("ppt", mCourseTask.type)
                && StringUtils.equals("end", mCourseTask.activity.finishType)
                && mTaskFinishHelper != null) {
            mTaskFinishHelper.stickyFinish();
        }
    }

    @Override
    public void doFinish() {
        if (mTaskFinishHelper != null) {
            mShowDialog = mTaskFinishHelper.finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Label follows orientation: landscape shows the shrink text, anything else the
        // full-screen text.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getBinding().pptPageScreen.setText(R.string.font_shrink_screen);
        } else {
            getBinding().pptPageScreen.setText(R.string.font_full_screen);
        }
    }

    @Override
    public void loadData() {
        mTaskRecordHelper.get().subscribe(new BaseSubscriber<Integer>(mSubscriptions) {
            @Override
            public void onNext(Integer position) {
                // Example: a saved position of 0 becomes 1; a saved 5 stays 5.
                mCurrentPPTPosition = position == 0 ? 1 : position;
                if (mPPTUrls != null) {
                    showPTT(mPPTUrls);
                } else if (CloudSupportHelper.isSupportPasSCloudPlayer()) {
                    // Third argument is 0 for members or when the task is missing, else 1 only if
                    // isFree is 1; a non-member on a free task sends 1.
                    mPresenter.getTaskResource(mCourseProject == null ? mCourseId : mCourseProject.id,
                            mCourseTask == null ? mTaskId : mCourseTask.id,
                            mIsMember || mCourseTask == null ? 0 : (mCourseTask.isFree == 1 ? 1 : 0));
                } else {
                    mPresenter.getPPTList(mCourseProject == null ? mCourseId : mCourseProject.id,
                            mCourseTask == null ? mTaskId : mCourseTask.id);
                }
            }
        });
    }

    @Override
    public void setToolsVisible(boolean visible) {
        getBinding().pptLessonTools.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPTT(List<String> imageUrls) {
        // An empty or null list stops here with a toast, leaving the pager without an adapter.
        if (imageUrls == null || imageUrls.isEmpty()) {
            ToastUtils.showShort("课时暂无PPT!");
            return;
        }
        PPTPageAdapter adapter = new PPTPageAdapter(imageUrls);
        // Example: saved page 3 with 10 images shows "3/10" and moves the pager to index 2.
        getBinding().pptPageStart.setText(String.format("%d/%d", mCurrentPPTPosition, imageUrls.size()));
        getBinding().pptViewpager.setAdapter(adapter);
        // The adapter is also the page listener, so swipes update the label and can trigger the
        // finish.
        getBinding().pptViewpager.addOnPageChangeListener(adapter);
        getBinding().pptViewpager.setCurrentItem(mCurrentPPTPosition - 1);
        getBinding().pptPageScreen.setOnClickListener(v -> {
            toggleFullScreenView();
        });
    }

    private void toggleFullScreenView() {
        mIsFullScreen = !mIsFullScreen;
        setFullScreenView();
        // Code 5 is posted with false on every toggle, whichever state was entered.
        EventBus.getDefault().post(new MessageEvent<>(false, 5));
    }

    private void setFullScreenView() {
        getBinding().pptPageScreen.setText(mIsFullScreen ? R.string.font_shrink_screen : R.string.font_full_screen);
    }

    /**
     * Switches the screen to the player, then starts it at the saved page with the given
     * credentials.
     */
    @Override
    public void loadPlayer(String resNo, String token) {
        initCloudView();
        PlayerParam.Builder builder = new PlayerParam.Builder();
        builder.setResNo(resNo);
        builder.setToken(token);
        builder.setUserId(String.valueOf(mUserId));
        builder.setSSL("1");
        builder.setDebugHost(HttpUtils.getPlayHost());
        builder.setInitPos(mCurrentPPTPosition);
        builder.addPlayerEventListener(new PlayerEventListener() {
            @Override
            public void onPrepared(String resourceType) {

            }

            @Override
            public void onPageChanged(int currentP, int pagetotal) {
                setPageInfoView(currentP, pagetotal);
                // Page numbers are compared with the total, so the player's pages are treated as
                // 1-based, matching setPageInfoView.
                if (currentP == pagetotal) {
                    finishPPTTask();
                }
            }
        });
        // Releases any resource already loaded before loading the new parameters.
        getBinding().resourcePlayer.release();
        getBinding().resourcePlayer.load(builder.build());
    }

    private void initCloudView() {
        getBinding().pptViewpager.setVisibility(View.GONE);
        getBinding().resourcePlayer.setVisibility(View.VISIBLE);
        // Prev/next buttons appear only in player mode, since their handlers drive the player
        // alone.
        getBinding().pptPagePrev.setVisibility(View.VISIBLE);
        getBinding().pptPageNext.setVisibility(View.VISIBLE);
        getBinding().pptPageScreen.setOnClickListener(v -> toggleFullScreenView());
    }

    private void setPageInfoView(int position, int pageTotal) {
        mCurrentPPTPosition = position;
        // Example: position 4 of 12 shows "4/12".
        getBinding().pptPageStart.setText(mCurrentPPTPosition + "/" + pageTotal);
    }

    /**
     * ppt上一页
     */
    public void onPPTPagePrev(View view) {
        // Only the player is moved; the image pager changes pages by swiping.
        if (getBinding().resourcePlayer != null) {
            getBinding().resourcePlayer.prevPage();
        }
    }

    /**
     * ppt下一页
     */
    public void onPPTPageNext(View view) {
        if (getBinding().resourcePlayer != null) {
            getBinding().resourcePlayer.nextPage();
        }
    }

    /**
     * Adapter over the image URLs; each page holds one zoomable image loaded asynchronously.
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
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.ppt_lesson_item, container, false);
            PhotoView photoView = view.findViewById(R.id.ppt_lesson_image);
            // Stays disabled until its bitmap arrives, when the progress view is hidden as well.
            photoView.setEnabled(false);
            String url = mImages.get(position);
            showImage(url, view, photoView);

            // The inflated view itself is the page key, which isViewFromObject matches by
            // identity.
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        private void showImage(String url, View view, PhotoView photoView) {
            // Offline files are tried only when the new download scheme is supported and URLs came
            // from the arguments; a null file falls through to the network load.
            if (LessonDownloadHelper.isSupportNewLessonDownload() && mPPTUrls != null) {// 支持离线
                File pptFile = PathHelper.getPPTFile(mTargetHost, mMediaId, EncryptUtils.md5(url));
                if (pptFile != null) {
                    GlideApp.with(getContext())
                            .asBitmap()
                            .load(pptFile)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    view.findViewById(R.id.ppt_lesson_progress).setVisibility(View.GONE);
                                    photoView.setEnabled(true);
                                    photoView.setImageBitmap(resource);
                                }
                            });
                    // Returning here keeps the network load below from also starting.
                    return;
                }
            }
            // Network load of the URL, used when the offline file is missing or not applicable.
            GlideApp.with(getContext())
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            view.findViewById(R.id.ppt_lesson_progress).setVisibility(View.GONE);
                            photoView.setEnabled(true);
                            photoView.setImageBitmap(resource);
                        }
                    });
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the view returned by instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Pager index is 0-based; index 9 of 10 images shows "10/10" and calls finishPPTTask.
            setPageInfoView(position + 1, mImages.size());
            if (position == mImages.size() - 1) {
                finishPPTTask();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the finish helper only if it was created in initView.
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.onUnInvoke();
        }
    }
}
