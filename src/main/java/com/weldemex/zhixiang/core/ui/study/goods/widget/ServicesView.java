/*
 * Fills the service section of a goods detail page from the selected spec: the spec picker title,
 * the validity text, service tags, a VIP offer row and a certificate row. setData stores the goods
 * and runs the five section builders in order, each reading mGoods.getSelectedSpecs(), so it must
 * be called again after the selected spec changes. The certificate name loads asynchronously
 * through the certificate service; subscriptions are collected in mSubscriptions and unsubscribed
 * when the view leaves the window. Clicks on the plan name go to the listener set through
 * setSelectCoursePlanListener.
 */
package com.weldemex.zhixiang.core.ui.study.goods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.certificate.Certificate;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.study.goods.Goods;
import com.weldemex.zhixiang.core.bean.study.goods.GoodsType;
import com.weldemex.zhixiang.core.bean.study.goods.Specs;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.module.certificate.service.CertificateServiceImpl;
import com.weldemex.zhixiang.core.module.certificate.service.ICertificateService;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.certificate.CourseCertificateActivity;
import com.weldemex.zhixiang.core.ui.user.login.LoginActivity;
import com.weldemex.zhixiang.core.ui.vip.main.VIPMarketActivity;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class ServicesView extends LinearLayout {

    TextView mTvCoursePlanName;
    RelativeLayout mRlSpecs;
    TextView mTvUsageMode;
    RelativeLayout mRlService;
    LinearLayout mLlItemService;
    RelativeLayout mRlVip;
    ImageView mIvVipIcon;
    TextView mTvVipName;
    RelativeLayout mRlCertificate;
    TextView mTvCertificateName;
    /**
     * Passed to each BaseSubscriber; every entry is unsubscribed in onDetachedFromWindow.
     */
    protected List<Subscription> mSubscriptions = new ArrayList<>();
    private Context mContext;
    private Goods mGoods;
    private View.OnClickListener mOnClickListener;
    private final IUserService mUserService = new UserServiceImpl();
    private final ICertificateService mCertificateService = new CertificateServiceImpl();
    /**
     * Grows with each setCertificateView call; a response is applied only if its captured id still
     * matches, so a slow reply for an earlier spec cannot overwrite the current one.
     */
    private int mCertificateRequestId;

    public ServicesView(Context context) {
        this(context, null);
    }

    public ServicesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServicesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvCoursePlanName = findViewById(R.id.tv_course_plan_name);
        mRlSpecs = findViewById(R.id.rl_specs);
        mTvUsageMode = findViewById(R.id.tv_usage_mode);
        mRlService = findViewById(R.id.rl_service);
        mLlItemService = findViewById(R.id.ll_item_service);
        mRlVip = findViewById(R.id.rl_vip);
        mIvVipIcon = findViewById(R.id.tv_vip_icon);
        mTvVipName = findViewById(R.id.tv_vip_name);
        mRlCertificate = findViewById(R.id.rl_certificate);
        mTvCertificateName = findViewById(R.id.tv_certificate_name);
        initView();
    }

    /**
     * Forwards clicks rather than handling them here, so the host decides how the spec picker
     * opens; with no listener set, the click does nothing.
     */
    private void initView() {
        mTvCoursePlanName.setOnClickListener(view -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(view);
            }
        });
    }

    public void setData(Goods goods) {
        mGoods = goods;
        setSelectSpecsTitle();
        setValidateView();
        setServiceView();
        setVipView();
        setCertificateView();
    }

    private void setCertificateView() {
        // Hide first so a spec without a certificate does not keep the previous row. When the
        // request returns an empty list, the row stays visible with no certificate name.
        mRlCertificate.setVisibility(GONE);
        mTvCertificateName.setText("");
        mTvCertificateName.setOnClickListener(null);
        // Example: picking spec A then spec B gives ids 1 and 2; if A's reply arrives last it
        // carries 1, fails the match and is dropped.
        final int requestId = ++mCertificateRequestId;
        final Specs specs = mGoods.getSelectedSpecs();
        if (specs.isHasCertificate()) {
            mRlCertificate.setVisibility(VISIBLE);
            mCertificateService.getCertificateList(mGoods.getSelectedSpecs().getTargetId(), mGoods.getType().name(), 0)
                    .subscribe(new BaseSubscriber<DataPageResult<Certificate>>(mSubscriptions) {
                        @Override
                        public void onNext(DataPageResult<Certificate> certificateListDataPageResult) {
                            List<Certificate> certificates = certificateListDataPageResult.data;
                            if (requestId != mCertificateRequestId || certificates == null || certificates.size() <= 0) {
                                return;
                            }
                            mTvCertificateName.setText(certificateListDataPageResult.data.get(0).getName());
                            // The spec captured at request time supplies the target id, so it
                            // matches the request that produced this certificate.
                            mTvCertificateName.setOnClickListener(v -> CourseCertificateActivity.toActivity(mContext, specs.getTargetId(), mGoods.getType().name()));
                        }
                    });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels pending certificate requests so their callbacks do not touch views after detach.
        for (Subscription subscription : mSubscriptions) {
            subscription.unsubscribe();
        }
        super.onDetachedFromWindow();
    }

    private void setVipView() {
        // Hidden first so a spec without a VIP level clears the row left by the previous spec.
        mRlVip.setVisibility(GONE);
        final VipLevel vipLevel = mGoods.getSelectedSpecs().getVipLevelInfo();
        if (vipLevel != null) {
            mRlVip.setVisibility(VISIBLE);
            mTvVipName.setText(getVipNameText(vipLevel));
            GlideApp.with(this).load(vipLevel.getIcon()).apply(Constants.IMAGE_VIP_OPTION).into(mIvVipIcon);
            mRlVip.setOnClickListener(view -> {
                // Logged-out users are sent to login instead of the VIP market; nothing else
                // happens on that click.
                if (!UserHelper.isLogin()) {
                    LoginActivity.launch(ActivityUtils.getTopActivity(), 3);
                    return;
                }
                VIPMarketActivity.launch(mContext, vipLevel.getId());
            });
        }
    }

    private void setServiceView() {
        Specs.Service[] services = mGoods.getSelectedSpecs().getServices();
        // Requires a non-null array; an empty one hides the whole service row.
        if (services.length <= 0) {
            mRlService.setVisibility(GONE);
            return;
        }
        mRlService.setVisibility(VISIBLE);
        // Cleared before rebuilding so reselecting a spec does not append tags to the previous
        // ones.
        mLlItemService.removeAllViews();
        for (Specs.Service service : services) {
            // Inflated with the container as parent but not attached, so the item's layout params
            // resolve and addView attaches it exactly once.
            final View child = LayoutInflater.from(mContext).inflate(R.layout.view_item_service, mLlItemService, false);
            TextView tvService = child.findViewById(R.id.tv_service);
            tvService.setText(service.shortName);
            mLlItemService.addView(child);
        }
    }

    private void setSelectSpecsTitle() {
        // The spec row appears only for non-classroom goods with more than one spec to choose
        // from.
        if ((GoodsType.CLASSROOM != mGoods.getType()) && (mGoods.getSpecs().size() > 1)) {
            mRlSpecs.setVisibility(VISIBLE);
            mTvCoursePlanName.setText(mGoods.getSelectedSpecs().getTitle());
        } else {
            mRlSpecs.setVisibility(GONE);
        }
    }

    /**
     * Picks the validity text by usage mode: "end_date" shows the end date, "date" a start and end
     * range, "days" a day count, and any other value the unlimited text. Each time string used
     * must hold at least ten characters, since only its first ten are shown.
     */
    private void setValidateView() {
        Specs specs = mGoods.getSelectedSpecs();
        if (StringUtils.equals("end_date", specs.getUsageMode())) {
            showValidateView(R.string.goods_validity, specs.getUsageEndTime().substring(0, 10));
        } else if (StringUtils.equals("date", specs.getUsageMode())) {
            showValidityView(R.string.goods_validity_date, specs.getUsageStartTime().substring(0, 10),
                    specs.getUsageEndTime().substring(0, 10));
        } else if (StringUtils.equals("days", specs.getUsageMode())) {
            showValidateView(R.string.goods_validity_day, specs.getUsageDays());
        } else {
            showValidateView(R.string.goods_validity_forever);
        }
    }

    public void setSelectCoursePlanListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    private void showValidityView(int resId, String startTime, String endTime) {
        String limit = String.format(mContext.getString(resId), startTime, endTime);
        mTvUsageMode.setText(limit);
    }

    private void showValidateView(int resId, String day) {
        String limit = String.format(mContext.getString(resId), day);
        mTvUsageMode.setText(limit);
    }

    private void showValidateView(int resId) {
        String limit = mContext.getString(resId);
        mTvUsageMode.setText(limit);
    }

    /**
     * A user already VIP at a level with a smaller seq than the offered one gets the upgrade
     * wording; everyone else, including a null user and those at an equal or higher level, gets
     * the join wording.
     */
    private String getVipNameText(VipLevel vipLevel) {
        User user = mUserService.getUserInfo();
        if (user != null && user.isVIP() && user.getVip().getSeq() < vipLevel.getSeq()) {
            return String.format(getContext().getString(R.string.upgrade_vip_for_free), vipLevel.getName(), getGoodsTypeText(mGoods.getType().name()));
        } else {
            return String.format(getContext().getString(R.string.join_vip_for_free), vipLevel.getName(), getGoodsTypeText(mGoods.getType().name()));
        }
    }


    /**
     * Decides from mGoods' type, compared case-insensitively with "classroom"; every other type is
     * labelled as a course.
     */
    private String getGoodsTypeText(String type) {
        if (StringUtils.equalsIgnoreCase(mGoods.getType().name(), "classroom")) {
            return getResources().getString(R.string.label_classroom);
        }
        return getResources().getString(R.string.label_course);
    }
}
