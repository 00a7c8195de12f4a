/*
 * Runs one exercise attempt. Through the presenter it loads the question set and flattens material
 * questions into a single list of their sub-questions. It hands that list to HWQuestionFragment
 * and lets the user jump to a question or submit through an answer-card dialog. Answer changes
 * come back over the event bus and are written into the same list that is later submitted. After a
 * successful submit it may mark the course task finished, then opens ExerciseParseActivity with
 * the new result id and closes itself.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWQuestionBean;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionType;
import com.weldemex.zhixiang.core.databinding.HwActivityQuestionBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.common.helper.BaseTaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.SimpleTaskFinishActionListener;
import com.weldemex.zhixiang.core.ui.study.common.helper.TaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.tasks.homework.common.HWQuestionFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.homework.common.widget.BaseHomeworkQuestionWidget;
import com.weldemex.zhixiang.core.ui.study.tasks.homework.common.widget.dialog.HWCardDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExerciseActivity extends BaseActivity<HwActivityQuestionBinding, ExerciseContract.Presenter> implements ExerciseContract.View {
    private FrameLayout mLoading;
    private ImageView ivCard;
    protected String mType;
    /**
     * Read from the "mediaId" extra; stays 0 when the extra is missing.
     */
    protected int mExerciseId;
    protected CourseProject mCourse;
    protected CourseTaskBean mCourseTask;
    /**
     * Updated whenever the user taps a position on the answer card.
     */
    protected int mCurrentQuestionIndex;
    /**
     * Flattened list: indices used by the card dialog, the fragment and ANSWER_CHANGED events all
     * refer to positions in this list.
     */
    protected List<HWQuestionBean> mExerciseQuestionList;
    protected String mExerciseResultId;
    /**
     * Attempt id taken from the loaded HWBean and sent back when answers are posted.
     */
    private int mResultId;

    /**
     * Returning true switches loadData to fetching a stored result and puts the answer card into
     * parse mode; here it is always false.
     */
    protected boolean isParse() {
        return false;
    }

    @Override
    protected void initIntentData(Intent intent) {
        // A null intent is treated as fatal: the toast is shown, then the exception stops the
        // activity from starting without data.
        if (intent == null) {
            ToastUtils.showLong(getString(R.string.hw_get_exercise_error));
            throw new RuntimeException(getString(R.string.hw_get_exercise_error));
        }
        mType = intent.getStringExtra("type");
        mExerciseId = intent.getIntExtra("mediaId", 0);
        mCourse = (CourseProject) intent.getSerializableExtra("course_project");
        mCourseTask = (CourseTaskBean) intent.getSerializableExtra("course_task");
    }

    @Override
    protected ExerciseContract.Presenter createPresenter() {
        return new ExercisePresenter(this);
    }

    @Override
    protected void initView() {
        mLoading = findViewById(R.id.load_layout);
        ivCard = (ImageView) findViewById(R.id.iv_card);
        initToolBar(getString(R.string.hw_exercise));
        ivCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHomeWorkCard();
            }
        });
    }

    @Override
    protected void loadData() {
        if (isParse()) {
            // The parse path converts the string result id to an int, so a non-numeric value
            // throws NumberFormatException.
            mPresenter.getExerciseResult(mExerciseId, Integer.parseInt(mExerciseResultId));
        } else {
            // Needs the "course_task" extra, because its id is read here.
            mPresenter.getExercise(mExerciseId, mCourseTask.id);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // Besides the base dialog, also hides the inline loading layout that covers the content
        // until data arrives.
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public void setExercise(HWBean hwBean) {
        // Stored before the fragment is built so that a later submit refers to this attempt.
        mResultId = hwBean.getResultId();
        coverQuestionList(hwBean);
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.hw_exercise_question));
        loadFragment(bundle);
    }

    @Override
    public void postResultSuccess(String resultId) {
        // The finish helper runs only when both course and task were passed in and the task is not
        // already finished.
        if (mCourse != null && mCourseTask != null && !mCourseTask.isFinished()) {
            BaseTaskFinishHelper taskFinishHelper = new TaskFinishHelper.Builder()
                    .setCourseId(mCourse.id)
                    .setCourseTask(mCourseTask)
                    .setType("exercise")
                    .setEnableFinish(mCourse.enableFinish)
                    .setActionListener(new SimpleTaskFinishActionListener() {
                        @Override
                        public void onShowFinishDialog(TaskEvent taskEvent) {
                            // Sticky, so a subscriber that registers later still receives the
                            // event of type 4 carrying this task; the local task then takes the
                            // finish result.
                            EventBus.getDefault().postSticky(new MessageEvent(mCourseTask, 4));
                            mCourseTask.result = taskEvent.getResult();
                        }
                    })
                    .build().get();
            taskFinishHelper.finish();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("mediaId", mExerciseId);
        bundle.putSerializable("course_project", mCourse);
        bundle.putSerializable("course_task", mCourseTask);
        // The key is spelled "exericseResultId"; the receiving activity must read exactly this
        // key.
        bundle.putString("exericseResultId", resultId);
        Intent intent = new Intent(ExerciseActivity.this, ExerciseParseActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // Closing here keeps back navigation from returning to the already submitted exercise.
        finish();
    }

    @Override
    public void postResultError() {
        ToastUtils.showShort(getString(R.string.hw_post_result_error));
    }

    /**
     * Flattens the top-level items. Example: [single, material with 3 subs, essay] becomes 5
     * entries: single, sub1, sub2, sub3, essay. The material item itself is not added, and each
     * sub keeps a link to it through setParent.
     */
    private void coverQuestionList(HWBean hwBean) {
        mExerciseQuestionList = new ArrayList<>();
        for (HWQuestionBean hwQuestionBean : hwBean.getItems()) {
            QuestionType questionType = QuestionType.value(hwQuestionBean.getType());
            if (QuestionType.material == questionType) {
                for (HWQuestionBean subQuestion : hwQuestionBean.getItems()) {
                    subQuestion.setParent(hwQuestionBean);
                    mExerciseQuestionList.add(subQuestion);
                }
            } else {
                mExerciseQuestionList.add(hwQuestionBean);
            }
        }
    }

    /**
     * replace rather than add, so a repeated setExercise swaps out the old question fragment
     * instead of stacking a new one.
     */
    private void loadFragment(Bundle bundle) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        final Fragment fragment = new HWQuestionFragment();
        bundle.putString("type", mType);
        bundle.putSerializable("questionList", (Serializable) mExerciseQuestionList);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fl_content, fragment);
        transaction.commit();
    }

    /**
     * A new dialog is built on every tap and given the current question list, so the card reflects
     * answers recorded so far.
     */
    protected void showHomeWorkCard() {
        HWCardDialog hwCardDialog = new HWCardDialog();
        hwCardDialog.setTitle(getString(R.string.hw_answer_card));
        hwCardDialog.isParse(isParse());
        hwCardDialog.setQuestionList(mExerciseQuestionList);
        hwCardDialog.setOnClickSubmitListener(new HWCardDialog.OnClickSubmitListener() {
            @Override
            public void onSubmit() {
                mPresenter.postExerciseResult(mExerciseId, mResultId, mExerciseQuestionList);
            }

            @Override
            public void onClickPosition(int position) {
                mCurrentQuestionIndex = position;
                // The fragment listens for JUMP_TO_QUESTION and receives the flattened index.
                EventBus.getDefault().post(new MessageEvent<>(position, HWQuestionFragment.JUMP_TO_QUESTION));
            }
        });
        hwCardDialog.show(getSupportFragmentManager(), "cardDialog");
    }

    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        super.onReceiveMessage(messageEvent);
        // 答题卡更新题目答案
        if (messageEvent.getType() == BaseHomeworkQuestionWidget.ANSWER_CHANGED) {
            Bundle bundle = (Bundle) messageEvent.getMessageBody();
            // A missing index defaults to 0, so the answer would be written to the first question.
            int questionIndex = bundle.getInt("index", 0);
            ArrayList<String> data = bundle.getStringArrayList("data");
            mExerciseQuestionList.get(questionIndex).setAnswer(data);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the first attached fragment, normally the question fragment,
        // before the default handling.
        if (getSupportFragmentManager().getFragments().size() > 0) {
            getSupportFragmentManager().getFragments().get(0).onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
