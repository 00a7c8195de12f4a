/*
 * Pairs a view that shows four kinds of the user's study lists with a presenter that loads each
 * kind from a start offset. Courses and item bank exercises come back with an offset and a total
 * for paging. Live course sets and classrooms arrive as plain lists.
 */
package com.weldemex.kuozhi.core.ui.study;

import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.core.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.core.bean.study.courseset.Study;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.StudyItemBankExercise;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

import java.util.List;

public interface MyStudyContract {

    interface View extends IBaseView {
        void showStudyCourse(List<StudyCourse> courses, int start, int total);
        void showLiveCourse(List<Study> lives);
        void showClassRoom(List<ClassroomBean> classrooms);
        void showItemBankExercisesProject(List<StudyItemBankExercise> projects, int start, int total);
    }

    interface Presenter extends IBasePresenter {
        void getMyStudyCourse(int start);
        void getMyStudyLiveCourseSet(int start);
        void getMyStudyClassRoom(int start);
        void findMyStudyItemBankExercises(int start);
    }

}
