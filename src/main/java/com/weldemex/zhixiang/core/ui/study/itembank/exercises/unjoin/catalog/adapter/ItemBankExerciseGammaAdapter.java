/*
 * Shows the catalog list for one item-bank module, either assessment categories or chapter
 * categories, with one placeholder row when that module's list is empty. addItems picks the module
 * by its index in the constructor's module list and stores the data under that module's type. It
 * also sets mCurrentDataState, which getItemCount re-derives from the list on every call and
 * getItemViewType returns for every row, so all rows share one view type. onBindViewHolder and
 * getCurrentChapter read whichever list matches mCurrentModuleType. For any other module type,
 * addItems stores nothing and getItemCount returns 0.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.catalog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.assessment.bean.AssessmentBean;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.AssessmentCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseModule;

import java.util.ArrayList;
import java.util.List;

public class ItemBankExerciseGammaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of the single placeholder row shown when the current module's list is empty.
     */
    private static final int EMPTY = 0x1001;
    private Context mContext;
    private List<ChapterCategory> mChapterCategories = new ArrayList<>();
    private List<ExerciseModule> mExerciseModules;
    /**
     * Decides which of the two lists getItemCount, onBindViewHolder, clear and getCurrentChapter
     * use; it is null when the module list was empty and addItems has not run.
     */
    private ExerciseModule.ItemBankExercisesModule mCurrentModuleType;
    private List<AssessmentCategory> mAssessmentCategories = new ArrayList<>();
    /**
     * Id of the module last chosen through addItems; stays 0 until then.
     */
    private int mCurrentModuleId;
    // View type of every row: the current module's ordinal, or EMPTY when there is no data
    private int mCurrentDataState;
    private boolean mJoin;

    public int getCurrentModuleId() {
        return mCurrentModuleId;
    }

    /**
     * The first module's type is preselected; an item bank without modules has none. The state
     * starts as EMPTY, so the placeholder shows until addItems is called.
     */
    public ItemBankExerciseGammaAdapter(Context context, List<ExerciseModule> modules) {
        mContext = context;
        this.mExerciseModules = modules;
        mCurrentModuleType = modules.isEmpty() ? null : modules.get(0).getType();
        mCurrentDataState = EMPTY;
    }

    /**
     * data must hold AssessmentCategory elements for an assessment module and ChapterCategory
     * elements for a chapter module, because the casts are unchecked and a wrong element type
     * fails only when a row is bound. position must be a valid index into the constructor's module
     * list. The list is kept by reference, so a later clear() empties the caller's list as well.
     * Example: a chapter module with an empty list sets EMPTY, and the adapter shows one
     * placeholder row.
     */
    public <T> void addItems(List<T> data, int position, boolean isJoin) {
        mCurrentModuleId = mExerciseModules.get(position).getId();
        mCurrentModuleType = mExerciseModules.get(position).getType();
        mJoin = isJoin;
        if (mCurrentModuleType == ExerciseModule.ItemBankExercisesModule.assessment) {
            mAssessmentCategories = (List<AssessmentCategory>) data;
            if (data.size() > 0) {
                mCurrentDataState = mCurrentModuleType.ordinal();
            } else {
                mCurrentDataState = EMPTY;
            }
        }
        if (mCurrentModuleType == ExerciseModule.ItemBankExercisesModule.chapter) {
            mChapterCategories = (List<ChapterCategory>) data;
            if (data.size() > 0) {
                mCurrentDataState = mCurrentModuleType.ordinal();
            } else {
                mCurrentDataState = EMPTY;
            }
        }
        // A full refresh is needed because the row count and the view type of every row can both
        // change here.
        notifyDataSetChanged();
    }

    /**
     * Empties the current module's list in place and marks the state EMPTY, but sends no change
     * notification, so the view updates only after the adapter is next refreshed.
     */
    public void clear() {
        if (mCurrentModuleType == ExerciseModule.ItemBankExercisesModule.assessment) {
            mAssessmentCategories.clear();
            mCurrentDataState = EMPTY;
        }
        if (mCurrentModuleType == ExerciseModule.ItemBankExercisesModule.chapter) {
            mChapterCategories.clear();
            mCurrentDataState = EMPTY;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still counts as 1 so the placeholder row exists. The state is reset here
        // so it matches the list even after clear(). Example: a chapter module with 3 categories
        // gives 3 rows with view type chapter.ordinal(); a null module type gives 0 rows.
        int result = 0;
        if (mCurrentModuleType == ExerciseModule.ItemBankExercisesModule.assessment) {
            if (mAssessmentCategories.size() > 0) {
                result = mAssessmentCategories.size();
                mCurrentDataState = mCurrentModuleType.ordinal();
            } else {
                result = 1;
                mCurrentDataState = EMPTY;
            }
        }
        if (mCurrentModuleType == ExerciseModule.ItemBankExercisesModule.chapter) {
            if (mChapterCategories.size() > 0) {
                result = mChapterCategories.size();
                mCurrentDataState = mCurrentModuleType.ordinal();
            } else {
                result = 1;
                mCurrentDataState = EMPTY;
            }
        }
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the value last set by addItems, clear or getItemCount, so the result ignores
        // position.
        return mCurrentDataState;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both data layouts share ItemViewHolder, so each must contain the tv_title and tv_status
        // views.
        if (viewType == ExerciseModule.ItemBankExercisesModule.assessment.ordinal()) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_bank_exercises_assessment_gamma, parent, false);
            return new ItemViewHolder(itemView);
        }
        if (viewType == ExerciseModule.ItemBankExercisesModule.chapter.ordinal()) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_bank_exercises_chapter_gamma, parent, false);
            return new ItemViewHolder(itemView);
        }
        // EMPTY and any other unknown view type both get the placeholder layout.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_empty_visible, parent, false);
        return new EmptyHolder(emptyView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows have no data to bind.
        if (EMPTY != getItemViewType(position)) {
            ItemViewHolder mHolder = (ItemViewHolder) holder;
            if (getItemViewType(position) == ExerciseModule.ItemBankExercisesModule.assessment.ordinal()) {
                setChapterAssessmentItemView(mHolder, mAssessmentCategories.get(position));
            }
            if (getItemViewType(position) == ExerciseModule.ItemBankExercisesModule.chapter.ordinal()) {
                setChapterExerciseItemView(mHolder, mChapterCategories.get(position));
            }
        }
    }

    private void setChapterAssessmentItemView(ItemViewHolder holder, AssessmentCategory assessmentExercise) {
        AssessmentBean assessmentBean = assessmentExercise.getAssessment();
        holder.tvTitle.setText(assessmentBean.getName());
        // The format string receives the question count first and the total score second.
        holder.tvStatus.setText(String.format(StringUtils.getString(R.string.chapter_result_status),
                assessmentBean.getQuestionCount(), assessmentBean.getTotalScore()));
    }

    private void setChapterExerciseItemView(ItemViewHolder holder, ChapterCategory chapterExercise) {
        holder.tvTitle.setText(chapterExercise.getName());
        holder.tvStatus.setText(String.format(StringUtils.getString(R.string.chapter_exercises_status),chapterExercise.getQuestionCount()));
        // Depth 1, 2 and 3 indent the title by 0, 8 and 16 dp. Only depth 1 uses the darker
        // colour.
        if (chapterExercise.getDepth() == listType.CHAPTER.index) {
            holder.tvTitle.setPadding(ConvertUtils.dp2px(0), 0, 0, 0);
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.font_333333));
        }
        if (chapterExercise.getDepth() == listType.UNIT.index) {
            holder.tvTitle.setPadding(ConvertUtils.dp2px(8), 0, 0, 0);
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.font_666666));
        }
        if (chapterExercise.getDepth() == listType.TASK.index) {
            holder.tvTitle.setPadding(ConvertUtils.dp2px(16), 0, 0, 0);
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.font_666666));
        }
    }

    /**
     * The caller chooses T and must match it to the current module type. Returns null when no
     * module type is set, and throws for a position outside the current list.
     */
    public <T> T getCurrentChapter(int position) {
        if (mCurrentModuleType == ExerciseModule.ItemBankExercisesModule.assessment) {
            return (T) mAssessmentCategories.get(position);
        }
        if (mCurrentModuleType == ExerciseModule.ItemBankExercisesModule.chapter) {
            return (T) mChapterCategories.get(position);
        }
        return null;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvStatus;

        ItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }

    static class EmptyHolder extends RecyclerView.ViewHolder {
        EmptyHolder(View emptyView) {
            super(emptyView);
        }
    }

    /**
     * Depth levels of a chapter entry; each index is compared against getDepth() in
     * setChapterExerciseItemView.
     */
    public enum listType {
        CHAPTER(1), UNIT(2), TASK(3);

        public int index;

        listType(int index) {
            this.index = index;
        }
    }
}
