/*
 * Shows a course's task catalog as two linked lists: a horizontal strip of chapter and unit
 * headers, and a vertical list of the items under the selected header. The presenter delivers an
 * ordered map from each header item to its child items through showCourseTasks. The headers are
 * copied into a parallel key list so that an index can find a header's children, and
 * selectHeaderAndShowTaskData swaps the task adapter's data for one index. Two positions are
 * tracked side by side: the header being viewed, and the header and row of the task being learned.
 * setBackViewVisibility compares them and posts an EventBus message of type 34 or 35, while task
 * clicks and EventBus messages move the learning position or reload data.
 */
package com.weldemex.zhixiang.core.ui.study.task.catalog;

import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.commonlib.utils.IntentUtilsEx;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.common.CourseLearningProgress;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemType;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.databinding.FragmentCourseTasksGammaBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseVPFragment;
import com.weldemex.zhixiang.core.ui.study.course.CourseProjectActivity;
import com.weldemex.zhixiang.core.ui.study.course.CourseProjectFragmentListener;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.zhixiang.core.ui.study.task.catalog.adapter.CourseTaskGammaAdapter;
import com.weldemex.zhixiang.core.ui.study.task.catalog.adapter.CourseTaskHeaderAdapter;
import com.weldemex.zhixiang.core.ui.study.task.catalog.helper.CourseTaskUtils;
import com.weldemex.zhixiang.core.ui.study.task.catalog.widget.dialog.LearnCourseProgressDialog;
import com.weldemex.zhixiang.core.ui.widget.StickyHeaderDecoration;
import com.weldemex.zhixiang.core.ui.widget.dialog.AssistantDialog;
import com.weldemex.zhixiang.core.util.FixedForAppBarLayoutManager;
import com.weldemex.zhixiang.core.util.ItemClickSupport;
import com.weldemex.zhixiang.core.util.gravitysnaphelper.GravitySnapHelper;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务列表 Fragment
 * 1、course_project：序列化的课程
 * 2、进入 CourseSetActivity 时传进来的：
 * course_index：课程列表位置
 */
public class CourseTasksGammaFragment extends BaseVPFragment<FragmentCourseTasksGammaBinding, CourseTasksGammaContract.Presenter> implements CourseTasksGammaContract.View, CourseProjectFragmentListener, TaskFragmentAllocation {

    /* 课程任务 */
    private CourseTaskGammaAdapter mCourseTaskAdapter;

    /* 头部 - 章、节 */
    private CourseTaskHeaderAdapter mHeaderItemAdapter;
    /* 头部居中工具 */
    private GravitySnapHelper mGravitySnapHelper;

    /* 头部章、节Item在adapter中的位置 */
    private int mCurrentHeaderPosition;
    /* 正在学习的任务所在位置 */
    private int mLearnHeaderPosition;
    /**
     * Adapter row of the learning task, as returned by setCurrentClickItem; it is compared against
     * the visible range and used as the scroll target when returning to study.
     */
    private int mLearnTaskPosition;
    /**
     * First and last visible task rows; they are refreshed only by getVisibleItemPosition, which
     * runs just before they are read.
     */
    private int mFirstPosition;
    private int mLastPosition;

    /**
     * Taken from the arguments or from the host list, and replaced when an event of type 29
     * arrives.
     */
    private CourseProject mCourseProject;
    /**
     * Kept as a field so the visible-row lookups need no cast.
     */
    private FixedForAppBarLayoutManager mTaskLayoutManager;

    /* 骨架屏 */
    private SkeletonScreen mHeaderSkeletonScreen;
    private SkeletonScreen mTaskSkeletonScreen;

    /**
     * Iteration order matters: header indexes come from walking this map, and mCourseItemKeys is
     * filled from the same walk so that index i maps to the same header in both.
     */
    private Map<CourseItemBean, List<CourseItemBean>> mCourseItems = new LinkedHashMap<>();

    /* 课程章、节集合 */
    private List<CourseItemBean> mCourseItemKeys = new ArrayList<>();

    /* 进度详情 */
    private CourseLearningProgress mLearningProgress;

