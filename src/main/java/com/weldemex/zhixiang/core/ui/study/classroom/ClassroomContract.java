package com.weldemex.zhixiang.core.ui.study.classroom;

import androidx.fragment.app.FragmentManager;

import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;
import com.weldemex.zhixiang.core.ui.study.course.helper.AccessHelpDialog;

/**
 * The classroom screen: the presenter loads the classroom and the user's membership, joins, leaves
 * and explains access problems; the view shows it and navigates.
 */
public interface ClassroomContract {

    interface View extends IBaseView {

        void showComplete(ClassroomBean classroom, boolean isMember);

        /**
         * The tabs for a member (true) or a visitor (false).
         */
        void refreshFragment(boolean isMember);

        void newFinish();

        FragmentManager getSupportFragmentManager();

        void launchVipListWeb(int vipLevelId);

        void setAccessDialog(AccessHelpDialog accessHelpDialog);

        void launchGoods(int goodsId, int specsId);

        void showToast(int resId, String param);

        void goToConfirmOrderActivity(int classroomId);
    }

    interface Presenter extends IBasePresenter {

        void checkMemberStatus(int vipLevelId, String code);

        void exitClassroom(int classroomId, String remark);

        void showVipInfo(int vipLevelId);

        void checkClassInfo(ClassroomBean classroom);
    }
}
