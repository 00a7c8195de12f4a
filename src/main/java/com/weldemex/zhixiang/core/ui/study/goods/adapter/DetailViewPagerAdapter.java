/*
 * Feeds a RecyclerView-backed pager with one page per detail section of a goods item: summary,
 * teachers, question banks, catalog, reviews and recommendations. The key set of the extension map
 * sets both the number of pages and their order. Each position maps to an Extensions constant
 * whose ordinal is the view type, which picks the inflated section view and the binding branch.
 * Nothing shows until setData supplies the Goods. Course catalog data arrives through
 * setCourseCatalogData, and that method and refreshItemBank redraw only their own page.
 */
package com.weldemex.zhixiang.core.ui.study.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.goods.Extensions;
import com.weldemex.zhixiang.core.bean.study.goods.Goods;
import com.weldemex.zhixiang.core.bean.study.goods.GoodsType;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.ui.study.goods.widget.details.CatalogView;
import com.weldemex.zhixiang.core.ui.study.goods.widget.details.ItemBanksView;
import com.weldemex.zhixiang.core.ui.study.goods.widget.details.RecommendView;
import com.weldemex.zhixiang.core.ui.study.goods.widget.details.ReviewView;
import com.weldemex.zhixiang.core.ui.study.goods.widget.details.SummaryView;
import com.weldemex.zhixiang.core.ui.study.goods.widget.details.TeachersView;

import java.util.HashMap;
import java.util.List;

