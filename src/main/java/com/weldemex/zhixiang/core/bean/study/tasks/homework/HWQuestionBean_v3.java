package com.weldemex.zhixiang.core.bean.study.tasks.homework;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * A question of an answer record as the v3 API answers it.
 */
@Data
public class HWQuestionBean_v3 implements Serializable {

    private int id;

    private String type;

    private String stem;

    private String analysis;

    private Map<String, Object> metas;

    private List<String> answer;

    private HWQuestionBean.Result result;

    private List<HWQuestionBean_v3> items;
}
