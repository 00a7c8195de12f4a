/*
 * Shows one assessment section as a description header above a ViewPager of item cards, each card
 * holding a list of questions. init builds the views and the adapter from the section bean, so the
 * full constructor has to be used; the one-argument constructor leaves every field null. A card's
 * prev/next requests move within the pager and hand off to the section listener at either end.
 * When a page is selected, the swipe direction tracked in onPageScrolled decides whether the new
 * card opens on its first or last question; the shown question number is updated, and more items
 * are requested once the last card is reached.
 */
package com.weldemex.assessment.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.assessment.R;
import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentSectionBean;
import com.weldemex.assessment.listener.ItemCardAdapterListener;
import com.weldemex.assessment.listener.SectionAdapterListener;
import com.weldemex.assessment.ui.assessment.adapter.ItemCardPagerAdapter;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;

import java.util.List;

public class SectionView extends FrameLayout {

    private Context mContext;
    private View sectionView;
    private AssessmentSectionBean mSectionBean;
    private AnswerRecordBean mAnswerRecord;
    private List<AssessmentSingleResponse> mSingleResponses;
    private ViewPager mItemCardPager;
    private ItemCardPagerAdapter itemCardPagerAdapter;
    private SectionAdapterListener mSectionAdapterListener;
    private int mSectionPosition;
    private SectionDescriptionComponent sectionDescription;
    private FragmentManager mFragmentManager;
    /**
     * Pixel offset seen in the previous onPageScrolled call, or -1 before the first call; it is
     * compared with the next offset to tell the swipe direction.
     */
    private int lastValue = -1;
    /**
     * True when the pixel offset grew on the last scroll with a nonzero offset. onPageSelected
     * then opens the new card on its first question; when false it opens on the last one.
     */
    private boolean isLeft = true;
    /**
     * Set by the first onPageScrolled call, so that callback initialises the header's item number
     * only once.
     */
    private boolean isInitFirstPage;

    public SectionView(Context context) {
        super(context);
    }

    public SectionView(Context context, FragmentManager fragmentManager, AssessmentSectionBean sectionBean, AnswerRecordBean answerRecord,
                       List<AssessmentSingleResponse> singleResponses, int positionSection, SectionAdapterListener sectionAdapterListener) {
        super(context);
        this.mContext = context;
        this.mFragmentManager = fragmentManager;
        this.mSectionBean = sectionBean;
        this.mAnswerRecord = answerRecord;
        this.mSingleResponses = singleResponses;
        this.mSectionAdapterListener = sectionAdapterListener;
        this.mSectionPosition = positionSection;
        init();
    }

    /**
     * Must run only after the constructor has set every field, because it reads the section bean,
     * the answer record and the fragment manager.
     */
    void init() {
        View viewIcCard = LayoutInflater.from(mContext).inflate(R.layout.assessment_section_view, null, false);
        sectionView = viewIcCard;
        addView(viewIcCard);

        sectionDescription = viewIcCard.findViewById(R.id.section_description);
        // The description is hidden only when the section does not show results and the exercise
        // mode is non-zero; in every other case it is shown.
        if (!mSectionBean.isShowResult() && mAnswerRecord.getExerciseMode() != 0) {
            sectionDescription.setVisibility(GONE);
        } else {
            sectionDescription.setVisibility(VISIBLE);
        }

        mItemCardPager = viewIcCard.findViewById(R.id.item_card_pager);
        // Keeps the pager out of the view hierarchy's saved and restored state.
        mItemCardPager.setSaveEnabled(false);
        // Gives each section's pager its own id derived from its position, so section 0 gets 1 and
        // section 2 gets 3.
        mItemCardPager.setId(mSectionPosition + 1);
        // Keeps up to three pages on each side of the current one attached.
        mItemCardPager.setOffscreenPageLimit(3);
        sectionDescription.setDescription(mSectionBean);
        itemCardPagerAdapter =
                new ItemCardPagerAdapter(mContext, mFragmentManager, mSectionBean.getItems(), mAnswerRecord, mSingleResponses);
        itemCardPagerAdapter.setItemCardAdapterListener(mItemCardAdapterListener);
        mItemCardPager.setAdapter(itemCardPagerAdapter);
        mItemCardPager.addOnPageChangeListener(mOnPageChangeListener);
    }

