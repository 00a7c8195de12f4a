package com.contrarywind.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Stand-in for the Android-PickerView wheel: the platform NumberPicker showing a list of items.
 */
public class WheelView extends NumberPicker {

    /** How the selection divider is drawn; the platform picker draws its own, so it is not used. */
    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    /** Shows the items (at least one row) and selects the given index, clamped to the list. */
    public void setItems(List<?> items, int selected) {
        String[] texts = new String[Math.max(1, items == null ? 0 : items.size())];
        for (int i = 0; i < texts.length; i++) {
            Object item = items == null || i >= items.size() ? "" : items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
            // NumberPicker keeps its previous text over an empty label: a blank row shows blank
            texts[i] = texts[i].isEmpty() ? " " : texts[i];
        }
        // The old labels must go before the range shrinks.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(Math.max(0, Math.min(selected, texts.length - 1)));
    }
}
