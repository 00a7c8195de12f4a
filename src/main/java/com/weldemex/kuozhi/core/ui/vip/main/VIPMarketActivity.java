/*
 * Shows the VIP membership levels as swipeable cards, lets the user pick a purchase term for the
 * level on screen, lists the courses and classrooms that level grants, and opens order
 * confirmation for a new, renewed or upgraded membership. initView reads the VIP setting and asks
 * the presenter for the user's VIP data. The presenter answers through the view callbacks
 * (setUserVip, showVipInfo, showCoursesAndClassrooms, updateUserInfo). The page listener, the term
 * snap helper and term taps all change the shared current level or term and then call
 * invalidateVipTermPenal. That method sets the join button's text and its tag ("new", "renew",
 * "upgrade" or empty), and the join click handler reads the tag to decide whether to place an
 * order.
 */
package com.weldemex.kuozhi.core.ui.vip.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.commonlib.utils.TimeUtils;
import com.weldemex.kuozhi.commonlib.utils.ToastUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.plugin.SimpleVip;
import com.weldemex.kuozhi.core.bean.plugin.VIPAdapterItemEntity;
import com.weldemex.kuozhi.core.bean.plugin.VIPCardItem;
import com.weldemex.kuozhi.core.bean.plugin.VipLevel;
import com.weldemex.kuozhi.core.bean.setting.VIPSetting;
import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.user.User;
import com.weldemex.kuozhi.core.databinding.ActivityVipMarketBinding;
import com.weldemex.kuozhi.core.module.school.service.ISchoolService;
import com.weldemex.kuozhi.core.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.ui.order.confirm.ConfirmOrderActivity;
import com.weldemex.kuozhi.core.ui.study.goods.GoodsActivity;
import com.weldemex.kuozhi.core.ui.vip.helper.VIPUtils;
import com.weldemex.kuozhi.core.ui.vip.more.VipMoreRightsActivity;
import com.weldemex.kuozhi.core.ui.widget.ESImageGetter;
import com.weldemex.kuozhi.core.util.CompatibleUtils;
import com.weldemex.kuozhi.core.util.gravitysnaphelper.GravitySnapHelper;
import com.weldemex.kuozhi.core.util.webview.html.EduTagHandler;

import java.util.ArrayList;
import java.util.List;

public class VIPMarketActivity extends BaseActivity<ActivityVipMarketBinding, VIPMarketPresenter> implements VIPMarketContract.View {
    private final ISchoolService mSchoolService = new SchoolServiceImpl();
    private User mUser;
    private VIPRightsAdapter mVIPRightsAdapter;
    private VIPTermOptionAdapter mVipTermsAdapter;
    private VIPMarketCardPagerAdapter mVIPMarketCardPagerAdapter;
    private GravitySnapHelper mGravitySnapHelper;
    /**
     * Position in the level list of the card to show first, set by initCurrentVIPLevelIndex.
     */
    private int mCurrentVIPLevelIndex;
    private VIPSetting mVipSetting;
    /**
     * Level id to preselect: taken from the "id" extra, or 0 when none is given; updated whenever
     * a card page is selected.
     */
    private int mSelectedVipLevelId;
    private VipLevel mCurrentVIPLevel;
    /**
     * Term chosen for the current level, or null when the level has no sell modes; passed to the
     * order screen on join.
     */
    private VipLevel.SellMode mVIPSellMode;

    /**
     * Opens this screen on API 21 (Lollipop) and above, and VIPMainActivity on older versions.
     */
    public static void launch(Context context) {
        Intent intent;
        if (CompatibleUtils.isSupportVersion(Build.VERSION_CODES.LOLLIPOP)) {
            intent = new Intent(context, VIPMarketActivity.class);
        } else {
            intent = new Intent(context, VIPMainActivity.class);
        }
        context.startActivity(intent);
    }

