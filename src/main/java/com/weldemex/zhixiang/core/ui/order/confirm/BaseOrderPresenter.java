/*
 * Drives an order-confirmation screen by loading what is being bought, then creating and paying
 * the order. subscribe() zips an order-info request with a cover lookup, shows the title and
 * cover, and stores the reply in mOrderInfo. createOrderAndPay(), payOrderByCoin() and
 * payOrderByRMB() then submit payment and hand the server's reply to the view. subscribe() has to
 * run first, because createParameter() and createOrderAndPay() read mOrderInfo. Each request
 * subscribed here uses a BaseSubscriber registered with the shared mSubscriptions and shows a
 * loading dialog from onStart until onFinish.
 */
package com.weldemex.zhixiang.core.ui.order.confirm;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.order.OrderInfo;
import com.weldemex.zhixiang.core.module.order.service.IOrderService;
import com.weldemex.zhixiang.core.module.order.service.OrderServiceImpl;
import com.weldemex.zhixiang.core.module.plugin.service.IPluginService;
import com.weldemex.zhixiang.core.module.plugin.service.PluginServiceImpl;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.zhixiang.core.module.study.classroom.service.IClassroomService;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.ICourseService;
import com.weldemex.zhixiang.core.module.study.goods.service.GoodsServiceImpl;
import com.weldemex.zhixiang.core.module.study.goods.service.IGoodsService;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service.IItemBankExerciseService;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service.ItemBankExerciseServiceImpl;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.encrypt.XXTEA;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseOrderPresenter extends BaseRecyclePresenter implements ConfirmOrderContract.Presenter {
    /**
     * Keys written into the order-creation parameter map and JSON field names read from replies.
     * ORDER_ID, STATUS and PAYMENT_HTML are read from responses, STATUS_PAID is the value compared
     * against STATUS, and the rest are sent.
     */
    public static final String TARGET_TYPE = "targetType";
    public static final String TARGET_ID = "targetId";
    public static final String COUPON_CODE = "couponCode";
    public static final String PAY_PASSWORD = "payPassword";
    public static final String ORDER_ID = "id";
    public static final String VIP_NUM = "num";
    public static final String VIP_UNIT = "unit";
    public static final String APP_PAY = "appPay";
    public static final String PAYMENT = "payment";
    public static final String PAYMENT_HTML = "paymentHtml";
    public static final String STATUS = "status";
    public static final String STATUS_PAID = "paid";
    public static final String COIN_PAYAMOUNT = "coinPayAmount";

    /**
     * Read only when mTargetType is empty, which is how subscribe() picks the course-by-id path.
     */
    public int mCourseId;
    public int mTargetId;
    public String mTargetType;
    /**
     * Replaces the server's totalPrice in the target-type path of subscribe().
     */
    public double mPrice;
    protected ConfirmOrderContract.View mView;
    public ICourseService mCourseService = new CourseServiceImpl();
    public IOrderService mOrderService = new OrderServiceImpl();
    public IClassroomService mClassroomService = new ClassroomServiceImpl();
    public IPluginService mPluginService = new PluginServiceImpl();
    public IItemBankExerciseService mIItemBankExerciseService = new ItemBankExerciseServiceImpl();
    public IUserService mUserService = new UserServiceImpl();
    public ISchoolService mSchoolService = new SchoolServiceImpl();
    public final IGoodsService mGoodsService = new GoodsServiceImpl();
    /**
     * Filled by subscribe()'s onNext and read later by createParameter() and createOrderAndPay(),
     * so it stays null until the order info has arrived.
     */
    public OrderInfo mOrderInfo;

    /**
     * Leaves the target fields at their defaults; a subclass sets mCourseId or the target fields
     * itself.
     */
    public BaseOrderPresenter(ConfirmOrderContract.View view) {
        mView = view;
    }

    public BaseOrderPresenter(ConfirmOrderContract.View view, int targetId, String targetType, double price) {
        mView = view;
        mTargetId = targetId;
        mTargetType = targetType;
        mPrice = price;
    }

    @Override
    public void subscribe() {
        // TextUtils.isEmpty treats both null and "" as empty, so a presenter built with only a
        // view takes the course path keyed by mCourseId.
        if (TextUtils.isEmpty(mTargetType)) {
            // zip emits only once both the order info and the cover have arrived. The combiner
            // shows title and cover before passing the order on, and a failure in either source
            // goes to onError, which closes the screen.
            Observable.zip(mOrderService.postCourseOrderInfo(mCourseId, WeldemexApp.app.token),
                    getCourseCover(mCourseId), (order, cover) -> {
                        mView.showOrderInfo(cover, order.title);
                        return order;
                    })
                    .subscribe(new BaseSubscriber<OrderInfo>(mSubscriptions) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            mView.showLoadingDialog("");
                        }

                        @Override
                        public void onError(ErrorResult.Error error) {
                            super.onError(error);
                            ToastUtils.showShort(R.string.confirm_class_order_error_hint);
                            mView.close();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            mView.dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(OrderInfo orderInfo) {
                            mOrderInfo = orderInfo;
                            if (orderInfo != null) {
                                mView.showPriceInfo(orderInfo);
                                mView.showPaymentInfo(orderInfo);
                            }
                        }
                    });
        } else {
            Observable<String> observable;
            // Any type other than "course" or "classroom" falls through to the VIP icon lookup.
            if (StringUtils.equals("course", mTargetType)) {
                observable = getCourseCover(mTargetId);
            } else if (StringUtils.equals("classroom", mTargetType)) {
                observable = getClassroomCover(mTargetId);
            } else {
                observable = getVIPCover(mTargetId);
            }

            Observable.zip(mOrderService.postOrderInfo(mTargetId, mTargetType, WeldemexApp.app.token),
                    observable,
                    (order, cover) -> {
                        mView.showOrderInfo(cover, order.title);
                        return order;
                    })
                    .subscribe(new BaseSubscriber<OrderInfo>(mSubscriptions) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            mView.showLoadingDialog("");
                        }

                        @Override
                        public void onError(ErrorResult.Error error) {
                            super.onError(error);
                            mView.showToast(error.message);
                            mView.close();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            mView.dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(OrderInfo orderInfo) {
                            mOrderInfo = orderInfo;
                            // The price given to the constructor overrides the server's total, and
                            // the price type is forced to "RMB".
                            mOrderInfo.totalPrice = mPrice;
                            mOrderInfo.priceType = "RMB";
                            mView.showPriceInfo(orderInfo);
                            mView.showPaymentInfo(orderInfo);
                        }
                    });
        }
    }

    @Override
    public Observable<String> getCourseCover(final int courseId) {
        // flatMap with Observable.just acts as a plain map down to the course set's middle-sized
        // cover URL; the same pattern serves the other cover lookups.
        return mCourseService
                .getCourse(courseId, WeldemexApp.app.token)
                .flatMap(course -> Observable.just(course.courseSet.cover.middle));
    }

    @Override
    public Observable<String> getClassroomCover(final int classId) {
        return mClassroomService
                .getClassroom(classId, WeldemexApp.app.token)
                .flatMap(classroomBean -> Observable.just(classroomBean.cover.middle));
    }

    @Override
    public Observable<String> getVIPCover(final int vipLevelId) {
        return mPluginService
                .getVipLevel(vipLevelId)
                .flatMap(vipLevel -> Observable.just(vipLevel.getIcon()));
    }

    @Override
    public Observable<String> getItemBankExerciseCover(final int itemBankExerciseId) {
        return mIItemBankExerciseService.getItemBankExercises(itemBankExerciseId, WeldemexApp.app.token)
                .flatMap(itemBankExercisesProject -> Observable.just(itemBankExercisesProject.getCover().middle));
    }

    @Override
    public void createOrderAndPay(String payment, String password, double coinPayAmount, int couponIndex, String buyType) {
        // The parameters are built synchronously from mOrderInfo before any request starts.
        Map<String, String> parameter = createParameter(payment, password, coinPayAmount, couponIndex, buyType);
        mOrderService.createOrder(parameter, WeldemexApp.app.token)
                .subscribeOn(Schedulers.io())
                .flatMap(order -> {
                    if (order != null) {
                        String orderId = order.get(ORDER_ID).getAsString();
                        return mOrderService.goPay(orderId, mOrderInfo.targetType, payment, WeldemexApp.app.token);
                    } else {
                        // Without an order, the failure is reported immediately, inside the
                        // flatMap on the IO scheduler.
                        mView.hideLoading();
                        mView.showToast(R.string.pay_fail);
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoadingDialog("");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mView.dismissLoadingDialog();
                    }

                    // Unlike in subscribe(), errors here leave the screen open so the user can
                    // retry, for example after retyping the password.
                    @Override
                    public void onError(ErrorResult.Error error) {
                        // Wrong pay password
                        if (5002605 == error.code) {
                            mView.showPasswordError(error.message);
                        } else {
                            mView.showToast(error.message);
                        }
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // The order serial "sn" comes from the pay reply, because the caller never
                        // had one.
                        responseDeal(jsonObject, jsonObject.get("sn").getAsString(), payment);
                    }
                });
    }

    @Override
    public void payOrderByCoin(String orderSn, String payment, String password) {
        // The password is XXTEA-encrypted with a fixed key and Base64-encoded, the same way
        // createParameter() prepares it.
        mOrderService.payOrderByCoin(orderSn, payment,
                XXTEA.encryptToBase64String(password, "WeldeMex"),
                WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoadingDialog("");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // Wrong pay password
                        if (5002605 == error.code) {
                            mView.showPasswordError(error.message);
                        } else {
                            mView.showToast(error.message);
                        }
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // Only a "paid" status reaches the success callbacks; any other status
                        // leaves the view as it was, apart from the dialog dismissed in onFinish.
                        if (StringUtils.equals(STATUS_PAID, jsonObject.get(STATUS).getAsString())) {
                            mView.showToast(R.string.join_success);
                            mView.updateOrderList(orderSn);
                            mView.onPayFinish();
                        }
                    }
                });
    }

    @Override
    public void payOrderByRMB(String payment, String orderSn) {
        // Pays an already created order by its serial; the reply goes through the same
        // responseDeal() routing as createOrderAndPay().
        mOrderService.payOrderByRMB(payment, orderSn, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoadingDialog("");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.showToast(error.message);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        responseDeal(jsonObject, orderSn, payment);
                    }
                });
    }

    /**
     * Builds the form for order creation from mOrderInfo. For example, paying by "coin" with
     * couponIndex 0 and a course target gives couponCode, coinPayAmount, payPassword, targetType,
     * targetId, appPay "Y" and payment.
     */
    private Map<String, String> createParameter(String payment, String password, double coinPayAmount, int couponIndex, String buyType) {
        Map<String, String> params = new HashMap<>();
        // -1 means no coupon chosen; otherwise the index selects from availableCoupons, so index 1
        // sends the second coupon's code.
        if (couponIndex != -1 && mOrderInfo.availableCoupons != null && mOrderInfo.availableCoupons.size() > 0) {
            params.put(COUPON_CODE, mOrderInfo.availableCoupons.get(couponIndex).code);
        }

        if (StringUtils.equals("coin", payment)) {
            // Concatenating a double gives Java's default text form, so 10 becomes "10.0" and 12.5
            // becomes "12.5".
            params.put(COIN_PAYAMOUNT, coinPayAmount + "");
            params.put(PAY_PASSWORD, XXTEA.encryptToBase64String(password, "WeldeMex"));
        }

        params.put(TARGET_TYPE, mOrderInfo.targetType);
        params.put(TARGET_ID, mOrderInfo.targetId + "");

        // For goods specs, targetId is overwritten with the specs id, which is why
        // ConfirmGoodsSpecsOrderPresenter rewrites targetType to "goodsSpecs".
        if (StringUtils.equals("goodsSpecs", mOrderInfo.targetType)) {
            params.put(TARGET_ID, mOrderInfo.specsId);
        }

        params.put(APP_PAY, "Y");
        params.put(PAYMENT, payment);

        if (StringUtils.equals("vip", mOrderInfo.targetType)) {
            // VIP orders send either the buyType chosen by the caller or the duration and unit
            // type from the order info, depending on CompatibleUtils.isSupportVersion(21).
            if (CompatibleUtils.isSupportVersion(21)) {
                params.put("buyType", buyType);
            } else {
                params.put(VIP_NUM, mOrderInfo.duration + "");
                params.put(VIP_UNIT, mOrderInfo.unitType);
            }
        }
        return params;
    }

    /**
     * Routes a pay reply: a paid status ends the purchase, and otherwise the payment channel
     * decides which external payment page opens. Other channels with an unpaid status only hide
     * the loading indicator.
     */
    private void responseDeal(JsonObject jsonObject, String sn, String payment) {
        mView.hideLoading();
        if (StringUtils.equals(STATUS_PAID, jsonObject.get(STATUS).getAsString())) {
            mView.showToast(R.string.join_success);
            mView.updateOrderList(sn);
            mView.onPayFinish();
        } else if (StringUtils.equals("alipay", payment) || StringUtils.equals("Alipay_LegacyWap", payment)) {
            String paymentWebView = jsonObject.get(PAYMENT_HTML).getAsString();
            // Replaces only the first case-sensitive "post" in the returned HTML, so a form
            // written as method="post" becomes method="get" before it reaches the web view.
            Pattern pattern = Pattern.compile("post");
            Matcher matcher = pattern.matcher(paymentWebView);
            String paymentWebViewNew = matcher.replaceFirst("get");
            mView.onAlipay(paymentWebViewNew, sn);
        } else if (StringUtils.equals("wechat", payment) || StringUtils.equals("WechatPay_MWeb", payment)) {
            // A WeChat reply without a paymentUrl field is shown as unsupported instead of opening
            // a page.
            if (jsonObject.get("paymentUrl") == null) {
                mView.showWxPayNotSupportToast();
            } else {
                mView.onWxPay(jsonObject.get("paymentUrl").getAsString(), sn);
            }
        }
    }

    @Override
    public boolean isOpenUserTerms() {
        // True only when the school's course-purchase agreement has its open flag set to the
        // string "1".
        return StringUtils.equals(mSchoolService.getCoursePurchaseAgreement().getOpen(), "1");
    }
}
