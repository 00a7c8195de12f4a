/*
 * Pairs a marker item's id with the item response held for it, through plain getters and setters
 * over two private fields.
 */
package com.weldemex.zhixiang.core.bean.study.task;

import com.weldemex.itemcard.bean.ItemResponse;

import java.io.Serializable;

public class MarkerItemResponse implements Serializable {
    private String markerItemId;
    /**
     * The field is named item_response while its accessors use the name ItemResponse.
     */
    private ItemResponse item_response;

    public String getMarkerItemId() {
        return markerItemId;
    }

    public void setMarkerItemId(String markerItemId) {
        this.markerItemId = markerItemId;
    }

    public ItemResponse getItemResponse() {
        return item_response;
    }

    public void setItemResponse(ItemResponse item_response) {
        this.item_response = item_response;
    }
}
