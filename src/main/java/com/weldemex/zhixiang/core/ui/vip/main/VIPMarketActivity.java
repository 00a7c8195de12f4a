/*
 * Shows the VIP membership store: a swipeable pager of VIP level cards, a horizontal list of
 * purchase terms for the selected level, a join button whose label and action depend on how the
 * user's current membership compares with that level, and two tabs listing the level's courses and
 * classrooms. The presenter loads the user's VIP and the level list, then calls back into
 * setUserVip and showVipInfo; showVipInfo builds the cards and wires the pager, term list and
 * button. Swiping a card, snapping or tapping a term all end in invalidateVipTermPenal, which
 * stores the chosen sell mode in mVIPSellMode and restyles the button. The button tag it sets
 * ("new", "renew", "upgrade" or empty) and mVIPSellMode are then passed to the order screen.
 */
package com.weldemex.zhixiang.core.ui.vip.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.plugin.SimpleVip;
import com.weldemex.zhixiang.core.bean.plugin.VIPCardItem;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.setting.VIPSetting;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.databinding.ActivityVipMarketBinding;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.order.confirm.ConfirmOrderActivity;
import com.weldemex.zhixiang.core.ui.vip.helper.VIPUtils;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.gravitysnaphelper.GravitySnapHelper;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VIPMarketActivity extends BaseActivity<ActivityVipMarketBinding, VIPMarketPresenter>
        implements VIPMarketContract.View {

    /**
     * Adapter for the horizontal purchase-term list; its selected position decides which sell mode
     * is ordered.
     */
    private VIPTermOptionAdapter mVipTermsAdapter;

    /**
     * Index into the level list of the card shown first; set by initCurrentVIPLevelIndex before
     * showVipInfo reads it.
     */
    private int mCurrentVIPLevelIndex;
    /**
     * Level id from the "id" extra, or 0 when none was given; a page swipe overwrites it with the
     * selected level's id.
     */
    private int mSelectedVipLevelId;

    private VipLevel mCurrentVIPLevel;
    private VIPMarketCardPagerAdapter mVIPMarketCardPagerAdapter;
    private User mUser;
    private GravitySnapHelper mGravitySnapHelper;
    /**
     * Sell mode (purchase term) currently chosen, or null when the level has none.
     */
    private VipLevel.SellMode mVIPSellMode;
    private VIPSetting mVipSetting;
    /**
     * Holds the course fragment at index 0 and the classroom fragment at index 1; it is filled
     * once, and later level changes only retarget these two.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>(2);
    private final ISchoolService mSchoolService = new SchoolServiceImpl();

    /**
     * Opens this screen when CompatibleUtils reports LOLLIPOP support, otherwise VIPMainActivity.
     */
    public static void launch(Context context) {
        context.startActivity(CompatibleUtils.isSupportVersion(Build.VERSION_CODES.LOLLIPOP)
                ? new Intent(context, VIPMarketActivity.class)
                : new Intent(context, VIPMainActivity.class));
    }

    /**
     * Same version switch as launch(Context), but also passes the level to preselect in the "id"
     * extra, which initView reads back with a default of 0.
     */
    public static void launch(Context context, int vipLevelId) {
        Intent intent;
        if (CompatibleUtils.isSupportVersion(Build.VERSION_CODES.LOLLIPOP)) {
            intent = new Intent(context, VIPMarketActivity.class);
        } else {
            intent = new Intent(context, VIPMainActivity.class);
        }
        intent.putExtra("id", vipLevelId);
        context.startActivity(intent);
    }

    @Override
    protected VIPMarketPresenter createPresenter() {
        // The user is read here, before the presenter exists, because initView and the card
        // adapter rely on mUser.
        mUser = ApiTokenUtils.getUserInfo();
        return new VIPMarketPresenter(this);
    }

    @Override
    protected int getStatusColor() {
        return R.color.bg_FDE9CC;
    }

    @Override
    protected void initView() {
        initToolBar(getString(R.string.vip_main_title), true);
        setToolbarDivider(false);
        // A null setting is not treated as disabled; only a present setting that reports disabled
        // closes the screen.
        mVipSetting = mSchoolService.getSetting(VIPSetting.class);

        if (mVipSetting != null && !mVipSetting.isEnabled()) {
            ToastUtils.showShort(R.string.vip_plugin_not_support);
            finish();
            return;
        }

        mSelectedVipLevelId = getIntent().getIntExtra("id", 0);

        // Retrying after an error reloads the VIP data, but only when a user is known.
        getBinding().loading.setReloadClickListener(v -> {
            if (mUser != null) {
                mPresenter.getVIPByUserId(mUser.id);
            }
        });
        // Card adapter gets the user now; showVipInfo and updateUserInfo pass newer user data
        // later.
        mVIPMarketCardPagerAdapter = new VIPMarketCardPagerAdapter(mUser);

        mVipTermsAdapter = new VIPTermOptionAdapter(this);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        getBinding().rvSelectTermOptions.setLayoutManager(manager);

        // Gap between term items: every item except the last gets 16dp on its right, e.g. with
        // three terms positions 0 and 1 get the gap and position 2 gets 0, so the row does not end
        // in blank space.
        final int space = ConvertUtils.dp2px(16f);
        getBinding().rvSelectTermOptions.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getAdapter() != null) {
                    final int position = parent.getChildAdapterPosition(view);
                    final int count = parent.getAdapter().getItemCount();
                    final boolean lastOne = position == count - 1;
                    if (lastOne) {
                        outRect.right = 0;
                    } else {
                        outRect.right = space;
                    }
                }
            }
        });

        // Without a user nothing is requested, so the cards, terms and tabs stay unbuilt.
        if (mUser != null) {
            mPresenter.getVIPByUserId(mUser.id);
            getBinding().tvUsername.setText(mUser.nickname);
            GlideApp.with(this).load(mUser.getAvatar()).apply(Constants.IMAGE_AVATAR_OPTION).into(getBinding().ivUserAvatar);
            if (mUser.isVIP()) {
                getBinding().tvVipDeadline.setText(
                        getString(R.string.vip_deadline,
                                TimeUtils.getTime(TimeUtils.SIMPLE_DATE_FORMAT, mUser.vip.getDeadlineWithMillisecond())));
            } else {
                getBinding().tvVipDeadline.setText("您还不是会员");
            }
        }
    }

    @Override
    public void setUserVip(SimpleVip simpleVip) {
        // A VIP whose level id is 0 counts as no membership, so the user is stored with a null
        // VIP.
        final boolean available = null != simpleVip && 0 != simpleVip.getLevelId();
        if (available) {
            mUser.setVip(simpleVip);
        } else {
            mUser.setVip(null);
        }
    }

    @Override
    public void showVipInfo(List<VipLevel> vipLevels, VipLevel currentUserLocalVip) {
        // Without any levels there is nothing to sell, so the screen shows a notice and closes.
        if (vipLevels == null || vipLevels.size() == 0) {
            ToastUtils.showShort(R.string.not_setting_vip_and_contact_school);
            finish();
            return;
        }

        // Cards and page listeners are cleared first so a repeated call, such as a reload, does
        // not duplicate cards or stack listeners.
        mVIPMarketCardPagerAdapter.clear();
        getBinding().vpVipCards.clearOnPageChangeListeners();
        for (VipLevel levelInfo : vipLevels) {
            mVIPMarketCardPagerAdapter.addVipCardItem(convert(levelInfo));
        }

        final ShadowTransformer transformer = new ShadowTransformer(getBinding().vpVipCards,
                mVIPMarketCardPagerAdapter);
        transformer.enableScaling(false);

        getBinding().vpVipCards.setAdapter(mVIPMarketCardPagerAdapter);
        getBinding().vpVipCards.setPageTransformer(false, transformer);
        // Keeps every card alive off screen, e.g. four levels give a limit of 3, so the shadow
        // transformer can style all of them.
        getBinding().vpVipCards.setOffscreenPageLimit(vipLevels.size() - 1);
        getBinding().vpVipCards.addOnPageChangeListener(new VIPViewPagerListener(vipLevels));
        mVIPMarketCardPagerAdapter.updateUser(mUser);

        // Must run before the next line, which indexes the list with mCurrentVIPLevelIndex.
        initCurrentVIPLevelIndex(vipLevels);

        this.mCurrentVIPLevel = vipLevels.get(mCurrentVIPLevelIndex);
        // The page listener is already registered, so moving to a different card here also runs
        // its onPageSelected.
        getBinding().vpVipCards.setCurrentItem(mCurrentVIPLevelIndex, true);

        // A level without sell modes leaves the term adapter's list unchanged.
        if (isSellModeAvailable(mCurrentVIPLevel)) {
            mVipTermsAdapter.setSellModeList(mCurrentVIPLevel.getSellModes());
        }

        getBinding().rvSelectTermOptions.setAdapter(mVipTermsAdapter);

        // Detaching the previous helper first lets a repeated call attach a fresh one to the same
        // RecyclerView.
        if (mGravitySnapHelper != null) {
            mGravitySnapHelper.attachToRecyclerView(null);
        }
        mGravitySnapHelper = new GravitySnapHelper(
                Gravity.START,
                false,
                position -> {
                    // A snap only changes the selection when the position is inside the list and
                    // differs from the selected one, so settling on the current term does not
                    // redraw the panel.
                    if (mVipTermsAdapter.getItemCount() > position && position != mVipTermsAdapter.getPosition()) {
                        mVipTermsAdapter.setPosition(position);
                        invalidateVipTermPenal(mCurrentVIPLevel, position);
                    }
                });
        mGravitySnapHelper.attachToRecyclerView(getBinding().rvSelectTermOptions);

        // A tap scrolls the term into the snap position, selects it and refreshes the button for
        // that term.
        mVipTermsAdapter.setOnItemClickListener((itemView, position) -> {
            mGravitySnapHelper.smoothScrollToPosition(position);
            mVipTermsAdapter.setPosition(position);
            invalidateVipTermPenal(mCurrentVIPLevel, position);
        });

        // Points the course and classroom tabs at the level shown first.
        showCoursesAndClassrooms(mCurrentVIPLevel.getId());

        // Starts on the first term of the current level; this also gives the join button its tag
        // before the click listener below reads it.
        invalidateVipTermPenal(mCurrentVIPLevel, 0);

        getBinding().tvJoinVip.setOnClickListener(v -> {
            // Orders only when the tag is non-empty (an empty tag marks a level below the user's
            // own) and a sell mode is chosen; below API 21 a missing sell mode is allowed.
            if (!StringUtils.isEmpty(v.getTag().toString())
                    && (mVIPSellMode != null || !CompatibleUtils.isSupportVersion(21))) {
                ConfirmOrderActivity.launchVIPOrder(this, mCurrentVIPLevel, mVIPSellMode, v.getTag().toString());
            }
        });

    }

    /**
     * Builds the card model for one level; the price and unit come from the monthly price when the
     * VIP setting's buy type is "month", and from the yearly price otherwise, including when there
     * is no setting.
     */
    public VIPCardItem convert(VipLevel vipLevel) {
        final VIPCardItem item = new VIPCardItem();
        item.setVipName(vipLevel.getName());
        item.setIcon(vipLevel.getIcon());
        item.setSeq(vipLevel.getSeq());
        item.setDescription(vipLevel.getDescription());
        if (mVipSetting != null && StringUtils.equals("month", mVipSetting.getBuyType())) {
            item.setVipPrice(VIPUtils.getPriceInVip(vipLevel.getMonthPrice()));
            item.setUnit(getString(R.string.label_vip_card_unit_month));
        } else {
            item.setVipPrice(VIPUtils.getPriceInVip(vipLevel.getYearPrice()));
            item.setUnit(getString(R.string.label_vip_card_unit_years));
        }
        item.setBackground(vipLevel.getBackground());
        return item;
    }

    private void showCoursesAndClassrooms(int vipLevelId) {
        // On the first call this creates both fragments, the tabs and their titles; later calls
        // only hand the new level id to the existing fragments.
        if (fragments.size() == 0) {
            final VIPCourseFragment courseFragment = VIPCourseFragment.newInstance(vipLevelId);
            final VIPClassroomFragment classroomFragment = VIPClassroomFragment.newInstance(vipLevelId);
            fragments.add(0, courseFragment);
            fragments.add(1, classroomFragment);
            getBinding().viewPager.setOffscreenPageLimit(fragments.size());
            // Counts start at 0 and are replaced by onTabChanged when the fragments report their
            // totals.
            final String[] mTitles = {"会员课程(0)", "会员班级(0)"};
            getBinding().tabSlidingVipRights.setViewPager(getBinding().viewPager, mTitles, this, fragments);
            getBinding().tabSlidingVipRights.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Tab views sit inside the strip's first child, in the same order as the
                    // fragments; the selected one gets the VIP tab background and the rest become
                    // transparent.
                    final LinearLayout tabLayout = (LinearLayout) getBinding().tabSlidingVipRights.getChildAt(0);
                    for (int i = 0; i < tabLayout.getChildCount(); i++) {
                        if (position == i) {
                            tabLayout.getChildAt(i).setBackgroundResource(R.drawable.bg_vip_tab);
                        } else {
                            tabLayout.getChildAt(i).setBackgroundResource(R.color.transparent);
                        }
                    }
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            // The select listener runs only on a selection, so the first tab is highlighted by
            // hand at start-up.
            if (getBinding().tabSlidingVipRights.getChildAt(0) instanceof LinearLayout) {
                ((LinearLayout) getBinding().tabSlidingVipRights.getChildAt(0)).getChildAt(0).setBackgroundResource(R.drawable.bg_vip_tab);
            }
        } else {
            ((VIPCourseFragment) fragments.get(0)).setVIPId(vipLevelId);
            ((VIPClassroomFragment) fragments.get(1)).setVIPId(vipLevelId);
        }
    }

    /**
     * Runs on whichever thread posts the event; each type rewrites the title of its tab, the
     * course tab at index 0 and the classroom tab at index 1, to match the fragments list.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onTabChanged(MessageEvent<String> event) {
        // 74: course count refreshed, 75: classroom count refreshed
        if (event.getType() == 74) {
            if (getBinding().tabSlidingVipRights.getChildAt(0) instanceof LinearLayout) {
                final TextView layout = ((LinearLayout) getBinding().tabSlidingVipRights.getChildAt(0)).getChildAt(0).findViewById(R.id.tv_tab_title);
                layout.setText("会员课程(" + event.getMessageBody() + ")");
            }
        } else if (event.getType() == 75) {
            if (getBinding().tabSlidingVipRights.getChildAt(0) instanceof LinearLayout) {
                final TextView layout = ((LinearLayout) getBinding().tabSlidingVipRights.getChildAt(0)).getChildAt(1).findViewById(R.id.tv_tab_title);
                layout.setText("会员班级(" + event.getMessageBody() + ")");
            }
        }
    }

    @Override
    public void updateUserInfo(User user) {
        // The adapter exists only once initView has passed the setting check, so before then or
        // after an early finish the new user is not stored.
        if (mVIPMarketCardPagerAdapter != null) {
            this.mUser = user;
            mVIPMarketCardPagerAdapter.updateUser(user);
        }
    }

    @Override
    public void showLoading() {
        getBinding().loading.showLoading();
    }

    @Override
    public void showComplete() {
        getBinding().loading.hideLoading();
    }

    @Override
    public void showError() {
        getBinding().loading.showError();
    }

    /**
     * Reacts to card swipes using the level list from the showVipInfo call that created it, so
     * indices match the cards.
     */
    class VIPViewPagerListener implements ViewPager.OnPageChangeListener {

        private final List<VipLevel> vipLevels;

        public VIPViewPagerListener(List<VipLevel> vipLevels) {
            this.vipLevels = vipLevels;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // A new level resets the term selection to the first term, records its id as the
            // selected level and retargets the course and classroom tabs.
            mCurrentVIPLevel = vipLevels.get(position);
            final List<VipLevel.SellMode> availableSellModeList = mCurrentVIPLevel.getSellModes();
            if (availableSellModeList != null && availableSellModeList.size() > 0) {
                mVipTermsAdapter.setSellModeList(mCurrentVIPLevel.getSellModes());
                mVipTermsAdapter.setPosition(0);
            }
            invalidateVipTermPenal(mCurrentVIPLevel, 0);
            mSelectedVipLevelId = mCurrentVIPLevel.getId();
            showCoursesAndClassrooms(mCurrentVIPLevel.getId());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Picks the first card: the level matching mSelectedVipLevelId if one was passed, e.g. id 7
     * among ids [3, 7, 9] gives index 1 and a missing id gives 0; otherwise the user's own level
     * if they are or were a VIP; otherwise 0.
     */
    private void initCurrentVIPLevelIndex(List<VipLevel> vipLevels) {
        if (mSelectedVipLevelId > 0) {
            for (int i = 0; i < vipLevels.size(); i++) {
                if (vipLevels.get(i).getId() == mSelectedVipLevelId) {
                    this.mCurrentVIPLevelIndex = i;
                    break;
                } else {
                    this.mCurrentVIPLevelIndex = 0;
                }
            }
        } else {
            // An expired membership still points at its old level, so a lapsed member lands on the
            // card they can renew.
            if (mUser.isVIP() || mUser.isVIPExpired()) {
                for (int i = 0; i < vipLevels.size(); i++) {
                    if (vipLevels.get(i).getId() == mUser.vip.id) {
                        this.mCurrentVIPLevelIndex = i;
                        break;
                    }
                }
            } else {
                this.mCurrentVIPLevelIndex = 0;
            }
        }
    }

    @Override
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
        // 17: user logged in
        if (event.getType() == 17) {
            // After a login the presenter reloads the user, which refreshes the cards through
            // updateUserInfo.
            mPresenter.initLoginUser();
        }
    }


    /**
     * Chooses the button state by comparing the user's VIP seq with the level's seq: same level
     * gives "renew", a lower level the user already outranks gives a disabled button with an empty
     * tag, a higher level gives "upgrade", an expired same level gives "renew", and anything else
     * gives "new"; termPosition must index the level's sell modes when it has any.
     */
    private void invalidateVipTermPenal(VipLevel currentVipLevel, int termPosition) {
        // mVIPSellMode is cleared when the level has no sell modes, so no previous level's term
        // is ordered.
        if (isSellModeAvailable(currentVipLevel)) {
            mVIPSellMode = currentVipLevel.getSellModes().get(termPosition);
        } else {
            mVIPSellMode = null;
        }

        // 开通的会员是当前会员
        if (mUser.isVIP() && mUser.vip.seq == currentVipLevel.getSeq()) {
            getBinding().rvSelectTermOptions.setVisibility(isSellModeAvailable(currentVipLevel) ? View.VISIBLE : View.GONE);
            if (isSellModeAvailable(currentVipLevel)) {
                getBinding().tvJoinVip.setVisibility(View.VISIBLE);
                getBinding().tvJoinVip.setText(getString(R.string.vip_join_renew, currentVipLevel.getSellModes().get(termPosition).getTitle()));
            } else {
                getBinding().tvJoinVip.setVisibility(View.GONE);
            }
            getBinding().tvJoinVip.setTextColor(ColorUtils.getColor(R.color.white));
            getBinding().tvJoinVip.setBackgroundResource(R.drawable.bg_vip_join_button);
            getBinding().tvJoinVip.setTag("renew");
        } else if (mUser.isVIP() && mUser.vip.seq > currentVipLevel.getSeq()) {
            getBinding().rvSelectTermOptions.setVisibility(isSellModeAvailable(currentVipLevel) ? View.VISIBLE : View.GONE);
            getBinding().tvJoinVip.setVisibility(View.VISIBLE);
            getBinding().tvJoinVip.setTextColor(ColorUtils.getColor(R.color.bg_86909C));
            getBinding().tvJoinVip.setText(R.string.vip_level_high_than_specific);
            getBinding().tvJoinVip.setBackgroundResource(R.drawable.bg_join_vip_disabled);
            getBinding().tvJoinVip.setTag("");
        } else if (mUser.isVIP() && mUser.vip.seq < currentVipLevel.getSeq()) {
            boolean fullCompleteUpgradeOn = mVipSetting != null && mVipSetting.isFullCompleteUpgrade();
            getBinding().rvSelectTermOptions.setVisibility(fullCompleteUpgradeOn ? View.VISIBLE : View.GONE);
            getBinding().tvJoinVip.setVisibility(View.VISIBLE);
            getBinding().tvJoinVip.setText(R.string.vip_join_upgrade_specific);
            getBinding().tvJoinVip.setTextColor(ColorUtils.getColor(R.color.white));
            getBinding().tvJoinVip.setBackgroundResource(R.drawable.bg_vip_join_button);
            getBinding().tvJoinVip.setTag("upgrade");
        } else if (mUser.isVIPExpired() && mUser.vip.seq == currentVipLevel.getSeq()) {
            getBinding().rvSelectTermOptions.setVisibility(isSellModeAvailable(currentVipLevel) ? View.VISIBLE : View.GONE);
            if (isSellModeAvailable(currentVipLevel)) {
                getBinding().tvJoinVip.setVisibility(View.VISIBLE);
                getBinding().tvJoinVip.setText(getString(R.string.vip_join_new, currentVipLevel.getSellModes().get(termPosition).getTitle()));
            } else {
                getBinding().tvJoinVip.setVisibility(View.GONE);
            }
            getBinding().tvJoinVip.setTextColor(ColorUtils.getColor(R.color.white));
            getBinding().tvJoinVip.setBackgroundResource(R.drawable.bg_vip_join_button);
            getBinding().tvJoinVip.setTag("renew");
        } else {
            getBinding().rvSelectTermOptions.setVisibility(isSellModeAvailable(currentVipLevel) ? View.VISIBLE : View.GONE);
            if (isSellModeAvailable(currentVipLevel)) {
                getBinding().tvJoinVip.setVisibility(View.VISIBLE);
                getBinding().tvJoinVip.setText(getString(R.string.vip_join_new, currentVipLevel.getSellModes().get(termPosition).getTitle()));
            } else {
                getBinding().tvJoinVip.setVisibility(View.GONE);
            }
            getBinding().tvJoinVip.setTextColor(ColorUtils.getColor(R.color.white));
            getBinding().tvJoinVip.setBackgroundResource(R.drawable.bg_vip_join_button);
            getBinding().tvJoinVip.setTag("new");
        }
    }

    /**
     * A level counts as sellable only with a non-null, non-empty list of sell modes; every caller
     * uses this before indexing that list.
     */
    private boolean isSellModeAvailable(VipLevel currentVIPLevel) {
        return currentVIPLevel.getSellModes() != null && currentVIPLevel.getSellModes().size() > 0;
    }
}
