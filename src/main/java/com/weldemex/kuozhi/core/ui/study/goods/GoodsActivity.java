/*
 * Shows the detail page of one goods item and lets the user favorite, share, consult, pick specs
 * and buy or enter learning. The presenter is built from the goods id in the launch intent, and
 * loadData starts it with subscribe. The presenter then calls back showGoodsDetail, which stores
 * mGoods, applies any preselected specs and fills every sub-view. The join button, specs dialog,
 * chat and order launch all read the selected specs of that shared mGoods. Some incoming message
 * events reload the goods, and the toolbar style follows the app bar's collapse state while the
 * page is resumed.
 */
package com.weldemex.kuozhi.core.ui.study.goods;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.commonlib.utils.EventUtilsEx;
import com.weldemex.kuozhi.commonlib.utils.GlideApp;
import com.weldemex.kuozhi.commonlib.utils.ToastUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.StudyTargetType;
import com.weldemex.kuozhi.core.bean.Teacher;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.goods.Extensions;
import com.weldemex.kuozhi.core.bean.study.goods.Goods;
import com.weldemex.kuozhi.core.bean.study.goods.GoodsType;
import com.weldemex.kuozhi.core.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.core.bean.user.infocollect.UserInfoCollectEventRes;
import com.weldemex.kuozhi.core.databinding.ActivityGoodsBinding;
import com.weldemex.kuozhi.core.module.Constants;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.ui.message.imChat.ClassroomChatActivity;
import com.weldemex.kuozhi.core.ui.order.confirm.ConfirmOrderActivity;
import com.weldemex.kuozhi.core.ui.study.common.helper.v2.TaskFinishHolder;
import com.weldemex.kuozhi.core.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.core.ui.study.goods.dialog.SelectSpecsDialog;
import com.weldemex.kuozhi.core.ui.study.goods.helper.GoodsSpcesAccessHelper;
import com.weldemex.kuozhi.core.ui.user.infocollect.helper.UserInfoCollectHelper;
import com.weldemex.kuozhi.core.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.core.ui.vip.main.VIPMarketActivity;
import com.weldemex.kuozhi.core.util.ShareHelper;
import com.weldemex.kuozhi.core.util.core.CoreEngine;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsActivity extends BaseActivity<ActivityGoodsBinding, GoodsContract.Presenter> implements GoodsContract.View, com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {

    /**
     * Extra keys shared by launch and initIntentData; the "first_join" key is written as a literal
     * in both places, so the two must stay identical.
     */
    private static String EXTRA_GOODS_ID = "goods_id";

    private static String EXTRA_SPECS_ID = "specs_id";

    /**
     * Falls back to 0 when the intent carries no goods id.
     */
    private int mGoodsId;

    /**
     * Specs id to preselect once the goods loads; 0 keeps the selection the loaded goods already
     * has. The type 3 event overwrites it with the current selection, so a reload keeps what the
     * user picked.
     */
    private int mDefaultSpecsId;

    /**
     * Null until the first showGoodsDetail call; most click and presenter callbacks dereference it
     * without checking.
     */
    private Goods mGoods;

    /**
     * Mirrors the last state pushed by showFavorite, and decides whether a tap adds or deletes the
     * favorite.
     */
    private boolean mIsFavorite;

    /**
     * Created once in initSpecsDialog and reused across reloads; stays null when the goods has no
     * specs list, and every use checks for that.
     */
    private SelectSpecsDialog mSelectDialog;

    /**
     * Lets the first tab selection pass without collapsing the app bar; every later selection may
     * collapse it.
     */
    private boolean mFirstLoaded;

    /**
     * True only while the app bar is fully collapsed, as set by changeToolbarStyle.
     */
    private boolean mIsTop;

    /**
     * When set, the user info collection check runs once after the first detail load, then the
     * flag is cleared.
     */
    private boolean mFirstJoin;

    public static void launch(Context fromContext, int goodsId, int specsId) {
        launch(fromContext, goodsId, specsId, false);
    }

    public static void launch(Context fromContext, int goodsId, int specsId, boolean isJoin) {
        Intent intent = new Intent(fromContext, GoodsActivity.class);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        intent.putExtra(EXTRA_SPECS_ID, specsId);
        intent.putExtra("first_join", isJoin);
        fromContext.startActivity(intent);
    }

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        // Added before the content view is set, so the page opens in fullscreen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initIntentData(Intent intent) {
        mGoodsId = intent.getIntExtra(EXTRA_GOODS_ID, 0);
        mDefaultSpecsId = intent.getIntExtra(EXTRA_SPECS_ID, 0);
        mFirstJoin = intent.getBooleanExtra("first_join", false);
    }

    @Override
    protected GoodsContract.Presenter createPresenter() {
        // The presenter is bound to mGoodsId, so the intent extras must already have been read by
        // this point.
        return new GoodsPresenter(this, mGoodsId);
    }

    @Override
    protected void initView() {
        initTabs();
        getBinding().includeServices.getRoot().setSelectCoursePlanListener(view -> {
            // Opens the specs dialog only when it exists and is not already shown, which prevents
            // showing it twice.
            if (mSelectDialog != null && !mSelectDialog.isVisible()) {
                mSelectDialog.show(getSupportFragmentManager());
            }
        });
        // The reload button on the loading view simply repeats the initial subscribe.
        getBinding().loading.setReloadClickListener(view -> mPresenter.subscribe());
    }

    /**
     * Empty override; the base implementation is not called.
     */
    @Override
    protected void initStatusBar() {

    }

    @Override
    protected void loadData() {
        mPresenter.subscribe();
    }

    @Override
    public void showLoadView(boolean show) {
        if (show) {
            getBinding().loading.showLoading();
        } else {
            getBinding().loading.hideLoading();
            dismissLoadingDialog();
        }
    }

    @Override
    public void showToast(int resId, String toast) {
        // resId must be a format string with one placeholder, which is filled with the toast text.
        ToastUtils.showShort(String.format(getString(resId), toast));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and removed in onPause, so only one listener is active at a
        // time and none while paused.
        getBinding().appBar.addOnOffsetChangedListener(this);
        TaskFinishHolder.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getBinding().appBar.removeOnOffsetChangedListener(this);
    }

    @Override
    public void showGoodsDetail(Goods goods, HashMap<Extensions, String> extensions) {
        mGoods = goods;
        // Applied before any view reads the selected specs, so the button, dialog and views all
        // reflect the preselected specs.
        if (mDefaultSpecsId != 0) {
            mGoods.setSelectSpecIndexBySpecsId(mDefaultSpecsId);
        }
        getBinding().detailView.setTabView(getBinding().tabs, extensions);
        // Membership of the selected specs decides whether the button reads as "learn" or as an
        // access or buy prompt.
        initJoinBtnStatus(mGoods.getSelectedSpecs().isMember());
        setViewData();
        initSpecsDialog();
        // Click handlers are bound here, after mGoods is set, so taps before the first load do
        // nothing.
        showBackground();
        if (mFirstJoin) {
            // Cleared before the check, so later reloads through showGoodsDetail do not repeat it.
            mFirstJoin = false;
            checkUserInfoCollect();
        }
    }

    private void setViewData() {
        getBinding().includeGoodsSimpleInfoLayout.getRoot().setData(mGoods);
        getBinding().includeLimitActivities.getRoot().setData(mGoods);
        getBinding().includeServices.getRoot().setData(mGoods);
        getBinding().includeMpQrCode.getRoot().setData(mGoods);
        getBinding().detailView.setData(mGoods);
    }

    @Override
    public void setCourseCatalogData(CourseProject project, List<CourseItemBean> catalogData) {
        getBinding().detailView.setCourseCatalogData(project, catalogData);
    }

    @Override
    public void launchConfirmOrderActivity(UserInfoCollectEventRes infoCollectEventRes) {
        // The order is placed for the currently selected specs, not for the goods as a whole.
        ConfirmOrderActivity.launchGoodsSpecsOrder(this, mGoods.getSelectedSpecs().getId(), infoCollectEventRes);
    }

    @Override
    public void launchStudyActivity() {
        // Only members of course goods are sent to the course page; for any other case the call
        // does nothing.
        if (!mGoods.getSelectedSpecs().isMember() || GoodsType.COURSE != mGoods.getType()) {
            return;
        }
        CourseProjectActivity.launch(this, mGoods.getSelectedSpecs().getTargetId(), 0);
    }

    public void showBackground() {
        // Falls back to an empty URL when the goods has no images or no large image.
        String imageUrl = (mGoods.getImages() != null && mGoods.getImages().large != null ? mGoods.getImages().large : "");
        GlideApp.with(this).load(imageUrl).apply(Constants.IMAGE_COURSE_OPTION).into(getBinding().ivBackground);
        getBinding().ivBack.setOnClickListener((view -> onViewClick(view)));
        getBinding().ivShare.setOnClickListener((view -> onViewClick(view)));
        getBinding().llFavorite.setOnClickListener((view -> onViewClick(view)));
        getBinding().consultLayout.setOnClickListener((view -> onViewClick(view)));
        getBinding().tvJoin.setOnClickListener((view -> onViewClick(view)));
        getBinding().tvBackToTop.setOnClickListener((view -> onViewClick(view)));
    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_share) {
            share();
        } else if (id == R.id.ll_favorite) {
            favorite();
        } else if (id == R.id.consult_layout) {
            consult();
        } else if (id == R.id.tv_join) {
            joinBtnClickListener(view);
        } else if (id == R.id.tv_back_to_top) {
            // Back to top both scrolls the detail list to position 0 and re-expands the app bar
            // with animation.
            getBinding().detailView.smoothScrollToPosition(0);
            getBinding().appBar.setExpanded(true, true);
        }
    }

    private void share() {
        if (mGoods == null) {
            return;
        }
        ShareHelper.builder().init(this)
                .setTitle(mGoods.getTitle())
                .setText(mGoods.getSummary())
                .setUrl(WeldemexApp.app.host + "/goods/show/" + mGoods.getId())
                .setImageUrl(mGoods.getImages() != null ? mGoods.getImages().middle : "")
                .build().share();
    }

    private void favorite() {
        // The local flag changes only when the presenter calls showFavorite back, so repeated taps
        // before that callback send the same request again.
        if (mIsFavorite) {
            mPresenter.deleteFavorite();
        } else {
            mPresenter.addFavorite();
        }
    }

    @Override
    public void showFavorite(boolean isFavorite) {
        mIsFavorite = isFavorite;
        if (isFavorite) {
            getBinding().tvFavorite.setText(getResources().getString(R.string.new_font_collected));
            getBinding().tvFavorite.setTextColor(ContextCompat.getColor(this, R.color.primary_color));
            getBinding().tvFavoriteTxt.setTextColor(ContextCompat.getColor(this, R.color.primary_color));
        } else {
            getBinding().tvFavorite.setText(getResources().getString(R.string.new_font_collect));
            getBinding().tvFavorite.setTextColor(ContextCompat.getColor(this, R.color.secondary_font_color));
            getBinding().tvFavoriteTxt.setTextColor(ContextCompat.getColor(this, R.color.secondary_font_color));
        }
    }

    @Override
    public void onOffsetChanged(com.google.android.material.appbar.AppBarLayout appBarLayout, int verticalOffset) {
        int collapsingToolbarLayoutHeight = getBinding().toolbarLayout.getHeight();
        // The offset grows more negative as the bar collapses. With a 56 px toolbar inside a 300
        // px collapsing layout, the collapsed style applies only at exactly -244. Any other offset
        // counts as not at the top.
        if (verticalOffset == getBinding().toolbar.getHeight() - collapsingToolbarLayoutHeight) {
            changeToolbarStyle(true);
        } else {
            changeToolbarStyle(false);
        }
    }

    @Override
    public void launchLoginActivity() {
        LoginActivity.launch(this, 3);
    }

    private void consult() {
        mPresenter.consult();
    }

    @Override
    public void launchChatActivity(Teacher tutor) {
        // A member of classroom goods opens the classroom chat for the specs' target. Every other
        // case opens the plugin chat with the tutor's nickname, id and middle avatar, so tutor and
        // its avatar must be non-null there.
        if (mGoods.getSelectedSpecs() != null && mGoods.getSelectedSpecs().isMember() && GoodsType.CLASSROOM == mGoods.getType()) {
            ClassroomChatActivity.launch(this, mGoods.getSelectedSpecs().getTargetId(), mGoods.getSelectedSpecs().getTitle(), null);
        } else {
            CoreEngine.create(getBaseContext()).runNormalPlugin("ImChatActivity", getContext(), intent -> {
                intent.putExtra("from_name", tutor.nickname);
                intent.putExtra("from_id", tutor.id);
                intent.putExtra("head_image_url", tutor.avatar.middle);
            });
        }
    }

    private void initJoinBtnStatus(boolean isEnterLearning) {
        if (isEnterLearning) {
            if (GoodsType.CLASSROOM == mGoods.getType()) {
                getBinding().tvJoin.setText(getString(R.string.go_to_classroom_learn));
                getBinding().tvJoin.setBackgroundColor(getResources().getColor(R.color.secondary_font_color));
            } else {
                getBinding().tvJoin.setText(getString(R.string.go_to_learn));
                getBinding().tvJoin.setBackgroundColor(getResources().getColor(R.color.primary_color));
            }
        } else {
            // For non-members, the helper's map supplies the label under "info" and a color
            // resource id under "button_color" as a decimal string, which is parsed back into an
            // int.
            Map<String, String> accessInfo = GoodsSpcesAccessHelper.getAccessInfo(mGoods.getSelectedSpecs());
            getBinding().tvJoin.setText(accessInfo.get("info"));
            getBinding().tvJoin.setBackgroundColor(getResources().getColor(Integer.parseInt(accessInfo.get("button_color"))));
        }
    }

    private void initSpecsDialog() {
        // Without goods or specs no dialog is built, and the join and plan handlers then skip the
        // dialog.
        if (mGoods == null || mGoods.getSpecs() == null) {
            return;
        }
        if (mSelectDialog == null) {
            mSelectDialog = new SelectSpecsDialog();
        }
        mSelectDialog.setData(mGoods);
        // The listener is replaced on every load, so it always acts on the current presenter
        // state.
        mSelectDialog.setSelectSpecsListener(new SelectSpecsDialog.SelectSpecsListener() {
            @Override
            public void confirm(SelectSpecsDialog dialog) {
                dialog.dismiss();
                mPresenter.buy();
            }

            @Override
            public void selectSpecs(SelectSpecsDialog dialog, boolean isCurrentDate) {
                // Changing specs refreshes the page without the info collection check. The dialog
                // stays open only when isCurrentDate is true.
                refreshGoodsLayoutData(false);
                if (!isCurrentDate) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void refreshGoodsLayoutData(boolean collect) {
        // Views are refreshed first, then the button. The catalog is reloaded so it matches the
        // newly selected specs.
        setViewData();
        initJoinBtnStatus(mGoods.getSelectedSpecs().isMember());
        mPresenter.initCatalog();
        if (collect) {
            checkUserInfoCollect();
        }
    }

    private void checkUserInfoCollect() {
        StudyTargetType targetType = null;
        // For goods that are neither course nor classroom, targetType stays null and is passed as
        // null.
        if (GoodsType.COURSE == mGoods.getType()) {
            targetType = StudyTargetType.course;
        } else if (GoodsType.CLASSROOM == mGoods.getType()) {
            targetType = StudyTargetType.classroom;
        }
        new UserInfoCollectHelper.Builder(this)
                .setAction(UserInfoCollectEventRes.Action.buy_after)
                .setTargetType(targetType)
                .setTargetId(mGoods.getSelectedSpecs().getTargetId())
                .build()
                .checkUserInfoCollect(true);
    }

    private void changeToolbarStyle(boolean isTop) {
        mIsTop = isTop;
        // When collapsed, the toolbar is shown with an opaque scrim and the back-to-top button
        // appears. When expanded, the scrim becomes transparent and back-to-top is hidden.
        if (isTop) {
            getBinding().toolbar.setVisibility(View.VISIBLE);
            getBinding().toolbarLayout.setContentScrimColor(ContextCompat.getColor(this, R.color.disabled2_hint_color));
            getBinding().ivBack.setTextColor(ContextCompat.getColor(this, R.color.textPrimary));
            getBinding().tvBackToTop.setVisibility(View.VISIBLE);
        } else {
            getBinding().toolbarLayout.setContentScrimColor(ContextCompat.getColor(this, R.color.transparent));
            getBinding().ivBack.setTextColor(ContextCompat.getColor(this, R.color.disabled2_hint_color));
            getBinding().tvBackToTop.setVisibility(View.GONE);
        }
    }

    private void initTabs() {
        getBinding().tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Collapses the bar on tab changes only after the first selection, and only when
                // it is not already collapsed.
                if (!mIsTop && mFirstLoaded) {
                    getBinding().appBar.setExpanded(false, true);
                }
                mFirstLoaded = true;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void joinBtnClickListener(View view) {
        // A second tap within 800 ms is ignored.
        if (EventUtilsEx.isFastClick(view, 800)) {
            return;
        }
        // Checks run in order: login first, then VIP-only access for non-members, then a direct
        // buy when there is a single specs or the user is already a member. Otherwise the dialog
        // asks the user to pick specs before buying.
        if (!UserHelper.isLogin()) {
            LoginActivity.launch(this, 3);
        } else if (isGuideToBuyVIP() && !mGoods.getSelectedSpecs().isMember()) {
            VIPMarketActivity.launch(this, mGoods.getSelectedSpecs().getVipLevelInfo().getId());
        } else {
            if (1 == mGoods.getSpecs().size() || mGoods.getSelectedSpecs().isMember()) {
                mPresenter.buy();
            } else {
                if (mSelectDialog != null && !mSelectDialog.isVisible()) {
                    mSelectDialog.showConfirmAndBuy(getSupportFragmentManager());
                }
            }
        }
    }

    private boolean isGuideToBuyVIP() {
        // Only these two access codes send a non-member to the VIP market instead of buying.
        return StringUtils.equals(mGoods.getSelectedSpecs().getAccess().code, "course.only_vip_join_way") || StringUtils.equals(mGoods.getSelectedSpecs().getAccess().code, "classroom.only_vip_join_way");
    }

    @Override
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
        // Type 3 reloads and keeps the selected specs. Type 17 reloads and, if a VIP market page
        // is still in the stack, calls finishToActivity on it. Type 47 only reloads.
        if (event.getType() == 3) {
            // Reload the goods, keeping the currently selected specs
            showLoadingDialog("");
            // Reads mGoods, so this event assumes the goods has already loaded.
            mDefaultSpecsId = mGoods.getSelectedSpecs().getId();
            mPresenter.subscribe();
        } else if (event.getType() == 17) {
            mPresenter.subscribe();
            if (ActivityUtils.isActivityExistsInStack(VIPMarketActivity.class)) {
                com.weldemex.kuozhi.commonlib.utils.ActivityUtils.finishToActivity(VIPMarketActivity.class, true);
            }
        } else if (event.getType() == 47) {
            mPresenter.subscribe();
        }
    }
}
