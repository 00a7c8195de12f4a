/*
 * Adapter for a RecyclerView that shows a course catalogue as one flat list of chapter, unit,
 * lesson and task rows, choosing the row layout from each item's type string. Task rows combine
 * the learn mode, the membership flag and the course project's try-look setting to pick a status
 * icon, a free or try-look badge, a duration and a live or exam start label. setCurrentClickItem
 * records the tapped task's index in mCurrentClickPosition, and every later bind reads it to
 * highlight that row and show its icon as in progress. setData swaps the list and rebinds
 * everything.
 */
package com.weldemex.zhixiang.core.ui.study.task.catalog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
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

import java.util.List;

//任务课程列表的适配器
public class CourseTaskItemWithLessonAdapter extends CourseTaskAdapter implements CourseTaskAllocation {

    /**
     * The constructor and setData keep their own copies of the list, learn mode, membership flag
     * and project, and the bind methods read only these copies.
     */
    private Context mContext;
    private List<CourseItemBean> mTaskItems;
    /**
     * Taken from the project's learnMode; the bind code calls equals on it, so it must not be null
     * once a task row is bound.
     */
    private String mLearnMode;
    private boolean isCourseMember;
    private CourseProject mCourseProject;
    /**
     * Index of the last tapped task row, or null before any tap; it is an index into mTaskItems,
     * so it can point past the end after setData supplies a shorter list.
     */
    private Integer mCurrentClickPosition = null;

    public CourseTaskItemWithLessonAdapter(Context mContext, CourseProject mCourseProject, List<CourseItemBean> mTaskItems, boolean isCourseMember) {
        super(mContext,mCourseProject,mTaskItems,isCourseMember);
        this.mContext = mContext;
        this.mCourseProject = mCourseProject;
        this.mTaskItems = mTaskItems;
        this.mLearnMode = mCourseProject.learnMode;
        this.isCourseMember = isCourseMember;
    }

