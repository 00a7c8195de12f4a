/*
 * Shows a pool's wrong questions for one course, classroom or exercise target, paging them through
 * the presenter and feeding them into the answer area of the base activity. offset counts items
 * already received: 0 marks a first load, which uses the full-screen status layout and builds a
 * fresh assessment, while a nonzero offset appends through the callback given to loadMoreItemData.
 * Filter dialogs replace mFilterParams and reset offset to 0, which reloads from the top with the
 * new filter. launch packs the extras that initArgumentExtras reads back before the base onCreate
 * runs.
 */
package com.weldemex.kuozhi.core.ui.study.errorbook.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldemex.assessment.bean.AssessmentBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentSectionBean;
import com.weldemex.assessment.listener.NormalCallback;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.kuozhi.commonlib.utils.CollectionUtils;
import com.weldemex.kuozhi.commonlib.utils.IntentUtilsEx;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.errorbook.ExerciseClassify;
import com.weldemex.kuozhi.core.bean.study.errorbook.TargetType;
import com.weldemex.kuozhi.core.ui.study.errorbook.detail.dialog.CourseFilterDialog;
import com.weldemex.kuozhi.core.ui.study.errorbook.detail.dialog.ExerciseFilterDialog;
import com.weldemex.kuozhi.core.ui.study.errorbook.exercises.ErrorBookExercisesActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.DefaultOnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class MainErrorBookDetailActivity extends AbstractErrorBookDetailActivity implements ErrorBookDetailContract.View {
    private TargetType mTargetType;
    private int mPoolId, mTargetId;//题库id；目标id
    private String mTargetTitle;
    private ErrorBookDetailPresenter mErrorBookDetailPresenter;
    private CourseFilterDialog mCourseFilterDialog;
    private StatusLayoutManager mStatusLayoutManager;
    private HashMap<String, String> mFilterParams;//searchParams
    /**
     * Number of items fetched so far; it is the start of the next request and grows by the size of
     * each non-empty page.
     */
    private int offset = 0;
    private ExerciseClassify.Type mExerciseType;
    /**
     * Replaced by each loadMoreItemData request and used only when a later page arrives with
     * items.
     */
    private NormalCallback<List<Item>> mLoadMoreItemDataCallback;
    protected ImmersionBar mImmersionBar = null;

    public static void launch(Context context, int poolId, int targetId, String targetTitle, TargetType targetType) {
        launch(context, poolId, targetId, targetTitle, targetType, null);
    }

    /**
     * The exercise type is only put when non-null, so initArgumentExtras then reads null and no
     * exerciseMediaType filter is applied.
     */
    public static void launch(Context context, int poolId, int targetId, String targetTitle, TargetType targetType, ExerciseClassify.Type exerciseType) {
        Intent intent = new Intent(context, MainErrorBookDetailActivity.class);
        intent.putExtra("poolId", poolId);
        intent.putExtra("targetId", targetId);
        intent.putExtra("targetTitle", targetTitle);
        intent.putExtra("targetType", targetType);
        if (exerciseType != null) {
            intent.putExtra("exerciseType", exerciseType);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so the target, title and exercise type fields are
        // already set when the base class's creation steps run.
        initArgumentExtras();
        super.onCreate(savedInstanceState);
        initStatusBar();
    }

    protected void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        getImmersionBarParams().init();
    }

    protected ImmersionBar getImmersionBarParams() {
        return mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)//状态栏字体颜色为黑色
                .keyboardEnable(true);//解决软键盘与底部输入框冲突问题
    }

    private void initArgumentExtras() {
        mPoolId = getIntent().getIntExtra("poolId", 0);
        mTargetId = getIntent().getIntExtra("targetId", 0);
        mTargetTitle = getIntent().getStringExtra("targetTitle");
        mTargetType = (TargetType) IntentUtilsEx.getSerializableExtra(getIntent(), "targetType");
        mExerciseType = (ExerciseClassify.Type) IntentUtilsEx.getSerializableExtra(getIntent(), "exerciseType");
    }

    @Override
    public void initAssessmentData() {
        initStatusLayoutManager();
        setToolbarTitle(mTargetTitle);
        mErrorBookDetailPresenter = new ErrorBookDetailPresenter(this);
        // When launched with an exercise type, the first request is already filtered by
        // exerciseMediaType; otherwise mFilterParams stays null until a filter is applied.
        if (mExerciseType != null) {
            mFilterParams = new HashMap<>();
            mFilterParams.put("exerciseMediaType", mExerciseType.name());
        }
        getWrongBookDetail();
    }

    private void initStatusLayoutManager() {
        mStatusLayoutManager = new StatusLayoutManager.Builder(rlAnswerArea)
                .setDefaultEmptyClickViewVisible(false)
                .setEmptyLayout(R.layout.view_status_empty)
                .setOnStatusChildClickListener(new DefaultOnStatusChildClickListener() {
                    @Override
                    public void onErrorChildClick(View v) {
                        // Retrying from the error layout reuses the current offset, so it repeats
                        // the request that failed.
                        getWrongBookDetail();
                    }
                })
                .build();
    }

    public void getWrongBookDetail() {
        // Example: offset 0 shows the loading layout over the answer area; after a first page of
        // 10 items offset is 10, and the next call shows only a loading dialog.
        if (offset == 0) {
            showLoadingStatusView();
        } else {
            showLoadingDialog();
        }
        mErrorBookDetailPresenter.getWrongBookDetail(mPoolId, mTargetType, mFilterParams, offset);
    }

    @Override
    public void getWrongBookDetailSuc(DataPageResult<Item> result) {
        if (offset == 0) {
            // An empty first page ends here without touching offset, so a later filter or retry
            // still counts as a first load.
            if (CollectionUtils.isEmpty(result.data)) {
                showEmptyStatusView();
                return;
            }
            // The whole first page goes into one section of a new assessment. The section's
            // question count comes from the server's total rather than the page size, e.g. 10
            // items received with a total of 37 gives a count of 37.
            AssessmentDataBean assessmentData = new AssessmentDataBean();
            //填充assessment
            AssessmentBean assessment = new AssessmentBean();
            assessmentData.setAssessment(assessment);
            assessment.setTestType(mTestType);
            List<AssessmentSectionBean> sections = new ArrayList<>();
            assessment.setSections(sections);
            //填充使用同一套数据的单元
            AssessmentSectionBean section = new AssessmentSectionBean();
            sections.add(section);
            section.setName(getString(R.string.label_question_list));
            section.setItems(result.data);
            section.setAllQuestionCount(result.paging.getTotal());
            section.setTestType(mTestType);

            setStartAnswerData(assessmentData);
            showSuccessStatusView();
        } else {
            dismissLoadingDialog();
            // An empty later page leaves offset unchanged and does not call the load-more
            // callback.
            if (CollectionUtils.isEmpty(result.data)) {
                showToast(getString(R.string.label_no_more_data));
                return;
            }
            if (mLoadMoreItemDataCallback != null) {
                mLoadMoreItemDataCallback.success(result.data);
            }
        }
        // Advances the start of the next page, e.g. from 10 to 20 after a second page of 10 items.
        offset += result.data.size();
    }

    @Override
    public void getWrongBookDetailFail() {
        // A failed first load shows the error layout, whose click retries; a failed later page
        // only closes the loading dialog and keeps offset.
        if (offset == 0) {
            showErrorStatusView();
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    protected void loadMoreItemData(NormalCallback<List<Item>> loadMoreItemDataCallback) {
        mLoadMoreItemDataCallback = loadMoreItemDataCallback;
        getWrongBookDetail();
    }

    @Override
    protected void onClickFilter() {
        // Course and classroom targets use the course filter dialog; every other target type uses
        // the exercise filter.
        if (mTargetType == TargetType.classroom || mTargetType == TargetType.course) {
            clickCourseOrClassroomFilter();
        } else {
            clickExerciseFilter();
        }
    }

    private void clickCourseOrClassroomFilter() {
        showCourseOrClassroomFilterDialog();
    }

    private void showCourseOrClassroomFilterDialog() {
        // The course dialog is built once and reused, so its chosen filters, sort and selected tab
        // carry over between openings.
        if (mCourseFilterDialog == null) {
            mCourseFilterDialog = new CourseFilterDialog(mPoolId, mTargetType);
            mCourseFilterDialog.setOnEventListener((filterParams) -> showErrorQuestion(filterParams));
        }
        mCourseFilterDialog.show(getSupportFragmentManager(), getIntent().getExtras());
    }

    private void clickExerciseFilter() {
        // A new exercise dialog is made each time, starting from the launch exercise type rather
        // than any earlier choice.
        new ExerciseFilterDialog(mPoolId, mExerciseType)
                .setOnEventListener((filterParams) -> showErrorQuestion(filterParams))
                .show(getSupportFragmentManager());
    }

    /**
     * For the course dialog this is the dialog's own params map, so later edits there also change
     * mFilterParams. Offset 0 makes the reload replace the current questions instead of appending.
     */
    private void showErrorQuestion(HashMap<String, String> params) {
        mFilterParams = params;
        offset = 0;
        getWrongBookDetail();
    }

    @Override
    protected void onClickExercise() {
        // Passes the current filters, null if none was ever set, to the exercise screen and closes
        // this one.
        ErrorBookExercisesActivity.launch(getContext(), mPoolId, mFilterParams, mTargetType);
        finish();
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("");
    }

    @Override
    public void dismissLoadingDialog() {
        // Also hides the base progress bar, so a finished page leaves no spinner.
        mProgressBar.setVisibility(View.GONE);
        dismissLoadingDialog("");
    }

    @Override
    public void showLoadingStatusView() {
        // Status calls made before initAssessmentData builds the manager are ignored.
        if (mStatusLayoutManager != null) {
            mStatusLayoutManager.showLoadingLayout();
        }
    }

    @Override
    public void showSuccessStatusView() {
        if (mStatusLayoutManager != null) {
            mStatusLayoutManager.showSuccessLayout();
        }
    }

    @Override
    public void showErrorStatusView() {
        if (mStatusLayoutManager != null) {
            mStatusLayoutManager.showErrorLayout();
        }
    }

    @Override
    public void showEmptyStatusView() {
        if (mStatusLayoutManager != null) {
            mStatusLayoutManager.showEmptyLayout();
        }
    }
}
