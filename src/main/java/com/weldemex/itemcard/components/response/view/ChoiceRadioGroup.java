/*
 * Builds a vertical list of answer options for a question, one row per response point, each with a
 * letter label, HTML content and a look driven by its state. setResponsePoints creates the rows
 * and keeps them in a list. In single-choice mode each row uses that list to clear the others.
 * While it is answerable, a row takes or toggles the selection on click and then forwards the
 * click to the caller's listener. Later the caller can mark rows right or wrong and lock them with
 * setSelectable(false).
 */
package com.weldemex.itemcard.components.response.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.weldemex.itemcard.R;
import com.weldemex.itemcard.bean.QuestionResponsePoint;
import com.weldemex.itemcard.utils.Constants.Assessment.OptionState;
import com.weldemex.itemcard.utils.Constants.Assessment.State;
import com.weldemex.itemcard.utils.html.HtmlHelper;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ChoiceRadioGroup extends RadioGroup {
    /**
     * Rows in the order they were added; getChoiceAt indexes into this list and single-choice
     * clicks walk all of it.
     */
    private List<ChoiceOption> mChoices;
    private Context mContext;
    /**
     * Letter labels for the rows, taken by position; loaded only by the attribute-set constructor
     * used when inflating from XML.
     */
    private String[] mOptions;
    private boolean isMultipleChoice;

    public ChoiceRadioGroup(Context context) {
        super(context);
        init(context);
    }

    public ChoiceRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        mOptions = context.getResources().getStringArray(R.array.item_card_question_options);
    }

    private void init(Context context) {
        mChoices = new ArrayList<>();
        mContext = context;
    }

    /**
     * Rows are appended, never replaced, so a second call adds more rows while the letters restart
     * at the first entry. There must be at least as many letters as points.
     */
    public void setResponsePoints(List<QuestionResponsePoint> responsePoints, boolean isMultipleChoice,
                                  View.OnClickListener optionClickListener) {
        if (responsePoints != null) {
            int index = 0;
            for (QuestionResponsePoint param : responsePoints) {
                ChoiceOption choice = new ChoiceOption(mContext, isMultipleChoice, mOptions[index++], optionClickListener);
                // The row's tag holds the point's value for the chosen mode, so callers can read
                // it back from the row.
                choice.setTag(param.getChoiceRadioValue(isMultipleChoice));
                TextView contentWidget = choice.getContentWidget();
                // Content is parsed as HTML into spans for the content view, and image spans get
                // click handling before the text is set.
                SpannableStringBuilder spannableString = HtmlHelper.getHtmlTextSpan(mContext,
                        param.getChoiceRadioText(isMultipleChoice), contentWidget);
                HtmlHelper.addImageClickListener(spannableString, contentWidget, mContext);
                contentWidget.setText(spannableString);
                mChoices.add(choice);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // index was already incremented for this row, so it is 1 for the first row and 2
                // or more after it. For example, the second row gets an 8 dp top gap and the first
                // gets none.
                if (index > 1) {
                    params.setMargins(0, ConvertUtils.dp2px(8), 0, 0);
                }
                addView(choice, params);
            }
        }
    }

    /**
     * Positions follow the order rows were added across all setResponsePoints calls; an index
     * outside the list throws.
     */
    public ChoiceOption getChoiceAt(int index) {
        return mChoices.get(index);
    }

    /**
     * Inner rather than static so that a click can reach the group's list of rows. RadioGroup's
     * own checking tracks only RadioButton children, so selection for these rows is kept by
     * setOptionState instead.
     */
    public class ChoiceOption extends LinearLayout implements View.OnClickListener {
        private BLRelativeLayout viewOptionItem;
        private TextView tvLetter;
        private TextView tvContent;
        private ImageView ivSelectedTag;
        private ImageView ivResult;

        private String mOptionLetter;
        private View.OnClickListener mOptionClickCallback;
        private int mOptionState;
        /**
         * State.DO while answers can be chosen; any other value makes onClick ignore clicks.
         */
        private int mAssessmentState;
        private final Context mContext;
        private boolean isMultipleOption;

        /**
         * Private, so rows are made only by setResponsePoints; each starts answerable and
         * unselected.
         */
        private ChoiceOption(Context context, boolean isMultiple, String optionLetter,
                             View.OnClickListener optionClickListener) {
            super(context);
            mContext = context;
            isMultipleOption = isMultiple;
            mAssessmentState = State.DO;
            mOptionClickCallback = optionClickListener;
            mOptionLetter = optionLetter;
            init();
        }

        private void init() {
            // Inflated without attaching, and added at the end of init after setOptionState has
            // set its first look.
            viewOptionItem = (BLRelativeLayout) LayoutInflater.from(mContext)
                    .inflate(R.layout.item_card_question_option_item, this, false);
            tvLetter = viewOptionItem.findViewById(R.id.tv_option);
            tvContent = viewOptionItem.findViewById(R.id.tv_option_content);
            ivSelectedTag = viewOptionItem.findViewById(R.id.iv_select_tag);
            ivResult = viewOptionItem.findViewById(R.id.iv_select_result);
            tvLetter.setText(mOptionLetter + ". ");
            // All three views take the click, so a tap on the letter or the text still selects the
            // row. The view passed on to the callback is whichever of them was tapped.
            viewOptionItem.setOnClickListener(this);
            tvLetter.setOnClickListener(this);
            tvContent.setOnClickListener(this);
            setOptionState(OptionState.UNSELECTED);
            addView(viewOptionItem);
        }

        public TextView getContentWidget() {
            return tvContent;
        }

        @Override
        public void onClick(View view) {
            // Once setSelectable(false) has switched to analysis, clicks neither change state nor
            // reach the callback.
            if (mAssessmentState != State.DO) {
                return;
            }
            // Single choice clears every row, this one included, and then selects this one, so
            // exactly one row is selected after the click; multiple choice flips only this row.
            if (!isMultipleOption) {
                for (ChoiceOption option : mChoices) {
                    option.setOptionState(OptionState.UNSELECTED);
                }
                setOptionState(OptionState.SELECTED);
            } else {
                setOptionState(mOptionState == OptionState.SELECTED ? OptionState.UNSELECTED : OptionState.SELECTED);
            }
            if (mOptionClickCallback != null) {
                mOptionClickCallback.onClick(view);
            }
        }

        /**
         * Each call builds a new rounded drawable with a 6 dp radius; the selected look adds a 1
         * dp stroke.
         */
        private Drawable getNormalBackground() {
            return new DrawableCreator.Builder()
                    .setCornersRadius(ConvertUtils.dp2px(6))
                    .setSolidColor(ColorUtils.getColor(R.color.item_card_option_normal))
                    .build();
        }

        private Drawable getSelectedBackground() {
            return new DrawableCreator.Builder()
                    .setCornersRadius(ConvertUtils.dp2px(6))
                    .setStrokeWidth(ConvertUtils.dp2px(1))
                    .setStrokeColor(ColorUtils.getColor(R.color.primary_color))
                    .setSolidColor(ColorUtils.getColor(R.color.item_card_option_selected))
                    .build();
        }

        private Drawable getRightBackground() {
            return new DrawableCreator.Builder()
                    .setCornersRadius(ConvertUtils.dp2px(6))
                    .setSolidColor(ColorUtils.getColor(R.color.item_card_option_right))
                    .build();
        }

        private Drawable getWrongBackground() {
            return new DrawableCreator.Builder()
                    .setCornersRadius(ConvertUtils.dp2px(6))
                    .setSolidColor(ColorUtils.getColor(R.color.item_card_option_wrong))
                    .build();
        }

        /**
         * The stored state drives isSelected and the multiple-choice toggle, while the switch only
         * sets colors, icons and background. An unknown value is stored but changes nothing on
         * screen.
         */
        private void setOptionState(int optionState) {
            mOptionState = optionState;
            switch (optionState) {
                case OptionState.UNSELECTED:
                    ivSelectedTag.setVisibility(View.GONE);
                    ivResult.setVisibility(View.GONE);
                    tvLetter.setTextColor(ColorUtils.getColor(R.color.item_card_37393D));
                    tvContent.setTextColor(ColorUtils.getColor(R.color.item_card_37393D));
                    viewOptionItem.setBackground(getNormalBackground());
                    break;
                case OptionState.SELECTED:
                    ivSelectedTag.setVisibility(View.VISIBLE);
                    ivResult.setVisibility(View.GONE);
                    tvLetter.setTextColor(ColorUtils.getColor(R.color.item_card_37393D));
                    viewOptionItem.setBackground(getSelectedBackground());
                    break;
                case OptionState.RIGHT:
                    ivSelectedTag.setVisibility(View.GONE);
                    ivResult.setVisibility(View.VISIBLE);
                    ivResult.setImageResource(R.drawable.icon_item_card_option_right);
                    tvLetter.setTextColor(ColorUtils.getColor(R.color.primary_color));
                    tvContent.setTextColor(ColorUtils.getColor(R.color.primary_color));
                    viewOptionItem.setBackground(getRightBackground());
                    break;
                case OptionState.WRONG:
                    ivSelectedTag.setVisibility(View.GONE);
                    ivResult.setVisibility(View.VISIBLE);
                    ivResult.setImageResource(R.drawable.icon_item_card_option_wrong);
                    tvLetter.setTextColor(ColorUtils.getColor(R.color.item_card_secondary_color));
                    tvContent.setTextColor(ColorUtils.getColor(R.color.item_card_secondary_color));
                    viewOptionItem.setBackground(getWrongBackground());
                    break;
                default:
                    break;
            }
        }

        /**
         * Sets the look without the callback or the single-choice clearing that onClick does, so a
         * caller restoring answers must keep the rows consistent itself.
         */
        public void select(boolean isSelect) {
            setOptionState(isSelect ? OptionState.SELECTED : OptionState.UNSELECTED);
        }

        /**
         * Right and wrong marks count as not selected for isSelected.
         */
        public void signRightAnswer() {
            setOptionState(OptionState.RIGHT);
        }

        public void signWrongAnswer() {
            setOptionState(OptionState.WRONG);
        }

        /**
         * Overrides View.isSelected, so anything that asks this view for its selected state sees
         * only the SELECTED option state.
         */
        @Override
        public boolean isSelected() {
            return mOptionState == OptionState.SELECTED;
        }

        /**
         * Does not redraw the row; it only decides whether later clicks are accepted.
         */
        public void setSelectable(boolean canSelect) {
            mAssessmentState = canSelect ? State.DO : State.ANALYSIS;
        }
    }
}
