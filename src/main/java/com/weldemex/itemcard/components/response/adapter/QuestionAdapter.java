/*
 * Supplies ViewPager pages for a list of questions. For each question it picks an answer widget by
 * answer mode and wires it to the item, the matching saved response and this adapter as listener.
 * Each created strategy is kept by the question's actual index so showItemQuestionAnalysis can
 * reach it later. Page-move requests from widgets go straight to the listener set by
 * setResponseListener, which must be set before any widget asks to move.
 */
package com.weldemex.itemcard.components.response.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.components.response.widget.AnswerModeStrategy;
import com.weldemex.itemcard.components.response.widget.ChoiceWidget;
import com.weldemex.itemcard.components.response.widget.EmptyWidget;
import com.weldemex.itemcard.components.response.widget.RichTextWidget;
import com.weldemex.itemcard.components.response.widget.SingleChoiceWidget;
import com.weldemex.itemcard.components.response.widget.TextWidget;
import com.weldemex.itemcard.components.response.widget.TrueFalseWidget;
import com.weldemex.itemcard.components.response.widget.UncertainChoiceWidget;
import com.weldemex.itemcard.listener.ResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionAdapter extends PagerAdapter implements ResponseListener {

    private final Context mContext;
    private List<ItemQuestion> mItemQuestions;
    private List<AssessmentSingleResponse> mSingleResponses;
    /**
     * Most recent strategy built by instantiateItem; it is only read inside that call.
     */
    private AnswerModeStrategy mAnswerModeStrategy;
    private Item mItem;
    private int mExerciseMode;
    private ResponseListener mResponseListener;
    /**
     * Strategies keyed by question actual index. Instantiating the same question again replaces
     * its entry, and destroyItem never removes one.
     */
    private Map<Integer, AnswerModeStrategy> mAnswerModeStrategyList = new HashMap<>();

    public QuestionAdapter(Context context, List<ItemQuestion> itemQuestions, Item item, int exerciseMode, @Nullable List<AssessmentSingleResponse> singleResponses) {
        this.mContext = context;
        this.mItemQuestions = itemQuestions;
        this.mItem = item;
        this.mExerciseMode = exerciseMode;
        this.mSingleResponses = singleResponses;
        // A null list becomes empty, so lookups simply find no match and return null.
        if (singleResponses == null) {
            this.mSingleResponses = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return mItemQuestions.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key object is the widget view itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ItemQuestion itemQuestion = mItemQuestions.get(position);

        mAnswerModeStrategy = switchQuestionWidget(itemQuestion);
        mAnswerModeStrategyList.put(itemQuestion.getItemQuestionActualIndex(), mAnswerModeStrategy);
        mAnswerModeStrategy.setItem(mItem);
        // The question id string is parsed as an int to find its saved response; a non-numeric id
        // throws NumberFormatException.
        mAnswerModeStrategy.setAssessmentSingleResponse(getSingleResponse(Integer.parseInt(itemQuestion.getId())));
        mAnswerModeStrategy.setSingleResponses(mSingleResponses);
        mAnswerModeStrategy.setResponseListener(this);
        mAnswerModeStrategy.setWidgetPosition(position);
        // init runs after all the setters, so the widget is built with the item, response,
        // listener and position already in place.
        mAnswerModeStrategy.init();
        // View id is the actual index plus one, so index 0 gets id 1.
        mAnswerModeStrategy.getWidget().setId(itemQuestion.getItemQuestionActualIndex() + 1);
        container.addView(mAnswerModeStrategy.getWidget());
        return mAnswerModeStrategy.getWidget();
    }

    /**
     * Maps answer mode to widget type; any mode not listed yields null.
     */
    private AnswerModeStrategy switchQuestionWidget(ItemQuestion itemQuestion) {
        AnswerModeStrategy strategy;
        switch (itemQuestion.getAnswerMode()) {
            case single_choice:
                strategy = new SingleChoiceWidget(mContext, itemQuestion, mExerciseMode);
                break;
            case choice:
                strategy = new ChoiceWidget(mContext, itemQuestion, mExerciseMode);
                break;
            case uncertain_choice:
                strategy = new UncertainChoiceWidget(mContext, itemQuestion, mExerciseMode);
                break;
            case text:
                strategy = new TextWidget(mContext, itemQuestion, mExerciseMode);
                break;
            case rich_text:
                strategy = new RichTextWidget(mContext, itemQuestion, mExerciseMode);
                break;
            case true_false:
                strategy = new TrueFalseWidget(mContext, itemQuestion, mExerciseMode);
                break;
            case empty:
                strategy = new EmptyWidget(mContext, itemQuestion, mExerciseMode);
                break;
            default:
                strategy = null;
        }
        return strategy;
    }

    /**
     * Linear scan that returns the first response whose question id matches, or null when none
     * does.
     */
    private AssessmentSingleResponse getSingleResponse(int questionId) {
        if (mSingleResponses == null) {
            return null;
        }
        for (AssessmentSingleResponse response : mSingleResponses) {
            if (response.getQuestionId() == questionId) {
                return response;
            }
        }
        return null;
    }

    @Override
    public boolean onPrevPage(int widgetIndex) {
        // Forwarded unchanged; widgetIndex is the page position each widget got from
        // setWidgetPosition.
        return mResponseListener.onPrevPage(widgetIndex);
    }

    @Override
    public boolean onNextPage(int widgetIndex) {
        return mResponseListener.onNextPage(widgetIndex);
    }

    public void setResponseListener(ResponseListener responseListener) {
        this.mResponseListener = responseListener;
    }

    public void showItemQuestionAnalysis(@NonNull ItemQuestion itemQuestion) {
        // Acts only if the question is in this adapter's list and its page has been instantiated;
        // otherwise nothing happens.
        if (mItemQuestions.contains(itemQuestion) && null != mAnswerModeStrategyList.get(itemQuestion.getItemQuestionActualIndex())) {
            mAnswerModeStrategyList.get(itemQuestion.getItemQuestionActualIndex()).showItemQuestionAnalysis();
        }
    }
}
