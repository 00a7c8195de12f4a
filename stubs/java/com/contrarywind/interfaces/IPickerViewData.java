package com.contrarywind.interfaces;

/**
 * Stand-in for the wheel library's item interface: an option item that gives its own wheel text.
 * Items that don't implement it show String.valueOf(item).
 */
public interface IPickerViewData {

    String getPickerViewText();
}
