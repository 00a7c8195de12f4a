/*
 * Shows a course's task catalog as two linked lists: a horizontal strip of headers and a vertical
 * list of the tasks under the selected header. setData groups the flat task list into an ordered
 * header-to-items map. showCourseTasks then records the header keys, fills the header adapter,
 * sets visibility, hides the loading skeletons and selects a header. Header selection goes through
 * the GravitySnapHelper: a tap scrolls the strip, and the snap callback swaps the task list.
 * Tapping a free or previewable task opens it by type, first sending the user to login when
 * anonymous preview is off.
 */
package com.weldemex.kuozhi.core.ui.study.goods.widget.details.catalog.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.commonlib.utils.ActivityUtils;
import com.weldemex.kuozhi.commonlib.utils.ConvertUtils;
import com.weldemex.kuozhi.commonlib.utils.ToastUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.core.bean.study.task.CourseItemType;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.module.school.service.ISchoolService;
import com.weldemex.kuozhi.core.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.core.module.study.coursecache.dao.helper.LessonDownloadHelper;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.ui.study.common.helper.LessonLearnTaskHelper;
import com.weldemex.kuozhi.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.kuozhi.core.ui.study.goods.GoodsActivity;
import com.weldemex.kuozhi.core.ui.study.task.catalog.adapter.CourseTaskGammaAdapter;
import com.weldemex.kuozhi.core.ui.study.task.catalog.adapter.CourseTaskHeaderAdapter;
import com.weldemex.kuozhi.core.ui.study.task.catalog.helper.CourseCatalogHelper;
import com.weldemex.kuozhi.core.ui.study.tasks.ppt.PPTLessonActivity;
import com.weldemex.kuozhi.core.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.core.ui.widget.StickyHeaderDecoration;
import com.weldemex.kuozhi.core.util.FixedForAppBarLayoutManager;
import com.weldemex.kuozhi.core.util.ItemClickSupport;
import com.weldemex.kuozhi.core.util.core.CoreEngine;
import com.weldemex.kuozhi.core.util.core.lisenter.PluginRunCallback;
import com.weldemex.kuozhi.core.util.gravitysnaphelper.GravitySnapHelper;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CourseCatalogView extends RelativeLayout {

    RecyclerView rvHeader;
    RecyclerView rvTasks;
    private Context mContext;
    private GravitySnapHelper mGravitySnapHelper;
    private CourseProject mCourseProject;
    private CourseTaskGammaAdapter mCourseTaskAdapter;
    private SkeletonScreen mTaskSkeletonScreen;
    private CourseTaskHeaderAdapter mHeaderItemAdapter;
    /**
     * Header position most recently reported by the snap callback.
     */
    private int mCurrentHeaderPosition;
    /**
     * Header to reselect whenever showCourseTasks runs. It is copied from mCurrentHeaderPosition
     * on each task click and is 0 until then.
     */
    private int mLearnHeaderPosition;
    private List<CourseItemBean> mTaskItems;
    /**
     * Header-to-items map in display order. mCourseItemKeys holds its keys in the same order, so a
     * header position can be turned back into a key.
     */
    private Map<CourseItemBean, List<CourseItemBean>> mCourseItems = new LinkedHashMap<>();
    private List<CourseItemBean> mCourseItemKeys = new ArrayList<>();
    private SkeletonScreen mHeaderSkeletonScreen;
    private FixedForAppBarLayoutManager mTaskLayoutManager;

    public CourseCatalogView(Context context) {
        this(context, null);
    }

    public CourseCatalogView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseCatalogView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        rvTasks = (RecyclerView)findViewById(R.id.rv_tasks);
        rvHeader = (RecyclerView)findViewById(R.id.rv_header);

        // Both RecyclerViews must be found before initView, which binds the adapters and skeletons
        // to them; setData called before this point finds no adapters.
        initView();
    }

    public void setData(CourseProject courseProject, List<CourseItemBean> tasks) {
        mCourseProject = courseProject;
        mTaskItems = tasks;
        // CourseCatalogHelper.convert groups the tasks by header before they are displayed.
        showCourseTasks(CourseCatalogHelper.convert(tasks));
    }

    public void initView() {
        mHeaderItemAdapter = new CourseTaskHeaderAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvHeader.setLayoutManager(layoutManager);

        // The same adapter feeds StickyHeaderDecoration, which draws its pinned headers from it.
        mCourseTaskAdapter = new CourseTaskGammaAdapter(mContext);
        mTaskLayoutManager = new FixedForAppBarLayoutManager(mContext);
        rvTasks.setLayoutManager(mTaskLayoutManager);
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(mCourseTaskAdapter);
        rvTasks.addItemDecoration(decoration);

        // Placeholders fill both lists until showCourseTasks hides them. The header strip gets
        // five placeholders, and the task list gets the skeleton library's default count.
        mHeaderSkeletonScreen = Skeleton.bind(rvHeader)
                .adapter(mHeaderItemAdapter)
                .count(5)
                .load(R.layout.item_skeleton_task_header)
                .show();
        mTaskSkeletonScreen = Skeleton.bind(rvTasks)
                .adapter(mCourseTaskAdapter)
                .load(R.layout.item_skeleton_task_item)
                .show();

        // The task list gets a 50dp bottom margin only when the host context is a
        // CourseSetActivity.
        if (mContext instanceof CourseSetActivity) {
            LayoutParams layoutParams = (LayoutParams)rvTasks.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, ConvertUtils.dp2px(50));
            rvTasks.setLayoutParams(layoutParams);
        }

        initEvent();
    }

    private void initEvent() {
        // snapping the header list selects the header and shows its tasks
        mGravitySnapHelper = new GravitySnapHelper(Gravity.START, true, currentHeaderPosition -> {
            // The guard skips snap positions at or beyond the header count, such as a snap that
            // arrives while the map is still empty.
            if (mCourseItems.size() > currentHeaderPosition) {
                selectHeaderAndShowTaskData(currentHeaderPosition, false);
                mCurrentHeaderPosition = currentHeaderPosition;
            }
        });
        mGravitySnapHelper.attachToRecyclerView(rvHeader);

        // A header tap only scrolls the strip; the actual selection happens in the snap callback
        // above once the strip settles.
        mHeaderItemAdapter.setOnItemClickListener((view, position) -> mGravitySnapHelper.smoothScrollToPosition(position));

        ItemClickSupport.addTo(rvTasks).setOnItemClickListener((recyclerView, position, v) -> {
            // Negative positions are ignored.
            if (position < 0) {
                return;
            }

            // Only items of view type 2 open a task; taps on rows of any other type do nothing.
            if (mCourseTaskAdapter.getItemViewType(position) == 2) {
                CourseItemBean courseItemBean = mCourseTaskAdapter.getItem(position);
                if (courseItemBean == null) {
                    return;
                }
                // Remembers the current header, so a later showCourseTasks reselects it instead of
                // the first header.
                mLearnHeaderPosition = mCurrentHeaderPosition;
                // Free tasks always open. Paid tasks open only when isShowTryLookable allows a
                // preview; otherwise the tap does nothing.
                if (courseItemBean.task.isFree == 1) {
                    learnTrialTask(courseItemBean.task, mCourseProject);
                } else if (isShowTryLookable(courseItemBean.task)) {
                    learnTrialTask(courseItemBean.task, mCourseProject);
                }
            }
        });

    }

    private void learnTrialTask(CourseTaskBean taskBean, CourseProject courseProject) {
        ISchoolService schoolService = new SchoolServiceImpl();
        // Login is required only when the school disallows anonymous preview and no user is logged
        // in. In that case the login screen opens on the top activity and the task is not opened.
        if (!schoolService.isShowAllowAnonymousPreview()) {
            if (!UserHelper.isLogin()) {
                LoginActivity.launch(
                        ActivityUtils.getTopActivity(),
                        0
                );
                return;
            }
        }
        // Types not listed here fall through with no action, and flash only shows a not-supported
        // toast.
        switch (taskBean.type) {
            case "video":
            case "audio":
                toPlayMedia(courseProject, taskBean);
                break;
            case "flash":
                ToastUtils.showLong(R.string.task_not_support);
                break;
            case "text":
            case "doc":
                toLessonActivity(taskBean, courseProject, false);
                break;
            case "ppt":
                toPPTLessonActivity(taskBean, courseProject);
                break;
        }
    }

    private void toPlayMedia(CourseProject bannerBean, CourseTaskBean taskBean) {
        // The cast requires this view to be hosted in a GoodsActivity; any other host throws
        // ClassCastException here. Every launch from this method is built with setPreview(1).
        LessonLearnTaskHelper.Builder builder = new LessonLearnTaskHelper.Builder((GoodsActivity)mContext)
                .setCourseMode(LessonLearnTaskHelper.CourseMode.normal)
                .setPreview(1);
        // Logged-in users go through toLearnTask with only the ids. Other users also hand over the
        // course and task objects and go through learnTask, which is passed the current login
        // state.
        if (UserHelper.isLogin()) {
            builder.build().toLearnTask(bannerBean.id, taskBean.id);
        } else {
            builder.setCourseProject(bannerBean)
                    .setCourseTaskBean(taskBean)
                    .build()
                    .learnTask(bannerBean.id, taskBean.id, taskBean.type, UserHelper.isLogin());
        }
    }

    private void toLessonActivity(CourseTaskBean taskBean, CourseProject classRoom, boolean isMember) {
        Bundle bundle = new Bundle();
        bundle.putInt("lessonId", taskBean.id);
        // courseId comes from mCourseProject, while the course extra is the classRoom argument;
        // the only caller passes mCourseProject for both.
        bundle.putInt("courseId", mCourseProject.id);
        bundle.putSerializable("course_task", taskBean);
        bundle.putSerializable("course", classRoom);
        bundle.putBoolean("member_state", isMember);
        // The lesson screen is started by name through the plugin engine, and the callback copies
        // the bundle into the intent that the engine builds.
        CoreEngine.create(mContext.getApplicationContext()).runNormalPlugin("LessonActivity", mContext, new PluginRunCallback() {
            @Override
            public void setIntentDate(Intent startIntent) {
                startIntent.putExtras(bundle);
            }
        });
    }

    private void toPPTLessonActivity(CourseTaskBean taskBean, CourseProject classRoom) {
        Bundle bundle = new Bundle();
        ArrayList<String> pptUrls = LessonDownloadHelper.getPPTUrls(taskBean.id);
        // Title and slide URLs are added only when getPPTUrls returns a non-empty list. Otherwise
        // the activity receives just the member flag, the task and the course.
        if (pptUrls != null && pptUrls.size() > 0) {
            bundle.putSerializable("task_title", taskBean.title);
            bundle.putStringArrayList("ppt_urls", pptUrls);
        }
        // Always false, because isJoin returns false.
        bundle.putBoolean("is_member", isJoin());
        bundle.putSerializable("course_task", taskBean);
        bundle.putSerializable("course_project", classRoom);
        Intent intent = new Intent(mContext, PPTLessonActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    // the goods details catalog is always shown as for a non-member
    private boolean isJoin() {
        return false;
    }

    /**
     * A paid task is previewable only when all of these hold: not joined, type video, isFree 0,
     * the course has tryLookable 1, and the task's activity is non-null with mediaStorage cloud.
     * For example, a video task with isFree 0 and any other mediaStorage stays closed.
     */
    private boolean isShowTryLookable(CourseTaskBean taskBean) {
        return !isJoin() && StringUtils.equals("video", taskBean.type) && taskBean.isFree == 0 && mCourseProject.tryLookable == 1 && taskBean.activity != null && StringUtils.equals("cloud", taskBean.activity.mediaStorage);
    }

    public void showCourseTasks(Map<CourseItemBean, List<CourseItemBean>> courseItems) {
        // The keys list is cleared and rebuilt so that header positions line up with the new map's
        // iteration order.
        mCourseItemKeys.clear();
        mCourseItems.clear();
        mCourseItems = courseItems;
        mHeaderItemAdapter.clearAllItem();
        int taskCount = 0;
        for (Map.Entry<CourseItemBean, List<CourseItemBean>> entry : courseItems.entrySet()) {
            mCourseItemKeys.add(entry.getKey());
            mHeaderItemAdapter.addItem(entry.getKey());
            // Every header is added, but counting stops once a group has contributed a non-unit
            // item, so taskCount only shows whether any task exists. For groups A {unit, task} and
            // B {task}, A yields 1 and B is skipped. If A held only units, counting would continue
            // into B.
            if (taskCount > 0) {
                continue;
            }
            for (CourseItemBean task : entry.getValue()) {
                if (!StringUtils.equals(CourseItemType.UNIT.toString(), task.type)) {
                    taskCount++;
                }
            }
        }
        // With no tasks, both lists are hidden. Otherwise the header strip shows only when some
        // header key has isExist 1.
        if (taskCount == 0) {
            rvHeader.setVisibility(GONE);
            rvTasks.setVisibility(GONE);
        } else {
            rvHeader.setVisibility(taskCount > 0 && isExistUnitOrChapter(courseItems) ? VISIBLE : GONE);
            rvTasks.setVisibility(VISIBLE);
        }

        mHeaderSkeletonScreen.hide();
        mTaskSkeletonScreen.hide();
        // Reselects the remembered header, which is 0 on first load, and scrolls the strip to it.
        // That position must be less than the new header count.
        selectHeaderAndShowTaskData(mLearnHeaderPosition, true);
    }

    private boolean isExistUnitOrChapter(Map<CourseItemBean, List<CourseItemBean>> courseItems) {
        // Returns true at the first key with isExist 1; an empty map gives false.
        if (courseItems.size() > 0) {
            for (Map.Entry<CourseItemBean, List<CourseItemBean>> entry : courseItems.entrySet()) {
                if (entry.getKey().isExist == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    private void selectHeaderAndShowTaskData(int position, boolean isSelectCurrent) {
        // Does nothing when the map is empty. Otherwise the task list receives the items under the
        // key at position, and the header adapter marks that header as selected. Scrolling is
        // requested only when isSelectCurrent is true, because calls from the snap callback are
        // already at that position.
        if (mCourseItems.size() > 0) {
            mCourseTaskAdapter.setData(mCourseItems.get(mCourseItemKeys.get(position)), mCourseProject, isJoin());
            mHeaderItemAdapter.setSelectItem(position);
            if (isSelectCurrent) {
                mGravitySnapHelper.smoothScrollToPosition(position);
            }
        }
    }
}
