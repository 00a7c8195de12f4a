/*
 * Pages through the sections of an assessment, with each page a SectionView that is created
 * directly and added to the container. Each view also serves as its own page key. Created views
 * are stored by position, so redirectToQuestionPage and showItemQuestionAnalysis can forward to
 * the right section. Callbacks from the views pass through mSectionAdapterListener to the
 * SectionListener set later. Because getItemPosition returns POSITION_NONE, setData rebuilds every
 * page.
 */
package com.weldemex.assessment.ui.assessment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentSectionBean;
import com.weldemex.assessment.listener.NormalCallback;
import com.weldemex.assessment.listener.SectionAdapterListener;
import com.weldemex.assessment.listener.SectionListener;
import com.weldemex.assessment.view.SectionView;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

public class SectionPagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * Not used by this class directly; it is handed to each SectionView.
     */
    private FragmentManager mFragmentManager;
    private List<AssessmentSectionBean> mSectionBeans;
    private AnswerRecordBean mAnswerRecord;
    private List<AssessmentSingleResponse> mSingleResponses;
    /**
     * Keyed by section position and overwritten when a page is rebuilt; destroyItem does not
     * remove entries.
     */
    private LinkedTreeMap<Integer, SectionView> mSectionViewMap = new LinkedTreeMap<>();

    private SectionListener mSectionListener;
    /**
     * Reads mSectionListener at call time, returning false for navigation and doing nothing for
     * the other calls when no listener is set.
     */
    SectionAdapterListener mSectionAdapterListener = new SectionAdapterListener() {
        @Override
        public boolean onPrevPage(int itemIndex) {
            if (mSectionListener != null) {
                return mSectionListener.onPrevPage(itemIndex);
            }
            return false;
        }

        @Override
        public boolean onNextPage(int itemIndex) {
            if (mSectionListener != null) {
                return mSectionListener.onNextPage(itemIndex);
            }
            return false;
        }

        @Override
        public void setCurrentItemQuestion(ItemQuestion itemQuestion) {
            if (mSectionListener != null) {
                mSectionListener.setCurrentItemQuestion(itemQuestion);
            }
        }

        @Override
        public void onLoadMoreItemData(NormalCallback<List<Item>> callback) {
            if (mSectionListener != null) {
                // When no SectionListener is set, the callback is never passed on, so it is never
                // invoked.
                mSectionListener.onLoadMoreItemData(callback);
            }
        }
    };

    public SectionPagerAdapter(Context context, FragmentManager fragmentManager,
                               List<AssessmentSectionBean> sectionBeans, AnswerRecordBean answerRecord, List<AssessmentSingleResponse> singleResponses) {
        super();
        mSectionBeans = sectionBeans;
        mContext = context;
        mFragmentManager = fragmentManager;
        mAnswerRecord = answerRecord;
        mSingleResponses = singleResponses;
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is reported as gone, so any notifyDataSetChanged call destroys and
        // re-instantiates all loaded section views.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself, so identity comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only the view is detached; its map entry stays until the same position is instantiated
        // again.
        container.removeView((View)object);
    }

    public void setData(List<AssessmentSectionBean> sectionBeans) {
        mSectionBeans = sectionBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSectionBeans == null ? 0 : mSectionBeans.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Assumes mSectionBeans is non-null, which holds whenever getCount reports a position.
        return mSectionBeans.get(position).getName();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each view gets its own position plus the shared record and responses, and reports back
        // through mSectionAdapterListener.
        SectionView sectionView =
                new SectionView(mContext, mFragmentManager, mSectionBeans.get(position), mAnswerRecord, mSingleResponses, position, mSectionAdapterListener);
        mSectionViewMap.put(position, sectionView);
        container.addView(sectionView);
        return sectionView;
    }

    public void setSectionListener(SectionListener sectionListener) {
        mSectionListener = sectionListener;
    }

    public void redirectToQuestionPage(int sectionOrder, int itemPosition, int questionPosition) {
        // sectionOrder is used as the pager position key; a section whose page has never been
        // built is ignored.
        SectionView sectionView = mSectionViewMap.get(sectionOrder);
        if (sectionView != null) {
            sectionView.redirectToQuestionPage(itemPosition, questionPosition);
        }
    }

    public void showItemQuestionAnalysis(int sectionOrder, ItemQuestion itemQuestion) {
        SectionView sectionView = mSectionViewMap.get(sectionOrder);
        if(sectionView != null) {
            sectionView.showItemQuestionAnalysis(itemQuestion);
        }
    }
}
