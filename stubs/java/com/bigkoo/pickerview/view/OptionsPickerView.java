package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Stand-in for Android-PickerView's options picker: one to three linked wheels (the second shows
 * the list for the first wheel's pick, the third for the first two). Submit reports the indexes.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView mWheel1;
    private final WheelView mWheel2;
    private final WheelView mWheel3;
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        mWheel1 = addWheel();
        mWheel2 = addWheel();
        mWheel3 = addWheel();
        mWheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fillSecond(newVal, 0, 0));
        mWheel2.setOnValueChangedListener((picker, oldVal, newVal) -> fillThird(mWheel1.getValue(), newVal, 0));
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        mWheel1.setItems(options1Items, mOptions.option1);
        fillSecond(mWheel1.getValue(), mOptions.option2, mOptions.option3);
    }

    public void setSelectOptions(int option1) {
        mOptions.option1 = option1;
        if (mOptions1Items != null) {
            mWheel1.setItems(mOptions1Items, option1);
            fillSecond(mWheel1.getValue(), 0, 0);
        }
    }

    private void fillSecond(int index1, int selected2, int selected3) {
        List<T> items = mOptions2Items == null || index1 >= mOptions2Items.size() ? null : mOptions2Items.get(index1);
        mWheel2.setVisibility(items == null ? View.GONE : View.VISIBLE);
        mWheel2.setItems(items, selected2);
        fillThird(index1, mWheel2.getValue(), selected3);
    }

    private void fillThird(int index1, int index2, int selected3) {
        List<T> items = null;
        if (mOptions3Items != null && index1 < mOptions3Items.size() && mOptions3Items.get(index1) != null
                && index2 < mOptions3Items.get(index1).size()) {
            items = mOptions3Items.get(index1).get(index2);
        }
        mWheel3.setVisibility(items == null ? View.GONE : View.VISIBLE);
        mWheel3.setItems(items, selected3);
    }

    @Override
    protected void returnData(View submitView) {
        if (mOptions.optionsSelectListener != null) {
            mOptions.optionsSelectListener.onOptionsSelect(mWheel1.getValue(), mWheel2.getValue(),
                    mWheel3.getValue(), submitView);
        }
    }
}
