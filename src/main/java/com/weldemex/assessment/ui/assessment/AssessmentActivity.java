/*
 * Runs an answering session for an assessment: the presenter feeds the assessment, answer record,
 * answer scene and sections back through the view callbacks, and the activity builds a section
 * pager, a countdown clock and confirmation dialogs from them. A single java.util.Timer ticks once
 * a second on its own thread and posts messages to a main-thread handler. That handler redraws the
 * remaining time, counts used seconds, saves progress every 30 of them and starts the submit flow
 * when the limit runs out. Back, pause, submit and check-result actions all go through
 * postAssessment, which gathers responses, pauses the countdown and picks a dialog. The dialogs
 * then submit, pause-save, finish, open the report or resume the countdown. Exercise mode 1 (one
 * question at a time) hides the answer card and bottom buttons and shows a progress bar that
 * single-answer events advance.
 */
package com.weldemex.assessment.ui.assessment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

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
import com.weldemex.itemcard.bean.AssessmentSingleAnswer;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter is created in initData and drives the view callbacks below, so their order
 * matters. For example, setAssessment must have run before setAnswerRecordAndAnswerScene, which
 * parses mAssessment's question count, and setStartAnswerData must have run before
 * initSectionViewPaper reads the submitted questions.
 */
public abstract class AssessmentActivity extends BaseAssessmentActivity<AssessmentContract.Presenter> implements AssessmentContract.View, AssessmentInterface {

    /**
     * Fewest sections for which the tab strip stays visible; with a single section
     * initSectionViewPaper hides the tabs.
     */
    private static final int TAB_MIN_SIZE = 2;
    // 更新时间
    private static final int UPDATE_TIME = 1;
    // 自动交卷
    private static final int SHOW_SUBMIT_DLG = 2;
    // 开始计时
    private static final int UPDATE_USED_TIME = 3;

    /**
     * Set on the first onPageScrolled callback so that the delayed jump to an unanswered question
     * is scheduled only once per activity.
     */
    private boolean isFirstLoaded = false;

    public static boolean isAIEnabled;

    /**
     * Previous positionOffsetPixels seen by onPageScrolled, starting at -1 so the first comparison
     * always counts as growth.
     */
    private int lastValue = -1;
    /**
     * True when the scroll offset last grew, false when it shrank or stayed the same;
     * onPageSelected uses it to choose the first or the last item of the newly selected section.
     */
    private boolean isLeft = true;

