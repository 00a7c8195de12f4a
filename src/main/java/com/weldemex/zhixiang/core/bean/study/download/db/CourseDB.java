/*
 * Stored course record filled from a CourseProject by from, which copies into this object and
 * returns it for chaining; getTitle joins the course set title and course title for display.
 */
package com.weldemex.zhixiang.core.bean.study.download.db;

import android.text.TextUtils;

import com.weldemex.zhixiang.core.bean.study.course.CourseProject;

public class CourseDB {

    public int courseId;
    public String title;
    public String courseSet_title;
    public int courseSet_id;
    public String courseSet_type;
    public String courseSet_cover;
    /**
     * Not set by from, so it keeps whatever value it had before.
     */
    public int cacheNum;

    /**
     * A null courseSet leaves the courseSet_ fields unchanged, and a null cover leaves
     * courseSet_cover unchanged.
     */
    public CourseDB from(CourseProject courseProject) {
        courseId = courseProject.id;
        title = courseProject.getTitle();
        // Taken from the project itself rather than its courseSet, so it is set even when
        // courseSet is null.
        courseSet_title = courseProject.courseSetTitle;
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
        // With set title "Java" and title "Unit 1" this gives "Java-Unit 1"; an empty or null
        // title returns the set title alone.
        if (!TextUtils.isEmpty(title)) {
            return courseSet_title + "-" + title;
        }
        return courseSet_title;
    }


}