    @Override
    public void setData(List<CourseItemBean> items, CourseProject courseProject, boolean isCourseMember) {
        this.mTaskItems = items;
        // Learn mode is re-read from the new project so lock handling follows the data just
        // supplied.
        this.mLearnMode = courseProject.learnMode;
        this.isCourseMember = isCourseMember;
        this.mCourseProject = courseProject;
        // Rebinds every row, because item types, lock state and membership can all change at once.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list fall back to the task type, and so does any item whose type
        // string is not chapter, unit or lesson.
        if (position >= 0 && position <= mTaskItems.size() - 1) {
            if (CourseItemType.CHAPTER.toString().equals(mTaskItems.get(position).type)) {
                return CourseItemType.CHAPTER.getIndex();
            } else if(CourseItemType.UNIT.toString().equals(mTaskItems.get(position).type)) {
                return CourseItemType.UNIT.getIndex();
            } else if(CourseItemType.LESSON.toString().equals(mTaskItems.get(position).type)) {
                return CourseItemType.LESSON.getIndex();
            } else {
                return CourseItemType.TASK.getIndex();
            }
        } else {
            return CourseItemType.TASK.getIndex();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == CourseItemType.CHAPTER.getIndex()) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_course_task_chapter, parent, false);
            return new CourseTaskChapterViewHolder(itemView);
        } else if (viewType == CourseItemType.UNIT.getIndex()) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_course_task_unit, parent, false);
            return new CourseTaskUnitViewHolder(itemView);
        } else if (viewType == CourseItemType.LESSON.getIndex()) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_course_task_lesson, parent, false);
            return new CourseTaskLessonViewHolder(itemView);
        } else {
            // Task rows use the shared task layout with padding set in code: 40 dp left, 20 dp
            // top, 15 dp right and 20 dp bottom, which indents them under their chapter and lesson
            // headers.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_course_task, parent, false);
            itemView.setPadding(ConvertUtils.dp2px(40), ConvertUtils.dp2px(20), ConvertUtils.dp2px(15), ConvertUtils.dp2px(20));
            return new CourseTaskViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CourseItemBean courseItemBean = mTaskItems.get(position);
        if (holder instanceof CourseTaskChapterViewHolder) {
            CourseTaskChapterViewHolder courseTaskChapterHolder = (CourseTaskChapterViewHolder) holder;
            // The word placed between the number and the title comes from the course_setting
            // preferences; if the key is missing an empty string is used, leaving just the number
            // and title.
            SharedPrefsUtils sharedPrefsUtils = SharedPrefsUtils.getInstance("course_setting");
            String chapterName = sharedPrefsUtils.getString("chapter_name_key", "");
            String chapterWithNumName = String.format(mContext.getString(R.string.course_project_chapter), courseItemBean.number, chapterName, courseItemBean.title);
            courseTaskChapterHolder.chapterTitle.setText(chapterWithNumName);
        } else if (holder instanceof CourseTaskUnitViewHolder) {
            CourseTaskUnitViewHolder courseTaskUnitHolder = (CourseTaskUnitViewHolder) holder;
            SharedPrefsUtils sharedPrefsUtils = SharedPrefsUtils.getInstance("course_setting");
            String partName = sharedPrefsUtils.getString("part_name_key", "");
            String unitWithNumName = String.format(mContext.getString(R.string.course_project_unit), courseItemBean.number, partName, courseItemBean.title);
            courseTaskUnitHolder.unitTitle.setText(unitWithNumName);
            // The colour is set on every bind so a recycled holder always shows the primary font
            // colour.
            courseTaskUnitHolder.unitTitle.setTextColor(mContext.getResources().getColor(R.color.primary_font_color));
        } else if (holder instanceof CourseTaskLessonViewHolder) {
            CourseTaskLessonViewHolder courseTaskLessonHolder = (CourseTaskLessonViewHolder) holder;
            String lessonWithNumName = String.format(mContext.getString(R.string.course_project_lesson), courseItemBean.number, courseItemBean.title);
            courseTaskLessonHolder.lessonTitle.setText(lessonWithNumName);
        } else {
            CourseTaskViewHolder courseTaskViewHolder = (CourseTaskViewHolder) holder;
            // Members get a status from their own progress and lock state; non-members see the
            // plain icon in freeMode and a lock in any other mode.
            if (isCourseMember) {
                setTaskStatusIcon(courseTaskViewHolder, mLearnMode, courseItemBean);
            } else {
                courseTaskViewHolder.taskStatus.setImageResource(mLearnMode.equals("freeMode") ? R.drawable.lesson_status : R.drawable.lesson_status_lock);
            }
            // A lesson holding a single task is titled with the lesson format and the lesson
            // number instead of the task's own number.
            if(courseItemBean.singleTask == true) {
                String lessonWithNumName = String.format(mContext.getString(R.string.course_project_lesson), courseItemBean.number, courseItemBean.title);
                courseTaskViewHolder.taskName.setText(lessonWithNumName);
            } else {
                courseTaskViewHolder.taskName.setText(String.format(mContext.getString(R.string.course_project_task_item_with_lesson_name), courseItemBean.getTaskNumber(), courseItemBean.title));
            }
            String type = courseItemBean.task.type;
            if (type.equals("video") || type.equals("audio")) {
                courseTaskViewHolder.taskDuration.setText(TimeUtils.convertSec2Min(courseItemBean.task.length));
                courseTaskViewHolder.taskDuration.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the duration's space in the row, so rows with
                // and without durations stay aligned.
                courseTaskViewHolder.taskDuration.setVisibility(View.INVISIBLE);
            }
            // Each branch sets the label's visibility, so a recycled holder never keeps a label
            // from a different task type. For exams it starts out GONE and setTestPaperCountDown
            // shows it only when a start time is pending.
            if (type.equals("live")) {
                courseTaskViewHolder.taskLiveStatus.setVisibility(View.VISIBLE);
                setLiveStatus(courseTaskViewHolder, courseItemBean);
            } else if(type.equals("testpaper")) {
                courseTaskViewHolder.taskLiveStatus.setVisibility(View.GONE);
                setTestPaperCountDown(courseTaskViewHolder, courseItemBean);
            } else {
                courseTaskViewHolder.taskLiveStatus.setVisibility(View.GONE);
            }
            // Runs after the live label's visibility is settled, so the name is anchored to
            // whichever view sits at its right for this type.
            requestLayout(courseTaskViewHolder, type);
            // Try-look takes priority over the free badge; the free badge appears only for
            // non-members, since members can open every task anyway.
            if (isShowTryLookable(courseItemBean.task)) {
                courseTaskViewHolder.taskIsFreeOrTryLookable.setVisibility(View.VISIBLE);
                courseTaskViewHolder.taskIsFreeOrTryLookable.setText(R.string.task_try_loock);
                courseTaskViewHolder.taskIsFreeOrTryLookable.setTextColor(mContext.getResources().getColor(R.color.secondary2_color));
            } else if (courseItemBean.task.isFree == 1 && !isCourseMember) {
                courseTaskViewHolder.taskIsFreeOrTryLookable.setVisibility(View.VISIBLE);
                courseTaskViewHolder.taskIsFreeOrTryLookable.setText(R.string.task_free);
                courseTaskViewHolder.taskIsFreeOrTryLookable.setTextColor(mContext.getResources().getColor(R.color.bg_3DCD7F));
            } else {
                courseTaskViewHolder.taskIsFreeOrTryLookable.setVisibility(View.GONE);
            }
            // The type glyph is a string resource shown as text in the icon view.
            courseTaskViewHolder.taskType.setText(getTaskIconResId(courseItemBean.task.type));
            // The Integer is unboxed for the comparison, so the null check has to come first.
            // Every other row is reset to the normal colours, which clears a highlight left on a
            // recycled holder.
            if (mCurrentClickPosition != null && position == mCurrentClickPosition) {
                courseTaskViewHolder.taskType.setTextColor(mContext.getResources().getColor(R.color.bg_3DCD7F));
                courseTaskViewHolder.taskName.setTextColor(mContext.getResources().getColor(R.color.bg_3DCD7F));
                courseTaskViewHolder.taskDuration.setTextColor(mContext.getResources().getColor(R.color.bg_3DCD7F));
            } else {
                courseTaskViewHolder.taskType.setTextColor(mContext.getResources().getColor(R.color.secondary2_font_color));
                courseTaskViewHolder.taskName.setTextColor(mContext.getResources().getColor(R.color.secondary_font_color));
                courseTaskViewHolder.taskDuration.setTextColor(mContext.getResources().getColor(R.color.secondary_font_color));
            }
        }
    }

    /**
     * Moves the task name's LEFT_OF anchor: live and exam rows end the name at the live label, and
     * all other rows end it at the free badge.
     */
    private void requestLayout(CourseTaskViewHolder holder, String type) {
        if (type.equals("live") || type.equals("testpaper")) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.taskName.getLayoutParams();
            int[] rules = layoutParams.getRules();
            // getRules is indexed by the rule verb, so this reads the current LEFT_OF target. The
            // rule is rewritten and a layout pass requested only when the target changes, which
            // avoids a relayout on most binds of reused holders.
            if (rules[RelativeLayout.LEFT_OF] != R.id.tv_live_status) {
                layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_live_status);
                holder.taskLiveStatus.requestLayout();
            }
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.taskName.getLayoutParams();
            int[] rules = layoutParams.getRules();
            if (rules[RelativeLayout.LEFT_OF] != R.id.tv_task_is_free) {
                layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_task_is_free);
                holder.taskLiveStatus.requestLayout();
            }
        }
    }

    private void setLiveStatus(CourseTaskViewHolder courseTaskViewHolder, CourseItemBean courseItemBean) {
        // Task start and end times are in seconds and are scaled to milliseconds to compare with
        // the clock. The long literal keeps the product in long arithmetic, so 1,700,000,000 s
        // becomes 1,700,000,000,000 ms.
        long now = System.currentTimeMillis();
        long startTime = courseItemBean.task.startTime * 1000L;
        long endTime = courseItemBean.task.endTime * 1000L;

        // Three cases. Before or at the start time the label shows the start time with no
        // background. After the end it shows live, finished or replay. In between it shows live.
        if (now <= startTime) {
            courseTaskViewHolder.taskLiveStatus.setTextColor(mContext.getResources().getColor(R.color.secondary_font_color));
            courseTaskViewHolder.taskLiveStatus.setText(TimeUtils.getTime(startTime));
            courseTaskViewHolder.taskLiveStatus.setBackground(null);
        } else if (now > endTime) {
            // After the scheduled end, a replay status of ungenerated means no replay exists, so
            // the task's own live status decides between "still live" and "finished". Any other
            // replay status shows the replay label. StringUtils.equals treats null as unequal
            // rather than throwing.
            if (StringUtils.equals("ungenerated", courseItemBean.task.activity.replayStatus)) {
                if (StringUtils.equals("live", courseItemBean.task.getLiveStatus())) {
                    courseTaskViewHolder.taskLiveStatus.setText(R.string.live_state_ing);
                    courseTaskViewHolder.taskLiveStatus.setTextColor(mContext.getResources().getColor(R.color.bg_3DCD7F));
                    courseTaskViewHolder.taskLiveStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.live_state_ing));
                } else {
                    courseTaskViewHolder.taskLiveStatus.setText(R.string.live_state_finish);
                    courseTaskViewHolder.taskLiveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.secondary2_font_color));
                    courseTaskViewHolder.taskLiveStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.live_state_finish));
                }
            } else {
                courseTaskViewHolder.taskLiveStatus.setText(R.string.live_state_replay);
                courseTaskViewHolder.taskLiveStatus.setTextColor(mContext.getResources().getColor(R.color.secondary2_color));
                courseTaskViewHolder.taskLiveStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.live_state_replay));
            }
        } else {
            courseTaskViewHolder.taskLiveStatus.setText(R.string.live_state_ing);
            courseTaskViewHolder.taskLiveStatus.setTextColor(mContext.getResources().getColor(R.color.bg_3DCD7F));
            courseTaskViewHolder.taskLiveStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.live_state_ing));
        }
    }

    private void setTestPaperCountDown(CourseTaskViewHolder courseTaskViewHolder, CourseItemBean courseItemBean) {
        // A countdown appears only for a real-time exam that allows a single attempt and has a
        // start time. Otherwise the label stays GONE as the caller left it.
        if (courseItemBean.task.activity.testpaperInfo != null && courseItemBean.task.activity.testpaperInfo.getDoTimes() == 1 && ("realTime".equals(courseItemBean.task.activity.testpaperInfo.getTestMode())) && courseItemBean.task.activity.testpaperInfo.getStartTime() != null) {
            long now = System.currentTimeMillis();
            // getStartTime is compared with null above, so it is a boxed value that is unboxed
            // here and scaled from seconds to milliseconds.
            long startTime = courseItemBean.task.activity.testpaperInfo.getStartTime() * 1000L;
            // Only a future start is shown. Once the start time has passed nothing is set, so the
            // label stays hidden.
            if (now < startTime) {
                courseTaskViewHolder.taskLiveStatus.setVisibility(View.VISIBLE);
                courseTaskViewHolder.taskLiveStatus.setTextColor(mContext.getResources().getColor(R.color.secondary_font_color));
                courseTaskViewHolder.taskLiveStatus.setText(TimeUtils.getTime(startTime));
                //需要手动置空
                courseTaskViewHolder.taskLiveStatus.setBackground(null);
            }
        }
    }

    private void setTaskStatusIcon(CourseTaskViewHolder courseTaskViewHolder, String learnMode, CourseItemBean courseItemBean) {
        // In freeMode the lock flag is ignored and progress alone picks the icon. In any other
        // mode a locked task always shows the lock icon.
        if (learnMode.equals("freeMode")) {
            setTaskResult(courseTaskViewHolder, courseItemBean.task);
        } else {
            if (courseItemBean.task.lock) {
                courseTaskViewHolder.taskStatus.setImageResource(R.drawable.lesson_status_lock);
            } else {
                setTaskResult(courseTaskViewHolder, courseItemBean.task);
            }
        }
    }

    private void setTaskResult(CourseTaskViewHolder courseTaskViewHolder, CourseTaskBean courseTaskBean) {
        // The icon comes from the task's result: no result, finished, or started, checked in that
        // order.
        if (courseTaskBean.result == null) {
            // 没结果
            courseTaskViewHolder.taskStatus.setImageResource(R.drawable.lesson_status);
        } else if (courseTaskBean.isFinished()) {
            // 做完了
            courseTaskViewHolder.taskStatus.setImageResource(R.drawable.lesson_status_finish);
        } else if (courseTaskBean.isStarted()) {
            // 做了一半
            courseTaskViewHolder.taskStatus.setImageResource(R.drawable.lesson_status_learning);
        }
        // The tapped task is shown as in progress even when its result says otherwise, unless it
        // is finished. The size check guards an index left over from a longer list, and the null
        // check skips header rows that have no task.
        if (mCurrentClickPosition != null && !courseTaskBean.isFinished() && mCurrentClickPosition < mTaskItems.size() && mTaskItems.get(mCurrentClickPosition).task != null && mTaskItems.get(mCurrentClickPosition).task.id == courseTaskBean.id) {
            courseTaskViewHolder.taskStatus.setImageResource(R.drawable.lesson_status_learning);
        }
    }

    @Override
    public int setCurrentClickItem(CourseTaskBean courseTaskBean) {
        int position = 0;
        for (int i = 0; i < mTaskItems.size(); i++) {
            // Chapter, unit and lesson rows carry no task and are skipped.
            if(mTaskItems.get(i).task == null) {
                continue;
            }
            if (mTaskItems.get(i).task.id == courseTaskBean.id) {
                mCurrentClickPosition = i;
                // 课程成员点击尚无结果的任务时，标记为已开始
                if (isCourseMember) {
                    if (mTaskItems.get(i).task.result == null) {
                        // A member opening a task with no result gets a local result with status
                        // start, so the row no longer counts as having no result on the next bind.
                        mTaskItems.get(i).task.result = new TaskResult();
                        mTaskItems.get(i).task.result.setStatus("start");
                        position = i;
                    }
                }
                break;
            }
        }
        notifyDataSetChanged();
        return position;
    }

    private boolean isShowTryLookable(CourseTaskBean courseTaskBean) {
        // Try-look is offered only to non-members, and only for a paid video in a course with
        // tryLookable set to 1 whose media is stored in the cloud. A free video, or one with no
        // activity, gets no try-look badge.
        return !isCourseMember
                && courseTaskBean.type.equals("video")
                && courseTaskBean.isFree == 0
                && mCourseProject.tryLookable == 1
                && courseTaskBean.activity != null
                && "cloud".equals(courseTaskBean.activity.mediaStorage);
    }

    @Override
    public int getItemCount() {
        return mTaskItems.size();
    }

    /**
     * Maps a task type to the string resource holding its glyph; any type not listed, including
     * unknown ones, gets the download glyph.
     */
    private int getTaskIconResId(String type) {
        switch (type) {
            case "text":
                return R.string.task_text;
            case "video":
                return R.string.task_video;
            case "audio":
                return R.string.task_audio;
            case "live":
                return R.string.task_live;
            case "discuss":
                return R.string.task_discuss;
            case "flash":
                return R.string.task_flash;
            case "doc":
                return R.string.task_doc;
            case "ppt":
                return R.string.task_ppt;
            case "testpaper":
                return R.string.task_testpaper;
            case "homework":
                return R.string.task_homework;
            case "exercise":
                return R.string.task_exercise;
            case "download":
                return R.string.task_download;
            default:
                return R.string.task_download;
        }
    }

    @Override
    public CourseItemBean getItem(int position) {
        return mTaskItems.get(position);
    }

    /**
     * Holder for chapter header rows, which show only a formatted title.
     */
    static class CourseTaskChapterViewHolder extends RecyclerView.ViewHolder {
        TextView chapterTitle;

        CourseTaskChapterViewHolder(View itemView) {
            super(itemView);
            chapterTitle = itemView.findViewById(R.id.tv_chapter_title);
        }
    }

    /**
     * Holder for unit rows; the title colour is reset on every bind.
     */
    static class CourseTaskUnitViewHolder extends RecyclerView.ViewHolder {
        TextView unitTitle;

        CourseTaskUnitViewHolder(View itemView) {
            super(itemView);
            unitTitle = itemView.findViewById(R.id.tv_unit_title);
        }
    }

    /**
     * Holder for lesson header rows.
     */
    static class CourseTaskLessonViewHolder extends RecyclerView.ViewHolder {
        TextView lessonTitle;

        CourseTaskLessonViewHolder(View itemView) {
            super(itemView);
            lessonTitle = itemView.findViewById(R.id.tv_lesson_title);
        }
    }

    /**
     * Holder for task rows. The views are looked up once here, and onBindViewHolder resets each
     * one on every bind.
     */
    static class CourseTaskViewHolder extends RecyclerView.ViewHolder {
        ESNewIconView taskType;
        TextView taskName;
        TextView taskDuration;
        TextView taskIsFreeOrTryLookable;
        ImageView taskStatus;
        TextView taskLiveStatus;
        RelativeLayout rlTaskItemWithLesson;

        CourseTaskViewHolder(View itemView) {
            super(itemView);
            taskType = itemView.findViewById(R.id.ev_task_type);
            taskName = itemView.findViewById(R.id.tv_task_name);
            taskDuration = itemView.findViewById(R.id.tv_task_duration);
            // The badge view's id is the anchor that requestLayout uses for non-live rows.
            taskIsFreeOrTryLookable = itemView.findViewById(R.id.tv_task_is_free);
            taskStatus = itemView.findViewById(R.id.iv_task_status);
            taskLiveStatus = itemView.findViewById(R.id.tv_live_status);
            rlTaskItemWithLesson = itemView.findViewById(R.id.rl_task_item_with_lesson);
        }
    }
}
