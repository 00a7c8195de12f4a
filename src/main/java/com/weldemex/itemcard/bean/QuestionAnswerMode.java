/*
 * Lists the answer modes a question can have, each carrying a display label read from string
 * resources when the enum is first loaded.
 */
package com.weldemex.itemcard.bean;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.itemcard.R;

public enum QuestionAnswerMode {
    single_choice(StringUtils.getString(R.string.item_card_label_question_answer_mode_single_choice)),
    choice(StringUtils.getString(R.string.item_card_label_question_answer_mode_choice)),
    uncertain_choice(StringUtils.getString(R.string.item_card_label_question_answer_mode_uncertain_choice)),
    true_false(StringUtils.getString(R.string.item_card_label_question_answer_mode_true_false)),
    text(StringUtils.getString(R.string.item_card_label_question_answer_mode_text)),
    rich_text(StringUtils.getString(R.string.item_card_label_question_answer_mode_rich_text)),
    empty(StringUtils.getString(R.string.item_card_label_question_answer_mode_empty));

    public String answerMode;

    QuestionAnswerMode(String answerMode) {
        this.answerMode = answerMode;
    }

    /**
     * Finds the label by ordinal, so declaration order is part of the contract: 4 gives the text
     * label, and any index outside 0 to 6 gives null.
     */
    public static String getAnswerMode(int i) {
        for (QuestionAnswerMode value : values()) {
            if (value.ordinal() == i) {
                return value.answerMode;
            }
        }
        return null;
    }
}
