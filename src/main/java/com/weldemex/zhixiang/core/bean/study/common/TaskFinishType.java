package com.weldemex.zhixiang.core.bean.study.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 任务完成方式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TaskFinishType {
    //分数，大于分数达标
    String SCORE = "score";
    //时间，达到时间达标
    String TIME = "time";
    //结束，完成就达标
    String END = "end";
    //查看时长，达到查看分钟数
    String WATCH = "watchTime";
    //提交，提交后就表示达标
    String SUBMIT = "submit";
}
