/*
 * Drives the "mine" tab, which shows the user header, a VIP card and a list of feature entries.
 * initView binds the included feature list, hides entries by CompatibleUtils version checks and
 * wires click handlers. Each onResume, and each time the fragment is shown again, it refreshes the
 * user info first and then the plugin state. For a logged-in user, the user info is fetched from
 * the server, saved, and used to load the VIP state. If that fetch fails, the cached user is used.
 * Every request subscribes through mSubscriptions, the subscription holder inherited from
 * BaseFragment.
 */
package com.weldemex.kuozhi.core.ui.user.mine;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.weldemex.kuozhi.commonlib.utils.GlideApp;
import com.weldemex.kuozhi.commonlib.utils.TimeUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.plugin.VipLevel;
import com.weldemex.kuozhi.core.bean.school.SchoolConsult;
import com.weldemex.kuozhi.core.bean.setting.VIPSetting;
import com.weldemex.kuozhi.core.bean.user.User;
import com.weldemex.kuozhi.core.databinding.FragmentMineBinding;
import com.weldemex.kuozhi.core.databinding.IncludeMineFeatureItemBinding;
import com.weldemex.kuozhi.core.module.Constants;
import com.weldemex.kuozhi.core.module.plugin.service.IPluginService;
import com.weldemex.kuozhi.core.module.plugin.service.PluginServiceImpl;
import com.weldemex.kuozhi.core.module.school.service.ISchoolService;
import com.weldemex.kuozhi.core.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.module.user.service.IUserService;
import com.weldemex.kuozhi.core.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseFragment;
import com.weldemex.kuozhi.core.ui.certificate.MyCertificateActivity;
import com.weldemex.kuozhi.core.ui.plugin.code.RedeemCodeActivity;
import com.weldemex.kuozhi.core.ui.study.courseset.favorite.MyCollectActivity;
import com.weldemex.kuozhi.core.ui.study.download.v2.MineCacheActivity;
import com.weldemex.kuozhi.core.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.core.ui.user.mine.order.MyOrderActivity;
import com.weldemex.kuozhi.core.ui.vip.main.VIPMarketActivity;
import com.weldemex.kuozhi.core.ui.widget.dialog.PhoneServicesDialog;
import com.weldemex.kuozhi.core.util.CompatibleUtils;
import com.weldemex.kuozhi.core.util.FlutterRouterHelper;
import com.weldemex.kuozhi.core.util.core.CoreEngine;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<FragmentMineBinding, IBasePresenter> {

    private final ISchoolService mSchoolService = new SchoolServiceImpl();
    private final IPluginService mPluginService = new PluginServiceImpl();
    private final IUserService mUserService = new UserServiceImpl();

    /**
     * The feature-list binding is bound onto the same root view as the fragment binding, so it
     * resolves views inside the included layout. It is set in initView and must exist before
     * initEvents and initPlugins use it.
     */
    private IncludeMineFeatureItemBinding mIncludeMineFeatureItemBinding;

    @Override
    protected void initView() {
        super.initView();
        mIncludeMineFeatureItemBinding = IncludeMineFeatureItemBinding.bind(getBinding().getRoot());
        // Each feature entry and its divider change visibility together. That way no stray divider
        // stays behind when an entry is GONE.
        if (CompatibleUtils.isSupportVersion(16)) {
            mIncludeMineFeatureItemBinding.llMyCertificate.setVisibility(View.VISIBLE);
            mIncludeMineFeatureItemBinding.dividerMyCertificate.setVisibility(View.VISIBLE);
        } else {
            mIncludeMineFeatureItemBinding.llMyCertificate.setVisibility(View.GONE);
            mIncludeMineFeatureItemBinding.dividerMyCertificate.setVisibility(View.GONE);
        }
        if (CompatibleUtils.isSupportVersion(26)) {
            mIncludeMineFeatureItemBinding.llMineCache.setVisibility(View.VISIBLE);
            mIncludeMineFeatureItemBinding.dividerMyCache.setVisibility(View.VISIBLE);
        } else {
            mIncludeMineFeatureItemBinding.llMineCache.setVisibility(View.GONE);
            mIncludeMineFeatureItemBinding.dividerMyCache.setVisibility(View.GONE);
        }
        // This must run after the include binding above is assigned, because the listeners attach
        // to its views.
        initEvents();
    }

    @Override
    public void onResume() {
        // initUserInfo runs before initPlugins. For a logged-out user, updateNoLoginStatus shows
        // the VIP card, and initPlugins then hides it again when the VIP plugin is off.
        super.onResume();
        initUserInfo();
        initPlugins();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initUserInfo();
            initPlugins();
        }
    }

    private void initUserInfo() {
        if (!UserHelper.isLogin()) {
            updateNoLoginStatus();
        } else {
            updateLoginStatus();
        }
    }

    /**
     * Resets the header to the guest state: default avatar, guest VIP tip, and no VIP icon,
     * deadline or action button.
     */
    private void updateNoLoginStatus() {
        showVipCard();
        getBinding().tvVipDeadline.setVisibility(View.GONE);
        getBinding().ivVipIcon.setVisibility(View.GONE);
        getBinding().llVipAction.setVisibility(View.GONE);
        getBinding().tvVipInfo.setText(R.string.not_login_vip_tips);
        getBinding().ivUserAvatar.setImageResource(R.drawable.ic_default_head);
        // The username becomes two joined strings. Only the second, appended just before
        // setClickSpan, opens the login screen when tapped, and it is drawn in the warning colour
        // without an underline.
        SpanUtils.with(getBinding().tvUsername)
                .append(getString(R.string.label_logged_in_yet))
                .append(getString(R.string.label_go_login_register))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        LoginActivity.startLogin(getActivity());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ColorUtils.getColor(R.color.status_warning_dart));
                        ds.setUnderlineText(false);
                    }
                })
                .create();
    }

    private void updateLoginStatus() {
        // Uses the app-wide token. A successful response replaces the stored user before the
        // header and VIP card are drawn from it.
        mUserService.getLoginUser(WeldemexApp.app.token).subscribe(new BaseSubscriber<User>(mSubscriptions) {
            @Override
            public void onNext(User user) {
                mUserService.saveUserInfo(user);
                initUserInfo(user);
                getVIPLevels(user);
            }

            @Override
            public void onError(ErrorResult.Error e) {
                // If the request fails, the last saved user is shown instead. This can be null,
                // and both callees then return early.
                User user = mUserService.getUserInfo();
                initUserInfo(user);
                getVIPLevels(user);
            }
        });
    }

    private void initUserInfo(User user) {
        if (user == null) {
            return;
        }
        getBinding().tvUsername.setText(user.nickname);
        // The avatar goes through Glide with the shared avatar options, such as placeholder or
        // transform, from Constants.
        GlideApp.with(this).load(user.getAvatar()).apply(Constants.IMAGE_AVATAR_OPTION).into(getBinding().ivUserAvatar);
    }

    private void getVIPLevels(User user) {
        // Nothing is requested while the VIP setting is missing or disabled, so the VIP card keeps
        // what updateNoLoginStatus or the last refresh set.
        if (!getVIPPluginIsOn()) {
            return;
        }
        mPluginService.getVIPLevels(WeldemexApp.app.token).subscribe(new SimpleSubscriber<List<VipLevel>>(mSubscriptions) {
            @Override
            public void onSuccess(List<VipLevel> vipLevels) {
                initVipInfo(user);
            }

            @Override
            public void onError(ErrorResult.Error e) {
            }
        });
    }

    /**
     * Picks one of three layouts: active VIP, expired VIP, or never VIP. In the expired and
     * never-VIP cases the icon and deadline are hidden, and only the info text and the action
     * label differ.
     */
    private void initVipInfo(User user) {
        if (user == null) {
            return;
        }
        if (user.isVIP()) {
            getBinding().ivVipIcon.setVisibility(View.VISIBLE);
            getBinding().tvVipInfo.setVisibility(View.VISIBLE);
            getBinding().tvVipDeadline.setVisibility(View.VISIBLE);
            getBinding().llVipAction.setVisibility(View.VISIBLE);
            getBinding().tvVipInfo.setText(user.vip.name);
            // The deadline is passed in milliseconds and formatted with
            // TimeUtils.SIMPLE_DATE_FORMAT into the vip_deadline string.
            getBinding().tvVipDeadline.setText(getString(R.string.vip_deadline, TimeUtils.getTime(TimeUtils.SIMPLE_DATE_FORMAT, user.vip.getDeadlineWithMillisecond())));
            getBinding().tvVipAction.setText(R.string.vip_action_renew_and_upgrade);
            // The icon from the user record is shown at once. The request below then loads the
            // level's own icon into the same view, replacing it if that request succeeds.
            GlideApp.with(this).load(user.vip.icon).apply(Constants.IMAGE_VIP_OPTION).into(getBinding().ivVipIcon);

            mPluginService.getVipLevel(user.vip.id, WeldemexApp.app.token).subscribe(new BaseSubscriber<VipLevel>(mSubscriptions) {
                @Override
                public void onNext(VipLevel vipLevel) {
                    GlideApp.with(mActivity).load(vipLevel.getIcon()).apply(Constants.IMAGE_VIP_OPTION).into(getBinding().ivVipIcon);
                }
            });
        } else if (user.isVIPExpired()) {
            getBinding().ivVipIcon.setVisibility(View.GONE);
            getBinding().tvVipInfo.setVisibility(View.VISIBLE);
            getBinding().tvVipDeadline.setVisibility(View.GONE);
            getBinding().llVipAction.setVisibility(View.VISIBLE);
            getBinding().tvVipInfo.setText(R.string.vip_expired2);
            getBinding().tvVipAction.setText(R.string.vip_action_renew_and_upgrade);
        } else {
            getBinding().ivVipIcon.setVisibility(View.GONE);
            getBinding().tvVipInfo.setVisibility(View.VISIBLE);
            getBinding().tvVipDeadline.setVisibility(View.GONE);
            getBinding().llVipAction.setVisibility(View.VISIBLE);
            getBinding().tvVipInfo.setText(R.string.not_vip_tips);
            getBinding().tvVipAction.setText(R.string.vip_action_join);
        }
    }

    /**
     * The VIP panel flag on avVip and rlVipInfoPanel are always set together. hideVipCard also
     * hides ivVipIcon so no icon stays visible outside the card.
     */
    private void showVipCard() {
        getBinding().avVip.setVIPPanelVisible(true);
        getBinding().rlVipInfoPanel.setVisibility(View.VISIBLE);
    }

    private void hideVipCard() {
        getBinding().avVip.setVIPPanelVisible(false);
        getBinding().rlVipInfoPanel.setVisibility(View.GONE);
        getBinding().ivVipIcon.setVisibility(View.GONE);
    }

    private void initPlugins() {
        // The card follows the VIP setting on every refresh. The exchange entry below depends on a
        // separate server-side plugin map.
        if (getVIPPluginIsOn()) {
            showVipCard();
        } else {
            hideVipCard();
        }

        mSchoolService.getPluginsEnabled().subscribe(new BaseSubscriber<HashMap<String, Boolean>>(mSubscriptions) {
            @Override
            public void onNext(HashMap<String, Boolean> stringBooleanHashMap) {
                // The redeem-code entry appears only when the map contains a BusinessDrainage key
                // whose value is true. A missing key, a false value or a failed request hides it
                // and its divider.
                if (stringBooleanHashMap.containsKey("BusinessDrainage") && stringBooleanHashMap.get("BusinessDrainage")) {
                    mIncludeMineFeatureItemBinding.llExchangeCardVoucher.setVisibility(View.VISIBLE);
                    mIncludeMineFeatureItemBinding.dividerExchangeCardVoucher.setVisibility(View.VISIBLE);
                } else {
                    mIncludeMineFeatureItemBinding.llExchangeCardVoucher.setVisibility(View.GONE);
                    mIncludeMineFeatureItemBinding.dividerExchangeCardVoucher.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ErrorResult.Error e) {
                mIncludeMineFeatureItemBinding.llExchangeCardVoucher.setVisibility(View.GONE);
                mIncludeMineFeatureItemBinding.dividerExchangeCardVoucher.setVisibility(View.GONE);
            }
        });
    }

    private void initEvents() {
        // Most entries use the same gate: logged-in users go to the target and others are sent to
        // login. The avatar, name row and VIP panel open login with a bottom-up slide animation,
        // while the other entries use the plain login start.
        getBinding().ivUserAvatar.setOnClickListener(view -> {
            if (UserHelper.isLogin()) {
                FlutterRouterHelper.openUserProfile();
            } else {
                LoginActivity.startLoginWithAnim(getActivity(), R.anim.down_to_up, R.anim.none);
            }
        });
        // When logged in, tapping the name row does nothing. The avatar and arrow handle opening
        // the profile.
        getBinding().rlUsername.setOnClickListener(view -> {
            if (!UserHelper.isLogin()) {
                LoginActivity.startLoginWithAnim(getActivity(), R.anim.down_to_up, R.anim.none);
            }
        });
        getBinding().rlVipInfoPanel.setOnClickListener(view -> {
            if (UserHelper.isLogin()) {
                VIPMarketActivity.launch(getActivity());
            } else {
                LoginActivity.startLoginWithAnim(getActivity(), R.anim.down_to_up, R.anim.none);
            }
        });
        getBinding().esivArrow.setOnClickListener(view -> {
            if (UserHelper.isLogin()) {
                FlutterRouterHelper.openUserProfile();
            } else {
                LoginActivity.startLogin(getActivity());
            }
        });
        mIncludeMineFeatureItemBinding.llMineCollection.setOnClickListener(view -> {
            if (UserHelper.isLogin()) {
                ActivityUtils.startActivity(MyCollectActivity.class);
            } else {
                LoginActivity.startLogin(getActivity());
            }
        });
        mIncludeMineFeatureItemBinding.llMineOrder.setOnClickListener(view -> {
            if (UserHelper.isLogin()) {
                ActivityUtils.startActivity(MyOrderActivity.class);
            } else {
                LoginActivity.startLogin(getActivity());
            }
        });
        mIncludeMineFeatureItemBinding.llExchangeCardVoucher.setOnClickListener(view -> {
            if (UserHelper.isLogin()) {
                RedeemCodeActivity.launch(getActivity());
            } else {
                // Here the login is started with the "redeem_code" extra instead of a plain start,
                // unlike the other entries.
                LoginActivity.launch(getActivity(), "redeem_code");
            }
        });
        mIncludeMineFeatureItemBinding.llMyCertificate.setOnClickListener(view -> {
            if (UserHelper.isLogin()) {
                ActivityUtils.startActivity(MyCertificateActivity.class);
            } else {
                LoginActivity.startLogin(getActivity());
            }
        });
        mIncludeMineFeatureItemBinding.llMineCache.setOnClickListener(view -> {
            // UserHelper.isLoginOrTarget decides both whether to continue and what to do when the
            // user is not logged in, so no explicit login branch is needed here.
            if (UserHelper.isLoginOrTarget(mActivity)) {
                ActivityUtils.startActivity(MineCacheActivity.class);
            }
        });
        mIncludeMineFeatureItemBinding.llSettingAndHelp.setOnClickListener(view -> {
            // Settings open through CoreEngine's plugin lookup by the name "SettingActivity"
            // rather than through a direct class reference.
            CoreEngine.create(mActivity).runNormalPlugin("SettingActivity", mActivity, null);
        });
        mIncludeMineFeatureItemBinding.rlPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The consult phone numbers are fetched on each tap rather than cached. The dialog
                // opens only after the request succeeds and is shown on the child fragment
                // manager.
                mSchoolService.getSchoolConsult().subscribe(new SimpleSubscriber<SchoolConsult>(mSubscriptions) {
                    @Override
                    public void onSuccess(SchoolConsult schoolConsult) {
                        new PhoneServicesDialog(MineFragment.this.mContext, schoolConsult.getPhones()).show(getChildFragmentManager());
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        // Failure handling is left to SimpleSubscriber's default onError, and no
                        // dialog is shown.
                        super.onError(e);
                    }
                });
            }
        });

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent messageEvent) {
        // Message types 43 and 3 both reload only the user info. The plugin and VIP card
        // visibility wait for the next resume or show.
        if (messageEvent.getType() == 43) {
            initUserInfo();
        } else if (messageEvent.getType() == 3) {
            initUserInfo();
        }
    }

    /**
     * Reads the cached VIPSetting from the school service. A missing setting counts as off, so
     * callers never see a null.
     */
    private boolean getVIPPluginIsOn() {
        VIPSetting vipSetting = (VIPSetting) mSchoolService.getSetting(VIPSetting.class);
        return vipSetting != null && vipSetting.isEnabled();
    }
}
