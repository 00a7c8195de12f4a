/*
 * Holds two lists of exercise filter options: chapter items, which can nest through their own
 * children, and flat test paper items.
 */
package com.weldemex.zhixiang.core.bean.study.errorbook;

import com.weldemex.zhixiang.core.ui.widget.treelist.Node;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class ExerciseFilter {
    /**
     * Top-level chapter entries; deeper levels sit in each item's children list.
     */
    private List<ChapterItem> chapter;

    private List<TestpaperItem> testpaper;

    @NoArgsConstructor
    @Data
    public static class ChapterItem {
        private String id;
        /**
         * Refers to another chapter's id and is passed alongside id when covertNode builds the
         * node.
         */
        private String parent_id;
        private int bank_id;
        private String name;
        private int item_num;
        private int question_num;
        private int depth;
        /**
         * Holds the same item type, so chapters can form a tree.
         */
        private List<ChapterItem> children;

        /**
         * The node is keyed by id and parent_id, labelled with name, and carries this item as its
         * payload.
         */
        public Node covertNode() {
            return new Node<>(id, parent_id, name, this);
        }
    }


    @NoArgsConstructor
    @Data
    public static class TestpaperItem {
        private int assessmentId;
        private int module;
        private String assessmentName;
    }
}
