package com.weldemex.zhixiang.core.bean.app;

import com.weldemex.zhixiang.core.bean.study.course.CourseProject;

import java.io.Serializable;
import java.util.List;

/**
 * A channel of the find page: a titled group of courses; a channel with an empty data list is
 * not shown.
 */
public class AppChannel implements Serializable {

    public String title;

    public String type;

    public List<CourseProject> data;
}
