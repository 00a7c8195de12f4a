/*
 * Shows a right-anchored full-screen panel that lists either test papers or a chapter tree for one
 * pool, and reports the row the user picks. The constructor fixes the pool id and type. initView
 * sizes the panel and picks an adapter by type: testpaper gets a flat list, any other value gets a
 * tree. loadData fetches the filter for that pool and type, fills whichever adapter was built and
 * switches the loading, empty, error and success views. A pick dismisses the dialog and hands the
 * listener a map built by getFilterParam.
 */
package com.weldemex.zhixiang.core.ui.study.errorbook.detail.dialog;

import android.graphics.drawable.ColorDrawable;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.zhixiang.commonlib.utils.CollectionUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.errorbook.ExerciseClassify;
import com.weldemex.zhixiang.core.bean.study.errorbook.ExerciseFilter;
import com.weldemex.zhixiang.core.databinding.DialogExerciseChapterFiflterBinding;
import com.weldemex.zhixiang.core.module.study.errorbook.service.ErrorBookServiceImpl;
import com.weldemex.zhixiang.core.module.study.errorbook.service.IErrorBookService;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;
import com.weldemex.zhixiang.core.ui.study.errorbook.detail.dialog.adapter.ExerciseChapterFilterAdapter;
import com.weldemex.zhixiang.core.ui.study.errorbook.detail.dialog.adapter.ExerciseTestpaperFilterAdapter;
import com.weldemex.zhixiang.core.ui.widget.treelist.Node;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExerciseFilterDialog extends BaseDialogFragment<DialogExerciseChapterFiflterBinding, IBasePresenter> {

    /**
     * Built only for the testpaper type; it stays null on the chapter path, where
     * mExerciseChapterFilterAdapter is used instead.
     */
    private BaseQuickAdapter mAdapter;

    /**
     * Passed to the chapter adapter at construction; rows arrive later through addDataAll in
     * handleData.
     */
    private List<Node> mDatas = new ArrayList<>();

    private ExerciseChapterFilterAdapter mExerciseChapterFilterAdapter;

    private IErrorBookService mErrorBookService = new ErrorBookServiceImpl();

    private int mPoolId;
    /**
     * Must be non-null: loadData and getFilterParam both call name() on it.
     */
    private ExerciseClassify.Type mExerciseMediaType;
    private GestureDetector myGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    });
    /**
     * Optional; every pick checks it for null before calling it, so a pick with no listener just
     * closes the dialog.
     */
    public OnEventListener mOnEventListener;

    public ExerciseFilterDialog(int poolId, ExerciseClassify.Type exerciseMediaType) {
        mPoolId = poolId;
        mExerciseMediaType = exerciseMediaType;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).fullScreen(true).init();
    }

    @Override
    protected void setDialogStyle() {
        // The window is stretched to match_parent both ways, so the panel's visible width is set
        // in initView and taps around it land on the binding root.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setWindowAnimations(R.style.RightSheetDialogAnimation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.RIGHT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Outside taps are not handled by the dialog itself; the root click listener in initView
        // dismisses instead, while back still cancels.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(true);

    }

    @Override
    protected void initView(View view) {
        ViewGroup.LayoutParams contentLayoutParams = getBinding().llContent.getLayoutParams();
        // The panel takes nine tenths of the screen width, using integer division: on a 1080 px
        // screen, 1080 - 1080 / 10 = 1080 - 108 = 972 px.
        contentLayoutParams.width = ScreenUtils.getScreenWidth() - ScreenUtils.getScreenWidth() / 10;
        getBinding().llContent.setLayoutParams(contentLayoutParams);
        initRecyclerView();
        initStatusLayoutManager(getBinding().recyclerView);

        // The empty listener makes the panel consume its own clicks, so taps inside it do not fall
        // through to the root listener below and close the dialog.
        getBinding().llContent.setOnClickListener(v -> {

        });
        getBinding().getRoot().setOnClickListener(v -> {
            dismiss();
        });
    }

    private void initRecyclerView() {
        getBinding().recyclerView.setFocusable(true);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mExerciseMediaType == ExerciseClassify.Type.testpaper) {
            buildTestpaperAdapter();
        } else {
            buildChapterAdapter();
        }
    }


    private void buildTestpaperAdapter() {
        mAdapter = new ExerciseTestpaperFilterAdapter();
        getBinding().recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Stays 0 only if mAdapter were some other adapter type; here it is always the
            // testpaper adapter, so the clicked item's assessment id is used.
            int testpaperId = 0;
            if (mAdapter instanceof ExerciseTestpaperFilterAdapter) {
                testpaperId = ((ExerciseTestpaperFilterAdapter) mAdapter).getItem(position).getAssessmentId();
            }

            // The dialog closes before the listener runs, so the listener gets the map after
            // dismissal has been requested.
            dismiss();
            if (mOnEventListener != null) {
                mOnEventListener.onShowErrorQuestionClick(getFilterParam("" + testpaperId));
            }
        });

    }

    private void buildChapterAdapter() {
        mExerciseChapterFilterAdapter = new ExerciseChapterFilterAdapter(getBinding().recyclerView, getContext(), mDatas, 0);
        getBinding().recyclerView.setAdapter(mExerciseChapterFilterAdapter);
        mExerciseChapterFilterAdapter.setOnItemChildClickListener((node, i) -> {
            dismiss();
            if (mOnEventListener != null) {
                mOnEventListener.onShowErrorQuestionClick(getFilterParam(node.getId() + ""));
            }
        });
    }

    /**
     * Puts the id under testpaperId or chapterId depending on the type, plus the type's enum name.
     * For a chapter pick with id 12 the map is chapterId=12 and exerciseMediaType set to that
     * type's name.
     */
    public HashMap<String, String> getFilterParam(String id) {
        HashMap<String, String> param = new HashMap<>();
        if (mExerciseMediaType == ExerciseClassify.Type.testpaper) {
            param.put("testpaperId", "" + id);
        } else {
            param.put("chapterId", "" + id);
        }
        param.put("exerciseMediaType", mExerciseMediaType.name());
        return param;
    }


    @Override
    protected void loadData() {
        // Depends on initView having built the adapter for this type, since onSuccess writes
        // straight into mAdapter or mExerciseChapterFilterAdapter.
        mErrorBookService.getExerciseFilter(mPoolId, mExerciseMediaType.name())
                .subscribe(new SimpleSubscriber<ExerciseFilter>(mSubscriptions, true) {
                    @Override
                    public void onSuccess(ExerciseFilter exerciseFilter) {
                        if (mExerciseMediaType == ExerciseClassify.Type.testpaper) {
                            if (CollectionUtils.isEmpty(exerciseFilter.getTestpaper())) {
                                // On an empty list the method returns here, so the success view is
                                // never shown over the empty view.
                                showEmptyStatusView();
                                return;
                            }
                            mAdapter.setNewData(exerciseFilter.getTestpaper());
                        } else {
                            if (CollectionUtils.isEmpty(exerciseFilter.getChapter())) {
                                showEmptyStatusView();
                                return;
                            }
                            handleData(exerciseFilter.getChapter());
                        }
                        showSuccessStatusView();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingStatusView();
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        super.onError(e);
                        showErrorStatusView();
                    }
                });
    }

    /**
     * Flattens the chapter tree and adds the nodes to the tree adapter with 0 as the second
     * argument.
     */
    private void handleData(List<ExerciseFilter.ChapterItem> chapter) {
        List<Node> dataList = new ArrayList<>();
        dataList.addAll(findChildrenData(chapter));
        mExerciseChapterFilterAdapter.addDataAll(dataList, 0);
    }

    /**
     * Walks the tree depth-first in pre-order: each chapter is followed at once by all its
     * descendants. For chapter A with children A1 and A2, then chapter B, the result is A, A1, A2,
     * B.
     */
    private List<Node> findChildrenData(List<ExerciseFilter.ChapterItem> chapter) {
        List<Node> results = new ArrayList<>();
        for (ExerciseFilter.ChapterItem chapterItem : chapter) {
            results.add(chapterItem.covertNode());
            if (CollectionUtils.isEmpty(chapterItem.getChildren())) {
                continue;
            } else {
                results.addAll(findChildrenData(chapterItem.getChildren()));
            }
        }
        return results;
    }

    public interface OnEventListener {
        void onShowErrorQuestionClick(HashMap<String, String> param);
    }

    /**
     * Returns the dialog itself so the call can be chained after the constructor.
     */
    public ExerciseFilterDialog setOnEventListener(OnEventListener onEventListener) {
        mOnEventListener = onEventListener;
        return this;
    }
}
