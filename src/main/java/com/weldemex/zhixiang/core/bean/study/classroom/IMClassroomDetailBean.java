package com.weldemex.zhixiang.core.bean.study.classroom;

import java.io.Serializable;

import lombok.Data;

/**
 * A classroom with the number of its IM conversation, for the classroom chat.
 */
@Data
public class IMClassroomDetailBean implements Serializable {

    private int id;

    private String title;

    private String middlePicture;

    private String convNo;
}
