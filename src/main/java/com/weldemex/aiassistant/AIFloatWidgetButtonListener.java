/*
 * Single-method callback, with no arguments, for a click on the floating widget button.
 */
package com.weldemex.aiassistant;

public interface AIFloatWidgetButtonListener {
    void onButtonClick();
}
