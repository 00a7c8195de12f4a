/*
 * Runs an abstract answering screen for an assessment: it lays out section tabs and a pager of
 * question cards, creates a presenter, and receives the answer record, scene, assessment and
 * sections back through the view callbacks. One Timer ticks once a second and serves two flags: a
 * limited clock and a used-time counter. In exam mode 0 the limited clock counts down to an
 * automatic post; otherwise it counts up toward a limit-reached prompt. The used-time counter
 * saves silently every 30 ticks. Every post goes through postAssessment, which pauses the limited
 * clock, rebuilds mCurrentAssessmentResponse and routes by a type string to a close, submit or
 * pause dialog, or to a silent save. Each dialog then submits, pauses or resumes the clock.
 */
package com.weldemex.assessment.ui.assessment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.assessment.R;
import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AnswerReportBean;
import com.weldemex.assessment.bean.AssessmentBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.assessment.bean.AssessmentSectionBean;
import com.weldemex.assessment.listener.SectionListener;
import com.weldemex.assessment.ui.assessment.adapter.SectionPagerAdapter;
import com.weldemex.assessment.ui.assessment.fragment.AssessmentAnswerCardFragment;
import com.weldemex.assessment.utils.TimeUtils;
import com.weldemex.assessment.view.AssessmentAlertDialog;
import com.weldemex.itemcard.bean.AnswerSceneBean;
import com.weldemex.itemcard.bean.ItemQuestion;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Declared abstract, so it only runs through a concrete subclass; it acts both as the presenter's
 * view and as an AssessmentInterface.
 */
