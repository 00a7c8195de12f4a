package com.weldemex.zhixiang.core.bean.study.goods;

import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;

import java.io.Serializable;

import lombok.Data;

/**
 * An item bank bound to a course or classroom (bindType "course" or "classroom"), with its
 * exercise counts.
 */
@Data
public class ItemBankBindInfo implements Serializable {

    private String bindType;

    private int bindId;

    private int itemBankExerciseId;

    private int chapterExerciseNum;

    private int assessmentNum;

    private ItemBankExercisesProject itemBankExercise;
}
