/*
 * Renders the account tab: a header with avatar, nickname and signature, an optional VIP card, and
 * two groups of feature rows that open other screens or send guests to login. Everything is
 * refreshed from the locally stored user and plugin settings on each onResume, whenever the
 * fragment is unhidden, and on EventBus messages of types 43 and 3, so the view follows changes
 * without being recreated. For a logged-in user the header is filled from storage at once. The VIP
 * card text waits for a VIP-level request, which runs only when the VIP setting is enabled and the
 * plugin is installed. A type-76 event carries profile edits, which are merged into the stored
 * user and redrawn.
 */
package com.weldemex.zhixiang.core.ui.user.mine;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.Avatar;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.school.SchoolConsult;
import com.weldemex.zhixiang.core.bean.setting.VIPSetting;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.databinding.FragmentMineBinding;
import com.weldemex.zhixiang.core.databinding.IncludeMineFeatureItem1Binding;
import com.weldemex.zhixiang.core.databinding.IncludeMineFeatureItem2Binding;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.module.plugin.service.IPluginService;
import com.weldemex.zhixiang.core.module.plugin.service.PluginServiceImpl;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.ui.certificate.MyCertificateActivity;
import com.weldemex.zhixiang.core.ui.plugin.code.RedeemCodeActivity;
import com.weldemex.zhixiang.core.ui.setting.UserProfileActivity;
import com.weldemex.zhixiang.core.ui.study.courseset.favorite.MyCollectActivity;
import com.weldemex.zhixiang.core.ui.study.download.v2.MineCacheActivity;
import com.weldemex.zhixiang.core.ui.user.login.LoginActivity;
import com.weldemex.zhixiang.core.ui.user.mine.order.MyOrderActivity;
import com.weldemex.zhixiang.core.ui.vip.main.VIPMarketActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.PhoneServicesDialog;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.core.CoreEngine;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<FragmentMineBinding, IBasePresenter> {
    /**
     * Service objects are created per fragment instance. The school service supplies plugin flags,
     * settings and consult phones; the user service reads and writes the stored user.
     */
    private final ISchoolService mSchoolService = new SchoolServiceImpl();
    private final IPluginService mPluginService = new PluginServiceImpl();
    private final IUserService mUserService = new UserServiceImpl();

    /**
     * Both include bindings are bound against the same fragment root, so their ids are looked up
     * across the whole layout. They are assigned in initView and used by initEvents and
     * initPlugins, which therefore depend on initView having run first.
     */
    private IncludeMineFeatureItem1Binding mIncludeMineFeatureItem1Binding;
    private IncludeMineFeatureItem2Binding mIncludeMineFeatureItem2Binding;

    @Override
    protected void initView() {
        super.initView();
        this.mIncludeMineFeatureItem1Binding = IncludeMineFeatureItem1Binding.bind(getBinding().getRoot());
        this.mIncludeMineFeatureItem2Binding = IncludeMineFeatureItem2Binding.bind(getBinding().getRoot());

        // The certificate and cache rows show only when CompatibleUtils.isSupportVersion passes
        // for the given number. This is decided once per view creation, unlike the plugin-driven
        // row that initPlugins re-checks on every refresh.
        if (CompatibleUtils.isSupportVersion(16)) {
            mIncludeMineFeatureItem1Binding.llMyCertificate.setVisibility(View.VISIBLE);
        } else {
            mIncludeMineFeatureItem1Binding.llMyCertificate.setVisibility(View.GONE);
        }

        if (CompatibleUtils.isSupportVersion(26)) {
            mIncludeMineFeatureItem1Binding.llMineCache.setVisibility(View.VISIBLE);
        } else {
            mIncludeMineFeatureItem1Binding.llMineCache.setVisibility(View.GONE);
        }

        // The contract row follows the school's sign-contract flag and, like the rows above, stays
        // fixed until the view is rebuilt.
        if (mSchoolService.isNeedSignContract()) {
            mIncludeMineFeatureItem1Binding.llMyContract.setVisibility(View.VISIBLE);
        } else {
            mIncludeMineFeatureItem1Binding.llMyContract.setVisibility(View.GONE);
        }
        // Listeners are wired last because several of them use the include bindings assigned
        // above.
        initEvents();
    }

    @Override
    public void onResume() {
        // Refreshing on every resume lets changes made in screens launched from here show up when
        // the user returns.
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

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        // Login state is read again on each call, so the header reflects a logout as well as a
        // login.
        if (UserHelper.isLogin()) {
            updateLoginStatus();
        } else {
            updateNoLoginStatus();
        }
    }

    /**
     * Forces the VIP card visible with a sign-in prompt. Callers run initPlugins right after this,
     * and it hides the card again when the VIP plugin is off, so the plugin check decides the
     * final visibility.
     */
    private void updateNoLoginStatus() {
        showVipCard();

        this.getBinding().tvVipDeadline.setVisibility(View.GONE);
        this.getBinding().ivUserProfileEdit.setVisibility(View.GONE);
        this.getBinding().tvVipInfo.setText(R.string.not_login_vip_tips);
        // The prompt uses the smaller font_t3 size. The active-VIP branch of initVipInfo switches
        // to font_t2, so this line restores the size after such a user logs out.
        this.getBinding().tvVipInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_t3));

        this.getBinding().ivUserAvatar.setImageResource(R.drawable.ic_default_head);
        this.getBinding().tvUsername.setText(R.string.label_logged_in_yet);
        this.getBinding().tvSignature.setVisibility(View.GONE);
    }

    private void updateLoginStatus() {
        // The stored user is used rather than a network copy. The header is filled immediately,
        // while the VIP text waits for the request in getVIPLevels.
        User localUser = this.mUserService.getUserInfo();
        initUserInfo(localUser);
        getVIPLevels(localUser);
    }

    private void initUserInfo(User localUser) {
        // With no stored user the header keeps its previous content.
        if (localUser == null) {
            return;
        }

        this.getBinding().ivUserProfileEdit.setVisibility(View.VISIBLE);
        this.getBinding().tvUsername.setText(localUser.nickname);
        this.getBinding().tvSignature.setVisibility(View.VISIBLE);
        // An empty or null signature falls back to a fixed placeholder text.
        this.getBinding().tvSignature.setText(StringUtils.isEmpty(localUser.signature) ? "暂无签名" : localUser.signature);

        // Glide ties the load to this fragment's lifecycle and applies the shared avatar options
        // from Constants.
        GlideApp.with(this)
                .load(localUser.getAvatar())
                .apply(Constants.IMAGE_AVATAR_OPTION)
                .into(this.getBinding().ivUserAvatar);
    }

    private void getVIPLevels(User localUser) {
        // When the VIP setting is off or the plugin is missing, no request is made, and
        // initPlugins hides the card.
        if (!getVIPPluginIsOn()) {
            return;
        }

        // On success, initVipInfo runs with the user read in updateLoginStatus; the subscriber is
        // registered with mSubscriptions.
        mPluginService.getVIPLevels(WeldemexApp.app.token)
                .subscribe(new SimpleSubscriber<List<VipLevel>>(mSubscriptions) {
                    @Override
                    public void onSuccess(List<VipLevel> response) {
                        initVipInfo(localUser);
                    }
                });
    }

    private void initVipInfo(User localUser) {
        if (localUser == null) {
            return;
        }

        // Three states are checked in order: active VIP, expired VIP, then no VIP. The first two
        // return early, so only one style is applied.
        if (localUser.isVIP()) {
            this.getBinding().tvVipInfo.setVisibility(View.VISIBLE);
            this.getBinding().tvVipInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_t2));

            this.getBinding().tvVipDeadline.setVisibility(View.VISIBLE);

            this.getBinding().tvVipInfo.setText(localUser.vip.name);
            // The deadline from getDeadlineWithMillisecond is formatted with
            // TimeUtils.SIMPLE_DATE_FORMAT and inserted into the vip_deadline string.
            this.getBinding().tvVipDeadline.setText(getString(R.string.vip_deadline,
                    TimeUtils.getTime(TimeUtils.SIMPLE_DATE_FORMAT, localUser.vip.getDeadlineWithMillisecond())));

            this.getBinding().tvVipAction.setText(R.string.vip_action_renew_and_upgrade);
            this.getBinding().tvVipAction.setTextColor(ColorUtils.getColor(R.color.bg_FECFA0));
            this.getBinding().tvVipAction.setBackgroundResource(R.drawable.bg_vip_action_upgrade);
            return;
        }

        // Expired members get the same renew button style as active ones but no deadline line.
        if (localUser.isVIPExpired()) {
            this.getBinding().tvVipInfo.setVisibility(View.VISIBLE);
            this.getBinding().tvVipDeadline.setVisibility(View.GONE);

            this.getBinding().tvVipInfo.setText(R.string.vip_expired2);
            this.getBinding().tvVipAction.setText(R.string.vip_action_renew_and_upgrade);
            this.getBinding().tvVipAction.setTextColor(ColorUtils.getColor(R.color.bg_FECFA0));
            this.getBinding().tvVipAction.setBackgroundResource(R.drawable.bg_vip_action_upgrade);
            return;
        }

        // Logged-in users who never had VIP get the join prompt in the smaller size, with the join
        // button colors.
        this.getBinding().tvVipInfo.setVisibility(View.VISIBLE);
        this.getBinding().tvVipInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_t3));

        this.getBinding().tvVipDeadline.setVisibility(View.GONE);

        this.getBinding().tvVipInfo.setText(R.string.not_vip_tips);
        this.getBinding().tvVipAction.setText(R.string.vip_action_join);
        this.getBinding().tvVipAction.setTextColor(ColorUtils.getColor(R.color.bg_162923));
        this.getBinding().tvVipAction.setBackgroundResource(R.drawable.bg_vip_action_join);
    }

    private void showVipCard() {
        this.getBinding().rlVipInfoPanel.setVisibility(View.VISIBLE);
        // The gradient is rebuilt each time the card is shown, using the text length at that
        // moment.
        setTextViewStyles(this.getBinding().tvVipInfo);
    }

    private void hideVipCard() {
        this.getBinding().rlVipInfoPanel.setVisibility(View.GONE);
    }

    private void setTextViewStyles(TextView tv) {
        // The gradient width is text size times character count. For example, a 14px size and 10
        // characters span 140px. The shader runs horizontally from bg_FFD8AF to bg_FFB36C, and
        // CLAMP keeps the end color past that width.
        LinearGradient mLinearGradient =
                new LinearGradient(
                        0f,
                        0f,
                        tv.getPaint().getTextSize() * tv.getText().length(),
                        0f,
                        ColorUtils.getColor(R.color.bg_FFD8AF),
                        ColorUtils.getColor(R.color.bg_FFB36C),
                        Shader.TileMode.CLAMP
                );

        // A shader on the paint replaces the solid text color when drawing; invalidate forces a
        // redraw with it.
        tv.getPaint().setShader(mLinearGradient);
        tv.invalidate();
    }

    private void initPlugins() {
        // Runs after initUserInfo in every refresh path, so this sets the card's final visibility.
        if (getVIPPluginIsOn()) {
            showVipCard();
        } else {
            hideVipCard();
        }

        // The redeem row follows the business-drainage plugin flag and is re-checked on each
        // refresh.
        if (this.mSchoolService.getPluginInstalled().isBusinessDrainageInstalled()) {
            mIncludeMineFeatureItem1Binding.llExchangeCardVoucher.setVisibility(View.VISIBLE);
        } else {
            mIncludeMineFeatureItem1Binding.llExchangeCardVoucher.setVisibility(View.GONE);
        }
    }

    private void initEvents() {
        // Tapping the name only acts for guests.
        this.getBinding().tvUsername.setOnClickListener((v) -> {
            if (!UserHelper.isLogin()) {
                LoginActivity.startLogin(getActivity());
            }
        });

        this.getBinding().ivUserAvatar.setOnClickListener(v -> {
            if (UserHelper.isLogin()) {
                UserProfileActivity.launch();
            } else {
                LoginActivity.startLoginWithAnim(getActivity(), R.anim.down_to_up, R.anim.none);
            }
        });

        // For guests, the whole name row opens login with a bottom-to-top enter animation; when
        // logged in it does nothing.
        this.getBinding().rlUsername.setOnClickListener((v) -> {
            if (!UserHelper.isLogin()) {
                LoginActivity.startLoginWithAnim(getActivity(), R.anim.down_to_up, R.anim.none);
            }
        });

        // The VIP card opens the market only for logged-in users; guests are sent to login first.
        this.getBinding().rlVipInfoPanel.setOnClickListener((v) -> {
            if (UserHelper.isLogin()) {
                VIPMarketActivity.launch(getActivity());
            } else {
                LoginActivity.startLoginWithAnim(getActivity(), R.anim.down_to_up, R.anim.none);
            }
        });

        this.getBinding().ivUserAvatar.setOnClickListener((v) -> {
            if (UserHelper.isLogin()) {
                UserProfileActivity.launch();
            } else {
                LoginActivity.startLogin(getActivity());
            }
        });

        // Each feature row follows the same pattern: open the screen when logged in, otherwise
        // start login, so a guest never reaches these screens directly.
        mIncludeMineFeatureItem1Binding.llMineCollection.setOnClickListener((v) -> {
            if (UserHelper.isLogin()) {
                ActivityUtils.startActivity(MyCollectActivity.class);
            } else {
                LoginActivity.startLogin(getActivity());
            }
        });

        mIncludeMineFeatureItem1Binding.llMineOrder.setOnClickListener((v) -> {
            if (UserHelper.isLogin()) {
                ActivityUtils.startActivity(MyOrderActivity.class);
            } else {
                LoginActivity.startLogin(getActivity());
            }
        });

        mIncludeMineFeatureItem1Binding.llExchangeCardVoucher.setOnClickListener((v) -> {
            if (UserHelper.isLogin()) {
                RedeemCodeActivity.launch(getActivity());
            } else {
                // Guests coming from the redeem row pass the "redeem_code" tag to
                // LoginActivity.launch, unlike the other rows.
                LoginActivity.launch(getActivity(), "redeem_code");
            }
        });

        mIncludeMineFeatureItem1Binding.llMyCertificate.setOnClickListener((v) -> {
            if (UserHelper.isLogin()) {
                ActivityUtils.startActivity(MyCertificateActivity.class);
            } else {
                LoginActivity.startLogin(getActivity());
            }
        });

        mIncludeMineFeatureItem1Binding.llMineCache.setOnClickListener((v) -> {
            // Here the login check and any redirect are left to UserHelper.isLoginOrTarget, which
            // receives the host activity; the screen opens only when it returns true.
            if (UserHelper.isLoginOrTarget(mActivity)) {
                ActivityUtils.startActivity(MineCacheActivity.class);
            }
        });

        mIncludeMineFeatureItem1Binding.llMyContract.setOnClickListener((v) -> {
            if (UserHelper.isLoginOrTarget(mActivity)) {
                ActivityUtils.startActivity(UserContractActivity.class);
            }
        });

        // Settings is started by name through CoreEngine's runNormalPlugin rather than by a direct
        // class reference.
        mIncludeMineFeatureItem2Binding.llSettingAndHelp.setOnClickListener(v -> CoreEngine.create(mActivity)
                .runNormalPlugin("SettingActivity", mActivity, null));
        mIncludeMineFeatureItem2Binding.rlPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone numbers are fetched on every tap, and on success a dialog lists them. The
                // onError override only calls super, so errors get SimpleSubscriber's default
                // handling.
                mSchoolService.getSchoolConsult()
                        .subscribe(new SimpleSubscriber<SchoolConsult>(mSubscriptions) {
                            @Override
                            public void onSuccess(SchoolConsult response) {
                                // Showing through getChildFragmentManager makes the dialog owned
                                // by this fragment.
                                new PhoneServicesDialog(mContext, response.getPhones())
                                        .show(getChildFragmentManager());
                            }

                            @Override
                            public void onError(ErrorResult.Error error) {
                                super.onError(error);
                            }
                        });
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent messageEvent) {
        // Only message types 43 and 3 trigger a full refresh of the header and plugin rows; other
        // types are ignored here.
        if (messageEvent.getType() == 43 || messageEvent.getType() == 3) {
            initUserInfo();
            initPlugins();
        }
    }

    /**
     * Handles type-76 messages whose body is the updated User.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserProfile(MessageEvent<User> messageEvent) {
        if (messageEvent.getType() == 76) {
            // The stored user is updated in place, so stored fields not copied below are kept.
            User localUser = this.mUserService.getUserInfo();

            User messageUser = messageEvent.getMessageBody();
            localUser.setSmallAvatar(messageUser.getSmallAvatar());
            localUser.setMediumAvatar(messageUser.getMediumAvatar());
            localUser.setLargeAvatar(messageUser.getLargeAvatar());

            // Both the flat avatar fields and the nested Avatar object are set, so either read
            // path sees the new values.
            Avatar avatar = localUser.avatar;
            avatar.small = messageUser.getSmallAvatar();
            avatar.middle = messageUser.getMediumAvatar();
            avatar.large = messageUser.getLargeAvatar();

            localUser.setAvatar(avatar);
            // the new nickname and signature too: this tab shows the stored user when it comes back
            localUser.nickname = messageUser.nickname;
            localUser.signature = messageUser.signature;
            // Saving before the redraw means the next onResume reads the same data that is shown
            // now.
            mUserService.saveUserInfo(localUser);
            // The header is redrawn from the message body directly, not from the merged stored
            // copy.
            initUserInfo(messageEvent.getMessageBody());
        }
    }

    /**
     * 获取当前vip插件状态
     */
    private boolean getVIPPluginIsOn() {
        // A null setting counts as disabled.
        VIPSetting vipSetting = (VIPSetting) mSchoolService.getSetting(VIPSetting.class);
        boolean vipEnable = (vipSetting != null && vipSetting.isEnabled());
        boolean vipPluginInstalled = mSchoolService.getPluginInstalled().isVipInstalled();
        // Both conditions are required. For example, an enabled setting with the plugin not
        // installed hides the card and skips the VIP request.
        return vipEnable && vipPluginInstalled;
    }
}