public class DetailViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Keys are the sections to show; this adapter reads only the keys, never the string values.
     */
    private HashMap<Extensions, String> mDetailExtensions;
    /**
     * Null until setData, which is why getItemCount returns 0 before then.
     */
    private Goods mGoods;
    private CourseProject mCourseProject;
    private List<CourseItemBean> mTaskItems;

    private int lastH;

    public DetailViewPagerAdapter(Context context, HashMap<Extensions, String> detailExtensions, int h) {
        this.context = context;
        this.mDetailExtensions = detailExtensions;
        this.lastH = h;
    }

    @Override
    public int getItemViewType(int position) {
        // Position indexes the map's key iteration order, and getIndexOfExtension walks the same
        // order, so the two agree as long as the map is unchanged. For example, with keys iterated
        // as CATALOG, REVIEW, position 1 gives REVIEW's ordinal.
        Extensions[] extensions = mDetailExtensions.keySet().toArray(new Extensions[]{});
        return extensions[position].ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each section view type inflates a layout whose root is the custom section view;
        // DetailViewHolder casts that root to its type parameter.
        if (Extensions.SUMMARY.ordinal() == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_goods_summary, parent, false);
            return new DetailViewHolder<SummaryView>(view);
        }

        if (Extensions.TEACHER.ordinal() == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_goods_teachers, parent, false);
            return new DetailViewHolder<TeachersView>(view);
        }

        if (Extensions.ITEM_BANK.ordinal() == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_item_bank_in_goods, parent, false);
            return new DetailViewHolder<ItemBanksView>(view);
        }

        if (Extensions.CATALOG.ordinal() == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_goods_catalog, parent, false);
            return new DetailViewHolder<CatalogView>(view);
        }

        if (Extensions.REVIEW.ordinal() == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_goods_review, parent, false);
            return new DetailViewHolder<ReviewView>(view);
        }

        if (Extensions.RECOMMENDED.ordinal() == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_goods_recommend, parent, false);
            return new DetailViewHolder<RecommendView>(view);
        }

        // A type matching none of the listed constants gets an empty-list placeholder, which
        // onBindViewHolder leaves unbound.
        View view = LayoutInflater.from(context).inflate(R.layout.empty_list, parent, false);
        return new EmptyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // At most one branch matches per position, since each compares the same view type with a
        // different ordinal.
        if (Extensions.SUMMARY.ordinal() == getItemViewType(position)) {
            DetailViewHolder<SummaryView> viewHolder = (DetailViewHolder<SummaryView>) holder;
            viewHolder.mItemView.setLabel(StringUtils.getString(R.string.label_introduction));
            viewHolder.mItemView.setSummary(mGoods.getSummary());
        }

        if (Extensions.TEACHER.ordinal() == getItemViewType(position)) {
            DetailViewHolder<TeachersView> viewHolder = (DetailViewHolder<TeachersView>) holder;
            viewHolder.mItemView.setLabel(StringUtils.getString(R.string.teacher_style));
            viewHolder.mItemView.showTeacher(mGoods.getTeachers());
        }

        if (Extensions.ITEM_BANK.ordinal() == getItemViewType(position)) {
            DetailViewHolder<ItemBanksView> viewHolder = (DetailViewHolder<ItemBanksView>) holder;
            viewHolder.mItemView.setLabel(StringUtils.getString(R.string.label_item_bank_short));
            // The question-bank view also gets the target id of the spec selected at bind time, so
            // redrawing through refreshItemBank picks up the current selection.
            viewHolder.mItemView.setData(mGoods.getItemBankBindInfos(), mGoods.getSelectedSpecs().getTargetId());
        }

        if (Extensions.CATALOG.ordinal() == getItemViewType(position)) {
            DetailViewHolder<CatalogView> viewHolder = (DetailViewHolder<CatalogView>) holder;
            // Course goods fill their catalog only once both the course project and the task items
            // have arrived through setCourseCatalogData; before that, only the label is set.
            // Classroom goods take their course list from the goods components when those are
            // present.
            if (GoodsType.COURSE == mGoods.getType()) {
                viewHolder.mItemView.setLabel(StringUtils.getString(R.string.learning_catalog));
                if (mCourseProject != null && mTaskItems != null) {
                    viewHolder.mItemView.setCourseCatalogData(mGoods, mCourseProject, mTaskItems);
                }
            }
            if (GoodsType.CLASSROOM == mGoods.getType()) {
                viewHolder.mItemView.setLabel(StringUtils.getString(R.string.learning_courses));
                if (mGoods.getComponents() != null) {
                    viewHolder.mItemView.setClassroomCatalog(mGoods, mGoods.getComponents().getClassroomCourses());
                }
            }
        }

        if (Extensions.REVIEW.ordinal() == getItemViewType(position)) {
            DetailViewHolder<ReviewView> viewHolder = (DetailViewHolder<ReviewView>) holder;
            // The course review label is set first and replaced for classroom goods.
            viewHolder.mItemView.setLabel(StringUtils.getString(R.string.course_evaluation));
            if (GoodsType.CLASSROOM == mGoods.getType()) {
                viewHolder.mItemView.setLabel(StringUtils.getString(R.string.class_evaluation));
            }
            viewHolder.mItemView.setReviewData(mGoods);
        }

        if (Extensions.RECOMMENDED.ordinal() == getItemViewType(position)) {
            DetailViewHolder<RecommendView> viewHolder = (DetailViewHolder<RecommendView>) holder;
            viewHolder.mItemView.setLabel(StringUtils.getString(R.string.guess_you_want_to_learn));
            viewHolder.mItemView.setData(mGoods);
        }
    }

    @Override
    public int getItemCount() {

        // Reporting zero items until the goods arrive keeps binding from reading a null mGoods.
        if (mGoods == null) {
            return 0;
        }

        return mDetailExtensions.size();
    }

    public void setData(Goods goods) {
        mGoods = goods;
        // Full redraw, because every section reads the goods.
        notifyDataSetChanged();
    }

    public void refreshItemBank() {
        // Redraws only the question-bank page, and only if that section is in the map.
        int indexOfExtension = getIndexOfExtension(mDetailExtensions, Extensions.ITEM_BANK);
        if(indexOfExtension != -1){
            notifyItemChanged(indexOfExtension);
        }
    }

    /**
     * Stores the catalog data for course goods and redraws just the catalog page; nothing is
     * redrawn when there is no CATALOG key.
     */
    public void setCourseCatalogData(CourseProject course, List<CourseItemBean> taskItems) {
        mCourseProject = course;
        mTaskItems = taskItems;
        int indexOfExtension = getIndexOfExtension(mDetailExtensions, Extensions.CATALOG);
        if(indexOfExtension != -1){
            notifyItemChanged(indexOfExtension);
        }
    }

    /**
     * Returns the position of key in the map's key iteration order, the same order getItemViewType
     * uses, or -1 when the key is absent. For example, keys iterated as SUMMARY, CATALOG give 1
     * for CATALOG.
     */
    public static int getIndexOfExtension(HashMap<Extensions, String> extension, Extensions key) {
        int index = 0;
        for (Extensions extensions : extension.keySet()) {
            if (extensions == key) {
                return index;
            }
            index++;
        }

        return -1;
    }


    /**
     * Holds the inflated root cast to the section view type T, so binding can call section methods
     * directly. The cast is unchecked, so the layout root has to be a T.
     */
    public static class DetailViewHolder<T> extends RecyclerView.ViewHolder {

        private T mItemView;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = (T) itemView;
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


}
