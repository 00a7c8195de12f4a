/*
 * A header view for one assessment section. It inflates its layout into itself, then shows the
 * section name, a total-score label that is hidden when the section needs no score, and a
 * current/total question counter with the current number enlarged and coloured. setDescription
 * must be called before setItemNumber, because the score check and the total count both read the
 * stored section bean.
 */
package com.weldemex.assessment.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldemex.assessment.R;
import com.weldemex.assessment.bean.AssessmentSectionBean;

public class SectionDescriptionComponent extends FrameLayout {

    protected TextView mItemNumber;
    protected TextView mSectionDesc;
    protected TextView mItemScore;
    protected Context mContext;
    protected AssessmentSectionBean mSectionBean;

    public SectionDescriptionComponent(@NonNull Context context) {
        // The shorter constructors delegate to the three-argument one, which inflates and binds
        // the views, so the child views are ready after any constructor.
        this(context, null);
        mContext = context;
    }

    public SectionDescriptionComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public SectionDescriptionComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.assessment_component_description_view, this, true);
        initView();
    }

    public void initView() {
        mItemNumber = findViewById(R.id.section_description_number);
        mSectionDesc = findViewById(R.id.section_desc);
        mItemScore = findViewById(R.id.section_item_score_label);
    }

    public void setDescription(AssessmentSectionBean bean) {
        mSectionBean = bean;
        setQuestionTitle(bean.getName(), bean.getTotalScore());
    }

    protected void setQuestionTitle(String title, String score) {
        mSectionDesc.setText(title);
        mItemScore.setText(String.format(getResources().getString(R.string.assessment_label_total_score), score));
        // The label is made INVISIBLE rather than GONE, so it keeps its space, and it is never
        // made visible again here.
        if (!mSectionBean.getNeedScore()) {
            mItemScore.setVisibility(INVISIBLE);
        }
    }

    public void setItemNumber(int questionNumber) {
        // questionNumber is zero-based, so 4 with 12 questions gives 5/12.
        int number = questionNumber + 1;
        String text = String.format("%d/%d", number, mSectionBean.getAllQuestionCount());
        SpannableString styledText = new SpannableString(text);
        int color = getResources().getColor(R.color.item_card_font_03c777);
        // Both spans cover only the leading current number. For 5 that is one character, and for
        // 12 it is two, leaving the slash and the total unstyled.
        styledText.setSpan(new ForegroundColorSpan(color), 0, getNumberLength(number),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        styledText.setSpan(new RelativeSizeSpan(1.5f), 0, getNumberLength(number),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mItemNumber.setText(styledText);
    }

    private int getNumberLength(int number){
        int length;
        // Counts digits by dividing by ten: 123 becomes 12, then 1, giving length 3. Any number
        // below 10, including zero or a negative, gives 1.
        for (length = 1; number >= 10; length++){
            number = number / 10;
        }
        return length;
    }

}
