package com.weldemex.zhixiang.core.bean.study.course;

import java.io.Serializable;

/**
 * The course facts kept with downloaded lessons, so the cache list can show them offline.
 */
public class Course implements Serializable {

    public int id;

    public String title;

    public String courseSetTitle;

    public String largePicture;

    /**
     * Copies the course's id and titles, and the course set's large cover.
     */
    public Course parse(CourseProject courseProject) {
        id = courseProject.id;
        title = courseProject.getTitle();
        if (courseProject.courseSet != null) {
            courseSetTitle = courseProject.courseSet.title;
            if (courseProject.courseSet.cover != null) {
                largePicture = courseProject.courseSet.cover.large;
            }
        } else {
            courseSetTitle = courseProject.courseSetTitle;
        }
        return this;
    }
}