public abstract class TestAssessmentActivity extends BaseAssessmentActivity<AssessmentContract.Presenter> implements AssessmentContract.View, AssessmentInterface {
    /**
     * The section tab strip is hidden when there are fewer than this many sections.
     */
    private final static int TAB_MIN_SIZE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_assessment);
        // Views must be looked up before initEvent attaches listeners to them, and initData runs
        // last because the presenter's callbacks write to those views.
        initToolbar();
        initView();
        initEvent();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer here stops the task from updating views or posting saves after the
        // screen is gone.
        stopLimitTimer();
    }

    private void startLimitTimer() {
        // The flag may stay unchanged under the rules in setLimitedTimeRunning, but the timer is
        // created either way because it also drives the used-time counter.
        setLimitedTimeRunning(true);
        createTimer();
    }

    private void startUsedTimer() {
        isUsedTimeRunning = true;
        createTimer();
    }

    private void createTimer() {
        // Any earlier Timer is cancelled, so only one exists at a time; startLimitTimer followed
        // by startUsedTimer leaves one timer whose task checks both flags. It first fires at once
        // and then every 1000 ms.
        if (mTimer != null) {
            stopLimitTimer();
        }
        mTimer = new Timer();
        mTimer.schedule(getTask(), 0, 1000);
    }

    /**
     * Cancels the shared timer, which halts the used-time counter as well as the limited clock.
     */
    private void stopLimitTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void setLimitedTimeRunning(boolean isRunning) {
        // The change is ignored only when there is no time limit and exam mode is not 1. For
        // example, with mode 0 and limit 0 the flag stays false, so the resume calls from dialogs
        // never start a clock; with mode 1 and limit 0 the flag does change.
        if (mAnswerScene == null || mAnswerScene.getLimitedTime() == 0) {
            if (mAnswerRecord == null || mAnswerRecord.getExamMode() != 1) {
                return;
            }
        }
        isLimitedTimerRunning = isRunning;
    }

    private TimerTask getTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, which is why every view change and post below is
                // handed to runOnUiThread.
                if (isLimitedTimerRunning) {
                    if (mAnswerRecord.getExamMode() == 0) {
                        // On expiry the clock stops and the whole timer is cancelled, which also
                        // ends used-time counting. The zero display and the normal post then run
                        // on the UI thread, and that post lands in the time-out branch of
                        // showDialogByNormalAssessment.
                        if (mLimitedTime <= 0) {
                            isLimitedTimerRunning = false;
                            if (mTimer != null) {
                                mTimer.cancel();
                            }
                            runOnUiThread(() -> {
                                tvLimitTime.setText(TimeUtils.getLeftTime1(0L));
                                postAssessment("normal_post_assessment");
                            });
                            return;
                        }
                        // One second is subtracted per tick and the result is clamped. For
                        // example, 400 ms left becomes -600 and is clamped to 0, so the next tick
                        // takes the expiry branch.
                        mLimitedTime -= 1000L;
                        if (mLimitedTime < 0) {
                            mLimitedTime = 0L;
                        }
                    } else {
                        // Counts up from the recorded used time. With a 30-minute limit the prompt
                        // fires when the value equals 1,800,000 ms. This is exact equality, so it
                        // fires once, and never if counting started past the limit.
                        mLimitedTime += 1000L;
                        if (mLimitedTime == mAnswerScene.getLimitedTime() * 60L * 1000L) {
                            runOnUiThread(() -> showDialogLimitTime());
                        }
                    }

                    // Refreshes the clock text on every tick while the limited clock runs, in both
                    // directions.
                    runOnUiThread(() -> tvLimitTime.setText(TimeUtils.getLeftTime1(mLimitedTime)));
                }

                if (isUsedTimeRunning) {
                    // The counter is incremented on the UI thread. Every multiple of 30 posts a
                    // silent save, which does not pause the limited clock. For example, resuming
                    // at 45 saves first at 60, after 15 ticks.
                    runOnUiThread(() -> {
                        mUsedTime += 1;
                        if (mUsedTime % 30 == 0) {
                            postAssessment("report_post_assessment");
                        }
                    });
                }
            }
        };
    }

    @Override
    protected void uploadImage(File image) {
        uploadFile(image, mUploadSuccessListener);
    }

    @Override
    public void setStartAnswerData(AssessmentDataBean assessment) {
        // Without start data the screen cannot be built, so it shows an error toast and closes;
        // otherwise the data goes back to the presenter to be split up.
        if (assessment == null) {
            showToast(getString(R.string.assessment_data_load_error));
            finish();
        } else {
            mPresenter.setStartAnswerData(assessment);
        }
    }

    private void initView() {
        mAssessmentSectionTabs = findViewById(R.id.assessment_section_tabs);
        mAssessmentItemCardPager = findViewById(R.id.assessment_item_card_pager);
        mBtnPostAssessment = findViewById(R.id.rl_post_assessment);
        mBtnPauseAssessment = findViewById(R.id.rl_pause_assessment);
        mLlShowAnalysis = findViewById(R.id.ll_assessment_show_analysis);
        mCbShowAnalysis = findViewById(R.id.cb_show_analysis);
        mLLAssessmentClock = findViewById(R.id.ll_assessment_clock);
        tvLimitTime = findViewById(R.id.tv_clock_Time);
        mProgressBar = findViewById(R.id.progress_bar);
    }

    protected void initToolbar() {
        ivClose = findViewById(R.id.iv_close);
        tvTitle = findViewById(R.id.tv_title);
        tvAnswerCard = findViewById(R.id.tv_assessment_answer_card);
    }

    private void initEvent() {
        // The close icon goes through onBackPressed, so it gets the same confirm-or-save dialog as
        // the system back key.
        ivClose.setOnClickListener(view -> {
            onBackPressed();
        });

        tvAnswerCard.setOnClickListener(view -> {
            showAssessmentCard();
        });

        mBtnPostAssessment.setOnClickListener(view -> {
            // Submitting and pausing share postAssessment and differ only in the type string,
            // which selects the dialog.
            postAssessment("normal_post_assessment");
        });

        mBtnPauseAssessment.setOnClickListener(view -> {
            postAssessment("pause_post_assessment");
        });

        mCbShowAnalysis.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the box's state into the current question and redraws its analysis; it
                // does nothing before a question is set. It also fires when
                // setCbShowAnalysisViewStatus changes the checked state in code.
                if (mCurrentItemQuestion != null) {
                    mCurrentItemQuestion.setShowAnalysis(isChecked);
                    showItemQuestionAnalysis(mCurrentTabIndex, mCurrentItemQuestion);
                }
            }
        });
    }

    private void initData() {
        // The presenter must exist before initAssessmentData starts loading, because the loaded
        // data arrives through its calls to the set* methods below.
        mPresenter = new AssessmentPresenter(this, mTestType);
        initAssessmentData();
    }

    private SpannableString setSpan(String content, int startIndex, String span, int spanColorId) {
        // Colors span.length() characters starting at startIndex. For example, content "You have 3
        // left" with span "3" at index 9 colors only that digit. EXCLUSIVE_INCLUSIVE lets text
        // inserted at the span's end take the color.
        SpannableString sp = new SpannableString(content);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(spanColorId)), startIndex, startIndex + span.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return sp;
    }

    /**
     * 提交答卷
     */
    private void postAssessment(String type) {
        // Nothing can be posted before the assessment has arrived.
        if (mAssessment == null) {
            return;
        }
        // Dialog-driven posts freeze the limited clock while the dialog is open; their continue or
        // cancel paths turn it back on. The periodic save leaves it running.
        if (!"report_post_assessment".equals(type)) {
            setLimitedTimeRunning(false);
        }
        // Responses are gathered now, before any dialog shows, so whichever button later submits
        // or pauses sends this snapshot with the current used time.
        buildSectionResponses();
        mCurrentAssessmentResponse.setUsedTime(mUsedTime);

        // A type outside the four known strings keeps -1, so responses are rebuilt but nothing is
        // shown or saved.
        int extra = -1;
        switch (type) {
            case "close_post_assessment":
                extra = 0;
                break;
            case "normal_post_assessment":
                extra = 1;
                break;
            case "pause_post_assessment":
                extra = 2;
                break;
            case "report_post_assessment":
                extra = 3;
                break;
        }

        switch (extra) {
            case 0:
                showDialogByCloseAssessment();
                break;
            case 1:
                showDialogByNormalAssessment();
                break;
            case 2:
                // A time limit above zero selects the timed-mock message in the pause dialog.
                showDialogByPauseAssessment(mAnswerScene.getLimitedTime() > 0);
                break;
            case 3:
                saveAnswer(mCurrentAssessmentResponse);
                break;
        }
    }

    private void showAssessmentCard() {
        // Rebuilds responses so the card reflects the answers given so far.
        buildSectionResponses();
        if (mAssessment == null) {
            return;
        }
        // The card is told whether the record is in exercise mode 1. Its redirect and post
        // callbacks also dismiss it.
        AssessmentAnswerCardFragment
                .newInstance(mAssessment, mAnswerRecord.getExerciseMode() == 1)
                .setAnswerCardListener(new AssessmentAnswerCardFragment.AnswerCardListener() {
                    @Override
                    public void redirect(AssessmentAnswerCardFragment fragment, int sectionIndex, int itemIndex,
                                         int questionIndex) {
                        redirectToQuestionPage(sectionIndex, itemIndex, questionIndex);
                        fragment.dismiss();
                    }

                    @Override
                    public void post(AssessmentAnswerCardFragment fragment) {
                        postAssessment("normal_post_assessment");
                        fragment.dismiss();
                    }
                })
                .show(getSupportFragmentManager(), "card_dialog");
    }

    protected void initSectionViewPaper() {
        if (mAssessmentSections == null) {
            return;
        }
        // Keeps every section page alive. For example, 4 sections give a limit of 3. A single
        // section gives 0, which ViewPager raises to its minimum of 1.
        mAssessmentItemCardPager.setOffscreenPageLimit(mAssessmentSections.size() - 1);
        mSectionPagerAdapter = new SectionPagerAdapter(this, getSupportFragmentManager(), mAssessmentSections,
                mAnswerRecord,
                mAssessmentData == null ? null : mAssessmentData.getSubmittedQuestions());
        mAssessmentSectionTabs.setIndicatorColorResource(R.color.item_card_font_03c777);
        mAssessmentItemCardPager.setAdapter(mSectionPagerAdapter);
        // 4 dp of gap between pages, converted to pixels for this screen's density.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        mAssessmentItemCardPager.setPageMargin(pageMargin);

        mAssessmentSectionTabs.setViewPager(mAssessmentItemCardPager);
        // With one section, or none, the tab strip is hidden.
        if (TAB_MIN_SIZE > mAssessmentSections.size()) {
            mAssessmentSectionTabs.setVisibility(View.GONE);
        }
        changeColor(currentColor);
        mAssessmentItemCardPager.addOnPageChangeListener(mSectionChangeEvent);
        mSectionPagerAdapter.setSectionListener(new SectionListener() {
            @Override
            public boolean onPrevPage(int currentPage) {
                // Returning false at the first section tells the adapter there is no earlier page
                // to move to.
                if (currentPage == 0) {
                    return false;
                }
                mAssessmentItemCardPager.setCurrentItem(currentPage - 1);
                return true;
            }

            @Override
            public boolean onNextPage(int currentPage) {
                // Returning false at the last section signals the end; for example, with 3
                // sections, page 2 cannot advance.
                if (mAssessmentSections.size() == currentPage + 1) {
                    return false;
                }
                mAssessmentItemCardPager.setCurrentItem(currentPage + 1);
                return true;
            }

            @Override
            public void setCurrentItemQuestion(ItemQuestion itemQuestion) {
                setItemQuestion(itemQuestion);
            }
        });
        // Reopens the section whose name onPageSelected last stored.
        setPageItemByFragmentName(mCurrentSectionName);
    }

    /**
     * Together these drive mSectionChangeEvent: isFirstLoaded gates a one-time jump, lastValue
     * keeps the previous offset in pixels, and isLeft holds the swipe direction, which starts as
     * true.
     */
    private boolean isFirstLoaded = false;
    private int lastValue = -1;
    private boolean isLeft = true;

    @Override
    public void setAssessmentSections(List<AssessmentSectionBean> assessmentSections) {
        mAssessmentSections = assessmentSections;
        initCurrentItemQuestion();
        // The pager is built 500 ms later on the UI handler, after the current question has been
        // set up.
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initSectionViewPaper();
            }
        }, 500);
    }

    @Override
    public void setToolbarTitle(String title) {
        if (tvTitle != null) {
            // An empty title falls back to the assessment's name; a null title is passed on
            // unchanged.
            tvTitle.setText(title != null && title.isEmpty() ? mAssessment.getName() : title);
        }
    }

    @Override
    public void setAnswerRecordAndAnswerScene(AnswerRecordBean answerRecord, AnswerSceneBean answerScene) {
        mAnswerRecord = answerRecord;
        mAnswerScene = answerScene;
        // The scene is stamped with this screen's test type before anything reads it.
        mAnswerScene.setTestType(mTestType);
        if (mAnswerScene.getDoingLookAnalysis()) {
            //试做过程中查看解析
            mLlShowAnalysis.setVisibility(View.VISIBLE);
        } else {
            mLlShowAnalysis.setVisibility(View.GONE);
        }
        // There are three cases. A limit with exam mode 0 counts down. No limit with mode 0 shows
        // no clock and never starts the limited clock. Any other mode counts up from the recorded
        // used time.
        if (mAnswerScene.getLimitedTime() != 0 && mAnswerRecord.getExamMode() == 0) {
            // 限时：倒计时
            mLLAssessmentClock.setVisibility(View.VISIBLE);
            // The begin time is taken as seconds and the limit as minutes. For example, begin 1000
            // with limit 20 gives (1000 + 1200) * 1000 ms minus the current time. If that deadline
            // has passed, the value is negative and the first tick posts at once.
            mLimitedTime = ((Long.parseLong(mAnswerRecord.getBeginTime()) +
                    (mAnswerScene.getLimitedTime() * 60)) * 1000) - System.currentTimeMillis();
            startLimitTimer();
        } else if (mAnswerScene.getLimitedTime() == 0 && mAnswerRecord.getExamMode() == 0) {
            // 不限时：不显示计时
            mLLAssessmentClock.setVisibility(View.GONE);
        } else {
            // 正表
            mLimitedTime = mAnswerRecord.getUsedTime() * 1000L;
            mLLAssessmentClock.setVisibility(View.VISIBLE);
            startLimitTimer();
        }
        // Used time is seeded from the record. startUsedTimer replaces the timer startLimitTimer
        // just made, and the single remaining timer serves both flags.
        mUsedTime = mAnswerRecord.getUsedTime();
        startUsedTimer();
    }

    @Override
    public void setLastAssessmentResponse(AssessmentResponseBean lastAssessmentResponse) {
        this.mLastAssessmentResponse = lastAssessmentResponse;
    }

    @Override
    public void setAssessment(AssessmentBean assessment) {
        this.mAssessment = assessment;
    }

    @Override
    public void setAnswerReport(AnswerReportBean answerReport) {
        this.mAnswerReport = answerReport;
    }

    @Override
    public void onBackPressed() {
        // Before the assessment loads there is nothing to save, so back simply closes.
        if (mAssessment == null) {
            finish();
            return;
        }
        postAssessment("close_post_assessment");
    }

    /**
     * 分区切换监听
     */
    ViewPager.OnPageChangeListener mSectionChangeEvent = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Any pager scroll hides the progress bar.
            mProgressBar.setVisibility(View.GONE);
            // Direction is read from the offset pixels, but only while the pager is between pages.
            // For example, going from 120 to 180 sets isLeft to true, while an equal or smaller
            // value sets it to false.
            if (positionOffset != 0) {
                if (lastValue >= positionOffsetPixels) {
                    isLeft = false;
                    // 右划
                } else if (lastValue < positionOffsetPixels) {
                    isLeft = true;
                    // 左划
                }
            }
            lastValue = positionOffsetPixels;
            // On the first scroll callback only, a loading dialog shows, and after one second the
            // view jumps to the first unanswered question.
            if (!isFirstLoaded) {
                showLoadingDialog("正在跳转");
                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switchFirstNoAnswerQuestion(true);
                        dismissLoadingDialog("完成");
                    }
                }, 1000);
                isFirstLoaded = true;
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The new tab index is stored before initCurrentItemQuestion, which then fills
            // mCurrentItemQuestion; the check box is synced from that question.
            mCurrentTabIndex = position;
            initCurrentItemQuestion();
            setCbShowAnalysisViewStatus(mCurrentItemQuestion.isShowAnalysis());
            // The stored section name is what initSectionViewPaper uses to reopen this section.
            mCurrentSectionName = mAssessmentSections.get(position).getName();
            // After a swipe that set isLeft, the view opens the section's first item. Otherwise it
            // opens the last item: with 5 items it goes to item 4, question 0.
            if (isLeft) {
                redirectToQuestionPage(position, 0, 0);
                Log.i("onPageScrolled", "--->左划");
            } else {
                redirectToQuestionPage(position, mAssessmentSections.get(position).getItems().size() - 1, 0);
                Log.i("onPageScrolled", "--->右划");
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * 当前题目的解析显示
     */
    private void setItemQuestion(ItemQuestion itemQuestion) {
        // Called by the adapter when the visible question changes. If the check box state differs,
        // the checked-change listener fires, writes the same flag back and redraws the analysis.
        mCurrentItemQuestion = itemQuestion;
        setCbShowAnalysisViewStatus(mCurrentItemQuestion.isShowAnalysis());
    }

    private void setCbShowAnalysisViewStatus(boolean isCheck) {
        mCbShowAnalysis.setChecked(isCheck);
    }

    /**
     * 时间结束提示
     */
    private void showDialogLimitTime() {
        // The continue text is passed where other dialogs put their confirm label, so confirming
        // only dismisses and the limited clock keeps counting up. The cancel action submits.
        String negativeContent = getString(R.string.assessment_continue_answer);
        String positiveContent = getString(R.string.test_assessment_post_assessment);
        AssessmentAlertDialog.newInstance(
                null,
                String.format(getString(R.string.test_assessment_limit_time), String.valueOf(mAnswerScene.getLimitedTime())),
                negativeContent,
                positiveContent
        ).setConfirmListener(
                dialogFragment -> dialogFragment.dismiss()
        ).setCancelListener(
                dialogFragment -> {
                    dialogFragment.dismiss();
                    // This dialog is not reached through postAssessment, so responses and used
                    // time are gathered here before submitting.
                    buildSectionResponses();
                    mCurrentAssessmentResponse.setUsedTime(mUsedTime);
                    submitAnswer(mAnswerRecord.getExerciseMode() == 1, mAnswerRecord.getId(), mCurrentAssessmentResponse, mAnswerSuccessListener, true);
                }
        ).setNegativeTextColor(
                R.color.assessment_topic_color
        ).setPositiveTextColor(R.color.primary_color)
                .setCanceledOnTouchOutside(
                        false
                ).show(getSupportFragmentManager(),
                "AssessmentPostDialog"
        );
    }

    /**
     * 关闭答题
     */
    private void showDialogByCloseAssessment() {
        // With questions left, the count is highlighted in yellow; confirm submits and cancel
        // saves the record through pauseAnswer.
        if (getLeftNotQuestionSum() > 0) {
            String positiveContent = getString(R.string.test_assessment_post_assessment);
            String negativeContent = getString(R.string.test_assessment_save_assessment_record);
            String title = getString(R.string.assessment_dialog_default_title);
            String content = String.format(getString(R.string.assessment_back_question_message), "" + getLeftNotQuestionSum());
            SpannableString sp = setSpan(content, content.indexOf("" + getLeftNotQuestionSum()), "" + getLeftNotQuestionSum(), R.color.primary_font_yellow_color);
            AssessmentAlertDialog.newInstance(
                    title,
                    sp,
                    positiveContent,
                    negativeContent
            ).setConfirmListener(
                    dialogFragment -> {
                        dialogFragment.dismiss();
                        submitAnswer(mAnswerRecord.getExerciseMode() == 1, mAnswerRecord.getId(), mCurrentAssessmentResponse, mAnswerSuccessListener, true);
                    }
            ).setCancelListener(
                    dialogFragment -> {
                        dialogFragment.dismiss();
                        pauseAnswer(mCurrentAssessmentResponse, mAnswerSuccessListener);
                    }
            ).setNegativeTextColor(
                    R.color.assessment_topic_color
            ).setPositiveTextColor(R.color.primary_color
            ).setCanceledOnTouchOutside(
                    false
            ).show(getSupportFragmentManager(),
                    "AssessmentPostDialog"
            );
        } else {
            // With nothing left, confirm submits and cancel only resumes the limited clock.
            String negativeContent = getString(R.string.assessment_cancel);
            String positiveContent = getString(R.string.assessment_confirm1);
            String title = getString(R.string.assessment_dialog_default_title);
            String content = getString(R.string.assessment_finished_post);
            AssessmentAlertDialog.newInstance(
                    title,
                    content,
                    positiveContent,
                    negativeContent
            ).setConfirmListener(
                    dialogFragment -> {
                        dialogFragment.dismiss();
                        submitAnswer(mAnswerRecord.getExerciseMode() == 1, mAnswerRecord.getId(), mCurrentAssessmentResponse, mAnswerSuccessListener, true);
                    }
            ).setCancelListener(
                    dialogFragment -> {
                        dialogFragment.dismiss();
                        setLimitedTimeRunning(true);
                    }
            ).setNegativeTextColor(
                    R.color.primary_font_color
            ).setCanceledOnTouchOutside(
                    false
            ).show(getSupportFragmentManager(),
                    "AssessmentPostDialog"
            );
        }

    }

    /**
     * 提交答题
     */
    private void showDialogByNormalAssessment() {
        // Reached when the countdown has run out, including the timer's automatic post. The
        // answers are submitted before the dialog shows, and the dialog cannot be cancelled; it
        // then opens the report or closes the screen.
        if (mAnswerScene.getLimitedTime() > 0 && mLimitedTime <= 0) {
            String title = getString(R.string.assessment_finished_title);
            String content = getString(R.string.assessment_finished_message);
            String positiveContent = getString(R.string.assessment_show_assessment);
            String negativeContent = getString(R.string.assessment_cancel);
            submitAnswer(mAnswerRecord.getExerciseMode() == 1, mAnswerRecord.getId(), mCurrentAssessmentResponse, mAnswerSuccessListener, false);
            AssessmentAlertDialog assessmentsInfo = AssessmentAlertDialog.newInstance(
                    title,
                    content,
                    positiveContent,
                    negativeContent
            ).setConfirmListener(
                    dialogFragment -> {
                        dialogFragment.dismiss();
                        redirectAssessmentReportActivity(mAnswerRecord.getId());
                    }
            ).setCancelListener(
                    dialogFragment -> {
                        dialogFragment.dismiss();
                        finish();
                    }
            );
            assessmentsInfo.setCancelable(false);
            assessmentsInfo.show(getSupportFragmentManager(),
                    "AssessmentPostDialog"
            );
            return;
        }

        // With questions left, confirm resumes the clock and jumps to the first unanswered
        // question, while the button labelled as confirm text sits on the cancel action, which
        // submits.
        if (getLeftNotQuestionSum() > 0) {
            String title = getString(R.string.test_assessment_post_assessment_title);
            String content = String.format(getString(R.string.assessment_left_question_message), "" + getLeftNotQuestionSum());
            String positiveContent = getString(R.string.assessment_continue_answer);
            String negativeContent = getString(R.string.assessment_confirm1);
            SpannableString sp = setSpan(content, content.indexOf("" + getLeftNotQuestionSum()), "" + getLeftNotQuestionSum(), R.color.primary_font_yellow_color);
            AssessmentAlertDialog.newInstance(
                    title,
                    sp,
                    positiveContent,
                    negativeContent
            ).setConfirmListener(
                    dialogFragment -> {
                        dialogFragment.dismiss();
                        setLimitedTimeRunning(true);
                        switchFirstNoAnswerQuestion(false);
                    }
            ).setCancelListener(
                    dialogFragment -> {
                        dialogFragment.dismiss();
                        submitAnswer(mAnswerRecord.getExerciseMode() == 1, mAnswerRecord.getId(), mCurrentAssessmentResponse, mAnswerSuccessListener, true);
                    }
            ).setNegativeTextColor(
                    R.color.primary_font_color
            ).setCanceledOnTouchOutside(
                    false
            ).show(getSupportFragmentManager(),
                    "AssessmentPostDialog"
            );
            return;
        }
        // Everything is answered: confirm submits and cancel resumes the limited clock.
        String title = getString(R.string.test_assessment_post_assessment_title);
        String content = getString(R.string.assessment_finished_post);
        String positiveContent = getString(R.string.test_assessment_post_assessment);
        String negativeContent = getString(R.string.assessment_cancel);
        AssessmentAlertDialog.newInstance(
                title,
                content,
                positiveContent,
                negativeContent
        ).setConfirmListener(
                dialogFragment -> {
                    dialogFragment.dismiss();
                    submitAnswer(mAnswerRecord.getExerciseMode() == 1, mAnswerRecord.getId(), mCurrentAssessmentResponse, mAnswerSuccessListener, true);
                }
        ).setCancelListener(
                dialogFragment -> {
                    dialogFragment.dismiss();
                    setLimitedTimeRunning(true);
                }
        ).setNegativeTextColor(
                R.color.primary_font_color
        ).setCanceledOnTouchOutside(
                false
        ).show(getSupportFragmentManager(),
                "AssessmentPostDialog"
        );
    }

    /**
     * 暂停答题
     */
    private void showDialogByPauseAssessment(boolean isLimited) {
        String title = getString(R.string.test_assessment_pause_post_assessment_title);
        // In mode 0 the message is the timed-mock text or the highlighted left count. If the
        // mode-0 test is untimed and nothing is left, both stay empty and a null message is
        // passed. Other modes get the practice text.
        String content = "";
        SpannableString sp = null;
        String positiveContent = getString(R.string.assessment_continue_answer);
        String negativeContent = getString(R.string.test_assessment_exit);
        if (mAnswerRecord.getExamMode() == 0) {
            if (isLimited) {
                content = getString(R.string.test_assessment_finished_mock_test);
            } else if (getLeftNotQuestionSum() > 0) {
                String message = String.format(getString(R.string.assessment_pause_question_message), "" + getLeftNotQuestionSum());
                sp = setSpan(message, message.indexOf("" + getLeftNotQuestionSum()), "" + getLeftNotQuestionSum(), R.color.primary_font_yellow_color);
            }
        } else {
            content = getString(R.string.test_assessment_finished_practice_test);
        }
        AssessmentAlertDialog.newInstance(
                title,
                StringUtils.isEmpty(content) ? sp : content,
                positiveContent,
                negativeContent
        ).setConfirmListener(
                dialogFragment -> {
                    // Continue restarts the limited clock; exit saves through pauseAnswer.
                    dialogFragment.dismiss();
                    setLimitedTimeRunning(true);
                }
        ).setCancelListener(
                dialogFragment -> {
                    dialogFragment.dismiss();
                    pauseAnswer(mCurrentAssessmentResponse, mAnswerSuccessListener);
                }
        ).setNegativeTextColor(
                R.color.primary_font_color
        ).setCanceledOnTouchOutside(
                false
        ).show(getSupportFragmentManager(),
                "AssessmentPostDialog"
        );
    }

}
