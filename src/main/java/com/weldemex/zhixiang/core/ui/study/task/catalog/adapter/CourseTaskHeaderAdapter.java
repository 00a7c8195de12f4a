/*
 * Shows chapter and unit header cards in a RecyclerView, highlights one selected position and
 * reports row clicks to an optional listener. Items are appended one at a time, and each row keeps
 * its bound position in its view tag so that the single click handler can look up the index. When
 * a chapter or unit has isExist 0, a placeholder replaces its title and summary. Otherwise the
 * summary counts come from getContent, which walks the item's children and grandchildren. The
 * chapter and unit labels are read from shared preferences once, in the constructor.
 */
package com.weldemex.zhixiang.core.ui.study.task.catalog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.SharedPrefsUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemType;

import java.util.ArrayList;
import java.util.List;

public class CourseTaskHeaderAdapter extends RecyclerView.Adapter<CourseTaskHeaderAdapter.ViewHolder> implements View.OnClickListener{

    /**
     * The list order is the adapter position, so a row's index here is the value that later goes
     * into its tag and into the click callback.
     */
    private List<CourseItemBean> mCourseItems = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private int parentWidth;
    /**
     * Only this index is drawn with the selected colors, so the first row is highlighted until
     * setSelectItem is called.
     */
    private int selectPosition = 0;
    /**
     * Both custom names fall back to an empty string when the preference key is absent, so the
     * header then shows only the number and the title.
     */
    private String mUnitCustomName;
    private String mChapterCustomName;

