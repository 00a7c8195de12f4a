/*
 * Base screen for browsing error-book questions section by section in a tabbed ViewPager, leaving
 * subclasses to load data, filter, start practice and page in more items. onCreate binds views and
 * click handlers, then builds an AssessmentPresenter for ERROR_BOOK_EXERCISE and calls
 * initAssessmentData. The AssessmentContract.View setters store the answer record, report,
 * assessment and sections into inherited fields, and setAssessmentSections builds the section
 * pager after a short delay. A page-change listener infers swipe direction from pixel offsets so a
 * new section opens at its first or last question, and a SectionListener lets the cards step to
 * neighbouring sections.
 */
package com.weldemex.zhixiang.core.ui.study.errorbook.detail;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AnswerReportBean;
import com.weldemex.assessment.bean.AssessmentBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.assessment.bean.AssessmentSectionBean;
import com.weldemex.assessment.extensions.PagerSlidingTabStrip;
import com.weldemex.assessment.listener.NormalCallback;
import com.weldemex.assessment.listener.SectionListener;
import com.weldemex.assessment.ui.assessment.AssessmentContract;
import com.weldemex.assessment.ui.assessment.AssessmentPresenter;
import com.weldemex.assessment.ui.assessment.BaseAssessmentActivity;
import com.weldemex.assessment.ui.assessment.adapter.SectionPagerAdapter;
import com.weldemex.assessment.ui.assessment.fragment.AssessmentAnswerCardFragment;
import com.weldemex.assessment.widget.IconView;
import com.weldemex.itemcard.bean.AnswerSceneBean;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.zhixiang.core.R;

import java.util.List;

public abstract class AbstractErrorBookDetailActivity extends BaseAssessmentActivity<AssessmentContract.Presenter> implements AssessmentContract.View {

    /**
     * With fewer sections than this the tab strip is hidden and a page change does not jump to a
     * question; a single section gets neither.
     */
    private static final int TAB_MIN_SIZE = 2;

    protected TextView tvFilter;

    /**
     * 开始练习
     */
    protected TextView tvExercise;

    protected View rlAnswerArea;