    /**
     * Same version choice as launch(Context), but also passes the level to preselect under the
     * "id" extra that initView reads.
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
        // The user is read once here, before initView runs, and may be null; code paths that load
        // data check for null first.
        mUser = ApiTokenUtils.getUserInfo();
        return new VIPMarketPresenter(this);
    }

    @Override
    protected void initView() {
        initToolBar(getString(R.string.vip_main_title), true);
        mVipSetting = mSchoolService.getSetting(VIPSetting.class);
        // A missing setting does not close the screen; only a setting that exists and is disabled
        // does.
        if (mVipSetting != null && !mVipSetting.isEnabled()) {
            ToastUtils.showShort(R.string.vip_plugin_not_support);
            finish();
            return;
        }
        mSelectedVipLevelId = getIntent().getIntExtra("id", 0);
        // Retry reloads the same VIP data as the first load, and only when a user is present.
        getBinding().loading.setReloadClickListener(v -> {
            if (mUser != null) {
                mPresenter.getVIPByUserId(mUser.id);
            }
        });
        // The rights list sits inside a scrolling parent, so it does not scroll on its own.
        getBinding().rvCourseAndClassroom.setHasFixedSize(true);
        getBinding().rvCourseAndClassroom.setNestedScrollingEnabled(false);
        mVIPMarketCardPagerAdapter = new VIPMarketCardPagerAdapter(mUser);

        mVipTermsAdapter = new VIPTermOptionAdapter(this);
        getBinding().rvCourseAndClassroom.setLayoutManager(new LinearLayoutManager(this));
        // The term options scroll horizontally, and a GravitySnapHelper is attached to them later
        // in showVipInfo.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        getBinding().rvSelectTermOptions.setLayoutManager(linearLayoutManager);

        if (mUser != null) {
            mPresenter.getVIPByUserId(mUser.id);
        }
    }

    @Override
    public void setUserVip(SimpleVip simpleVip) {
        // A level id of 0 is treated the same as no membership, so the user's VIP is cleared.
        if (simpleVip == null || simpleVip.getLevelId() == 0) {
            mUser.setVip(null);
            return;
        }
        mUser.setVip(simpleVip);
    }

    @Override
    public void showVipInfo(List<VipLevel> vipList, VipLevel currentLevel) {
        if (vipList == null || vipList.size() == 0) {
            ToastUtils.showShort(R.string.not_setting_vip_and_contact_school);
            finish();
            return;
        }

        // Clearing the cards and page listeners first lets this method run again, for example
        // after a reload, without duplicate cards or stacked listeners.
        mVIPMarketCardPagerAdapter.clear();
        getBinding().vpVipCards.clearOnPageChangeListeners();
        for (VipLevel item : vipList) {
            VIPCardItem vipCardItem = convert(item);
            mVIPMarketCardPagerAdapter.addVipCardItem(vipCardItem);
        }
        ShadowTransformer vipViewPagerShadowTransformer = new ShadowTransformer(getBinding().vpVipCards, mVIPMarketCardPagerAdapter);
        vipViewPagerShadowTransformer.enableScaling(true);

        getBinding().vpVipCards.setAdapter(mVIPMarketCardPagerAdapter);
        getBinding().vpVipCards.setPageTransformer(false, vipViewPagerShadowTransformer);
        // Keeps every card page alive so the shadow transformer can scale all of them; with one
        // level the limit is 0, which ViewPager raises to its minimum of 1.
        getBinding().vpVipCards.setOffscreenPageLimit(vipList.size() - 1);
        getBinding().vpVipCards.addOnPageChangeListener(new VIPViewPagerListener(vipList));
        // Lets the cards reflect the user's current membership.
        mVIPMarketCardPagerAdapter.updateUser(mUser);

        // The current level must be resolved before the pager is moved to it and before the term
        // panel is filled.
        initCurrentVIPLevelIndex(vipList);
        mCurrentVIPLevel = vipList.get(mCurrentVIPLevelIndex);
        getBinding().vpVipCards.setCurrentItem(mCurrentVIPLevelIndex, true);
        // The term adapter is replaced only when the level has sell modes; otherwise it keeps
        // whatever list it already held.
        if (isSellModeAvailable(mCurrentVIPLevel)) {
            mVipTermsAdapter.setSellModeList(mCurrentVIPLevel.getSellModes());
        }

        getBinding().rvSelectTermOptions.setAdapter(mVipTermsAdapter);
        // Detaches the previous helper from the term list so that only the new one snaps it after
        // a repeated call.
        if (mGravitySnapHelper != null) {
            mGravitySnapHelper.attachToRecyclerView(null);
        }
        // Runs when snapping settles on a term; the guard ignores positions past the adapter's end
        // and the position that is already selected.
        mGravitySnapHelper = new GravitySnapHelper(Gravity.START, false, position -> {
            // 监听位置变化
            if (mVipTermsAdapter.getItemCount() > position && position != mVipTermsAdapter.getPosition()
            ) {
                mVipTermsAdapter.setPosition(position);
                invalidateVipTermPenal(mCurrentVIPLevel, position);
            }
        });
        mGravitySnapHelper.attachToRecyclerView(getBinding().rvSelectTermOptions);
        // A tap scrolls the term to the snap edge and applies the selection at once, without
        // waiting for the snap callback.
        mVipTermsAdapter.setOnItemClickListener((item, position) -> {
            mGravitySnapHelper.smoothScrollToPosition(position);
            mVipTermsAdapter.setPosition(position);
            invalidateVipTermPenal(mCurrentVIPLevel, position);
        });
        // Loads the rights list for the level first shown; later page changes load theirs in
        // VIPViewPagerListener.
        mPresenter.getCoursesAndClassroomsByVIPId(mCurrentVIPLevel.getId());
        invalidateVipTermPenal(mCurrentVIPLevel, 0);

        // Orders only when the tag is non-empty (it is empty when the user already holds a higher
        // level). A sell mode must also be selected, except below API 21. The tag is sent on as
        // the order type.
        getBinding().tvJoinVip.setOnClickListener(v -> {
            if (!StringUtils.isEmpty(v.getTag().toString())
                    && (mVIPSellMode != null || !CompatibleUtils.isSupportVersion(21))) {
                ConfirmOrderActivity.launchVIPOrder(this, this.mCurrentVIPLevel, mVIPSellMode, v.getTag().toString());
            }
        });
    }

    /**
     * Builds the card model for one level. The price shown follows the setting's buy type: "month"
     * uses the monthly price and unit, and any other value, or no setting at all, uses the yearly
     * price and unit.
     */
    public VIPCardItem convert(VipLevel vipLevel) {
        VIPCardItem vipCardItem = new VIPCardItem();
        vipCardItem.setVipName(vipLevel.getName());
        vipCardItem.setIcon(vipLevel.getIcon());
        vipCardItem.setSeq(vipLevel.getSeq());
        if (mVipSetting != null && StringUtils.equals("month", mVipSetting.getBuyType())) {
            vipCardItem.setVipPrice(VIPUtils.getPriceInVip(vipLevel.getMonthPrice()));
            vipCardItem.setUnit(getString(R.string.label_vip_card_unit_month));
        } else {
            vipCardItem.setVipPrice(VIPUtils.getPriceInVip(vipLevel.getYearPrice()));
            vipCardItem.setUnit(getString(R.string.label_vip_card_unit_years));
        }
        vipCardItem.setBackground(vipLevel.getBackground());
        return vipCardItem;
    }

