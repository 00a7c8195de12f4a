/*
 * Describes an exercise group by type, module and wrong-answer count, with an optional cover
 * image.
 */
package com.weldemex.kuozhi.core.bean.study.errorbook;

import com.weldemex.kuozhi.core.bean.Cover;

import lombok.Data;

@Data
public class ExerciseClassify {

    private Type type;
    private String module;
    private int wrong_number;
    private Cover cover;

    public enum Type {
        chapter,
        testpaper
    }

    /**
     * Returns an empty string instead of failing when cover is null.
     */
    public String getImgUrl() {
        return cover != null ? cover.large : "";
    }
}
