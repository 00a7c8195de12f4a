/*
 * Shows a course's catalogue as a horizontal row of header items above a vertical task list that
 * holds the items filed under the selected header, and tracks which header and task the learner is
 * on. The presenter pushes data in through showCourseTasks, showLearnProgress and
 * showNextTaskOnCover. showCourseTasks fills mCourseItems and the parallel mCourseItemKeys list,
 * and selectHeaderAndShowTaskData indexes that list to swap the task adapter's data. Two positions
 * are kept apart: the header currently shown, and the header and task being studied.
 * setBackViewVisibility compares them, along with the visible row range, to post event 34 or 35,
 * while EventBus messages from elsewhere move the study position, ask for the next task, reload,
 * or jump to a task by id.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.catalogue;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.common.CourseLearningProgress;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemType;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.databinding.FragmentCourseCatalogueBinding;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.ui.base.standard.BaseVPFragment;
import com.weldemex.zhixiang.core.ui.study.course.CourseProjectFragmentListener;
import com.weldemex.zhixiang.core.ui.study.course.v2.CourseStudyActivity;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.zhixiang.core.ui.study.task.catalog.CourseTasksGammaContract;
import com.weldemex.zhixiang.core.ui.study.task.catalog.CourseTasksGammaPresenter;
import com.weldemex.zhixiang.core.ui.study.task.catalog.TaskFragmentAllocation;
import com.weldemex.zhixiang.core.ui.study.task.catalog.adapter.CourseTaskGammaAdapter;
import com.weldemex.zhixiang.core.ui.study.task.catalog.adapter.CourseTaskHeaderAdapter;
import com.weldemex.zhixiang.core.ui.study.task.catalog.helper.CourseTaskUtils;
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

public class CourseCatalogueFragment
        extends BaseVPFragment<FragmentCourseCatalogueBinding, CourseTasksGammaContract.Presenter>
        implements CourseTasksGammaContract.View, CourseProjectFragmentListener, TaskFragmentAllocation {

    /**
     * Used only for the per-course flag that decides whether the assistant dialog opens by itself
     * when the catalogue loads.
     */
    private final ISchoolService mSchoolService = new SchoolServiceImpl();
    private CourseTaskHeaderAdapter mHeaderItemAdapter;
    private CourseTaskGammaAdapter mCourseTaskAdapter;
    private int mCourseId;
    private int mTaskId;
    private GravitySnapHelper mGravitySnapHelper;
    /**
     * Maps each header item to the items listed under it; the header adapter's positions follow
     * this map's iteration order, so that order must stay stable.
     */
    private Map<CourseItemBean, List<CourseItemBean>> mCourseItems = new LinkedHashMap<>();
    /**
     * Keys of mCourseItems in iteration order, so header position i selects
     * mCourseItems.get(mCourseItemKeys.get(i)); rebuilt together with the map in showCourseTasks.
     */
    private List<CourseItemBean> mCourseItemKeys = new ArrayList<>();
    /**
     * Kept as a field so getVisibleItemPosition can read the first and last visible task rows.
     */
    private FixedForAppBarLayoutManager mTaskLayoutManager;

    // 记录当前头部选择的位置
    private int mCurrentHeaderPosition;

    // 记录学习到的文件位置
    private int mLearnTaskPosition;
    /**
     * Starts at 0, so the first load of the catalogue selects the first header unless an event has
     * already moved it.
     */
    private int mLearnHeaderPosition;

    private SkeletonScreen mHeaderSkeletonScreen;
    private SkeletonScreen mTaskSkeletonScreen;

    /**
     * Filled by getVisibleItemPosition and only meaningful right after it runs;
     * setBackViewVisibility calls it just before reading them.
     */
    private int mFirstPosition;
    private int mLastPosition;

    @Override
    protected void initArgumentsData() {
        // A courseId of 0 is treated as missing: the user gets a toast and the host activity
        // finishes, but this method still goes on to read task_id.
        mCourseId = getInt("courseId");
        if (mCourseId == 0) {
            ToastUtils.showShort("无法获取到课程信息，请重新进入");
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
        // A non-zero task id makes the first header selection simulate a click on that task, after
        // which it is cleared.
        mTaskId = getInt("task_id");
    }

    @Override
    public String getBundleKey() {
        return "course_project";
    }

    @Override
    protected CourseTasksGammaContract.Presenter createPresenter() {
        // The join state is read once here and handed to the presenter as a plain boolean.
        return new CourseTasksGammaPresenter(this, mCourseId, isJoin());
    }

    @Override
    public void showViews(CourseProject courseProject) {
        // Any exception from filling the title or wiring the listeners is shown as a toast with
        // its message instead of being thrown.
        try {
            getBinding().tvCourseName.setText(courseProject.displayedTitle);
            initEvent(courseProject);
        } catch (Exception e) {
            ToastUtils.showShort("init:" + e.getMessage());
        }
    }

    @Override
    protected void initView(View fragmentRootView) {
        super.initView(fragmentRootView);

        // The header adapter is given the header RecyclerView itself as well as the context.
        mHeaderItemAdapter = new CourseTaskHeaderAdapter(getContext(), getBinding().rvHeader);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        getBinding().rvHeader.setLayoutManager(layoutManager);
        getBinding().rvHeader.setAdapter(mHeaderItemAdapter);

        mCourseTaskAdapter = new CourseTaskGammaAdapter(getActivity());
        mTaskLayoutManager = new FixedForAppBarLayoutManager(getActivity());
        getBinding().rvTasks.setLayoutManager(mTaskLayoutManager);
        // 任务列表的粘性头部
        getBinding().rvTasks.addItemDecoration(new StickyHeaderDecoration(mCourseTaskAdapter));
        getBinding().rvTasks.setAdapter(mCourseTaskAdapter);

        // 在开始请求数据前先显示加载的动画占位
        mHeaderSkeletonScreen = Skeleton.bind(getBinding().rvHeader)
                .adapter(mHeaderItemAdapter)
                .count(5)
                .load(R.layout.item_skeleton_task_header)
                .show();

        // No count is set here, unlike the header skeleton, so the skeleton library's default
        // number of placeholder rows is used.
        mTaskSkeletonScreen = Skeleton.bind(getBinding().rvTasks)
                .adapter(mCourseTaskAdapter)
                .load(R.layout.item_skeleton_task_item)
                .show();

        // Inside CourseSetActivity the task list gets a 50dp bottom margin.
        if (getActivity() instanceof CourseSetActivity) {
            ConstraintLayout.LayoutParams taskLayoutParams = (ConstraintLayout.LayoutParams) getBinding().rvTasks.getLayoutParams();
            taskLayoutParams.setMargins(0, 0, 0, ConvertUtils.dp2px(50));
            getBinding().rvTasks.setLayoutParams(taskLayoutParams);
        }

        // Loading starts only after both skeletons are showing, because showCourseTasks hides them
        // when the data arrives.
        mPresenter.subscribe();
    }

    /**
     * Binds the loaded course to the task adapter and wires every click and scroll listener that
     * depends on it; runs from showViews, so on each delivery of the course.
     */
    private void initEvent(CourseProject courseProject) {
        mCourseTaskAdapter.setCourseProject(courseProject);

        // Snaps the header row so the chosen header aligns to the start edge; each snap refreshes
        // the back-to-study indicator.
        mGravitySnapHelper = new GravitySnapHelper(Gravity.START,
                true, target -> {
            setBackViewVisibility();
        });
        mGravitySnapHelper.attachToRecyclerView(getBinding().rvHeader);

        // 为可选的 Header列表添加点击事件，以及数据交互
        mHeaderItemAdapter.setOnItemClickListener((view, position) -> {
            // Ignores taps on headers that have no entry in the map, for example while skeleton
            // placeholders are still shown.
            if (mCourseItems.size() <= position) {
                return;
            }

            // 这里切换显示与现实一对多展示的数据
            mGravitySnapHelper.smoothScrollToPosition(position);
            selectHeaderAndShowTaskData(position, false);
            // Only the shown header changes here; the study header stays put, so
            // setBackViewVisibility can tell the learner is looking elsewhere.
            mCurrentHeaderPosition = position;
        });

        // 滚动停止后刷新返回按钮的显示状态
        getBinding().rvTasks.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setBackViewVisibility();
                }
            }
        });

        // 课程简介的点击事件
        getBinding().rlCourseInfo.setOnClickListener(v -> {
            if (getActivity() instanceof CourseStudyActivity) {
                ((CourseStudyActivity) getActivity()).launchCourseSet(courseProject.courseSet.id,
                        courseProject.id);
            }
        });

        // 任务子项的点击事件
        ItemClickSupport.addTo(getBinding().rvTasks).setOnItemClickListener((recyclerView, position, v) -> {
            // A negative position means the tapped view has no adapter position.
            if (position < 0) {
                return;
            }

            // Only rows of view type 2 react to clicks; every other row type is ignored.
            if (mCourseTaskAdapter.getItemViewType(position) != 2) {
                return;
            }

            CourseItemBean item = mCourseTaskAdapter.getItem(position);
            if (item == null) {
                return;
            }

            // 判断该任务是否被锁，如果被锁就不可点击
            if (item.task.lock &&
                    item.task.isFree != 1 &&
                    !CourseTaskUtils.isTryLookable(item.task, isJoin(), courseProject)) {
                // Reached when the task is locked, is not free (isFree other than 1) and cannot be
                // previewed; if any one of these fails, the task opens.
                showToast(getString(R.string.task_lock));
                return;
            }

            // setCurrentClickItem returns the task's row index in the adapter, which becomes the
            // study position, and the shown header becomes the study header.
            mLearnTaskPosition = mCourseTaskAdapter.setCurrentClickItem(item.task);
            mLearnHeaderPosition = mCurrentHeaderPosition;
            // 如果点击的是当前学习的任务，返回按钮不显示
            setBackViewVisibility();
            // Other screens receive the tapped task as a type 1 event, then the adapter marks that
            // task id as the one being learned.
            EventBus.getDefault().post(new MessageEvent<>(item.task, 1));
            mCourseTaskAdapter.setCurrentLearning(item.task.id);
        });

        // An assistant with a WeChat QR code takes precedence; the drainage branch is only checked
        // when that is absent.
        if (courseProject.assistant != null &&
                !StringUtils.isEmpty(courseProject.assistant.getWeChatQrCode())) {
            getBinding().rlAssistantInfo.setVisibility(View.VISIBLE);

            getBinding().rlAssistantInfo.setOnClickListener(v -> {
                showAssistantDialog(courseProject);
            });

            // 显示助教微信入口
            getBinding().tvService.setText(R.string.assistant_wx);
            getBinding().tvService.setCompoundDrawablesWithIntrinsicBounds(
                    ResourceUtils.getDrawable(R.drawable.ic_wx_small),
                    null,
                    null,
                    null);

            // Per-course flag: when it is set, it is recorded through setShowAssistantStatus and
            // then the dialog opens automatically.
            if (mSchoolService.isShowAssistantStatus(courseProject.id)) {
                mSchoolService.setShowAssistantStatus(courseProject.id);
                showAssistantDialog(courseProject);
            }
        } else if (courseProject.drainage != null &&
                StringUtils.equals(courseProject.drainage.getEnabled(), "1")) {
            getBinding().rlAssistantInfo.setVisibility(View.VISIBLE);

            getBinding().tvService.setText(R.string.teaching_service);
            getBinding().tvService.setCompoundDrawablesWithIntrinsicBounds(
                    ResourceUtils.getDrawable(R.drawable.ic_qrcode),
                    null,
                    null,
                    null);

            getBinding().rlAssistantInfo.setOnClickListener(v -> {
                showAssistantDialog(courseProject);
            });

            // In the drainage case the dialog opens on every call to initEvent, with no per-course
            // flag.
            showAssistantDialog(courseProject);
        } else {
            // With neither an assistant QR code nor enabled drainage, the service entry is hidden.
            getBinding().rlAssistantInfo.setVisibility(View.GONE);
        }
    }

    private void showAssistantDialog(CourseProject courseProject) {
        // The dialog gets this fragment as its second argument, alongside the course.
        AssistantDialog assistantDialog = new AssistantDialog(getActivity(),
                this,
                courseProject);
        assistantDialog.show();
    }

    /**
     * False when the fragment is detached or hosted by any activity other than
     * CourseStudyActivity.
     */
    private boolean isJoin() {
        return getActivity() != null &&
                getActivity() instanceof CourseStudyActivity &&
                ((CourseStudyActivity) getActivity()).isJoin();
    }

    @Override
    public void showCourseTasks(Map<CourseItemBean, List<CourseItemBean>> courseItems, boolean isShow) {
        // Inherited flag marking that data has loaded at least once.
        isLoadDataSuc = true;
        // The keys list is rebuilt from scratch so that its indexes line up with the new map.
        mCourseItemKeys.clear();
        mCourseItems.clear();
        mCourseItems = courseItems;

        mHeaderItemAdapter.clearAllItem();

        // Counts non-UNIT items, but only until the first header that has any. For headers A with
        // only units, B with two tasks and C, result goes 0 then 2, and C is not counted; only
        // zero versus non-zero matters.
        int result = 0;
        for (Map.Entry<CourseItemBean, List<CourseItemBean>> entry : courseItems.entrySet()) {
            // 初始化 Header 的数据
            mCourseItemKeys.add(entry.getKey());
            mHeaderItemAdapter.addItem(entry.getKey());

            if (result > 0) {
                continue;
            }

            // 判断是否需要展示无数据的空白页数据
            for (CourseItemBean bean : entry.getValue()) {
                if (!StringUtils.equals(CourseItemType.UNIT.toString(), bean.type)) {
                    result += 1;
                }
            }
        }

        // No task in any header: the course info, both lists and the header row are hidden and the
        // empty view is shown instead.
        if (result == 0) {
            getBinding().rlCourseInfo.setVisibility(View.GONE);
            getBinding().rvHeader.setVisibility(View.GONE);
            getBinding().rvTasks.setVisibility(View.GONE);
            getBinding().includeEmpty.getRoot().setVisibility(View.VISIBLE);
            getBinding().includeEmpty.tvEmpty.setText(getString(R.string.empty_course_tasks));
        } else {
            getBinding().rlCourseInfo.setVisibility(isShow ? View.VISIBLE : View.GONE);
            // In this branch result is always above 0, so the header row shows only when some key
            // has isExist equal to 1.
            getBinding().rvHeader.setVisibility(result > 0 && isExistUnitOrChapter(courseItems) ? View.VISIBLE : View.GONE);
            getBinding().rvTasks.setVisibility(View.VISIBLE);
            getBinding().includeEmpty.getRoot().setVisibility(View.GONE);
        }

        // 移除加载占位的动画
        mHeaderSkeletonScreen.hide();
        mTaskSkeletonScreen.hide();

        // 当课程目录头部数据出现后就选择学习到的头部展示
        selectHeaderAndShowTaskData(mLearnHeaderPosition, true);
        // The shown header follows the study header, so setBackViewVisibility sees no mismatch
        // right after loading.
        mCurrentHeaderPosition = mLearnHeaderPosition;
    }

    @Override
    public void showNextTaskOnCover(CourseTaskBean nextTask, boolean hasNextTask) {
        // Key 0 holds the next task and key 1 whether one exists; they are sent together as a type
        // 2 event.
        SparseArray<Object> sparseArray = new SparseArray<>();
        sparseArray.put(0, nextTask);
        sparseArray.put(1, hasNextTask);

        MessageEvent<SparseArray<Object>> messageEvent = new MessageEvent<>(sparseArray, 2);
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    public void showLearnProgress(CourseLearningProgress learningProgress) {
        // The progress value is rounded for both the bar and the label, so 66.5 shows as 67 and
        // "67%".
        getBinding().pbLearnProgress.setProgress(Math.round(learningProgress.progress));
        getBinding().tvProgress.setText(Math.round(learningProgress.progress) + "%");

        String finishText = String.format(getString(R.string.task_finish_progress),
                learningProgress.taskResultCount, learningProgress.taskCount);
        SpannableStringBuilder student = new SpannableStringBuilder();
        student.append(finishText);
        // indexOf takes the first match, so if the same digits appear earlier in the formatted
        // text, that earlier spot is the one coloured.
        int start = finishText.indexOf(String.valueOf(learningProgress.taskResultCount));
        int end = start + String.valueOf(learningProgress.taskResultCount).length();
        student.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getBinding().tvFinishProgress.setText(student);

        // A deadline of "0" shows the permanent text; any other value is formatted as yyyy.MM.dd.
        String expiredTime = StringUtils.equals(learningProgress.member.deadline, "0") ?
                getString(R.string.permnent_expired) :
                TimeUtils.getStringTime(learningProgress.member.deadline, "yyyy.MM.dd");
        getBinding().tvExpiryDate.setText(String.format(getString(R.string.course_progress_deadline),
                expiredTime));
    }

    @Override
    public void setTaskLocation(int headerPosition, CourseTaskBean task) {
        // The header's task list is reloaded only when the header actually changes; the study
        // header is updated either way.
        if (headerPosition != mCurrentHeaderPosition) {
            selectHeaderAndShowTaskData(headerPosition, true);
            mCurrentHeaderPosition = headerPosition;
        }
        mLearnHeaderPosition = headerPosition;

        // With no rows loaded there is no task to find or scroll to.
        if (mCourseTaskAdapter.getItemCount() == 0) {
            return;
        }

        mLearnTaskPosition = mCourseTaskAdapter.setCurrentClickItem(task);
        // Jumps straight to the row without animating, unlike scrollToBackStudyTask.
        getBinding().rvTasks.scrollToPosition(mLearnTaskPosition);
    }

    @Override
    public void finishTask(CourseTaskBean task) {
        // Hands the whole catalogue map to the presenter, which works out where the next task is.
        mPresenter.getNextTaskLocation(mCourseItems, task);
    }


    @Override
    @Subscribe(sticky = true)
    public void onReceiveMessage(MessageEvent event) {
        switch (event.getType()) {
            case 6:
                // Type 6: the study header comes from scanning the map, but the task position
                // comes from whatever the adapter currently holds.
                mLearnHeaderPosition = getHeaderPosition((CourseTaskBean) event.getMessageBody());
                mLearnTaskPosition = mCourseTaskAdapter.setCurrentClickItem((CourseTaskBean) event.getMessageBody());
                break;
            case 7:
                mPresenter.getNextTaskLocation(mCourseItems, (CourseTaskBean) event.getMessageBody());
                break;
            case 51:
                mPresenter.subscribe();
                break;
            case 77:
                // Type 77 carries a task id whose string form must parse as an int, otherwise
                // parseInt throws.
                int taskId = Integer.parseInt(event.getMessageBody().toString());
                // If the id is absent, this returns the number of headers;
                // selectHeaderAndShowTaskData rejects that as out of range, yet
                // mCurrentHeaderPosition still takes the value.
                int headerPosition = findTaskLocation(taskId);

                if (mCurrentHeaderPosition != headerPosition) {
                    mCurrentHeaderPosition = headerPosition;
                    selectHeaderAndShowTaskData(headerPosition, true);
                }
                mCourseTaskAdapter.simulateClick(taskId, getBinding().rvTasks);
                break;
        }
    }

    /**
     * Returns the index of the header whose items contain the task id, counting headers in map
     * order: with headers A, B, C and the task under B, the result is 1; if not found, the result
     * is 3.
     */
    private int findTaskLocation(int taskId) {
        int index = 0;
        CourseItemBean courseItemBean = null;
        for (Map.Entry<CourseItemBean, List<CourseItemBean>> entry : mCourseItems.entrySet()) {
            for (CourseItemBean bean : entry.getValue()) {
                if (bean.task != null && bean.task.id == taskId) {
                    courseItemBean = bean;
                    break;
                }
            }

            if (courseItemBean != null) {
                break;
            }
            index++;
        }
        return index;
    }

    // 任务完成后刷新目录和学习进度
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishTask(MessageEvent event) {
        // Type 4: reloads the lesson status of the catalogue items and the course progress.
        if (event.getType() == 4) {
            mPresenter.updateCourseTaskItemWithLessonStatus();
            mPresenter.updateCourseProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackStudy(MessageEvent event) {
        // Type 36 scrolls back to the task being studied.
        if (event.getType() == 36) {
            scrollToBackStudyTask();
        }
    }

    /**
     * True if any header key has isExist equal to 1; an empty map gives false.
     */
    private boolean isExistUnitOrChapter(Map<CourseItemBean, List<CourseItemBean>> courseItems) {
        if (courseItems.size() > 0) {
            for (Map.Entry<CourseItemBean, List<CourseItemBean>> entry : courseItems.entrySet()) {
                if (entry.getKey().isExist == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as findTaskLocation but matches on the id of the given task; an unmatched task
     * yields the header count.
     */
    private int getHeaderPosition(CourseTaskBean item) {
        int index = 0;
        CourseItemBean courseItemBean = null;
        for (Map.Entry<CourseItemBean, List<CourseItemBean>> entry : mCourseItems.entrySet()) {
            for (CourseItemBean bean : entry.getValue()) {
                if (bean.task != null && bean.task.id == item.id) {
                    courseItemBean = bean;
                    break;
                }
            }

            if (courseItemBean != null) {
                break;
            }
            index++;
        }
        return index;
    }

    private void scrollToBackStudyTask() {
        // Loads the study header's tasks first, because mLearnTaskPosition is a row index within
        // that header's list.
        if (mCurrentHeaderPosition != mLearnHeaderPosition) {
            selectHeaderAndShowTaskData(mLearnHeaderPosition, true);
            mCurrentHeaderPosition = mLearnHeaderPosition;
        }

        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // Aligns the target row with the top of the list instead of scrolling just far
                // enough to show it.
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        // Aims one row above the study task, so a study position of 5 targets row 4 and leaves the
        // row before it in view; position 0 stays 0.
        smoothScroller.setTargetPosition(mLearnTaskPosition > 0 ? (mLearnTaskPosition - 1) : mLearnTaskPosition);
        getBinding().rvTasks.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    // 选择头部计划，刷新对应数据的内容
    private void selectHeaderAndShowTaskData(int position, boolean isGravity) {
        // Out-of-range positions, including the header count returned for unknown tasks, are
        // ignored; negative positions are not checked.
        if (mCourseItems.isEmpty() || mCourseItemKeys.size() <= position) {
            return;
        }

        // Replaces the task list with the selected header's items, passing the current join state
        // each time.
        mCourseTaskAdapter.setData(mCourseItems.get(mCourseItemKeys.get(position)), isJoin());
        mHeaderItemAdapter.setSelectItem(position);
        if (isGravity) {
            mGravitySnapHelper.smoothScrollToPosition(position);
        }

        // 指定了任务时模拟点击该任务
        if (mTaskId != 0) {
            mCourseTaskAdapter.simulateClick(mTaskId, getBinding().rvTasks);
            // Cleared after one use, so only the first header selection clicks the requested task.
            mTaskId = 0;
        }
    }

    /**
     * Posts 34 when the study task is off screen or under another header, and 35 when it is within
     * the visible rows of the shown header.
     */
    private void setBackViewVisibility() {
        if (mCourseItems.isEmpty()) {
            return;
        }

        if (mCurrentHeaderPosition != mLearnHeaderPosition) {
            EventBus.getDefault().post(new MessageEvent<>(34));
        } else {
            getVisibleItemPosition();
            if (mFirstPosition <= mLearnTaskPosition && mLearnTaskPosition <= mLastPosition) {
                EventBus.getDefault().post(new MessageEvent<>(35));
            } else {
                EventBus.getDefault().post(new MessageEvent<>(34));
            }
        }
    }

    private void getVisibleItemPosition() {
        // Without a layout manager the previous values are kept, which are 0 before the first
        // read.
        if (mTaskLayoutManager != null) {
            mFirstPosition = mTaskLayoutManager.findFirstVisibleItemPosition();
            mLastPosition = mTaskLayoutManager.findLastVisibleItemPosition();
        }
    }
}
