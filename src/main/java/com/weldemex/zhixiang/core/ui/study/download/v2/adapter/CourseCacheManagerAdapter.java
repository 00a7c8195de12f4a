/*
 * Feeds a RecyclerView that lists a course's unit rows and task rows for managing offline caches.
 * It draws unit rows as headers, which the StickyHeaderDecoration interface also pins, and task
 * rows with download status, progress, size and selection marks. Callers hand over the list with
 * setData, then push progress through the two updateDownloadStatus overloads, which store the new
 * record on the matching task and ask for that row to be rebound. Task rows take one of two status
 * paths: live replay tasks read state flags from their LiveCloudDownloadDB record, and all others
 * resolve a numeric status from LessonDownloadService or the stored DownloadTaskDbModel. Edit mode
 * and each item's isSelected flag are shared state read on every bind, so changing them is
 * followed by notify calls.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2.adapter;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.calnerio.eslivesdk.LiveCloudSDK;
import com.calnerio.eslivesdk.ReplayListener;
import com.weldemex.zhixiang.commonlib.utils.CollectionUtils;
import com.weldemex.zhixiang.commonlib.utils.SharedPrefsUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.download.DownloadTaskDbModel;
import com.weldemex.zhixiang.core.bean.study.download.db.LiveCloudDownloadDB;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemType;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.databinding.ItemCourseCacheManagerContentBinding;
import com.weldemex.zhixiang.core.databinding.ItemCourseTaskUnitGammaBinding;
import com.weldemex.zhixiang.core.ui.study.download.v2.helper.CacheHelper;
import com.weldemex.zhixiang.core.ui.study.download.v2.service.LessonDownloadService;
import com.weldemex.zhixiang.core.ui.widget.StickyHeaderDecoration;
import com.weldemex.zhixiang.core.util.ConvertUtilsEx;

import java.util.List;

public class CourseCacheManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderDecoration.StickyHeaderInterface {


    /**
     * Holds the caller's list by reference, as setData assigns it without a copy; null until
     * setData runs, and getItemCount reports 0 while it is null.
     */
    private List<CourseItemBean> mTaskItems;
    private Context mContext;
    /**
     * Read once in the constructor from the "course_setting" preferences, defaulting to an empty
     * string; a later change to the stored value reaches unit titles only through a new adapter.
     */
    private String mUnitPartname;
    private CourseProject mCourseProject;
    /**
     * Flipped by toggleAllItem and recomputed by getSelectNum, so it only reflects the real
     * selection right after one of those two calls.
     */
    public boolean isAllSelect;
    /**
     * Used only by setFileSizeView, to measure a finished download whose task has no file size
     * yet.
     */
    private CacheHelper mCacheHelper;

    public CourseCacheManagerAdapter(Context context){
        this.mContext = context;
        mUnitPartname = SharedPrefsUtils.getInstance("course_setting").getString("part_name_key", "");
        mCacheHelper = new CacheHelper();
    }

    /**
     * Scans rows in order and updates only the first one whose task id matches and which supports
     * caching; a row with the same id but supportCache false is skipped. The bean is passed as the
     * change payload, and the loop stops at the match.
     */
    public void updateDownloadStatus(int taskId, DownloadTaskDbModel m3u8) {
        if (CollectionUtils.isEmpty(getData())) {
            return;
        }
        int i = 0;
        while (i < getData().size()) {
            CourseItemBean courseItemBean = getItem(i);
            if (courseItemBean.supportCache && courseItemBean.task != null
                    && courseItemBean.task.id == taskId) {
                courseItemBean.task.m3u8Model = m3u8;
                notifyItemChanged(i, courseItemBean);
                break;
            }
            i++;
        }
    }

    /**
     * Matches rows on liveTask.id, so liveTask must be non-null whenever a cacheable row with a
     * task is reached, because its id is read in each comparison. Only the first matching row gets
     * the new record and a rebind.
     */
    public void updateDownloadStatus(LiveCloudDownloadDB liveTask) {
        if (CollectionUtils.isEmpty(getData())) {
            return;
        }
        for (int i = 0; i < getData().size(); i++) {
            CourseItemBean courseItemBean = getItem(i);
            if (courseItemBean.supportCache && courseItemBean.task != null
                    && courseItemBean.task.id == liveTask.id) {
                courseItemBean.task.liveTask = liveTask;
                LogUtils.d("updateDownloadStatus: " + courseItemBean.title);
                notifyItemChanged(i, courseItemBean);
                break;
            }
        }
    }

    private boolean editMode;

    /**
     * Notifies each row one by one instead of calling notifyDataSetChanged; getData must already
     * be set, since its size is read on each pass. Returns the new mode so the caller can update
     * its own controls.
     */
    public boolean toggleEditMode() {
        editMode = !editMode;
        for (int i = 0; i < getData().size(); i++) {
            notifyItemChanged(i);
        }
        return editMode;
    }

    /**
     * Sets the mode outright rather than flipping it, then rebinds every row so status labels and
     * selection marks switch together.
     */
    public void showEditMode(boolean show) {
        editMode = show;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * The flag only flips for items whose canSelect allows it, but the row is rebound either way.
     */
    public void selectItem(int position) {
        CourseItemBean courseItemBean = getItem(position);
        if (courseItemBean.canSelect()) {
            courseItemBean.isSelected = !courseItemBean.isSelected;
        }
        notifyItemChanged(position);
    }

    /**
     * Flips isAllSelect from its current value and copies it onto every selectable item; items
     * that cannot be selected keep their flag. Example: after getSelectNum sees 3 of 3 selected,
     * isAllSelect is true, so this call clears all three.
     */
    public void toggleAllItem() {
        isAllSelect = !isAllSelect;
        for (CourseItemBean courseItemBean : getData()) {
            if (courseItemBean.canSelect()) {
                courseItemBean.isSelected = isAllSelect;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns x as the count of selectable items and y as the count of those selected, and stores
     * whether the two are equal. Example: 4 selectable with 2 selected gives (4, 2) and
     * isAllSelect false; with no selectable items it gives (0, 0) and isAllSelect true.
     */
    public Point getSelectNum() {
        int total = 0;
        int select = 0;
        for (CourseItemBean courseItemBean : getData()) {
            if (courseItemBean.canSelect()) {
                total++;
                if (courseItemBean.isSelected) {
                    select++;
                }
            }
        }
        isAllSelect = total == select;
        return new Point(total, select);
    }

    public List<CourseItemBean> getData() {
        return mTaskItems;
    }

    public void setData(List<CourseItemBean> items) {
        this.mTaskItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mTaskItems == null || mTaskItems.size() == 0 ? 0 : mTaskItems.size();
    }

    /**
     * A row is a unit when its type string equals CourseItemType.UNIT's string form; every other
     * row, whatever its type, is treated as a lesson row.
     */
    @Override
    public int getItemViewType(int position) {
        if (mTaskItems == null) {
            return super.getItemViewType(position);
        }
        if (getItemCount() == 0) {
            return AdapterItemType.EMPTY;
        }
        return StringUtils.equals(CourseItemType.UNIT.toString(), mTaskItems.get(position).type) ?
                AdapterItemType.UNIT : AdapterItemType.LESSON;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == AdapterItemType.EMPTY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_empty_course_cache, parent, false);
            viewHolder = new CourseTaskEmptyHolder(view);
        } else if (viewType == AdapterItemType.UNIT) {
            ItemCourseTaskUnitGammaBinding itemCourseTaskUnitGammaBinding = ItemCourseTaskUnitGammaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new CourseTaskUnitViewHolder(itemCourseTaskUnitGammaBinding);
        } else {
            ItemCourseCacheManagerContentBinding itemCourseCacheManagerContentBinding = ItemCourseCacheManagerContentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new CourseTaskViewHolder(itemCourseCacheManagerContentBinding);
        }
        return viewHolder;
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        int headerPosition = 0;
        int i = itemPosition;
        while (i >= 0) {
            if (isHeader(i)) {
                headerPosition = i;
                break;
            }
            i -= 1;
        }
        return headerPosition;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        // Every pinned header uses the same layout, whichever unit it shows.
        return R.layout.item_course_task_sticky_header;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        CourseItemBean courseItemBean = mTaskItems.get(headerPosition);
        ItemCourseTaskUnitGammaBinding itemCourseTaskUnitGammaBinding = ItemCourseTaskUnitGammaBinding.bind(header);
        itemCourseTaskUnitGammaBinding.tvUnitTitle.setText(String.format(mContext.getString(R.string.course_project_unit),
                courseItemBean.number, mUnitPartname, courseItemBean.title));
        itemCourseTaskUnitGammaBinding.tvUnitTitle.setTextColor(mContext.getResources().getColor(R.color.primary_font_color));
    }

    @Override
    public boolean isHeader(int itemPosition) {
        return getItemViewType(itemPosition) == AdapterItemType.UNIT;
    }

    /**
     * A task row closes its group when it is the last row, when the next row is a unit, or when
     * the next task has a different categoryId. Example: rows 5, 6 and 7 with categories 7, 7 and
     * 9 make row 6 a footer and row 5 not.
     */
    private boolean isFooterTask(CourseTaskBean courseTaskBean, int position) {

        if (position == mTaskItems.size() - 1) {
            return true;
        }

        CourseItemBean nextCourseTaskBean = mTaskItems.get(position + 1);
        if (getItemViewType(position + 1) == AdapterItemType.UNIT) {
            return true;
        } else if (getItemViewType(position) != getItemViewType(position + 1)) {
            return false;
        }

        // The next row's task must be non-null here, since its categoryId is read directly.
        return nextCourseTaskBean.task.categoryId != courseTaskBean.categoryId;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CourseTaskUnitViewHolder courseTaskUnitViewHolder = null;
        CourseTaskViewHolder courseTaskViewHolder = null;

        if (holder instanceof CourseTaskUnitViewHolder) {
            courseTaskUnitViewHolder = ((CourseTaskUnitViewHolder) holder);
            setCourseTaskUnitViewHolder(courseTaskUnitViewHolder, position);
        } else if (holder instanceof CourseTaskViewHolder) {
            courseTaskViewHolder = ((CourseTaskViewHolder) holder);
            setCourseTaskViewHolder(courseTaskViewHolder, position);
        }

        setItemParams(position, courseTaskUnitViewHolder, courseTaskViewHolder);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (holder instanceof CourseTaskViewHolder && payloads instanceof CourseItemBean) {
            CourseItemBean courseItemBean = (CourseItemBean) payloads;
            CourseTaskViewHolder courseTaskViewHolder = ((CourseTaskViewHolder) holder);
            if (courseItemBean.supportCache) {
                updateDownloadStatusView(courseItemBean.task, courseTaskViewHolder);
            }
        }
    }

    /**
     * Only the first row loses its margins; other positions keep what their binding set. The
     * params object is changed in place, so the view keeps the zeroed margins until a later bind
     * sets them again.
     */
    private void setItemParams(int position, CourseTaskUnitViewHolder courseTaskUnitViewHolder, CourseTaskViewHolder courseTaskViewHolder) {
        if (position == 0) {
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            if (courseTaskUnitViewHolder != null) {
                layoutParams = (RecyclerView.LayoutParams) courseTaskUnitViewHolder.v.llUnitRoot.getLayoutParams();
            } else if (courseTaskViewHolder != null) {
                layoutParams = (RecyclerView.LayoutParams) courseTaskViewHolder.v.llCourseItemRoot.getLayoutParams();
            }
            layoutParams.setMargins(0, 0, 0, 0);
        }
    }

    /**
     * The title is built from the course_project_unit format with the unit number, the stored part
     * name and the unit title, in that order.
     */
    private void setCourseTaskUnitViewHolder(CourseTaskUnitViewHolder holder, int position) {
        CourseItemBean courseItemBean = mTaskItems.get(position);
        holder.v.tvUnitTitle.setText(String.format(mContext.getString(R.string.course_project_unit),
                courseItemBean.number, mUnitPartname, courseItemBean.title));
        holder.v.tvUnitTitle.setTextColor(mContext.getResources().getColor(R.color.primary_font_color));
    }

    /**
     * Margins and background come first, then icon and name, then the selection mark, and the
     * status views last. Rows that do not support caching are disabled, dimmed to 0.4 alpha, and
     * have every status, progress and size view hidden.
     */
    private void setCourseTaskViewHolder(CourseTaskViewHolder holder, int position) {
        CourseItemBean courseItemBean = mTaskItems.get(position);
        CourseTaskBean courseTaskBean = courseItemBean.task;

        setCourseItemRootMargin(position, holder);
        setTaskContent(courseItemBean, holder);
        setDownloadSelectedViewStatus(courseItemBean, holder);

        if (courseItemBean.supportCache) {
            holder.itemView.setEnabled(true);
            holder.v.evTaskType.setAlpha(1f);
            holder.v.tvTaskName.setTextColor(mContext.getResources().getColor(R.color.secondary_font_color));
            holder.v.tvTaskName.setAlpha(1f);
            holder.v.evTaskStatus.setVisibility(View.VISIBLE);
            updateDownloadStatusView(courseTaskBean, holder);
        } else {
            holder.itemView.setEnabled(false);
            holder.v.evTaskType.setAlpha(0.4f);
            holder.v.tvTaskName.setTextColor(mContext.getResources().getColor(R.color.grey_alpha));
            holder.v.tvTaskName.setAlpha(0.4f);
            holder.v.evTaskStatus.setVisibility(View.GONE);
            holder.v.progressBar.setVisibility(View.GONE);
            holder.v.llStatus.setVisibility(View.GONE);
            holder.v.tvFileSize.setVisibility(View.GONE);
        }
    }

    /**
     * Live replay tasks show progress while downloading, paused or pending, scaled by totalNum and
     * downNum. Other tasks show progress only with a stored model and a status from
     * isShowProgressBarStatus; a totalNum of 0 or less falls back to a max of 100, so totalNum 0
     * with downNum 30 draws 30 of 100.
     */
    private void updateDownloadStatusView(CourseTaskBean courseTaskBean, CourseTaskViewHolder holder) {
        if (courseTaskBean.isLiveCloudTaskCanBeDownload()) {
            setLiveTaskStatusView(holder, courseTaskBean);
            if (courseTaskBean.liveTask == null) {
                holder.v.progressBar.setVisibility(View.GONE);
            } else if (courseTaskBean.liveTask.isDownloading() || courseTaskBean.liveTask.isPause() || courseTaskBean.liveTask.isPending()) {
                holder.v.progressBar.setVisibility(View.VISIBLE);
                setLiveTaskProgressBarStyle(courseTaskBean, holder);
                holder.v.progressBar.setMax(courseTaskBean.liveTask.totalNum);
                holder.v.progressBar.setProgress(courseTaskBean.liveTask.downNum);
            } else {
                holder.v.progressBar.setVisibility(View.GONE);
            }
            setLiveReplaySize(courseTaskBean, holder);
        } else {
            int status = parseDownloadStatus(courseTaskBean);
            setTaskStatusView(status, holder);
            if (courseTaskBean.m3u8Model != null && isShowProgressBarStatus(status)) {
                holder.v.progressBar.setVisibility(View.VISIBLE);
                setProgressBarStyle(courseTaskBean, holder, status);
                holder.v.progressBar.setMax(courseTaskBean.m3u8Model.totalNum > 0 ? courseTaskBean.m3u8Model.totalNum : 100);
                holder.v.progressBar.setProgress(courseTaskBean.m3u8Model.downNum);
            } else {
                holder.v.progressBar.setVisibility(View.GONE);
            }
            setFileSizeView(status, courseTaskBean, holder);
        }
    }

    /**
     * A running service's answer wins unless it reports -1 for an unknown task, in which case the
     * stored model decides, as the next comment describes.
     */
    public int parseDownloadStatus(CourseTaskBean courseTaskBean) {
        LessonDownloadService service = LessonDownloadService.getService();
        if (service != null) {
            int status = service.getTaskStatus(courseTaskBean.id);
            if (status != -1) {
                return status;
            }
        }
        // Without a known service status: 1 when the stored model is finished, 5 when it is not, 0 when nothing is stored
        return courseTaskBean.m3u8Model != null ?
                (courseTaskBean.m3u8Model.status == 1 ? 1 : 5) : 0;
    }

    /**
     * Only status 1 shows a size. A size of 0 is measured once through CacheHelper from the stored
     * model's mediaId, mediaType and resNo, and written back onto the task so later binds skip the
     * measurement. Without a stored model the size stays 0 and is shown as converted.
     */
    private void setFileSizeView(int status, CourseTaskBean courseTaskBean, CourseTaskViewHolder holder) {
        if (status == 1) {
            holder.v.tvFileSize.setVisibility(View.VISIBLE);
            if (courseTaskBean.fileSize == 0 && courseTaskBean.m3u8Model != null) {
                courseTaskBean.fileSize = mCacheHelper.getDownloadedLessonSize(courseTaskBean.m3u8Model.mediaId
                        , courseTaskBean.m3u8Model.mediaType, courseTaskBean.m3u8Model.resNo);
            }
            holder.v.tvFileSize.setText(ConvertUtilsEx.convertFromBytes(courseTaskBean.fileSize));
        } else {
            holder.v.tvFileSize.setVisibility(View.GONE);
        }
    }

    /**
     * A new SDK instance keyed by the task id string, with an empty replay listener, is built on
     * every bind of a completed replay row, just to read the replay size string.
     */
    private void setLiveReplaySize(CourseTaskBean courseTaskBean, CourseTaskViewHolder holder) {
        if (courseTaskBean.liveTask != null && courseTaskBean.liveTask.isCompleted()) {
            holder.v.tvFileSize.setVisibility(View.VISIBLE);
            LiveCloudSDK liveCloudSDK = new LiveCloudSDK.Builder().setKey(courseTaskBean.id + "").setReplayListener(new ReplayListener() {
            }).build();
            String replaySize = liveCloudSDK.getReplaySize();
            // The last two characters hold the unit, the rest the number
            double size = Double.parseDouble(replaySize.substring(0, replaySize.length() - 2));
            String unit = replaySize.substring(replaySize.length() - 2);
            holder.v.tvFileSize.setText(String.format("%.1f%s", size, unit));
        } else {
            holder.v.tvFileSize.setVisibility(View.GONE);
        }
    }

    /**
     * In edit mode the status label is hidden, but the text info row below is still updated. A
     * status with no mapped string, where the lookup returns 0, leaves the label's old text from a
     * recycled view in place. Statuses 4 and 5 take the second highlight color.
     */
    private void setTaskStatusView(int status, CourseTaskViewHolder holder) {
        if (isEditMode()) {
            holder.v.evTaskStatus.setVisibility(View.GONE);
        } else {
            holder.v.evTaskStatus.setVisibility(View.VISIBLE);
            int stIntRes = getResIdByDownloadStatus(status);
            if (stIntRes > 0) {
                holder.v.evTaskStatus.setText(mContext.getText(stIntRes));
            }
            if (status == 4 || status == 5) {
                holder.v.evTaskStatus.setTextColor(mContext.getResources().getColor(R.color.course_task_header_title_selected2));
            } else {
                holder.v.evTaskStatus.setTextColor(mContext.getResources().getColor(R.color.course_task_header_title_selected));
            }
        }
        setTaskTextStatusInfo(status, holder);

    }

    /**
     * Paused is the only live state that takes the second highlight color; a live error uses the
     * default one, unlike status 4 on the other path.
     */
    private void setLiveTaskStatusView(CourseTaskViewHolder holder, CourseTaskBean courseTaskBean) {
        if (isEditMode()) {
            holder.v.evTaskStatus.setVisibility(View.GONE);
        } else {
            holder.v.evTaskStatus.setVisibility(View.VISIBLE);
            int stIntRes = getResIdByLiveCloudStatus(courseTaskBean);
            holder.v.evTaskStatus.setText(mContext.getText(stIntRes));
            if (courseTaskBean.liveTask != null && courseTaskBean.liveTask.isPause()) {
                holder.v.evTaskStatus.setTextColor(mContext.getResources().getColor(R.color.course_task_header_title_selected2));
            } else {
                holder.v.evTaskStatus.setTextColor(mContext.getResources().getColor(R.color.course_task_header_title_selected));
            }
        }
        setLiveTaskTextStatusInfo(courseTaskBean, holder);
    }

    /**
     * Maps 0 to the start text, 1 to the finish text, 2, 3 and 6 to the downloading text, 5 to the
     * pause text and 4 to the error text; any other value returns 0, which callers treat as no
     * text.
     */
    private int getResIdByDownloadStatus(int status) {
        int stIntRes = 0;
        switch (status) {
            case 0:
                stIntRes = R.string.lesson_download_start;
                break;
            case 1:
                stIntRes = R.string.lesson_download_finish;
                break;
            case 2:
            case 3:
            case 6:
                stIntRes = R.string.lesson_download_downing;
                break;
            case 5:
                stIntRes = R.string.lesson_download_pause1;
                break;
            case 4:
                stIntRes = R.string.lesson_download_error;
                break;
            default:
                break;
        }
        return stIntRes;
    }

    /**
     * The checks run in order, so a record reporting completed is shown as finished even if
     * another flag is set. A missing record or one matching no state shows the start text.
     */
    private int getResIdByLiveCloudStatus(CourseTaskBean courseTaskBean) {
        if (courseTaskBean.liveTask == null) {
            return R.string.lesson_download_start;
        } else if (courseTaskBean.liveTask.isCompleted()) {
            return R.string.lesson_download_finish;
        } else if (courseTaskBean.liveTask.isDownloading() || courseTaskBean.liveTask.isPending()) {
            return R.string.lesson_download_downing;
        } else if (courseTaskBean.liveTask.isPause()) {
            return R.string.lesson_download_pause1;
        } else if (courseTaskBean.liveTask.isError()) {
            return R.string.lesson_download_error;
        } else {
            return R.string.lesson_download_start;
        }
    }

    /**
     * Status 0 hides the info row; statuses 1 through 6 set its text, color and the size view's
     * visibility, and other values leave the recycled views untouched. setFileSizeView runs after
     * this and has the final say on the size view.
     */
    private void setTaskTextStatusInfo(int status, CourseTaskViewHolder holder) {
        switch (status) {
            case 0:
                holder.v.llStatus.setVisibility(View.GONE);
                break;
            case 1:
                holder.v.llStatus.setVisibility(View.VISIBLE);
                holder.v.tvFileSize.setVisibility(View.VISIBLE);
                holder.v.tvTaskStatusInfo.setText("已缓存");
                holder.v.tvTaskStatusInfo.setTextColor(mContext.getResources().getColor(R.color.main_color));
                break;
            case 2:
            case 3:
            case 6:
                holder.v.llStatus.setVisibility(View.VISIBLE);
                holder.v.tvFileSize.setVisibility(View.GONE);
                holder.v.tvTaskStatusInfo.setText("缓存中...");
                holder.v.tvTaskStatusInfo.setTextColor(mContext.getResources().getColor(R.color.font_999999));
                break;
            case 5:
                holder.v.llStatus.setVisibility(View.VISIBLE);
                holder.v.tvFileSize.setVisibility(View.GONE);
                holder.v.tvTaskStatusInfo.setText("暂停缓存");
                holder.v.tvTaskStatusInfo.setTextColor(mContext.getResources().getColor(R.color.status_warning));
                break;
            case 4:
                holder.v.llStatus.setVisibility(View.VISIBLE);
                holder.v.tvFileSize.setVisibility(View.GONE);
                holder.v.tvTaskStatusInfo.setText("下载失败，请重新下载");
                holder.v.tvTaskStatusInfo.setTextColor(mContext.getResources().getColor(R.color.course_cache_delete));
                break;
            default:
                break;
        }
    }

    /**
     * A missing record, or one in no known state, hides the info row. setLiveReplaySize runs after
     * this and decides the size view's final visibility.
     */
    private void setLiveTaskTextStatusInfo(CourseTaskBean courseTaskBean, CourseTaskViewHolder holder) {
        if (courseTaskBean.liveTask != null) {
            if (courseTaskBean.liveTask.isCompleted()) {
                holder.v.llStatus.setVisibility(View.VISIBLE);
                holder.v.tvFileSize.setVisibility(View.VISIBLE);
                holder.v.tvTaskStatusInfo.setText("已缓存");
                holder.v.tvTaskStatusInfo.setTextColor(mContext.getResources().getColor(R.color.main_color));
            } else if (courseTaskBean.liveTask.isDownloading() || courseTaskBean.liveTask.isPending()) {
                holder.v.llStatus.setVisibility(View.VISIBLE);
                holder.v.tvFileSize.setVisibility(View.GONE);
                holder.v.tvTaskStatusInfo.setText("缓存中...");
                holder.v.tvTaskStatusInfo.setTextColor(mContext.getResources().getColor(R.color.font_999999));
            } else if (courseTaskBean.liveTask.isPause()) {
                holder.v.llStatus.setVisibility(View.VISIBLE);
                holder.v.tvFileSize.setVisibility(View.GONE);
                holder.v.tvTaskStatusInfo.setText("暂停缓存");
                holder.v.tvTaskStatusInfo.setTextColor(mContext.getResources().getColor(R.color.status_warning));
            } else if (courseTaskBean.liveTask.isError()) {
                holder.v.llStatus.setVisibility(View.VISIBLE);
                holder.v.tvFileSize.setVisibility(View.GONE);
                holder.v.tvTaskStatusInfo.setText("下载失败，请重新下载");
                holder.v.tvTaskStatusInfo.setTextColor(mContext.getResources().getColor(R.color.course_cache_delete));
            } else {
                holder.v.llStatus.setVisibility(View.GONE);
            }
        } else {
            holder.v.llStatus.setVisibility(View.GONE);
        }
    }

    /**
     * In edit mode the mark is shown for selectable items and INVISIBLE, so it still takes up
     * space, for others, keeping rows aligned. Its text and color follow isSelected even when
     * hidden. Outside edit mode it is GONE.
     */
    private void setDownloadSelectedViewStatus(CourseItemBean courseItemBean, CourseTaskViewHolder holder) {
        if (isEditMode()) {
            if (courseItemBean.canSelect()) {
                holder.v.ivDownloadSelected.setVisibility(View.VISIBLE);
            } else {
                holder.v.ivDownloadSelected.setVisibility(View.INVISIBLE);
            }
            if (courseItemBean.isSelected) {
                holder.v.ivDownloadSelected.setTextColor(mContext.getResources().getColor(R.color.main_color));
                holder.v.ivDownloadSelected.setText(R.string.font_float_finish);
            } else {
                holder.v.ivDownloadSelected.setTextColor(mContext.getResources().getColor(R.color.font_BEBEBE));
                holder.v.ivDownloadSelected.setText(R.string.lesson_download_unselect);
            }
        } else {
            holder.v.ivDownloadSelected.setVisibility(View.GONE);
        }
    }

    /**
     * The type icon is set as a string resource, so evTaskType displays a glyph character. Tasks
     * in "lesson" mode get the course_project_lesson format with number and title; all others show
     * the bare title.
     */
    private void setTaskContent(CourseItemBean courseItemBean, CourseTaskViewHolder holder) {
        holder.v.evTaskType.setText(getTaskIconResId(courseItemBean));
        if (StringUtils.equals("lesson", courseItemBean.task.mode)) {
            holder.v.tvTaskName.setText(String.format(mContext.getString(R.string.course_project_lesson), courseItemBean.number, courseItemBean.title));
        } else {
            holder.v.tvTaskName.setText(courseItemBean.title);
        }
    }

    /**
     * Lesson-mode tasks restore the margins captured when the holder was built and use the header
     * background. Other tasks drop their margins and use the footer background when isFooterTask
     * says the group ends here, or the center background otherwise. Restoring from the captured
     * values matters because recycled holders may carry zeroed margins from an earlier bind.
     */
    private void setCourseItemRootMargin(int position, CourseTaskViewHolder holder) {
        CourseItemBean courseItemBean = mTaskItems.get(position);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.v.llCourseItemRoot.getLayoutParams();

        if (StringUtils.equals("lesson", courseItemBean.task.mode)) {
            layoutParams.setMargins(holder.rootMargins[0], holder.rootMargins[1], holder.rootMargins[2], holder.rootMargins[3]);
            holder.v.llCourseItemRoot.setBackgroundResource(R.drawable.item_course_task_header_bg);
        } else if (isFooterTask(courseItemBean.task, position)) {
            layoutParams.setMargins(0, 0, 0, 0);
            holder.v.llCourseItemRoot.setBackgroundResource(R.drawable.item_course_task_footer_bg);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
            holder.v.llCourseItemRoot.setBackgroundResource(R.drawable.item_course_task_center_bg);
        }

    }

    /**
     * Holds the binding and the root margins as inflated, so binds can put them back after zeroing
     * them.
     */
    static class CourseTaskViewHolder extends RecyclerView.ViewHolder {

        ItemCourseCacheManagerContentBinding v;
        final int[] rootMargins;

        CourseTaskViewHolder(@NonNull ItemCourseCacheManagerContentBinding itemBinding) {
            super(itemBinding.getRoot());
            v = itemBinding;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemBinding.llCourseItemRoot.getLayoutParams();
            // Captured before any bind changes the params, in left, top, right, bottom order,
            // matching setMargins' argument order.
            rootMargins = new int[]{lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin};
        }
    }

    static class CourseTaskUnitViewHolder extends RecyclerView.ViewHolder {

        ItemCourseTaskUnitGammaBinding v;

        CourseTaskUnitViewHolder(@NonNull ItemCourseTaskUnitGammaBinding itemBinding) {
            super(itemBinding.getRoot());
            v = itemBinding;
        }
    }

    /**
     * Looks up the text view once at creation; no bind code sets its text.
     */
    static class CourseTaskEmptyHolder extends RecyclerView.ViewHolder {

        TextView tvEmpty;

        CourseTaskEmptyHolder(View view) {
            super(view);
            tvEmpty = view.findViewById(R.id.tv_empty);
        }
    }

    /**
     * View type constants returned by getItemViewType and checked in onCreateViewHolder.
     */
    public static class AdapterItemType {
        public static final int EMPTY = 0;
        public static final int UNIT = 1;
        public static final int LESSON = 2;
    }

    /**
     * Maps the task type string to a glyph string resource; unknown types keep the download glyph,
     * and "live" picks the replay or live glyph from isReplay. A null type throws, since a switch
     * on a String dereferences it.
     */
    private int getTaskIconResId(CourseItemBean value) {
        int resId = R.string.task_download;
        switch (value.task.type) {
            case "video":
                resId = R.string.task_video;
                break;
            case "audio":
                resId = R.string.task_audio;
                break;
            case "ppt":
                resId = R.string.task_ppt;
                break;
            case "doc":
                resId = R.string.task_doc;
                break;
            case "live":
                resId = value.task.isReplay() ? R.string.task_replay : R.string.task_live;
                break;
            case "text":
                resId = R.string.task_text;
                break;
            case "exercise":
                resId = R.string.task_exercise;
                break;
            case "flash":
                resId = R.string.task_flash;
                break;
            case "discuss":
                resId = R.string.task_discuss;
                break;
            case "testpaper":
                resId = R.string.task_testpaper;
                break;
            case "homework":
                resId = R.string.task_homework;
                break;
            case "download":
                resId = R.string.task_download;
            default:
                break;
        }
        return resId;
    }

    /**
     * No bounds or null check; the list's own exceptions reach the caller.
     */
    public CourseItemBean getItem(int position) {
        return mTaskItems.get(position);
    }

    /**
     * Returns the first row whose task id matches, whether or not it supports caching, or null
     * when none does; mTaskItems must be set.
     */
    public CourseItemBean getItemByTaskId(int taskId) {
        for (CourseItemBean bean : mTaskItems) {
            if (bean.task != null && bean.task.id == taskId) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Statuses 2, 3, 4 and 5 show the bar; 0, 1 and 6 do not, even though 6 shares the downloading
     * label.
     */
    private boolean isShowProgressBarStatus(int status) {
        return status == 2 || status == 3
                || status == 5 || status == 4;
    }

    /**
     * Statuses 4 and 5 get the yellow drawable and the rest green; "lesson" mode tasks get the
     * white variant and others gray. Example: mode "lesson" with status 5 gives the yellow-white
     * drawable.
     */
    private void setProgressBarStyle(CourseTaskBean courseTaskBean, CourseTaskViewHolder holder, int status) {
        int backgroundRes;
        boolean isStop = status == 5 || status == 4;
        if (StringUtils.equals("lesson", courseTaskBean.mode)) {
            backgroundRes = isStop ? R.drawable.download_progress_drawable_yellow_white : R.drawable.download_progress_drawable_green_white;
        } else {
            backgroundRes = isStop ? R.drawable.download_progress_drawable_yellow_gray : R.drawable.download_progress_drawable_green_gray;
        }
        Drawable progressDrawable = ResourcesCompat.getDrawable(mContext.getResources(), backgroundRes, null);
        holder.v.progressBar.setProgressDrawable(progressDrawable);
    }

    /**
     * Downloading or pending records get green on white and any other record yellow on white;
     * without a record the yellow-gray drawable is used.
     */
    private void setLiveTaskProgressBarStyle(CourseTaskBean courseTaskBean, CourseTaskViewHolder holder) {
        int backgroundRes;
        if (courseTaskBean.liveTask != null) {
            if (courseTaskBean.liveTask.isDownloading() || courseTaskBean.liveTask.isPending()) {
                backgroundRes = R.drawable.download_progress_drawable_green_white;
            } else {
                backgroundRes = R.drawable.download_progress_drawable_yellow_white;
            }
        } else {
            backgroundRes = R.drawable.download_progress_drawable_yellow_gray;
        }
        Drawable progressDrawable = ResourcesCompat.getDrawable(mContext.getResources(), backgroundRes, null);
        holder.v.progressBar.setProgressDrawable(progressDrawable);
    }
}