    @Override
    protected void initArgumentsData() {
        // The serialized course under getBundleKey wins; without one, course_index picks from
        // CourseSetActivity's list, so that fallback only works when that activity is the host.
        if ((mCourseProject = (CourseProject) IntentUtilsEx.getSerializableExtra(getArguments(), getBundleKey())) == null) {
            int position = getArguments().getInt("course_index");
            mCourseProject = (CourseProject) ((CourseSetActivity) getActivity()).getCourseProjects().get(position);
        }
    }

    @Override
    protected CourseTasksGammaContract.Presenter createPresenter() {
        // Reads mCourseProject.id, so initArgumentsData must already have set the course; the join
        // flag is read once here.
        return new CourseTasksGammaPresenter(this, mCourseProject.id, isJoin());
    }

    @Override
    public void initView() {
        mHeaderItemAdapter = new CourseTaskHeaderAdapter(getContext(),
                getBinding().rvHeader);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        getBinding().rvHeader.setLayoutManager(layoutManager);
        getBinding().rvHeader.setAdapter(mHeaderItemAdapter);

        mCourseTaskAdapter = new CourseTaskGammaAdapter(getActivity());

        mTaskLayoutManager = new FixedForAppBarLayoutManager(getActivity());
        getBinding().rvTasks.setLayoutManager(mTaskLayoutManager);
        getBinding().rvTasks.addItemDecoration(new StickyHeaderDecoration(mCourseTaskAdapter));
        getBinding().rvTasks.setAdapter(mCourseTaskAdapter);

        // Placeholder rows (five in the header strip) stay visible until showCourseTasks hides
        // both screens.
        mHeaderSkeletonScreen = Skeleton.bind(getBinding().rvHeader).adapter(mHeaderItemAdapter).count(5).load(R.layout.item_skeleton_task_header).show();
        mTaskSkeletonScreen = Skeleton.bind(getBinding().rvTasks).adapter(mCourseTaskAdapter).load(R.layout.item_skeleton_task_item).show();

        // Only under CourseSetActivity does the task list get an extra 50dp bottom margin.
        if (getActivity() instanceof CourseSetActivity) {
            ConstraintLayout.LayoutParams taskLayoutParam = (ConstraintLayout.LayoutParams) getBinding().rvTasks.getLayoutParams();
            taskLayoutParam.setMargins(0, 0, 0, ConvertUtils.dp2px(50));
            getBinding().rvTasks.setLayoutParams(taskLayoutParam);
        }

        // Runs last because it attaches listeners to the adapters and the RecyclerViews built
        // above.
        initEvent();
    }

    @Override
    public void lazyLoadData() {
        // Loading waits until the page is shown; events of types 51 and 29 call subscribe again to
        // reload.
        mPresenter.subscribe();
    }

