/*
 * Shows a course's catalog as a horizontal strip of headers above a list of tasks. The list shows
 * only the tasks filed under the selected header. setData converts the flat task list into an
 * ordered header-to-tasks map, and showCourseTasks fills both lists from that map. Tapping a
 * header swaps the task list. Tapping a task item launches preview learning if the task is free or
 * can be tried. initView runs from onFinishInflate and creates the adapters and skeletons, so
 * setData must only be called after inflation.
 */
package com.weldemex.zhixiang.core.ui.study.goods.widget.details.catalog.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.ActivityUtils;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemType;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.study.coursecache.dao.helper.LessonDownloadHelper;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.LessonLearnTaskHelper;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity;
import com.weldemex.zhixiang.core.ui.study.task.catalog.adapter.CourseTaskGammaAdapter;
import com.weldemex.zhixiang.core.ui.study.task.catalog.adapter.CourseTaskHeaderAdapter;
import com.weldemex.zhixiang.core.ui.study.task.catalog.helper.CourseCatalogHelper;
import com.weldemex.zhixiang.core.ui.study.tasks.ppt.PPTLessonActivity;
import com.weldemex.zhixiang.core.ui.user.login.LoginActivity;
import com.weldemex.zhixiang.core.ui.widget.StickyHeaderDecoration;
import com.weldemex.zhixiang.core.util.FixedForAppBarLayoutManager;
import com.weldemex.zhixiang.core.util.ItemClickSupport;
import com.weldemex.zhixiang.core.util.core.CoreEngine;
import com.weldemex.zhixiang.core.util.core.lisenter.PluginRunCallback;
import com.weldemex.zhixiang.core.util.gravitysnaphelper.GravitySnapHelper;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class CourseCatalogView extends RelativeLayout {

    RecyclerView rvHeader;
    RecyclerView rvTasks;

    private CourseTaskHeaderAdapter mHeaderItemAdapter;
    private CourseTaskGammaAdapter mCourseTaskAdapter;
    private SkeletonScreen mHeaderSkeletonScreen;
    private SkeletonScreen mTaskSkeletonScreen;
    /**
     * Keeps headers in insertion order, and mCourseItemKeys mirrors the same keys by index so a
     * header position can be turned back into its map key.
     */
    private Map<CourseItemBean, List<CourseItemBean>> mCourseItems = new LinkedHashMap<>();
    private List<CourseItemBean> mCourseItemKeys = new ArrayList<>();
    private List<CourseItemBean> mTaskItems;
    private CourseProject mCourseProject;
    private GravitySnapHelper mGravitySnapHelper;
    private FixedForAppBarLayoutManager mTaskLayoutManager;
    /**
     * Header the user last tapped, written only when the tap lands inside the map's size.
     */
    private int mCurrentHeaderPosition;
    /**
     * Header to reselect whenever showCourseTasks reloads. It starts at 0 and copies
     * mCurrentHeaderPosition on each task-item tap.
     */
    private int mLearnHeaderPosition;
    private Context mContext;

    public CourseCatalogView(Context context) {
        this(context, null);
    }

    public CourseCatalogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseCatalogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rvTasks = findViewById(R.id.rv_tasks);
        rvHeader = findViewById(R.id.rv_header);
        initView();
    }


    /**
     * The tasks are grouped by CourseCatalogHelper.convert before display. mCourseProject must be
     * set first, because the task adapter and the try-look check both read it.
     */
    public void setData(CourseProject courseProject, List<CourseItemBean> tasks) {
        this.mCourseProject = courseProject;
        this.mTaskItems = tasks;

        showCourseTasks(CourseCatalogHelper.convert(mTaskItems));
    }

    public void initView() {
        mHeaderItemAdapter = new CourseTaskHeaderAdapter(getContext(), rvHeader);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvHeader.setLayoutManager(layoutManager);

        mCourseTaskAdapter = new CourseTaskGammaAdapter(mContext);
        mTaskLayoutManager = new FixedForAppBarLayoutManager(mContext);
        rvTasks.setLayoutManager(mTaskLayoutManager);
        rvTasks.addItemDecoration(new StickyHeaderDecoration(mCourseTaskAdapter));
        // Five placeholder header rows show until showCourseTasks hides the skeletons.
        mHeaderSkeletonScreen = Skeleton.bind(rvHeader)
                .adapter(mHeaderItemAdapter)
                .count(5)
                .load(R.layout.item_skeleton_task_header)
                .show();
        mTaskSkeletonScreen = Skeleton.bind(rvTasks)
                .adapter(mCourseTaskAdapter)
                .load(R.layout.item_skeleton_task_item)
                .show();
        // When hosted in CourseSetActivity, the task list gets a 50dp bottom margin.
        if (mContext instanceof CourseSetActivity) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rvTasks.getLayoutParams();
            params.setMargins(0, 0, 0, ConvertUtils.dp2px(50.0F));
            rvTasks.setLayoutParams(params);
        }
        initEvent();
    }

    private void initEvent() {
        // Snaps the header strip to its start edge. The snap callback has an empty body.
        mGravitySnapHelper = new GravitySnapHelper(Gravity.START, true, position -> {

        });
        mGravitySnapHelper.attachToRecyclerView(rvHeader);
        mHeaderItemAdapter.setOnItemClickListener((view, position) -> {
            mGravitySnapHelper.smoothScrollToPosition(position);
            // Taps beyond the number of headers still scroll the strip, but they change neither
            // the selection nor mCurrentHeaderPosition.
            if (mCourseItems.size() > position) {
                // Passes false because the strip was already scrolled two lines up.
                selectHeaderAndShowTaskData(position, false);
                mCurrentHeaderPosition = position;
            }
        });

        // A negative position means no adapter item is under the tap.
        ItemClickSupport.addTo(rvTasks).setOnItemClickListener((recyclerView, position, v) -> {
            if (position < 0) {
                return;
            }

            // only task items (view type 2) are clickable
            int itemViewType = mCourseTaskAdapter.getItemViewType(position);
            if (itemViewType != 2) {
                return;
            }

            CourseItemBean item = mCourseTaskAdapter.getItem(position);
            if (item == null) {
                return;
            }

            // Remembers the current header so the next showCourseTasks reopens the same chapter
            // rather than the first.
            mLearnHeaderPosition = mCurrentHeaderPosition;

            // 免费就去学习
            if (item.task.isFree == 1) {
                learnTrialTask(item.task, mCourseProject);
                return;
            }

            // 可试看的任务直接去试看
            if (isShowTryLookable(item.task)) {
                learnTrialTask(item.task, mCourseProject);
                return;
            }
        });
    }

    /**
     * Unless the school allows anonymous preview, a user who is not logged in is sent to login
     * instead. Otherwise the task is learned in preview mode.
     */
    private void learnTrialTask(CourseTaskBean taskBean, CourseProject courseProject) {
        boolean isShowAllowAnonymousPreview = new SchoolServiceImpl().isShowAllowAnonymousPreview();
        if (!isShowAllowAnonymousPreview && !UserHelper.isLogin()) {
            LoginActivity.launch(ActivityUtils.getTopActivity(), 0);
            return;
        }

        // The hosting context must be a GoodsActivity, otherwise this cast throws
        // ClassCastException.
        new LessonLearnTaskHelper.Builder(((GoodsActivity) mContext))
                .setCourseMode(LessonLearnTaskHelper.CourseMode.normal)
                .setPreview(true)
                .setCourseProject(courseProject)
                .setCourseTaskBean(taskBean)
                .build()
                .learnTask();
    }

    /**
     * Packs the task, the course and the membership flag into a bundle. It then starts the plugin
     * named "LessonActivity" through CoreEngine, which copies the bundle into the start intent.
     */
    private void toLessonActivity(CourseTaskBean taskBean, CourseProject courseProject, boolean isJoin) {
        Bundle bundle = new Bundle();
        bundle.putInt("lessonId", taskBean.id);
        bundle.putInt("courseId", mCourseProject.id);
        bundle.putSerializable("course_task", taskBean);
        bundle.putSerializable("course", courseProject);
        bundle.putBoolean("member_state", isJoin);

        PluginRunCallback pluginRunCallback = new PluginRunCallback() {
            @Override
            public void setIntentDate(Intent startIntent) {
                startIntent.putExtras(bundle);
            }
        };
        CoreEngine.create(mContext.getApplicationContext()).runNormalPlugin("LessonActivity", mContext, pluginRunCallback);
    }

    private void toPPTLessonActivity(CourseTaskBean taskBean, CourseProject courseProject) {
        Bundle bundle = new Bundle();
        // The title and slide URLs are added only when downloaded PPT URLs exist for this task id.
        ArrayList<String> pptUrls = LessonDownloadHelper.getPPTUrls(taskBean.id);
        if (pptUrls != null && pptUrls.size() > 0) {
            bundle.putSerializable("task_title", taskBean.title);
            bundle.putStringArrayList("ppt_urls", pptUrls);
        }
        bundle.putBoolean("is_member", isJoin());
        bundle.putSerializable("course_task", taskBean);
        bundle.putSerializable("course_project", courseProject);

        mContext.startActivity(new Intent(mContext, PPTLessonActivity.class).putExtras(bundle));
    }

    /**
     * Returns false in every case, so every join check in this view treats the user as not joined.
     */
    private boolean isJoin() {
        return false;
    }

    //显示试看：未加入、是视频任务、不免费、cloud存储、整门课程设置了试看标记
    private boolean isShowTryLookable(CourseTaskBean courseTaskBean) {
        // Requires all of the following: a video task, not free, the course flagged tryLookable, a
        // non-null activity, and cloud media storage. For example, a paid video on local storage
        // returns false.
        return !isJoin() && StringUtils.equals("video", courseTaskBean.type) &&
                courseTaskBean.isFree == 0 && mCourseProject.tryLookable == 1 && courseTaskBean.activity != null && StringUtils.equals("cloud", courseTaskBean.activity.mediaStorage);
    }

    public void showCourseTasks(Map<CourseItemBean, List<CourseItemBean>> items) {
        mCourseItemKeys.clear();
        // The previous map is cleared before being replaced by items.
        mCourseItems.clear();

        mCourseItems = items;

        mHeaderItemAdapter.clearAllItem();
        boolean isAnyChapterOrUnit = false;
        int taskSize = 0;
        Iterator<Entry<CourseItemBean, List<CourseItemBean>>> iterator = items.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<CourseItemBean, List<CourseItemBean>> entry = iterator.next();
            mCourseItemKeys.add(entry.getKey());
            mHeaderItemAdapter.addItem(entry.getKey());
            // Counts non-UNIT items entry by entry until one entry yields at least one, then stops
            // counting. For entries A=[unit] and B=[task, task], A adds 0 and B adds 2, so
            // taskSize is 2. Later entries are skipped. Only zero versus non-zero matters below.
            if (taskSize <= 0) {
                for (CourseItemBean courseItemBean : entry.getValue()) {
                    if (!StringUtils.equals(CourseItemType.UNIT.toString(), courseItemBean.type)) {
                        taskSize++;
                    }
                }
            }
        }

        // With no countable task, both lists are hidden. Otherwise the header strip shows only if
        // some key is a real chapter or unit.
        if (taskSize == 0) {
            rvHeader.setVisibility(View.GONE);
            rvTasks.setVisibility(View.GONE);
        } else {
            isAnyChapterOrUnit = isExistUnitOrChapter(items);
            rvHeader.setVisibility(taskSize > 0 && isAnyChapterOrUnit ? View.VISIBLE : View.GONE);
            rvTasks.setVisibility(View.VISIBLE);
        }
        // Hidden in both branches, so the placeholders disappear even when the catalog is empty.
        mHeaderSkeletonScreen.hide();
        mTaskSkeletonScreen.hide();

        // mLearnHeaderPosition must be less than the new key count whenever the map is non-empty,
        // or the key lookup throws IndexOutOfBoundsException.
        selectHeaderAndShowTaskData(mLearnHeaderPosition, true);
    }

    /**
     * Returns true as soon as any header key has isExist equal to 1. An empty map returns false.
     */
    private boolean isExistUnitOrChapter(Map<CourseItemBean, List<CourseItemBean>> items) {
        if (items.size() > 0) {
            Iterator<Entry<CourseItemBean, List<CourseItemBean>>> iterator = items.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<CourseItemBean, List<CourseItemBean>> entry = iterator.next();
                if (entry.getKey().isExist == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing when the map is empty. Otherwise it loads that header's tasks, marks the header
     * selected, and scrolls the strip to it only when isExist is true.
     */
    private void selectHeaderAndShowTaskData(int headerPosition, boolean isExist) {
        if (mCourseItems.size() > 0) {
            mCourseTaskAdapter.setData(mCourseItems.get(mCourseItemKeys.get(headerPosition)), mCourseProject, isJoin());
            mHeaderItemAdapter.setSelectItem(headerPosition);
            if (isExist) {
                mGravitySnapHelper.smoothScrollToPosition(headerPosition);
            }
        }
    }
}
