/*
 * Drives the exercise detail screen. subscribe loads the exercise, and only after that succeeds
 * does it load the module list and pass both, with the chosen tab set, to the view. The loaded
 * exercise is kept and reused by buy and getExercise. The state string decides whether the extra
 * tabs appear and whether members are redirected. Joining goes through a free-join request, and a
 * null or user-less result sends the view to the order page.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseModule;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExerciseMember;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service.IItemBankExerciseService;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service.ItemBankExerciseServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ItemBankExercisePresenter extends BaseRecyclePresenter<ItemBankExerciseContract.View> implements ItemBankExerciseContract.Presenter {

    private IItemBankExerciseService mItemBankExercisesService;
    private ItemBankExercisesProject mExercisesProject;
    /**
     * Copied from the loaded exercise and read by initProjectStatusOrUserJoinStatus.
     */
    private boolean mIsMember;
    private int mExerciseId;
    private String mExerciseSetState;
    private IUserService mUserService;
    private ISchoolService mSchoolService;

    public ItemBankExercisePresenter(ItemBankExerciseContract.View view, int exerciseId, String exercisesSetState) {
        super(view);
        mItemBankExercisesService = new ItemBankExerciseServiceImpl();
        mUserService = new UserServiceImpl();
        mSchoolService = new SchoolServiceImpl();
        this.mExerciseId = exerciseId;
        this.mExerciseSetState = exercisesSetState;
    }

    /**
     * The cover, the redirect check and the closed flag all rely on the first response.
     * initModules runs only after it because its callback reads mExercisesProject.
     */
    @Override
    public void subscribe() {
        getView().showLoadingDialog("");
        mItemBankExercisesService.getItemBankExercises(mExerciseId, ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<ItemBankExercisesProject>(mSubscriptions, true) {
                    @Override
                    public void onNext(ItemBankExercisesProject exercisesProject) {
                        mExercisesProject = exercisesProject;
                        mIsMember = mExercisesProject.isMember();
                        initProjectStatusOrUserJoinStatus();
                        getView().showCover(mExercisesProject.getCover().large);
                        getView().dismissLoadingDialog();
                        initModules();
                        getView().showClosedLayout(exercisesProject.isClosed());
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        super.onError(e);
                        getView().dismissLoadingDialog();
                        // For this one error code the screen closes instead of staying on the
                        // error view.
                        if (e.code == 4047503) {
                            getView().close();
                        }
                    }
                });
    }

    /**
     * Does nothing for guests. For a logged-in non-member, it shows the server message whenever
     * the access code is not "success". A member in learn state is sent to the study page and this
     * screen closes.
     */
    private void initProjectStatusOrUserJoinStatus() {
        if (!UserHelper.isLogin()) {
            return;
        }
        if (!mIsMember) {
            if (!StringUtils.equals("success", mExercisesProject.getAccess().code)) {
                getView().showToast(mExercisesProject.getAccess().msg);
            }
        } else {
            if (StringUtils.equals(ItemBankExerciseActivity.LEARN, mExerciseSetState)) {
                getView().launchItemBankExerciseStudyActivity();
                getView().close();
            }
        }
    }

    private void initModules() {
        mItemBankExercisesService.getItemBankExercisesModules(mExerciseId, ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<List<ExerciseModule>>(mSubscriptions) {

                    @Override
                    public void onNext(List<ExerciseModule> modules) {
                        getView().showFragments(initProjectFragmentModules(),
                                mExercisesProject, modules);
                    }
                });
    }

    /**
     * Does nothing before the first load. It sends guests to login, tries a free join when the
     * access code is "success", and otherwise shows the server's access message.
     */
    @Override
    public void buy() {
        if (mExercisesProject == null) {
            return;
        }
        if (!UserHelper.isLogin()) {
            getView().launchLoginActivity();
            return;
        }
        if (StringUtils.equals("success", mExercisesProject.getAccess().code)) {
            joinFreeProject();
        } else {
            getView().showToast(mExercisesProject.getAccess().msg);
        }
    }

    private void joinFreeProject() {
        getView().showLoadingDialog("");
        mItemBankExercisesService.freeJoin(mExerciseId, ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<ItemBankExerciseMember>() {

                    @Override
                    public void onError(ErrorResult.Error e) {
                        getView().dismissLoadingDialog();
                        super.onError(e);
                    }

                    // A null member, or one without a user, is treated as not joined and goes to
                    // the order page. Otherwise the study page opens, a success toast shows and
                    // this screen closes.
                    @Override
                    public void onNext(ItemBankExerciseMember member) {
                        getView().dismissLoadingDialog();
                        if (member == null || member.getUser() == null) {
                            getView().launchConfirmOrderActivity();
                        } else {
                            getView().launchItemBankExerciseStudyActivity();
                            getView().showToast(R.string.join_success);
                            getView().close();
                        }
                    }
                });
    }

    /**
     * Fetches the current user with the app-wide token and stores it through the user service.
     */
    @Override
    public void syncLoginUserInfo() {
        mUserService.getLoginUser(WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<User>(mSubscriptions) {

                    @Override
                    public void onNext(User user) {
                        mUserService.saveUserInfo(user);
                    }
                });
    }

    /**
     * Builds a new list on each call. Marketing or null state gives [INFO], which hides the tab
     * strip. Learn state gives [INFO, TASKS_GAMMA], plus RATE when the school service enables
     * reviews.
     */
    private List<ItemBankExerciseEnum> initProjectFragmentModules() {
        List<ItemBankExerciseEnum> itemBankExerciseEnumList = new ArrayList<>();
        itemBankExerciseEnumList.add(ItemBankExerciseEnum.INFO);
        if (StringUtils.equals(ItemBankExerciseActivity.LEARN, mExerciseSetState)) {
            itemBankExerciseEnumList.add(ItemBankExerciseEnum.TASKS_GAMMA);
            if (mSchoolService.isShowItemBankReview()) {
                itemBankExerciseEnumList.add(ItemBankExerciseEnum.RATE);
            }
        }
        return itemBankExerciseEnumList;
    }

    @Override
    public ItemBankExercisesProject getExercise() {
        return mExercisesProject;
    }
}
