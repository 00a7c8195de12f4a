package com.weldemex.zhixiang.core.bean.study.itembank.exercises;

import java.io.Serializable;

/*SKELETON*/
public class ItemBankExercisesProject implements Serializable {
}
