/*
 * Runs one test-paper session, timed or untimed. It reads the course, task, paper id and tab lists
 * from the launching intent, fetches the paper, and gives each answerable question an empty answer
 * list before the fragments are built. Question widgets send answer changes over EventBus; they
 * land in the answer map shared with the base activity, and the answer card and submission read
 * that map. A java.util.Timer counts the limit down once a second on its own thread and reports
 * through a Handler, which updates the clock and submits automatically at zero. postTestpaper
 * picks a confirmation dialog from how the user is leaving, how many questions are blank and how
 * much time is left. postTestpaperData then flattens the answers into form fields and posts them.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.testpaper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.PaperResult;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionItem;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionType;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperFull;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperResult;
import com.weldemex.zhixiang.core.module.study.tasks.testpaper.service.ITestpaperService;
import com.weldemex.zhixiang.core.module.study.tasks.testpaper.service.TestpaperServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.study.tasks.testpaper.widget.BaseQuestionWidget;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.ui.widget.dialog.LoadDialog;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestpaperActivity extends TestpaperBaseActivity {

    /**
     * Intent extra keys. launch writes each one and initData reads it back with the same constant.
     */
    private final static String MEDIA_ID = "media_id";
    private final static String COURSE = "course";
    private final static String COURSE_TASK = "course_task";
    private final static String TESTPAPER_TYPE = "testpaper_type";
    public final static int CHANGE_ANSWER = 0x01;
    public final static int PHOTO_CAMEAR = 0x02;
    public final static int REDO = 0x03;
    public final static int DO = 0x04;
    public final static int SHOW_TEST = 0x05;
    /**
     * Values for postTestpaper's postType. NORMAL comes from the submit button and the time-up
     * path; CLOSE comes from the back key.
     */
    public final static String NORMAL_POST_TESTPAPER = "normal_post_testpaper";
    public final static String CLOSE_POST_TESTPAPER = "close_post_testpaper";
    /**
     * Handler message codes. UPDATE_TIME carries the remaining milliseconds in msg.obj;
     * SHOW_SUBMIT_DLG means the countdown reached zero.
     */
    private static final int UPDATE_TIME = 1;
    private static final int SHOW_SUBMIT_DLG = 2;
    /**
     * Created in startLimitTimer; cancelled and cleared in stopLimitTimer.
     */
    private Timer mTimer;
    private ITestpaperService mTestpaperService = new TestpaperServiceImpl();
    private int mTestId;
    /**
     * Sent to the service as the mode when the paper is fetched; initData overwrites it from the
     * intent.
     */
    private String mDoType = "do";
    private CourseProject mCourseProject;
    private CourseTaskBean mTask;
    /**
     * Set when the instance is constructed, so the used time sent on submit also counts the time
     * spent loading the paper.
     */
    private long mStartTime = System.currentTimeMillis();
    /**
     * Gates the timer task. Once it is cleared, further ticks do nothing even if the Timer is
     * still alive.
     */
    private boolean isLimitedTimerRunning;
    /**
     * Remaining milliseconds. The timer thread decrements it and the submit dialogs read it; for a
     * limited paper, exactly 0 means time is up.
     */
    private long mLimitedTime;
    /**
     * The live instance, returned by getInstance. It is set in onCreate and cleared at the end of
     * onDestroy.
     */
    private static TestpaperActivity testpaperActivity;
    TextView tvAnswerCard;

    /**
     * Created with the no-argument constructor during activity construction, so it is bound to the
     * main thread's Looper. The timer thread's messages therefore touch views on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_TIME:
                    // msg.obj is the boxed long set by the timer task; toString followed by
                    // parseLong recovers the milliseconds for formatting.
                    tvLimitTime.setText(TimeUtils.getLeftTime(Long.parseLong(msg.obj.toString())));
                    break;
                case SHOW_SUBMIT_DLG:
                    tvLimitTime.setText(TimeUtils.getLeftTime(0));
                    // Shows zero, then submits as a normal post. With a limit set and mLimitedTime
                    // at 0, postTestpaper takes its immediate-submit branch.
                    postTestpaper(NORMAL_POST_TESTPAPER);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Packs everything initData reads. The project and task go in as Serializable extras to match
     * getSerializableExtra on the reading side.
     */
    public static void launch(Context mContext, CourseProject project, CourseTaskBean task, int mediaId,
                              String testpaperType, String[] titles, String[] lists) {
        Intent intent = new Intent(mContext, TestpaperActivity.class);
        intent.putExtra(COURSE, project);
        intent.putExtra(COURSE_TASK, task);
        intent.putExtra(MEDIA_ID, mediaId);
        intent.putExtra(TESTPAPER_TYPE, testpaperType);
        intent.putExtra("titles", titles);//标题列表
        intent.putExtra("lists", lists);//碎片列表
        mContext.startActivity(intent);
    }

    public static TestpaperActivity getInstance() {
        return testpaperActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so getInstance already returns this activity during
        // whatever the base onCreate runs.
        testpaperActivity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared first so a tick already running posts nothing. Then the Timer is
        // cancelled and queued Handler messages are dropped, so no clock update or auto-submit
        // reaches a destroyed activity.
        isLimitedTimerRunning = false;
        stopLimitTimer();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        testpaperActivity = null;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Defaults to 0 when absent. It is the test id used to fetch the paper and to build the
        // answer card.
        mTestId = intent.getIntExtra(MEDIA_ID, 0);
        mCourseProject = (CourseProject) intent.getSerializableExtra(COURSE);
        mTask = (CourseTaskBean) intent.getSerializableExtra(COURSE_TASK);
        mDoType = intent.getStringExtra(TESTPAPER_TYPE);
        mQuestionTabTitles = intent.getStringArrayExtra("titles");
        mFragmentNameList = intent.getStringArrayExtra("lists");
        mCurrentFragmentName = intent.getStringExtra("fragment");
        // Puts an empty Bundle into the launching intent, so later readers of this extra from
        // getIntent get an empty bundle.
        intent.putExtra("fragment_data", new Bundle());
        // Asynchronous: the rest of initData runs before the paper arrives.
        loadTestpaper();
        setTitle(mTask.title);
        tvPostTestpaper.setOnClickListener(v -> this.postTestpaper(NORMAL_POST_TESTPAPER));
        // The limit is in minutes; 0 means no limit, and the clock panel is hidden.
        if (mTask.activity.testpaperInfo.getLimitTime() != 0) {
            llTestpaperClockPanel.setVisibility(View.VISIBLE);
            // Resume case: with doTimes 1 and a recorded start time in seconds, the remaining time
            // is the limit's end minus now. Example: a 30-minute limit started 10 minutes ago
            // gives 1,800,000 plus startTime*1000 minus now, about 1,200,000 ms. If the end has
            // already passed the value is negative, and the first tick treats it as time up.
            if (mTask.activity.testpaperInfo.getDoTimes() == 1 && mTask.activity.testpaperInfo.getStartTime() != 0) {
                mLimitedTime = (mTask.activity.testpaperInfo.getLimitTime() * 60 * 1000) +
                        (mTask.activity.testpaperInfo.getStartTime() * 1000) - System.currentTimeMillis();
            } else {
                // Full limit. Example: 45 minutes gives 2,700,000 ms.
                mLimitedTime = mTask.activity.testpaperInfo.getLimitTime() * 60 * 1000;
            }
            startLimitTimer();
        } else {
            llTestpaperClockPanel.setVisibility(View.GONE);
        }
        if (mTask != null) {
            UserHelper.upStudyHistory(mTask.id);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key does not finish the activity directly. It goes through the close-flow
        // dialogs, which can submit the paper.
        postTestpaper(CLOSE_POST_TESTPAPER);
    }


    /**
     * Only ids seeded by loadTestpaper are updated, so the map's keys stay exactly the paper's
     * questions. The new choices list replaces the old one whole.
     */
    private void changeAnswer(int qId, List<String> choices) {
        if (mTestpaperAnswers.containsKey(qId)) {
            mTestpaperAnswers.put(qId, choices);
        }
    }

    /**
     * Reuses the fragment tagged "dialog" if one exists, otherwise creates it from the task and
     * test id. The isVisible check keeps a visible card from being shown a second time.
     */
    private void showTestpaperCard() {
        TestpaperCardFragment fragment =
                ((TestpaperCardFragment) getSupportFragmentManager().findFragmentByTag("dialog"));
        if (fragment == null) {
            fragment = TestpaperCardFragment.newInstance(mTask, mTestId);
        }
        if (!fragment.isVisible()) {
            fragment.show(getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Shows a blocking loader and fetches the paper for this test id in the current do mode,
     * scoped to "task" and the task id.
     */
    private void loadTestpaper() {
        LoadDialog loadDialog = LoadDialog.create(mContext);
        loadDialog.show();
        mTestpaperService.getTestpaper(mTestId,
                mDoType, "task", mTask.id, ApiTokenUtils.getToken()).subscribe(
                new BaseSubscriber<TestpaperFull>(mSubscriptions) {
                    @Override
                    public void onCompleted() {
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onNext(TestpaperFull full) {
                        // Stores the questions, description and paper result in fields shared with
                        // the base activity.
                        mQuestions = full.items;
                        mTestpaper = full.testpaperDescription;
                        mPaperResult = full.testpaperResult;
                        // Seeds an empty answer list per answerable question. Material questions
                        // contribute their sub-question ids rather than their own id; every other
                        // type contributes its item ids. getLeftNotQuestionSum and
                        // switchFirstNoAnswerQuestion count an empty list as unanswered.
                        for (Map.Entry<QuestionType, List<QuestionItem>> entry : mQuestions.entrySet()) {
                            QuestionType key = entry.getKey();
                            if (QuestionType.material == key) {
                                List<QuestionItem> value = entry.getValue();
                                for (QuestionItem material : value) {
                                    List<QuestionItem> subs = material.subs;
                                    for (QuestionItem sub : subs) {
                                        mTestpaperAnswers.put(sub.id, new ArrayList<>());
                                    }
                                }
                            } else {
                                List<QuestionItem> value = entry.getValue();
                                for (QuestionItem material : value) {
                                    mTestpaperAnswers.put(material.id, new ArrayList<>());
                                }
                            }
                        }
                        // Runs only after the answer map is seeded, so the fragments find an entry
                        // for every question.
                        initFragmentPaper();
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        // On failure the loader closes and the message is toasted. mPaperResult
                        // stays unset, which postTestpaperData checks before posting.
                        loadDialog.dismiss();
                        ToastUtils.showShort(e.message);
                    }
                }
        );

    }

    /**
     * Fires immediately and then every 1000 ms on the Timer's own thread; each run takes one
     * second off.
     */
    private void startLimitTimer() {
        isLimitedTimerRunning = true;
        mTimer = new Timer();
        TimerTask task = getTask();
        mTimer.scheduleAtFixedRate(task, 0, 1000);
    }

    private void stopLimitTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * One tick. If the time left is already zero or less, it stops, cancels itself and asks the
     * Handler to submit. Otherwise it subtracts a second, clamps at 0 and posts the value.
     * Example: 2,500 ms becomes 1,500, then 500, then -500 clamped to 0 and shown as zero. The
     * next tick sees 0 and posts SHOW_SUBMIT_DLG.
     */
    private TimerTask getTask() {
        return new TimerTask() {
            @Override
            public void run() {
                if (isLimitedTimerRunning) {
                    if (mLimitedTime <= 0) {
                        isLimitedTimerRunning = false;
                        // Forced to exactly 0 because postTestpaper tests mLimitedTime == 0 to
                        // pick the immediate-submit branch. A negative resumed value would
                        // otherwise not match it.
                        mLimitedTime = 0;
                        cancel();
                        Message msg = mHandler.obtainMessage(SHOW_SUBMIT_DLG);
                        msg.sendToTarget();
                        return;
                    }
                    mLimitedTime -= 1000;
                    Message msg = mHandler.obtainMessage(UPDATE_TIME);
                    if (mLimitedTime < 0) {
                        mLimitedTime = 0;
                    }
                    msg.obj = mLimitedTime;
                    mHandler.sendMessage(msg);
                }
            }
        };
    }


    /**
     * Returns the live map itself, so callers read and change the same entries this activity
     * submits.
     */
    public LinkedTreeMap<Integer, List<String>> getTestpaperAnswers() {
        return mTestpaperAnswers;
    }

    /**
     * The result loaded with the paper; it is what postTestpaperData posts against and what the
     * redirect uses.
     */
    public PaperResult getTestpaperResult() {
        return mPaperResult;
    }

    /**
     * Counts entries whose answer list is empty, skipping deleted questions. The count fills the
     * unanswered-question prompt.
     */
    private int getLeftNotQuestionSum() {
        int leftSum = 0;
        for (Map.Entry<Integer, List<String>> testpaperAnswer : mTestpaperAnswers.entrySet()) {
            if (testpaperAnswer.getValue().size() == 0 && !isDeletedQuestion(testpaperAnswer.getKey())) {
                leftSum++;
            }
        }
        return leftSum;
    }

    /**
     * Scans getAllQuestions for the id; an id that is not found counts as not deleted.
     */
    private boolean isDeletedQuestion(int qId) {
        for (QuestionItem item : getAllQuestions()) {
            if (item.id == qId && item.isDeleted) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whole minutes left, rounded down and raised to at least 1, so the prompt never says zero
     * minutes. Example: 600,000 ms gives 10, 90,000 gives 1, and 30,000 gives 0, raised to 1.
     */
    private Long getLeftTime() {
        long leftTime = mLimitedTime / 1000 / 60;
        if (leftTime < 1) {
            return 1L;
        }
        return leftTime;
    }

    /**
     * Chooses at most one dialog. The close flow checks blank questions first, then a timed paper
     * with time left, then an untimed paper. The normal flow first checks a timed paper at zero,
     * which submits at once, then the same three cases. Nothing is shown when no branch matches.
     */
    public void postTestpaper(String postType) {
        ESAlertDialog dialog = null;
        if (postType.equals(CLOSE_POST_TESTPAPER)) {
            if (getLeftNotQuestionSum() > 0) {
                // Close flow with blanks: the first button only dismisses, so the user keeps
                // answering. The second button submits and opens the result.
                dialog = ESAlertDialog.newInstance(
                        getString(R.string.post_testpaper_title),
                        String.format(getString(R.string.testpaper_left_question_message), "" + getLeftNotQuestionSum()),
                        getString(R.string.testpaper_insist), getString(R.string.confirm1))
                        .setConfirmListener(new ESAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void onClick(DialogFragment fragment) {
                                fragment.dismiss();
                            }
                        })
                        .setCancelListener(new ESAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void onClick(DialogFragment fragment) {
                                fragment.dismiss();
                                postTestpaperData(true);
                            }
                        })
                        .setNegativeTextColor(R.color.primary_font_color)
                        .setCanceledOnTouchOutside(true);
            } else if (mTask.activity.testpaperInfo.getLimitTime() > 0 && mLimitedTime != 0) {
                dialog = ESAlertDialog.newInstance(
                        getString(R.string.post_testpaper_title),
                        String.format(getString(R.string.testpaper_finished_left_time_message), "" + getLeftTime()), getString(R.string.confirm1), getString(R.string.cancel))
                        .setConfirmListener(new ESAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void onClick(DialogFragment fragment) {
                                fragment.dismiss();
                                postTestpaperData(true);
                            }
                        })
                        .setCancelListener(new ESAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void onClick(DialogFragment fragment) {
                                fragment.dismiss();
                            }
                        }).setNegativeTextColor(R.color.primary_font_color)
                        .setCanceledOnTouchOutside(true);
            } else if (mTask.activity.testpaperInfo.getLimitTime() == 0) {
                dialog = ESAlertDialog.newInstance(
                        getString(R.string.post_testpaper_title),
                        String.format(getString(R.string.testpaper_finished_post), "" + getLeftTime()),
                        getString(R.string.confirm1), getString(R.string.cancel))
                        .setConfirmListener(new ESAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void onClick(DialogFragment fragment) {
                                fragment.dismiss();
                                postTestpaperData(true);
                            }
                        })
                        .setCancelListener(new ESAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void onClick(DialogFragment fragment) {
                                fragment.dismiss();
                            }
                        }).setNegativeTextColor(R.color.primary_font_color)
                        .setCanceledOnTouchOutside(true);

            }
        } else if (postType.equals(NORMAL_POST_TESTPAPER)) {
            // Checked before the blank count, so running out of time always submits, however many
            // questions are blank.
            if (mTask.activity.testpaperInfo.getLimitTime() > 0 && mLimitedTime == 0) {
                // Time is up: submit immediately, then let the user view the result
                postTestpaperData(false);
                dialog = ESAlertDialog.newInstance(
                        getString(R.string.testpaper_finished_title),
                        getString(R.string.testpaper_finished_message),
                        getString(R.string.show_testpaper), null)
                        .setConfirmListener(new ESAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void onClick(DialogFragment fragment) {
                                fragment.dismiss();
                                PaperResult paperResult = getTestpaperResult();
                                // Closes the activities above TestpaperIntroActivity and the intro
                                // itself (the true flag), then opens the result for the loaded
                                // paper result id.
                                ActivityUtils.finishToActivity(TestpaperIntroActivity.class, true);
                                TestpaperResultActivity.launch(mContext,
                                        mCourseProject, mTask, paperResult.id);
                            }
                        });
                // Not cancelable and with a single button, so the only way out is to open the
                // result.
                dialog.setCancelable(false);
            } else if (getLeftNotQuestionSum() > 0) {
                // Normal submit with blanks: confirm jumps to the first unanswered question; the
                // other button submits anyway.
                dialog = ESAlertDialog.newInstance(
                        getString(R.string.post_testpaper_title),
                        String.format(getString(R.string.testpaper_left_question_message), "" + getLeftNotQuestionSum()),
                        getString(R.string.testpaper_check_not_answer), getString(R.string.confirm1))
                        .setConfirmListener(new ESAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void onClick(DialogFragment fragment) {
                                fragment.dismiss();
                                switchFirstNoAnswerQuestion();
                            }
                        })
                        .setCancelListener(new ESAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void onClick(DialogFragment fragment) {
                                fragment.dismiss();
                                postTestpaperData(true);
                            }
                        }).setNegativeTextColor(R.color.primary_font_color)
                        .setCanceledOnTouchOutside(true);

            } else if (mTask.activity.testpaperInfo.getLimitTime() > 0 && mLimitedTime != 0) {
                // All answered on a timed paper with time left: confirm submits and redirects;
                // cancel returns to the paper.
                dialog = ESAlertDialog.newInstance(
                        getString(R.string.post_testpaper_title),
                        String.format(getString(R.string.testpaper_finished_left_time_message), "" + getLeftTime()), getString(R.string.confirm1), getString(R.string.cancel))
                        .setConfirmListener(new ESAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void onClick(DialogFragment fragment) {
                                fragment.dismiss();
                                postTestpaperData(true);
                            }
                        })
                        .setCancelListener(new ESAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void onClick(DialogFragment fragment) {
                                fragment.dismiss();
                            }
                        }).setNegativeTextColor(R.color.primary_font_color)
                        .setCanceledOnTouchOutside(true);
            } else if (mTask.activity.testpaperInfo.getLimitTime() == 0) {
                // Untimed paper, all answered: confirm submits and redirects.
                dialog = ESAlertDialog.newInstance(
                        getString(R.string.post_testpaper_title),
                        String.format(getString(R.string.testpaper_finished_post), "" + getLeftTime()),
                        getString(R.string.confirm1), getString(R.string.cancel))
                        .setConfirmListener(new ESAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void onClick(DialogFragment fragment) {
                                fragment.dismiss();
                                postTestpaperData(true);
                            }
                        })
                        .setCancelListener(new ESAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void onClick(DialogFragment fragment) {
                                fragment.dismiss();
                            }
                        }).setNegativeTextColor(R.color.primary_font_color)
                        .setCanceledOnTouchOutside(true);

            }
        }
        // The same fragment tag is used for every branch.
        if (dialog != null) {
            dialog.show(getSupportFragmentManager(), "TestpaperPostDialog");
        }
    }

    /**
     * Builds the form fields, then posts the used seconds, the paper result id and the answers. On
     * success it may replace the stack down to the intro with the result screen.
     */
    private void postTestpaperData(final boolean needRedirectTestpaperResult) {
        LoadDialog dialog = LoadDialog.create(mContext);
        dialog.setMessage("提交试卷");
        dialog.show();

        // Keys follow data[questionId][index]. Example: question 12 with choices "0" and "2" gives
        // data[12][0]=0 and data[12][1]=2. A blank question 13 still sends data[13][0] as an empty
        // value. Deleted questions are left out entirely.
        Map<String, String> answerMap = new LinkedTreeMap<String, String>();
        for (Map.Entry<Integer, List<String>> testpaperAnswer : getTestpaperAnswers().entrySet()) {
            if (!isDeletedQuestion(testpaperAnswer.getKey())) {
                List<String> testpaperAnswervalue = testpaperAnswer.getValue();
                if (testpaperAnswervalue.size() > 0) {
                    for (int i = 0; i < testpaperAnswervalue.size(); i++) {
                        answerMap.put(String.format("data[%d][%d]", testpaperAnswer.getKey(), i), testpaperAnswervalue.get(i));
                    }
                } else {
                    answerMap.put(String.format("data[%d][%d]", testpaperAnswer.getKey(), 0), "");
                }
            }
        }
        // Whole seconds since the activity was constructed, truncated. Example: 125,900 ms gives
        // 125.
        long usedTime = (System.currentTimeMillis() - mStartTime) / 1000;
        PaperResult testpaperResult = getTestpaperResult();
        // Without a loaded paper result there is no id to post against, so the loader closes, a
        // toast shows and nothing is sent.
        if (testpaperResult == null) {
            dialog.dismiss();
            ToastUtils.showShort(getString(R.string.get_testpaper_error));
            return;
        }
        mTestpaperService.postTestpaper("" + usedTime, testpaperResult.id + "", answerMap, ApiTokenUtils.getToken()).subscribe(new BaseSubscriber<TestpaperResult>(mSubscriptions) {
            @Override
            public void onCompleted() {
                dialog.dismiss();
            }

            @Override
            public void onNext(TestpaperResult result) {
                // The redirect uses the id of the result loaded with the paper, not any field of
                // the posted response.
                PaperResult testpaperResult = getTestpaperResult();
                if (needRedirectTestpaperResult) {

                    ActivityUtils.finishToActivity(TestpaperIntroActivity.class, true);
                    TestpaperResultActivity.launch(mContext,
                            mCourseProject, mTask, testpaperResult.id);
                }
            }

            @Override
            public void onError(ErrorResult.Error e) {
                dialog.dismiss();
                // On failure the user can either leave, which finishes without a successful
                // submit, or dismiss and stay to try again.
                ESAlertDialog.newInstance(
                        getString(R.string.tips), e.message,
                        getString(R.string.label_exit_testpaper_title), getString(R.string.cancel))
                        .setConfirmListener(new ESAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void onClick(DialogFragment fragment) {
                                finish();
                            }
                        })
                        .setCancelListener(new ESAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void onClick(DialogFragment fragment) {
                                fragment.dismiss();
                            }
                        }).show(getSupportFragmentManager(), "TestpaperPostDataDialog");
            }
        });
    }

    /**
     * Collects the ids with empty answers, then walks getAllQuestions in order and takes the first
     * non-deleted match. "First" therefore means paper order, not map order. The item is posted
     * over EventBus as SWITCH_QUESTION for whichever subscriber moves to that question.
     */
    private void switchFirstNoAnswerQuestion() {
        List<Integer> allNoAnswerQuestionIds = new ArrayList<>();
        for (Map.Entry<Integer, List<String>> testpaperAnswer : mTestpaperAnswers.entrySet()) {
            if (testpaperAnswer.getValue().size() == 0) {
                allNoAnswerQuestionIds.add(testpaperAnswer.getKey());
            }
        }

        QuestionItem firstNoAnswerQuestion = null;
        if (allNoAnswerQuestionIds.size() > 0) {
            // The labeled break leaves both loops at the first match.
            complete:
            for (QuestionItem questionItem : getAllQuestions()) {
                for (Integer noAnswerQuestionId : allNoAnswerQuestionIds) {
                    if (questionItem.id == noAnswerQuestionId && !questionItem.isDeleted) {
                        firstNoAnswerQuestion = questionItem;
                        break complete;
                    }
                }
            }
        }

        if (firstNoAnswerQuestion != null) {
            EventBus.getDefault().post(new MessageEvent<>(firstNoAnswerQuestion, SWITCH_QUESTION));
        }
    }

    @Override
    protected int getCustomToolbarViewId() {
        return R.layout.view_toolbar_testpaper;
    }

    @Override
    protected void initToolBar(String title, boolean canBack, int bgColor) {
        super.initToolBar(title, canBack, bgColor);
        // Looked up after the base toolbar setup; tapping it opens the answer card.
        tvAnswerCard = ((TextView) findViewById(R.id.tv_testpaper_answer_card));
        tvAnswerCard.setOnClickListener(v -> showTestpaperCard());
    }

    /**
     * Handles only ANSWER_CHANGED events from question widgets. The bundle holds the question id
     * under question_key and the full choice list under answer_key. Delivery runs on the main
     * thread, the same thread that reads the map when submitting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangerAnswerMessage(MessageEvent<Bundle> event) {
        if (event.getType() == BaseQuestionWidget.ANSWER_CHANGED) {
            Bundle data = event.getMessageBody();
            changeAnswer(data.getInt("question_key"), data.getStringArrayList("answer_key"));
        }
    }

}
