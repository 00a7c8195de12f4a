package com.weldemex.zhixiang.core.bean.user.infocollect;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lombok.Data;

/**
 * One field of an info-collection form, as the form builder describes it: its key (field),
 * label (title), kind (type), props and validation rules (validate, e.g. {"required":"true",
 * "message":"..."} or {"min":"2"}). value is text, or a list (cascader: province, city,
 * district), or a map of choices. showNotice and message carry the failed rule for the row.
 */
@Data
public class UserInfoCollectItem implements MultiItemEntity, Serializable {

    /**
     * View type of rows typed in.
     */
    public static final int ITEM_TYPE_INPUT = 1;

    /**
     * View type of rows chosen from a picker.
     */
    public static final int ITEM_TYPE_CHOOSE = 2;

    private Type type;

    private String field;

    private String title;

    private Object value;

    private PropsBean props;

    private List<Map<String, String>> validate;

    private transient boolean showNotice;

    private transient String message;

    public void setValue(String value) {
        this.value = value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }

    /**
     * Pickers (radio, date, area) are chosen, everything else typed in.
     */
    @Override
    public int getItemType() {
        return type == Type.radio || type == Type.DatePicker || type == Type.cascader
                ? ITEM_TYPE_CHOOSE : ITEM_TYPE_INPUT;
    }

    /**
     * True when nothing is filled in: no value, blank text, or an empty list or map.
     */
    public boolean valueIsNull() {
        if (value == null) {
            return true;
        }
        if (value instanceof String) {
            return TextUtils.isEmpty(((String) value).trim());
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        return false;
    }

    /**
     * The value as text, parts of a list or map joined without separator; null when unset.
     */
    public String getValueString() {
        return getValueString("");
    }

    /**
     * The value as text, parts of a list or map joined with separator; null when unset.
     */
    public String getValueString(String separator) {
        if (value == null) {
            return null;
        }
        if (value instanceof String) {
            return (String) value;
        }
        List<String> parts = getValueList();
        if (parts.isEmpty() && !(value instanceof Collection) && !(value instanceof Map)) {
            return String.valueOf(value);
        }
        return TextUtils.join(separator, parts);
    }

    /**
     * The value's parts: the list items, the map's values, or the text itself.
     */
    public List<String> getValueList() {
        List<String> list = new ArrayList<>();
        if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                list.add(String.valueOf(item));
            }
        } else if (value instanceof Map) {
            for (Object item : ((Map<?, ?>) value).values()) {
                list.add(String.valueOf(item));
            }
        } else if (value instanceof String && !TextUtils.isEmpty((String) value)) {
            list.add((String) value);
        }
        return list;
    }

    /**
     * The date value, read with props.format ("yyyy-MM-dd" by default); today when unset or
     * unreadable.
     */
    public Calendar getValueCalendar() {
        Calendar calendar = Calendar.getInstance();
        if (value instanceof String && !TextUtils.isEmpty((String) value)) {
            String format = props != null && !TextUtils.isEmpty(props.getFormat()) ? props.getFormat() : "yyyy-MM-dd";
            try {
                calendar.setTime(new SimpleDateFormat(format, Locale.getDefault()).parse((String) value));
            } catch (ParseException | IllegalArgumentException e) {
                return Calendar.getInstance();
            }
        }
        return calendar;
    }

    /**
     * The form builder's field kinds the app shows.
     */
    public enum Type {
        input,
        InputNumber,
        radio,
        DatePicker,
        cascader
    }

    /**
     * Field options: placeholder text, input type ("number" for digits only) and date format.
     */
    @Data
    public static class PropsBean implements Serializable {

        private String placeholder;

        private String type;

        private String format;
    }
}
