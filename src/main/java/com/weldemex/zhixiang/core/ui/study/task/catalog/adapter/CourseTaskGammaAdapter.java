/*
 * Shows a course catalog as a RecyclerView list of unit header rows, task rows, or a single empty
 * placeholder, and gives StickyHeaderDecoration the header position, layout and text for any row.
 * Callers pass the list through setData and the project through setCourseProject or the
 * three-argument setData; each row's view type comes from its bean's type string. Binding a task
 * row combines membership, the project's learn mode, the task's mode, type and times to pick its
 * background, status icon, duration or live text and free or try tag. setCurrentClickItem and
 * setCurrentLearning store task ids that later binds use for highlighting and focus. simulateClick
 * finds a task's row and clicks it, scrolling it into view first when needed.
 */
package com.weldemex.zhixiang.core.ui.study.task.catalog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.commonlib.utils.SharedPrefsUtils;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemType;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.TaskResult;
import com.weldemex.zhixiang.core.ui.study.task.catalog.CourseTaskAllocation;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.ui.widget.StickyHeaderDecoration;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.core.BizHelper;

import java.util.List;

public class CourseTaskGammaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements CourseTaskAllocation, StickyHeaderDecoration.StickyHeaderInterface {

    private Context mContext;
    private List<CourseItemBean> mTaskItems;
    private CourseProject mCourseProject;
    private String mUnitPartname;
    private boolean isCourseMember;
    /**
     * Id of the task the user last picked through setCurrentClickItem; -1 means none, and binding
     * compares each row's task id against it.
     */
    private int mCurrentClickTaskId = -1;
    /**
     * Id set by setCurrentLearning; the row whose task id matches gets focus on its name when
     * bound, and -1 matches no row.
     */
    private int mCurrentLearningId = -1;
    /**
     * Copied from the project's learnMode; "freeMode" unlocks every task for members and picks the
     * plain icon for non-members.
     */
    private String mLearnMode;

    public CourseTaskGammaAdapter(Context context) {
        mContext = context;
        // The part name is read once here, from the "course_setting" preferences, with an empty
        // default; a later change to the preference is not seen until a new adapter is built.
        mUnitPartname = SharedPrefsUtils.getInstance(
                "course_setting").getString("part_name_key", "");
    }

    /**
     * Must be called, or the three-argument setData used, before non-member rows are bound,
     * because isShowTryLookable reads mCourseProject.
     */
    public void setCourseProject(CourseProject courseProject) {
        mCourseProject = courseProject;
        mLearnMode = courseProject.learnMode;
    }

    /**
     * The list is held by reference, not copied. An empty list gets one bean with a null type
     * added to it, so getItemCount returns 1 and getItemViewType reports EMPTY, which shows the
     * placeholder row. A null list gives zero rows.
     */
    public void setData(List<CourseItemBean> data, boolean isCourseMember) {
        mTaskItems = data;
        if (mTaskItems != null && mTaskItems.isEmpty()) {
            CourseItemBean courseItemBean = new CourseItemBean();
            courseItemBean.type = null;
            mTaskItems.add(courseItemBean);
        }
        this.isCourseMember = isCourseMember;
        notifyDataSetChanged();
    }

    /**
     * Same as the two-argument version, but it also stores the project and its learn mode before
     * the refresh, so the first bind already sees them.
     */
    public void setData(List<CourseItemBean> data, CourseProject courseProject, boolean
            isCourseMember) {
        mTaskItems = data;
        if (mTaskItems != null && mTaskItems.isEmpty()) {
            CourseItemBean courseItemBean = new CourseItemBean();
            courseItemBean.type = null;
            mTaskItems.add(courseItemBean);
        }
        mLearnMode = courseProject.learnMode;
        this.isCourseMember = isCourseMember;
        mCourseProject = courseProject;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows. After setData, an empty list already holds the
        // placeholder, so it shows one row.
        return mTaskItems == null || mTaskItems.isEmpty() ? 0 : mTaskItems
                .size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mTaskItems == null) {
            return super.getItemViewType(position);
        }

        // Only a single row with a null type counts as EMPTY. In a longer list, a null type falls
        // through to LESSON, because StringUtils.equals returns false for it.
        if (getItemCount() == 1 && mTaskItems.get(position).type == null) {
            return AdapterItemType.EMPTY;
        }

