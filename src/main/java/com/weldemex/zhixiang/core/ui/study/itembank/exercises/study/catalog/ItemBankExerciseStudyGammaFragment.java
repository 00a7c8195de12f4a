/*
 * Shows one exercise bank's study catalogue: a horizontal header of exercise modules and, below
 * it, a vertical list of that module's chapters or assessments, which the presenter loads page by
 * page. Picking a header, pulling to refresh or loading more asks the presenter for a module
 * position and offset. The presenter answers through showChapterCategoryExercises or
 * showAssessmentCategoryExercises, and the isPull flag decides whether the old rows are cleared
 * first. Tapping a row passes the join and closed checks, then leads to clickChapterExerciseItem
 * or clickAssessmentExerciseItem, which open the exercise, its introduction or its report.
 * Returning from there triggers one automatic refresh.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.catalog;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.assessment.bean.AnswerRecordStatus;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.AssessmentCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseCategories;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseModule;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.databinding.FragmentItemBankExercisesStudyGammaBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseVPFragment;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.ItemBankExerciseStudyFragmentListener;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.catalog.adapter.ItemBankExerciseStudyGammaAdapter;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.catalog.adapter.ItemBankExerciseStudyHeaderAdapter;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module.ExercisesReportActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module.assessmnet.AssessmentExercisesActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module.chapter.ChapterExercisesActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.exercise.ExerciseIntroduceActivity;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.FixedForAppBarLayoutManager;
import com.weldemex.zhixiang.core.util.ItemClickSupport;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ItemBankExerciseStudyGammaFragment extends BaseVPFragment<FragmentItemBankExercisesStudyGammaBinding, ItemBankExerciseStudyGammaContract.Presenter>
        implements ItemBankExerciseStudyGammaContract.View, ItemBankExerciseStudyFragmentListener {

    /**
     * Exercise bank read from the fragment arguments; it is replaced by the project handed to the
     * click callbacks, and onReceiveMessage marks it closed, so the closed checks read its latest
     * state.
     */
    private ItemBankExercisesProject mExercisesProject;
    private List<ExerciseModule> mExerciseModules;
    private ItemBankExerciseStudyHeaderAdapter mHeaderItemAdapter;
    private ItemBankExerciseStudyGammaAdapter mItemBankExercisesGammaAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Set just before an exercise or report screen may open, so onResume refreshes the list once
     * when the user comes back.
     */
    private boolean isJumpToExerciseActivity;
    private FixedForAppBarLayoutManager mTaskLayoutManager;

    private SkeletonScreen mHeaderSkeletonScreen;
    private SkeletonScreen mTaskSkeletonScreen;

    /**
     * Offset of the next page to request; a load-more call stops when it reaches mTotal.
     */
    int mOffset;
    int mTotal;
    /**
     * True for a refresh or header switch, which replaces the list and ends the pull-refresh
     * indicator; false for load-more, which appends rows and ends the load-more indicator.
     */
    boolean isPull;
    /**
     * Module position used by refresh, load-more and header highlighting; a header tap updates it.
     */
    private int mCurrentHeaderPosition;


    @Override
    public String getBundleKey() {
        // Same key that onCreate uses to read the project from the arguments.
        return "item_bank_exercises_project";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter passes both values read here to the presenter, and initView uses the
        // module list to build the adapters.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mExercisesProject = (ItemBankExercisesProject) arguments.getSerializable(
                    "item_bank_exercises_project");
            mExerciseModules = (List<ExerciseModule>) arguments
                    .getSerializable("modules");
        }


    }

    @Override
    protected ItemBankExerciseStudyGammaContract.Presenter createPresenter() {
        return new ItemBankExerciseStudyGammaPresenter(this, mExercisesProject, mExerciseModules);
    }

    @Override
    public void initView() {
        mHeaderItemAdapter = new ItemBankExerciseStudyHeaderAdapter(getContext());
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        getBinding().rvHeader.setLayoutManager(layoutManager);


        mItemBankExercisesGammaAdapter = new ItemBankExerciseStudyGammaAdapter(getActivity(), mExerciseModules);
        mTaskLayoutManager = new FixedForAppBarLayoutManager(getActivity());
        getBinding().rvTasks.setLayoutManager(mTaskLayoutManager);

        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), RecyclerView.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.bg_item_bank_exercises_item_divider));
        getBinding().rvTasks.addItemDecoration(decoration);

        // Both lists show placeholder rows until real data arrives; the header shows five
        // placeholders, the task list uses the skeleton's default count.
        mHeaderSkeletonScreen = Skeleton.bind(getBinding().rvHeader)
                .adapter(mHeaderItemAdapter)
                .count(5)
                .load(R.layout.item_skeleton_task_header)
                .show();
        mTaskSkeletonScreen = Skeleton.bind(getBinding().rvTasks)
                .adapter(mItemBankExercisesGammaAdapter)
                .load(R.layout.item_skeleton_task_item)
                .show();
        // Modules come from the arguments, so the header can be filled at once; the task skeleton
        // stays until the presenter returns the first page.
        if (mExerciseModules.size() != 0) {
            mHeaderItemAdapter.setData(mExerciseModules);
            mHeaderSkeletonScreen.hide();
        }
        initSmartRefreshLayout();
        initEvent();
    }

    @Override
    protected void lazyLoadData() {
        // Loading waits until the fragment is first shown, and the refresh goes through onRefresh
        // for the current header position.
        autoRefresh();
    }

    private void initEvent() {
        mHeaderItemAdapter.setOnItemClickListener((view, position) -> {
            // Placeholder rows cover the old module's rows while the new module loads; the show
            // method hides them again.
            if (mTaskSkeletonScreen != null) {
                mTaskSkeletonScreen.show();
            }
            // A header switch is treated as a pull, so the new module's first page, offset 0,
            // replaces the rows instead of being appended.
            isPull = true;
            mPresenter.getItemBankExercisesByModulePosition(position, 0);
            getBinding().rvHeader.smoothScrollToPosition(position);
            mCurrentHeaderPosition = position;
        });
        ItemClickSupport.addTo(getBinding().rvTasks)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    // Click throttle: every tap resets lastClickTime, accepted or not, so a tap
                    // only counts when 2000 ms have passed since the previous tap. For example,
                    // taps at 0, 1500 and 3000 ms: the first counts, the second is dropped, and
                    // the third is dropped too, because only 1500 ms passed since the second.
                    final long DOUBLE_CLICK_TIME = 2000;
                    long lastClickTime = 0;

                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        long time = System.currentTimeMillis();
                        if (time - lastClickTime >= DOUBLE_CLICK_TIME) {
                            if (position < 0) {
                                return;
                            }
                            // Rows do nothing unless the presenter reports the user as joined.
                            if (!mPresenter.isJoinStatus()) {
                                return;
                            }
                            // The adapter's view type is the ordinal of the row's module kind,
                            // which decides whether the row holds an assessment or a chapter
                            // category.
                            int itemViewType = mItemBankExercisesGammaAdapter.getItemViewType(position);
                            if (itemViewType == ExerciseModule.ItemBankExercisesModule.assessment.ordinal()) {
                                AssessmentCategory category = (AssessmentCategory) mItemBankExercisesGammaAdapter.getCurrentChapter(position);
                                // An answer record that is neither reviewing nor finished, on a
                                // closed bank, would resume the exercise, so it is blocked with a
                                // toast. Finished or reviewing records, and rows with no record,
                                // still reach the presenter.
                                if (category.getLatestAnswerRecord() != null && category.getLatestAnswerRecord().getStatus() != AnswerRecordStatus.reviewing && category.getLatestAnswerRecord().getStatus() != AnswerRecordStatus.finished &&
                                        mExercisesProject.isClosed()) {
                                    ToastUtils.showShort("题库已关闭，无法继续学习");
                                    return;
                                }
                                // The row is highlighted by id before the presenter is asked to
                                // fetch that item.
                                mItemBankExercisesGammaAdapter.setSelectedId(category.getId());
                                mPresenter.getItemBankExerciseByAssessment(mExercisesProject.getId(), position);
                            }

                            if (itemViewType == ExerciseModule.ItemBankExercisesModule.chapter.ordinal()) {
                                ChapterCategory category = (ChapterCategory) mItemBankExercisesGammaAdapter.getCurrentChapter(position);
                                if (category.getLatestAnswerRecord() != null && category.getLatestAnswerRecord().getStatus() != AnswerRecordStatus.reviewing && category.getLatestAnswerRecord().getStatus() != AnswerRecordStatus.finished &&
                                        mExercisesProject.isClosed()) {
                                    ToastUtils.showShort("题库已关闭，无法继续学习");
                                    return;
                                }
                                mItemBankExercisesGammaAdapter.setSelectedId(category.getId());
                                mPresenter.getItemBankExerciseByChapter(mExercisesProject.getId(), position);
                            }
                        }
                        lastClickTime = time;
                    }
                });
    }

    private boolean isJoin() {
        return mExercisesProject.isMember();
    }

    @Override
    public void showToast(int idRes, String text) {
        // idRes must be a format string whose placeholder takes text.
        ToastUtils.showShort(getString(idRes, text));
    }

    private void selectChapterHeader(int position) {
        // With no modules there is no header row to highlight.
        if (!mExerciseModules.isEmpty()) {
            mHeaderItemAdapter.setSelectItem(position);
        }
    }

    @Override
    public void showChapterCategoryExercises(List<ChapterCategory> categories, int position) {
        // Results highlight the header stored at click time. The position argument goes to the
        // adapter instead.
        selectChapterHeader(mCurrentHeaderPosition);
        mTaskSkeletonScreen.hide();
        // Chapter results are not paged here: offset and total are set to 0, so a later load-more
        // hits the no-more-data branch at once.
        mOffset = 0;
        mTotal = 0;
        if (isPull) {
            mItemBankExercisesGammaAdapter.clear();
        }
        mItemBankExercisesGammaAdapter.addItems(categories, position);
    }

    @Override
    public void showAssessmentCategoryExercises(DataPageResult<AssessmentCategory> result, int position) {
        selectChapterHeader(mCurrentHeaderPosition);
        mTaskSkeletonScreen.hide();
        // Page size is taken as 10. For example, a page at offset 0 with total 25 sets mOffset 10;
        // the next loads ask for 10 and then 20. After that page, mOffset becomes 30, which is at
        // least 25, so onLoadMore stops.
        mOffset = result.paging.getOffset() + 10;
        mTotal = result.paging.getTotal();
        // Refreshes clear the adapter before adding rows, while load-more pages are appended after
        // the rows already shown.
        if (isPull) {
            mItemBankExercisesGammaAdapter.clear();
        }
        mItemBankExercisesGammaAdapter.addItems(result.data, position);
    }

    /**
     * 从练习界面返回后自动刷新列表
     */
    @Override
    public void onResume() {
        super.onResume();
        // The presenter null check matters because onResume can run before a presenter exists. The
        // flag is cleared so later resumes do not refresh again.
        if (isJumpToExerciseActivity && mPresenter != null) {
            autoRefresh();
            isJumpToExerciseActivity = false;
        }
    }

    /**
     * 下拉刷新，刷新当前选择的章节刷新列表数据
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isPull = true;
        mPresenter.getItemBankExercisesByModulePosition(mCurrentHeaderPosition, 0);
    }

    /**
     * 上拉加载，刷新当前选择的章节加载更多列表数据
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isPull = false;
        // Equal offset and total, including the 0 and 0 set for chapter lists, means nothing more
        // to fetch, so the load-more indicator is ended here because no request will call
        // dismissLoadingDialog.
        if (mOffset >= mTotal) {
            ToastUtils.showShort(R.string.label_no_more_data);
            finishLoadMore();
        } else {
            mPresenter.getItemBankExercisesByModulePosition(mCurrentHeaderPosition, mOffset);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // Which indicator to stop follows the last request type recorded in isPull.
        if (isPull) {
            finishRefresh();
        } else {
            finishLoadMore();
        }
    }

    //======章节============================================

    @Override
    public void clickChapterExerciseItem(ItemBankExercisesProject project, int position) {
        // Keeps the passed project so the isClosed checks below use its state.
        mExercisesProject = project;
        ChapterCategory chapter = (ChapterCategory) mItemBankExercisesGammaAdapter.getCurrentChapter(position);
        // Chapters without questions are ignored before the return flag is set.
        if (chapter.getQuestionCount() == 0) {
            return;
        }
        isJumpToExerciseActivity = true;
        if (chapter.getLatestAnswerRecord() != null) {
            // A paused or in-progress record resumes the chapter, unless the bank is closed. In
            // that case the type 72 event is posted, which onReceiveMessage turns into setClose,
            // and a toast says the bank is closed.
            if (chapter.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.paused ||
                    chapter.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.doing) {
                if (mExercisesProject.isClosed()) {
                    // 72: 题库已关闭
                    EventBus.getDefault().post(new MessageEvent<>(72));
                    ToastUtils.showShort("题库已关闭，无法继续学习");
                } else {
                    ChapterExercisesActivity.launch(mContext, mExercisesProject, mItemBankExercisesGammaAdapter.getCurrentModuleId(), chapter);
                }
            }
            // Reviewing or finished records open the report. Records with any other status open
            // nothing, though the return flag is already set.
            if (chapter.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.reviewing ||
                    chapter.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.finished) {
                ExerciseCategories exerciseCategories = new ExerciseCategories();
                exerciseCategories.setTestType(TestType.CHAPTER_EXERCISE);
                exerciseCategories.setCategory(TestType.CHAPTER_EXERCISE, chapter);
                String answerRecordId = chapter.getLatestAnswerRecord().getAnswerRecordId();
                // An empty answer record id is passed as 0; otherwise the id string is parsed as
                // an int.
                ExercisesReportActivity.launch(mContext, mExercisesProject, TestType.CHAPTER_EXERCISE, exerciseCategories, mItemBankExercisesGammaAdapter.getCurrentModuleId(),
                        StringUtils.isEmpty(answerRecordId) ? 0 : Integer.parseInt(answerRecordId));
            }
        } else {
            if (mExercisesProject.isClosed()) {
                EventBus.getDefault().post(new MessageEvent<>(72));
                ToastUtils.showShort("题库已关闭，无法继续学习");
            } else {
                // With no record, a true CompatibleUtils.isSupportVersion(32) check opens the
                // exercise introduction first; otherwise the chapter exercise opens directly.
                if (CompatibleUtils.isSupportVersion(32)) {
                    ExerciseIntroduceActivity.launch(mExercisesProject, mItemBankExercisesGammaAdapter.getCurrentModuleId(), chapter);
                } else {
                    ChapterExercisesActivity.launch(mContext, mExercisesProject, mItemBankExercisesGammaAdapter.getCurrentModuleId(), chapter);
                }
            }
        }


    }

    // 测验
    @Override
    public void clickAssessmentExerciseItem(ItemBankExercisesProject project, int position) {
        mExercisesProject = project;
        AssessmentCategory assessment = (AssessmentCategory) mItemBankExercisesGammaAdapter.getCurrentChapter(position);
        // Rows whose assessment has no id are ignored before the return flag is set.
        if (assessment.getAssessment().getId() == null) {
            return;
        }
        // The question count arrives as a string and is parsed; zero means the paper's questions
        // were removed, which the toast reports.
        if (Integer.parseInt(assessment.getAssessment().getQuestionCount()) == 0) {
            ToastUtils.showShort("该试卷的题目已被删除");
            return;
        }
        isJumpToExerciseActivity = true;
        if (assessment.getLatestAnswerRecord() != null) {
            if (assessment.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.paused ||
                    assessment.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.doing) {
                // Same rule as for chapters: a closed bank blocks resuming, posts event 72 and
                // shows a toast.
                if (mExercisesProject.isClosed()) {
                    EventBus.getDefault().post(new MessageEvent<>(72));
                    ToastUtils.showShort("题库已关闭，无法继续学习");
                } else {
                    AssessmentExercisesActivity.launch(ActivityUtils.getTopActivity(), mExercisesProject, assessment);
                }
            }
            if (assessment.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.reviewing ||
                    assessment.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.finished) {
                ExerciseCategories exerciseCategories = new ExerciseCategories();
                exerciseCategories.setTestType(TestType.ASSESSMENT_EXERCISE);
                exerciseCategories.setCategory(TestType.ASSESSMENT_EXERCISE, assessment);
                // As for chapters, an empty answer record id is sent to the report as 0.
                ExercisesReportActivity.launch(mContext, mExercisesProject, TestType.ASSESSMENT_EXERCISE, exerciseCategories, mItemBankExercisesGammaAdapter.getCurrentModuleId(),
                        StringUtils.isEmpty(assessment.getLatestAnswerRecord().getAnswerRecordId()) ? 0 : Integer.parseInt(assessment.getLatestAnswerRecord().getAnswerRecordId()));
            }
        } else {
            // A first attempt on a closed bank shows a different toast from the resume case,
            // telling the user to rejoin.
            if (mExercisesProject.isClosed()) {
                EventBus.getDefault().post(new MessageEvent<>(72));
                ToastUtils.showShort("不能访问题库练习，需重新加入");
            } else {
                AssessmentExercisesActivity.launch(ActivityUtils.getTopActivity(), mExercisesProject, assessment);
            }
        }
    }

    @Override
    public void launchItemBankActivity(int position) {
        // Opens the bank's own activity in the "learn" mode from the top activity, then closes
        // this screen.
        ItemBankExerciseActivity.launch(ActivityUtils.getTopActivity(), mExercisesProject.getId(), "learn");
        close();
    }

    @Override
    public void onReceiveMessage(MessageEvent event) {
        // Type 72 is the event this fragment posts when it finds the bank closed. Marking the
        // project closed makes later clicks take the blocked branches.
        if (event.getType() == 72) {
            mExercisesProject.setClose();
        }
    }
}
