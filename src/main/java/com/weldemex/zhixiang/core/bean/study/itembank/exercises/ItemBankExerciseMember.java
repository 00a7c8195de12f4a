/*
 * Links a user to an item-bank exercise and a question bank, together with a role and a lock
 * state. Unlike the other beans in this package, it does not implement Serializable.
 */
package com.weldemex.zhixiang.core.bean.study.itembank.exercises;

import com.weldemex.zhixiang.core.bean.user.User;

public class ItemBankExerciseMember {

    private String id;
    private String exerciseId;
    private String questionBankId;
    /**
     * role and locked stay raw strings, and they are not checked or parsed here.
     */
    private String role;
    private String locked;
    private User user;

    /**
     * Ids are parsed on each read: null gives 0, and non-numeric text throws
     * NumberFormatException.
     */
    public int getId() {
        return id != null ? Integer.parseInt(id) : 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getExerciseId() {
        return exerciseId != null ? Integer.parseInt(exerciseId) : 0;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public int getQuestionBankId() {
        return questionBankId != null ? Integer.parseInt(questionBankId) : 0;
    }

    public void setQuestionBankId(String questionBankId) {
        this.questionBankId = questionBankId;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getLocked() {
        return locked;
    }

    public void setLocked(String locked) {
        this.locked = locked;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
