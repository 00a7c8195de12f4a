/*
 * Defines the course introduction screen's contract: the view toggles a loading indicator, lists
 * students and shows a VIP advertising string, which the presenter loads from a VIP level id.
 */
package com.weldemex.zhixiang.core.ui.study.courseset.info;

import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

interface CourseIntroduceContract {

    interface View extends IBaseView {

        void setLoadViewVisible(boolean isShow);

        void showStudent(List<Member> members);

        void showVipAdvertising(String str);
    }

    interface Presenter extends IBasePresenter {

        void loadVipAdvertising(int vipLevelId);
    }
}