    @Override
    public void showCoursesAndClassrooms(List<CourseProject> courses, int allCourseCount, List<ClassroomBean> classrooms, int allClassroomCount) {
        // Builds a flat list for VIPRightsAdapter: course header, courses, classroom header,
        // classrooms. A header is added only when its section has items, so 2 courses and no
        // classrooms give [type 0, type 1, type 1].
        List<VIPAdapterItemEntity> mVipRightsList = new ArrayList<>();

        if (courses.size() > 0) {
            VIPAdapterItemEntity head = new VIPAdapterItemEntity();
            // 0: course header
            head.setType(0);
            mVipRightsList.add(head);

            for (CourseProject course : courses) {
                VIPAdapterItemEntity vipAdapterItemEntity = new VIPAdapterItemEntity();
                vipAdapterItemEntity.setId(course.id);
                vipAdapterItemEntity.setCourseSetId(course.courseSet.id);
                vipAdapterItemEntity.setCover(course.courseSet.cover.middle);
                vipAdapterItemEntity.setTitle(course.courseSet.title);
                vipAdapterItemEntity.setSubtitle(course.getTitle());
                // An item is marked free when its price is exactly 0.
                vipAdapterItemEntity.setFree(course.price2.getPrice() == 0);
                vipAdapterItemEntity.setPrice(VIPUtils.getPriceInVip(course.price2));
                // 1: course item
                vipAdapterItemEntity.setType(1);
                vipAdapterItemEntity.setSpec(course.spec);
                mVipRightsList.add(vipAdapterItemEntity);
            }
        }

        if (classrooms.size() > 0) {
            VIPAdapterItemEntity head = new VIPAdapterItemEntity();
            // 2: classroom header
            head.setType(2);
            mVipRightsList.add(head);

            for (ClassroomBean classroom : classrooms) {
                VIPAdapterItemEntity vipAdapterItemEntity = new VIPAdapterItemEntity();
                vipAdapterItemEntity.setId(classroom.id);
                vipAdapterItemEntity.setCover(classroom.cover.middle);
                vipAdapterItemEntity.setTitle(classroom.title);
                vipAdapterItemEntity.setFree(classroom.price2.getPrice() == 0);
                vipAdapterItemEntity.setPrice(VIPUtils.getPriceInVip(classroom.price2));
                // 3: classroom item
                vipAdapterItemEntity.setType(3);
                vipAdapterItemEntity.setSpec(classroom.spec);
                mVipRightsList.add(vipAdapterItemEntity);
            }
        }

        // With nothing to list, both the list and the level description are hidden, and the
        // previous adapter is left on the hidden list.
        if (courses.size() == 0 && classrooms.size() == 0) {
            getBinding().rvCourseAndClassroom.setVisibility(View.GONE);
            getBinding().tvVipIntro.setVisibility(View.GONE);
        } else {
            getBinding().rvCourseAndClassroom.setVisibility(View.VISIBLE);
            getBinding().tvVipIntro.setVisibility(View.VISIBLE);
            // A new adapter is built on each call; allCourseCount and allClassroomCount are the
            // full totals, which can exceed the items listed here.
            mVIPRightsAdapter = new VIPRightsAdapter(this, mVipRightsList, allCourseCount, allClassroomCount);
            getBinding().rvCourseAndClassroom.setAdapter(mVIPRightsAdapter);
            mVIPRightsAdapter.setOnClickListener(new VIPRightsAdapter.VIPItemClickListener() {
                @Override
                public void onMoreClick(int type) {
                    // The "more" type matches the header type: 0 opens the course list and 2 opens
                    // the classroom list for the current level.
                    if (type == 0) {
                        VipMoreRightsActivity.launch(VIPMarketActivity.this, mCurrentVIPLevel.getId(), "course");
                    } else if (type == 2) {
                        VipMoreRightsActivity.launch(VIPMarketActivity.this, mCurrentVIPLevel.getId(), "classroom");
                    }
                }

                @Override
                public void onItemClick(VIPAdapterItemEntity vipAdapterItemEntity) {
                    if (vipAdapterItemEntity == null) {
                        return;
                    }
                    // Items open the goods page through their spec, so a header entity, which has
                    // no spec set here, is not expected here.
                    GoodsActivity.launch(VIPMarketActivity.this, vipAdapterItemEntity.getSpec().getGoodsId(), vipAdapterItemEntity.getSpec().getId());
                }
            });
        }
    }

