/*
 * Defines the view and presenter pair for a classroom introduction screen: each presenter method
 * loads one kind of classroom data, and the view receives it through a matching show method.
 */
package com.weldemex.zhixiang.core.ui.study.classroom.info;

import com.weldemex.zhixiang.core.bean.Teacher;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomMemberResult;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomReviewDetail;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

public interface ClassroomIntroduceContract {

    interface View extends IBaseView {

        void showComplete(ClassroomBean result);

        @Override
        void dismissLoadingDialog();

        void showTeachers(Teacher result);

        void showVipAdvertising(String ad);

        /**
         * Teacher loading is the only request here with its own error callback.
         */
        void showTeachersError();

        void showMembers(ClassroomMemberResult result);

        void showReviews(ClassroomReviewDetail reviewDetail);
    }

    interface Presenter extends IBasePresenter {

        void getClassroomInfo();

        void getTeachers(ClassroomBean classroom);

        /**
         * The advertising text for this id comes back through showVipAdvertising.
         */
        void showVip(int targetId);

        void getMembers();

        void getReviews();
    }

}
