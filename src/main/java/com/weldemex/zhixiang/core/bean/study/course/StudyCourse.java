/*
 * Holds a course's summary fields and derives its student count and closed state the same way
 * JoinedItem does.
 */
package com.weldemex.zhixiang.core.bean.study.course;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.bean.study.courseset.CourseSet;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

import java.io.Serializable;

public class StudyCourse implements Serializable {

    public int id;
    public String title;
    public int publishedTaskNum;
    public int learnedNum;
    public Integer studentNum;
    public String status;
    public CourseSet courseSet;
    public boolean isExpired;

    /**
     * Falls back from studentNum to courseSet.studentNum, then to 0; an explicit 0 in studentNum
     * is kept.
     */
    public int getStudentNum() {
        if (studentNum != null) {
            return studentNum;
        }

        if (this.courseSet != null) {
            return this.courseSet.studentNum;
        }

        return 0;
    }


    /**
     * False when the version check fails or courseSet is null. Otherwise true if either the course
     * set's status or this course's own status is "closed".
     */
    public boolean isClosed() {
        if (!CompatibleUtils.isSupportVersion(33)) {
            return false;
        }
        if (courseSet == null) {
            return false;
        }
        return StringUtils.equals("closed", courseSet.status) ||
                ((!StringUtils.equals("closed", courseSet.status)) && StringUtils.equals("closed", status));
    }

}
