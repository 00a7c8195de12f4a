/*
 * Lists the chapters of one chapter module, with rows the user can expand. Tapping a row's
 * exercise button routes by the chapter's latest answer record: resume, open the report, or start
 * fresh. The tapped position is remembered so that on return, onResume reloads and showList
 * updates only that row and scrolls to it. The project and module id arrive through arguments that
 * newInstance writes and onCreate reads. A type 72 event marks the cached project closed.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.catalog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.weldemex.assessment.bean.AnswerRecordStatus;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseCategories;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.databinding.FragmentItemBankChapterBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.catalog.adapter.ItemBankChapterAdapter;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module.ExercisesReportActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module.chapter.ChapterExercisesActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.exercise.ExerciseIntroduceActivity;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ItemBankChapterFragment extends BaseFragment<FragmentItemBankChapterBinding, ItemBankChapterContract.Presenter> implements ItemBankChapterContract.View {


    /**
     * Argument key shared by newInstance and onCreate.
     */
    public static final String MODULE_ID = "module_id";

    private LinearLayoutManager mLayoutManager;

    private LinearSmoothScroller mLinearSmoothScroller;

    /**
     * -1 means no pending row. Launch branches set it to the tapped row, onResume uses it to
     * decide whether to reload, and showList resets it after patching that row.
     */
    private int mLastClickPosition = -1;

    private int mModuleId;

    private ItemBankChapterAdapter mAdapter;

    private ItemBankExercisesProject mExercisesProject;

    /**
     * The first onResume always loads the list; later resumes load it only when a row is pending.
     */
    private boolean isFirstLoad = true;

    /**
     * The keys written here must match the ones onCreate reads; the project must be Serializable
     * for putSerializable.
     */
    public static ItemBankChapterFragment newInstance(ItemBankExercisesProject exercisesProject, int moduleId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item_bank_exercises_project", exercisesProject);
        bundle.putInt(MODULE_ID, moduleId);

        ItemBankChapterFragment itemBankChapterFragment = new ItemBankChapterFragment();
        itemBankChapterFragment.setArguments(bundle);
        return itemBankChapterFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        // Without arguments, mExercisesProject stays null and mModuleId stays 0.
        if (arg != null) {
            mExercisesProject = (ItemBankExercisesProject) arg.getSerializable("item_bank_exercises_project");
            mModuleId = arg.getInt(MODULE_ID);
        }
    }

    @Override
    protected ItemBankChapterContract.Presenter createPresenter() {
        return new ItemBankChapterPresenter(this);
    }

    @Override
    protected void initView(android.view.View view) {
        super.initView(view);
        // The smooth scroller snaps its target row to the top of the list; showList uses it to
        // bring the updated row into view.
        mLinearSmoothScroller = new LinearSmoothScroller(ActivityUtils.getTopActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        mLayoutManager = new LinearLayoutManager(ActivityUtils.getTopActivity());
        getBinding().rvTasks.setLayoutManager(mLayoutManager);

        mAdapter = new ItemBankChapterAdapter();
        getBinding().rvTasks.setAdapter(mAdapter);
        // The child ids must be registered here, or the child-click listener below never receives
        // taps on the fold toggle or the exercise button.
        mAdapter.addChildClickViewIds(R.id.tv_fold, R.id.tv_to_exercises_btn);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull android.view.View view, int position) {
                if (view.getId() == R.id.tv_fold) {
                    mAdapter.setExpand(position);
                } else if (view.getId() == R.id.tv_to_exercises_btn) {
                    ChapterCategory chapterCategory = (ChapterCategory) mAdapter.getItem(position);
                    // 非已加入|已通过状态下 点击无响应
                    if (!mPresenter.isJoinStatus(mExercisesProject)) {
                        return;
                    }
                    // Blocks any chapter whose latest record is in a status other than reviewing
                    // or finished while the bank is closed. For example, a paused record on a
                    // closed bank shows the toast here and never reaches the resume branch.
                    if (chapterCategory.getLatestAnswerRecord() != null && chapterCategory.getLatestAnswerRecord().getStatus() != AnswerRecordStatus.reviewing && chapterCategory.getLatestAnswerRecord().getStatus() != AnswerRecordStatus.finished && mExercisesProject.isClosed()) {
                        ToastUtils.showShort("题库已关闭，无法继续学习");
                        return;
                    }
                    // 作答中|已暂停 时继续答题
                    if (chapterCategory.getLatestAnswerRecord() != null) {
                        // A paused or in-progress record reopens the chapter exercise screen so
                        // the user can continue.
                        if (chapterCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.paused || chapterCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.doing) {
                            if (mExercisesProject.isClosed()) {
                                EventBus.getDefault().post(new MessageEvent(72));
                                ToastUtils.showShort("题库已关闭，无法继续学习");
                            } else {
                                mLastClickPosition = position;
                                ChapterExercisesActivity.launch(mContext, mExercisesProject, mModuleId, chapterCategory);
                            }
                        }
                        // 待批阅|已完成时 跳转至查看报告
                        if (chapterCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.reviewing || chapterCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.finished) {
                            ExerciseCategories exerciseCategories = new ExerciseCategories();
                            exerciseCategories.setTestType(TestType.CHAPTER_EXERCISE);
                            exerciseCategories.setCategory(TestType.CHAPTER_EXERCISE, chapterCategory);
                            String answerRecordId = chapterCategory.getLatestAnswerRecord().getAnswerRecordId();
                            mLastClickPosition = position;
                            // An empty record id is passed as 0; any other value goes through
                            // Integer.parseInt, which throws NumberFormatException if the value is
                            // not numeric.
                            ExercisesReportActivity.launch(mContext, mExercisesProject, TestType.CHAPTER_EXERCISE, exerciseCategories, mModuleId, StringUtils.isEmpty(answerRecordId) ? 0 : Integer.parseInt(answerRecordId));
                        }
                    } else {
                        // With no answer record, the chapter is started from scratch unless the
                        // bank is closed.
                        if (mExercisesProject.isClosed()) {
                            EventBus.getDefault().post(new MessageEvent(72));
                            ToastUtils.showShort("题库已关闭，无法继续学习");
                        } else {
                            mLastClickPosition = position;
                            // The version check decides whether the user first sees the introduce
                            // screen or goes straight to the chapter exercise screen.
                            if(CompatibleUtils.isSupportVersion(32)){
                                ExerciseIntroduceActivity.launch(mExercisesProject,  mModuleId, chapterCategory);
                            }else{
                                ChapterExercisesActivity.launch(mContext, mExercisesProject, mModuleId, chapterCategory);
                            }
                        }
                    }
                    // The row is highlighted only when mLastClickPosition is set; the branches
                    // that only show a toast leave it unset unless an earlier tap is still
                    // pending.
                    if (mLastClickPosition > -1) {
                        mAdapter.setSelectId(position);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isFirstLoad) {
            mPresenter.getItemBankExerciseByChapter(mExercisesProject.getId(), mModuleId);
            isFirstLoad = false;
        } else {
            if (mLastClickPosition > -1) {
                // Reloads only after returning from a screen launched by a row tap, so ordinary
                // resumes do not refetch.
                mPresenter.getItemBankExerciseByChapter(mExercisesProject.getId(), mModuleId);
            }
        }
    }

    @Override
    public void showList(List<ChapterCategory> getList) {
        // Partial refresh: the tapped row takes the latest record from the same index in the fresh
        // list, which assumes both lists share order and length. For example, after returning from
        // row 5, row 5's record is replaced from fresh index 5, the list scrolls until row 5 sits
        // at the top, and the marker is cleared.
        if (mLastClickPosition > -1) {
            ChapterCategory chapterCategory = mAdapter.getItem(mLastClickPosition);
            chapterCategory.setLatestAnswerRecord(getList.get(mLastClickPosition).getLatestAnswerRecord());
            mAdapter.setData(mLastClickPosition, chapterCategory);
            mLinearSmoothScroller.setTargetPosition(mLastClickPosition);
            mLayoutManager.startSmoothScroll(mLinearSmoothScroller);
            mLastClickPosition = -1;
        } else {
            // With no pending row, the whole list is replaced.
            mAdapter.setList(getList);
        }
    }

    @Override
    public void onReceiveMessage(MessageEvent msg) {
        // This fragment posts type 72 when it finds the bank closed; marking the cached project
        // closed makes later taps take the closed branches.
        if (msg.getType() == 72) {
            mExercisesProject.setClose();
        }
    }
}
