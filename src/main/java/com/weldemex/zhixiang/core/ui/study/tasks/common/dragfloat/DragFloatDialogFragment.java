/*
 * Shows one course task as a bottom sheet with its title, finish condition, description and a
 * finish-status control. The task travels in the arguments Bundle from newInstance, is read back
 * in initArgumentsData, and initData fills the views from it when loadData runs. Tapping the
 * status control asks an optional OnDragFloatListener whether the finish action succeeded and
 * closes the dialog shortly after; the close control dismisses at once.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.common.dragfloat;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.databinding.DialogDragFloatBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;
import com.weldemex.zhixiang.core.util.AppUtil;

public class DragFloatDialogFragment extends BaseDialogFragment<DialogDragFloatBinding, IBasePresenter> {

    private CourseTaskBean mCourseTask;
    private OnDragFloatListener mOnDragFloatListener;
    private boolean isAutoShow;

    public interface OnDragFloatListener {
        /**
         * Returns whether the finish click should go on to close the dialog; false keeps it open.
         */
        boolean onClickFinishTask();
    }

    public static DragFloatDialogFragment newInstance(CourseTaskBean courseTaskBean) {
        DragFloatDialogFragment fragment = new DragFloatDialogFragment();
        Bundle bundle = new Bundle();
        // Stored as a Serializable under the "task" key, which initArgumentsData reads back.
        bundle.putSerializable("task", courseTaskBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArgumentsData() {
        // Without arguments mCourseTask stays null and initData leaves every view as laid out.
        if (getArguments() != null) {
            mCourseTask = (CourseTaskBean) getArguments().getSerializable("task");
        }
    }

    @Override
    protected void initView(View view) {
        getBinding().flClose.setOnClickListener(view1 -> onFlCloseClicked());
        getBinding().flStatus.setOnClickListener(view1 -> onTvSignFinishClicked());
    }

    @Override
    protected void loadData() {
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        if (mCourseTask != null) {
            // The status control is set only when the task has a result; otherwise it keeps its
            // layout default.
            if (mCourseTask.result != null) {
                changeTaskStatus(this.mCourseTask.isFinished());
            }
            if (mCourseTask.activity != null && mCourseTask.activity.finishCondition != null) {
                getBinding().tvFinishCondition.setText(mCourseTask.activity.finishCondition.getText());
            }
            if (mCourseTask.activity != null) {
                getBinding().tvTaskName.setText(mCourseTask.activity.title);
                // An empty or null description hides both the description and its heading;
                // otherwise the HTML is flattened to plain text, passed through
                // AppUtil.removeHtmlSpace and made scrollable.
                if (TextUtils.isEmpty(mCourseTask.activity.content)) {
                    getBinding().tvTaskDesTitle.setVisibility(View.GONE);
                    getBinding().tvTaskDes.setVisibility(View.GONE);
                } else {
                    getBinding().tvTaskDesTitle.setVisibility(View.VISIBLE);
                    getBinding().tvTaskDes.setVisibility(View.VISIBLE);
                    getBinding().tvTaskDes.setMovementMethod(ScrollingMovementMethod.getInstance());
                    getBinding().tvTaskDes.setText(AppUtil.removeHtmlSpace(Html.fromHtml(mCourseTask.activity.content).toString()));
                }
            }
        }
    }

    @Override
    protected void setDialogStyle() {
        // Anchors the window to the screen bottom at full width with a transparent background, so
        // only the layout's own drawing shows, and gives it the bottom-sheet animation.
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Records isAutoShow, then shows the dialog under a tag equal to the class's simple name.
     */
    public void show(FragmentManager manager, boolean isAutoShow) {
        this.isAutoShow = isAutoShow;
        super.show(manager, getClass().getSimpleName());
    }


    public void onFlCloseClicked() {
        dismiss();
    }

    public void onTvSignFinishClicked() {
        // Requires mCourseTask to be set. A task already finished only shows a toast, and the
        // dialog stays open.
        if (mCourseTask.isFinished()) {
            ToastUtils.showShort(getResources().getString(R.string.label_learning_task_completed));
            return;
        }
        // No listener counts as success; when the listener returns false the method returns and
        // the dialog is not closed.
        Boolean flag = mOnDragFloatListener != null ? mOnDragFloatListener.onClickFinishTask() : true;
        if (!flag) {
            return;
        }
        // Dismissal waits 600 ms and allows state loss, so it does not fail if the host has saved
        // its state in the meantime.
        postDelayed(() -> {
            dismissAllowingStateLoss();
        }, 600);
    }

    public void changeTaskStatus(boolean isFinish) {
        // Returns without change when the binding holds no status view.
        if (getBinding().flStatus == null) {
            return;
        }
        if (isFinish) {
            getBinding().flStatus.taskFinish();
        } else {
            getBinding().flStatus.resetStatus();
        }

    }

    public DragFloatDialogFragment setOnDragFloatListener(OnDragFloatListener onDragFloatListener) {
        this.mOnDragFloatListener = onDragFloatListener;
        return this;
    }
}