    /**
     * lastValue holds the previous positionOffsetPixels and isLeft the inferred swipe direction;
     * isLeft starts true, so before any nonzero offset is seen a section change lands on its first
     * question.
     */
    private int lastValue = -1;
    private boolean isLeft = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_book_detail);

        initToolbar();
        initView();
        initEvent();
        initData();
    }

    protected void initToolbar() {
        ivClose = (IconView) findViewById(R.id.iv_close);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvFilter = (TextView) findViewById(R.id.tvFilter);

        ivClose.setOnClickListener((view) -> {
            close();
        });
        tvFilter.setOnClickListener((view) -> {
            onClickFilter();
        });
    }

    protected void initView() {
        rlAnswerArea = findViewById(R.id.rl_answer_area);

        mAssessmentSectionTabs = (PagerSlidingTabStrip) findViewById(R.id.assessment_section_tabs);
        mAssessmentItemCardPager = (ViewPager) findViewById(R.id.assessment_item_card_pager);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);

        tvExercise = (TextView) findViewById(R.id.tv_wrong_exercise);
    }

    private void initEvent() {
        tvExercise.setOnClickListener((view) -> {
            onClickExercise();
        });
    }

    private void initData() {
        // mTestType is set first because the presenter is constructed with it; initAssessmentData
        // runs last so subclasses can already use mPresenter.
        mTestType = TestType.ERROR_BOOK_EXERCISE;
        mPresenter = new AssessmentPresenter(this, mTestType);
        initAssessmentData();
    }

    protected abstract void onClickExercise();

    protected abstract void onClickFilter();

    /**
     * Called at the end of onCreate once the presenter exists; subclasses start loading their data
     * here.
     */
    public abstract void initAssessmentData();


    @Override
    public void setStartAnswerData(AssessmentDataBean mAssessmentDataBean) {
        // A null bean only shows the load-error toast and leaves the presenter untouched.
        if (mAssessmentDataBean == null) {
            showToast(getString(R.string.assessment_data_load_error));
            return;
        }
        // The presenter receives the bean already set to show results and with favorite controls
        // hidden.
        mAssessmentDataBean.hideItemFavoriteView();
        mAssessmentDataBean.getAssessment().setShowResult(true);
        mPresenter.setStartAnswerData(mAssessmentDataBean);
    }

    ViewPager.OnPageChangeListener mSectionChangeEvent = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Any scroll hides the progress bar.
            mProgressBar.setVisibility(View.GONE);
            // Offset zero means the pager rests on a page, so direction is updated only mid-swipe.
            // Example: pixel offsets rising 0, 120, 300 set isLeft true and the new section opens
            // at question 0; falling 300, 120 set it false and it opens at the last question. An
            // equal reading counts as falling.
            if (positionOffset != 0.00) {
                if (lastValue >= positionOffsetPixels) {
                    isLeft = false;
                } else if (lastValue < positionOffsetPixels) {
                    isLeft = true;
                }
            }
            lastValue = positionOffsetPixels;
        }

        @Override
        public void onPageSelected(int position) {
            // Index, current question and section name are updated before the size check so they
            // stay in step even when only one section exists.
            mCurrentTabIndex = position;
            initCurrentItemQuestion();
            mCurrentSectionName = mAssessmentSections.get(position).getName();

            // 分组不足两个时不跳转题目
            if (mAssessmentSections.size() < TAB_MIN_SIZE) {
                return;
            }
            if (isLeft) {
                redirectToQuestionPage(position, 0, 0);
                LogUtils.i("onPageScrolled--->左划");
            } else {
                // items.size() - 1 picks the section's last item, for example 4 when the section
                // holds 5.
                redirectToQuestionPage(position, mAssessmentSections.get(position).getItems().size() - 1, 0);
                LogUtils.i("onPageScrolled--->右划");
            }
        }

        @Override
        public void onPageScrollStateChanged(int pageState) {

        }
    };

    protected void initSectionViewPaper(List<AssessmentSectionBean> mAssessmentSections) {
        if (mAssessmentSections == null) {
            return;
        }
        mSectionPagerAdapter = new SectionPagerAdapter(getContext(), getSupportFragmentManager(), mAssessmentSections, null,null);

        mAssessmentSectionTabs.setIndicatorColorResource(R.color.item_card_font_03c777);
        mAssessmentItemCardPager.setAdapter(mSectionPagerAdapter);
        // 4 dp converted to pixels for the current screen, for example 8 px at a density of 2.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mAssessmentItemCardPager.setPageMargin(pageMargin);
        mAssessmentSectionTabs.setViewPager(mAssessmentItemCardPager);
        if (TAB_MIN_SIZE > mAssessmentSections.size()) {
            mAssessmentSectionTabs.setVisibility(View.GONE);
        }

        changeColor(currentColor);
        mAssessmentItemCardPager.addOnPageChangeListener(mSectionChangeEvent);
        setPageItemByFragmentName(mCurrentSectionName);
        // Keeps every section page alive beside the current one: 3 sections give a limit of 2.
        // With one section the limit is 0, which ViewPager raises to its default of 1.
        mAssessmentItemCardPager.setOffscreenPageLimit(mAssessmentSections.size() - 1);

        mSectionPagerAdapter.setSectionListener(mSectionListener);
    }

    @Override
    public void setAssessmentSections(List<AssessmentSectionBean> mAssessmentSections) {
        // initCurrentItemQuestion runs at once while the pager waits; the delayed task reads the
        // field, not the argument, so if sections are set again within 500 ms each pending task
        // builds the newest list.
        this.mAssessmentSections = mAssessmentSections;
        initCurrentItemQuestion();

        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initSectionViewPaper(AbstractErrorBookDetailActivity.this.mAssessmentSections);
            }
        }, 500);
    }


    private void showAssessmentCard() {
        buildSectionResponses();
        if (mAssessment == null) {
            return;
        }
        AssessmentAnswerCardFragment.newInstance(mAssessment,
                mAnswerRecord.getExerciseMode() == 1)
                .setType(true)
                .setAnswerCardListener(new AssessmentAnswerCardFragment.AnswerCardListener() {
                    @Override
                    public void redirect(AssessmentAnswerCardFragment assessmentAnswerCardFragment, int tabPosition, int sectionPosition, int questionPosition) {
                        redirectToQuestionPage(tabPosition, sectionPosition, questionPosition);
                        assessmentAnswerCardFragment.dismiss();
                    }

                    @Override
                    public void post(AssessmentAnswerCardFragment assessmentAnswerCardFragment) {
                        assessmentAnswerCardFragment.dismiss();
                    }
                })
                .show(getSupportFragmentManager());
    }

    @Override
    public void setToolbarTitle(String title) {
        // tvTitle is bound only in initToolbar, so a title set before that is dropped.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void setAnswerRecordAndAnswerScene(AnswerRecordBean mAnswerRecordBean, AnswerSceneBean mAnswerSceneBean) {
        mAnswerRecord = mAnswerRecordBean;
        mAnswerScene = mAnswerSceneBean;
    }

    @Override
    public void setAnswerReport(AnswerReportBean mAnswerReportBean) {
        mAnswerReport = mAnswerReportBean;
    }

    @Override
    public void setLastAssessmentResponse(AssessmentResponseBean mAssessmentResponseBean) {
        mLastAssessmentResponse = mAssessmentResponseBean;
    }

    @Override
    public void setAssessment(AssessmentBean mAssessmentBean) {
        this.mAssessment = mAssessmentBean;
    }

    @Override
    public void onQuestionFavorite(boolean isFavorite, ItemQuestion question, CallBackListener listener) {

    }

    SectionListener mSectionListener = new SectionListener() {
        @Override
        public boolean onPrevPage(int position) {
            // Returns whether the pager moved; the first section has no previous one.
            if (position == 0) {
                return false;
            }
            mAssessmentItemCardPager.setCurrentItem(position - 1);
            return true;
        }

        @Override
        public boolean onNextPage(int position) {
            // The last section has no next one: with 3 sections, position 2 gives 3 == 2 + 1 and
            // returns false.
            if (mAssessmentSections.size() == position + 1) {
                return false;
            }
            mAssessmentItemCardPager.setCurrentItem(position + 1);
            return true;
        }

        @Override
        public void setCurrentItemQuestion(ItemQuestion itemQuestion) {
            // Keeps the question the card reports so the activity's current question follows the
            // section pages.
            mCurrentItemQuestion = itemQuestion;
        }

        @Override
        public void onLoadMoreItemData(NormalCallback<List<Item>> normalCallback) {
            loadMoreItemData(normalCallback);
        }
    };

    /**
     * Subclasses fetch the next batch of items and hand it to the callback; reached through the
     * section listener's onLoadMoreItemData.
     */
    protected abstract void loadMoreItemData(NormalCallback<List<Item>> normalCallback);
}
