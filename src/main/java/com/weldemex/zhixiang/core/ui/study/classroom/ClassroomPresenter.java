/*
 * Drives the classroom screen. On subscribe it loads the classroom, and for a logged-in user also
 * their membership status, then hands the results to the view and fetches VIP levels. For a member
 * it caches the classroom locally and turns a VIP access code into an AccessHelpDialog whose
 * buttons open the VIP purchase page or leave the classroom. Joining goes through checkClassInfo:
 * a code found in ACCESS_CODE_MAP only shows a toast, and any other code calls the join endpoint.
 * exitClassroom reads mClassroom, which only the logged-in load sets.
 */
package com.weldemex.zhixiang.core.ui.study.classroom;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.bean.study.download.db.ClassRoomDB;
import com.weldemex.zhixiang.core.module.plugin.service.IPluginService;
import com.weldemex.zhixiang.core.module.plugin.service.PluginServiceImpl;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.zhixiang.core.module.study.classroom.service.IClassroomService;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.ui.study.course.helper.AccessCodeHelper;
import com.weldemex.zhixiang.core.ui.study.course.helper.AccessHelpDialog;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Func2;

public class ClassroomPresenter extends BaseRecyclePresenter<ClassroomContract.View>
    implements ClassroomContract.Presenter {

  /**
   * Maps server access codes to toast text. The two user codes share one message. Any code listed
   * here stops checkClassInfo from joining.
   */
  public static final Map<String, String> ACCESS_CODE_MAP = new HashMap<String, String>() {
    {
      put("user.not_login",
          StringUtils.getString(R.string.classroom_locked_or_not_login));
      put("user.locked",
          StringUtils.getString(R.string.classroom_locked_or_not_login));
      put("classroom.not_buyable",
          StringUtils.getString(R.string.classroom_not_buy_able));
      put("classroom.not_found", StringUtils.getString(R.string.classroom_not_found));
      put("classroom.unpublished",
          StringUtils.getString(R.string.classroom_unpublished));
      put("classroom.closed", StringUtils.getString(R.string.classroom_closed));
      put("classroom.expired",
          StringUtils.getString(R.string.classroom_expired));
      put("member.member_exist",
          StringUtils.getString(R.string.classroom_member_exist));
    }
  };

  /**
   * A value of 0 means no classroom, and subscribe then loads nothing.
   */
  private final int                     mClassroomId;
  /**
   * Set only inside the zip combiner of the logged-in load. exitClassroom and the member caching
   * step read it.
   */
  private       ClassroomBean           mClassroom;
  private final IClassroomService       mClassroomService = new ClassroomServiceImpl();
  private final ISchoolService          mSchoolService    = new SchoolServiceImpl();
  private final IPluginService          mPluginService    = new PluginServiceImpl();
  /**
   * Stays null until getVIPLevels succeeds, and also when the school has VIP disabled. In that
   * case showVipInfo does nothing.
   */
  private       List<VipLevel>          mVipInfos;

  public ClassroomPresenter(int classroomId, ClassroomContract.View view) {
    super(view);
    mClassroomId = classroomId;
  }

  @Override
  public void subscribe() {
    if (mClassroomId == 0) {
      return;
    }
    // A logged-in user also needs membership status. A guest gets classroom info only and is
    // always treated as having no access.
    if (UserHelper.isLogin()) {
      loadClassroomStatusAndInfo();
    } else {
      loadClassroomInfo();
    }
  }

  private void loadClassroomStatusAndInfo() {
    // zip emits only after both requests have produced a value. The combiner stores the classroom
    // and calls showComplete before onNext runs refreshFragment. Access counts as granted only
    // when the member and its access are both non-null.
    Observable.zip(
        mClassroomService.getClassroomStatus(mClassroomId, WeldemexApp.app.token),
        mClassroomService.getClassroom(mClassroomId, WeldemexApp.app.token),
        new Func2<Member, ClassroomBean, Member>() {
          @Override
          public Member call(Member member,
              ClassroomBean classroom) {
            ClassroomPresenter.this.mClassroom = classroom;
            getView()
                .showComplete(classroom,
                    member != null && member.access != null);
            return member;
          }
        }).subscribe(new BaseSubscriber<Member>(mSubscriptions) {
      @Override
      public void onNext(Member statusMember) {
        getView().refreshFragment(
            statusMember != null && statusMember.access != null);
        loadVipPlugins();
        if (statusMember != null && statusMember.access != null) {
          // A member's classroom is kept locally, so the courses cached in it list under it.
          mClassroomService.saveClassRoom(new ClassRoomDB().from(mClassroom));
          // The access code picks one of five VIP dialogs in checkMemberStatus. Any other code
          // shows nothing.
          checkMemberStatus(mClassroom.vipLevelId, statusMember.access.code);
        }
      }

      @Override
      public void onError(ErrorResult.Error error) {
        // A failure in either zipped request closes the screen.
        super.onError(error);
        getView().newFinish();
      }
    });
  }

  @Override
  public void checkMemberStatus(int vipLevelId, String code) {
    // One dialog is built up front and configured by whichever case matches.
    AccessHelpDialog accessHelpDialog = new AccessHelpDialog()
        .setFragmentManager(getView().getSupportFragmentManager());
    switch (code) {
      // Fetches the level so its name can fill both message parameters. This is the only case that
      // also hands the dialog to the view. The negative button leaves the classroom with an empty
      // remark.
      case "vip.not_member":
        getVipLevel(vipLevelId).subscribe(new BaseSubscriber<VipLevel>(mSubscriptions) {
          @Override
          public void onNext(VipLevel vipLevel) {
            accessHelpDialog.showErrorType(2)
                            .showErrorMsgResId(AccessCodeHelper.getClassroomResId(code))
                            .setParams(vipLevel.getName(), vipLevel.getName())
                            .setPositiveText("购买会员")
                            .setNegativeText(StringUtils.getString(R.string.exit_class))
                            .setPositiveListener(f -> getView().launchVipListWeb(vipLevel.getId()))
                            .setNegativeListener(f -> exitClassroom(mClassroomId, ""));
            getView().setAccessDialog(accessHelpDialog);
            accessHelpDialog.show();
          }
        });
        break;
      // Same buttons and text as vip.not_member, but the dialog is not passed to the view.
      case "vip.level_low":
        getVipLevel(vipLevelId).subscribe(new BaseSubscriber<VipLevel>(mSubscriptions) {
          @Override
          public void onNext(VipLevel vipLevel) {
            accessHelpDialog.showErrorType(2)
                            .showErrorMsgResId(AccessCodeHelper.getClassroomResId(code))
                            .setParams(vipLevel.getName(), vipLevel.getName())
                            .setPositiveText("购买会员")
                            .setNegativeText(StringUtils.getString(R.string.exit_class))
                            .setPositiveListener(f -> getView().launchVipListWeb(vipLevel.getId()))
                            .setNegativeListener(f -> exitClassroom(mClassroomId, ""));
            accessHelpDialog.show();
          }
        });
        break;
      // The message takes no level-name parameters. Only the positive text differs, offering
      // renewal.
      case "vip.member_expired":
        getVipLevel(vipLevelId).subscribe(new BaseSubscriber<VipLevel>(mSubscriptions) {
          @Override
          public void onNext(VipLevel vipLevel) {
            accessHelpDialog.showErrorType(2)
                            .showErrorMsgResId(AccessCodeHelper.getClassroomResId(code))
                            .setPositiveText("续费会员")
                            .setNegativeText(StringUtils.getString(R.string.exit_class))
                            .setPositiveListener(f -> getView().launchVipListWeb(vipLevel.getId()))
                            .setNegativeListener(f -> exitClassroom(mClassroomId, ""));
            accessHelpDialog.show();
          }
        });
        break;
      // A single button, and it leaves the classroom.
      case "vip.vip_right_not_exist":
        getVipLevel(vipLevelId).subscribe(new BaseSubscriber<VipLevel>(mSubscriptions) {
          @Override
          public void onNext(VipLevel vipLevel) {
            accessHelpDialog.showErrorType(2)
                            .showErrorMsgResId(AccessCodeHelper.getClassroomResId(code))
                            .setParams(vipLevel.getName(), vipLevel.getName())
                            .setPositiveText(StringUtils.getString(R.string.exit_class))
                            .setPositiveListener(f -> exitClassroom(mClassroomId, ""));
            accessHelpDialog.show();
          }
        });
        break;
      // No level fetch happens here, because the level itself does not exist. Only an exit button
      // is shown.
      case "vip.level_not_exist":
        accessHelpDialog.showErrorType(2)
                        .showErrorMsgResId(AccessCodeHelper.getClassroomResId(code))
                        .setNegativeText(StringUtils.getString(R.string.exit_class))
                        .setNegativeListener(f -> exitClassroom(mClassroomId, ""));
        accessHelpDialog.show();
        break;
    }
  }

  private Observable<VipLevel> getVipLevel(int vipLevelId) {
    return mPluginService.getVipLevel(vipLevelId);
  }

  private void loadClassroomInfo() {
    // Fragments are told "no access" at once, before the classroom arrives.
    getView().refreshFragment(false);
    mClassroomService.getClassroom(mClassroomId, WeldemexApp.app.token)
        .subscribe(new BaseSubscriber<ClassroomBean>(mSubscriptions) {

          @Override
          public void onError(ErrorResult.Error error) {
            super.onError(error);
            getView().newFinish();
          }

          @Override
          public void onNext(ClassroomBean classroomBean) {
            // A null body is treated as a missing classroom: a toast is shown and the screen
            // closes.
            if (classroomBean != null) {
              getView().showComplete(classroomBean, false);
            } else {
              getView().showToast("班级不存在");
              getView().newFinish();
            }
          }
        });
    // VIP levels are requested alongside the classroom, not after it.
    loadVipPlugins();
  }

  private void loadVipPlugins() {
    // With VIP disabled for the school, mVipInfos stays null.
    if (!mSchoolService.isVIPEnabled()) {
      return;
    }
    mPluginService.getVIPLevels(WeldemexApp.app.token)
                  .subscribe(new BaseSubscriber<List<VipLevel>>(mSubscriptions) {
                    @Override
                    public void onError(ErrorResult.Error error) {
                      // Does not call super.onError, so a failure only shows the error message and
                      // the screen stays open.
                      getView().showToast(error.message);
                    }

                    @Override
                    public void onNext(List<VipLevel> vipLevels) {
                      mVipInfos = vipLevels;
                    }
                  });
  }

  @Override
  public void exitClassroom(int classroomId, String remark) {
    mClassroomService.leaveClassroom(classroomId, remark, WeldemexApp.app.token)
        .subscribe(new BaseSubscriber<Boolean>(mSubscriptions) {
          @Override
          public void onNext(Boolean statusBean) {
            // A false result skips the success toast. The event, the navigation and the finish
            // still run.
            if (statusBean) {
              ToastUtils.showShort(R.string.leave_classroom_success);
            }
            // Posted whatever the result, so other subscribers on the default bus can react to the
            // departure.
            EventBus.getDefault()
                .post(new MessageEvent<>(1, 47));
            // Sends the user to the goods page for this classroom's goods and spec. It depends on
            // mClassroom having been loaded.
            getView().launchGoods(mClassroom.getGoodsId(), mClassroom.getSpecsId());
            getView().newFinish();
          }
        });
  }

  @Override
  public void showVipInfo(int vipLevelId) {
    if (mVipInfos != null) {
      // The loop has no break, so every entry with a matching id shows a toast. No match shows
      // nothing.
      for (VipLevel vipLevel : mVipInfos) {
        if (vipLevel.getId() == vipLevelId) {
          getView().showToast(R.string.only_vip_learn, vipLevel.getName());
        }
      }
    }
  }

  @Override
  public void checkClassInfo(ClassroomBean classroom) {
    // For example, code "classroom.closed" shows the closed message and does not join. A code
    // absent from the map, such as "vip.not_member", goes on to joinClassroom.
    if (ACCESS_CODE_MAP.containsKey(classroom.access.code)) {
      getView().showToast(ACCESS_CODE_MAP.get(classroom.access.code));
    } else {
      joinClassroom();
    }
  }

  public void joinClassroom() {
    mClassroomService.joinClassroom(mClassroomId, WeldemexApp.app.token)
        .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
          @Override
          public void onError(ErrorResult.Error error) {
            super.onError(error);
            // After a failed join, the fragments are refreshed as having no access.
            getView().refreshFragment(false);
          }

          @Override
          public void onNext(JsonObject object) {
            // An "id" in the response means the join succeeded directly: the classroom screen is
            // relaunched and this one closes. Without it, the user goes to order confirmation for
            // this classroom.
            if (object.get("id") != null) {
              getView().showToast(R.string.join_success);
              ClassroomActivity.launch(getView().getContext(), mClassroomId);
              getView().close();
            } else {
              ((ClassroomContract.View) getView()).goToConfirmOrderActivity(
                  mClassroomId);
            }
          }
        });
  }
}