    ViewPager.OnPageChangeListener mSectionChangeEvent = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // Any pager movement hides the progress bar.
            mProgressBar.setVisibility(View.GONE);
            // Direction is sampled only mid-swipe; a zero offset means a settled page and leaves
            // isLeft unchanged. Example: lastValue 120 followed by an offset of 200 sets isLeft to
            // true, while 200 followed by 150 sets it to false.
            if (positionOffset != 0) {
                if (lastValue >= positionOffsetPixels) {
                    isLeft = false;
                } else if (lastValue < positionOffsetPixels) {
                    isLeft = true;
                }
            }
            lastValue = positionOffsetPixels;
            if (!isFirstLoaded) {
                showLoadingDialog("正在跳转");
                // The jump runs on mUiHandler after 1000 ms, while the loading dialog is on
                // screen, and the dialog is dismissed right after it.
                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switchFirstNoAnswerQuestion(true);
                        dismissLoadingDialog("完成");
                    }
                }, 1000);
                // The flag is set before the delayed task runs, so scroll callbacks arriving
                // during that second do not queue more jumps.
                isFirstLoaded = true;
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the shared tab index, current question, analysis checkbox and section name in
            // step with the newly selected section before redirecting into it.
            mCurrentTabIndex = position;
            initCurrentItemQuestion();
            setCbShowAnalysisViewStatus(mCurrentItemQuestion.isShowAnalysis());
            mCurrentSectionName = mAssessmentSections.get(position).getName();
            // Growing offset lands on item 0 of the new section; otherwise it lands on the last
            // item, e.g. a section with 5 items gives item index 4. The question index is 0 either
            // way.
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
     * Created in initData; the timer task posts to it, so it must exist before
     * setAnswerRecordAndAnswerScene starts the timer.
     */
    private AssessHandler mHandler;

    /**
     * Static, with only a WeakReference to the activity, so messages still queued do not hold the
     * activity strongly.
     */
    private static class AssessHandler extends Handler {

        private final WeakReference<AssessmentActivity> mActivity;

        public AssessHandler(AssessmentActivity mActivity) {
            this.mActivity = new WeakReference<AssessmentActivity>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AssessmentActivity activity = mActivity.get();
            // Messages arriving after the activity is destroyed or collected are dropped.
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                // Countdown over: shows zero time and runs the normal submit flow. Because
                // mLimitedTime is now 0 or less, that flow takes the time-up branch of
                // showDialogByNormalAssessment when the scene limit is positive.
                case SHOW_SUBMIT_DLG:
                    // 提示交卷
                    mActivity.get().tvLimitTime.setText(TimeUtils.getLeftTime(0));
                    mActivity.get().postAssessment("normal_post_assessment");
                    break;
                case UPDATE_TIME:
                    // 更新剩余时间
                    mActivity.get().tvLimitTime.setText(TimeUtils.getLeftTime(Long.parseLong(msg.obj.toString())));
                    break;
                case UPDATE_USED_TIME:
                    // 更新答卷时间
                    mActivity.get().mUsedTime++;
                    if (mActivity.get().mUsedTime % 30 == 0) {
                        mActivity.get().postAssessment("report_post_assessment");
                    }
                    break;
                default:
                    // Only the three codes above are expected; any other code throws.
                    throw new IllegalStateException("Unexpected value: " + msg.what);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Queued messages are removed first, and the timer is cancelled after super.onDestroy, so
        // no further ticks are scheduled.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        stopLimitTimer();
    }

    /**
     * 开始计时
     */
    private void startLimitTimer() {
        // 开始计时
        setLimitedTimeRunning(true);
        // setLimitedTimeRunning ignores untimed scenes, so for those the restarted timer only
        // counts used time.
        createTimer();
    }

    private void startUsedTimer() {
        // 开始计时
        isUsedTimeRunning = true;
        // createTimer cancels any running timer. When startLimitTimer and then startUsedTimer run,
        // only one timer survives, and its task checks both flags on every tick.
        createTimer();
    }

    private void createTimer() {
        if (mTimer != null) {
            stopLimitTimer();
        }
        mTimer = new Timer();
        // The first tick runs immediately (delay 0), then every 1000 ms at a fixed rate on the
        // Timer's own thread.
        mTimer.scheduleAtFixedRate(getTask(), 0, 1000);
    }

    /**
     * 结束计时
     */
    private void stopLimitTimer() {
        // Safe to call repeatedly; a null mTimer is skipped, and the field is cleared so
        // createTimer starts fresh.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void setLimitedTimeRunning(boolean isLimitedTimerRunning) {
        // When there is no scene or its limit is 0, the flag is never changed, so the countdown
        // never starts and the pause/resume calls from the dialogs do nothing.
        if (mAnswerScene == null || mAnswerScene.getLimitedTime() == 0) {
            return;
        }
        this.isLimitedTimerRunning = isLimitedTimerRunning;
    }

    private TimerTask getTask() {
        // A new task is built for each timer. It changes mLimitedTime and the flags on the timer
        // thread and touches the UI only through mHandler.
        return new TimerTask() {
            @Override
            public void run() {
                if (isLimitedTimerRunning) {
                    // Worked example: 2500 ms left becomes 1500, then 500, then -500, which is
                    // clamped to 0 and shown. On the next tick the value is 0 or less, so the
                    // submit message is sent.
                    if (mLimitedTime <= 0) {
                        isLimitedTimerRunning = false;
                        // This cancels the whole timer, so used-time counting stops here as well.
                        mTimer.cancel();
                        mHandler.obtainMessage(SHOW_SUBMIT_DLG).sendToTarget();
                        return;
                    }
                    // 一秒一刷新
                    mLimitedTime -= 1000;

                    // Keeps the displayed time from going negative when less than a second
                    // remained.
                    if (mLimitedTime < 0) {
                        mLimitedTime = 0;
                    }

                    Message message = mHandler.obtainMessage(UPDATE_TIME);

                    // UI刷新
                    message.obj = mLimitedTime;
                    mHandler.sendMessage(message);
                }
                // Independent of the countdown; a timed session sends both an UPDATE_TIME and an
                // UPDATE_USED_TIME message on each tick.
                if (isUsedTimeRunning) {
                    mHandler.sendMessage(mHandler.obtainMessage(UPDATE_USED_TIME));
                }
            }
        };
    }


    @Override
    protected void uploadImage(File imageFile) {
        // Single and multiple uploads both report to the shared mUploadSuccessListener.
        uploadFile(imageFile, mUploadSuccessListener);
    }

    @Override
    protected void uploadImages(File... files) {
        uploadFiles(mUploadSuccessListener, files);
    }

    @Override
    public void setStartAnswerData(AssessmentDataBean assessmentData) {
        // Without data the session cannot be shown, so the activity shows an error toast and
        // closes.
        if (assessmentData == null) {
            showToast(getString(R.string.assessment_data_load_error));
            finish();
            return;
        }
        // 先赋值，后面需要用到
        mAssessmentData = assessmentData;
        // The reviewed count is kept for setExerciseMode, which shows it on the one-question
        // progress bar.
        mReviewCount = mAssessmentData.getReviewedCount();
        mPresenter.setStartAnswerData(assessmentData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up before initEvent attaches listeners to them, and initData runs last
        // because the presenter's callbacks write to those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment);
        initToolbar();
        initView();
        initEvent();
        initData();
    }

    /**
     * Only looks up views. Listeners are attached in initEvent, and visibility is set later by
     * setExerciseMode, setAnswerRecordAndAnswerScene and checkSubmitAll.
     */
    private void initView() {

        //单题模式 提交布局
        clOneQuestionProgress = findViewById(R.id.include_one_question_progress);
        llOneQuestionSubmitAll = findViewById(R.id.ll_one_question_submit_all);
        tvCheckResult = findViewById(R.id.tv_check_result);
        tvOneQuestionAnswerTotal = findViewById(R.id.tv_one_question_answer_total);
        tvOneQuestionAnswerCount = findViewById(R.id.tv_one_question_answer_count);
        tvOneQuestionCard = findViewById(R.id.tv_one_question_card);
        pbOneQuestion = findViewById(R.id.pb_one_question_progress);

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

    /**
     * An override must still assign ivClose, tvTitle, tvAnswerCard and llBottomLayout, because
     * initEvent, setToolbarTitle and setExerciseMode use them.
     */
    protected void initToolbar() {
        ivClose = findViewById(R.id.iv_close);
        tvTitle = findViewById(R.id.tv_title);
        tvAnswerCard = findViewById(R.id.tv_assessment_answer_card);
        llBottomLayout = findViewById(R.id.ll_btns);

    }

    private void initEvent() {
        // The close icon behaves exactly like the back key, leading to the close dialog.
        ivClose.setOnClickListener(v -> onBackPressed());
        tvAnswerCard.setOnClickListener(v -> showAssessmentCard());
        mBtnPostAssessment.setOnClickListener(v -> postAssessment("normal_post_assessment"));
        mBtnPauseAssessment.setOnClickListener(v -> postAssessment("pause_post_assessment"));
        // setChecked fires this listener whenever the checked state changes, so syncing the
        // checkbox to a question in setCbShowAnalysisViewStatus also redraws that question's
        // analysis. Checkbox changes are ignored until a question is current.
        mCbShowAnalysis.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mCurrentItemQuestion != null) {
                    mCurrentItemQuestion.setShowAnalysis(isChecked);
                    showItemQuestionAnalysis(mCurrentTabIndex, mCurrentItemQuestion);
                }
            }
        });

        //单题模式逻辑
        tvOneQuestionCard.setOnClickListener(v -> showAssessmentCard());
        // Check-result skips the dialogs and goes straight to the report.
        tvCheckResult.setOnClickListener(v -> postAssessment("show_result_assessment"));
    }

    private void initData() {
        // The handler is created before initAssessmentData so that timer messages have a target
        // once the presenter starts the timer.
        mPresenter = new AssessmentPresenter(this, mTestType);
        mHandler = new AssessHandler(this);

        initAssessmentData();

    }

    /**
     * Colours subText.length() characters starting at index. Example: text "5 left", index 0 and
     * subText "5" colour the range from 0 up to 1.
     */
    private SpannableString setSpan(String text, int index, String subText, int colorId) {
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan highLightSpan = new ForegroundColorSpan(getResources().getColor(colorId));
        spannableString.setSpan(highLightSpan, index, subText.length() + index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    // "report_post_assessment" 为定时上报答卷数据，其余为用户操作
    private void postAssessment(String action) {
        // Nothing is posted before an assessment has been loaded.
        if (mAssessment == null) {
            return;
        }
        // Every user-triggered action pauses the countdown while a dialog is open; the buttons
        // that return to answering call setLimitedTimeRunning(true) to resume it.
        if (!"report_post_assessment".equals(action)) {
            //不是上报，暂停限时计时
            setLimitedTimeRunning(false);
        }
        // Responses are rebuilt and stamped with the used seconds before any branch reads
        // mCurrentAssessmentResponse.
        buildSectionResponses();
        mCurrentAssessmentResponse.setUsedTime(mUsedTime);

        switch (action) {
            case "normal_post_assessment":
                // 普通流程
                showDialogByNormalAssessment();
                break;
            case "close_post_assessment":
                // 关闭时区分单题模式和普通模式
                if (mAnswerRecord.getExerciseMode() == 1) {
                    showDialogByCloseOneQuestionMode();
                } else {
                    showDialogByCloseAssessment();
                }
                break;
            case "pause_post_assessment":
                // 暂停时根据是否限时决定弹窗内容
                showDialogByPauseAssessment(mAnswerScene.getLimitedTime() > 0);
                break;
            case "show_result_assessment":
                // 直接展示结果页面
                showResultAssessment();
                break;
            case "report_post_assessment":
                // 上报试卷的数据，单题模式不上报
                if (mAnswerRecord.getExerciseMode() == 1) {
                    return;
                }
                saveAnswer(mCurrentAssessmentResponse);
                break;
            default:
                break;
        }
    }

    /**
     * 显示答题卡，有两种模式，单题和普通
     */
    private void showAssessmentCard() {
        // 获取内容
        buildSectionResponses();
        // The card opens only once an assessment is loaded. Its redirect callback jumps to the
        // chosen section, item and question, and its post callback runs the normal submit flow.
        if (mAssessment == null) {
            return;
        }
        List<AssessmentSingleResponse> submittedQuestions = mAssessmentData.getSubmittedQuestions();
        AssessmentAnswerCardFragment.newInstance(mAssessment, mAnswerRecord.getExerciseMode() == 1, (ArrayList<AssessmentSingleResponse>) submittedQuestions)
                .setAnswerCardListener(new AssessmentAnswerCardFragment.AnswerCardListener() {
                    @Override
                    public void redirect(AssessmentAnswerCardFragment dialogFragment, int sectionIndex, int itemIndex, int questionIndex) {
                        redirectToQuestionPage(sectionIndex, itemIndex, questionIndex);
                        dialogFragment.dismiss();
                    }

                    @Override
                    public void post(AssessmentAnswerCardFragment dialogFragment) {
                        postAssessment("normal_post_assessment");
                        dialogFragment.dismiss();
                    }
                }).show(getSupportFragmentManager(), "card_dialog");
    }

    protected void initSectionViewPaper() {
        // Runs 500 ms after setAssessmentSections and does nothing while no sections are set.
        if (mAssessmentSections == null) {
            return;
        }
        // Keeps every section page alive; for example, 4 sections give an offscreen limit of 3.
        mAssessmentItemCardPager.setOffscreenPageLimit(mAssessmentSections.size() - 1);
        mSectionPagerAdapter = new SectionPagerAdapter(this, getSupportFragmentManager(), mAssessmentSections, mAnswerRecord, mAssessmentData.getSubmittedQuestions());
        mAssessmentSectionTabs.setIndicatorColorResource(R.color.item_card_font_03c777);
        mAssessmentItemCardPager.setAdapter(mSectionPagerAdapter);
        // A 4 dp gap is converted to pixels and truncated; at a density of 2.75 this gives 11 px.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mAssessmentItemCardPager.setPageMargin(pageMargin);
        mAssessmentSectionTabs.setViewPager(mAssessmentItemCardPager);
        if (TAB_MIN_SIZE > mAssessmentSections.size()) {
            mAssessmentSectionTabs.setVisibility(View.GONE);
        }
        changeColor(currentColor);
        // The page listener is added only after the adapter and tabs are bound.
        mAssessmentItemCardPager.addOnPageChangeListener(mSectionChangeEvent);
        // Section pages call back here to move across section boundaries. The methods return false
        // at either end so the caller knows no move happened; with 3 sections, onPrevPage(0) and
        // onNextPage(2) both return false.
        mSectionPagerAdapter.setSectionListener(new SectionListener() {
            @Override
            public boolean onPrevPage(int pos) {
                if (pos == 0) {
                    return false;
                }
                mAssessmentItemCardPager.setCurrentItem(pos - 1);
                return true;
            }

            @Override
            public boolean onNextPage(int pos) {
                if (mAssessmentSections.size() == pos + 1) {
                    return false;
                }
                mAssessmentItemCardPager.setCurrentItem(pos + 1);
                return true;
            }

            @Override
            public void setCurrentItemQuestion(ItemQuestion itemQuestion) {
                setItemQuestion(itemQuestion);
            }
        });
        // Reopens the section whose name is stored in mCurrentSectionName.
        setPageItemByFragmentName(mCurrentSectionName);
    }

    @Override
    public void setAssessmentSections(List<AssessmentSectionBean> sections) {
        // The current question is set at once, while the pager is built on mUiHandler 500 ms
        // later.
        mAssessmentSections = sections;
        initCurrentItemQuestion();
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initSectionViewPaper();
            }
        }, 500);
    }

    @Override
    public void setToolbarTitle(String name) {
        if (tvTitle != null) {
            // Only an empty name falls back to the assessment's name; a null name is passed
            // through as null.
            tvTitle.setText((name != null && name.isEmpty()) ? mAssessment.getName() : name);
        }
    }

    @Override
    public void setAnswerRecordAndAnswerScene(AnswerRecordBean answerRecord, AnswerSceneBean answerScene) {
        mAnswerRecord = answerRecord;
        mAnswerScene = answerScene;
        // The scene is tagged with this activity's test type before anything else reads it.
        mAnswerScene.setTestType(mTestType);

        //设定练习模式
        setExerciseMode(answerRecord.getExerciseMode(), Integer.parseInt(mAssessment.getQuestionCount()), mReviewCount);

        // The analysis row is shown only when the scene allows looking at analysis while
        // answering.
        if (mAnswerScene.getDoingLookAnalysis()) {
            mLlShowAnalysis.setVisibility(View.VISIBLE);
        } else {
            mLlShowAnalysis.setVisibility(View.GONE);
        }
        if (mAnswerScene.getLimitedTime() != 0) {
            mLLAssessmentClock.setVisibility(View.VISIBLE);
            // The begin time is treated as seconds and the limit as minutes. Example: a begin time
            // of 1000 and a limit of 30 give a deadline of 2,800,000 ms; if now is 1,500,000 ms,
            // then 1,300,000 ms remain.
            mLimitedTime = (Long.parseLong(mAnswerRecord.getBeginTime()) + mAnswerScene.getLimitedTime() * 60) * 1000 - System.currentTimeMillis();
            startLimitTimer();
        } else {
            mLLAssessmentClock.setVisibility(View.GONE);

        }

        // 开始统计答题用时
        mUsedTime = mAnswerRecord.getUsedTime();
        startUsedTimer();
    }

    private void setExerciseMode(int exerciseMode, int questionCount, int reviewCount) {
        // Example: 20 questions with 7 reviewed show "7" and "/20" and a bar at 7 of 20.
        if (exerciseMode == 1) {
            // 一题一答模式
            tvAnswerCard.setVisibility(View.GONE);
            llBottomLayout.setVisibility(View.GONE);
            clOneQuestionProgress.setVisibility(View.VISIBLE);
            tvOneQuestionAnswerTotal.setText("/" + questionCount);
            tvOneQuestionAnswerCount.setText(reviewCount + "");
            pbOneQuestion.setMax(questionCount);
            pbOneQuestion.setProgress(reviewCount);
        } else {
            // 普通模式
            mAssessmentSectionTabs.setVisibility(View.GONE);
        }
    }

    /**
     * POSTING delivers on the poster's thread, and this handler updates views directly.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onSingleAnswerReceived(AssessmentSingleResponse response) {
        if (response == null) {
            return;
        }
        tvOneQuestionAnswerCount.setText(response.getReviewedCount() + "");
        pbOneQuestion.setProgress((int) response.getReviewedCount());
        checkSubmitAll((int) response.getReviewedCount());
    }

    private void checkSubmitAll(int reviewedCount) {
        // Only an exact match with the bar's maximum (the question count) reveals the submit-all
        // row.
        if (pbOneQuestion.getMax() == reviewedCount) {
            llOneQuestionSubmitAll.setVisibility(View.VISIBLE);
            initViewPagerAboveSubmitAllLayout();
        }
    }

    private void initViewPagerAboveSubmitAllLayout() {
        // Casts to RelativeLayout params and places the pager above the submit-all row so the two
        // do not overlap.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAssessmentItemCardPager.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.ll_one_question_submit_all);
        mAssessmentItemCardPager.setLayoutParams(layoutParams);
    }


    @Override
    public void setLastAssessmentResponse(AssessmentResponseBean lastAssessmentResponse) {
        mLastAssessmentResponse = lastAssessmentResponse;
    }

    @Override
    public void setAssessment(AssessmentBean assessment) {
        mAssessment = assessment;
    }

    @Override
    public void setAnswerReport(AnswerReportBean answerReport) {
        mAnswerReport = answerReport;
    }

    @Override
    public void onBackPressed() {
        if (mAssessment == null) {
            finish();
            return;
        }
        postAssessment("close_post_assessment");
    }

    private void setItemQuestion(ItemQuestion questionBean) {
        // Called by section pages through SectionListener; keeps the analysis checkbox in step
        // with the question now on screen.
        mCurrentItemQuestion = questionBean;
        setCbShowAnalysisViewStatus(questionBean.isShowAnalysis());
    }

    private void setCbShowAnalysisViewStatus(boolean isShowAnalysis) {
        mCbShowAnalysis.setChecked(isShowAnalysis);
    }

    private void showResultAssessment() {
        redirectAssessmentReportActivity(mAnswerRecord.getId());
    }

    /**
     * 单题情况会出现以下两种
     */
    private void showDialogByCloseOneQuestionMode() {
        // Questions still unsent give a choice between submitting everything and pausing with a
        // save; none left gives a choice between the report and closing.
        final int notAnswerSum = getOneQuestionModeLeft();
        if (notAnswerSum > 0) {
            //发现剩下题目没提交
            String title = getString(R.string.assessment_dialog_default_title);
            String content = String.format(getString(R.string.assessment_back_question_message), "" + notAnswerSum);
            // Highlights the count inside the message.
            SpannableString style = setSpan(content, content.indexOf(notAnswerSum + ""), notAnswerSum + "", R.color.primary_font_yellow_color);
            String postCore = getString(R.string.assessment_post_assessment_title);
            String pause = getString(R.string.assessment_pause_post_assessment_title);
            AssessmentAlertDialog.newInstance(title, style, postCore, pause)
                    .setConfirmListener(dialogFragment -> {
                        dialogFragment.dismiss();
                        // Submits the whole response with the final flag set to true, as in the
                        // other confirm-to-submit buttons.
                        submitAnswer(mAnswerRecord.getExerciseMode() == 1, mAnswerRecord.getId(), mCurrentAssessmentResponse, mAnswerSuccessListener, true);
                    })
                    .setCancelListener(dialogFragment -> {
                        dialogFragment.dismiss();
                        pauseAnswer(mCurrentAssessmentResponse, mAnswerSuccessListener);
                    })
                    .setNegativeTextColor(R.color.primary_color)
                    .setPositiveTextColor(R.color.primary_color)
                    .setCanceledOnTouchOutside(false)
                    .show(getSupportFragmentManager(), "AssessmentPostDialog");
        } else {
            //无剩余题目，查看结果或返回列表
            String title = getString(R.string.assessment_dialog_default_title);
            String content = getString(R.string.assessment_one_question_back);
            String positiveText = getString(R.string.item_card_check_result);
            String negativeText = getString(R.string.item_card_back_course_list);

            AssessmentAlertDialog.newInstance(title, content, positiveText, negativeText)
                    .setConfirmListener(dialogFragment -> {
                        dialogFragment.dismiss();
                        redirectAssessmentReportActivity(mAnswerRecord.getId());
                    })
                    .setCancelListener(dialogFragment -> {
                        dialogFragment.dismiss();
                        AssessmentActivity.this.finish();
                    })
                    .setNegativeTextColor(R.color.primary_font_color)
                    .setCanceledOnTouchOutside(false)
                    .show(getSupportFragmentManager(), "AssessmentPostDialog");
        }
    }

    private void showDialogByCloseAssessment() {
        // Unanswered questions allow submitting or pause-saving. When none are left, confirming
        // submits and cancelling resumes the countdown.
        if (getLeftNotQuestionSum() > 0) {
            String title = getString(R.string.assessment_dialog_default_title);
            String msg = String.format(getString(R.string.assessment_back_question_message), getLeftNotQuestionSum() + "");
            SpannableString style = setSpan(msg, msg.indexOf(getLeftNotQuestionSum() + ""), getLeftNotQuestionSum() + "", R.color.primary_font_yellow_color);
            String postCore = getString(R.string.assessment_post_assessment_title);
            String pause = getString(R.string.assessment_pause_post_assessment_title);
            AssessmentAlertDialog.newInstance(title, style, postCore, pause)
                    .setConfirmListener(dialogFragment -> {
                        dialogFragment.dismiss();
                        submitAnswer(mAnswerRecord.getExerciseMode() == 1, mAnswerRecord.getId(), mCurrentAssessmentResponse, mAnswerSuccessListener, true);
                    })
                    .setCancelListener(dialogFragment -> {
                        dialogFragment.dismiss();
                        pauseAnswer(mCurrentAssessmentResponse, mAnswerSuccessListener);
                    })
                    .setNegativeTextColor(R.color.primary_color)
                    .setPositiveTextColor(R.color.primary_color)
                    .setCanceledOnTouchOutside(false)
                    .show(getSupportFragmentManager(), "AssessmentPostDialog");
        } else {
            //没有剩余，可以提交
            String title = getString(R.string.assessment_dialog_default_title);
            String content = getString(R.string.assessment_finished_post);
            String postCore = getString(R.string.assessment_confirm1);
            String pause = getString(R.string.assessment_cancel);

            AssessmentAlertDialog.newInstance(title, content, postCore, pause)
                    .setConfirmListener(dialogFragment -> {
                        dialogFragment.dismiss();
                        submitAnswer(mAnswerRecord.getExerciseMode() == 1, mAnswerRecord.getId(), mCurrentAssessmentResponse, mAnswerSuccessListener, true);
                    })
                    .setCancelListener(dialogFragment -> {
                        dialogFragment.dismiss();
                        // Cancelling returns to answering, so the countdown paused by
                        // postAssessment resumes.
                        setLimitedTimeRunning(true);
                    })
                    .setNegativeTextColor(R.color.primary_font_color)
                    .setCanceledOnTouchOutside(false)
                    .show(getSupportFragmentManager(), "AssessmentPostDialog");
        }
    }


    @Override
    public void showSubmitSingleAnswerResult(AssessmentSingleAnswer singleAnswer, CallBackListener<AssessmentSingleResponse> callBackListener) {
        // One shared mCurrentSingleAnswer is overwritten on each call; the section is always the
        // first section of mAssessment.
        mCurrentSingleAnswer.setAnswerRecordId(mAnswerRecord.getId());
        mCurrentSingleAnswer.setAssessmentId(mAssessment.getId());
        mCurrentSingleAnswer.setSectionId(mAssessment.getSections().get(0).getId());
        mCurrentSingleAnswer.setItemId(singleAnswer.getItemId());
        mCurrentSingleAnswer.setQuestionId(singleAnswer.getQuestionId());
        mCurrentSingleAnswer.setResponse(singleAnswer.getResponse());
        mCurrentSingleAnswer.setExerciseMode(mAnswerRecord.getExerciseMode());
        mCurrentSingleAnswer.setAttachments(singleAnswer.getAttachments());
        mCurrentSingleAnswer.setAdmissionTicket(mAnswerRecord.getAdmissionTicket());
        submitSingleAnswer(mCurrentSingleAnswer, callBackListener);
    }

    @Override
    public void showReviewSingleAnswer(AssessmentSingleAnswer singleAnswer, CallBackListener<AssessmentSingleResponse> callBackListener) {
        // Only the id fields and status are set, so response, attachments and exercise mode keep
        // whatever values the object last held.
        mCurrentSingleAnswer.setAnswerRecordId(mAnswerRecord.getId());
        mCurrentSingleAnswer.setAssessmentId(mAssessment.getId());
        mCurrentSingleAnswer.setSectionId(mAssessment.getSections().get(0).getId());
        mCurrentSingleAnswer.setItemId(singleAnswer.getItemId());
        mCurrentSingleAnswer.setQuestionId(singleAnswer.getQuestionId());
        mCurrentSingleAnswer.setAdmissionTicket(mAnswerRecord.getAdmissionTicket());
        mCurrentSingleAnswer.setStatus(singleAnswer.getStatus());
        reviewSingleAnswer(mCurrentSingleAnswer, callBackListener);
    }

    @Override
    public void getAIAnswer(String question, CallBackListener<String> callBackListener) {
        // AI answers are forwarded unchanged to createAIAnswer with the caller's listener.
        createAIAnswer(question, callBackListener);
    }

    private void showDialogByNormalAssessment() {
        // 判断时间用完了，未用完的情况
        int leftNotQuestionSum = getLeftNotQuestionSum();
        if (mAnswerRecord.getExerciseMode() == 1) {
            leftNotQuestionSum = getOneQuestionModeLeft();
        }
        // Time is up only for a positive limit with 0 or fewer milliseconds left. The answer is
        // submitted right away with the final flag false, and then the dialog offers the report or
        // closing.
        if (mAnswerScene.getLimitedTime() > 0 && mLimitedTime <= 0) {
            String title = getString(R.string.assessment_finished_title);
            String content = getString(R.string.assessment_finished_message);
            String postCore = getString(R.string.assessment_show_assessment);
            String pause = getString(R.string.assessment_cancel);

            submitAnswer(mAnswerRecord.getExerciseMode() == 1, mAnswerRecord.getId(), mCurrentAssessmentResponse, mAnswerSuccessListener, false);
            AssessmentAlertDialog dialog = AssessmentAlertDialog.newInstance(title, content, postCore, pause)
                    .setConfirmListener(dialogFragment -> {
                        dialogFragment.dismiss();
                        redirectAssessmentReportActivity(mAnswerRecord.getId());
                    })
                    .setCancelListener(dialogFragment -> {
                        dialogFragment.dismiss();
                        finish();
                    });
            // Not cancelable, so neither the back key nor a touch outside can dismiss it without a
            // choice.
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "AssessmentPostDialog");

        } else if (leftNotQuestionSum > 0) {
            String title = getString(R.string.assessment_post_assessment_title);
            String content = String.format(getString(R.string.assessment_left_question_message), leftNotQuestionSum + "");
            String postCore = getString(R.string.assessment_continue_answer);
            String pause = getString(R.string.assessment_confirm1);
            SpannableString style = setSpan(content, content.indexOf(leftNotQuestionSum + ""), leftNotQuestionSum + "", R.color.primary_font_yellow_color);
            AssessmentAlertDialog.newInstance(title, style, postCore, pause)
                    .setConfirmListener(dialogFragment -> {
                        dialogFragment.dismiss();
                        setLimitedTimeRunning(true);
                        switchFirstNoAnswerQuestion(false);
                    })
                    .setCancelListener(dialogFragment -> {
                        dialogFragment.dismiss();
                        submitAnswer(mAnswerRecord.getExerciseMode() == 1, mAnswerRecord.getId(), mCurrentAssessmentResponse, mAnswerSuccessListener, true);
                    })
                    .setNegativeTextColor(R.color.primary_font_color)
                    .setCanceledOnTouchOutside(false)
                    .show(getSupportFragmentManager(), "AssessmentPostDialog");

        } else {

            String title = getString(R.string.assessment_post_assessment_title);
            String content = getString(R.string.assessment_finished_post);
            String postCore = getString(R.string.assessment_confirm1);
            String pause = getString(R.string.assessment_cancel);

            AssessmentAlertDialog.newInstance(title, content, postCore, pause)
                    .setConfirmListener(dialogFragment -> {
                        dialogFragment.dismiss();
                        // In mode 1 confirming opens the report without calling submitAnswer; in
                        // other modes it submits.
                        if (mAnswerRecord.getExerciseMode() == 1) {
                            // 单题模式直接跳转结果页
                            redirectAssessmentReportActivity(mAnswerRecord.getId());
                        } else {
                            submitAnswer(mAnswerRecord.getExerciseMode() == 1, mAnswerRecord.getId(), mCurrentAssessmentResponse, mAnswerSuccessListener, true);
                        }
                    })
                    .setCancelListener(dialogFragment -> {
                        dialogFragment.dismiss();
                        setLimitedTimeRunning(true);
                    })
                    .setNegativeTextColor(R.color.primary_font_color)
                    .setCanceledOnTouchOutside(false)
                    .show(getSupportFragmentManager(), "AssessmentPostDialog");
        }
    }

    /**
     * 暂停答题的确认弹窗
     *
     * @param hasPlaceExam 是否限时
     */
    private void showDialogByPauseAssessment(boolean hasPlaceExam) {
        // The positive button continues answering and the negative button confirms the pause;
        // pausing saves through pauseAnswer.
        String title = getString(R.string.assessment_pause_post_assessment_title);
        String pause = getString(R.string.assessment_continue_answer);
        String postCore = getString(R.string.assessment_confirm1);
        String content = getString(R.string.assessment_finished_post);
        SpannableString builderStyle = null;
        // Timed sessions get an exit title and a pause message without any count.
        if (hasPlaceExam) {
            // 标题增加退出
            title = getString(R.string.assessment_pause_post_assessment_title_and_exit);
            content = getString(R.string.assessment_pause_post_message);
        } else if (getLeftNotQuestionSum() > 0) {
            content = String.format(getString(R.string.assessment_pause_question_message), getLeftNotQuestionSum() + "");
            builderStyle = setSpan(content, content.indexOf(getLeftNotQuestionSum() + ""), getLeftNotQuestionSum() + "", R.color.primary_font_yellow_color);
            // Clearing content makes the ternary below pass the highlighted text. An untimed
            // session with nothing left keeps the plain finished message.
            content = "";
        }
        AssessmentAlertDialog.newInstance(title, content.isEmpty() ? builderStyle : content, pause, postCore)
                .setConfirmListener(dialogFragment -> {
                    dialogFragment.dismiss();
                    setLimitedTimeRunning(true);
                })
                .setCancelListener(dialogFragment -> {
                    dialogFragment.dismiss();
                    pauseAnswer(mCurrentAssessmentResponse, mAnswerSuccessListener);
                })
                .setNegativeTextColor(R.color.primary_font_color)
                .setCanceledOnTouchOutside(false)
                .show(getSupportFragmentManager(), "AssessmentPostDialog");
    }

}