        return StringUtils.equals(CourseItemType.UNIT.toString(), mTaskItems.get(position).type) ?
                AdapterItemType.UNIT : AdapterItemType.LESSON;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AdapterItemType.EMPTY) {
            View rootView = LayoutInflater.from(mContext).inflate(R.layout
                    .item_course_task_block_empty, parent, false);
            return new CourseTaskEmptyHolder(rootView);
        }

        if (viewType == AdapterItemType.UNIT) {
            View rootView = LayoutInflater.from(mContext).inflate(R.layout
                    .item_course_task_unit_gamma, parent, false);
            return new CourseTaskUnitViewHolder(rootView);
        }

        View rootView = LayoutInflater.from(mContext).inflate(R.layout
                .item_course_task_gamma, parent, false);

        return new CourseTaskViewHolder(rootView);
    }

    /**
     * Walks back from the row to the nearest UNIT row. If none is found it returns 0 even when row
     * 0 is not a header. Example: rows [unit, task, task] and position 2 give 0; rows [task, unit,
     * task] and position 0 step to -1 and give 0.
     */
    @Override
    public int getHeaderPositionForItem(int position) {
        int i = position;
        while (!isHeader(i)) {
            i--;
            if (i < 0) {
                i = 0;
                break;
            }
        }
        return i;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.item_course_task_sticky_header;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        CourseItemBean item = mTaskItems.get(headerPosition);
        // Wraps the sticky header view in a unit holder only to reuse its view lookup, so the
        // header layout must contain tv_unit_title.
        CourseTaskUnitViewHolder titleHolder = new CourseTaskUnitViewHolder(header);
        // The format string takes three values in this order: the unit number, the configured part
        // name and the unit title. It matches the text built for normal unit rows in
        // onBindViewHolder.
        titleHolder.unitTitle.setText(String.format(mContext.getString(R.string.course_project_unit),
                item.number, mUnitPartname, item.title));
        titleHolder.unitTitle.setTextColor(mContext.getResources().getColor
                (R.color.primary_font_color));
    }

    @Override
    public boolean isHeader(int position) {
        int itemViewType = getItemViewType(position);
        return itemViewType == AdapterItemType.UNIT;
    }

    /**
     * Decides whether a task row closes its group and gets the footer background. It is true for
     * the last row or when a unit row comes next. When both rows are tasks, it is true only if
     * their categoryId values differ. Example: category 3 followed by category 5 is true, and 3
     * followed by 3 is false.
     */
    private boolean isFooterTask(CourseTaskBean task, int position) {
        // 最后一个item不需要下划线
        if (position == (mTaskItems.size() - 1)) {
            return true;
        }

        // 下一行为头部，不需要下划线
        CourseItemBean itemBean = mTaskItems.get(position + 1);
        boolean isNextLineHeader = getItemViewType(position + 1) == AdapterItemType.UNIT;
        if (isNextLineHeader) {
            return true;
        }

        int currentItemViewType = getItemViewType(position);
        int nextItemViewType = getItemViewType(position + 1);
        // The next row's task is read only past this check, when both rows share the LESSON type.
        if (currentItemViewType != nextItemViewType) {
            return false;
        }

        // 下一个item属于不同分类时，当前item作为尾部
        boolean isDifferentCategory = itemBean.task.categoryId != task.categoryId;
        return isDifferentCategory;
    }

    /**
     * True when this task is not in "lesson" mode and the row before it is; row 0 always gives
     * false.
     */
    private boolean isFirstTask(CourseTaskBean task, int position) {
        if (position == 0) {
            return false;
        }

        CourseItemBean previousBean = mTaskItems.get(position - 1);
        boolean isPreviousHeader = !StringUtils.equals("lesson",
                task.mode) && StringUtils.equals("lesson", previousBean.task.mode);

        return isPreviousHeader;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CourseItemBean item = mTaskItems.get(position);
        CourseTaskUnitViewHolder unitViewHolder = null;
        CourseTaskViewHolder viewHolder = null;

        // Unit rows only set their title. Task rows fill every widget on each bind, because
        // recycled holders keep whatever the last binding left.
        if (holder instanceof CourseTaskUnitViewHolder) {
            unitViewHolder = (CourseTaskUnitViewHolder) holder;
            unitViewHolder.unitTitle.setText(String.format(mContext.getResources().getString
                            (R.string.course_project_unit),
                    item.number, mUnitPartname, item.title));
            unitViewHolder.unitTitle.setTextColor(mContext.getResources().getColor
                    (R.color.primary_font_color));

        } else if (holder instanceof CourseTaskViewHolder) {
            viewHolder = (CourseTaskViewHolder) holder;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)
                    viewHolder.llCourseItemRoot.getLayoutParams();
            // A task in "lesson" mode starts a visual group: it gets a 12dp top gap and the header
            // background. Other rows get the footer or center background depending on
            // isFooterTask.
            boolean isHeader = StringUtils.equals("lesson", item.task.mode);
            if (isHeader) {
                layoutParams.setMargins(0, ConvertUtils.dp2px(12f), 0, 0);
                viewHolder.llCourseItemRoot.setBackgroundResource(R.drawable
                        .item_course_task_header_bg);
            } else if (isFooterTask(item.task, position)) {
                layoutParams.setMargins(0, 0, 0, 0);
                viewHolder.llCourseItemRoot.setBackgroundResource(R.drawable
                        .item_course_task_footer_bg);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
                viewHolder.llCourseItemRoot.setBackgroundResource(R.drawable
                        .item_course_task_center_bg);
            }

            // Members see their own progress, or a lock in non-free mode. Non-members see the
            // plain icon in free mode and a lock otherwise.
            if (isCourseMember) {
                setTaskStatusIcon(viewHolder, mLearnMode, item);
            } else {
                viewHolder.taskStatus.setImageResource(
                        StringUtils.equals(mLearnMode, "freeMode") ?
                                R.drawable.lesson_status : R.drawable.lesson_status_lock);
            }

            // Lesson-mode rows show the lesson title and may show the optional tag. Other rows
            // show the item title and always hide the tag.
            if (StringUtils.equals("lesson", item.task.mode)) {
                viewHolder.taskName.setText(item.getLessonTitle());
                viewHolder.tvOptional.setVisibility(item.isOptional() ? View.VISIBLE : View.GONE);
            } else {
                viewHolder.taskName.setText(item.title);
                viewHolder.tvOptional.setVisibility(View.GONE);
            }

            String switchStr = item.task.type;
            // Clears any badge background that setLiveStatus left on this recycled view before the
            // duration text is chosen.
            viewHolder.taskDuration.setBackground(null);
            switch (switchStr) {
                // "video" has no break, so it runs into "audio": both show task.length through
                // TimeUtils.convertSec2Min.
                case "video":
                    //视频
                case "audio":
                    viewHolder.taskDuration.setVisibility(View.VISIBLE); // 音频
                    viewHolder.taskDuration.setText(TimeUtils.convertSec2Min(item.task.length));
                    break;
                case "flash":
                    viewHolder.taskDuration.setVisibility(View.VISIBLE);
                    viewHolder.taskDuration.setText("暂不支持");
                    break;
                case "download":
                    // Shows the not-supported text only when CompatibleUtils.isSupportVersion(4)
                    // is false; otherwise the duration line is hidden.
                    if (!CompatibleUtils.isSupportVersion(4)) {
                        viewHolder.taskDuration.setVisibility(View.VISIBLE);
                        viewHolder.taskDuration.setText("暂不支持");
                    } else {
                        viewHolder.taskDuration.setVisibility(View.GONE);
                    }
                    break;
                default:
                    viewHolder.taskDuration.setVisibility(View.GONE);
                    break;
            }

            //直播回放状态与日期显示布局不一样
            if (StringUtils.equals("lesson", item.task.mode)) {
                if (StringUtils.equals(switchStr, "live")) {
                    setLiveStatus(viewHolder.taskLiveStatus, item);
                    // For lesson-mode rows, the live state is hidden again once the task is a
                    // replay, even though setLiveStatus has just made the view visible.
                    viewHolder.taskLiveStatus.setVisibility(getSecondInfoVisible(item));
                } else if (StringUtils.equals(switchStr, "testpaper")) {
                    boolean isShowTestPaperCountDown = setTestPaperCountDown(viewHolder
                            .taskLiveStatus, item);
                    viewHolder.taskLiveStatus.setVisibility(isShowTestPaperCountDown ? View.VISIBLE :
                            View.GONE);
                } else {
                    viewHolder.taskLiveStatus.setVisibility(View.GONE);
                }
            } else {
                viewHolder.taskLiveStatus.setVisibility(View.GONE);
                if (StringUtils.equals(switchStr, "live")) {
                    setLiveStatus(viewHolder.taskDuration, item);
                } else if (StringUtils.equals(switchStr, "testpaper")) {
                    // When the countdown doesn't apply, the view keeps the GONE state that the
                    // switch's default branch gave testpaper tasks.
                    setTestPaperCountDown(viewHolder.taskDuration, item);
                }
            }

            // The try tag takes priority over the free tag. The free tag appears only for
            // non-members on tasks with isFree equal to 1.
            if (isShowTryLookable(item.task)) {
                viewHolder.taskIsFreeOrTryLookable.setVisibility(View.VISIBLE);
                viewHolder.taskIsFreeOrTryLookable.setText(R.string.task_try_loock);
                viewHolder.taskIsFreeOrTryLookable.setTextColor(mContext.getResources().getColor
                        (R.color.disabled2_hint_color));
                viewHolder.taskIsFreeOrTryLookable.setBackground(ResourceUtils.getDrawable(R
                        .drawable.round_orange_bg));
            } else if (item.task.isFree == 1 && !isCourseMember) {
                viewHolder.taskIsFreeOrTryLookable.setVisibility(View.VISIBLE);
                viewHolder.taskIsFreeOrTryLookable.setText(R.string.task_free);
                viewHolder.taskIsFreeOrTryLookable.setTextColor(mContext.getResources().getColor
                        (R.color.disabled2_hint_color));
                viewHolder.taskIsFreeOrTryLookable.setBackground(ResourceUtils.getDrawable(R
                        .drawable.round_green_bg));
            } else {
                viewHolder.taskIsFreeOrTryLookable.setVisibility(View.GONE);
            }

            // taskType is an icon-font view, so the icon comes from setting the string resource
            // picked for the task type.
            viewHolder.taskType.setText(getTaskIconResId(item));

            // The clicked task is drawn in the highlight color on its icon, name and duration.
            if (mTaskItems.get(position).task.id == mCurrentClickTaskId) {
                viewHolder.taskType.setTextColor(mContext.getResources().getColor(R.color
                        .bg_3DCD7F));
                viewHolder.taskName.setTextColor(mContext.getResources().getColor(R.color
                        .bg_3DCD7F));
                viewHolder.taskDuration.setTextColor(mContext.getResources().getColor(R.color
                        .bg_3DCD7F));
            } else {
                viewHolder.taskType.setTextColor(mContext.getResources().getColor(R.color
                        .secondary2_font_color));
                viewHolder.taskName.setTextColor(mContext.getResources().getColor(R.color
                        .secondary_font_color));
                // The duration color is left alone on non-lesson live rows, because setLiveStatus
                // has just colored that view by live state.
                if (!StringUtils.equals(switchStr, "live") || StringUtils.equals("lesson", item.task.mode)) {
                    viewHolder.taskDuration.setTextColor(mContext.getResources().getColor(R.color
                            .secondary_font_color));
                }
            }

            if (mTaskItems.get(position).task.id == mCurrentLearningId) {
                viewHolder.taskName.requestFocus();
            } else {
                viewHolder.taskName.clearFocus();
            }

            // Maps the item's highest video level onto tvVideoMaxLevel through BizHelper, whose
            // rules this adapter doesn't set.
            BizHelper.setLessonVideoMaxLevel(viewHolder.tvVideoMaxLevel, item.getVideoMaxLevel());
        }

        // The first row never keeps a top margin, which undoes the 12dp gap a lesson-mode first
        // row was just given. The list therefore starts flush with the top.
        if (position == 0) {
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup
                    .LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            if (unitViewHolder != null) {
                layoutParams = (RecyclerView.LayoutParams) unitViewHolder.rootView
                        .getLayoutParams();
            } else if(viewHolder != null){
                layoutParams = (RecyclerView.LayoutParams) viewHolder.llCourseItemRoot
                        .getLayoutParams();
            }
            layoutParams.setMargins(0, 0, 0, 0);
        }
    }

    /**
     * Task times are in seconds and are multiplied by 1000 to compare with currentTimeMillis.
     * Example: a startTime of 1,700,000,000 becomes 1,700,000,000,000 ms.
     */
    private void setLiveStatus(TextView taskDuration, CourseItemBean item) {
        long current = System.currentTimeMillis();
        long startTime = item.task.startTime * 1000L;
        long endTime = item.task.endTime * 1000L;
        taskDuration.setVisibility(View.VISIBLE);

        // At or before the start time it shows the start time in green with no badge. After the
        // end time it shows live, finished or replay. Between the two it shows the live badge.
        if (current <= startTime) {
            //未开始
            taskDuration.setBackground(null);
            taskDuration.setTextColor(mContext.getResources().getColor(R.color.bg_3DCD7F));
            taskDuration.setText(TimeUtils.getTime(startTime));
        } else if (current > endTime) {
            //已结束
            if (StringUtils.equals("ungenerated", item.task.activity.replayStatus)) {
                if (StringUtils.equals("live", item.task.getLiveStatus())) {
                    taskDuration.setText(R.string.live_state_ing);
                    taskDuration.setTextColor(mContext.getResources().getColor(R.color.bg_3DCD7F));
                    taskDuration.setBackground(ContextCompat.getDrawable(mContext, R.drawable
                            .live_state_ing));
                } else {
                    taskDuration.setText(R.string.live_state_finish);
                    taskDuration.setTextColor(ContextCompat.getColor(mContext, R.color
                            .secondary2_font_color));
                    taskDuration.setBackground(ContextCompat.getDrawable(mContext, R.drawable
                            .live_state_finish));
                }
            } else {
                taskDuration.setText(R.string.live_state_replay);
                taskDuration.setTextColor(mContext.getResources().getColor(R.color.secondary2_color));
                taskDuration.setBackground(ContextCompat.getDrawable(mContext, R.drawable
                        .live_state_replay));
            }
        } else {
            //进行中
            taskDuration.setText(R.string.live_state_ing);
            taskDuration.setTextColor(mContext.getResources().getColor(R.color.bg_3DCD7F));
            taskDuration.setBackground(ContextCompat.getDrawable(mContext, R.drawable.live_state_ing));
        }
    }

    /**
     * Shows an exam's start time as a countdown label and returns true only for a "realTime" test
     * with doTimes equal to 1, a start time, and a start still in the future. In every other case
     * it returns false without touching the view, and the caller decides visibility from the
     * result.
     */
    private boolean setTestPaperCountDown(TextView countDown, CourseItemBean item) {
        CourseTaskBean.TestpaperInfo testpaperInfo = item.task.activity.testpaperInfo;
        if (testpaperInfo == null || item.task.activity.testpaperInfo.getDoTimes() != 1
                || !StringUtils.equals("realTime", item.task.activity.testpaperInfo.getTestMode()) || item
                .task.activity.testpaperInfo.getStartTime() == null) {
            return false;
        }
        long current = System.currentTimeMillis();
        // The start time is in seconds, like the live task times, so it is scaled to milliseconds
        // before the comparison.
        long startTime = item.task.activity.testpaperInfo.getStartTime() * 1000L;
        if (current < startTime) {
            countDown.setVisibility(View.VISIBLE);
            countDown.setTextColor(mContext.getResources().getColor(R.color.bg_3DCD7F));
            countDown.setText(TimeUtils.getTime(startTime));
            countDown.setBackground(null);
        } else {
            return false;
        }
        return true;
    }

    /**
     * In "freeMode" the task's result always decides the icon. In other modes a locked task shows
     * the lock before its result is looked at.
     */
    private void setTaskStatusIcon(CourseTaskViewHolder holder, String learnMode,
                                       final CourseItemBean item) {
        if (StringUtils.equals(learnMode, "freeMode")) {
            setTaskResult(holder, item.task);
        } else {
            if (item.task.lock) {
                holder.taskStatus.setImageResource(R.drawable.lesson_status_lock);
            } else {
                setTaskResult(holder, item.task);
            }
        }
    }

    /**
     * A null result gives the plain icon, a finished task the finished icon, and a started one the
     * learning icon. Any other state leaves the icon that was already set. The clicked task is
     * then forced to the learning icon unless it is finished.
     */
    private void setTaskResult(CourseTaskViewHolder holder, CourseTaskBean task) {
        if (task.result == null) {
            holder.taskStatus.setImageResource(R.drawable.lesson_status);
        } else if (task.isFinished()) {
            holder.taskStatus.setImageResource(R.drawable.lesson_status_finish);
        } else if (task.isStarted()) {
            holder.taskStatus.setImageResource(R.drawable.lesson_status_learning);
        }
        //点击播放时先改为正在学习
        if (mCurrentClickTaskId != -1 && !task.isFinished()) {
            if (mCurrentClickTaskId == task.id) {
                holder.taskStatus.setImageResource(R.drawable.lesson_status_learning);
            }
        }
    }

    @Override
    public int setCurrentClickItem(CourseTaskBean task) {
        int index = 0;
        // An id of 0 selects the first row's task when that row has one (a unit row has none);
        // index stays 0 in that case.
        if (task.id == 0 && mTaskItems.size() > 0 && mTaskItems.get(0).task != null) {
            mCurrentClickTaskId = mTaskItems.get(0).task.id;
        } else {
            for (int i = 0; i < mTaskItems.size(); i++) {
                if (null != mTaskItems.get(i).task && mTaskItems.get(i).task.id == task.id) {
                    mCurrentClickTaskId = mTaskItems.get(i).task.id;
                    // For members, a task with no result gets one with status "start". This edits
                    // the shared bean, so later binds no longer take the null-result branch for
                    // it.
                    if (isCourseMember && mTaskItems.get(i).task.result == null) {
                        mTaskItems.get(i).task.result = new TaskResult();
                        mTaskItems.get(i).task.result.setStatus("start");
                    }
                    index = i;
                    break;
                }
            }
        }
        // Redraws every row so the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
        return index;
    }

    /**
     * Stores the id and redraws. The matching row's name takes focus on its next bind, and every
     * other row's name drops it.
     */
    public void setCurrentLearning(int id) {
        mCurrentLearningId = id;
        notifyDataSetChanged();
    }

    /**
     * Shows the try tag only for non-members, on non-free video tasks whose media storage is
     * "cloud", in a project whose tryLookable is 1. mCourseProject is read only after the first
     * three checks pass.
     */
    private boolean isShowTryLookable(CourseTaskBean task) {
        return !isCourseMember && StringUtils.equals(task.type, "video") && task
                .isFree == 0 && mCourseProject.tryLookable == 1 && task
                .activity != null && StringUtils.equals("cloud", task.activity.mediaStorage);
    }

    /**
     * Replays hide the second info line and live sessions show it.
     */
    private int getSecondInfoVisible(CourseItemBean item) {
        //直播展示，回放则不展示
        return item.task.isReplay() ? View.GONE : View.VISIBLE;
    }

    /**
     * Returns the icon-font string for a task type. Unknown types keep the download icon set as
     * the default here.
     */
    private int getTaskIconResId(CourseItemBean item) {
        String taskType = item.task.type;
        int resId = R.string.task_download;
        switch (taskType) {
            case "text":
                resId = R.string.task_text;
                break;
            case "video":
                resId = R.string.task_video;
                break;
            case "download":
                resId = R.string.task_download;
                break;
            case "live":
                // A live task that has become a replay gets the replay icon instead of the live
                // one.
                resId = item.task.isReplay() ? R.string.task_replay : R.string.task_live;
                break;
            case "discuss":
                resId = R.string.task_discuss;
                break;
            case "audio":
                resId = R.string.task_audio;
                break;
            case "flash":
                resId = R.string.task_flash;
                break;
            case "ppt":
                resId = R.string.task_ppt;
                break;
            case "doc":
                resId = R.string.task_doc;
                break;
            case "testpaper":
                resId = R.string.task_testpaper;
                break;
            case "homework":
                resId = R.string.task_homework;
                break;
            case "exercise":
                resId = R.string.task_exercise;
                break;
            default:
                break;
        }
        return resId;
    }

    /**
     * Returns the backing bean directly, so changes to it show at the next refresh.
     */
    public CourseItemBean getItem(int position) {
        return mTaskItems.get(position);
    }

    /**
     * 智能定位到指定的taskId，并模拟点击
     *
     * @param taskId 任务ID
     * @param rv     RecyclerView实例
     */
    public void simulateClick(int taskId, final RecyclerView rv) {
        // 1. 找到目标位置
        int targetPosition = -1;
        // Matches on task id, skipping rows without a task such as unit rows.
        for (int i = 0; i < mTaskItems.size(); i++) {
            if (mTaskItems.get(i).task != null && mTaskItems.get(i).task.id == taskId) {
                targetPosition = i;
                break;
            }
        }

        if (targetPosition == -1) {
            ToastUtils.showShort(R.string.task_id_not_found);
            return;
        }

        // 2. 尝试直接获取ViewHolder
        CourseTaskViewHolder viewHolder = (CourseTaskViewHolder)
                rv.findViewHolderForAdapterPosition(targetPosition);

        if (viewHolder != null) {
            viewHolder.itemView.performClick();
            return;
        }

        // 3. 如果ViewHolder不存在，则滚动到指定位置
        final int finalTargetPosition = targetPosition;
        // Scrolling to an off-screen row only schedules a layout, so the holder is looked up again
        // in a posted runnable that runs after it. If the row is still not bound then, nothing is
        // clicked.
        rv.scrollToPosition(targetPosition);

        rv.post(() -> {
            // 4. 滚动完成后再次尝试获取ViewHolder
            CourseTaskViewHolder newViewHolder = (CourseTaskViewHolder)
                    rv.findViewHolderForAdapterPosition(finalTargetPosition);
            if (newViewHolder != null) {
                newViewHolder.itemView.performClick();
            }
        });
    }

    /**
     * EMPTY is 0, the same value the base adapter's getItemViewType returns, so a null list also
     * maps to the placeholder type.
     */
    public static class AdapterItemType {
        public static final int EMPTY = 0;
        public static final int UNIT = 1;
        public static final int LESSON = 2;
    }

    /**
     * Its rootView field holds the inner ll_unit_root view, not itemView; the first-row margin
     * reset is applied to that view's layout params.
     */
    static class CourseTaskUnitViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView unitTitle;

        CourseTaskUnitViewHolder(View rootView) {
            super(rootView);
            unitTitle = (TextView) rootView.findViewById(R.id.tv_unit_title);
            this.rootView = rootView.findViewById(R.id.ll_unit_root);
        }
    }

    /**
     * Holds the views of one task row. llCourseItemRoot is the view whose background and margins
     * onBindViewHolder changes.
     */
    static class CourseTaskViewHolder extends RecyclerView.ViewHolder {
        TextView taskName;
        TextView taskDuration;
        TextView tvVideoMaxLevel;
        TextView taskIsFreeOrTryLookable;
        TextView taskLiveStatus;
        TextView tvOptional;
        ImageView taskStatus;
        ESNewIconView taskType;
        View llCourseItemRoot;

        CourseTaskViewHolder(View rootView) {
            super(rootView);
            llCourseItemRoot = rootView.findViewById(R.id.ll_course_item_root);
            taskType = (ESNewIconView) rootView
                    .findViewById(R.id.ev_task_type);
            taskName = (TextView) rootView.findViewById(R.id.tv_task_name);
            taskDuration = (TextView) rootView.findViewById(R.id.tv_task_duration);
            taskIsFreeOrTryLookable = (TextView) rootView.findViewById(R.id.tv_task_is_free);
            tvOptional = (TextView) rootView.findViewById(R.id.tvOptional);
            taskLiveStatus = (TextView) rootView.findViewById(R.id.tv_live_status);
            taskStatus = (ImageView) rootView.findViewById(R.id.ev_task_status);
            tvVideoMaxLevel = (TextView) rootView.findViewById(R.id.tv_video_max_level);
        }
    }

    /**
     * Holds the placeholder row used when the list was empty. onBindViewHolder sets nothing on it
     * apart from the first-row margin step.
     */
    static class CourseTaskEmptyHolder extends RecyclerView.ViewHolder {
        TextView tvEmpty;

        CourseTaskEmptyHolder(View rootView) {
            super(rootView);
            tvEmpty = (TextView) rootView.findViewById(R.id.tv_empty);
        }
    }
}