    public CourseTaskHeaderAdapter(Context context, final RecyclerView parent) {
        mContext = context;
        mUnitCustomName = SharedPrefsUtils.getInstance("course_setting").getString("part_name_key", "");
        mChapterCustomName = SharedPrefsUtils.getInstance("course_setting").getString("chapter_name_key", "");

        // parentWidth stays 0 until the parent's first global layout pass. The listener removes
        // itself first, so the width is captured only once and later layout changes do not update
        // it.
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                parentWidth = parent.getWidth();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    public void clearAllItem() {
        // No notification is sent here, so the rows already on screen refresh on the next addItem
        // or setSelectItem call, each of which calls notifyDataSetChanged.
        mCourseItems.clear();
    }

    public void addItem(CourseItemBean item) {
        mCourseItems.add(item);
        // Every append rebinds all rows, so adding n items one by one triggers n full refreshes.
        notifyDataSetChanged();
    }

    public void setSelectItem(int position) {
        selectPosition = position;
        // A full rebind is needed because the old selected row must be redrawn with normal colors
        // and the new one with selected colors.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_task_header, parent, false);
        // The adapter itself handles clicks for every row, and the position is read from the tag
        // set in onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Updating the tag on every bind keeps it right when a recycled view is reused for another
        // position.
        holder.itemView.setTag(position);
        CourseItemBean item = mCourseItems.get(position);
        if ((CourseItemType.CHAPTER.toString().equals(item.type) || CourseItemType.UNIT.toString().equals(item.type)) &&
                item.isExist == 0) {
            holder.llNoChapter.setVisibility(View.VISIBLE);
            holder.tvHeader.setVisibility(View.GONE);
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.llNoChapter.setVisibility(View.GONE);
            holder.tvHeader.setVisibility(View.VISIBLE);
            holder.tvContent.setVisibility(View.VISIBLE);
            if (CourseItemType.CHAPTER.toString().equals(item.type)) {
                // The format takes the number, then the custom chapter name, then the title. Any
                // item type other than chapter uses the unit format.
                holder.tvHeader.setText(String.format(mContext.getString(R.string.course_project_chapter),
                        item.number, mChapterCustomName, item.title));
            } else {
                holder.tvHeader.setText(String.format(mContext.getString(R.string.course_project_unit),
                        item.number, mUnitCustomName, item.title));
            }
            holder.tvContent.setText(getContent(item));
        }

        // Both branches set every color, because a recycled holder may still carry the selected
        // style from an earlier position.
        if (position == selectPosition) {
            holder.tvHeader.setTextColor(mContext.getResources().getColor(R.color.course_task_header_title_selected));
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.course_task_header_content_selected));
            holder.esivNoChapter.setTextColor(mContext.getResources().getColor(R.color.course_task_header_content_selected));
            holder.tvNoChapter.setTextColor(mContext.getResources().getColor(R.color.course_task_header_content_selected));
            holder.llHeader.setBackgroundResource(R.color.course_task_list_header_bg_selected);
        } else {
            holder.tvHeader.setTextColor(mContext.getResources().getColor(R.color.course_task_header_title));
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.course_task_header_content));
            holder.esivNoChapter.setTextColor(mContext.getResources().getColor(R.color.course_task_header_content));
            holder.tvNoChapter.setTextColor(mContext.getResources().getColor(R.color.course_task_header_content));
            holder.llHeader.setBackgroundResource(R.color.course_task_list_header_bg);
        }
    }

    private void setItemViewParams(ViewHolder view) {
        ViewGroup.LayoutParams params = view.itemView.getLayoutParams();
        // The integer division runs before the multiply, so a width of 1083 gives 216 * 4 = 864. A
        // parentWidth of 0 gives 0.
        params.width = parentWidth / 5 * 4;
        view.itemView.setLayoutParams(params);
    }


    @Override
    public int getItemCount() {
        return mCourseItems == null ? 0 : mCourseItems.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag holds the Integer set in onBindViewHolder, and it is unboxed here.
            mOnItemClickListener.onItemClick(v,(int) v.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llHeader;
        TextView tvHeader;
        TextView tvContent;
        View llNoChapter;
        TextView esivNoChapter;
        TextView tvNoChapter;
        ViewHolder(View view) {
            super(view);
            llHeader = view.findViewById(R.id.ll_course_task_header);
            tvHeader = view.findViewById(R.id.tv_header);
            tvContent = view.findViewById(R.id.tv_content);
            llNoChapter = view.findViewById(R.id.ll_no_chapter);
            esivNoChapter = view.findViewById(R.id.esiv_no_chapter);
            tvNoChapter = view.findViewById(R.id.tv_no_chapter);
        }
    }

    /**
     * Builds the summary line. For a chapter, the children are units and the grandchildren are
     * lessons. For other types, the children are the lessons. Each lesson adds its task count
     * minus one. Example: a chapter has unit A (isExist 1) with lessons of 3 and 2 tasks, and unit
     * B (isExist 0) with one lesson of 4 tasks. This gives chapterSize 1, lessonCount 3 and
     * lessonTaskCount 2 + 1 + 3 = 6.
     */
    private String getContent(CourseItemBean courseItem) {
        int chapterSize = 0;
        int lessonCount = 0;
        int lessonTaskCount = 0;
        if (CourseItemType.CHAPTER.toString().equals(courseItem.type)) {
            if (courseItem.children != null && courseItem.children.size() > 0) {
                for (CourseItemBean item : courseItem.children) {
                    // chapterSize counts only children with isExist 1. lessonCount counts every
                    // grandchild, whatever its flag.
                    if (item.isExist == 1) {
                        chapterSize++;
                    }
                    if (item.children != null && item.children.size() > 0) {
                        lessonCount = lessonCount + item.children.size();
                        for (CourseItemBean lesson : item.children) {
                            lessonTaskCount = lesson.tasks.size() - 1 + lessonTaskCount;
                        }
                    }
                }
            }
        } else {
            if (courseItem.children != null && courseItem.children.size() > 0) {
                // For a unit, lessonCount is the direct child count, and chapterSize stays 0 and
                // is not shown.
                lessonCount = courseItem.children.size();
                for (CourseItemBean item : courseItem.children) {
                    lessonTaskCount = item.tasks.size() - 1 + lessonTaskCount;
                }
            }
        }
        if (CourseItemType.CHAPTER.toString().equals(courseItem.type)) {
            // The chapter string takes three numbers in this order: existing units, lessons, then
            // tasks. The other string takes only lessons and tasks.
            return String.format(StringUtils.getString(R.string.label_head_chapter_content), chapterSize, lessonCount, lessonTaskCount);
        } else {
            return String.format(StringUtils.getString(R.string.label_head_chapter_content1), lessonCount, lessonTaskCount);
        }
    }

}
