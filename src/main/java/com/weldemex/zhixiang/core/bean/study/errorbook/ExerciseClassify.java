/*
 * Describes one category of wrong exercises: its module, how many wrong answers it holds, whether
 * it is a chapter or a test paper, and its cover image. getImgUrl hides a missing cover behind an
 * empty string.
 */
package com.weldemex.zhixiang.core.bean.study.errorbook;

import com.weldemex.zhixiang.core.bean.Cover;

public class ExerciseClassify {

    private String module;
    private int wrong_number;
    private Type type;
    private Cover cover;

    public enum Type{
        /**
         * 章节
         */
        chapter,
        /**
         * 考试
         */
        testpaper
    }

    public ExerciseClassify() {
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public int getWrong_number() {
        return wrong_number;
    }

    public void setWrong_number(int wrong_number) {
        this.wrong_number = wrong_number;
    }

    public Cover getCover() {
        return cover;
    }

    public void setCover(Cover cover) {
        this.cover = cover;
    }

    /**
     * Uses the cover's large image and returns "" rather than null when no cover is set, so
     * callers always receive a non-null string.
     */
    public String getImgUrl() {
        if (cover != null) {
            return cover.large;
        }

        return "";
    }
}
