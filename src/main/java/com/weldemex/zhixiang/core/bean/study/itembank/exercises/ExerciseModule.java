/*
 * Describes one module of an item-bank exercise: its id, order number, title, owning exercise,
 * answer scene, and whether it is a chapter or an assessment module. Numeric values are stored as
 * text and parsed on each read, with null giving 0.
 */
package com.weldemex.zhixiang.core.bean.study.itembank.exercises;

import java.io.Serializable;

public class ExerciseModule implements Serializable {

    private String id;
    private ItemBankExercisesModule type;
    private String seq;
    private String title;
    private String exerciseId;
    private String answerSceneId;

    public int getId() {
        return id != null ? Integer.parseInt(id) : 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * seq is parsed like the ids, so non-numeric text throws NumberFormatException.
     */
    public int getSeq() {
        return seq != null ? Integer.parseInt(seq) : 0;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public int getExerciseId() {
        return exerciseId != null ? Integer.parseInt(exerciseId) : 0;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public int getAnswerSceneId() {
        return answerSceneId != null ? Integer.parseInt(answerSceneId) : 0;
    }

    public void setAnswerSceneId(String answerSceneId) {
        this.answerSceneId = answerSceneId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ItemBankExercisesModule getType() {
        return type;
    }

    public void setType(ItemBankExercisesModule type) {
        this.type = type;
    }

    public enum ItemBankExercisesModule {
        chapter("chapter"), assessment("assessment");

        /**
         * This public field holds the same text as each constant's declared name and is separate
         * from Enum.name(). It is not final, so it can be reassigned.
         */
        public String name;

        ItemBankExercisesModule(String name) {
            this.name = name;
        }
    }
}
