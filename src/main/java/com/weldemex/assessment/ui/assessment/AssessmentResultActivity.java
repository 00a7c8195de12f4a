/*
 * Shows a finished assessment section by section in a swipeable pager, and lets the user switch
 * between all questions and only the wrong ones, open an answer card, and submit a self review.
 * onCreate binds the views and click handlers, creates the presenter and then calls the subclass
 * hook initAssessmentData. The contract setters below store what loading delivers.
 * setAssessmentSections later builds the pager from that state, so the assessment, answer record
 * and start data must already be set by then. Subclasses decide how to load data and how to submit
 * the review that buildSelfReviewReport gathers.
 */
package com.weldemex.assessment.ui.assessment;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.weldemex.assessment.R;
import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AnswerReportBean;
import com.weldemex.assessment.bean.AssessmentBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.assessment.bean.AssessmentSectionBean;
import com.weldemex.assessment.extensions.PagerSlidingTabStrip;
import com.weldemex.assessment.listener.SectionListener;
import com.weldemex.assessment.ui.assessment.adapter.SectionPagerAdapter;
import com.weldemex.assessment.ui.assessment.fragment.AssessmentAnswerCardFragment;
import com.weldemex.assessment.widget.IconView;
import com.weldemex.itemcard.bean.AnswerSceneBean;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.QuestionReport;
import com.weldemex.itemcard.bean.SubmitReviewReport;

import java.util.ArrayList;
import java.util.List;

/**
 * 试卷显示类
 */
public abstract class AssessmentResultActivity extends BaseAssessmentActivity<AssessmentContract.Presenter> implements AssessmentContract.View {

    /**
     * The tab strip is hidden when there are fewer sections than this, so a single-section
     * assessment shows no tabs.
     */
    private static final int TAB_MIN_SIZE = 2;
    private TextView mSwitchShowResultBtn;
    private LinearLayout mLlSubmitAnswerReview;
    private TextView mTvSubmitAnswerReview;
    /** The self review gathered by buildSelfReviewReport, for subclasses to submit. */
    protected SubmitReviewReport mSelfReviewReport;

    //是否只显示错题
    private boolean isOnlyShowAll = false;
    /**
     * Last pixel offset seen while scrolling, starting at -1. isLeft is the swipe direction that
     * onPageSelected uses to choose where to land in the new section.
     */
    private int lastValue = -1;
    private boolean isLeft = true;