    @Override
    public void updateUserInfo(User updateUser) {
        // The user is replaced only once the card adapter exists, that is after initView has
        // created it.
        if (mVIPMarketCardPagerAdapter != null) {
            mUser = updateUser;
            mVIPMarketCardPagerAdapter.updateUser(updateUser);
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
     * Chooses the first card. A preselected id takes priority; without one, a current or expired
     * member starts on their own level, and anyone else starts on the first card.
     */
    private void initCurrentVIPLevelIndex(List<VipLevel> vipList) {
        if (mSelectedVipLevelId > 0) {
            for (int i = 0; i < vipList.size(); i++) {
                // The index is reset on every pass and set only on a match, so an id that no level
                // has leaves it at 0.
                mCurrentVIPLevelIndex = 0;
                if (vipList.get(i).getId() == mSelectedVipLevelId) {
                    mCurrentVIPLevelIndex = i;
                    break;
                }

            }
            return;
        }
        // Matches by the membership's id against each level's id; if none matches, the index keeps
        // the value it already had.
        if (mUser.isVIP() || mUser.isVIPExpired()) {
            for (int i = 0; i < vipList.size(); i++) {
                if (vipList.get(i).getId() == mUser.vip.id) {
                    mCurrentVIPLevelIndex = i;
                    break;
                }
            }
        } else {
            mCurrentVIPLevelIndex = 0;
        }
    }

    @Override
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
        // An event of type 17 makes the presenter reload the logged-in user.
        if (event.getType() == 17) {
            mPresenter.initLoginUser();
        }
    }

    /**
     * 刷新 期限 按钮状态
     *
     * @param currentLevel 当前 level
     * @param position     期限 position
     */
    private void invalidateVipTermPenal(VipLevel currentLevel, int position) {
        // Stores the sell mode at the chosen term position; position must be a valid index in the
        // level's sell modes.
        if (isSellModeAvailable(currentLevel)) {
            mVIPSellMode = currentLevel.getSellModes().get(position);
        } else {
            mVIPSellMode = null;
        }
        // The description is HTML and is rendered with an image getter and a custom tag handler,
        // both bound to this text view.
        getBinding().tvVipIntro.setText(Html.fromHtml(currentLevel.getDescription(), new ESImageGetter(this, getBinding().tvVipIntro), new EduTagHandler()));
        // The course-count card is hidden when the level grants no free courses; otherwise the
        // number is shown large and highlighted, followed by the unit label in normal style.
        if (currentLevel.getFreeCourseNum() == 0) {
            getBinding().cvCourse.setVisibility(View.GONE);
        } else {
            getBinding().cvCourse.setVisibility(View.VISIBLE);
            SpanUtils.with(getBinding().tvVipCourseCount)
                    .append("" + currentLevel.getFreeCourseNum())
                    .setFontSize(getResources().getDimensionPixelSize(R.dimen.font_t6))
                    .setForegroundColor(getResources().getColor(R.color.bg_FF7E0F))
                    .append(getResources().getString(R.string.label_one_unit))
                    .setFontSize(getResources().getDimensionPixelSize(R.dimen.font_t3))
                    .setForegroundColor(getResources().getColor(R.color.font_333333))
                    .create();
        }
        if (currentLevel.getFreeClassroomNum() == 0) {
            getBinding().cvClassroom.setVisibility(View.GONE);
        } else {
            getBinding().cvClassroom.setVisibility(View.VISIBLE);
            SpanUtils.with(getBinding().tvVipClassroomCount)
                    .append("" + currentLevel.getFreeClassroomNum())
                    .setFontSize(getResources().getDimensionPixelSize(R.dimen.font_t6))
                    .setForegroundColor(getResources().getColor(R.color.bg_FF7E0F))
                    .append(getResources().getString(R.string.label_one_unit))
                    .setFontSize(getResources().getDimensionPixelSize(R.dimen.font_t3))
                    .setForegroundColor(getResources().getColor(R.color.font_333333))
                    .create();
        }

        // The gap between the two count cards appears only when both cards are shown.
        if (currentLevel.getFreeCourseNum() == 0 || currentLevel.getFreeClassroomNum() == 0) {
            getBinding().vGap.setVisibility(View.GONE);
        } else {
            getBinding().vGap.setVisibility(View.VISIBLE);
        }
        // The "no rights" background appears only when the level grants neither courses nor
        // classrooms.
        if (currentLevel.getFreeCourseNum() == 0 && currentLevel.getFreeClassroomNum() == 0) {
            getBinding().llVipNoRightsBg.setVisibility(View.VISIBLE);
        } else {
            getBinding().llVipNoRightsBg.setVisibility(View.GONE);
        }
        // The button state comes from comparing the membership's seq with the card's seq. Equal
        // seq gives a renew; a higher member seq gives a disabled button; a lower seq gives an
        // upgrade; an expired membership on the same seq gives a renew with the "join" wording;
        // anyone else joins new. For example, a member at seq 2 viewing a seq 3 card gets the
        // upgrade branch.
        if (mUser.isVIP() && mUser.vip.seq == currentLevel.getSeq()) {
            getBinding().llVipSelectTermPanel.setVisibility(isSellModeAvailable(currentLevel) ? View.VISIBLE : View.GONE);
            getBinding().rvSelectTermOptions.setVisibility(isSellModeAvailable(currentLevel) ? View.VISIBLE : View.GONE);
            getBinding().llVipUpgradePanel.setVisibility(View.GONE);
            getBinding().tvVipTermUpgradeDeadline.setVisibility(View.GONE);
            if (isSellModeAvailable(currentLevel)) {
                getBinding().tvJoinVip.setVisibility(View.VISIBLE);
                getBinding().tvJoinVip.setText(getString(R.string.vip_join_renew, currentLevel.getSellModes().get(position).getTitle()));
            } else {
                getBinding().tvJoinVip.setVisibility(View.GONE);
            }
            getBinding().tvJoinVip.setBackgroundResource(R.drawable.bg_join_vip);
            getBinding().tvJoinVip.setTag("renew");
        } else if (mUser.isVIP() && mUser.vip.seq > currentLevel.getSeq()) {
            getBinding().llVipSelectTermPanel.setVisibility(isSellModeAvailable(currentLevel) ? View.VISIBLE : View.GONE);
            getBinding().rvSelectTermOptions.setVisibility(isSellModeAvailable(currentLevel) ? View.VISIBLE : View.GONE);
            getBinding().llVipUpgradePanel.setVisibility(View.GONE);
            getBinding().tvVipTermUpgradeDeadline.setVisibility(View.GONE);
            // The empty tag makes the join click handler ignore taps on this card.
            getBinding().tvJoinVip.setText(R.string.vip_level_high_than_specific);
            getBinding().tvJoinVip.setBackgroundResource(R.drawable.bg_join_vip_disabled);
            getBinding().tvJoinVip.setTag("");
        } else if (mUser.isVIP() && mUser.vip.seq < currentLevel.getSeq()) {
            // When the setting asks for full-complete upgrades, the term picker is shown.
            // Otherwise the upgrade panel and the current membership deadline are shown instead.
            boolean showUpgradePanel = mVipSetting != null && mVipSetting.isFullCompleteUpgrade();
            getBinding().llVipSelectTermPanel.setVisibility(showUpgradePanel ? View.VISIBLE : View.GONE);
            getBinding().rvSelectTermOptions.setVisibility(showUpgradePanel ? View.VISIBLE : View.GONE);
            getBinding().llVipUpgradePanel.setVisibility(showUpgradePanel ? View.GONE : View.VISIBLE);
            getBinding().tvVipTermUpgradeDeadline.setVisibility(showUpgradePanel ? View.GONE : View.VISIBLE);
            // The deadline is formatted from the membership's deadline in milliseconds.
            getBinding().tvVipTermUpgradeDeadline.setText(getString(R.string.vip_deadline, TimeUtils.getTime(TimeUtils.SIMPLE_DATE_FORMAT, mUser.vip.getDeadlineWithMillisecond())));
            getBinding().tvJoinVip.setVisibility(View.VISIBLE);
            getBinding().tvJoinVip.setText(R.string.vip_join_upgrade_specific);
            getBinding().tvJoinVip.setBackgroundResource(R.drawable.bg_join_vip);
            getBinding().tvJoinVip.setTag("upgrade");
        } else if (mUser.isVIPExpired() && mUser.vip.seq == currentLevel.getSeq()) {
            getBinding().llVipSelectTermPanel.setVisibility(isSellModeAvailable(currentLevel) ? View.VISIBLE : View.GONE);
            getBinding().rvSelectTermOptions.setVisibility(isSellModeAvailable(currentLevel) ? View.VISIBLE : View.GONE);
            getBinding().llVipUpgradePanel.setVisibility(View.GONE);
            getBinding().tvVipTermUpgradeDeadline.setVisibility(View.GONE);
            if (isSellModeAvailable(currentLevel)) {
                getBinding().tvJoinVip.setVisibility(View.VISIBLE);
                getBinding().tvJoinVip.setText(getString(R.string.vip_join_new, currentLevel.getSellModes().get(position).getTitle()));
            } else {
                getBinding().tvJoinVip.setVisibility(View.GONE);
            }
            getBinding().tvJoinVip.setBackgroundResource(R.drawable.bg_join_vip);
            getBinding().tvJoinVip.setTag("renew");
        } else {
            // Covers users with no membership, and expired members viewing a level other than
            // their own.
            getBinding().llVipSelectTermPanel.setVisibility(isSellModeAvailable(currentLevel) ? View.VISIBLE : View.GONE);
            getBinding().rvSelectTermOptions.setVisibility(isSellModeAvailable(currentLevel) ? View.VISIBLE : View.GONE);
            getBinding().llVipUpgradePanel.setVisibility(View.GONE);
            getBinding().tvVipTermUpgradeDeadline.setVisibility(View.GONE);
            if (isSellModeAvailable(currentLevel)) {
                getBinding().tvJoinVip.setVisibility(View.VISIBLE);
                getBinding().tvJoinVip.setText(getString(R.string.vip_join_new, currentLevel.getSellModes().get(position).getTitle()));
            } else {
                getBinding().tvJoinVip.setVisibility(View.GONE);
            }

            getBinding().tvJoinVip.setBackgroundResource(R.drawable.bg_join_vip);
            getBinding().tvJoinVip.setTag("new");
        }
    }

    /**
     * True only when the level has a non-null, non-empty list of sell modes.
     */
    private boolean isSellModeAvailable(VipLevel level) {
        return level.getSellModes() != null && level.getSellModes().size() > 0;
    }

    /**
     * Keeps the level list from the showVipInfo call that created it, so page positions map to
     * that list.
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
            // The page index is used directly as an index into the stored level list.
            mCurrentVIPLevel = vipLevels.get(position);

            List<VipLevel.SellMode> sellModes = mCurrentVIPLevel.getSellModes();
            if (sellModes != null && sellModes.size() > 0) {
                mVipTermsAdapter.setSellModeList(mCurrentVIPLevel.getSellModes());
                // Switching levels resets the term selection to the first sell mode, which matches
                // the position 0 passed on the next line.
                mVipTermsAdapter.setPosition(0);
            }
            invalidateVipTermPenal(mCurrentVIPLevel, 0);

            // Storing the id makes a later showVipInfo call reopen on this level through
            // initCurrentVIPLevelIndex.
            mSelectedVipLevelId = mCurrentVIPLevel.getId();

            // Reloads the course and classroom list for the newly selected level.
            mPresenter.getCoursesAndClassroomsByVIPId(mCurrentVIPLevel.getId());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }
}
