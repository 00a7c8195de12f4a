package com.weldemex.zhixiang.core.bean.area;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

/**
 * The three wheels of the area picker, aligned by index: the cities of province i are
 * options2Items[i], the districts of its city c are options3Items[i][c].
 */
@Getter
public class ResultAreaData {

    private final ArrayList<AreaData> options1Items;

    private final ArrayList<ArrayList<AreaData>> options2Items;

    private final ArrayList<ArrayList<ArrayList<AreaData>>> options3Items;

    public ResultAreaData(ArrayList<AreaData> options1Items, ArrayList<ArrayList<AreaData>> options2Items,
                          ArrayList<ArrayList<ArrayList<AreaData>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    /**
     * Wheel positions of a chosen [province, city, district] by name, so the picker opens on it.
     * A name not found, or missing, leaves its wheel and those after it at 0.
     */
    public int[] getSelectIndex(List<String> names) {
        int[] index = new int[3];
        if (names == null || names.isEmpty()) {
            return index;
        }
        index[0] = indexOf(options1Items, names.get(0));
        if (index[0] < 0) {
            return new int[3];
        }
        if (names.size() > 1 && index[0] < options2Items.size()) {
            index[1] = indexOf(options2Items.get(index[0]), names.get(1));
            if (index[1] < 0) {
                index[1] = 0;
                return index;
            }
        }
        if (names.size() > 2 && index[0] < options3Items.size()
                && index[1] < options3Items.get(index[0]).size()) {
            index[2] = Math.max(0, indexOf(options3Items.get(index[0]).get(index[1]), names.get(2)));
        }
        return index;
    }

    private static int indexOf(List<AreaData> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getPickerViewText().equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
