/*
 * Pages through an item's questions in a ViewPager, with one answer widget per question, and keeps
 * the mediator's current question in step with the page shown. setMediator must be called before
 * setQuestions, because building the adapter reads the item from the mediator. Answer widgets ask
 * to move through onPrevPage and onNextPage, which the adapter relays here. A move inside the list
 * changes the page, while a move past either end goes to the mediator's prevPage or nextPage.
 */
package com.weldemex.itemcard.components.response;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.itemcard.R;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.components.BaseComponent;
import com.weldemex.itemcard.components.Component;
import com.weldemex.itemcard.components.response.adapter.QuestionAdapter;
import com.weldemex.itemcard.listener.ResponseListener;
import com.weldemex.itemcard.mediator.Mediator;
import com.weldemex.itemcard.view.ResponseViewPager;

import java.util.List;

public class ResponseComponent extends BaseComponent implements Component, ViewPager.OnPageChangeListener, ResponseListener {

    public static final String COMPONENT_NAME = "response";

    private Mediator mMediator;
    private ResponseViewPager mQuestionPager;
    private @NonNull
    List<ItemQuestion> mItemQuestions;
    private QuestionAdapter mQuestionAdapter;
    private int mExerciseMode;
    private int lastValue = -1;
    /**
     * Direction flag, set in onPageScrolled and read in onPageSelected; it starts true.
     */
    private boolean isLeft = true;
    /**
     * Position of the selected page, kept by resetPager.
     */
    private int mCurrentWidgetIndex;
    private @Nullable
    List<AssessmentSingleResponse> mSingleResponses;
    private ImageView ivIconAnalysis;
    private TextView tvAnalysisLabel;
    private ImageView tvAnalysisContent;

    public ResponseComponent(Context context, @Nullable List<AssessmentSingleResponse> singleResponses, int exerciseMode) {
        super(context);
        mSingleResponses = singleResponses;
        mExerciseMode = exerciseMode;
    }

    @Override
    public int getComponentLayoutId() {
        return R.layout.item_card_component_response_view;
    }

    @Override
    public void initView() {
        mQuestionPager = findViewById(R.id.question_pager);
    }

    /**
     * Builds a new adapter for these questions and calls resetHeight with index 0.
     */
    public void setQuestions(@NonNull List<ItemQuestion> itemQuestions) {
        mItemQuestions = itemQuestions;
        initAdapter();
        mQuestionPager.resetHeight(0);
    }

    private void initAdapter() {
        mQuestionAdapter = new QuestionAdapter(getContext(), mItemQuestions, mMediator.getItem(), mExerciseMode, mSingleResponses);
        mQuestionPager.setAdapter(mQuestionAdapter);
        // Keeps every page alive: 4 questions give a limit of 4, and one or zero questions give 1.
        mQuestionPager.setOffscreenPageLimit(mItemQuestions.size() - 1 > 0 ? mItemQuestions.size() : 1);
        mQuestionPager.addOnPageChangeListener(this);
        mQuestionAdapter.setResponseListener(this);
    }

    @Override
    public void setMediator(Mediator mediator) {
        mMediator = mediator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Acts only mid-swipe. Offset pixels not above lastValue set isLeft false; otherwise it is
        // set true.
        if (positionOffset != 0) {
            if (lastValue >= positionOffsetPixels) {
                isLeft = false;
            } else if (lastValue < positionOffsetPixels) {
                isLeft = true;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Records the position, resets the pager height, tells the mediator the question and
        // scrolls the enclosing scroll view to the top, all before redirecting.
        resetPager(position);
        smoothChildViewToTop();
        // When isLeft is true the pager stays on the selected position; otherwise it jumps to the
        // last question. For example, with 3 questions it jumps to item 2.
        if (isLeft) {
            redirectToQuestionPage(position);
            Log.i("onPageScrolled", "--->左划");
        } else {
            redirectToQuestionPage(mItemQuestions.size() - 1);
            Log.i("onPageScrolled", "--->右划");
        }
    }

    private void resetPager(int position) {
        mCurrentWidgetIndex = position;
        mQuestionPager.resetHeight(mCurrentWidgetIndex);
        mMediator.setQuestionIndex(mItemQuestions.get(mCurrentWidgetIndex));
    }

    public int getQuestionWidgetIndex() {
        return mCurrentWidgetIndex;
    }

    @Override
    public boolean onPrevPage(int widgetIndex) {

        // On the first page the mediator decides and its result is returned. Inside the list the
        // pager steps back and true is returned.
        if (widgetIndex == 0) {
            return mMediator.prevPage();
        } else {
            mQuestionPager.setCurrentItem(widgetIndex - 1);
        }
        return true;
    }

    @Override
    public boolean onNextPage(int widgetIndex) {
        // With 3 questions, widgetIndex 2 is the last page, so the mediator's nextPage result is
        // returned. Index 0 or 1 moves the pager forward instead.
        if (mItemQuestions.size() == widgetIndex + 1) {
            return mMediator.nextPage();
        } else {
            mQuestionPager.setCurrentItem(widgetIndex + 1);
        }
        return true;
    }

    /**
     * Ignored until initView has set the pager.
     */
    public void redirectToQuestionPage(int position) {
        if (null != mQuestionPager) mQuestionPager.setCurrentItem(position);
    }

    /**
     * Does nothing until setQuestions has built the adapter.
     */
    public void showItemQuestionAnalysis(@NonNull ItemQuestion itemQuestion) {
        if (null != mQuestionAdapter) mQuestionAdapter.showItemQuestionAnalysis(itemQuestion);
    }

    @Override
    public String getName() {
        return COMPONENT_NAME;
    }

    private void smoothChildViewToTop() {
        // Scrolls only when the grandparent view is a NestedScrollView.
        if (getParent() != null && getParent().getParent() != null && getParent().getParent() instanceof NestedScrollView) {
            ((NestedScrollView) getParent().getParent()).smoothScrollTo(0, 0);
        }
    }
}
