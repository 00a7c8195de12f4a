/*
 * Models one node of an item bank's chapter tree, with ids, depth, weight and question count kept
 * as text and parsed to int on each read. It also acts as an item for a multi-type recycler
 * adapter, which takes its view type from the depth. It carries view flags for children, folding,
 * expansion, selection and last-child state alongside the parsed data. When a latest answer record
 * is present, the progress getters read their counts from it.
 */
package com.weldemex.zhixiang.core.bean.study.itembank.exercises;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.weldemex.assessment.bean.AnswerRecordBean;

import java.io.Serializable;

public class ChapterCategory implements Serializable, MultiItemEntity {
    private String id;
    private String name;
    private String depth;
    private String weight;
    /**
     * The snake-case field names are kept as they stand, and the getters and setters expose them
     * in camel case.
     */
    private String bank_id;
    private String parent_id;
    private String question_num;
    private String item_id;

    /**
     * These flags are plain state set by callers; nothing in this class derives them from depth or
     * parent id.
     */
    private boolean hasChildren;
    private boolean folded;

    private boolean isExpand;
    private boolean isSelected;
    private boolean isLastChild;

    private AnswerRecordBean latestAnswerRecord;

    public int getId() {
        return id != null ? Integer.parseInt(id) : 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDepth() {
        return depth != null ? Integer.parseInt(depth) : 0;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public int getWeight() {
        return weight != null ? Integer.parseInt(weight) : 0;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getBankId() {
        return bank_id != null ? Integer.parseInt(bank_id) : 0;
    }

    public void setBankId(String bank_id) {
        this.bank_id = bank_id;
    }

    public int getParentId() {
        return parent_id != null ? Integer.parseInt(parent_id) : 0;
    }

    public void setParentId(String parent_id) {
        this.parent_id = parent_id;
    }

    public int getQuestionCount() {
        return question_num != null ? Integer.parseInt(question_num) : 0;
    }

    public void setQuestionCount(String question_num) {
        this.question_num = question_num;
    }

    public AnswerRecordBean getLatestAnswerRecord() {
        return latestAnswerRecord;
    }

    public void setLatestAnswerRecord(AnswerRecordBean latestAnswerRecord) {
        this.latestAnswerRecord = latestAnswerRecord;
    }

    /**
     * The done count comes only from the latest record, so with no record it is 0.
     */
    public int getLatestAnswerRecordDoneQuestionNum() {
        if (getLatestAnswerRecord() != null) {
            return getLatestAnswerRecord().getDoneQuestionNum();
        }
        return 0;
    }

    /**
     * The total falls back to this node's own question count. With no record and question_num
     * "12", the pair reads 0 of 12; with a record, both numbers come from that record.
     */
    public int getLatestAnswerRecordQuestionNum() {
        if (getLatestAnswerRecord() != null) {
            return getLatestAnswerRecord().getQuestionCount();
        }
        return getQuestionCount();
    }

    public String getItemId() {
        return item_id;
    }

    public void setItemId(String item_id) {
        this.item_id = item_id;
    }

    /**
     * Depth doubles as the adapter view type, so depths "0", "1" and "2" give three item types,
     * and a null depth reads as 0.
     */
    @Override
    public int getItemType() {
        return depth != null ? Integer.parseInt(depth) : 0;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    /**
     * folded and isExpand are separate fields with separate setters, and changing one leaves the
     * other as it was.
     */
    public boolean isFolded() {
        return folded;
    }

    public void setFold(boolean folded) {
        this.folded = folded;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isLastChild() {
        return isLastChild;
    }

    public void setLastChild(boolean lastChild) {
        isLastChild = lastChild;
    }
}
