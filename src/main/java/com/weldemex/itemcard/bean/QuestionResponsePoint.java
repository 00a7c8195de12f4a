/*
 * Describes one answer slot of a question: a checkbox or radio option with its value and text, or
 * text and rich-text content. The choice helpers pick the checkbox or radio option by a flag and
 * pass its text or value through ConvertUtils.removePTag.
 */
package com.weldemex.itemcard.bean;

import com.weldemex.itemcard.utils.ConvertUtils;

import java.io.Serializable;

public class QuestionResponsePoint implements Serializable {
    private OptionValue checkbox;
    private OptionValue radio;
    /**
     * Typed as Object rather than String so deserialization accepts any JSON shape here; the
     * setters still only store strings.
     */
    private Object text;
    private Object rich_text;

    public OptionValue getCheckbox() {
        return checkbox;
    }

    public void setCheckbox(OptionValue checkbox) {
        this.checkbox = checkbox;
    }

    public OptionValue getRadio() {
        return radio;
    }

    public void setRadio(OptionValue radio) {
        this.radio = radio;
    }

    public Object getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Object getRichText() {
        return rich_text;
    }

    public void setRichText(String rich_text) {
        this.rich_text = rich_text;
    }

    public String getChoiceRadioText(boolean isCheckbox) {
        // The flag chooses the option, so the option of the chosen kind must be set.
        return isCheckbox ? ConvertUtils.removePTag(getCheckbox().getText()) : ConvertUtils.removePTag(getRadio().getText()) ;
    }

    public String getChoiceRadioValue(boolean isCheckbox) {
        return isCheckbox ? ConvertUtils.removePTag(getCheckbox().getVal()) : ConvertUtils.removePTag(getRadio().getVal());
    }


    public static class OptionValue implements Serializable {
        private String val;
        private String text;

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getText() {
            // Null text reads as an empty string; val has no such default.
            return text == null ? "" : text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

}
