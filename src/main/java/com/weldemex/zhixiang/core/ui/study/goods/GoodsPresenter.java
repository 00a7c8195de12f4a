/*
 * Loads one goods item for its detail screen and handles the actions taken from that screen:
 * favoriting, consulting a teacher, and buying or joining. subscribe() triggers getGoods, which
 * combines the goods record, its components and its first reviews into mGoods. Its success
 * callback then fills the view, loads the catalog for course goods and refreshes the bound item
 * banks. Almost every other method reads mGoods, so they depend on that first load having
 * succeeded. Buying first runs a user-info collection check and then leads either to a free join
 * or to the order confirmation screen.
 */
package com.weldemex.zhixiang.core.ui.study.goods;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.StudyTargetType;
import com.weldemex.zhixiang.core.bean.Teacher;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.goods.Extensions;
import com.weldemex.zhixiang.core.bean.study.goods.Goods;
import com.weldemex.zhixiang.core.bean.study.goods.GoodsType;
import com.weldemex.zhixiang.core.bean.study.goods.ItemBankBindInfo;
import com.weldemex.zhixiang.core.bean.study.goods.Specs;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.user.infocollect.UserInfoCollectEventRes;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.zhixiang.core.module.study.classroom.service.IClassroomService;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.ICourseService;
import com.weldemex.zhixiang.core.module.study.goods.service.GoodsServiceImpl;
import com.weldemex.zhixiang.core.module.study.goods.service.IGoodsService;
import com.weldemex.zhixiang.core.module.study.task.service.ITaskService;
import com.weldemex.zhixiang.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.ui.study.classroom.ClassroomPresenter;
import com.weldemex.zhixiang.core.ui.study.goods.helper.GoodsSpcesAccessHelper;
import com.weldemex.zhixiang.core.ui.user.infocollect.helper.UserInfoCollectHelper;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsPresenter extends BaseRecyclePresenter<GoodsContract.View> implements GoodsContract.Presenter {
    private static final Log log = LogFactory.getLog(GoodsPresenter.class);
    private final ISchoolService mSchoolService = new SchoolServiceImpl();
    private final IGoodsService mGoodsService = new GoodsServiceImpl();
    private final ICourseService mCourseService = new CourseServiceImpl();
    private final ITaskService mTaskService = new TaskServiceImpl();
    /**
     * Used only by joinFreeCourse; the catalog load goes through mCourseService instead.
     */
    private final ICourseService courseService;
    private final IClassroomService mClassroomService;
    /**
     * Id given at construction; favorites, components, reviews and buy() use it, and buy() treats
     * 0 as nothing to buy.
     */
    private final int mGoodsId;
    /**
     * Assigned inside getGoods's zip function before onNext runs, and null until the first load
     * succeeds; consult, buy, initCatalog, refreshItemBanksInGood and getDetailExtensions
     * dereference it without a null check.
     */
    private Goods mGoods;
    /**
     * Filled together with mTaskItems by initCourseProjectData, and handed to the view as one
     * catalog.
     */
    private CourseProject mCourseProject;
    private List<CourseItemBean> mTaskItems;

    GoodsPresenter(GoodsContract.View view, int goodsId) {
        super(view);
        courseService = new CourseServiceImpl();
        mClassroomService = new ClassroomServiceImpl();
        mGoodsId = goodsId;
    }


    @Override
    public void subscribe() {
        getGoods(mGoodsId);
    }


    @Override
    public void getGoods(int goodsId) {
        // zip emits only once all three requests have emitted, so the view never sees goods
        // without components and reviews attached; if any one fails, onError shows the message and
        // closes the screen.
        Observable.zip(
                mGoodsService.getGoods(goodsId, ApiTokenUtils.getToken()),
                mGoodsService.getGoodsComponents(mGoodsId, ApiTokenUtils.getToken()),
                mGoodsService.getReviews(mGoodsId,0,10),
                (goods, component, result) -> {
                    // Components and review data are written onto the goods object, and mGoods is
                    // assigned here so onNext and later calls read the combined record.
                    goods.setComponents(component);
                    goods.setReviews(result.data);
                    mGoods = goods;
                    return goods;
                })
                .subscribe(new BaseSubscriber<Goods>(mSubscriptions) {
                    @Override
                    public void onNext(Goods goods) {
                        // Detail and favorite state come from mGoods, initCatalog and
                        // refreshItemBanksInGood read mGoods too, and the load view is hidden only
                        // after all of them have been started.
                        getView().showGoodsDetail(mGoods, getDetailExtensions());
                        getView().showFavorite(mGoods.isFavorite());
                        initCatalog();
                        // Item banks are first requested for the default course id; because this
                        // is a public presenter method, other course ids can be passed to it
                        // later.
                        refreshItemBanksInGood(mGoods.getDefaultCourseId());
                        getView().showLoadView(false);
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        getView().showToast(e.message);
                        // A failed load leaves mGoods unset, so the screen is closed rather than
                        // shown empty.
                        getView().close();
                        getView().showLoadView(false);
                    }
                });
    }

    @Override
    public void refreshItemBanksInGood(int courseId) {
        // The request is skipped unless CompatibleUtils.isSupportVersion(37) holds, the same check
        // that decides whether getDetailExtensions adds the ITEM_BANK tab.
        if(CompatibleUtils.isSupportVersion(37)) {
            // The goods type is sent as its lowercased string form; this dereferences mGoods, so a
            // call made before getGoods succeeds throws.
            mGoodsService.getItemBankInGoods(mGoods.getType().toString().toLowerCase(), courseId).subscribe(new BaseSubscriber<List<ItemBankBindInfo>>(mSubscriptions) {
                @Override
                public void onNext(List<ItemBankBindInfo> itemBanksInGood) {
                    // The list is stored on mGoods before refreshItemBank is called, so the view
                    // redraws from the updated record.
                    mGoods.setItemBanksInGood(itemBanksInGood);
                    getView().refreshItemBank();
                }

                @Override
                public void onError(ErrorResult.Error e) {
                    // A failure only shows a toast; mGoods keeps whatever item banks it held
                    // before.
                    getView().showToast(e.message);
                }
            });
        }
    }

    @Override
    public void deleteFavorite() {
        // Favorites need a logged-in user; otherwise the login screen opens and no request is
        // sent.
        if (!UserHelper.isLogin()) {
            getView().launchLoginActivity();
            return;
        }
        // This subscriber is registered with mSubscriptions.
        mGoodsService.deleteFavorite(mGoodsId, ApiTokenUtils.getToken()).subscribe(new BaseSubscriber<Boolean>(mSubscriptions) {
            @Override
            public void onError(ErrorResult.Error e) {
                // The base error handling runs first, then a generic failure toast is added.
                super.onError(e);
                getView().showToast(R.string.operate_fail);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Only a true response turns the favorite mark off; false changes nothing in the
                // view.
                if (aBoolean) {
                    getView().showFavorite(false);
                    getView().showToast(R.string.cancel_favorite);
                }
            }
        });
    }

    @Override
    public void addFavorite() {
        if (!UserHelper.isLogin()) {
            getView().launchLoginActivity();
            return;
        }
        // The favorite is created with the target type "goods" and this presenter's goods id.
        mGoodsService.createFavorite("goods", mGoodsId, ApiTokenUtils.getToken()).subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
            @Override
            public void onError(ErrorResult.Error e) {
                super.onError(e);
                getView().showToast(R.string.operate_fail);
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                // Any non-null response body counts as success; its contents are not inspected.
                if (jsonObject != null) {
                    getView().showFavorite(true);
                    getView().showToast(R.string.favorite_success);
                }
            }
        });
    }

    @Override
    public void consult() {
        if (!UserHelper.isLogin()) {
            getView().launchLoginActivity();
            return;
        }

        // Only the first teacher of the selected specs is contacted: with three teachers the chat
        // opens with teachers[0], and an empty array shows the no-teacher toast instead.
        Teacher[] teachers = mGoods.getSelectedSpecs().getTeachers();
        if (teachers.length > 0) {
            Teacher teacher = teachers[0];
            getView().launchChatActivity(teacher);
        } else {
            getView().showToast(R.string.lesson_no_teacher);
        }
    }

    @Override
    public void initCatalog() {
        // Only course goods load a chapter catalog here; classroom and other types skip it.
        if (GoodsType.COURSE == mGoods.getType()) {
            initCourseProjectData();
        }
    }

    private void initCourseProjectData() {
        // Course details and the task tree for the default course are requested together, and the
        // zip function stores both results so onNext can pass them to the view as a pair.
        Observable.zip(
                mCourseService.getCourse(mGoods.getDefaultCourseId(), WeldemexApp.app.token).subscribeOn(Schedulers.io()),
                mTaskService.getCourseItemWithLessons(mGoods.getDefaultCourseId(), "tree", WeldemexApp.app.token),
                (courseProject, taskItems) -> {
                    mCourseProject = courseProject;
                    mTaskItems = taskItems;
                    return courseProject;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CourseProject>(mSubscriptions) {
                    @Override
                    public void onNext(CourseProject courseProject) {
                        // observeOn places this callback on the main thread, so the view can be
                        // updated directly.
                        getView().setCourseCatalogData(mCourseProject, mTaskItems);
                    }

                    @Override
                    public void onFinish() {
                        getView().dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void buy() {
        // A goods id of 0 means there is nothing to buy, so the call returns without feedback.
        if (mGoodsId == 0) {
            return;
        }
        if (!UserHelper.isLogin()) {
            getView().launchLoginActivity();
            return;
        }

        // Without specs there is nothing selected to buy, so the call returns without feedback.
        if (mGoods.getSpecs() == null) {
            return;
        }
        Specs specs = mGoods.getSelectedSpecs();
        // Members go straight to the study screen; only non-members continue to the join or
        // purchase flow.
        if (specs.isMember()) {
            getView().launchStudyActivity();
            return;
        }

        toJoin(specs);
    }


    private void toJoin(Specs specs) {
        // Stays null for goods types other than course and classroom, and is passed to the builder
        // as it is.
        StudyTargetType targetType = null;
        if (GoodsType.COURSE == mGoods.getType()) {
            targetType = StudyTargetType.course;
        } else if (GoodsType.CLASSROOM == mGoods.getType()) {
            targetType = StudyTargetType.classroom;
        }

        // The access info's "code" entry decides the path: "free" sets isFree, "not_free" lets the
        // event listener open order confirmation, and any other code leaves isFree false and opens
        // no order screen.
        Map accessInfo = GoodsSpcesAccessHelper.getAccessInfo(specs);
        boolean isFree = StringUtils.equals((CharSequence) accessInfo.get("code"), "free");

        // The view's context is cast to FragmentActivity, so the view must be hosted in one; the
        // result listener leads to a free join and the event listener to order confirmation with
        // the collected result.
        new UserInfoCollectHelper.Builder((FragmentActivity) getView().getContext())
                .setAction(UserInfoCollectEventRes.Action.buy_before)
                .setTargetType(targetType)
                .setTargetId(mGoods.getSelectedSpecs().getTargetId())
                .build()
                .setResultListener(isCanJoin -> {
                    // The isCanJoin value is not read; reaching this listener is enough to start a
                    // free join.
                    joinFreeSpecs();
                })
                .setUserInfoCollectEventResultListener((userInfoCollectEventRes) -> {
                    // The access code is checked again here, so the confirm order screen opens
                    // only for not_free specs.
                    if (StringUtils.equals((CharSequence) accessInfo.get("code"), "not_free")) {
                        //非免费直接购买
                        ((GoodsContract.View)getView()).launchConfirmOrderActivity(userInfoCollectEventRes);
                    }
                })
                .checkUserInfoCollect(isFree);
    }

    private void joinFreeSpecs() {
        // The dialog shown here is dismissed in the join subscribers' onFinish or, for a blocked
        // classroom access code, directly in joinFreeClassroom.
        getView().showLoadingDialog("");
        if (GoodsType.COURSE == mGoods.getType()) {
            joinFreeCourse();
        }

        if (GoodsType.CLASSROOM == mGoods.getType()) {
            joinFreeClassroom();
        }
    }

    private void joinFreeCourse() {
        // Joins the selected specs' target course through the free-or-VIP join request.
        courseService.joinFreeOrVipCourse(mGoods.getSelectedSpecs().getTargetId(), ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<Member>(mSubscriptions) {
                    @Override
                    public void onFinish() {
                        getView().dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(Member member) {
                        // Only a member with a user attached counts as a successful join; any
                        // other response leaves the screen unchanged.
                        if (member != null && member.user != null) {
                            // Marking the specs as a member makes launchStudyActivity and the next
                            // buy() open study instead of joining.
                            mGoods.getSelectedSpecs().setMember(true);
                            getView().launchStudyActivity();
                            getView().showToast(R.string.join_success);
                            getView().refreshGoodsLayoutData(true);
                        }
                    }
                });
    }

    private void joinFreeClassroom() {
        // Access codes listed in ClassroomPresenter.ACCESS_CODE_MAP block joining: the mapped
        // message is shown, the dialog is closed and no request is made.
        if (ClassroomPresenter.ACCESS_CODE_MAP.containsKey(mGoods.getSelectedSpecs().getAccess().code)) {
            getView().dismissLoadingDialog();
            getView().showToast(ClassroomPresenter.ACCESS_CODE_MAP.get(mGoods.getSelectedSpecs().getAccess().code));
            return;
        }
        mClassroomService.joinClassroom(mGoods.getSelectedSpecs().getTargetId(), WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onFinish() {
                        getView().dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // A response carrying an "id" field counts as a joined classroom; the
                        // member flag set below then sends a later buy() to the study screen.
                        if (jsonObject.get("id") != null) {
                            getView().launchStudyActivity();
                            getView().showToast(R.string.join_success);
                            mGoods.getSelectedSpecs().setMember(true);
                            getView().refreshGoodsLayoutData(true);
                        }
                    }
                });
    }


    @Override
    public HashMap<Extensions, String> getDetailExtensions() {
        // The LinkedHashMap keeps insertion order, so the order of the puts below is the tab
        // order: summary, teacher, optional item bank, catalog and optional review, then
        // recommended.
        HashMap<Extensions, String> map = new LinkedHashMap<>();
        map.put(Extensions.SUMMARY, Extensions.SUMMARY.name);
        map.put(Extensions.TEACHER, Extensions.TEACHER.name);
        if(CompatibleUtils.isSupportVersion(37)) {
            map.put(Extensions.ITEM_BANK, Extensions.ITEM_BANK.name);
        }
        if (GoodsType.CLASSROOM == mGoods.getType()) {
            // Classroom goods label the catalog tab with the course-list string and course goods
            // with the table-of-contents string; other types get neither a catalog nor a review
            // tab.
            map.put(Extensions.CATALOG, StringUtils.getString(R.string.my_study_tab_course));
            // Review tabs depend on school settings read through mSchoolService, checked
            // separately for classrooms and courses.
            if(mSchoolService.isShowClassroomReview()) {
                map.put(Extensions.REVIEW, Extensions.REVIEW.name);
            }
        }else if (GoodsType.COURSE == mGoods.getType()) {
            map.put(Extensions.CATALOG, StringUtils.getString(R.string.table_of_contents));
            if(mSchoolService.isShowCourseReview()) {
                map.put(Extensions.REVIEW, Extensions.REVIEW.name);
            }
        }

        // Recommended is put after every other entry, so it is always the last tab.
        map.put(Extensions.RECOMMENDED,Extensions.RECOMMENDED.name);
        return map;
    }

    @Override
    public boolean isShowStudentNum() {
        // The answer comes from the course student-count setting, even when the goods is a
        // classroom.
        return mSchoolService.isShowCourseStudentNum();
    }
}