    /**
     * Cards report navigation through this listener. Within the section it moves the pager itself;
     * at either end it returns whatever the section listener decides.
     */
    ItemCardAdapterListener mItemCardAdapterListener = new ItemCardAdapterListener() {
        @Override
        public boolean onPrevPage(int position) {
            // On the first card (position 0) there is no earlier card here, so moving back is left
            // to the section listener.
            if (position == 0) {
                return mSectionAdapterListener.onPrevPage(mSectionPosition);
            }
            mItemCardPager.setCurrentItem(position - 1);
            return true;
        }

        @Override
        public boolean onNextPage(int position) {
            // With 5 items, position 4 is the last card, because 5 == 4 + 1.
            if (mSectionBean.getItems().size() == position + 1) {
                return mSectionAdapterListener.onNextPage(mSectionPosition);
            }
            mItemCardPager.setCurrentItem(position + 1);
            return true;
        }

        @Override
        public void setQuestionIndex(ItemQuestion question) {
            mSectionAdapterListener.setCurrentItemQuestion(question);
            // The header shows the question's index within the section, not the pager position.
            sectionDescription.setItemNumber(getQuestionIndex(question));
        }
    };

    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


           // A zero offset means the pager has settled on a page, so direction is not updated and
           // only lastValue is refreshed. For example, offsets of 120 then 300 pixels set isLeft
           // true, and 300 then 120 set it false.
           if(positionOffset != 0){
                if(lastValue >= positionOffsetPixels){
                    isLeft = false;
                }else if(lastValue < positionOffsetPixels){
                    isLeft = true;
                }
           }
            lastValue = positionOffsetPixels;
            if(!isInitFirstPage){
                sectionDescription.setItemNumber(position);
                isInitFirstPage = true;
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The item at this position is expected to have at least one question, because both
            // branches below index into the list.
            List<ItemQuestion> questions = mSectionBean.getItems().get(position).getQuestions();
            ItemQuestion question;
            if(isLeft){
               question = questions.get(0);
                // Jumps the adapter to the chosen question, so the card opens on the question that
                // matches the direction of travel.
                redirectToQuestionPage(position, 0);
                Log.i("onPageScrolled","--->左划");
            }else {
                question = questions.get(questions.size() - 1);
                redirectToQuestionPage(position, questions.size() - 1);
                Log.i("onPageScrolled","--->右划");
            }

            mSectionAdapterListener.setCurrentItemQuestion(question);
             sectionDescription.setItemNumber(
                     (getQuestionIndex(question) == -1) ? position : getQuestionIndex(question));
            // Selecting the last card asks the listener for more items. The callback appends them
            // to the bean, refreshes the adapter, and shows the number again for the question
            // captured here.
            if (position == mSectionBean.getItems().size() - 1 && mSectionAdapterListener != null) {
                mSectionAdapterListener.onLoadMoreItemData(list -> {
                    mSectionBean.addItems(list);
                    itemCardPagerAdapter.notifyDataSetChanged();
                    sectionDescription.setItemNumber(
                            (getQuestionIndex(question) != -1) ? getQuestionIndex(question) : position);
                });
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * Returns the question's index within the whole section. Callers treat -1 as unknown and show
     * the page position instead.
     */
    private int getQuestionIndex(ItemQuestion question) {
        return question.getSectionQuestionIndex();
    }

    /**
     * 跳转指定题
     */
    public void redirectToQuestionPage(int itemCardIndex, int questionIndex) {
        // Both targets are null-checked, so this does nothing on a view built with the
        // one-argument constructor.
        if (mItemCardPager != null) {
            mItemCardPager.setCurrentItem(itemCardIndex);
        }
        if (itemCardPagerAdapter != null) {
            itemCardPagerAdapter.redirectToQuestionPage(itemCardIndex, questionIndex);
        }
    }

    /**
     * 显示题目解析
     */
    public void showItemQuestionAnalysis(ItemQuestion itemQuestion) {
        if (itemCardPagerAdapter != null) {
            itemCardPagerAdapter.showItemQuestionAnalysis(itemQuestion);
        }
    }
}
