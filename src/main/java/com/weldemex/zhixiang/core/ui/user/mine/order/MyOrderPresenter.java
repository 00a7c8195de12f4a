/*
 * Presenter for the order list screen: it loads pages of the user's orders and, when an order is
 * picked, asks the backend about the bought course, classroom or item-bank exercise and passes the
 * answer to the view. Each method builds an Rx call on one of four service objects and subscribes
 * with a subscriber built around the inherited mSubscriptions. It reports only through
 * MyOrderContract.View callbacks. The lookup methods show a loading dialog when their subscription
 * starts and dismiss it in onFinish, so the dialog lasts as long as the request. getOrders
 * dismisses the dialog in onFinish but never shows it itself.
 */
package com.weldemex.zhixiang.core.ui.user.mine.order;

import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.order.OrderListItem;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.module.order.service.IOrderService;
import com.weldemex.zhixiang.core.module.order.service.OrderServiceImpl;
import com.weldemex.zhixiang.core.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.zhixiang.core.module.study.classroom.service.IClassroomService;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.ICourseService;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service.IItemBankExerciseService;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service.ItemBankExerciseServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;

import rx.Observable;
import rx.functions.Func1;

/**
 * Holds the view given at construction plus its own instance of each service, created when the
 * presenter is built.
 */
public class MyOrderPresenter extends BaseRecyclePresenter implements MyOrderContract.Presenter {
    MyOrderContract.View mView;
    ICourseService mCourseService = new CourseServiceImpl();
    IClassroomService mClassroomService = new ClassroomServiceImpl();
    IItemBankExerciseService mItemBankExercisesService = new ItemBankExerciseServiceImpl();
    IOrderService orderService = new OrderServiceImpl();
    public MyOrderPresenter(MyOrderContract.View view) {
        this.mView = view;
    }

    @Override
    public void getOrders(int start) {
        // Page size is fixed at 10 and start is an offset, so the second page is start 10. The
        // view receives the page data together with the offset and total reported in the reply's
        // paging, not the start that was requested.
        orderService.getOrders(start, 10, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<DataPageResult<OrderListItem>>(mSubscriptions) {
                    @Override
                    public void onNext(DataPageResult<OrderListItem> listItemDataPageResult) {
                        mView.onShowOrders(listItemDataPageResult.data, listItemDataPageResult.paging.getOffset(), listItemDataPageResult.paging.getTotal());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mView.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void onRedirectCourseSetActivity(int project) {
        // Resolves a course id to its course project so the view can be launched with both the
        // course set id and the course id; the loading dialog spans the whole request.
        mCourseService.getCourse(project, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<CourseProject>(mSubscriptions, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoadingDialog("");
                    }

                    @Override
                    public void onNext(CourseProject course) {
                        mView.launchCourseSetActivity(course.courseSet.id, course.id);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mView.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void getCourseStatus(int courseId, int goodsId, int specsId) {
        // Turns the course member record into a boolean that is true when member.user is non-null.
        // goodsId and specsId are not sent to the service; they are echoed back to the view along
        // with the result.
        mCourseService.getMyCourseMember(courseId, WeldemexApp.app.token)
                .flatMap(new Func1<Member, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Member member) {
                        return Observable.just(member.user != null);
                    }
                })
                .subscribe(new SimpleSubscriber<Boolean>(mSubscriptions) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoadingDialog("");
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        mView.getCourseStatusSuc(courseId, goodsId, specsId, aBoolean);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mView.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void getClassStatus(int classroomId, int goodsId, int specsId) {
        // Unlike the course check, a null member is handled here: the result is true only when a
        // member is returned and its access field is set, and false otherwise.
        mClassroomService.getClassroomStatus(classroomId, WeldemexApp.app.token)
                .flatMap(new Func1<Member, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Member member) {
                        return Observable.just(member != null && member.access != null);
                    }
                })
                .subscribe(new SimpleSubscriber<Boolean>(mSubscriptions) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoadingDialog("");
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        mView.getClassStatusSuc(classroomId, goodsId, specsId, aBoolean);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mView.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void getItemBankStatus(int exerciseId) {
        // Takes the token from ApiTokenUtils rather than WeldemexApp.app.token as the other calls
        // do. Membership comes straight from the returned project's isMember().
        mItemBankExercisesService.getItemBankExercises(exerciseId, ApiTokenUtils.getToken())
                .subscribe(new SimpleSubscriber<ItemBankExercisesProject>(mSubscriptions) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoadingDialog("");
                    }

                    @Override
                    public void onSuccess(ItemBankExercisesProject bankExercisesProject) {
                        mView.getItemBankStatusSuc(exerciseId, bankExercisesProject.isMember());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mView.dismissLoadingDialog();
                    }
                });
    }


}
