/*
 * Pages through the items of one section, building an ItemCardFragment for each item with the
 * shared single responses and the record's exercise mode. Each fragment that getItem creates is
 * stored by position, so redirectToQuestionPage and showItemQuestionAnalysis can forward to it.
 * Navigation and question callbacks from the fragments pass through mItemCardListener to the
 * listener set with setItemCardAdapterListener. When no listener is set, the navigation callbacks
 * return false.
 */
package com.weldemex.assessment.ui.assessment.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.listener.ItemCardAdapterListener;
import com.weldemex.itemcard.ItemCardFragment;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.listener.ItemCardListener;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

public class ItemCardPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Keyed by pager position and overwritten whenever getItem rebuilds that position; nothing in
     * this class removes entries.
     */
    private final LinkedTreeMap<Integer, ItemCardFragment> mItemCardFragmentMap = new LinkedTreeMap<>();

    private List<Item> mItems;
    private Context mContext;
    private AnswerRecordBean mAnswerRecord;
    private List<AssessmentSingleResponse> mSingleResponses;

    private ItemCardAdapterListener mItemCardAdapterListener;

    /**
     * Reads mItemCardAdapterListener at call time, so a listener set after construction still
     * receives calls.
     */
    private ItemCardListener mItemCardListener = new ItemCardListener() {
        @Override
        public boolean onPrevPage(int itemIndex) {
            if (mItemCardAdapterListener != null) {
                return  mItemCardAdapterListener.onPrevPage(itemIndex);
            }
            return false;
        }

        @Override
        public boolean onNextPage(int itemIndex) {
            if (mItemCardAdapterListener != null) {
                return mItemCardAdapterListener.onNextPage(itemIndex);
            }
            return false;
        }

        @Override
        public void setQuestionIndex(ItemQuestion itemQuestion) {
            if (mItemCardAdapterListener != null) {
                mItemCardAdapterListener.setQuestionIndex(itemQuestion);
            }
        }
    };

    public ItemCardPagerAdapter(Context context, FragmentManager manager,
                                List<Item> items, AnswerRecordBean answerRecord, List<AssessmentSingleResponse> singleResponses) {
        // With this behavior only the current page's fragment is resumed, and the other loaded
        // pages stop at STARTED.
        super(manager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mItems = items;
        mAnswerRecord = answerRecord;
        mSingleResponses = singleResponses;
        mContext = context;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged drop every page, so getItem is called
        // again for each visible position.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        if (mItems == null) {
            return 0;
        } else {
            return mItems.size();
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        ItemCardFragment itemCardFragment = new ItemCardFragment(mContext, true, mItems.get(position),
                getExerciseMode(), mSingleResponses, position, mItemCardListener);
        mItemCardFragmentMap.put(position, itemCardFragment);
        return itemCardFragment;
    }

    private int getExerciseMode() {
        // Without an answer record the fragments get exercise mode 0.
        return mAnswerRecord == null ? 0 : mAnswerRecord.getExerciseMode();
    }

    public void setItemCardAdapterListener(ItemCardAdapterListener listener) {
        mItemCardAdapterListener = listener;
    }

    public void redirectToQuestionPage(int itemIndex, int questionIndex) {
        // itemIndex is a pager position; when that position has not been created yet, nothing
        // happens.
        ItemCardFragment fragment = mItemCardFragmentMap.get(itemIndex);
        if (fragment != null) {
            fragment.redirectToQuestionPage(questionIndex);
        }

    }

    public void showItemQuestionAnalysis(ItemQuestion itemQuestion) {
        if (itemQuestion == null) {
            return;
        }

        // The question's section item index is used as the map key, so it has to equal the item's
        // pager position.
        int itemIndex = itemQuestion.getSectionItemIndex();
        ItemCardFragment fragment = mItemCardFragmentMap.get(itemIndex);
        if (fragment != null) {
            fragment.showItemQuestionAnalysis(itemQuestion);
        }
    }
}
