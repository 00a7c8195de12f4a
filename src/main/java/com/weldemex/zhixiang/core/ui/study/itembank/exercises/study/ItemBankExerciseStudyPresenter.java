/*
 * Loads an item bank's project details and its module list together, then pushes the cover, title,
 * any contract-signing prompt and any access warning to the view before handing the modules over
 * to build pages. The project is cached in a field so that the view can read it later through
 * getExercise. Leaving the bank goes through a second service. Only after it confirms does the
 * presenter post an event, reopen the unjoined item bank screen and close this view.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.goods.Contract;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseModule;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.study.service.IItemBankExerciseStudyService;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.study.service.ItemBankExerciseStudyServiceImpl;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service.IItemBankExerciseService;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service.ItemBankExerciseServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class ItemBankExerciseStudyPresenter extends BaseRecyclePresenter<ItemBankExerciseStudyContract.View> implements ItemBankExerciseStudyContract.Presenter {

    /**
     * Supplies both the project detail request and the module list request that subscribe zips
     * together.
     */
    private final IItemBankExerciseService mItemBankExercisesService = new ItemBankExerciseServiceImpl();

    /**
     * Used only by exit to leave the item bank.
     */
    private final IItemBankExerciseStudyService mItemBankExerciseStudyService = new ItemBankExerciseStudyServiceImpl();

    private ItemBankExerciseStudyContract.View mView;

    /**
     * Assigned inside the zip combiner in subscribe, so it stays null until both requests have
     * emitted; getExercise and the later view calls all read this cached copy.
     */
    private ItemBankExercisesProject mExercisesProject;

    private int mExerciseId;

    /**
     * Refreshed from the project on every load and read by initProjectStatusOrUserJoinStatus, so
     * it must be set before that call.
     */
    private boolean mIsMember;

    /**
     * exerciseId is the bank id sent with both requests in subscribe.
     */
    public ItemBankExerciseStudyPresenter(ItemBankExerciseStudyContract.View view, int exerciseId) {
        super(view);
        this.mView = view;
        this.mExerciseId = exerciseId;
    }


    @Override
    public void subscribe() {
        // zip waits until each request has emitted once and then runs the combiner with both
        // results; if either request fails, the combiner never runs. The combiner does the view
        // side effects and passes on only the module list.
        Observable.zip(mItemBankExercisesService.getItemBankExercises(mExerciseId, ApiTokenUtils.getToken()),
                mItemBankExercisesService.getItemBankExercisesModules(mExerciseId, ApiTokenUtils.getToken()), (itemBankExercisesProject, itemBankExercisesModuleList) -> {
                    this.mExercisesProject = itemBankExercisesProject;
                    mIsMember = mExercisesProject.isMember();
                    mView.showCover(mExercisesProject.getCover().large);


                    Contract contract = itemBankExercisesProject.getContract();
                    // The prompt appears only when a contract exists, the project reports it as
                    // unsigned, and the contract is optional-sign or required-sign; any other sign
                    // mode shows nothing.
                    if (contract != null && mExercisesProject.isContractNotSigned()) {
                        if (contract.isOptionalSign() || contract.isRequiredSign()) {
                            getView().showSignContract(contract);
                        }
                    }
                    mView.showTitle(mExercisesProject.getTitle());
                    // Placed after mIsMember is assigned on the line above the cover call, because
                    // the access check depends on it.
                    initProjectStatusOrUserJoinStatus();

                    return itemBankExercisesModuleList;
                }).subscribe(new BaseSubscriber<List<ExerciseModule>>(mSubscriptions) {
            @Override
            public void onNext(List<ExerciseModule> exerciseModules) {
                // The combiner has already run by the time onNext fires, so mExercisesProject is
                // set here; the page list always holds the single entry built by
                // initProjectFragmentModules.
                mView.showFragments(initProjectFragmentModules(), mExercisesProject, exerciseModules);
            }
        });
    }


    /**
     * Only members whose access code is not "success" get the access message as a toast;
     * non-members see nothing from this check.
     */
    private void initProjectStatusOrUserJoinStatus() {
        if (mIsMember && !StringUtils.equals("success", mExercisesProject.getAccess().code)) {
            mView.showToast(mExercisesProject.getAccess().msg);
        }
    }


    @Override
    public void exit(int id, String reason) {
        // A false result leaves the screen as it is; only true runs the exit steps.
        mItemBankExerciseStudyService.exitItemBank(id, reason).subscribe(new BaseSubscriber<Boolean>(true) {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    ToastUtils.showShort("退出成功");
                    // Order matters: the event is posted first, then the unjoined bank screen is
                    // opened in "learn" mode, and this view is closed last.
                    EventBus.getDefault().post(new MessageEvent(4, 47));
                    ItemBankExerciseActivity.launch(getView().getContext(), id, "learn");
                    getView().close();
                }
            }

        });
    }

    /**
     * Always returns a one-element list holding TASKS_GAMMA.
     */
    private List<ItemBankExerciseStudyEnum> initProjectFragmentModules() {
        List<ItemBankExerciseStudyEnum> fragmentModule = new ArrayList<>();
        fragmentModule.add(ItemBankExerciseStudyEnum.TASKS_GAMMA);
        return fragmentModule;
    }

    /**
     * Returns null if it is called before the first load in subscribe has completed.
     */
    @Override
    public ItemBankExercisesProject getExercise() {
        return this.mExercisesProject;
    }

}
