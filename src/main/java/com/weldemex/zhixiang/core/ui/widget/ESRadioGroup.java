/*
 * Builds a list of lettered answer options from HTML strings and tracks which ones are chosen.
 * setMetas turns each string into an inner ESChoiceOption, labels it with the next letter from the
 * testpaper_options array, and adds it both as a child view and to mChoices. Each option's click
 * listener updates its own state. In single-choice mode it first clears every option in mChoices,
 * so that list is the state the options share. Callers then mark answers through getChoiceAt and
 * each option's select, signRightAnswer, signWrongAnswer and setSelectable.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.tasks.testpaper.helper.TestpaperFragmentHelper;
import com.weldemex.zhixiang.core.util.webview.html.EduHtml;
import com.weldemex.zhixiang.core.util.webview.html.EduImageGetterHandler;

import java.util.ArrayList;
import java.util.List;

public class ESRadioGroup extends RadioGroup {

    /**
     * Options in the order they were added. An index here is the one getChoiceAt takes.
     */
    private List<ESChoiceOption> mChoices;
    private Context mContext;
    /**
     * Letter labels: entry i labels the i-th option added by a single setMetas call.
     */
    private String[] mOptions;

    /**
     * Read when each option is created, so changing it later leaves options already added as they
     * were.
     */
    private boolean isMultipleChoice;

    public ESRadioGroup(Context context) {
        super(context);
        init(context);
        mOptions = context.getResources().getStringArray(R.array.testpaper_options);
    }

    /**
     * Only this constructor loads the multiple-choice flag. The one-argument constructor
     * leaves single choice.
     */
    public ESRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        mOptions = context.getResources().getStringArray(R.array.testpaper_options);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ESRadioGroup);
        isMultipleChoice = a.getBoolean(R.styleable.ESRadioGroup_isMultiple, false);
        a.recycle();
    }

    private void init(Context context) {
        mChoices = new ArrayList<>();
        mContext = context;
    }

    /**
     * Switches between single and multiple choice for the options added by later setMetas calls.
     */
    public void setMultipleChoice(boolean multipleChoice) {
        isMultipleChoice = multipleChoice;
    }

    /**
     * Appends one option per string, and a null list adds nothing. A second call adds more options
     * and starts the letters again at the first entry. metas must not hold more entries than
     * mOptions, or the letter lookup throws ArrayIndexOutOfBoundsException.
     */
    public void setMetas(List<String> metas, OnClickListener listener) {
        if (metas == null) {
            return;
        }
        int optionIndex = 0;
        for (String meta : metas) {
            ESChoiceOption option = new ESChoiceOption(mContext, isMultipleChoice, mOptions[optionIndex], listener);
            TextView contentWidget = option.getContentWidget();
            Html.ImageGetter imgGetter = new EduImageGetterHandler(mContext, contentWidget);
            // Strips p tags, then parses the HTML with an image getter bound to this option's
            // content view so inline images load into that view. Image-click handling is attached
            // before the text is set.
            SpannableStringBuilder choiceContent = (SpannableStringBuilder) Html.fromHtml(TestpaperFragmentHelper.removePTag(meta), imgGetter, null);
            EduHtml.addImageClickListener(choiceContent, contentWidget, mContext);
            contentWidget.setText(choiceContent);
            mChoices.add(option);
            addView(option, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            optionIndex++;
        }
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the options added so far.
     */
    public ESChoiceOption getChoiceAt(int index) {
        return mChoices.get(index);
    }

    /**
     * One row holding a letter badge and the content text. mOptionState is 0 for unselected and 1
     * for selected, while 2 and 3 are set by the answer-marking methods. mTestpaperState 0 lets
     * clicks change the state, and any other value makes clicks do nothing.
     */
    public class ESChoiceOption extends LinearLayout {

        private int mOptionState;
        private int mTestpaperState;

        private boolean isMultipleOption;

        private Context mContext;
        private View viewOptionItem;

        private TextView tvLetter;
        private TextView tvContent;

        private OnClickListener mOptionClickCallback;

        private String mOptionLetter;

        /**
         * The row, the letter and the content all share this listener, so a tap anywhere acts
         * once. In single choice every option in the group goes to 0 and then this one goes to 1,
         * so tapping the selected option keeps it selected. In multiple choice a tap toggles, and
         * from state 2 or 3 it goes to 1 because only 1 counts as on. The caller's listener runs
         * after the state change, and only while the option is selectable.
         */
        private OnClickListener mOptionClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTestpaperState == 0) {
                    if (!isMultipleOption) {
                        for (ESChoiceOption option : mChoices) {
                            option.setOptionState(0);
                        }
                        setOptionState(1);
                    } else {
                        setOptionState(mOptionState != 1 ? 1 : 0);
                    }
                    if (mOptionClickCallback != null) {
                        mOptionClickCallback.onClick(v);
                    }
                }
            }
        };

        private ESChoiceOption(Context context, boolean isMultipleChoice, String optionLetter, OnClickListener listener) {
            super(context);
            mContext = context;
            mTestpaperState = 0;
            isMultipleOption = isMultipleChoice;
            mOptionClickCallback = listener;
            mOptionLetter = optionLetter;
            init();
        }

        private void init() {
            // Inflated without attaching, then added as a child at the end of init once its
            // listeners are set.
            viewOptionItem = LayoutInflater.from(mContext).inflate(R.layout.testpaper_option_item, this, false);

            tvLetter = (TextView) viewOptionItem.findViewById(R.id.iv_option_logo);
            tvContent = (TextView) viewOptionItem.findViewById(R.id.tv_option_content);
            tvLetter.setText(mOptionLetter);
            viewOptionItem.setOnClickListener(mOptionClickListener);
            tvLetter.setOnClickListener(mOptionClickListener);
            tvContent.setOnClickListener(mOptionClickListener);
            addView(viewOptionItem);
        }

        public TextView getContentWidget() {
            return tvContent;
        }

        /**
         * States 1 and 2 look the same. Any value outside 0 to 3 is stored but changes no colours.
         */
        private void setOptionState(int state) {
            mOptionState = state;
            switch (state) {
                case 0:
                    tvLetter.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_font_color));
                    tvLetter.setBackground(ContextCompat.getDrawable(mContext, R.drawable.testpaper_option_logo_unselected_option_bg));
                    tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_font_color));
                    break;
                case 1:
                case 2:
                    tvLetter.setTextColor(ContextCompat.getColor(mContext, R.color.disabled2_hint_color));
                    tvLetter.setBackground(ContextCompat.getDrawable(mContext, R.drawable.testpaper_option_logo_selected_option_bg));
                    tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.bg_3DCD7F));
                    break;
                case 3:
                    tvLetter.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_color));
                    tvLetter.setBackground(ContextCompat.getDrawable(mContext, R.drawable.testpaper_option_logo_right_option_bg));
                    tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_color));
                    break;
            }
        }

        public void select(boolean flag) {
            setOptionState(flag ? 1 : 0);
        }

        public void signRightAnswer() {
            setOptionState(2);
        }

        public void signWrongAnswer() {
            setOptionState(3);
        }

        /**
         * Only state 1 counts as selected, so an option marked by signRightAnswer reports false.
         */
        @Override
        public boolean isSelected() {
            return mOptionState == 1;
        }

        /**
         * Passing false makes clicks do nothing, but select and the sign methods still change the
         * state.
         */
        public void setSelectable(boolean selectable) {
            mTestpaperState = selectable ? 0 : 1;
        }
    }

}
