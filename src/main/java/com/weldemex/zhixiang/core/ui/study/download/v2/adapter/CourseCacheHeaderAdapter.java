/*
 * Builds the header cards of the cache page: one card per chapter or unit, each with a formatted
 * title and a coloured count of cached and uncached lessons. Items arrive through setData or
 * addItem. selectPosition, set through setSelectItem, decides which card gets the selected
 * colours, both in onBindViewHolder and in the spans built by getContent. The adapter is the click
 * listener for every inflated row: binding stores the row position in the view tag, and onClick
 * reads it back and passes it to the registered OnItemClickListener. The custom unit and chapter
 * labels are read once in the constructor and placed into every title.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.weldemex.zhixiang.commonlib.utils.SharedPrefsUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存页，header adapter
 */
public class CourseCacheHeaderAdapter extends RecyclerView.Adapter<CourseCacheHeaderAdapter.mViewHolder>
        implements View.OnClickListener {
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private List<CourseItemBean> mCourseItems = new ArrayList<>();
    /**
     * Index of the highlighted card. It starts at the first item and is compared with the bound
     * position in onBindViewHolder and getContent.
     */
    private int selectPosition = 0;
    /**
     * Read once at construction, so a later change to the preference is only seen by a newly built
     * adapter.
     */
    private String mUnitCustomName;
    private String mChapterCustomName;

    public CourseCacheHeaderAdapter(Context context) {
        this.mContext = context;

        //设置课程章节的自定义名
        mUnitCustomName = SharedPrefsUtils.getInstance("course_setting").getString("part_name_key", "");
        mChapterCustomName = SharedPrefsUtils.getInstance("course_setting").getString("chapter_name_key", "");
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 清除全部内容
     */
    public void clearAllItem() {
        // Empties the list without notifying the view; the next addItem call triggers the refresh.
        mCourseItems.clear();
    }

    /**
     * 添加一个章节标题
     */
    public void addItem(CourseItemBean item) {
        mCourseItems.add(item);
        notifyDataSetChanged();
    }

    /**
     * 设置实体数据
     */
    public void setData(List<CourseItemBean> experienceEntities) {
        // Keeps the caller's list itself rather than a copy, so getData returns that same list and
        // changes the caller makes to it show up after the next notify.
        this.mCourseItems = experienceEntities;
        notifyDataSetChanged();
    }

    /**
     * 返回当前的Header实体数据
     */
    public List<CourseItemBean> getData() {
        return mCourseItems;
    }

    /**
     * 根据实体下数据的number值返回对应的position
     */
    public int getPositionByNumber(int number) {
        // Linear scan that returns the first match, or -1 if none matches; with numbers [1, 2, 3],
        // asking for 2 gives 1.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).number == number) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 设置某条Item是选中的item
     */
    public void setSelectItem(int position) {
        // Rebinds every row so that both the previously selected card and the newly selected one
        // repaint. A position outside the list just leaves no card highlighted.
        selectPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 获取选中的item position
     */
    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_cache_header, parent, false);
        // One listener serves all rows; the row is identified by the tag set during binding.
        view.setOnClickListener(this);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(mViewHolder holder, int position) {
        // Applied on every bind, so recycled views always get the current screen-based width.
        setItemViewParams(holder);

        // Holds the position at bind time, which onClick casts back to int.
        holder.itemView.setTag(position);

        CourseItemBean item = mCourseItems.get(position);

        // A chapter or unit marked with isExist 0 shows the no-chapter marker and placeholder text
        // instead of a numbered title.
        if ((CourseItemType.CHAPTER.toString().equals(item.type) || CourseItemType.UNIT.toString().equals(item.type))
                && item.isExist == 0) {
            holder.esivNoChapter.setVisibility(View.VISIBLE);
            holder.tvHeader.setText(R.string.label_cache_no_chapter);
        } else {
            holder.esivNoChapter.setVisibility(View.GONE);

            // Every type other than CHAPTER, including UNIT, uses the unit format. For example, a
            // CHAPTER with number 3 formats 3, the chapter label and its title.
            if (CourseItemType.CHAPTER.toString().equals(item.type)) {
                holder.tvHeader.setText(String.format(
                        mContext.getString(R.string.course_project_chapter),
                        item.number,
                        mChapterCustomName,
                        item.title
                ));
            } else {
                holder.tvHeader.setText(String.format(
                        mContext.getString(R.string.course_project_unit),
                        item.number,
                        mUnitCustomName,
                        item.title
                ));
            }
        }

        // Rebuilt on each bind because the span colours depend on whether this position is
        // selected.
        holder.tvContent.setText(getContent(item, position));

        // 处理选中与未选中的情况
        if (position == selectPosition) {
            // The content text colour here comes from the spans built in getContent, which already
            // reflect the selection.
            holder.tvHeader.setTextColor(
                    mContext.getResources().getColor(R.color.course_task_header_title_selected)
            );
            holder.esivNoChapter.setTextColor(
                    mContext.getResources().getColor(R.color.course_task_header_content_selected)
            );
            holder.llHeader.setBackgroundResource(R.color.course_task_list_header_bg_selected);
        } else {
            holder.tvHeader.setTextColor(mContext.getResources().getColor(R.color.course_task_header_title));
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.course_task_header_content));
            holder.esivNoChapter.setTextColor(mContext.getResources().getColor(R.color.course_task_header_content));
            holder.llHeader.setBackgroundResource(R.color.course_task_list_header_bg);
        }
    }

    /**
     * item宽度为屏幕宽度的4/5
     */
    private void setItemViewParams(mViewHolder holder) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Divides before multiplying, so the result rounds down to a multiple of 4. A width of
        // 1080 gives 216 * 4 = 864, and 1083 also gives 864.
        params.width = ScreenUtils.getScreenWidth() / 5 * 4;
        holder.itemView.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        // Guards against a null list that setData may have stored.
        return mCourseItems == null ? 0 : mCourseItems.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag holds the position from the last bind of this view.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Caches the four views of one header card so binding needs no repeated lookups.
     */
    class mViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llHeader;
        TextView tvHeader;
        TextView tvContent;
        TextView esivNoChapter;

        mViewHolder(View itemView) {
            super(itemView);
            llHeader = itemView.findViewById(R.id.ll_course_task_header);
            tvHeader = itemView.findViewById(R.id.tv_header);
            tvContent = itemView.findViewById(R.id.tv_content);
            esivNoChapter = itemView.findViewById(R.id.esiv_no_chapter);
        }
    }

    /**
     * Builds the lesson count text for one card. Example: cacheNum 5 and cachedNum 2 give
     * unCachedNum 3, so the text is the uncached label for 3, a space, then the cached label for
     * 2. Each part gets its own colour span. If unCachedNum is 0, the prefix stays empty and the
     * cached span starts at 0. When cacheNum is not positive, the no-task label is returned in the
     * plain content colour.
     */
    public SpannableStringBuilder getContent(CourseItemBean entity, int position) {
        int color = mContext.getResources().getColor(R.color.course_task_header_content);
        CourseItemBean header = entity;
        // 未缓存的课时数为可缓存课时数减已缓存课时数
        if (header.cacheNum > 0) {
            int unCachedNum = header.cacheNum - header.cachedNum;
            int cachedNum = header.cachedNum;

            StringBuilder unCachedString = new StringBuilder();
            String unCachedPrefix = "";
            if (unCachedNum > 0) {
                unCachedPrefix = String.format(
                        mContext.getResources().getString(R.string.label_un_cached), unCachedNum);
                unCachedString.append(unCachedPrefix);
            }

            if (unCachedNum > 0 && cachedNum > 0) {
                unCachedString.append(" ");
            }

            if (cachedNum > 0) {
                unCachedString.append(String.format(
                        mContext.getResources().getString(R.string.label_is_cached), cachedNum));
            }

            String unCached = unCachedString.toString();
            SpannableStringBuilder builder = new SpannableStringBuilder(unCached);
            int selectedColor = mContext.getResources().getColor(R.color.course_task_header_content_selected);
            int selectedPrefixColor = mContext.getResources().getColor(R.color.course_task_header_title_selected2);
            if (unCachedNum > 0) {
                // A selected card paints the uncached part in the second selected title colour;
                // other cards use the plain content colour.
                ForegroundColorSpan unCachedSpan = new ForegroundColorSpan(position != selectPosition ? color : selectedPrefixColor);
                builder.setSpan(unCachedSpan, 0, unCachedPrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (cachedNum > 0) {
                ForegroundColorSpan cachedSpan = new ForegroundColorSpan(position == selectPosition ? selectedColor : color);
                // Starts at the prefix length, so the separating space falls inside the cached
                // span.
                builder.setSpan(cachedSpan, unCachedPrefix.length(), unCached.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return builder;
        } else {
            String noTask = mContext.getResources().getString(R.string.label_no_task_cached);
            SpannableStringBuilder builder = new SpannableStringBuilder(noTask);
            ForegroundColorSpan noTaskSpan = new ForegroundColorSpan(color);
            builder.setSpan(noTaskSpan, 0, noTask.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        }
    }
}
