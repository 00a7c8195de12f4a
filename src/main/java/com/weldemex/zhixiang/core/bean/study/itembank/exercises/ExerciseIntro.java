/*
 * Describes an exercise intro: the chapter's name together with counts of its questions by kind.
 * Both parts are Serializable, so the whole object can be written by Java serialization.
 */
package com.weldemex.zhixiang.core.bean.study.itembank.exercises;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExerciseIntro implements Serializable {

    private String chapterName;
    /**
     * Stays null until it is set, and the getter returns it as it is.
     */
    private ItemCounts itemCounts;

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public ItemCounts getItemCounts() {
        return itemCounts;
    }

    public void setItemCounts(ItemCounts itemCounts) {
        this.itemCounts = itemCounts;
    }

    /**
     * Counts of questions per kind, filled by Gson. Because the class has a no-argument
     * constructor, any JSON key that is absent leaves its int at 0.
     */
    public static class ItemCounts implements Serializable {

        /**
         * Gson reads this field from the JSON key single_choice rather than from its Java name.
         * The unannotated fields match keys by their own names, and uncertainChoice is mapped from
         * uncertain_choice in the same way.
         */
        @SerializedName(value = "single_choice")
        private int singleChoice;
        private int choice;
        private int essay;
        @SerializedName(value = "uncertain_choice")
        private int uncertainChoice;
        private int determine;
        private int fill;
        private int material;
        /**
         * total is taken as given and is not checked against the sum of the other counts.
         */
        private int total;

        public int getSingleChoice() {
            return singleChoice;
        }

        public void setSingleChoice(int singleChoice) {
            this.singleChoice = singleChoice;
        }

        public int getChoice() {
            return choice;
        }

        public void setChoice(int choice) {
            this.choice = choice;
        }

        public int getEssay() {
            return essay;
        }

        public void setEssay(int essay) {
            this.essay = essay;
        }

        public int getUncertainChoice() {
            return uncertainChoice;
        }

        public void setUncertainChoice(int uncertainChoice) {
            this.uncertainChoice = uncertainChoice;
        }

        public int getDetermine() {
            return determine;
        }

        public void setDetermine(int determine) {
            this.determine = determine;
        }

        public int getFill() {
            return fill;
        }

        public void setFill(int fill) {
            this.fill = fill;
        }

        public int getMaterial() {
            return material;
        }

        public void setMaterial(int material) {
            this.material = material;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
