/*
 * Renders one Discover coupon card: it derives a display status and an applicability type from the
 * coupon item, and lets the user claim or use the coupon from the operate button. setData stores
 * the item and the isItem flag, computes limitType, and then changeViewForViewStatus writes the
 * derived status back into mItem.viewStatus. The background, the button, the expiry text and the
 * click handler all read that status. isItem true selects compact drawables and hides the name and
 * expiry; false shows the full card. Claiming calls the user service and, on success or one
 * specific error code, recomputes the status in place; using routes by limitType to a list page or
 * a single item page.
 */
package com.weldemex.zhixiang.core.ui.app.find.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.DiscoverItemRes;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.zhixiang.core.ui.user.login.LoginActivity;
import com.weldemex.zhixiang.core.ui.widget.ESCouponPriceView;
import com.weldemex.zhixiang.core.ui.widget.dialog.LoadDialog;
import com.weldemex.zhixiang.core.util.RouterHelper;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.Map;

/**
 * <p>Desc: 发现页 优惠券 ItemView
 */
public class DiscoverCouponSubItemContentView extends RelativeLayout {

    /**
     * Display statuses computed by parseViewStatus; 0 means no case matched.
     */
    public static final int VIEW_STATUS_CAN_RECEIVE = 1;
    public static final int VIEW_STATUS_RECEIVE_COMPLETE = 2;
    public static final int VIEW_STATUS_USEED = 3;
    public static final int VIEW_STATUS_UN_USEED = 4;

    /**
     * Applicability types computed by parseLimitType; 0 means no case matched, which leaves the
     * limit text as only the suffix and makes useCoupon do nothing.
     */
    public static final int LIMIT_TYPE_ALL = 1;
    public static final int LIMIT_TYPE_ALL_COURSE = 2;
    public static final int LIMIT_TYPE_ALL_CLASSROON = 3;
    public static final int LIMIT_TYPE_ALL_VIP = 4;
    public static final int LIMIT_TYPE_MULTY_COURSE = 5;
    public static final int LIMIT_TYPE_MULTY_CLASSROOM = 6;
    public static final int LIMIT_TYPE_MULTY_VIP = 7;
    public static final int LIMIT_TYPE_SINGLE = 8;

    private ESCouponPriceView esCouponPriceView;
    private TextView tvName;
    private TextView tvExpiryDate;
    private TextView tvLimit;
    private TextView tvOperate;

    /**
     * The item is mutated by this view: viewStatus, currentUserCoupon and unreceivedNum are
     * written into it, so the changes are visible to anything holding the same object.
     */
    private DiscoverItemRes.Coupon.ItemsBean mItem;
    private int limitType;
    private boolean isItem;

    private final IUserService mUserService = new UserServiceImpl();
    private LoadDialog loadDialog;

    public DiscoverCouponSubItemContentView(Context context) {
        this(context, null);
    }

    public DiscoverCouponSubItemContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverCouponSubItemContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        esCouponPriceView = findViewById(R.id.esCouponPriceView);
        tvName = findViewById(R.id.tvName);
        tvExpiryDate = findViewById(R.id.tvExpiryDate);
        tvOperate = findViewById(R.id.tvOperate);
        tvLimit = findViewById(R.id.tvLimit);
    }

    public void setData(DiscoverItemRes.Coupon.ItemsBean item, boolean isItem) {
        this.mItem = item;
        this.isItem = isItem;
        // mItem and isItem must be assigned before these calls, because the parse and status
        // methods read both.
        limitType = parseLimitType();
        changeViewForViewStatus();

        if (isItem) {
            tvName.setVisibility(GONE);
            tvExpiryDate.setVisibility(GONE);
        } else {
            tvName.setVisibility(VISIBLE);
            tvExpiryDate.setVisibility(VISIBLE);
            tvName.setText(item.getName());
        }

        esCouponPriceView.setData(item);
        setLimitView();
        setEvent();
    }

    /**
     * Only the "day" and "time" deadline modes set text; any other mode, or a day-mode status of
     * 0, leaves the previous text in place. In day mode, an unclaimed coupon shows how many days
     * it lasts after claiming, while a claimed one shows its creation time through the user
     * coupon's own deadline.
     */
    private void setExpiryDateView() {
        if (StringUtils.equals("day", mItem.deadlineMode)) {
            if (mItem.viewStatus == VIEW_STATUS_CAN_RECEIVE || mItem.viewStatus == VIEW_STATUS_RECEIVE_COMPLETE) {
                tvExpiryDate.setText(StringUtils.getString(R.string.valid_within_after_receiving, String.valueOf(mItem.fixedDay)));
            } else if (mItem.viewStatus == VIEW_STATUS_UN_USEED || mItem.viewStatus == VIEW_STATUS_USEED) {
                String start = TimeUtils.getStringTime(mItem.createdTime, "yyyy.MM.dd");
                // currentUserCoupon is non-null here, because these two statuses only arise when
                // it is set.
                String end = TimeUtils.getStringTime(mItem.currentUserCoupon.deadline, "yyyy.MM.dd");
                tvExpiryDate.setText(String.format(getContext().getString(R.string.coupon_expiry_date), start, end));
            }
        } else if (StringUtils.equals("time", mItem.deadlineMode)) {
            String start = TimeUtils.getStringTime(mItem.createdTime, "yyyy.MM.dd");
            String end = TimeUtils.getStringTime(mItem.deadline, "yyyy.MM.dd");
            tvExpiryDate.setText(String.format(getContext().getString(R.string.coupon_expiry_date), start, end));
        }
    }

    /**
     * Without a user coupon, the status depends only on the remaining count: unreceivedNum 3 gives
     * CAN_RECEIVE, and 0 gives RECEIVE_COMPLETE. With a user coupon, only "used" and "receive" are
     * mapped, and any other status string yields 0.
     */
    private int parseViewStatus() {
        // currentUserCoupon 为空: 未领取 / 已领完
        // receive 未使用
        // used 已使用
        int viewStatus = 0;
        if (mItem.currentUserCoupon == null) {
            viewStatus = mItem.unreceivedNum > 0 ? VIEW_STATUS_CAN_RECEIVE : VIEW_STATUS_RECEIVE_COMPLETE;
        } else {
            if (StringUtils.equals("used", mItem.currentUserCoupon.status)) {
                viewStatus = VIEW_STATUS_USEED;
            } else if (StringUtils.equals("receive", mItem.currentUserCoupon.status)) {
                viewStatus = VIEW_STATUS_UN_USEED;
            }
        }
        return viewStatus;
    }

    /**
     * targetDetail takes precedence over targetType and target. Within targetDetail, product "all"
     * wins; otherwise product and numType combine, so "classroom" with "multi" gives 6, and
     * numType "single" gives SINGLE for any product. Without targetDetail, a null target means all
     * of that type, and any non-null target means SINGLE.
     */
    private int parseLimitType() {
        int result = 0;
        DiscoverItemRes.Coupon.ItemsBean.TargetDetail targetDetail = mItem.targetDetail;
        if (targetDetail != null) {
            if (StringUtils.equals("all", targetDetail.product)) {
                result = LIMIT_TYPE_ALL;
            } else {
                if (StringUtils.equals("course", targetDetail.product) && StringUtils.equals("all", targetDetail.numType)) {
                    result = LIMIT_TYPE_ALL_COURSE;
                } else if (StringUtils.equals("classroom", targetDetail.product) && StringUtils.equals("all", targetDetail.numType)) {
                    result = LIMIT_TYPE_ALL_CLASSROON;
                } else if (StringUtils.equals("vip", targetDetail.product) && StringUtils.equals("all", targetDetail.numType)) {
                    result = LIMIT_TYPE_ALL_VIP;
                } else if (StringUtils.equals("course", targetDetail.product) && StringUtils.equals("multi", targetDetail.numType)) {
                    result = LIMIT_TYPE_MULTY_COURSE;
                } else if (StringUtils.equals("classroom", targetDetail.product) && StringUtils.equals("multi", targetDetail.numType)) {
                    result = LIMIT_TYPE_MULTY_CLASSROOM;
                } else if (StringUtils.equals("vip", targetDetail.product) && StringUtils.equals("multi", targetDetail.numType)) {
                    result = LIMIT_TYPE_MULTY_VIP;
                } else if (StringUtils.equals("single", targetDetail.numType)) {
                    result = LIMIT_TYPE_SINGLE;
                }
            }
        } else {
            String targetType = mItem.targetType;
            if (StringUtils.equals("all", targetType)) {
                result = LIMIT_TYPE_ALL;
            } else if (StringUtils.equals("course", targetType) && mItem.target == null) {
                result = LIMIT_TYPE_ALL_COURSE;
            } else if (StringUtils.equals("classroom", targetType) && mItem.target == null) {
                result = LIMIT_TYPE_ALL_CLASSROON;
            } else if (StringUtils.equals("vip", targetType) && mItem.target == null) {
                result = LIMIT_TYPE_ALL_VIP;
            } else if (mItem.target != null) {
                result = LIMIT_TYPE_SINGLE;
            }
        }
        return result;
    }

    /**
     * Each status has a compact and a large drawable, chosen by isItem. Status 0 returns 0, which
     * clears the background.
     */
    private int getBackgroundResourceForViewStatus() {
        int resId = 0;
        if (mItem.viewStatus == VIEW_STATUS_CAN_RECEIVE) {
            resId = isItem ? R.drawable.ic_coupon_status_bg_uncollected : R.drawable.ic_coupon_status_bg_uncollected_big;
        } else if (mItem.viewStatus == VIEW_STATUS_RECEIVE_COMPLETE) {
            resId = isItem ? R.drawable.ic_coupon_status_bg_none : R.drawable.ic_coupon_status_bg_none_big;
        } else if (mItem.viewStatus == VIEW_STATUS_USEED) {
            resId = isItem ? R.drawable.ic_coupon_status_bg_used : R.drawable.ic_coupon_status_bg_used_big;
        } else if (mItem.viewStatus == VIEW_STATUS_UN_USEED) {
            resId = isItem ? R.drawable.ic_coupon_status_bg_collected : R.drawable.ic_coupon_status_bg_collected_big;
        }
        return resId;
    }

    private void changeViewForViewStatus() {
        // The status is recomputed first, because the background, the button and the expiry text
        // below all read it.
        mItem.viewStatus = parseViewStatus();
        setBackgroundResource(getBackgroundResourceForViewStatus());
        // The cast relies on tvOperate being a direct child of this RelativeLayout.
        LayoutParams layoutParams = (LayoutParams) tvOperate.getLayoutParams();
        if (mItem.viewStatus == VIEW_STATUS_CAN_RECEIVE) {
            tvOperate.setVisibility(VISIBLE);
            tvOperate.setBackgroundResource(R.drawable.bg_receive_coupon_button);
            tvOperate.setTextColor(ColorUtils.getColor(R.color.white));
            tvOperate.setText(getResources().getString(R.string.get_coupon));
            // The end margin differs by state (22 dp for claim, 18 dp for use), so it is reset on
            // every status change.
            layoutParams.setMarginEnd(ConvertUtils.dp2px(22));
            tvOperate.setLayoutParams(layoutParams);
        } else if (mItem.viewStatus == VIEW_STATUS_UN_USEED) {
            tvOperate.setVisibility(VISIBLE);
            tvOperate.setBackgroundResource(R.drawable.bg_use_coupon_button);
            tvOperate.setText(getResources().getString(R.string.coupon_to_use));
            tvOperate.setTextColor(ColorUtils.getColor(R.color.bg_FF900E));
            layoutParams.setMarginEnd(ConvertUtils.dp2px(18));
            tvOperate.setLayoutParams(layoutParams);
        } else {
            // INVISIBLE keeps the button's space in the layout while hiding it for claimed-out,
            // used or unknown statuses.
            tvOperate.setVisibility(INVISIBLE);
        }

        // The compact card hides the expiry line, so the line is only filled for the full card.
        if (!isItem) {
            setExpiryDateView();
        }
    }

    /**
     * The scope label comes first and the shared suffix string is appended after it. Multi-course
     * and multi-classroom use the same some-products text.
     */
    private void setLimitView() {
        StringBuilder sb = new StringBuilder();
        if (limitType == LIMIT_TYPE_ALL) {
            sb.append(getContext().getString(R.string.all_products));
        } else if (limitType == LIMIT_TYPE_ALL_COURSE) {
            sb.append(getContext().getString(R.string.all_courses));
        } else if (limitType == LIMIT_TYPE_ALL_CLASSROON) {
            sb.append(getContext().getString(R.string.all_classes));
        } else if (limitType == LIMIT_TYPE_ALL_VIP) {
            sb.append(getContext().getString(R.string.all_vip));
        } else if (limitType == LIMIT_TYPE_MULTY_COURSE) {
            sb.append(getContext().getString(R.string.some_products));
        } else if (limitType == LIMIT_TYPE_MULTY_CLASSROOM) {
            sb.append(getContext().getString(R.string.some_products));
        } else if (limitType == LIMIT_TYPE_MULTY_VIP) {
            sb.append(getContext().getString(R.string.some_vip));
        } else if (limitType == LIMIT_TYPE_SINGLE) {
            sb.append(getSingleName());
        }

        sb.append(getContext().getString(R.string.available_range_prefix));
        tvLimit.setText(sb.toString());
    }

    /**
     * Takes the first entry of targetDetail.data when targetDetail exists, so data must then be
     * non-empty. The label is chosen from targetType, not from targetDetail.product, and is empty
     * when there is no target or the type is not vip, course or classroom.
     */
    private String getSingleName() {
        Map targetMap = mItem.targetDetail == null ? mItem.target : mItem.targetDetail.data.get(0);
        if (targetMap == null) {
            return "";
        }

        String reslut = "";
        if (StringUtils.equals("vip", mItem.targetType)) {
            reslut = getContext().getString(R.string.designated_vip);
        } else if (StringUtils.equals("course", mItem.targetType)) {
            reslut = getContext().getString(R.string.designated_products);
        } else if (StringUtils.equals("classroom", mItem.targetType)) {
            reslut = getContext().getString(R.string.designated_products);
        }

        return reslut;
    }

    private void setEvent() {
        // The status is read at click time, so a claim that changes it also changes what the next
        // tap does. Other statuses make the tap do nothing.
        tvOperate.setOnClickListener((view) -> {
            if (mItem.viewStatus == VIEW_STATUS_CAN_RECEIVE) {
                receiveCoupon();
            } else if (mItem.viewStatus == VIEW_STATUS_UN_USEED) {
                useCoupon();
            }
        });
    }

    /**
     * 领取优惠券
     */
    private void receiveCoupon() {
        // Users who are not logged in are sent to login instead; the cast requires this view's
        // context to be an Activity.
        if (!UserHelper.isLogin()) {
            LoginActivity.startLogin((Activity) getContext());
            return;
        }

        // A new dialog is created for each claim; it is shown when the request starts and
        // dismissed when it finishes.
        loadDialog = LoadDialog.create(getContext());
        mUserService.collectCoupon(mItem.token)
                .subscribe(new BaseSubscriber<DiscoverItemRes.Coupon.ItemsBean>(true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        loadDialog.show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onNext(DiscoverItemRes.Coupon.ItemsBean item) {
                        // The response may arrive after the view has left the window, in which
                        // case the item and the view are left untouched.
                        if (!isAttachedToWindow()) {
                            return;
                        }

                        ToastUtils.showShort(getResources().getString(R.string.label_get_coupon_success));
                        // The returned coupon becomes the user coupon, so the status is recomputed
                        // from its status string rather than assumed.
                        mItem.currentUserCoupon = item;
                        changeViewForViewStatus();
                    }

                    @Override
                    public void onError(ErrorResult.Error t) {
                        super.onError(t);
                        if (!isAttachedToWindow()) {
                            return;
                        }

                        // Only error code 5004508 is handled here: the remaining count is set to
                        // 0, so parseViewStatus yields RECEIVE_COMPLETE and the button becomes
                        // invisible.
                        if (t.code == 5004508) {
                            mItem.unreceivedNum = 0;
                            changeViewForViewStatus();
                        }
                    }
                });
    }

    /**
     * 使用优惠券
     */
    private void useCoupon() {
        // LIMIT_TYPE_ALL and 0 open nothing. The all and multi variants of each product kind share
        // one list page, while SINGLE opens the specific item.
        switch (limitType) {
            case LIMIT_TYPE_ALL:
                break;
            case LIMIT_TYPE_ALL_COURSE:
            case LIMIT_TYPE_MULTY_COURSE:
                RouterHelper.getInstance().toCourseListPage(getContext(), "", 0);
                break;
            case LIMIT_TYPE_ALL_CLASSROON:
            case LIMIT_TYPE_MULTY_CLASSROOM:
                RouterHelper.getInstance().toClassRoomListPage("", 0);
                break;
            case LIMIT_TYPE_ALL_VIP:
            case LIMIT_TYPE_MULTY_VIP:
                RouterHelper.getInstance().toVipPage(getContext(), 0);
                break;
            case LIMIT_TYPE_SINGLE:
                jumpSinglePage();
                break;
        }
    }

    private void jumpSinglePage() {
        // Picks the target the same way getSingleName does; ids are string values in the map,
        // parsed to int.
        Map map = mItem.targetDetail == null ? mItem.target : mItem.targetDetail.data.get(0);
        if (map == null) {
            return;
        }

        if (StringUtils.equals("vip", mItem.targetType)) {
            int vipId = 0;
            if (map != null) {
                vipId = Integer.parseInt((String) map.get("id"));
            }
            RouterHelper.getInstance().toVipPage(getContext(), vipId);
        } else if (StringUtils.equals("course", mItem.targetType)) {
            int id = Integer.parseInt((String) map.get("id"));
            // The course page is launched with only the id from the map.
            CourseSetActivity.launch(getContext(), id);
        } else if (StringUtils.equals("classroom", mItem.targetType)) {
            int id = Integer.parseInt((String) map.get("id"));
            ClassroomActivity.launch(getContext(), id);
        }
    }
}
