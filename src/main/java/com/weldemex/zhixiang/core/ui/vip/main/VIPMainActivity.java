/*
 * Shows the VIP levels as a swipeable pager of cards, a header that describes the signed-in user's
 * membership, and a list of the courses and classrooms that come with the selected level. The
 * presenter is subscribed in onResume and from the error view's reload action, and it reports back
 * through showVipInfo, setUserVip, showCoursesAndClassrooms and updateCourseAndClassroomNums.
 * Selecting a card stores its id in mId and asks the presenter for that level's courses and
 * classrooms, whose reply rebuilds the list. mUser decides which of the buy, upgrade and renew
 * actions appear, and mVipSetting supplies the billing period and the minimum number of days an
 * upgrade needs.
 */
package com.weldemex.zhixiang.core.ui.vip.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.plugin.SimpleVip;
import com.weldemex.zhixiang.core.bean.plugin.VIPAdapterItemEntity;
import com.weldemex.zhixiang.core.bean.plugin.VIPCardItem;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.setting.VIPSetting;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.databinding.ActivityVipMainBinding;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.order.confirm.ConfirmOrderActivity;
import com.weldemex.zhixiang.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.zhixiang.core.ui.vip.helper.VIPUtils;
import com.weldemex.zhixiang.core.ui.vip.more.VipMoreRightsActivity;
import com.weldemex.zhixiang.core.ui.vip.term.SelectVIPTermActivity;

import java.util.ArrayList;
import java.util.List;

public class VIPMainActivity extends BaseActivity<ActivityVipMainBinding, VIPMainPresenter> implements VIPCardContract.View {

    //vipId
    private int mId;
    private User mUser;

    private VIPCardPagerAdapter mVIPCardPagerAdapter;
    private VIPRightsAdapter mVIPCourseAdapter;
    private VipLevel mCurrentSelectedVipLevel;
    private ShadowTransformer mVIPCardShadowTransformer;
    private VIPSetting mVipSetting;

    private final ISchoolService mSchoolService = new SchoolServiceImpl();

    public static void launch(Context context) {
        Intent intent = new Intent(context, VIPMainActivity.class);
        context.startActivity(intent);
    }

