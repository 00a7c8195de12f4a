/*
 * Runs the order confirmation screen for courses, classrooms, item-bank exercises, goods specs and
 * VIP levels, either creating a new order or paying one that already exists. A static launcher
 * packs the target, purpose and activity type into the intent, initIntentData reads them back, and
 * createPresenter picks a presenter from them. The presenter feeds the screen through
 * showOrderInfo, showPriceInfo and showPaymentInfo, which fill the panels, preselect the first
 * coupon and click a payment option so the total and pay button are set. Payment, coupon and coin
 * choices all recompute the pay button and total from the shared mOrderInfo. onConfirmAndPay
 * checks the protocol box and the info-collection form, then asks the presenter to pay by Alipay,
 * WeChat or coin, the last through a password dialog. The presenter then calls onAlipay, onWxPay
 * or onPayFinish to move to the payment screen or the bought item.
 */
package com.weldemex.zhixiang.core.ui.order.confirm;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.commonlib.utils.IntentUtilsEx;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.Price;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.order.OrderInfo;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.setting.PaymentSetting;
import com.weldemex.zhixiang.core.bean.study.goods.ItemBankBindInfo;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.bean.user.infocollect.UserInfoCollectEventRes;
import com.weldemex.zhixiang.core.databinding.ActivityConfirmOrderBinding;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.webview.AgentWebActivity;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.order.alipay.AlipayActivity;
import com.weldemex.zhixiang.core.ui.order.dialog.coupons.CouponsDialog;
import com.weldemex.zhixiang.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.zhixiang.core.ui.study.course.CourseProjectActivity;
import com.weldemex.zhixiang.core.ui.study.course.v2.dialog.ItemBankBindListDialog;
import com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.ItemBankExerciseStudyActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity;
import com.weldemex.zhixiang.core.ui.user.infocollect.helper.UserInfoCollectHelper;
import com.weldemex.zhixiang.core.ui.user.pay.PayPasswordActivity;
import com.weldemex.zhixiang.core.ui.vip.helper.VIPUtils;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.ui.widget.dialog.LoadDialog;
import com.weldemex.zhixiang.core.ui.widget.dialog.UserTermDialog;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.H5RouterHelper;
import com.weldemex.zhixiang.core.util.InputUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建订单
 */

public class ConfirmOrderActivity extends BaseActivity<ActivityConfirmOrderBinding, ConfirmOrderContract.Presenter> implements View.OnClickListener, ConfirmOrderContract.View, CouponsDialog.ModifyView {
    /**
     * Intent key for the screen's purpose. The launchers that set it pass CREATE, except
     * launchExistOrder, which passes PAID.
     */
    private static final String ACTIVITY_PURPOSE = "activity_purpose";
    /**
     * Compared with OrderInfo.fullCoinPayable. Only on a match is the coin option shown and the
     * coin balance check applied.
     */
    private static final int FULL_COIN_PAYABLE = 1;
    /**
     * Values of mPurpose. CREATE builds a new order and is also what a missing extra reads as, as
     * with the VIP launchers. PAID pays an existing order identified by its order number.
     */
    private static final int CREATE = 0;
    private static final int PAID = 1;
    /**
     * Target and activity type values. createPresenter switches on the activity type, and
     * onPayFinish compares them with the order's target type.
     */
    private static final String COURSE = "course";
    private static final String CLASSROOM = "classroom";
    private static final String ITEM_BANK_EXERCISE = "item_bank_exercise";
    private static final String SELL_MODE = "SellMode";
    private static final String TARGET_TYPE = "target_type";
    private static final String TARGET_ID = "target_id";
    private static final String ORDER_SN = "order_sn";
    private static final String PRICE = "price";
    private static final String VIP = "vip";
    private static final String VIP_LEVEL = "vip_level";
    private static final String VIP_ORDER_NUM = "vip_order_num";
    private static final String VIP_ORDER_UNIT = "vip_order_unit";
    private static final String ACTIVITY_TYPE = "activity_type";
    private static final String BUY_TYPE = "buy_type";
    private static final String ACTIVITY_TYPE_GOODS_SPECS = "goods_specs";
    private static final String USER_INFO_COLLECT_EVENT = "userInfoCollectEvent";
    /**
     * Read in showPaymentInfo for the stored payment settings, which decide whether the Alipay and
     * WeChat icons are shown.
     */
    private ISchoolService mSiteService = new SchoolServiceImpl();
    private String mTargetType;
    private int mTargetId;
    private String mOrderSn;
    private double mPrice;
    private String mBuyType;
    private VipLevel mVipLevel;
    private VipLevel.SellMode mSellMode;
    /**
     * Holds CREATE or PAID and chooses the presenter, the pay calls and the follow-up screen after
     * payment.
     */
    private int mPurpose;
    /**
     * Set by showPriceInfo. The payment, coupon and password handlers read it for totals, coupons
     * and coin balance, so they assume showPriceInfo has already run.
     */
    private OrderInfo mOrderInfo;
    private int mCourseId;
    private int mClassroomId;
    /**
     * Course title from showOrderInfo. showPriceInfo compares the order title with it to decide
     * whether to show the source line.
     */
    private String mTitle = "";
    /**
     * Views of the password dialog. They are looked up once, when showPasswordDialog first builds
     * the dialog, and are null until then.
     */
    private EditText etPassword;
    private TextView tvPaymentConfirm;
    private TextView tvPaymentCancel;
    private TextView tvPasswordError;
    /**
     * Coin payment entry inflated in showPaymentInfo into one of the two payment rows. It is null
     * before that call.
     */
    TextView tvVirtualCoin;
    /**
     * VIP duration count and unit from launchVIPOrder, passed to the VIP presenter. When the
     * extras are absent they read as 0 and null.
     */
    private int mNum;
    private String mUnit;
    private Dialog mPasswordDialog;
    private boolean isOnRestart = false;
    private LoadDialog mProcessDialog;
    private CouponsDialog mCouponsDialog;
    /**
     * Index into mOrderInfo.availableCoupons of the chosen coupon, passed to createOrderAndPay. -1
     * is the start value, and it is also what indexOf returns for a coupon not in the list.
     */
    private int mCouponPosition = -1;
    private String mActivityType;
    /**
     * Coupon preselected by showPriceInfo. It is flagged as selected on the coupon object itself.
     */
    private OrderInfo.Coupon mSelectedCoupon;
    private UserInfoCollectEventRes mUserInfoCollectEvent;
    /**
     * Result reported by the info-collection dialog. It stays false until a pass is reported, and
     * it is one of the conditions under which canPostOrder allows an order.
     */
    private boolean isPassUserInfoCollectCheck;

