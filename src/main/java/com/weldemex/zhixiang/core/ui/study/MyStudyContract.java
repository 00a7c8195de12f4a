/*
 * Pairs the my-study view with its presenter: each presenter request has one view callback that
 * receives its result. The course and item bank exercise callbacks also get the server's paging
 * offset and total, while the other three get only a list. Every request except getMyJoined takes
 * the offset to start from.
 */
package com.weldemex.zhixiang.core.ui.study;

import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.bean.study.course.JoinedItem;
import com.weldemex.zhixiang.core.bean.study.course.StudyCourse;
import com.weldemex.zhixiang.core.bean.study.courseset.Study;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.StudyItemBankExercise;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface MyStudyContract {
    interface View extends IBaseView {
        void showStudyCourse(List<StudyCourse> data, int offset, int total);

        void showLiveCourse(List<Study> data);

        void showClassRoom(List<ClassroomBean> data);

        void showMyJoined(List<JoinedItem> data);

        void showItemBankExercisesProject(List<StudyItemBankExercise> data, int offset, int total);
    }

    interface Presenter extends IBasePresenter {
        void getMyStudyCourse(int offset);

        void getMyStudyLiveCourseSet(int offset);

        void getMyStudyClassRoom(int offset);

        void getMyJoined();

        void findMyStudyItemBankExercises(int offset);
    }
}
