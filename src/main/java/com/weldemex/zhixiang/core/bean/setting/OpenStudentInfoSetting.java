package com.weldemex.zhixiang.core.bean.setting;

import java.io.Serializable;

import lombok.Data;

/**
 * Whether students' profiles are open to others ("1").
 */
@Data
public class OpenStudentInfoSetting implements Serializable {

    private String enable;
}