    public static void launch(Context context, int id) {
        Intent intent = new Intent(context, VIPMainActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData(Intent intent) {
        this.mId = intent.getIntExtra("id", 0);
        // Read here because createPresenter depends on it.
        this.mUser = ApiTokenUtils.getUserInfo();
    }

    @Override
    protected VIPMainPresenter createPresenter() {
        // A VIP user's presenter also gets the current level id. With no signed-in user, 0 is
        // passed as the user id.
        if (this.mUser != null && this.mUser.isVIP()) {
            return new VIPMainPresenter(this, this.mUser.vip.id, this.mUser.id);
        }
        return new VIPMainPresenter(this, this.mUser == null ? 0 : this.mUser.id);
    }

    @Override
    protected void initView() {
        initToolBar(getString(R.string.vip_main_title));
        getBinding().loading.setReloadClickListener(v -> mPresenter.subscribe());
        getBinding().rvCourseAndClassroom.setHasFixedSize(true);
        //禁用嵌套滚动
        getBinding().rvCourseAndClassroom.setNestedScrollingEnabled(false);
        mVIPCardPagerAdapter = new VIPCardPagerAdapter();
        if (mUser != null) {
            GlideApp.with(this)
                    .load(mUser.getAvatar())
                    .circleCrop()
                    .apply(Constants.IMAGE_AVATAR_OPTION)
                    .into(getBinding().civAvatar);
            getBinding().tvNickname.setText(mUser.nickname);
        }
        getBinding().rvCourseAndClassroom.setLayoutManager(new LinearLayoutManager(this));
        // showVipInfo and isVipOnlyRenewal both dereference this setting.
        mVipSetting = (VIPSetting) mSchoolService.getSetting(VIPSetting.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example after the order or term screens, so the
        // data is reloaded each time.
        mPresenter.subscribe();
    }

    @Override
    public void setUserVip(SimpleVip vip) {
        if (mUser == null) {
            return;
        }
        // A missing vip or a level id of 0 clears the user's vip.
        if (vip == null || vip.getLevelId() == 0) {
            mUser.setVip(null);
            return;
        }
        vip.setDeadline(vip.getDeadline() + "");
        mUser.setVip(vip);
    }

    @Override
    public void showVipInfo(List<VipLevel> vipLevels, VipLevel level) {
        // An empty level list leaves nothing to show, so the screen shows a toast and closes.
        if (vipLevels == null || vipLevels.size() == 0) {
            ToastUtils.showShort(R.string.not_setting_vip_and_contact_school);
            finish();
            return;
        }
        // `level` is the user's own level; its icon is used for the header, while each card uses
        // its own level's icon.
        String vipLevelIcon = level.getIcon();
        mVIPCardPagerAdapter.clear();
        for (VipLevel vipLevel : vipLevels) {
            VIPCardItem cardDetail = new VIPCardItem();
            cardDetail.setVipName(vipLevel.getName());
            cardDetail.setIcon(vipLevel.getIcon());
            // A buy type of "month" shows the monthly price; any other value shows the yearly
            // price.
            if (StringUtils.equals("month", mVipSetting.getBuyType())) {
                cardDetail.setVipPrice(VIPUtils.getPriceInVip(vipLevel.getMonthPrice()));
                cardDetail.setUnit("/月");
            } else {
                cardDetail.setVipPrice(VIPUtils.getPriceInVip(vipLevel.getYearPrice()));
                cardDetail.setUnit("/年");
            }
            cardDetail.setDescription(vipLevel.getDescription());
            mVIPCardPagerAdapter.addVipCardItem(cardDetail);
        }
        // Removes listeners added by an earlier showVipInfo, so selection handling is not stacked.
        getBinding().vpVipCards.clearOnPageChangeListeners();
        mVIPCardShadowTransformer = new ShadowTransformer(getBinding().vpVipCards, mVIPCardPagerAdapter);
        mVIPCardShadowTransformer.enableScaling(true);
        getBinding().vpVipCards.setAdapter(mVIPCardPagerAdapter);
        getBinding().vpVipCards.setPageTransformer(false, mVIPCardShadowTransformer);
        // Keeps every other page in memory; for example, 4 levels give a limit of 3.
        getBinding().vpVipCards.setOffscreenPageLimit(vipLevels.size() - 1);
        getBinding().vpVipCards.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For a VIP user, the upgrade button appears only when enough days remain and the
                // selected card's seq is above the user's. For example, a user at seq 2 sees it on
                // a seq 3 card but not on a seq 1 card. For a non-VIP user the button is left as
                // set further down.
                mCurrentSelectedVipLevel = vipLevels.get(position);
                if (mUser != null && mUser.isVIP()) {
                    if (isVipOnlyRenewal(mUser.vip.getDeadlineWithMillisecond())) {
                        getBinding().tvUpgradeOrBecomeVip.setVisibility(View.GONE);
                    } else {
                        if (mCurrentSelectedVipLevel.getSeq() > mUser.vip.seq) {
                            getBinding().tvUpgradeOrBecomeVip.setVisibility(View.VISIBLE);
                            getBinding().tvUpgradeOrBecomeVip.setText(R.string.vip_upgrade);
                        } else {
                            getBinding().tvUpgradeOrBecomeVip.setVisibility(View.GONE);
                        }
                    }
                }
                // Remembered so that a later showVipInfo returns to this card.
                mId = mCurrentSelectedVipLevel.getId();

                mPresenter.getCoursesAndClassroomsByVIPId(mCurrentSelectedVipLevel.getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each miss assigns index 0 and a match breaks the loop, so an unknown id ends on the
        // first level. For example, with ids [5,7,9], mId 9 selects index 2, while mId 4 selects
        // index 0 without moving the pager.
        if (mId > 0) {
            for (int i = 0; i < vipLevels.size(); i++) {
                if (vipLevels.get(i).getId() == mId) {
                    mCurrentSelectedVipLevel = vipLevels.get(i);
                    getBinding().vpVipCards.setCurrentItem(i);
                    break;
                } else {
                    mCurrentSelectedVipLevel = vipLevels.get(0);
                    continue;
                }
            }
        } else if (mUser != null && mUser.isVIP()) {
            // With no requested id, a VIP user starts on their own level's card, falling back to
            // the first card.
            mCurrentSelectedVipLevel = vipLevels.get(0);
            for (int i = 0; i < vipLevels.size(); i++) {
                if (vipLevels.get(i).getId() == mUser.vip.id) {
                    mCurrentSelectedVipLevel = vipLevels.get(i);
                    getBinding().vpVipCards.setCurrentItem(i);
                    break;
                }
            }
        } else {
            mCurrentSelectedVipLevel = vipLevels.get(0);
        }
        SimpleVip vip = mUser == null ? null : mUser.getVip();
        // Non-VIP header: generic icon and name, buy label, and no renewal action.
        if (mUser == null || !mUser.isVIP()) {
            getBinding().ivVipIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_not_vip));
            getBinding().tvVipName.setText(R.string.not_vip_yet);
            getBinding().tvUpgradeOrBecomeVip.setText(R.string.buy_vip);
            getBinding().tvUpgradeOrBecomeVip.setVisibility(View.VISIBLE);
            getBinding().tvRenewals.setVisibility(View.GONE);
        } else {
            // A past deadline hides the upgrade button and offers buying again through the renewal
            // label.
            if (vip != null && mUser.vip.getDeadlineWithMillisecond() < System.currentTimeMillis()) {
                getBinding().tvUpgradeOrBecomeVip.setVisibility(View.GONE);
                GlideApp.with(this).load(vipLevelIcon).apply(Constants.IMAGE_VIP_OPTION).into(getBinding().ivVipIcon);
                getBinding().tvVipName.setText(getString(R.string.vip_expired, mUser.vip.name));
                getBinding().tvRenewals.setVisibility(View.VISIBLE);
                getBinding().tvRenewals.setText(R.string.vip_buy_again);
            } else if (vip != null && (mUser.vip.getDeadlineWithMillisecond() > System.currentTimeMillis() && mUser.vip.seq < vipLevels.get(vipLevels.size() - 1).getSeq())) {
                GlideApp.with(this).load(vipLevelIcon).apply(Constants.IMAGE_VIP_OPTION).into(getBinding().ivVipIcon);
                getBinding().tvVipName.setText(String.format("%s：%s到期", vip.getVipName(), TimeUtils.getTime(TimeUtils.SIMPLE_DATE_FORMAT, mUser.vip.getDeadlineWithMillisecond())));
                //剩余时间小于升级最小天数时只能续费
                if (isVipOnlyRenewal(mUser.vip.getDeadlineWithMillisecond())) {
                    getBinding().tvUpgradeOrBecomeVip.setVisibility(View.GONE);
                } else {
                    if (mCurrentSelectedVipLevel.getSeq() > mUser.vip.seq) {
                        getBinding().tvUpgradeOrBecomeVip.setVisibility(View.VISIBLE);
                        getBinding().tvUpgradeOrBecomeVip.setText(R.string.vip_upgrade);
                    } else {
                        getBinding().tvUpgradeOrBecomeVip.setVisibility(View.GONE);
                    }
                }
                getBinding().tvRenewals.setVisibility(View.VISIBLE);
                getBinding().tvRenewals.setText(R.string.vip_renewals);
            } else if (vip != null) {
                //vip梯度差最大
                getBinding().tvUpgradeOrBecomeVip.setVisibility(View.GONE);
                // Reached when the user's seq is at or above the last level's, or the deadline
                // equals the current time; only renewal is offered.
                GlideApp.with(this).load(vipLevelIcon).apply(Constants.IMAGE_VIP_OPTION).into(getBinding().ivVipIcon);
                getBinding().tvVipName.setText(String.format("%s：%s到期", vip.getVipName(), TimeUtils.getTime(TimeUtils.SIMPLE_DATE_FORMAT, mUser.vip.getDeadlineWithMillisecond())));
                getBinding().tvRenewals.setVisibility(View.VISIBLE);
                getBinding().tvRenewals.setText(R.string.vip_renewals);
            }
        }
        getBinding().tvUpgradeOrBecomeVip.setOnClickListener(v -> {
            // The button's label doubles as its mode. The upgrade text opens an upgrade order for
            // the selected level, and any other text opens term selection to buy it.
            if (((TextView) v).getText().equals(getString(R.string.vip_upgrade))) {
                ConfirmOrderActivity.launchVIPUpgradeOrder(this, mCurrentSelectedVipLevel);
            } else {
                SelectVIPTermActivity.launch(this, mCurrentSelectedVipLevel, "buy");
            }
        });
        getBinding().tvRenewals.setOnClickListener(v -> {
            // Renewal uses `level`, the user's own level, not the selected card.
            SelectVIPTermActivity.launch(this, level, "renew");
        });
    }

    @Override
    public void showCoursesAndClassrooms(List<CourseProject> courseProjects, List<ClassroomBean> classrooms) {
        // Builds one flat list by type: 0 is the course header, 1 a course, 2 the classroom header
        // and 3 a classroom. Both headers are added even when their lists are empty; for example,
        // 2 courses and 1 classroom give types 0,1,1,2,3.
        List<VIPAdapterItemEntity> entities = new ArrayList<>();
        VIPAdapterItemEntity first = new VIPAdapterItemEntity();
        first.setType(0);
        entities.add(first);
        for (CourseProject courseProject : courseProjects) {
            VIPAdapterItemEntity entity = new VIPAdapterItemEntity();
            entity.setId(courseProject.id);
            entity.setCourseSetId(courseProject.courseSet.id);
            entity.setCover(courseProject.courseSet.cover.middle);
            entity.setTitle(courseProject.getTitle());
            entity.setSubtitle(courseProject.courseSet.title);
            // An item is marked free only when its price is exactly 0.
            entity.setFree(courseProject.price2.getPrice() == 0d);
            entity.setPrice(VIPUtils.getPriceInVip(courseProject.price2));
            entity.setType(1);
            entities.add(entity);
        }
        VIPAdapterItemEntity second = new VIPAdapterItemEntity();
        second.setType(2);
        entities.add(second);
        for (ClassroomBean classroomBean : classrooms) {
            VIPAdapterItemEntity entity = new VIPAdapterItemEntity();
            entity.setId(classroomBean.id);
            entity.setCover(classroomBean.cover.middle);
            entity.setTitle(classroomBean.title);
            // Classroom entries get an empty subtitle and no course set id.
            entity.setSubtitle("");
            entity.setFree(classroomBean.price2.getPrice() == 0d);
            entity.setPrice(VIPUtils.getPriceInVip(classroomBean.price2));
            entity.setType(3);
            entities.add(entity);
        }
        // A new adapter is created on each call, replacing the previous list and its listener.
        mVIPCourseAdapter = new VIPRightsAdapter(this, entities);
        getBinding().rvCourseAndClassroom.setAdapter(mVIPCourseAdapter);
        mVIPCourseAdapter.setOnClickListener(new VIPRightsAdapter.VIPItemClickListener() {
            @Override
            public void onMoreClick(int type) {
                // Only the header types open the "more" page: 0 for courses and 2 for classrooms.
                if (type == 0) {
                    VipMoreRightsActivity.launch(VIPMainActivity.this, mCurrentSelectedVipLevel.getId(), "course");
                } else if (type == 2) {
                    VipMoreRightsActivity.launch(VIPMainActivity.this, mCurrentSelectedVipLevel.getId(), "classroom");
                }
            }

            @Override
            public void onItemClick(VIPAdapterItemEntity entity) {
                if (entity == null) {
                    return;
                }
                // Courses go through the presenter with the course id only; every other type opens
                // the classroom screen.
                if (entity.getType() == 1) {
                    mPresenter.onRedirectCourseSetActivityByCourseId(entity.getId());
                } else {
                    ClassroomActivity.launch(VIPMainActivity.this, entity.getId());
                }
            }
        });
    }

    @Override
    public void launchCourseSetActivity(int courseSetId, int courseId) {
        // Opens the course set in "learn" mode.
        CourseSetActivity.launch(this, courseSetId, courseId, "learn");
    }

    @Override
    public void updateCourseAndClassroomNums(int courseNums, int classroomNums) {
        // The counts are written onto the card the pager currently shows.
        mVIPCardPagerAdapter.updateCourseAndClassroomNums(getBinding().vpVipCards.getCurrentItem(), courseNums, classroomNums);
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
     * Returns true when fewer than upgradeMinDay days remain before the deadline. For example, a
     * 30-day minimum is 2,592,000,000 ms, and with 10 days left (864,000,000 ms) it returns true,
     * so only renewal is offered. A past deadline gives a negative diff, so it also returns true
     * for any non-negative minimum.
     */
    private boolean isVipOnlyRenewal(long vipDeadline) {
        // Because 1000L is a long, the product is computed in long arithmetic, so a large day
        // count does not overflow an int.
        long c = mVipSetting.getUpgradeMinDay() * 1000L * 60L * 60L * 24L;
        long diff = vipDeadline - System.currentTimeMillis();
        return c > diff;
    }

}
