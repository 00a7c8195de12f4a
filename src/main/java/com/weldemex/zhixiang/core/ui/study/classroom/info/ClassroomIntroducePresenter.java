/*
 * Loads a classroom's introduction data and hands each piece to the view. getClassroomInfo fetches
 * the classroom on an IO thread and delivers it on the main thread. Once a classroom arrives, it
 * drives the teacher display and the VIP lookup. Members and reviews are requested separately by
 * the view through their own methods. Every subscriber is given the shared mSubscriptions.
 */
package com.weldemex.zhixiang.core.ui.study.classroom.info;

import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomMemberResult;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomReviewDetail;
import com.weldemex.zhixiang.core.module.plugin.service.IPluginService;
import com.weldemex.zhixiang.core.module.plugin.service.PluginServiceImpl;
import com.weldemex.zhixiang.core.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.zhixiang.core.module.study.classroom.service.IClassroomService;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassroomIntroducePresenter extends BaseRecyclePresenter implements ClassroomIntroduceContract.Presenter {

  private IClassroomService mClassroomService = new ClassroomServiceImpl();
  private IPluginService mPluginService = new PluginServiceImpl();

  private int mClassroomId;
  private ClassroomIntroduceContract.View mView;

  public ClassroomIntroducePresenter(int classroomId, ClassroomIntroduceContract.View view) {
    mClassroomId = classroomId;
    mView = view;
  }

  @Override
  public void getClassroomInfo() {
    // The loading dialog is closed in onCompleted rather than onNext, so it stays up until the
    // stream has finished.
    mClassroomService.getClassroom(mClassroomId, WeldemexApp.app.token)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new BaseSubscriber<ClassroomBean>(mSubscriptions, true) {
        @Override
        public void onCompleted() {
          super.onCompleted();
          mView.dismissLoadingDialog();
        }

        @Override
        public void onNext(ClassroomBean classroomBean) {
          // A null classroom shows nothing and also skips the teacher and VIP steps, because both
          // of them read fields of the bean.
          if (classroomBean != null) {
            mView.showComplete(classroomBean);
            getTeachers(classroomBean);
            showVip(classroomBean.vipLevelId);
          }
        }
      });
  }

  @Override
  public void getTeachers(ClassroomBean classroomBean) {
    // No request is made here. The teacher comes from the classroom already loaded, and a missing
    // headTeacher switches the view to its error state.
    if (classroomBean.headTeacher == null) {
      mView.showTeachersError();
    } else {
      mView.showTeachers(classroomBean.headTeacher);
    }
  }

  @Override
  public void getMembers() {
    mClassroomService.getMembers(mClassroomId)
      .subscribe(new BaseSubscriber<ClassroomMemberResult>(mSubscriptions) {

        @Override
        public void onNext(ClassroomMemberResult classroomMemberResult) {
          mView.showMembers(classroomMemberResult);
        }
      });
  }

  @Override
  public void getReviews() {
    // The 5 matches ReviewAdapter, which renders at most five rows anyway.
    mClassroomService.getReviews(mClassroomId, 0, 5, WeldemexApp.app.token)
      .subscribe(new BaseSubscriber<ClassroomReviewDetail>(mSubscriptions) {

        @Override
        public void onNext(ClassroomReviewDetail reviewDetail) {
          mView.showReviews(reviewDetail);
        }
      });
  }

  @Override
  public void showVip(int vipLevelId) {
    // A vipLevelId of 0 is treated as "no VIP level", so no request is sent and no advertising is
    // shown.
    if (vipLevelId != 0) {
      mPluginService.getVipLevel(vipLevelId, WeldemexApp.app.token)
        .subscribe(new BaseSubscriber<VipLevel>(mSubscriptions) {
          @Override
          public void onNext(VipLevel vipLevel) {
            mView.showVipAdvertising(vipLevel.getName());
          }
        });
    }
  }

  /**
   * Left empty, so nothing loads on subscribe. The view must call the getter methods itself.
   */
  @Override
  public void subscribe() {
  }
}