    /**
     * Stores the classroom id twice: under Classroom_id for the classroom presenter and under
     * TARGET_ID as the order target.
     */
    public static void launchClassroomOrder(Context context, int classroomId) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("Classroom_id", classroomId);
        intent.putExtra(TARGET_TYPE, CLASSROOM);
        intent.putExtra(TARGET_ID, classroomId);
        intent.putExtra(ACTIVITY_PURPOSE, 0);
        intent.putExtra(ACTIVITY_TYPE, CLASSROOM);
        context.startActivity(intent);
    }

    /**
     * Uses the course id both as the presenter's course id and as the target id.
     */
    public static void launchCourseOrder(Context context, int courseSetId, int courseId) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("course_set_id", courseSetId);
        intent.putExtra("courseId", courseId);
        intent.putExtra(TARGET_TYPE, COURSE);
        intent.putExtra(TARGET_ID, courseId);
        intent.putExtra(ACTIVITY_PURPOSE, 0);
        intent.putExtra(ACTIVITY_TYPE, COURSE);
        context.startActivity(intent);
    }

    public static void launchItemBankExerciseOrder(Context context, int exerciseId) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra(TARGET_TYPE, ITEM_BANK_EXERCISE);
        intent.putExtra(TARGET_ID, exerciseId);
        intent.putExtra(ACTIVITY_PURPOSE, 0);
        intent.putExtra(ACTIVITY_TYPE, ITEM_BANK_EXERCISE);
        context.startActivity(intent);
    }

    /**
     * Passes the info-collection event so the form row can be shown and canPostOrder can require
     * it. The goods_specs activity type falls through to the default presenter.
     */
    public static void launchGoodsSpecsOrder(Context context, int exerciseId, UserInfoCollectEventRes userInfoCollectEvent) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra(TARGET_TYPE, "goodsSpecs");
        intent.putExtra(TARGET_ID, exerciseId);
        intent.putExtra(ACTIVITY_PURPOSE, 0);
        intent.putExtra(ACTIVITY_TYPE, ACTIVITY_TYPE_GOODS_SPECS);
        intent.putExtra(USER_INFO_COLLECT_EVENT, userInfoCollectEvent);
        context.startActivity(intent);
    }

    /**
     * Sends no num or unit, so the VIP presenter receives 0 and null for them.
     */
    public static void launchVIPUpgradeOrder(Context context, VipLevel vipLevel) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra(TARGET_TYPE, VIP);
        intent.putExtra(TARGET_ID, vipLevel.getId());
        intent.putExtra(VIP_LEVEL, vipLevel);
        intent.putExtra(ACTIVITY_TYPE, VIP);
        context.startActivity(intent);
    }

    public static void launchVIPOrder(Context context, VipLevel vipLevel, int num, String unit) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra(TARGET_TYPE, VIP);
        intent.putExtra(TARGET_ID, vipLevel.getId());
        intent.putExtra(VIP_LEVEL, vipLevel);
        intent.putExtra(VIP_ORDER_NUM, num);
        intent.putExtra(VIP_ORDER_UNIT, unit);
        intent.putExtra(ACTIVITY_TYPE, VIP);
        context.startActivity(intent);
    }

    /**
     * Sends no target id or purpose, so mTargetId reads 0 and mPurpose defaults to CREATE. The
     * presenter takes the id from the VIP level instead.
     */
    public static void launchVIPOrder(Context context, VipLevel vipLevel, VipLevel.SellMode sellMode, String buyType) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra(TARGET_TYPE, VIP);
        intent.putExtra(VIP_LEVEL, vipLevel);
        intent.putExtra(SELL_MODE, sellMode);
        intent.putExtra(ACTIVITY_TYPE, VIP);
        intent.putExtra(BUY_TYPE, buyType);
        context.startActivity(intent);
    }

    /**
     * The only launcher that sets PAID. It sets no activity type, which createPresenter does not
     * read for this purpose.
     */
    public static void launchExistOrder(Context context, String targetType, int targetId, String orderSn, double price) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra(TARGET_TYPE, targetType);
        intent.putExtra(TARGET_ID, targetId);
        intent.putExtra(ORDER_SN, orderSn);
        intent.putExtra(PRICE, price);
        intent.putExtra(ACTIVITY_PURPOSE, PAID);
        context.startActivity(intent);
    }

    /**
     * Extras a launcher did not set fall back to 0 or null. They read as zero ids, the CREATE
     * purpose and null strings or objects.
     */
    @Override
    protected void initIntentData(Intent intent) {
        super.initIntentData(intent);
        mCourseId = intent.getIntExtra("courseId", 0);
        mClassroomId = intent.getIntExtra("Classroom_id", 0);
        mTargetId = intent.getIntExtra(TARGET_ID, 0);
        mTargetType = intent.getStringExtra(TARGET_TYPE);
        mOrderSn = intent.getStringExtra(ORDER_SN);
        mPrice = intent.getDoubleExtra(PRICE, 0);
        mPurpose = intent.getIntExtra(ACTIVITY_PURPOSE, 0);
        mActivityType = intent.getStringExtra(ACTIVITY_TYPE);
        mBuyType = intent.getStringExtra(BUY_TYPE);
        mUserInfoCollectEvent = (UserInfoCollectEventRes) IntentUtilsEx.getSerializableExtra(intent, USER_INFO_COLLECT_EVENT);
        mVipLevel = (VipLevel) IntentUtilsEx.getSerializableExtra(intent, VIP_LEVEL);
        mSellMode = (VipLevel.SellMode) IntentUtilsEx.getSerializableExtra(intent, SELL_MODE);
        mNum = intent.getIntExtra(VIP_ORDER_NUM, 0);
        mUnit = intent.getStringExtra(VIP_ORDER_UNIT);
    }

    /**
     * Chooses by purpose first, then by activity type. The VIP case also loads the level's icon,
     * circle-cropped, into the header, so it needs the binding and mVipLevel to exist at this
     * point. The item-bank and default cases (the default covers goods specs) get the target id
     * and type. PAID always uses the course presenter with target, type and price, and any other
     * purpose yields null.
     */
    @Override
    protected ConfirmOrderContract.Presenter createPresenter() {
        if (mPurpose == CREATE) {
            switch (mActivityType) {
                case CLASSROOM:
                    return new ConfirmClassOrderPresenter(this, mClassroomId);
                case COURSE:
                    return new ConfirmCourseOrderPresenter(this, mCourseId);
                case VIP:
                    GlideApp.with(this).load(mVipLevel.getIcon()).circleCrop().apply(Constants.IMAGE_VIP_OPTION).into(getBinding().ivVipIcon);
                    return new ConfirmVIPOrderPresenter(this, mVipLevel.getId(), mNum, mUnit, mSellMode, mBuyType);
                case ITEM_BANK_EXERCISE:
                    return new ConfirmItemBankExerciseOrderPresenter(this, mTargetId, mTargetType);
                default:
                    return new ConfirmGoodsSpecsOrderPresenter(this, mTargetId, mTargetType);
            }
        } else if (mPurpose == PAID) {
            return new ConfirmCourseOrderPresenter(this, mTargetId, mTargetType, mPrice);
        }
        return null;
    }


    @Override
    protected void initView() {
        // initProtocol calls mPresenter, so the presenter must already exist when this runs. The
        // three click handlers are the methods defined below.
        initToolBar(getString(R.string.confirm_order));
        setUserInfoCollectView(mUserInfoCollectEvent);
        getBinding().rlInfoCollect.setOnClickListener(this::onRlInfoCollectClick);
        getBinding().rlCoupon.setOnClickListener(this::onShowCouponClick);
        getBinding().tvPay.setOnClickListener(this::onConfirmAndPay);
        initProtocol();
    }

    private void initProtocol() {
        // When this check fails, the protocol row stays hidden. onConfirmAndPay only enforces the
        // checkbox on a visible row, so the check is then skipped.
        if (!CompatibleUtils.isSupportVersion(27)) {
            getBinding().llProtocol.setVisibility(View.GONE);
            return;
        }
        getBinding().llProtocol.setVisibility(View.VISIBLE);
        String statement = getString(R.string.buy_service_statement);
        String protocol = getString(R.string.buy_service_protocol);
        // Both spans use the warning colour with no underline. Each one opens its document in the
        // in-app web page, with its own label as the title.
        ClickableSpan statementSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.status_warning));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                AgentWebActivity.toActivity(getContext(), H5RouterHelper.getESStatementUrl(), statement);
            }
        };
        ClickableSpan protocolSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.status_warning));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                AgentWebActivity.toActivity(getContext(), H5RouterHelper.getUserBuyProtocolUrl(), protocol);
            }
        };
        StringBuilder msgBuilder = new StringBuilder(getString(R.string.check_order_service));
        if (CompatibleUtils.isSupportVersion(27)) {
            msgBuilder.append("《").append(protocol).append("》");
        }
        // The statement link is added only for the package name checked here. It follows the
        // protocol, joined by the "and" label.
        if (StringUtils.equals(AppUtils.getAppPackageName(), "com.weldemex.kuozhi")) {
            msgBuilder.append(getString(R.string.label_and)).append("《").append(statement).append("》");
        }

        String message = msgBuilder.toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);
        // indexOf returns -1 when the text was not appended, and the guard below then skips that
        // span. Example: with a 10-character prefix, 《 sits at 10, and a 4-character protocol
        // spans 11 to 15.
        int statementStartIndex = message.indexOf(statement);
        int statementLastIndex = statementStartIndex + statement.length();
        if (statementStartIndex > 0) {
            spannableStringBuilder.setSpan(statementSpan, statementStartIndex, statementLastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        int protocolStartIndex = message.indexOf(protocol);
        int protocolLastIndex = protocolStartIndex + protocol.length();
        if (protocolStartIndex > 0) {
            spannableStringBuilder.setSpan(protocolSpan, protocolStartIndex, protocolLastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod makes the clickable spans respond to taps. The transparent highlight
        // hides the colour shown on press.
        getBinding().tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().tvProtocol.setHighlightColor(Color.TRANSPARENT);
        getBinding().tvProtocol.setText(spannableStringBuilder);

        // The presenter decides whether the purchase terms dialog opens as soon as the screen is
        // shown.
        if (mPresenter.isOpenUserTerms()) {
            UserTermDialog.newInstance(H5RouterHelper.getUserBuyProtocolUrl()).show(getSupportFragmentManager(), "dialog");
        }
    }

    @Override
    protected void loadData() {
        // Starts the presenter's loading. The results come back through the show callbacks below.
        mPresenter.subscribe();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Once set, this is never cleared, so showPaymentInfo reuses its views from then on, once
        // it has made them.
        isOnRestart = true;
    }

    /**
     * Stores the order and shows either the VIP panel or the course/class panel, based on the
     * order's target type. It then sets the coupon line.
     */
    @Override
    public void showPriceInfo(OrderInfo orderInfo) {
        this.mOrderInfo = orderInfo;
        if (StringUtils.equals(VIP, mOrderInfo.targetType)) {
            getBinding().rlVipPanel.setVisibility(View.VISIBLE);
            getBinding().rlCourseOrClassPanel.setVisibility(View.GONE);
            setVipTitle(mOrderInfo);
            getBinding().tvVipPrice.setText(mOrderInfo.getPriceWithUnit());
        } else {
            getBinding().rlVipPanel.setVisibility(View.GONE);
            getBinding().rlCourseOrClassPanel.setVisibility(View.VISIBLE);
        }
        getBinding().tvCourseTitle.setText(mOrderInfo.title);
        getBinding().tvPrice.setText(mOrderInfo.getPriceWithUnit());
        // When there are no coupons, or the purpose is not CREATE, the price is computed with
        // check(null) and the coupon line shows a grey "no coupons" label.
        if (orderInfo.availableCoupons == null || orderInfo.availableCoupons.size() == 0 || mPurpose != 0) {
            getBinding().rlCoupon.setVisibility(View.GONE);
            mOrderInfo.check(null);
            getBinding().rlCoupon.setVisibility(View.VISIBLE);
            getBinding().tvCouponValue.setTextColor(getResources().getColor(R.color.grey_alpha));
            getBinding().tvCouponValue.setText(getString(R.string.no_coupons_available));
        } else {
            getBinding().rlCoupon.setVisibility(View.VISIBLE);
            // Otherwise the first coupon is preselected. Index 0 is what createOrderAndPay
            // receives unless the coupon dialog changes it through setPriceView.
            mSelectedCoupon = mOrderInfo.availableCoupons.get(0);
            mCouponPosition = 0;
            mSelectedCoupon.isSelector = true;
            showCouponPrice(mSelectedCoupon);
            mOrderInfo.check(mSelectedCoupon);
        }

        // mTitle comes from showOrderInfo. The "from course" line is hidden for classrooms, or
        // when the order title already contains that course title.
        if (StringUtils.equals(CLASSROOM, mActivityType) || mOrderInfo.title.contains(mTitle)) {
            getBinding().tvFromCourse.setVisibility(View.GONE);
            getBinding().tvBelongText.setVisibility(View.GONE);
            getBinding().fromLine.setVisibility(View.GONE);
        }

        // Paying an existing order hides all three panels, leaving only the payment section.
        if (PAID == mPurpose) {
            getBinding().rlVipPanel.setVisibility(View.GONE);
            getBinding().rlCourseOrClassPanel.setVisibility(View.GONE);
            getBinding().rlCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the payment choices and preselects one. It reads mOrderInfo, set by showPriceInfo,
     * rather than its argument, so showPriceInfo must have run first.
     */
    @Override
    public void showPaymentInfo(OrderInfo orderInfo) {
        // Views are inflated and listeners set until the activity has been restarted once, and
        // always on the first call. After that, tvVirtualCoin and its listeners from the first call
        // are reused, and a second addView would put a duplicate coin entry into the group.
        boolean isFirstShow = !isOnRestart || tvVirtualCoin == null;
        if (isFirstShow) {
            // Without stored payment settings, Alipay is the only third-party option offered.
            PaymentSetting paymentSetting = mSiteService.getPaymentSettingSp();
            if (paymentSetting != null && !paymentSetting.isNull()) {
                getBinding().ivAlipay.setVisibility(paymentSetting.getAlipayEnabled() ? View.VISIBLE : View.GONE);
                getBinding().ivWxPay.setVisibility(paymentSetting.getWxpayEnabled() ? View.VISIBLE : View.GONE);
            } else {
                getBinding().ivAlipay.setVisibility(View.VISIBLE);
                getBinding().ivWxPay.setVisibility(View.GONE);
            }

            // If both third-party icons are shown, the coin entry goes into the second row,
            // rgPayWay1. Otherwise it goes into rgPayWay, and rgPayWay1 is hidden.
            if (getBinding().ivAlipay.getVisibility() == View.VISIBLE && getBinding().ivWxPay.getVisibility() == View.VISIBLE) {
                getBinding().rgPayWay1.setVisibility(View.VISIBLE);
                tvVirtualCoin = (TextView) LayoutInflater.from(this).inflate(R.layout.textview_virtual_coin, getBinding().rgPayWay1, false);
                getBinding().rgPayWay1.addView(tvVirtualCoin);
            } else if (getBinding().ivAlipay.getVisibility() == View.VISIBLE || getBinding().ivWxPay.getVisibility() == View.VISIBLE) {
                getBinding().rgPayWay1.setVisibility(View.GONE);
                tvVirtualCoin = (TextView) LayoutInflater.from(this).inflate(R.layout.textview_virtual_coin, getBinding().rgPayWay, false);
                getBinding().rgPayWay.addView(tvVirtualCoin);
            } else {
                getBinding().rgPayWay1.setVisibility(View.GONE);
                tvVirtualCoin = (TextView) LayoutInflater.from(this).inflate(R.layout.textview_virtual_coin, getBinding().rgPayWay, false);
                getBinding().rgPayWay.addView(tvVirtualCoin);
            }

            getBinding().ivWxPay.setOnClickListener(this);
            getBinding().ivAlipay.setOnClickListener(this);
            tvVirtualCoin.setOnClickListener(this);
        }

        if (isFirstShow) {
            // Clicks the first visible child of rgPayWay. This runs onClick, so the selection, pay
            // button and total are set as if the user had tapped it. Children of rgPayWay1 are not
            // scanned here.
            for (int i = 0; i < getBinding().rgPayWay.getChildCount(); i++) {
                View child = getBinding().rgPayWay.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    child.performClick();
                    break;
                }
            }
        } else {
            // On later calls, the option already selected in either row is clicked again. This
            // recomputes the pay button and total against the new order data.
            for (int i = 0; i < getBinding().rgPayWay.getChildCount(); i++) {
                View child = getBinding().rgPayWay.getChildAt(i);
                if (child.isSelected()) {
                    child.performClick();
                    break;
                }
            }
            for (int i = 0; i < getBinding().rgPayWay1.getChildCount(); i++) {
                View child = getBinding().rgPayWay1.getChildAt(i);
                if (child.isSelected()) {
                    child.performClick();
                    break;
                }
            }
        }

        // Coin payment is offered only when the order is fully coin-payable. An empty coin name
        // falls back to the default labels. A cash value of 0 shows as "0", and any other value
        // shows with two decimals, so 12.5 shows as 12.50.
        if (FULL_COIN_PAYABLE == mOrderInfo.fullCoinPayable) {
            tvVirtualCoin.setVisibility(View.VISIBLE);
            getBinding().availableLayout.setVisibility(View.VISIBLE);
            tvVirtualCoin.setText(mOrderInfo.coinName.length() == 0 ? getString(R.string.virtual_coin_pay) : mOrderInfo.coinName);
            getBinding().tvAvailableMoneyTitle.setText(String.format(getString(R.string.available_balance), mOrderInfo.coinName.length() == 0 ? getString(R.string.virtual_coin) : mOrderInfo.coinName));
            if (mOrderInfo.account.cash == 0) {
                getBinding().tvAvailableBalance.setText("0");
            } else {
                getBinding().tvAvailableBalance.setText(String.format("%.2f", mOrderInfo.account.cash));
            }
        } else {
            // Without full coin payability, the coin entry and the second row are both hidden.
            getBinding().rgPayWay1.setVisibility(View.GONE);
            tvVirtualCoin.setVisibility(View.GONE);
        }
    }

    /**
     * A null event leaves the row as the layout defines it. Otherwise the row is shown, with the
     * form title, only when info collection is switched on.
     */
    @Override
    public void setUserInfoCollectView(UserInfoCollectEventRes userInfoCollectEventRes) {
        if (userInfoCollectEventRes == null) {
            return;
        }
        if (userInfoCollectEventRes.isCollectUserInfo()) {
            getBinding().rlInfoCollect.setVisibility(View.VISIBLE);
            getBinding().tvFormTitle.setText(userInfoCollectEventRes.getFormTitle());
        } else {
            getBinding().rlInfoCollect.setVisibility(View.GONE);
        }
    }

    /**
     * A coupon is described by Coupon.toString with the order. A null coupon gets the "no coupon"
     * label. Both use the secondary colour, unlike the grey used when no coupons exist at all.
     */
    private void showCouponPrice(OrderInfo.Coupon coupon) {
        getBinding().tvCouponValue.setTextColor(getResources().getColor(R.color.secondary_color));
        if (coupon != null) {
            getBinding().tvCouponValue.setText(coupon.toString(mOrderInfo));
        } else {
            getBinding().tvCouponValue.setText(String.format(getString(R.string.no_coupon)));
        }
    }

    /**
     * Also records the title for the comparison in showPriceInfo. VIP orders put the image into
     * the VIP icon, and all others into the course image.
     */
    @Override
    public void showOrderInfo(String courseImage, String courseTitle) {
        mTitle = courseTitle;
        if (StringUtils.equals(VIP, mTargetType)) {
            GlideApp.with(this).load(courseImage).apply(Constants.IMAGE_COURSE_OPTION).into(getBinding().ivVipIcon);
        } else {
            GlideApp.with(this).load(courseImage).apply(Constants.IMAGE_COURSE_OPTION).into(getBinding().ivCourseImage);
        }
        getBinding().tvFromCourse.setText(courseTitle);
    }

    /**
     * Posts a sticky MessageEvent of type 17 carrying msg. Being sticky, it is also delivered to
     * subscribers that register after the post.
     */
    @Override
    public void updateOrderList(String msg) {
        EventBus.getDefault().postSticky(new MessageEvent<>(msg, 17));
    }

    /**
     * Only new orders (CREATE) open the purchased item. VIP payments and existing-order payments
     * just close this screen.
     */
    @Override
    public void onPayFinish() {
        if (mPasswordDialog != null) {
            mPasswordDialog.dismiss();
        }
        // Goods and specs ids are stored as strings and parsed here. A non-numeric value throws
        // NumberFormatException.
        if (mPurpose == 0 && StringUtils.equals("goodsSpecs", mOrderInfo.targetType)) {
            GoodsActivity.launch(this , Integer.parseInt(mOrderInfo.goodsId) , Integer.parseInt(mOrderInfo.specsId) , true);
        } else if (mPurpose == 0 && StringUtils.equals(mOrderInfo.targetType, CLASSROOM)) {
            // Finishes any open ClassroomActivity before launching a new one for the target
            // classroom.
            ActivityUtils.finishActivity(ClassroomActivity.class);
            ClassroomActivity.launch(this, mOrderInfo.targetId);
        } else if (mPurpose == 0 && StringUtils.equals(mOrderInfo.targetType, COURSE)) {
            CourseProjectActivity.launch(this, mOrderInfo.targetId, 0);
        } else if (mPurpose == 0 && StringUtils.equals(mOrderInfo.targetType, ITEM_BANK_EXERCISE)) {
            ItemBankExerciseStudyActivity.launch(this, mOrderInfo.targetId);
        }
        this.finish();
    }

    @Override
    public void showWxPayNotSupportToast() {
        ToastUtils.showShort(getString(R.string.wxpay_not_support));
    }

    /**
     * Passes the order number and payment request to the payment screen and does not wait for a
     * result.
     */
    @Override
    public void onAlipay(String orderSn, String request) {
        AlipayActivity.launch(this, orderSn, mOrderInfo.targetId, mOrderInfo.targetType, request, "alipay", mOrderInfo.goodsId, mOrderInfo.specsId);
    }

    /**
     * WeChat uses the same screen but waits for a result, which onActivityResult handles when the
     * code is 2.
     */
    @Override
    public void onWxPay(String orderSn, String request) {
        AlipayActivity.launchForResult(this, orderSn, request, "wechat", mOrderInfo.goodsId, mOrderInfo.specsId);
        if (mPasswordDialog != null) {
            mPasswordDialog.dismiss();
        }
    }

    public void onShowCouponClick(View view) {
        showCouponDialog();
    }

    /**
     * Does nothing when there is no event. The helper's result sets the pass flag that
     * canPostOrder reads.
     */
    public void onRlInfoCollectClick(View view) {
        if (mUserInfoCollectEvent == null) {
            return;
        }
        new UserInfoCollectHelper.Builder(this)
                .build()
                .setResultListener(isPass -> {
                    isPassUserInfoCollectCheck = isPass;
                })
                .showDialogWithTitle(mUserInfoCollectEvent);
    }

    /**
     * Allows the order unless collection is required, skipping is not allowed and the form has not
     * passed. Example: collection on, skip off and no pass gives false, so onConfirmAndPay shows a
     * hint toast.
     */
    private boolean canPostOrder() {
        return mUserInfoCollectEvent == null ||
                !mUserInfoCollectEvent.isCollectUserInfo() ||
                mUserInfoCollectEvent.isAllowSkip() ||
                isPassUserInfoCollectCheck;
    }

    /**
     * Runs its checks in order: the protocol checkbox, then info collection, then the selected
     * payment channel. If neither third-party icon is selected, payment is by coin, through the
     * password dialog.
     */
    public void onConfirmAndPay(View view) {
        if (getBinding().llProtocol.getVisibility() == View.VISIBLE && !getBinding().cbProtocol.isChecked()) {
            // The notice names only the documents that actually appear in the protocol text.
            String text = getBinding().tvProtocol.getText().toString();
            StringBuilder msgBuilder = new StringBuilder(getString(R.string.order_protocol_notice));
            if (text.contains(getString(R.string.buy_service_statement))) {
                msgBuilder.append("《").append(getString(R.string.buy_service_statement)).append("》");
            }
            if (text.contains(getString(R.string.buy_service_protocol))) {
                msgBuilder.append(getString(R.string.label_and)).append("《").append(getString(R.string.buy_service_protocol)).append("》");
            }
            msgBuilder.append(getString(R.string.order_protocol_notice2));
            String message = msgBuilder.toString();
            showToast(message);
            return;
        }

        if (!canPostOrder()) {
            showToast(getString(R.string.label_order_apply_info_hint));
            return;
        }

        // New orders send the channel with no password, a coin amount of -1 and the coupon index.
        // Existing orders pay by order number, using the gateway name for the channel.
        if (getBinding().ivAlipay.isSelected()) {
            showLoading();
            if (mPurpose == CREATE) {
                mPresenter.createOrderAndPay("alipay", null, -1, mCouponPosition, mBuyType);
            } else if (mPurpose == PAID) {
                mPresenter.payOrderByRMB("Alipay_LegacyWap", mOrderSn);
            }
        } else if (getBinding().ivWxPay.isSelected()) {
            // Checks that the WeChat app is installed before showing the loading dialog, so no
            // spinner is left up when it is missing.
            if (!AppUtils.isAppInstalled("com.tencent.mm")) {
                ToastUtils.showShort(R.string.label_app_not_installed);
                return;
            }
            showLoading();
            if (mPurpose == CREATE) {
                mPresenter.createOrderAndPay("wechat", null, -1, mCouponPosition, mBuyType);
            } else if (mPurpose == PAID) {
                mPresenter.payOrderByRMB("WechatPay_MWeb", mOrderSn);
            }
        } else {
            showPasswordDialog();
        }
    }

    /**
     * Handles the three payment options. The two third-party icons share one path, and the coin
     * entry has its own.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_alipay) {
            selectPayment(view);
            clickThirdPartyPay();
        } else if (id == R.id.tv_virtual_coin) {
            selectPayment(view);
            clickVirtual();
        } else if (id == R.id.iv_wx_pay) {
            selectPayment(view);
            clickThirdPartyPay();
        }
    }

    /**
     * Deselects every child of both rows, then selects the tapped view, so only it stays selected.
     * Later steps read isSelected to know which channel was chosen.
     */
    private void selectPayment(View view) {
        for (int i = 0; i < getBinding().rgPayWay.getChildCount(); i++) {
            View child = getBinding().rgPayWay.getChildAt(i);
            child.setSelected(false);
        }
        for (int i = 0; i < getBinding().rgPayWay1.getChildCount(); i++) {
            View child = getBinding().rgPayWay1.getChildAt(i);
            child.setSelected(false);
        }
        view.setSelected(true);
    }

    /**
     * Third-party payment is never blocked by balance. The total shows the RMB sum.
     */
    private void clickThirdPartyPay() {
        getBinding().tvPay.setEnabled(true);
        getBinding().tvPay.setText(R.string.go_pay);
        getBinding().tvPay.setBackgroundResource(R.drawable.round_green_bg);
        getBinding().tvTotalPrice.setText(mOrderInfo.getSumPriceByTypeWithUnit("RMB"));
    }

    /**
     * Example: a coin sum of 30 against cash of 20 disables the button with the
     * insufficient-balance label, while 20 against 20 enables it. Without full coin payability,
     * the button is enabled and the total is left as it was.
     */
    private void clickVirtual() {
        if (FULL_COIN_PAYABLE == mOrderInfo.fullCoinPayable && mOrderInfo.getSumPriceByType("Coin") > mOrderInfo.account.cash) {
            getBinding().tvPay.setBackgroundResource(R.drawable.round_grey_bg);
            getBinding().tvPay.setText(R.string.insufficient_balance);
            getBinding().tvPay.setEnabled(false);
        } else {
            getBinding().tvPay.setBackgroundResource(R.drawable.round_green_bg);
            getBinding().tvPay.setText(R.string.go_pay);
            getBinding().tvPay.setEnabled(true);
        }
        if (FULL_COIN_PAYABLE == mOrderInfo.fullCoinPayable) {
            getBinding().tvTotalPrice.setText(mOrderInfo.getSumPriceByTypeWithUnit("Coin"));
        }
    }

    /**
     * Result code 2 asks the user whether the payment finished. Confirming runs onPayFinish, and
     * cancelling only closes the dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (2 == resultCode) {
            ESAlertDialog dialog = ESAlertDialog.newInstance(null, getString(R.string.confirm_payment_finish),
                    getString(R.string.pay_finished),
                    getString(R.string.pay_error_and_repay));
            dialog.setConfirmListener(fragment -> onPayFinish());
            dialog.setCancelListener(DialogFragment::dismiss);
            dialog.show(getSupportFragmentManager(), "ESAlertDialog");
        }
    }

    /**
     * 支付框
     */
    private void showPasswordDialog() {
        // A stored user whose havePayPassword is -1 is offered the pay-password setup screen
        // instead. The password dialog itself is built on first use and reused afterwards.
        User user = ApiTokenUtils.getUserInfo();
        if (user != null && user.havePayPassword == -1) {
            ESAlertDialog dialog = ESAlertDialog.newInstance("", getString(R.string.label_un_set_pay_password),
                    getResources().getString(R.string.go_setting),
                    getResources().getString(R.string.cancel));
            dialog.setConfirmListener(fragment -> {
                PayPasswordActivity.launch(this);
                fragment.dismiss();
            });
            dialog.setCancelListener(DialogFragment::dismiss);
            dialog.show(getSupportFragmentManager(), "pay");
            return;
        }
        if (mPasswordDialog == null) {
            mPasswordDialog = new Dialog(this, R.style.dialog_custom);
            mPasswordDialog.setContentView(R.layout.dialog_input_pay_pw);
            mPasswordDialog.setCanceledOnTouchOutside(true);

            Window window = mPasswordDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // The dialog width is the display width minus two dp2px(15f) margins, one on each
                // side.
                params.width = getResources().getDisplayMetrics().widthPixels - ConvertUtils.dp2px(15f) * 2;
                window.setAttributes(params);
                window.setGravity(Gravity.CENTER);
            }
            etPassword = mPasswordDialog.findViewById(R.id.et_input_pw);
            tvPasswordError = mPasswordDialog.findViewById(R.id.tv_payment_error);
            tvPaymentConfirm = mPasswordDialog.findViewById(R.id.tv_confirm);
            tvPaymentCancel = mPasswordDialog.findViewById(R.id.tv_cancel);
            // Confirm is enabled only while the field has text. Typing hides any earlier error.
            etPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() == 0) {
                        tvPaymentConfirm.setBackgroundResource(R.drawable.payment_confirm_disable_bg);
                        tvPaymentConfirm.setEnabled(false);
                    } else {
                        tvPaymentConfirm.setBackgroundResource(R.drawable.payment_confirm_enable_bg);
                        tvPaymentConfirm.setEnabled(true);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        tvPasswordError.setVisibility(View.GONE);
                    }
                }
            });
            tvPaymentConfirm.setOnClickListener(v -> {
                String pw = etPassword.getText().toString().trim();
                // Checks the order's own hasPayPassword flag, which is separate from the user
                // check above. It then requires at least 5 characters after trimming, so "1234" is
                // refused with the length hint.
                if (mOrderInfo.hasPayPassword != 1) {
                    tvPasswordError.setVisibility(View.VISIBLE);
                    tvPasswordError.setText(R.string.unset_pw_hint);
                } else {
                    if (pw.length() < 5) {
                        tvPasswordError.setVisibility(View.VISIBLE);
                        tvPasswordError.setText(R.string.pw_long_wrong_hint);
                    } else {
                        if (mPurpose == 0) {
                            // The coin amount sent is the coin sum, or 0 when that sum is not
                            // positive. Existing orders send the sum as text built by
                            // concatenation, so 30.0 becomes "30.0".
                            mPresenter.createOrderAndPay("coin", etPassword.getText().toString().trim(), (mOrderInfo.getSumPriceByType("Coin") > 0) ? mOrderInfo.getSumPriceByType("Coin") : 0, mCouponPosition, mBuyType);
                        } else if (mPurpose == PAID) {
                            mPresenter.payOrderByCoin(mOrderSn, mOrderInfo.getSumPriceByType("Coin") + "", etPassword.getText().toString().trim());
                        }
                    }
                }
            });
            tvPaymentCancel.setOnClickListener(v -> mPasswordDialog.dismiss());
        }
        // Clearing after show resets the field on every opening. The watcher then disables confirm
        // again.
        InputUtils.showKeyBoard(etPassword, this);
        mPasswordDialog.show();
        etPassword.setText("");
    }

    /**
     * Does nothing when there are no coupons. One dialog instance is reused and given the current
     * list and order before each show. The chosen coupon comes back through setPriceView.
     */
    private void showCouponDialog() {
        if (mOrderInfo.availableCoupons == null || mOrderInfo.availableCoupons.size() == 0) {
            return;
        }
        if (mCouponsDialog == null) {
            mCouponsDialog = new CouponsDialog();
        }
        mCouponsDialog.setData(mOrderInfo.availableCoupons, mOrderInfo);
        mCouponsDialog.show(getSupportFragmentManager(), "CouponsDialog");
    }

    /**
     * tvPasswordError exists only after showPasswordDialog has built the dialog, so this callback
     * serves coin-payment errors.
     */
    @Override
    public void showPasswordError(String msg) {
        tvPasswordError.setVisibility(View.VISIBLE);
        tvPasswordError.setText(msg);
    }

    /**
     * The LoadDialog is created on first use and reused afterwards.
     */
    @Override
    public void showLoading() {
        if (mProcessDialog == null) {
            mProcessDialog = LoadDialog.create(this);
        }
        mProcessDialog.show();
    }

    /**
     * Does nothing if showLoading never created the dialog or if it is already hidden.
     */
    @Override
    public void hideLoading() {
        if (mProcessDialog == null) {
            return;
        }
        if (mProcessDialog.isShowing()) {
            mProcessDialog.dismiss();
        }
    }

    /**
     * indexOf gives -1 for a coupon not in the list, such as null, which is the same value used
     * when no coupon is chosen. After check recalculates the price, the pay button and total are
     * refreshed for whichever channel is selected.
     */
    @Override
    public void setPriceView(OrderInfo.Coupon coupon) {
        mCouponPosition = mOrderInfo.availableCoupons.indexOf(coupon);
        showCouponPrice(coupon);
        mOrderInfo.check(coupon);

        if (getBinding().ivWxPay.isSelected() || getBinding().ivAlipay.isSelected()) {
            clickThirdPartyPay();
        } else {
            //虚拟币支付
            clickVirtual();
        }
    }

    /**
     * Closes this screen's own LoadDialog as well as the loading dialog of the base class.
     */
    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        hideLoading();
    }

    /**
     * Only the first two bindings fill the inline rows. With more than two, a "view all" link with
     * the count appears; for example, 3 items give "…（3）". It opens the dialog with the full list.
     */
    @Override
    public void showItemBank(List<ItemBankBindInfo> itemBankBindInfoList) {
        if (itemBankBindInfoList == null || itemBankBindInfoList.isEmpty()) {
            getBinding().rlItemBankBind.setVisibility(View.GONE);
            return;
        }
        getBinding().tvItemBankNum.setOnClickListener((View v) -> ItemBankBindListDialog.newInstance(itemBankBindInfoList).show(getSupportFragmentManager()));
        getBinding().rlItemBankBind.setVisibility(View.VISIBLE);
        if (itemBankBindInfoList.size() > 2) {
            getBinding().ivRightArrow.setVisibility(View.VISIBLE);
            getBinding().tvItemBankNum.setVisibility(View.VISIBLE);
            getBinding().tvItemBankNum.setText(StringUtils.getString(R.string.view_all_item_banks) + "（" + itemBankBindInfoList.size() + "）");
        } else {
            getBinding().ivRightArrow.setVisibility(View.GONE);
            getBinding().tvItemBankNum.setVisibility(View.GONE);
        }
        for (int i = 0; i < itemBankBindInfoList.size(); i++) {
            ItemBankExercisesProject itemBankExercise = itemBankBindInfoList.get(i).getItemBankExercise();
            if (i == 0) {
                getBinding().includeItemBank1.getRoot().setVisibility(View.VISIBLE);
                getBinding().includeItemBank1.tvTitle.setText(itemBankExercise.getTitle());
                showPrice(getBinding().includeItemBank1.tvPrice, getBinding().includeItemBank1.tvOriginalPrice, itemBankExercise.getOriginPrice2());
                // Tapping a row opens that exercise's "learn" page, launched from whichever
                // activity is on top.
                getBinding().includeItemBank1.getRoot().setOnClickListener((View v) -> ItemBankExerciseActivity.launch(ActivityUtils.getTopActivity(), itemBankExercise.getId(), "learn"));
            } else if (i == 1) {
                getBinding().includeItemBank2.getRoot().setVisibility(View.VISIBLE);
                getBinding().includeItemBank2.tvTitle.setText(itemBankExercise.getTitle());
                showPrice(getBinding().includeItemBank2.tvPrice, getBinding().includeItemBank2.tvOriginalPrice, itemBankExercise.getOriginPrice2());
                getBinding().includeItemBank2.getRoot().setOnClickListener((View v) -> ItemBankExerciseActivity.launch(ActivityUtils.getTopActivity(), itemBankExercise.getId(), "learn"));
            }
        }
    }

    /**
     * Both cases set the same label and colour. A positive price is also shown struck through as
     * the original price, and otherwise the original price is hidden.
     */
    public void showPrice(TextView price, TextView originPrice, Price itemBankPrice) {
        if (itemBankPrice.getPrice() > 0f) {
            price.setText(R.string.free_course_project);
            price.setTextColor(ColorUtils.getColor(R.color.color_FF7E56));
            originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            originPrice.setText(itemBankPrice.getPriceWithUnit());
            originPrice.setVisibility(View.VISIBLE);
        } else {
            price.setText(R.string.free_course_project);
            price.setTextColor(ColorUtils.getColor(R.color.color_FF7E56));
            originPrice.setVisibility(View.GONE);
        }
    }

    public void setVipTitle(OrderInfo info) {
        if (CompatibleUtils.isSupportVersion(21)) {
            getBinding().tvVipName.setText(info.title);
        } else {
            String title = info.title + " x\ufe0f ";
            String msg = String.format("%s %s %s", title, info.duration, VIPUtils.getVIPUnitNameByType(info.unitType));
            SpannableStringBuilder builder = new SpannableStringBuilder(msg);
            builder.setSpan(new ForegroundColorSpan(Color.RED), title.length() + 1, title.length() + ("" + info.duration).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            getBinding().tvVipName.setText(builder);
        }
    }

    /**
     * An event of type 69 ticks the protocol checkbox, which is the check onConfirmAndPay runs
     * first.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent message) {
        if (message.getType() == 69) {
            getBinding().cbProtocol.setChecked(true);
        }
    }
}
