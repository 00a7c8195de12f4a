package com.weldemex.zhixiang.core.bean.study.tasks.homework;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A homework or exercise paper as answered in the app: its questions, and the id of the answer
 * record (resultId) the answers are posted to.
 */
@Data
public class HWBean implements Serializable {

    private int id;

    private int resultId;

    private List<HWQuestionBean> items;
}
