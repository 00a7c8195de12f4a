/*
 * Shows the detail screen for one goods item, with a presenter that loads the data and calls back
 * into the View methods here. The launch extras carry a goods id, a preferred spec id and a
 * first-join flag. The id is read from the intent and handed to the presenter, and subscribe is
 * called on load, on reload and on some message events. showGoodsDetail then fills the header, the
 * detail tabs, the join button and the spec dialog. The selected spec of mGoods drives the join
 * button, buying, study and chat launches. Choosing another spec in the dialog refreshes the
 * layout and asks the presenter for catalog and item bank data.
 */
package com.weldemex.zhixiang.core.ui.study.goods;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.EventUtilsEx;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.StudyTargetType;
import com.weldemex.zhixiang.core.bean.Teacher;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.goods.Extensions;
import com.weldemex.zhixiang.core.bean.study.goods.Goods;
import com.weldemex.zhixiang.core.bean.study.goods.GoodsType;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.user.infocollect.UserInfoCollectEventRes;
import com.weldemex.zhixiang.core.databinding.ActivityGoodsBinding;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.message.imChat.ClassroomChatActivity;
import com.weldemex.zhixiang.core.ui.order.confirm.ConfirmOrderActivity;
import com.weldemex.zhixiang.core.ui.study.common.helper.v2.TaskFinishHolder;
import com.weldemex.zhixiang.core.ui.study.course.CourseProjectActivity;
import com.weldemex.zhixiang.core.ui.study.goods.dialog.SelectSpecsDialog;
import com.weldemex.zhixiang.core.ui.study.goods.helper.GoodsSpcesAccessHelper;
import com.weldemex.zhixiang.core.ui.user.infocollect.helper.UserInfoCollectHelper;
import com.weldemex.zhixiang.core.ui.user.login.LoginActivity;
import com.weldemex.zhixiang.core.ui.vip.main.VIPMarketActivity;
import com.weldemex.zhixiang.core.util.ShareHelper;
import com.weldemex.zhixiang.core.util.core.CoreEngine;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsActivity extends BaseActivity<ActivityGoodsBinding, GoodsContract.Presenter> implements GoodsContract.View, AppBarLayout.OnOffsetChangedListener {

    /**
     * Intent extra keys written by launch and read back in initIntentData; the first-join key is
     * an inline literal in both places, so a rename must touch both.
     */
    private static final String EXTRA_GOODS_ID = "goods_id";
    private static final String EXTRA_SPECS_ID = "specs_id";

    /**
     * Goods id from the launch intent, 0 when the extra is missing; the presenter gets whatever
     * value this holds when createPresenter runs.
     */
    private int mGoodsId;
    /**
     * Set by showGoodsDetail; the handlers that read its selected spec expect it to have arrived
     * first.
     */
    private Goods mGoods;
    /**
     * Course project from the catalog callback; checkAndToast reads its closed flag for course
     * goods, so the closed check passes until the catalog arrives.
     */
    private CourseProject mCourseProject;
    /**
     * Mirrors the last state given to showFavorite and decides whether a favorite tap removes or
     * adds.
     */
    private boolean mIsFavorite;
    /**
     * Created on the first detail load and reused on reloads; it stays null if the goods has no
     * spec list, and then spec picker taps do nothing.
     */
    private SelectSpecsDialog mSelectDialog;
    /**
     * True while the app bar is fully collapsed, as set by changeToolbarStyle; the tab listener
     * reads it.
     */
    private boolean mIsTop;
    /**
     * Turns true after the first tab selection, so the first selection the listener sees does not
     * collapse the app bar.
     */
    private boolean mFirstLoaded;

    //标记第一次加入
    private boolean mFirstJoin;
    /**
     * Spec id to preselect when the detail arrives; 0 keeps the goods' own selection. A type 3
     * event sets it to the current spec so that the reload keeps the same choice.
     */
    private int mDefaultSpecsId;

    /**
     * Launches without the first-join flag, so no info-collection check runs after loading.
     */
    public static void launch(Context context, int goodsId, int specsId) {
        GoodsActivity.launch(context, goodsId, specsId, false);
    }

    /**
     * firstJoin true makes the first detail load run the info-collection check once.
     */
    public static void launch(Context context, int goodsId, int specsId, boolean firstJoin) {
        Intent intent = new Intent(context, GoodsActivity.class);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        intent.putExtra(EXTRA_SPECS_ID, specsId);
        intent.putExtra("first_join", firstJoin);
        context.startActivity(intent);
    }

    @Override
    protected void doBeforeSetContentView() {
        // Tablets follow the sensor and phones are locked to portrait; this is set before the
        // content view is created.
        if (DeviceUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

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
        return new GoodsPresenter(this, mGoodsId);
    }

    @Override
    protected void initView() {
        initTabs();
        // The course-plan selector opens the spec dialog only if it exists and is not already
        // showing, which avoids showing the same fragment twice.
        getBinding().includeServices.getRoot().setSelectCoursePlanListener(v -> {
            if (null != mSelectDialog && !mSelectDialog.isVisible()) {
                mSelectDialog.show(getSupportFragmentManager());
            }
        });

        getBinding().loading.setReloadClickListener(view -> {
            mPresenter.subscribe();
        });
    }

    @Override
    protected void loadData() {
        mPresenter.subscribe();
    }

    @Override
    public void showToast(int resId, String arg) {
        // resId must name a format string with one string slot; for example a "%s" in the resource
        // is replaced by arg.
        ToastUtils.showShort(String.format(getString(resId), arg));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The offset listener is attached only while resumed and is removed in onPause, so a
        // paused screen gets no offset callbacks.
        getBinding().appBar.addOnOffsetChangedListener(this);
        TaskFinishHolder.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getBinding().appBar.removeOnOffsetChangedListener(this);
    }

    @Override
    public void showGoodsDetail(Goods goods, HashMap<Extensions, String> detailExts) {
        mGoods = goods;

        // The preferred spec is applied before anything reads getSelectedSpecs, so the join
        // button, the views and the dialog all show it.
        if (mDefaultSpecsId != 0) {
            mGoods.setSelectSpecIndexBySpecsId(mDefaultSpecsId);
        }

        getBinding().detailView.setTabView(getBinding().tabs, detailExts);

        initJoinBtnStatus(mGoods.getSelectedSpecs().isMember());
        setViewData();
        initSpecsDialog();
        // showBackground also binds the click handlers, so the buttons respond only after the
        // first detail load.
        showBackground();

        // The info-collect check runs on the first detail load after joining, not on reloads.
        if (mFirstJoin) {
          // The flag is cleared first, so later reloads, such as the ones from message events,
          // skip the check.
          mFirstJoin = false;
          checkUserInfoCollect();
        }
    }

    private void setViewData() {
        // Every sub-view is filled from the same goods; whether the student count shows is decided
        // by the presenter.
        getBinding().includeGoodsSimpleInfoLayout.getRoot().setData(mGoods, mPresenter.isShowStudentNum());
        getBinding().includeLimitActivities.getRoot().setData(mGoods);
        getBinding().includeServices.getRoot().setData(mGoods);
        getBinding().includeMpQrCode.getRoot().setData(mGoods);
        getBinding().detailView.setData(mGoods);

        getBinding().tvTitle.setText(mGoods.getTitle());

        // The QR tip text is replaced only when the goods carries a non-empty title for it;
        // otherwise the layout's own text stays.
        if (mGoods != null && mGoods.getComponents() != null && mGoods.getComponents().getMpQrCode() != null && !StringUtils.isEmpty(mGoods.getComponents().getMpQrCode().getTitle())) {
            getBinding().includeMpQrCode.tvTips.setText(mGoods.getComponents().getMpQrCode().getTitle());
        }
    }

    @Override
    public void setCourseCatalogData(CourseProject courseProject, List<CourseItemBean> items) {
        // Stored before the closed check so that share, favorite and consult see it; a closed
        // course shows a toast and its catalog is not drawn.
        mCourseProject = courseProject;
        if (checkAndToast()) return;
        getBinding().detailView.setCourseCatalogData(courseProject, items);
    }

    @Override
    public void launchConfirmOrderActivity(UserInfoCollectEventRes res) {
        // Orders the currently selected spec and passes the info-collection result through.
        ConfirmOrderActivity.launchGoodsSpecsOrder(this, mGoods.getSelectedSpecs().getId(), res);
    }

    @Override
    public void launchStudyActivity() {
        // Opens study only for course goods whose selected spec the user is a member of; in any
        // other case the call does nothing.
        if (mGoods.getSelectedSpecs().isMember() && GoodsType.COURSE == mGoods.getType()) {
            CourseProjectActivity.launch(this, mGoods.getSelectedSpecs().getTargetId(), 0);
        }
    }

    @Override
    public void showLoadView(boolean isShow) {
        // Hiding also dismisses the loading dialog, such as the one shown before a type 3 reload.
        if (isShow) {
            getBinding().loading.showLoading();
        } else {
            getBinding().loading.hideLoading();
            dismissLoadingDialog();
        }
    }

    public void showBackground() {
        String url = "";
        if (mGoods.getImages() != null && mGoods.getImages().large != null) {
            url = mGoods.getImages().large;
        }
        GlideApp.with(this)
                .load(url)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(getBinding().ivBackground);

        // The handlers are bound once goods is set, so the click paths that read mGoods have it;
        // each reload rebinds them, replacing the old ones.
        getBinding().ivBack.setOnClickListener(view -> onViewClick(view));
        getBinding().ivShare.setOnClickListener(view -> onViewClick(view));
        getBinding().llFavorite.setOnClickListener(view -> onViewClick(view));
        getBinding().consultLayout.setOnClickListener(view -> onViewClick(view));
        getBinding().tvJoin.setOnClickListener(view -> onViewClick(view));
        getBinding().tvBackToTop.setOnClickListener(view -> onViewClick(view));
    }

    /**
     * Routes clicks by view id. Share, favorite and consult are blocked with a toast when the
     * course or classroom is closed; back, join and back-to-top are not.
     */
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.iv_share) {
            if (checkAndToast()) return;
            share();
        } else if (viewId == R.id.ll_favorite) {
            if (checkAndToast()) return;
            favorite();
        } else if (viewId == R.id.consult_layout) {
            if (checkAndToast()) return;
            consult();
        } else if (viewId == R.id.tv_join) {
            joinBtnClickListener(view);
        } else if (viewId == R.id.tv_back_to_top) {
            getBinding().detailView.smoothScrollToPosition(0);
            // Expanding the app bar changes the offset, so the offset callback switches the
            // toolbar back to the expanded style.
            getBinding().appBar.setExpanded(true, true);
        }
    }

    private void share() {
        if (null == mGoods) {
            return;
        }

        // The link is the app host plus the goods id; for example, id 42 gives host +
        // "/goods/show/42".
        ShareHelper.builder().init(this)
                .setTitle(mGoods.getTitle())
                .setText(mGoods.getSummary())
                .setUrl(WeldemexApp.app.host + "/goods/show/" + mGoods.getId())
                .setImageUrl(mGoods.getImages() != null ? mGoods.getImages().middle : "")
                .build().share();
    }

    private void favorite() {
        // Uses the cached state; it changes only when the presenter calls showFavorite.
        if (mIsFavorite) {
            mPresenter.deleteFavorite();
        } else {
            mPresenter.addFavorite();
        }
    }

    @Override
    public void showFavorite(boolean isFavorite) {
        // Caches the state for the next tap; the icon text and both labels switch between the
        // collected color and the secondary color.
        mIsFavorite = isFavorite;
        if (isFavorite) {
            getBinding().tvFavorite.setText(getResources().getString(R.string.new_font_collected));
            getBinding().tvFavorite.setTextColor(ContextCompat.getColor(this, R.color.bg_3DCD7F));
            getBinding().tvFavoriteTxt.setTextColor(ContextCompat.getColor(this, R.color.bg_3DCD7F));
        } else {
            getBinding().tvFavorite.setText(getResources().getString(R.string.new_font_collect));
            getBinding().tvFavorite.setTextColor(ContextCompat.getColor(this, R.color.secondary_font_color));
            getBinding().tvFavoriteTxt.setTextColor(ContextCompat.getColor(this, R.color.secondary_font_color));
        }
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Collapsed means verticalOffset equals toolbar height minus collapsing layout height. For
        // example, a 56 px toolbar and a 300 px layout give -244; any other offset restores the
        // expanded style.
        int height = getBinding().toolbarLayout.getHeight();
        if (verticalOffset == (getBinding().toolbar.getHeight() - height)) {
            changeToolbarStyle(true);
        } else {
            changeToolbarStyle(false);
        }
    }

    @Override
    public void launchLoginActivity() {
        LoginActivity.launch(this, 3);
    }

    @Override
    protected void initStatusBar() {
    }

    private void consult() {
        mPresenter.consult();
    }

    @Override
    public void launchChatActivity(Teacher teacher) {
        //班级菜单入口
        if (null != mGoods.getSelectedSpecs() && mGoods.getSelectedSpecs().isMember() && GoodsType.CLASSROOM == mGoods.getType()) {
            ClassroomChatActivity.launch(this, mGoods.getSelectedSpecs().getTargetId(), mGoods.getSelectedSpecs().getTitle(), null);
            return;
        }

        //详情页咨询按钮进入
        CoreEngine.create(getBaseContext()).runNormalPlugin("ImChatActivity", getContext(), intent -> {
            intent.putExtra("from_name", teacher.nickname);
            intent.putExtra("from_id", teacher.id);
            intent.putExtra("head_image_url", teacher.avatar.middle);
        });
    }

    private void initJoinBtnStatus(boolean isMember) {
        // Supplies the button text and color resource used for non-members.
        Map<String, String> accessInfo = GoodsSpcesAccessHelper.getAccessInfo(mGoods.getSelectedSpecs());
        // The closed banner depends only on the access code, so members see it too.
        if (StringUtils.equals(mGoods.getSelectedSpecs().getAccess().code, "course.closed") ||
                StringUtils.equals(mGoods.getSelectedSpecs().getAccess().code, "classroom.closed")) {
            getBinding().tvCourseCloseInfo.setText(mGoods.getType() == GoodsType.COURSE ? "课程已关闭，无法购买/学习" : "班级已关闭，无法购买/学习");
            getBinding().llCourseCloseInfo.setVisibility(View.VISIBLE);
        } else {
            getBinding().llCourseCloseInfo.setVisibility(View.GONE);
        }

        if (isMember) {
            if (GoodsType.CLASSROOM == mGoods.getType()) {
                getBinding().tvJoin.setText(getString(R.string.go_to_classroom_learn));
                getBinding().tvJoin.setBackgroundColor(getResources().getColor(R.color.secondary_font_color));
            } else {
                getBinding().tvJoin.setText(getString(R.string.go_to_learn));
                getBinding().tvJoin.setBackgroundColor(getResources().getColor(R.color.bg_3DCD7F));
            }
        } else {
            getBinding().tvJoin.setText(accessInfo.get("info"));
            // button_color holds a color resource id as a decimal string, which is parsed before
            // the lookup.
            getBinding().tvJoin.setBackgroundColor(getResources().getColor(Integer.parseInt(accessInfo.get("button_color"))));
        }
    }

    private void initSpecsDialog() {
        if (null == mGoods || mGoods.getSpecs() == null) {
            return;
        }
        if (null == mSelectDialog) {
            mSelectDialog = new SelectSpecsDialog();
        }

        // Data and listener are replaced on each load, so a reused dialog points at the latest
        // goods.
        mSelectDialog.setData(mGoods);
        mSelectDialog.setSelectSpecsListener(new SelectSpecsDialog.SelectSpecsListener() {
            @Override
            public void confirm(SelectSpecsDialog dialog) {
                dialog.dismiss();
                mPresenter.buy();
            }

            @Override
            public void selectSpecs(SelectSpecsDialog specsDialog, boolean showBuy) {
                // A spec change refreshes the views without the info-collection check, and closes
                // the dialog unless it was opened in buy mode.
                refreshGoodsLayoutData(false);
                if (!showBuy) {
                    specsDialog.dismiss();
                }
                //根据所选规格的目标id获取题库
                mPresenter.refreshItemBanksInGood(mGoods.getSelectedSpecs().getTargetId());
            }
        });
    }

    @Override
    public void refreshItemBank() {
        getBinding().detailView.refreshItemBankBind();
    }

    @Override
    public void refreshGoodsLayoutData(boolean showDialog) {
        // Views and button are redrawn from the new spec before the presenter reloads the catalog;
        // showDialog true adds the info-collection check.
        setViewData();
        initJoinBtnStatus(mGoods.getSelectedSpecs().isMember());
        mPresenter.initCatalog();
        if (showDialog) {
          checkUserInfoCollect();
        }
    }

    private void checkUserInfoCollect() {
        // Course and classroom goods map to their target types; any other goods type passes null.
        StudyTargetType targetType = GoodsType.COURSE == mGoods.getType() ? StudyTargetType.course
            : GoodsType.CLASSROOM == mGoods.getType() ? StudyTargetType.classroom : null;
        new UserInfoCollectHelper.Builder(this)
            .setAction(UserInfoCollectEventRes.Action.buy_after)
            .setTargetType(targetType)
            .setTargetId(mGoods.getSelectedSpecs().getTargetId())
            .build()
            .checkUserInfoCollect(true);
    }

    private void changeToolbarStyle(final boolean isTop) {
        // The tab listener reads mIsTop to decide whether to collapse. The share icon is hidden in
        // both branches.
        mIsTop = isTop;
        if (isTop) {
            getBinding().toolbar.setVisibility(View.VISIBLE);
            getBinding().tabs.setVisibility(View.VISIBLE);
            getBinding().toolbarLayout.setContentScrimColor(ContextCompat.getColor(this, R.color.disabled2_hint_color));
            getBinding().ivBack.setTextColor(ContextCompat.getColor(this, R.color.font_333333));
            getBinding().tvBackToTop.setVisibility(View.VISIBLE);
            getBinding().vTabsDivider.setVisibility(View.VISIBLE);
            getBinding().ivShare.setVisibility(View.GONE);
            getBinding().tvTitle.setVisibility(View.VISIBLE);
        } else {
            getBinding().toolbarLayout.setContentScrimColor(ContextCompat.getColor(this, R.color.transparent));
            getBinding().ivBack.setTextColor(ContextCompat.getColor(this, R.color.disabled2_hint_color));
            getBinding().tvBackToTop.setVisibility(View.GONE);
            getBinding().tabs.setVisibility(View.GONE);
            getBinding().vTabsDivider.setVisibility(View.GONE);
            getBinding().ivShare.setVisibility(View.GONE);
            getBinding().tvTitle.setVisibility(View.GONE);
        }
    }

    private void initTabs() {
        getBinding().tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab tap collapses the app bar only when it is not already collapsed and only
                // after the first selection.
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
        // A tap within 800 ms of the previous one on this view is ignored.
        if (EventUtilsEx.isFastClick(view, 800L)) {
            return;
        }
        if (!UserHelper.isLogin()) {
            LoginActivity.launch(this, 3);
        } else {
            //会员特权课引导购买会员
            if (isGuideToBuyVIP() && !mGoods.getSelectedSpecs().isMember()) {
                VIPMarketActivity.launch(this, mGoods.getSelectedSpecs().getVipLevelInfo().getId());
            } else {
                // With a single spec, or when the user is already a member, the presenter buys
                // directly. Otherwise the dialog opens in confirm-and-buy mode, and its confirm
                // also calls buy.
                if (1 == mGoods.getSpecs().size() || mGoods.getSelectedSpecs().isMember()) {
                    mPresenter.buy();
                } else if (null != mSelectDialog && !mSelectDialog.isVisible()) {
                    mSelectDialog.showConfirmAndBuy(getSupportFragmentManager());
                }
            }
        }
    }

    /**
     * True for the VIP-only access code of a course or a classroom.
     */
    private boolean isGuideToBuyVIP() {
        return StringUtils.equals(mGoods.getSelectedSpecs().getAccess().code, "course.only_vip_join_way") ||
                StringUtils.equals(mGoods.getSelectedSpecs().getAccess().code, "classroom.only_vip_join_way");
    }

    @Override
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
        // Type 3 keeps the current spec across the reload and shows a loading dialog. Type 17
        // reloads, then finishes back to the VIP market screen if it is in the stack. Type 47 only
        // reloads.
        if (event.getType() == 3) {
            showLoadingDialog("");
            mDefaultSpecsId = mGoods.getSelectedSpecs().getId();
            mPresenter.subscribe();
        } else if (event.getType() == 17) {
            mPresenter.subscribe();
            if (ActivityUtils.isActivityExistsInStack(VIPMarketActivity.class)) {
                com.weldemex.zhixiang.commonlib.utils.ActivityUtils.finishToActivity(VIPMarketActivity.class, true);
            }
        } else if (event.getType() == 47) {
            mPresenter.subscribe();
        }
    }

    /**
     * 判断当前课程或班级是否关闭，如果关闭，则toast提示并return
     *
     * @return true ：已关闭
     */
    private boolean checkAndToast() {
        // Course goods use the catalog's course project flag, while classroom goods use the goods'
        // own closed flag.
        if (GoodsType.COURSE == mGoods.getType()) {
            if (null != mCourseProject && mCourseProject.isClosed()) {
                ToastUtils.showShort("课程已关闭，无法继续学习");
                return true;
            }
        } else if (GoodsType.CLASSROOM == mGoods.getType()) {
            if (null != mGoods && mGoods.isClosed()) {
                ToastUtils.showShort("班级已关闭，无法继续学习");
                return true;
            }
        }
        return false;
    }
}
