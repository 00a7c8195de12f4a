/*
 * Runs a homework session. It reads the homework id, type, course project and task from the
 * intent, then loads either a new homework or a stored result, depending on isParse. Material
 * questions are flattened into one list, which is shown in an HWQuestionFragment. Answers edited
 * in the fragment arrive as ANSWER_CHANGED events and are written back into that list by index.
 * The answer card dialog either submits the list or jumps to a question. Subclasses switch modes
 * by overriding isParse and initIntentData.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.homework;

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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeworkActivity extends BaseActivity<HwActivityQuestionBinding, HomeworkContract.Presenter> implements HomeworkContract.View {
    public static final int CHANGE_ANSWER = 0x40;
    /**
     * Result code returned to the caller after a successful submission, just before the screen
     * closes.
     */
    public static final int RESULT_DO = 0xC0;


    protected CourseProject mCourse;
    protected CourseTaskBean mCourseTask;

    /**
     * Updated when a question is picked on the answer card.
     */
    protected int mCurrentQuestionIndex;

    protected int mHomeWorkId;
    /**
     * In normal mode this is taken from the loaded homework in setHomework. In parse mode it comes
     * from the intent. Submission sends it with the answers.
     */
    protected int mResultId;
    protected String mType;

    private BaseTaskFinishHelper mTaskFinishHelper;
    private ImageView ivCard;
    protected FrameLayout mLoading;
    /**
     * The fragment and the card dialog both get this list, and answer events address it by
     * position. Positions must therefore follow the flattened order built in coverQuestionList.
     */
    protected List<HWQuestionBean> mHomeWorkQuestionList = new ArrayList<>();

    @Override
    protected void initIntentData(Intent intent) {
        // A null intent shows a toast and then throws, which aborts creation of the screen.
        if (intent == null) {
            ToastUtils.showLong(getString(R.string.hw_get_homework_error));
            throw new RuntimeException(getString(R.string.hw_get_homework_error));
        }
        mHomeWorkId = intent.getIntExtra("mediaId", 0);
        mType = intent.getStringExtra("type");
        mCourse = (CourseProject) intent.getSerializableExtra("course_project");
        mCourseTask = (CourseTaskBean) intent.getSerializableExtra("course_task");
    }

    @Override
    protected HomeworkContract.Presenter createPresenter() {
        return new HomeworkPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initTaskFinishHelper() {
        // Without both the course and the task, no finish helper is created.
        if (mCourse == null || mCourseTask == null) {
            return;
        }

        mTaskFinishHelper = new TaskFinishHelper.Builder()
                .setCourseId(mCourse.id)
                .setCourseTask(mCourseTask)
                .setEnableFinish(mCourse.enableFinish)
                .setType("homework")
                .setActionListener(new SimpleTaskFinishActionListener())
                .build()
                .get();

        // Invoked unconditionally here, unlike the version-gated call on the exercise summary
        // screen.
        mTaskFinishHelper.onInvoke(this);

    }

    @Override
    protected void initView() {
        ivCard = findViewById(R.id.iv_card);
        mLoading = findViewById(R.id.load_layout);
        initToolBar(getString(R.string.hw_homework));
        ivCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHomeWorkCard();
            }
        });
        initTaskFinishHelper();
    }

    @Override
    protected void loadData() {
        // Parse mode fetches the stored result by mResultId. Normal mode needs the course task,
        // since its id is sent with the request.
        if (isParse()) {
            mPresenter.getHomeworkResult(mHomeWorkId, mResultId);
        } else {
            mPresenter.getHomework(mHomeWorkId, mCourseTask.id);
        }
    }


    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // Also hides the in-layout loading view, which the base dismissal does not touch.
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public void setHomework(HWBean data) {
        // The result id is stored so that a later submission from the card refers to this attempt.
        mResultId = data.getResultId();
        coverQuestionList(data);
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.hw_homework_question));
        loadFragment(bundle);
    }

    @Override
    public void setHomeworkError() {
        ToastUtils.showShort(getString(R.string.hw_get_homework_error));
        finish();
    }

    @Override
    public void postResultSuccess(String resultId) {
        setResult(RESULT_DO);
        finish();
    }

    @Override
    public void postResultError() {
        ToastUtils.showShort(getString(R.string.hw_post_result_error));
    }

    /**
     * Clears first, so reloading does not duplicate entries. For example, items [Q1, material M
     * with children A and B] become [Q1, A, B], with A and B pointing to M as their parent. M
     * itself is not listed.
     */
    protected void coverQuestionList(HWBean data) {
        mHomeWorkQuestionList.clear();
        for (HWQuestionBean question : data.getItems()) {
            QuestionType type = QuestionType.value(question.getType());
            if (QuestionType.material == type) {
                for (HWQuestionBean infoQuestion : question.getItems()) {
                    infoQuestion.setParent(question);
                    mHomeWorkQuestionList.add(infoQuestion);
                }
            } else {
                mHomeWorkQuestionList.add(question);
            }
        }
    }


    protected void loadFragment(Bundle bundle) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new HWQuestionFragment();
        bundle.putString("type", mType);
        // The cast holds because the list is an ArrayList, which is Serializable.
        bundle.putSerializable("questionList", (Serializable) mHomeWorkQuestionList);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fl_content, fragment);
        transaction.commit();
    }


    protected void showHomeWorkCard() {
        HWCardDialog testPaperCardDialog = new HWCardDialog();
        testPaperCardDialog.setTitle(getString(R.string.hw_answer_card));
        // In parse mode the card shows the results, and its onSubmit would post the same list
        // again.
        testPaperCardDialog.isParse(isParse());
        testPaperCardDialog.setQuestionList(mHomeWorkQuestionList);
        testPaperCardDialog.setOnClickSubmitListener(new HWCardDialog.OnClickSubmitListener() {
            @Override
            public void onSubmit() {
                mPresenter.postHomeworkResult(mHomeWorkId, mResultId, mHomeWorkQuestionList);
            }

            @Override
            public void onClickPosition(int position) {
                mCurrentQuestionIndex = position;
                // The question fragment listens for JUMP_TO_QUESTION and moves to this position.
                EventBus.getDefault().post(new MessageEvent<>(position, HWQuestionFragment.JUMP_TO_QUESTION));
            }
        });
        testPaperCardDialog.show(getSupportFragmentManager(), "cardDialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAnswerMessage(MessageEvent<Bundle> event) {
        // Base handling runs first for every event. Only ANSWER_CHANGED events update the list,
        // replacing the whole answer of the question at the bundle's index, which defaults to 0.
        super.onReceiveMessage(event);
        if (event.getType() == BaseHomeworkQuestionWidget.ANSWER_CHANGED) {
            Bundle bundle = event.getMessageBody();
            int index = bundle.getInt("index", 0);
            ArrayList<String> data = bundle.getStringArrayList("data");
            mHomeWorkQuestionList.get(index).setAnswer(data);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results go to the first attached fragment before the base handling runs.
        if (getSupportFragmentManager().getFragments().size() > 0) {
            getSupportFragmentManager().getFragments().get(0).onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Normal mode returns false; HomeworkParseActivity returns true to switch loading and the card
     * into review.
     */
    protected boolean isParse() {
        return false;
    }
}
