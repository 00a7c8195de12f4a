/*
 * Flat record of a course and its course set, filled from a CourseProject. It also builds a
 * display title that joins the set title and the course title.
 */
package com.weldemex.kuozhi.core.bean.study.download.db;

import android.text.TextUtils;

import com.weldemex.kuozhi.core.bean.study.course.CourseProject;

public class CourseDB {


    public int courseId;
    public String title;
    public int cacheNum;
    public String courseSet_title;
    public int courseSet_id;
    public String courseSet_type;
    public String courseSet_cover;

    public CourseDB from(CourseProject courseProject) {
        courseId = courseProject.id;
        title = courseProject.getTitle();
        courseSet_title = courseProject.courseSetTitle;
        // All three course set fields are left untouched when the project has no course set. The
        // cover is also skipped when the set has none.
        if (courseProject.courseSet != null) {
            courseSet_id = courseProject.courseSet.id;
            courseSet_type = courseProject.courseSet.type;
            if (courseProject.courseSet.cover != null) {
                courseSet_cover = courseProject.courseSet.cover.large;
            }
        }
        return this;
    }

    public String getTitle() {
        // Set title "Java" with title "Basics" gives "Java-Basics". An empty or null title gives
        // only the set title, which may itself be null.
        if (!TextUtils.isEmpty(title)) {
            return courseSet_title + "-" + title;
        } else {
            return courseSet_title;
        }
    }
}