    //手势滑动到最后一页时再次滑动跳转下一个栏目
    ViewPager.OnPageChangeListener mSectionChangeEvent = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        // Runs for every scroll frame and hides the progress bar each time.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mProgressBar.setVisibility(View.GONE);
            //position：当前页面
            //positionOffset：当前页面偏移的百分比
            //positionOffsetPixels：当前页面偏移的像素位置
            if (positionOffset != 0) {
                // Frames where positionOffset is 0 (the page at rest) keep the previous direction.
                // For example, lastValue 300 then 250 sets isLeft to false, and 250 then 300 sets
                // it to true.
                if (lastValue >= positionOffsetPixels) {
                    isLeft = false;
                } else if (lastValue < positionOffsetPixels) {
                    isLeft = true;
                }
            }
            // Updated even on a zero-offset frame, so the next comparison starts from the resting
            // position.
            lastValue = positionOffsetPixels;
        }

        // initCurrentItemQuestion runs before the section name is updated, and the name is later
        // used to restore the page after a rebuild.
        @Override
        public void onPageSelected(int position) {
            //切换栏目
            mCurrentTabIndex = position;
            initCurrentItemQuestion();
            mCurrentSectionName = mAssessmentSections.get(position).getName();
            if (isLeft) {//左划
                redirectToQuestionPage(position, 0, 0);
                Log.i("onPageScrolled", "--->左划");
            } else {//右划
                // Swiping back lands on the last item of the section, for example index 4 in a
                // section with 5 items, rather than on its first.
                redirectToQuestionPage(position, mAssessmentSections.get(position).getItems().size() - 1, 0);
                Log.i("onPageScrolled", "--->右划");
            }
        }

    };

    /**
     * Lets section pages move to a neighbouring section. Each method returns false when there is
     * no neighbour, for example onNextPage(2) with 3 sections.
     */
    SectionListener mSectionListener = new SectionListener() {
        @Override
        public boolean onPrevPage(int position) {
            if (position == 0) {
                return false;
            } else {
                mAssessmentItemCardPager.setCurrentItem(position - 1);
                return true;
            }
        }

        @Override
        public boolean onNextPage(int position) {
            if (mAssessmentSections.size() == position + 1) {
                return false;
            } else {
                mAssessmentItemCardPager.setCurrentItem(position + 1);
                return true;
            }
        }

        @Override
        public void setCurrentItemQuestion(ItemQuestion itemQuestion) {
            // Child pages report the question on screen through this method, which keeps
            // mCurrentItemQuestion current.
            mCurrentItemQuestion = itemQuestion;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initEvent puts listeners on views that initToolbar and initView look
        // up, and initData comes last because it starts loading.
        setContentView(R.layout.activity_assessment_result);
        initToolbar();
        initView();
        initEvent();
        initData();
    }

    // 初始化试卷试题显示
    private void initView() {
        mAssessmentSectionTabs = (PagerSlidingTabStrip) findViewById(R.id.assessment_section_tabs);
        mAssessmentItemCardPager = findViewById(R.id.assessment_item_card_pager);
        mBtnPostAssessment = (LinearLayout) findViewById(R.id.rl_post_assessment);
        mBtnPauseAssessment = (LinearLayout) findViewById(R.id.rl_pause_assessment);
        mLLAssessmentClock = (LinearLayout) findViewById(R.id.ll_assessment_clock);
        tvLimitTime = (TextView) findViewById(R.id.tv_clock_Time);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mSwitchShowResultBtn = (TextView) findViewById(R.id.tv_switch_show_result);

        mLlSubmitAnswerReview = findViewById(R.id.ll_submit_answer_review);
        mTvSubmitAnswerReview = findViewById(R.id.tv_submit_answer_review);
    }

    protected void initToolbar() {
        ivClose = (IconView) findViewById(R.id.iv_close);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvAnswerCard = (TextView) findViewById(R.id.tv_assessment_answer_card);
    }

    private void initEvent() {
        ivClose.setOnClickListener(v -> close());

        tvAnswerCard.setOnClickListener(v -> showAssessmentCard());

        mTvSubmitAnswerReview.setOnClickListener(v -> submitAnswerReview());

        // The label and color are chosen from the flag before it flips. From the all-questions
        // view, the button switches to the show-all text in the red color while the wrong-only
        // pages are built.
        mSwitchShowResultBtn.setOnClickListener(v -> {
            if (null == mAssessment) {
                return;
            }
            if (mAssessment.getWrongAssessmentQuestions().isEmpty()) {
                showToast(getString(R.string.assessment_no_wrong_assessment_questions));
                return;
            }
            showLoadingDialog("正在加载...");
            //切换显示提示文字
            String showStr = isOnlyShowAll ? getString(R.string.assessment_only_show_wrong_question) : getString(R.string.assessment_show_all_question);
            mSwitchShowResultBtn.setText(showStr);

            int color = isOnlyShowAll ? R.color.assessment_color_FFFF5C3B : R.color.primary_color;
            mSwitchShowResultBtn.setTextColor(getResources().getColor(color));

            // The rebuild runs 1 second later behind the loading dialog and is dropped if the
            // activity is finishing.
            mUiHandler.postDelayed(() -> {
                if (isFinishing()) {
                    return;
                }
                // Moves to the first question and then rebuilds from the list chosen by the old
                // flag. On the first click the flag is false, so the wrong questions are shown and
                // the flag becomes true, and the flag is also stored on the assessment.
                redirectToQuestionPage(0, 0, 0);
                initSectionViewPaper(isOnlyShowAll ? mAssessmentSections : mAssessment.getWrongAssessmentQuestions());

                isOnlyShowAll = !isOnlyShowAll;
                mAssessment.setIsOnlyShowAll(isOnlyShowAll);
                dismissLoadingDialog("");
                //关闭加载
            }, 1000);
        });
    }

    private void initData() {
        //获取试题数据
        mPresenter = new AssessmentPresenter(this, mTestType);
        initAssessmentData();
    }

    public abstract void initAssessmentData();

    @Override
    public void setStartAnswerData(AssessmentDataBean assessmentData) {

        // Null data only shows a toast and leaves the stored state unchanged.
        if (null == assessmentData) {
            showToast(getString(R.string.assessment_data_load_error));
            return;
        }

        this.mAssessmentData = assessmentData;
        mPresenter.setStartAnswerData(assessmentData);

        // mAssessment is read here, so setAssessment must already have been called.
        mLlSubmitAnswerReview.setVisibility(mAssessment.isSelfReviewResult() ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示答题卡
     */
    private void showAssessmentCard() {
        // The section responses are built before the null check, and mAnswerRecord must be set
        // because its exercise mode is read below. Mode 1 is passed to the card as a flag.
        buildSectionResponses();
        if (null == mAssessment) {
            return;
        }
        AssessmentAnswerCardFragment.newInstance(mAssessment, mAnswerRecord.getExerciseMode() == 1)
                .setType(true)
                .setAnswerCardListener(new AssessmentAnswerCardFragment.AnswerCardListener() {
                    @Override
                    public void redirect(AssessmentAnswerCardFragment fragment, int sectionIndex, int itemIndex, int questionIndex) {
                        //重定向
                        redirectToQuestionPage(sectionIndex, itemIndex, questionIndex);
                        // Choosing a question on the card navigates there before closing the
                        // dialog, while post only closes it.
                        fragment.dismiss();
                    }

                    @Override
                    public void post(AssessmentAnswerCardFragment fragment) {
                        fragment.dismiss();
                    }
                })
                .show(getSupportFragmentManager(), "card_dialog");


    }

    //初始化tab数据
    protected void initSectionViewPaper(List<AssessmentSectionBean> sections) {
        // A null list keeps the current adapter. Each call otherwise builds a new adapter from
        // mAnswerRecord and the submitted questions in mAssessmentData.
        if (sections == null) {
            return;
        }
        //使用试题展示视图分页
        mSectionPagerAdapter = new SectionPagerAdapter(this, getSupportFragmentManager(), sections,
                mAnswerRecord, mAssessmentData.getSubmittedQuestions());

        mAssessmentSectionTabs.setIndicatorColorResource(R.color.item_card_action_bar_bg);
        mAssessmentItemCardPager.setAdapter(mSectionPagerAdapter);
        // Converts 4dp to pixels, for example 8px at a density of 2.0.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mAssessmentItemCardPager.setPageMargin(pageMargin);
        mAssessmentSectionTabs.setViewPager(mAssessmentItemCardPager);

        if (TAB_MIN_SIZE > sections.size()) {
            mAssessmentSectionTabs.setVisibility(View.GONE);
        } else {
            mAssessmentSectionTabs.setVisibility(View.VISIBLE);
        }

        changeColor(currentColor);
        //滑动监听
        mAssessmentItemCardPager.removeOnPageChangeListener(mSectionChangeEvent);
        mAssessmentItemCardPager.addOnPageChangeListener(mSectionChangeEvent);
        // Returns to the section whose name was last selected after a rebuild.
        setPageItemByFragmentName(mCurrentSectionName);
        // Keeps every section page alive, for example 3 offscreen pages for 4 sections.
        mAssessmentItemCardPager.setOffscreenPageLimit(sections.size() - 1);
        mSectionPagerAdapter.setSectionListener(mSectionListener);
    }

    @Override
    public void setToolbarTitle(String name) {
        if (tvTitle == null) {
            return;
        }
        // An empty name falls back to the assessment name, while null is passed to setText as is.
        if (name != null && name.isEmpty()) {
            tvTitle.setText(mAssessment.getName());
        } else {
            tvTitle.setText(name);
        }

    }

    @Override
    public void setAnswerRecordAndAnswerScene(AnswerRecordBean record, AnswerSceneBean answerScene) {
        this.mAnswerRecord = record;
        this.mAnswerScene = answerScene;
        // answerScene must be non-null, because it is given the current test type here.
        this.mAnswerScene.setTestType(mTestType); //AnswerScene设置测评类型
    }

    @Override
    public void setAnswerReport(AnswerReportBean report) {
        this.mAnswerReport = report;
    }

    @Override
    public void setLastAssessmentResponse(AssessmentResponseBean doingAssessmentResponse) {
        this.mLastAssessmentResponse = doingAssessmentResponse;
    }

    @Override
    public void setAssessmentSections(List<AssessmentSectionBean> assessmentSections) {
        this.mAssessmentSections = assessmentSections;

        // The current question is reset right away, while the pager is built 500ms later on the UI
        // handler.
        initCurrentItemQuestion();
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initSectionViewPaper(mAssessmentSections);
            }
        }, 500);
    }

    @Override
    public void setAssessment(AssessmentBean assessment) {
        this.mAssessment = assessment;
    }


    /**
     * 提交答题批阅
     */
    protected abstract void submitAnswerReview();

    /**
     * Gathers the judgement given on each shown question (the self-review ticks store it in the
     * question's report) into mSelfReviewReport.
     */
    protected void buildSelfReviewReport() {
        // Walks sections, items and then questions in order and skips null questions and questions
        // without a report. Each call replaces mSelfReviewReport with a new report.
        List<QuestionReport> reports = new ArrayList<>();
        for (AssessmentSectionBean section : mAssessmentSections) {
            for (Item item : section.getItems()) {
                for (ItemQuestion question : item.getQuestions()) {
                    if (question != null && question.getItemQuestionReport() != null) {
                        reports.add(question.getItemQuestionReport());
                    }
                }
            }
        }
        mSelfReviewReport = new SubmitReviewReport();
        mSelfReviewReport.setQuestionReports(reports);
    }

}
