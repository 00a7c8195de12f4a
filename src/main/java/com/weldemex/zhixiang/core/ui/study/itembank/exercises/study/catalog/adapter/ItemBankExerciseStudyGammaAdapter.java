/*
 * Shows the catalogue rows for one exercise module at a time, either assessment categories or
 * chapter categories, chosen by the module type. A placeholder row appears when that list is
 * empty. addItems switches the current module, appends the rows and sets mCurrentDataState to the
 * type's ordinal or EMPTY. getItemViewType returns that single state for every position, so
 * onCreateViewHolder and onBindViewHolder both branch on it. clear is meant to run before addItems
 * when the rows should be replaced rather than appended, and setSelectedId decides which row's
 * title is drawn in the main color on the next bind.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.catalog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.assessment.bean.AnswerRecordStatus;
import com.weldemex.assessment.bean.AssessmentBean;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.AssessmentCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseModule;

import java.util.ArrayList;
import java.util.List;

public class ItemBankExerciseStudyGammaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * View type for the single placeholder row; it is compared against enum ordinals, which are
	 * the view types of real rows.
	 */
	public static final int EMPTY = 0x1001;

	private Context mContext;
	private List<ExerciseModule> mExerciseModules;
	private List<ChapterCategory> mChapterCategories = new ArrayList<>();
	private List<AssessmentCategory> mAssessmentCategories = new ArrayList<>();
	/**
	 * Shared view type for every row, either the current module type's ordinal or EMPTY; addItems
	 * and getItemCount both rewrite it.
	 */
	private int mCurrentDataState;
	/**
	 * Category id drawn in the main color. It is compared with AssessmentCategory.getId or
	 * ChapterCategory.getId, not with a position.
	 */
	private int mSelectId;
	private int mCurrentModuleId;
	private ExerciseModule.ItemBankExercisesModule mCurrentModuleType;

	/**
	 * Takes the first module's type as the starting mode, so the module list must hold at least
	 * one entry.
	 */
	public ItemBankExerciseStudyGammaAdapter(Context context, List<ExerciseModule> ExerciseModules) {
		this.mContext = context;
		this.mExerciseModules = ExerciseModules;
		mCurrentModuleType = mExerciseModules.get(0).getType();
		mCurrentDataState = EMPTY;
	}


	public int getCurrentModuleId() {
		return mCurrentModuleId;
	}

	/**
	 * Empties only the list of the current module type and marks the state EMPTY without notifying
	 * the view; the following addItems call does the refresh.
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

	/**
	 * Items must match the type of the module at moduleIndex, because the unchecked cast below is
	 * not checked against it. Rows are appended to any existing ones, so call clear first to
	 * replace them. For example, 5 chapter items for a chapter module set the state to
	 * chapter.ordinal() and show 5 rows. For a module type other than assessment or chapter, the
	 * items are ignored and the state is left as it was.
	 */
	public <T> void addItems(List<T> items, int moduleIndex) {
		mCurrentModuleId = mExerciseModules.get(moduleIndex).getId();
		mCurrentModuleType = mExerciseModules.get(moduleIndex).getType();
		if (mCurrentModuleType == ExerciseModule.ItemBankExercisesModule.assessment){
			mAssessmentCategories.addAll((List<? extends AssessmentCategory>) items);
			if (mAssessmentCategories.size() > 0){
				mCurrentDataState = mCurrentModuleType.ordinal();
			}else {
				mCurrentDataState = EMPTY;
			}
		}
		if (mCurrentModuleType == ExerciseModule.ItemBankExercisesModule.chapter){
			mChapterCategories.addAll((List<? extends ChapterCategory>) items);
			if (mChapterCategories.size() > 0) {
				mCurrentDataState = mCurrentModuleType.ordinal();
			} else {
				mCurrentDataState = EMPTY;
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Recomputes mCurrentDataState as a side effect, so getItemViewType agrees with the count even
	 * if the lists changed without addItems. An empty list yields one row for the placeholder, and
	 * an unknown module type yields no rows.
	 */
	@Override
	public int getItemCount() {
		if (mCurrentModuleType == ExerciseModule.ItemBankExercisesModule.assessment){
			if (mAssessmentCategories.size() > 0){
				mCurrentDataState = mCurrentModuleType.ordinal();
				return mAssessmentCategories.size();
			}else {
				mCurrentDataState = EMPTY;
				return 1;
			}
		}
		if (mCurrentModuleType == ExerciseModule.ItemBankExercisesModule.chapter){
			if (mChapterCategories.size() > 0){
				mCurrentDataState = mCurrentModuleType.ordinal();
				return mChapterCategories.size();
			}else {
				mCurrentDataState = EMPTY;
				return 1;
			}
		}
		return 0;
	}

	/**
	 * Returns the row at index from the current module's list, cast to whatever type the caller
	 * expects. It returns null when the module type is neither assessment nor chapter.
	 */
	public <T> T getCurrentChapter(int index) {
		if (mCurrentModuleType == ExerciseModule.ItemBankExercisesModule.assessment){
			return (T) mAssessmentCategories.get(index);
		}
		if (mCurrentModuleType == ExerciseModule.ItemBankExercisesModule.chapter){
			return (T) mChapterCategories.get(index);
		}
		return null;
	}

	/**
	 * The same type for all positions, because only one module's rows are shown at once.
	 */
	@Override
	public int getItemViewType(int position) {
		return mCurrentDataState;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// Both real row layouts use ItemViewHolder, so each must contain tv_title, tv_status and
		// tv_to_exercises_btn.
		if (viewType == ExerciseModule.ItemBankExercisesModule.assessment.ordinal()) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_bank_exercises_assessment_study_gamma, viewGroup, false);
			return new ItemViewHolder(view);
		} else if (viewType == ExerciseModule.ItemBankExercisesModule.chapter.ordinal()) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_bank_exercises_chapter_study_gamma, viewGroup, false);
			return new ItemViewHolder(view);
		} else {
			View view = LayoutInflater.from(mContext).inflate(R.layout.view_empty_visible, viewGroup, false);
			return new EmptyHolder(view);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// Placeholder rows need no binding; the other types index into the list matching their
		// type.
		if (EMPTY != getItemViewType(position)) {
			ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
			if (getItemViewType(position) == ExerciseModule.ItemBankExercisesModule.assessment.ordinal()) {
				setChapterAssessmentItemView(itemViewHolder, mAssessmentCategories.get(position), position);
			}
			if (getItemViewType(position) == ExerciseModule.ItemBankExercisesModule.chapter.ordinal()) {
				setChapterExerciseItemView(itemViewHolder, mChapterCategories.get(position), position);
			}
		}
	}

	/**
	 * Each index equals a ChapterCategory depth value, and setChapterExerciseItemView uses it to
	 * pick the title indent: 1 gives 0 dp, 2 gives 8 dp and 3 gives 16 dp.
	 */
	public enum listType {
		CHAPTER(1),
		UNIT(2),
		TASK(3);

		public int index;

		listType(int index) {
			this.index = index;
		}
	}

	/**
	 * Does not notify; the new highlight shows once rows are bound again.
	 */
	public void setSelectedId(int id) {
		mSelectId = id;
	}

	/**
	 * Holders are recycled, so the button's selected and hovered flags and its text are reset
	 * before the latest answer record's status is applied. A paused or doing record selects the
	 * button and shows the continue text. A reviewing or finished record hovers it and shows the
	 * report text. Any other status, or no record, keeps the layout's default text. The button is
	 * hidden when the assessment has no id.
	 */
	private void setChapterAssessmentItemView(ItemViewHolder itemViewHolder, AssessmentCategory assessmentCategory, int i) {
		AssessmentBean assessmentBean = assessmentCategory.getAssessment();
		itemViewHolder.tvTitle.setText(assessmentBean.getName());
		itemViewHolder.tvTitle.setTextColor(ColorUtils.getColor(mSelectId == assessmentCategory.getId() ? R.color.main_color : R.color.font_333333));
		itemViewHolder.tvStatus.setText(String.format(StringUtils.getString(R.string.chapter_result_status), assessmentBean.getQuestionCount(), assessmentBean.getTotalScore()));
		if (assessmentBean.getId() == null){
			itemViewHolder.tvToExercisesBtn.setVisibility(View.GONE);
		} else {
			itemViewHolder.tvToExercisesBtn.setVisibility(View.VISIBLE);
		}
		itemViewHolder.tvToExercisesBtn.setSelected(false);
		itemViewHolder.tvToExercisesBtn.setHovered(false);
		itemViewHolder.tvToExercisesBtn.setText(itemViewHolder.defaultBtnText);
		if (assessmentCategory.getLatestAnswerRecord() != null){
			if (assessmentCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.paused || assessmentCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.doing) {
				itemViewHolder.tvToExercisesBtn.setSelected(true);
				itemViewHolder.tvToExercisesBtn.setText(R.string.item_bank_exercise_continue_answer);
			}
			if (assessmentCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.reviewing || assessmentCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.finished) {
				itemViewHolder.tvToExercisesBtn.setHovered(true);
				itemViewHolder.tvToExercisesBtn.setText(R.string.item_bank_exercise_show_report);
			}
		}
	}

	/**
	 * The status shows answered over total questions from the latest record, or 0 over
	 * getQuestionCount when there is none; for example, no record and 12 questions formats as 0
	 * and 12.
	 */
	private void setChapterExerciseItemView(ItemViewHolder itemViewHolder, ChapterCategory chapterCategory, int i) {
		itemViewHolder.tvTitle.setText(chapterCategory.getName());
		itemViewHolder.tvToExercisesBtn.setSelected(false);
		itemViewHolder.tvToExercisesBtn.setHovered(false);
		itemViewHolder.tvToExercisesBtn.setText(itemViewHolder.defaultBtnText);
		if (chapterCategory.getLatestAnswerRecord() != null){
			itemViewHolder.tvStatus.setText(String.format(StringUtils.getString(R.string.chapter_exercises_questions), chapterCategory.getLatestAnswerRecordDoneQuestionNum(), chapterCategory.getLatestAnswerRecordQuestionNum()));
			if (chapterCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.paused || chapterCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.doing) {
				itemViewHolder.tvToExercisesBtn.setSelected(true);
				itemViewHolder.tvToExercisesBtn.setText(R.string.item_bank_exercise_continue_answer);
			}
			if (chapterCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.reviewing || chapterCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.finished) {
				itemViewHolder.tvToExercisesBtn.setHovered(true);
				itemViewHolder.tvToExercisesBtn.setText(R.string.item_bank_exercise_show_report);
			}
		} else {
			itemViewHolder.tvStatus.setText(String.format(StringUtils.getString(R.string.chapter_exercises_questions), 0, chapterCategory.getQuestionCount()));
		}

		// Chapters without questions show only their title.
		if (chapterCategory.getQuestionCount() == 0) {
			itemViewHolder.tvStatus.setVisibility(View.GONE);
			itemViewHolder.tvToExercisesBtn.setVisibility(View.GONE);
		} else {
			itemViewHolder.tvStatus.setVisibility(View.VISIBLE);
			itemViewHolder.tvToExercisesBtn.setVisibility(View.VISIBLE);
		}

		// Depth selects the indent and the highlight; for example, depth 2 matches UNIT.index and
		// indents the title by 8 dp.
		if (chapterCategory.getDepth() == listType.CHAPTER.index) {
			itemViewHolder.tvTitle.setPadding(ConvertUtils.dp2px(0), 0, 0, 0);
			itemViewHolder.tvTitle.setTextColor(ColorUtils.getColor(mSelectId == chapterCategory.getId() ? R.color.main_color : R.color.font_333333));
		}
		if (chapterCategory.getDepth() == listType.UNIT.index) {
			itemViewHolder.tvTitle.setPadding(ConvertUtils.dp2px(8), 0, 0, 0);
			itemViewHolder.tvTitle.setTextColor(ColorUtils.getColor(mSelectId == chapterCategory.getId() ? R.color.main_color : R.color.font_333333));
		}
		if (chapterCategory.getDepth() == listType.TASK.index) {
			itemViewHolder.tvTitle.setPadding(ConvertUtils.dp2px(16), 0, 0, 0);
			itemViewHolder.tvTitle.setTextColor(ColorUtils.getColor(mSelectId == chapterCategory.getId() ? R.color.main_color : R.color.font_333333));
		}
	}

	static class ItemViewHolder extends RecyclerView.ViewHolder {
		TextView tvTitle;
		TextView tvStatus;
		TextView tvToExercisesBtn;
		CharSequence defaultBtnText;

		ItemViewHolder(View view) {
			super(view);
			tvTitle = view.findViewById(R.id.tv_title);
			tvStatus = view.findViewById(R.id.tv_status);
			tvToExercisesBtn = view.findViewById(R.id.tv_to_exercises_btn);
			// Captures the layout's original button text once at creation, so a recycled holder
			// can be reset after showing the continue or report text.
			defaultBtnText = tvToExercisesBtn.getText();
		}
	}

	static class EmptyHolder extends RecyclerView.ViewHolder {
		EmptyHolder(View view) {
			super(view);
		}
	}
}