    /**
     * 初始化 点击事件
     */
    private void initEvent() {
        /* 头部 - 左右滑动 停止自动头部居中 */
        mGravitySnapHelper = new GravitySnapHelper(Gravity.START, true,
                i -> setBackViewVisibility());
        // setup头居中工具
        mGravitySnapHelper.attachToRecyclerView(getBinding().rvHeader);

        /* 头部 - Item 点击事件 */
        mHeaderItemAdapter.setOnItemClickListener((view, i) -> {
            // Taps on a header index beyond the loaded data are ignored.
            if (mCourseItems.size() <= i) {
                return;
            }
            // The strip is scrolled here, so the refresh below passes false to avoid a second
            // scroll.
            mGravitySnapHelper.smoothScrollToPosition(i);
            selectHeaderAndShowTaskData(i, false);
            // Only the viewed header changes; mLearnHeaderPosition stays, so browsing another
            // chapter does not move the learning marker.
            mCurrentHeaderPosition = i;
        });

        getBinding().rvTasks.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Back-view state is recomputed only once scrolling settles, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setBackViewVisibility();
                }
            }
        });

        /* 课程进度查看 */
        getBinding().iconProgressInfo.setOnClickListener(view -> {
            // The dialog needs data from showLearnProgress; taps before that do nothing.
            if (mLearningProgress == null) {
                return;
            }
            LearnCourseProgressDialog.newInstance(mLearningProgress, mCourseProject).show(getActivity().getSupportFragmentManager(), "LearnCourseProgressDialog");
        });

        ItemClickSupport.addTo(getBinding().rvTasks).setOnItemClickListener((recyclerView, position, v) -> {
            // Negative positions, such as RecyclerView.NO_POSITION, are dropped.
            if (position < 0) {
                return;
            }
            // 2：任务条目
            if (mCourseTaskAdapter.getItemViewType(position) == 2) {
                CourseItemBean item = mCourseTaskAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // A free task (isFree == 1) opens even when locked; any other locked task needs
                // isTryLookable to allow a preview, otherwise a toast is shown.
                if (item.task.lock && item.task.isFree != 1) {
                    if (!CourseTaskUtils.isTryLookable(item.task, isJoin(), mCourseProject)) {
                        showToast(getString(R.string.task_lock));
                        return;
                    }
                }
                // The learning row and header are updated before setBackViewVisibility so that it
                // compares the new values.
                mLearnTaskPosition = mCourseTaskAdapter.setCurrentClickItem(item.task);
                mLearnHeaderPosition = mCurrentHeaderPosition;
                setBackViewVisibility();
                // The chosen task is posted with type 1 for other subscribers to open it.
                EventBus.getDefault().post(new MessageEvent<>(item.task, 1));
                mCourseTaskAdapter.setCurrentLearning(item.task.id);
            }
        });

        //课程助手、客服微信群
        if (mCourseProject.assistant == null || StringUtils.isEmpty(mCourseProject.assistant.getWeChatQrCode())) {
            // Hidden without a QR code; when a code exists but drainage is not "1", the view keeps
            // its layout default.
            getBinding().tvAssistantInfo.setVisibility(View.GONE);
        } else {
            if (getContext() != null && StringUtils.equals(mCourseProject.drainage.getEnabled(), "1")) {
                getBinding().tvAssistantInfo.setVisibility(View.VISIBLE);
                // One dialog is built here and reused for every tap.
                AssistantDialog assistantDialog = new AssistantDialog(getContext(), this, mCourseProject);
                getBinding().tvAssistantInfo.setOnClickListener(v -> {
                    assistantDialog.show();
                });
            }
        }
    }

    /**
     * 是否加入课程
     *
     * @return 是/否
     */
    private boolean isJoin() {
        // Only CourseProjectActivity supplies the join state; under any other host the user counts
        // as not joined.
        if (getActivity() != null && getActivity() instanceof CourseProjectActivity) {
            return ((CourseProjectActivity) getActivity()).isJoin();
        }
        return false;
    }

    @Override
    public void showCourseTasks(Map<CourseItemBean, List<CourseItemBean>> items, boolean isReload) {
        // Keys and header items are rebuilt from scratch on each delivery, so a reload shows no
        // stale chapters.
        mCourseItemKeys.clear();
        mCourseItems.clear();
        mCourseItems = items;
        mHeaderItemAdapter.clearAllItem();
        // Counts the non-UNIT children of the first header that has any, then stops counting. For
        // example, with A holding only a unit and B two tasks, size is 0 after A and 2 after B,
        // and later headers are only collected; it serves just as an empty check.
        int size = 0;
        for (Map.Entry<CourseItemBean, List<CourseItemBean>> entry : items.entrySet()) {
            mCourseItemKeys.add(entry.getKey());
            mHeaderItemAdapter.addItem(entry.getKey());
            // 已找到任务后只收集章节，不再计数
            if (size > 0) {
                continue;
            }
            for (CourseItemBean item : entry.getValue()) {
                if (!StringUtils.equals(CourseItemType.UNIT.toString(), item.type)) {
                    size++;
                }
            }
        }

        // With no task anywhere, both lists are hidden and the empty text is shown.
        if (size == 0) {
            getBinding().rvHeader.setVisibility(View.GONE);
            getBinding().rvTasks.setVisibility(View.GONE);
            getBinding().includeEmpty.tvEmpty.setText(getString(R.string.empty_course_tasks));
        } else {
            // The header strip appears only if some header has isExist == 1.
            getBinding().rvHeader.setVisibility(size > 0 && isExistUnitOrChapter(items) ? View.VISIBLE : View.GONE);
            getBinding().rvTasks.setVisibility(View.VISIBLE);
        }

        mHeaderSkeletonScreen.hide();
        mTaskSkeletonScreen.hide();

        // The learning header index is kept across reloads while it is still in range, so the
        // same chapter stays selected after a refresh.
        if (mLearnHeaderPosition >= mCourseItemKeys.size()) {
            // An out-of-range index falls back to the first header; for example 4 after a reload
            // to three headers becomes 0.
            mLearnHeaderPosition = 0;
        }
        // isSmooth true, so the header strip also scrolls to the selected chapter.
        selectHeaderAndShowTaskData(mLearnHeaderPosition, true);
        mCurrentHeaderPosition = mLearnHeaderPosition;
    }

    @Override
    public void showNextTaskOnCover(CourseTaskBean task, boolean isExist) {
        // The task sits at key 0 and the existence flag at key 1; receivers of type 2 must read
        // the same keys.
        SparseArray<Object> objects = new SparseArray<>();
        objects.put(0, task);
        objects.put(1, isExist);
        MessageEvent<SparseArray<Object>> messageEvent = new MessageEvent<>(objects, 2);
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    public void showLearnProgress(CourseLearningProgress data) {
        getBinding().rlCourseProgress.setVisibility(View.VISIBLE);
        // Posted to the bar's queue and rounded to a whole percent, so 42.6 shows as 43.
        getBinding().pbLearnProgress.post(() -> getBinding().pbLearnProgress.setProgress(Math.round(data.progress)));
        mLearningProgress = data;
    }

    @Override
    public void setTaskLocation(int headerPosition, CourseTaskBean task) {
        // The task list is rebuilt only when the header changes; otherwise just the current item
        // and scroll position move. The learning header follows it either way.
        if (headerPosition != mCurrentHeaderPosition) {
            selectHeaderAndShowTaskData(headerPosition, true);
            mCurrentHeaderPosition = headerPosition;
        }
        mLearnHeaderPosition = headerPosition;
        mLearnTaskPosition = mCourseTaskAdapter.setCurrentClickItem(task);
        // Jumps without animation to the new current row.
        getBinding().rvTasks.scrollToPosition(mLearnTaskPosition);
    }

    @Override
    public void finishTask(CourseTaskBean task) {
        // The whole header-to-items map is passed, not just the chapter on screen.
        mPresenter.getNextTaskLocation(mCourseItems, task);
    }

    @Override
    @Subscribe(sticky = true)
    public void onReceiveMessage(MessageEvent messageEvent) {
        // Sticky subscription with the default thread mode, so the last posted event is delivered
        // on registration, on the posting thread.
        switch (messageEvent.getType()) {
            case 7:
                mPresenter.getNextTaskLocation(mCourseItems, (CourseTaskBean) messageEvent.getMessageBody());
                break;

            // Type 6 only records the learning header and row; the list and scroll position are
            // left as they are.
            case 6:
                mLearnHeaderPosition = getHeaderPosition((CourseTaskBean) messageEvent.getMessageBody());
                mLearnTaskPosition = mCourseTaskAdapter.setCurrentClickItem((CourseTaskBean) messageEvent.getMessageBody());
                break;

            case 51:
                mPresenter.subscribe();
                break;

            case 29:
                mCourseProject = (CourseProject) messageEvent.getMessageBody();
                mPresenter.setCourseProject(mCourseProject.id);
                mPresenter.subscribe();
                // The sticky event is removed once handled so that a later registration does not
                // reload the same course again.
                EventBus.getDefault().removeStickyEvent(messageEvent);
                break;

            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishTask(MessageEvent messageEvent) {
        // After type 4 the presenter refreshes item statuses and the overall progress.
        if (messageEvent.getType() == 4) {
            mPresenter.updateCourseTaskItemWithLessonStatus();
            mPresenter.updateCourseProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackStudy(MessageEvent messageEvent) {
        // Type 36 returns the list to the learning task.
        if (messageEvent.getType() == 36) {
            scrollToBackStudyTask();
        }
    }

    @Override
    public String getBundleKey() {
        return "course_project";
    }

    private boolean isExistUnitOrChapter(Map<CourseItemBean, List<CourseItemBean>> items) {
        if (items.size() > 0) {
            for (Map.Entry<CourseItemBean, List<CourseItemBean>> entry : items.entrySet()) {
                // One header with isExist == 1 is enough for true; an empty map gives false.
                if (entry.getKey().isExist == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the index of the header whose children contain the task's id. When no child matches,
     * it returns the header count (3 for three headers), which selectHeaderAndShowTaskData rejects
     * as out of range.
     */
    private int getHeaderPosition(CourseTaskBean task) {
        int headerPosition = 0;
        CourseItemBean courseItemBean = null;
        for (Map.Entry<CourseItemBean, List<CourseItemBean>> entry : mCourseItems.entrySet()) {
            for (CourseItemBean item : entry.getValue()) {
                if (item.task != null && item.task.id == task.id) {
                    courseItemBean = item;
                    break;
                }
            }
            if (courseItemBean != null) {
                break;
            }
            // Advances only after a header's children have all been checked without a match.
            headerPosition++;
        }
        return headerPosition;
    }

    /**
     * 课程返回学习，滚动任务中
     */
    private void scrollToBackStudyTask() {
        // The learning chapter is loaded first so that mLearnTaskPosition refers to rows in the
        // list being scrolled.
        if (mCurrentHeaderPosition != mLearnHeaderPosition) {
            selectHeaderAndShowTaskData(mLearnHeaderPosition, true);
            mCurrentHeaderPosition = mLearnHeaderPosition;
        }
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                //优化滚动到顶部
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        // 停在正在学习任务的上一条
        int targetPosition = mLearnTaskPosition > 0 ? mLearnTaskPosition - 1 : mLearnTaskPosition;
        // For example, learning row 5 gives target 4, snapped to the top so the task shows one row
        // below it; row 0 stays 0.
        smoothScroller.setTargetPosition(targetPosition);
        // Smooth scrolling goes through the layout manager so that the SNAP_TO_START preference is
        // used.
        getBinding().rvTasks.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    /**
     * 对指定的头部进行居中，以及刷新到下边任务列表中
     */
    private void selectHeaderAndShowTaskData(int position, boolean isSmooth) {
        // An empty map or an index past the keys leaves both adapters unchanged.
        if (mCourseItems.size() > 0 && position < mCourseItemKeys.size()) {
            mCourseTaskAdapter.setData(mCourseItems.get(mCourseItemKeys.get(position)), mCourseProject, isJoin());
            mHeaderItemAdapter.setSelectItem(position);
            if (isSmooth) {
                mGravitySnapHelper.smoothScrollToPosition(position);
            }
        }
    }

    private void setBackViewVisibility() {
        if (mCourseItems.size() > 0) {
            // A different chapter on screen always gives type 34; with the learning chapter on
            // screen, row visibility decides.
            if (mCurrentHeaderPosition != mLearnHeaderPosition) {
                EventBus.getDefault().post(new MessageEvent<>(34));
            } else {
                // Refreshes the visible range before comparing; for example with rows 3–9 visible,
                // learning row 5 gives 35 and row 12 gives 34.
                getVisibleItemPosition();
                if (mFirstPosition <= mLearnTaskPosition &&
                        mLearnTaskPosition <= mLastPosition) {
                    EventBus.getDefault().post(new MessageEvent<>(35));
                } else {
                    EventBus.getDefault().post(new MessageEvent<>(34));
                }
            }
        }
    }

    /**
     * 获得可见ItemView所在的位置
     */
    private void getVisibleItemPosition() {
        // Before initView has built the layout manager, the previous positions are kept.
        if (mTaskLayoutManager != null) {
            mFirstPosition = mTaskLayoutManager.findFirstVisibleItemPosition();
            mLastPosition = mTaskLayoutManager.findLastVisibleItemPosition();
        }
    }

}
