/*
 * A two-choice self-judgement view: tapping the master row or the unknown row shows one check
 * mark, hides the other and swaps both icons, then records the choice on the question's report as
 * right or wrong. The visibility of the two check marks is the only selection state, and getStatus
 * and setAnswer both read it. setItemQuestion restores the marks from a report already marked
 * right or wrong. After setManualMaking, taps still change the marks but no longer write to the
 * report, so a caller reads the choice through getStatus instead.
 */
package com.weldemex.itemcard.components.response.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weldemex.itemcard.R;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.QuestionReportStatus;

//评估阶段评阅 对错
public class SelfReviewWithExercise extends LinearLayout {

    private Context mContext;

    private RelativeLayout rlSelfCheckMaster;
    private RelativeLayout rlSelfCheckUnknown;
    private ImageView ivSelfCheckMaster;
    private ImageView ivSelfCheckUnknown;
    private ImageView ivCheckMaster;
    private ImageView ivCheckUnknown;

    private ItemQuestion mItemQuestion;
    /**
     * Set only by setManualMaking and never cleared, so it stays on for the life of the view.
     */
    private boolean isManualMaking;


    public SelfReviewWithExercise(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.item_card_self_judge_view, this, true);
        initView();
        initEvent();
    }

    private void initView() {
        rlSelfCheckMaster = (RelativeLayout) findViewById(R.id.rl_self_check_master);
        rlSelfCheckUnknown = (RelativeLayout) findViewById(R.id.rl_self_check_unknown);
        ivSelfCheckMaster = (ImageView) findViewById(R.id.iv_self_check_master);
        ivSelfCheckUnknown = (ImageView) findViewById(R.id.iv_self_check_unknown);
        ivCheckMaster = (ImageView) findViewById(R.id.item_card_iv_check_master);
        ivCheckUnknown = (ImageView) findViewById(R.id.item_card_iv_check_unknown);
    }

    public void setManualMaking() {
        isManualMaking = true;
    }

    private void initEvent() {
        // Each handler changes the marks before calling setAnswer, because setAnswer decides right
        // or wrong from their visibility.
        rlSelfCheckMaster.setOnClickListener(v -> {
            ivSelfCheckMaster.setVisibility(VISIBLE);
            ivSelfCheckUnknown.setVisibility(INVISIBLE);
            ivCheckMaster.setImageResource(R.drawable.item_card_self_check_master);
            ivCheckUnknown.setImageResource(R.drawable.item_card_self_uncheck_unknown);
            setAnswer();
        });
        rlSelfCheckUnknown.setOnClickListener(v -> {
            ivSelfCheckMaster.setVisibility(INVISIBLE);
            ivSelfCheckUnknown.setVisibility(VISIBLE);
            ivCheckMaster.setImageResource(R.drawable.item_card_self_uncheck_master);
            ivCheckUnknown.setImageResource(R.drawable.item_card_self_check_unknown);
            setAnswer();
        });
    }

    /**
     * If neither mark is visible, for example before any tap or restore has set one, the result is
     * reviewing.
     */
    public QuestionReportStatus getStatus() {
        if (ivSelfCheckMaster.getVisibility() == VISIBLE) {
            return QuestionReportStatus.right;
        } else if (ivSelfCheckUnknown.getVisibility() == VISIBLE) {
            return QuestionReportStatus.wrong;
        }
        return QuestionReportStatus.reviewing;
    }

    /**
     * Any state other than a visible master mark is recorded as wrong; this is only reached after
     * a tap, so exactly one mark is visible.
     */
    private void setAnswer(){
        if(isManualMaking){
            return;
        }
        // Without a question or report, for example on a tap before setItemQuestion, the choice is
        // shown on screen but not stored.
        if(mItemQuestion != null && mItemQuestion.getItemQuestionReport() != null){
            if(ivSelfCheckMaster.getVisibility()==VISIBLE){
                mItemQuestion.getItemQuestionReport().setStatus(QuestionReportStatus.right);
            }else{
                mItemQuestion.getItemQuestionReport().setStatus(QuestionReportStatus.wrong);
            }
        }
    }


    /**
     * Restoring only sets the marks and icons and does not call setAnswer, so the report is not
     * rewritten.
     */
    public void setItemQuestion(ItemQuestion itemQuestion) {
        this.mItemQuestion = itemQuestion;
        restoreReviews();
    }

    private void restoreReviews() {
        // A missing report, or a status other than right or wrong such as reviewing, leaves the
        // marks as they are.
        if (mItemQuestion.getItemQuestionReport() == null) return;
        if (mItemQuestion.getItemQuestionReport().getStatus() == QuestionReportStatus.right) {
            ivSelfCheckMaster.setVisibility(VISIBLE);
            ivSelfCheckUnknown.setVisibility(INVISIBLE);
            ivCheckMaster.setImageResource(R.drawable.item_card_self_check_master);
            ivCheckUnknown.setImageResource(R.drawable.item_card_self_uncheck_unknown);
        }
        if (mItemQuestion.getItemQuestionReport().getStatus() == QuestionReportStatus.wrong) {
            ivSelfCheckMaster.setVisibility(INVISIBLE);
            ivSelfCheckUnknown.setVisibility(VISIBLE);
            ivCheckMaster.setImageResource(R.drawable.item_card_self_uncheck_master);
            ivCheckUnknown.setImageResource(R.drawable.item_card_self_check_unknown);

        }

    }
}
