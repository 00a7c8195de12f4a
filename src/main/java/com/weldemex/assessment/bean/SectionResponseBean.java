/*
 * A serializable bean pairing a section id with its item responses. A missing list reads as empty,
 * and getItemResponsesMap indexes the responses by item id.
 */
package com.weldemex.assessment.bean;

import com.weldemex.itemcard.bean.ItemResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The answers given in one section, one ItemResponse per answered item.
 */
public class SectionResponseBean implements Serializable {
    private String section_id;
    private List<ItemResponse> item_responses;

    public String getSectionId() {
        return section_id;
    }

    public void setSectionId(String sectionId) {
        this.section_id = sectionId;
    }

    public List<ItemResponse> getItemResponses() {
        // The empty list is new on each call and not stored, so filling it does not change the
        // bean; use setItemResponses.
        return item_responses == null ? new ArrayList<>() : item_responses;
    }

    public void setItemResponses(List<ItemResponse> itemResponses) {
        this.item_responses = itemResponses;
    }

    /**
     * The item responses by item id.
     */
    public Map<String, ItemResponse> getItemResponsesMap() {
        Map<String, ItemResponse> map = new HashMap<>();
        for (ItemResponse itemResponse : getItemResponses()) {
            // If two responses share an item id, the later one wins.
            map.put(itemResponse.getItemId(), itemResponse);
        }
        return map;
    }
}
