/*
 * Shows a learner's wrong-answer questions for one pool and target, loading them page by page
 * through ErrorBookDetailPresenter and displaying them in the inherited answer area. The offset
 * field drives the whole flow: at 0 a request uses full-screen status layouts and a reply builds a
 * fresh one-section assessment, while above 0 it uses a loading dialog and hands the new items to
 * the callback stored by loadMoreItemData. Each successful page advances offset by the number of
 * items returned. Choosing filters replaces the filter map and sets offset back to 0, so the list
 * reloads from the first page.
 */
package com.weldemex.zhixiang.core.ui.study.errorbook.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.assessment.bean.AssessmentBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentSectionBean;
import com.weldemex.assessment.listener.NormalCallback;
import com.weldemex.itemcard.bean.AssessmentSingleAnswer;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.zhixiang.commonlib.utils.CollectionUtils;
import com.weldemex.zhixiang.commonlib.utils.IntentUtilsEx;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.errorbook.ExerciseClassify;
import com.weldemex.zhixiang.core.bean.study.errorbook.TargetType;
import com.weldemex.zhixiang.core.ui.study.errorbook.ErrorBookIntroduceActivity;
import com.weldemex.zhixiang.core.ui.study.errorbook.detail.dialog.CourseFilterDialog;
import com.weldemex.zhixiang.core.ui.study.errorbook.detail.dialog.ExerciseFilterDialog;
import com.weldemex.zhixiang.core.ui.study.errorbook.exercises.ErrorBookExercisesActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.ItemDetail;
import com.weldemex.zhixiang.core.ui.study.tasks.ResourcePlayerActivity;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.DefaultOnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class MainErrorBookDetailActivity extends AbstractErrorBookDetailActivity implements ErrorBookDetailContract.View {

	private ErrorBookDetailPresenter mErrorBookDetailPresenter;

	private int mPoolId;
	private String mTargetTitle;
	private int mTargetId;
	private TargetType mTargetType;
	private StatusLayoutManager mStatusLayoutManager;
	private NormalCallback<List<Item>> mLoadMoreItemDataCallback;
	private int offset = 0;
	private int mMaxNum;
	private HashMap<String, String> mFilterParams;
	private ExerciseClassify.Type mExerciseType;
	private CourseFilterDialog mCourseFilterDialog;
	protected ImmersionBar mImmersionBar = null;

	public static void launch(Context activityContext, int poolId, int targetId, String targetTitle, TargetType targetType) {
		launch(activityContext, poolId, targetId, targetTitle, targetType, null);
	}

	/**
	 * Extras are read back in initArgumentExtras under the same keys; exerciseType is only added
	 * when non-null, so a missing extra reads back as null there.
	 */
	public static void launch(Context activityContext, int poolId, int targetId, String targetTitle, TargetType targetType, ExerciseClassify.Type exerciseType) {
		Intent intent = new Intent(activityContext, MainErrorBookDetailActivity.class);
		intent.putExtra("poolId", poolId);
		intent.putExtra("targetId", targetId);
		intent.putExtra("targetTitle", targetTitle);
		intent.putExtra("targetType", targetType);
		if (exerciseType != null) {
			intent.putExtra("exerciseType", exerciseType);
		}
		activityContext.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Extras are read before super.onCreate so the fields are already set if the superclass's
		// setup calls initAssessmentData, which reads the title and exercise type.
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
				.statusBarDarkFont(true)
				.keyboardEnable(true);
	}

	private void initArgumentExtras() {
		// Missing int extras default to 0.
		mPoolId = getIntent().getIntExtra("poolId", 0);
		mTargetId = getIntent().getIntExtra("targetId", 0);
		mTargetTitle = getIntent().getStringExtra("targetTitle");
		mTargetType = (TargetType) IntentUtilsEx.getSerializableExtra(getIntent(), "targetType");
		mExerciseType = (ExerciseClassify.Type) IntentUtilsEx.getSerializableExtra(getIntent(), "exerciseType");
	}

	@Override
	public void initAssessmentData() {
		// The status layout manager must exist before the first request, because the
		// show*StatusView methods do nothing while it is null.
		initStatusLayoutManager();
		setToolbarTitle(mTargetTitle);
		mErrorBookDetailPresenter = new ErrorBookDetailPresenter(this);
		// A launch exercise type becomes the initial filter, sent as exerciseMediaType with the
		// enum constant's name; otherwise mFilterParams stays null until a filter dialog returns
		// one.
		if (mExerciseType != null) {
			mFilterParams = new HashMap<>();
			mFilterParams.put("exerciseMediaType", mExerciseType.name());
		}
		getWrongBookDetail();
	}

	@Override
	public void showSubmitSingleAnswerResult(AssessmentSingleAnswer answer, CallBackListener<AssessmentSingleResponse> callBackListener) {
		ToastUtils.showShort("MainErrorBookDetailActivity");
	}

	private void initStatusLayoutManager() {
		mStatusLayoutManager = new StatusLayoutManager.Builder(rlAnswerArea)
				.setDefaultEmptyClickViewVisible(false)
				.setEmptyLayout(R.layout.view_status_empty)
				.setOnStatusChildClickListener(new DefaultOnStatusChildClickListener() {
					@Override
					public void onErrorChildClick(View v) {
						// Retrying from the error layout resends the request with the current
						// offset, which a failure leaves unchanged.
						getWrongBookDetail();
					}
				})
				.build();
	}

	public void getWrongBookDetail() {
		// Only the first page takes over the screen; later pages keep the list visible and show a
		// dialog instead.
		if (offset == 0) {
			showLoadingStatusView();
		} else {
			showLoadingDialog();
		}
		mErrorBookDetailPresenter.getWrongBookDetail(mPoolId, mTargetType, mFilterParams, offset);
	}

	@Override
	public void getWrongBookDetailSuc(DataPageResult<Item> result) {
		// Offset 0 means this reply is the first page, either on first load or after a filter
		// change.
		if (offset == 0) {
			if (CollectionUtils.isEmpty(result.data)) {
				showEmptyStatusView();
				// Returning here leaves offset at 0, so the next request is again treated as a
				// first page.
				return;
			}
			// The server's total is kept for the question count and for the introduce screen
			// launched from onClickExercise.
			mMaxNum = result.paging.getTotal();
			AssessmentDataBean assessmentDataBean = new AssessmentDataBean();
			AssessmentBean assessment = new AssessmentBean();
			assessmentDataBean.setAssessment(assessment);

			assessment.setTestType(mTestType);
			List<AssessmentSectionBean> sections = new ArrayList<>();
			assessment.setSections(sections);

			AssessmentSectionBean assessmentSectionBean = new AssessmentSectionBean();
			sections.add(assessmentSectionBean);
			assessmentSectionBean.setName(getString(R.string.label_question_list));
			assessmentSectionBean.setItems(result.data);
			assessmentSectionBean.setAllQuestionCount(result.paging.getTotal());
			assessmentSectionBean.setTestType(mTestType);
			setStartAnswerData(assessmentDataBean);

			showSuccessStatusView();
		} else {
			dismissLoadingDialog();
			if (CollectionUtils.isEmpty(result.data)) {
				showToast(getString(R.string.label_no_more_data));
				return;
			}
			// The callback is the one from the latest loadMoreItemData call; an empty page returns
			// before it is called.
			if (mLoadMoreItemDataCallback != null) {
				mLoadMoreItemDataCallback.success(result.data);
			}
		}
		// Example: a first page of 20 items sets offset to 20, the next load-more asks from 20,
		// and a second page of 20 makes it 40.
		offset += result.data.size();
	}

	@Override
	public void getWrongBookDetailFail() {
		// Failure leaves offset as it was, so a first-page failure shows the retry layout and a
		// later failure only hides the dialog.
		if (offset == 0) {
			showErrorStatusView();
		} else {
			dismissLoadingDialog();
		}
	}

	@Override
	protected void loadMoreItemData(NormalCallback<List<Item>> callback) {
		// Each call replaces the stored callback; only the most recent one receives the next page.
		mLoadMoreItemDataCallback = callback;
		getWrongBookDetail();
	}

	@Override
	protected void onClickFilter() {
		// Course and classroom targets use the cached course dialog; every other target type gets
		// the exercise dialog.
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
		// The dialog is created once and reused, so its tab selections and sort choice persist
		// between openings.
		if (mCourseFilterDialog == null) {
			mCourseFilterDialog = new CourseFilterDialog(mPoolId, mTargetType)
					.setOnEventListener(filterParams -> showErrorQuestion(filterParams));
		}
		mCourseFilterDialog.show(getSupportFragmentManager(), getIntent().getExtras());
	}

	private void clickExerciseFilter() {
		// A new exercise dialog is built on each click, seeded with the launch exercise type.
		ExerciseFilterDialog exerciseFilterDialog = new ExerciseFilterDialog(mPoolId, mExerciseType);
		exerciseFilterDialog.setOnEventListener(filterParams -> showErrorQuestion(filterParams));
		exerciseFilterDialog.show(getSupportFragmentManager());
	}

	private void showErrorQuestion(HashMap<String, String> filterParams) {
		// The returned map replaces the old one completely, so a launch exercise-type filter is
		// kept only if the dialog includes it.
		mFilterParams = filterParams;
		offset = 0;
		getWrongBookDetail();
	}

	@Override
	protected void onClickExercise() {
		// The destination depends on CompatibleUtils.isSupportVersion(32); both receive the
		// current filters, and this screen closes afterwards either way.
		if (CompatibleUtils.isSupportVersion(32)) {
			ErrorBookIntroduceActivity.launch(mPoolId, mTargetId, mTargetTitle, mTargetType, null, mFilterParams, mMaxNum);
		} else {
			ErrorBookExercisesActivity.launch(getContext(), mPoolId, mFilterParams, mTargetType);
		}
		finish();
	}

	@Override
	public void showLoadingDialog() {
		showLoadingDialog("");
	}

	@Override
	public void dismissLoadingDialog() {
		// The inherited progress bar is hidden as well as the dialog.
		mProgressBar.setVisibility(View.GONE);
		dismissLoadingDialog("");
	}

	@Override
	public void showLoadingStatusView() {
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

	@Override
	public void playVideo(String videoId, String token, CallBackListener<Map<String, String>> listener) {
		// Fetching the playable resource is left to the presenter, which reports back through the
		// listener.
		mErrorBookDetailPresenter.getResource(videoId, token, listener);
	}

	@Override
	public void showDoc(ItemDetail itemDetail, String title) {
		Intent intent = new Intent();
		intent.setClass(this, ResourcePlayerActivity.class);
		intent.putExtra("resNo", itemDetail.getData().getResNo());
		intent.putExtra("token", itemDetail.getData().getToken());
		intent.putExtra("title", title);
		ActivityUtils.startActivity(intent);
	}
}
