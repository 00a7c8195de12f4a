/*
 * Home screen with a bottom bar of find, study and mine tabs. Each tab is a fragment looked up by
 * tag and created on first use through CoreEngine's plugin loader. selectDownTab is the single
 * switching path: it shows the chosen fragment, hides the rest, updates button states and icons,
 * and records the choice in mSelectBtn so later intents and returning screens can restore it.
 * Lifecycle hooks and EventBus messages drive presenter work: IM reconnect and sync, app update,
 * fraud notice, fill-user-info checks and cache migration prompts. Incoming intents can forward to
 * another activity, open a goods page, or queue a QR redirect.
 */
package com.weldemex.zhixiang.core.ui.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.aiassistant.AIAssistantSDK;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.AppUpdateInfo;
import com.weldemex.zhixiang.core.bean.app.HomeTabEnmu;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.school.SchoolFraudInfo;
import com.weldemex.zhixiang.core.databinding.ActivityDefaultBinding;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.app.dialog.SchoolFraudDialog;
import com.weldemex.zhixiang.core.ui.app.dialog.UpgradeDialog;
import com.weldemex.zhixiang.core.ui.app.find.DiscoveryFragment;
import com.weldemex.zhixiang.core.ui.app.qrcode.learn.QrcodeScanFactory;
import com.weldemex.zhixiang.core.ui.app.webview.X5WebViewActivity;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.plugin.code.RedeemCodeActivity;
import com.weldemex.zhixiang.core.ui.study.course.v2.CourseStudyActivity;
import com.weldemex.zhixiang.core.ui.study.download.v2.cachedatamigration.CacheDataMigrationNoticeDialogFragment;
import com.weldemex.zhixiang.core.ui.study.download.v2.cachedatamigration.CacheDataMigrationResultDialogFragment;
import com.weldemex.zhixiang.core.ui.study.download.v2.cachedatamigration.helper.CacheDataMigrationManager;
import com.weldemex.zhixiang.core.ui.study.download.v2.service.LiveCloudDownloadService;
import com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity;
import com.weldemex.zhixiang.core.ui.user.login.FillUserInfoActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.BottomPrivacyDialog;
import com.weldemex.zhixiang.core.util.LargeIntentDataHolder;
import com.weldemex.zhixiang.core.util.core.CoreEngine;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页
 */
public class DefaultPageActivity extends BaseActivity<ActivityDefaultBinding, DefaultPageContract.Presenter> implements DefaultPageContract.View {
    /**
     * Request code checked in onActivityResult; any result for it, whatever the result code,
     * reselects the tab held in mSelectBtn.
     */
    public static final int LOGIN_CANCEL = 1;
    /**
     * Tag last shown by showFragment; hideOtherTag skips this tag.
     */
    public String mCurrentTag;
    /**
     * Set by a type-30 event and executed through QrcodeScanFactory by the nav bar's global layout
     * listener.
     */
    private String mRedirectUrl;
    /**
     * While true, fragment transactions use commitAllowingStateLoss; it is raised only around the
     * tab switch for a type-50 event.
     */
    private boolean mLogoutFlag = false;
    /**
     * Id of the nav button last selected, used to restore the tab after LOGIN_CANCEL results and
     * after intents that carry neither switch key.
     */
    private int mSelectBtn;

    /**
     * setFlags replaces any existing flags, so the caller's value is the complete flag set; a
     * non-activity context needs FLAG_ACTIVITY_NEW_TASK in it.
     */
    public static void launch(Context context, int flag) {
        Intent intent = new Intent(context, DefaultPageActivity.class);
        intent.setFlags(flag);
        context.startActivity(intent);
    }

    @Override
    protected void doBeforeSetContentView() {
        // Tablets rotate with the sensor, while phones are locked to portrait.
        if (DeviceUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the AI assistant SDK the package and the class names of the course and web view
        // activities so it can route to them by name.
        AIAssistantSDK.setPackageName(AppUtils.getAppPackageName());
        AIAssistantSDK.setLessonRouter(CourseStudyActivity.class.getName());
        AIAssistantSDK.setWebViewRouter(X5WebViewActivity.class.getName());
        LogUtils.d(TAG, "onCreate: " + getPackageName() + CourseStudyActivity.class.getName());
        // The floating AI widget observes this activity's lifecycle.
        getLifecycle().addObserver(getBinding().widgetAiFloat);
        getBinding().widgetAiFloat.setStillShow(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: IM reconnects each time, but syncs only when user info exists,
        // using the app-wide token.
        mPresenter.reconnectIMServer();
        if (ApiTokenUtils.getUserInfo() != null) {
            mPresenter.syncIM(WeldemexApp.app.token);
        }
        if (!TextUtils.isEmpty(WeldemexApp.mTarget)) {
            // Redeem-code target is one-shot: it is cleared after launching so later resumes do
            // not reopen it. Other target values are left in place.
            if (StringUtils.equals("redeem_code", WeldemexApp.mTarget)) {
                RedeemCodeActivity.launch(this);
                WeldemexApp.mTarget = "";
            }
        }
        LargeIntentDataHolder.clear();
        if (UserHelper.isLogin()) {
            mPresenter.checkFillUserInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reselecting mSelectBtn restores the bar and fragment to the tab chosen before that
        // screen opened.
        if(requestCode==LOGIN_CANCEL){
            selectDownTab(mSelectBtn);
        }
    }

    @Override
    protected DefaultPageContract.Presenter createPresenter() {
        return new DefaultPagePresenter(this);
    }

    @Override
    protected void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        // Every child of the bottom bar switches tabs on tap, unless the privacy policy has not
        // been agreed, in which case the privacy dialog is shown instead.
        for (int i = 0; i < getBinding().includeNavBottom.navBottomLayout.getChildCount(); i++) {
            getBinding().includeNavBottom.navBottomLayout.getChildAt(i).setOnClickListener(v -> {
                if(!mPresenter.isAgreeShowPolicy()){
                    new BottomPrivacyDialog().show(getSupportFragmentManager());
                    return;
                }
                selectDownTab(v.getId());
            });
        }
        //先切换至发现页面
        selectDownTab(R.id.nav_tab_find);

        // Checks on every layout pass until mRedirectUrl is non-empty, then runs the redirect once
        // and removes itself, so a URL arriving after the first layout is still picked up.
        getBinding().includeNavBottom.navBottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!TextUtils.isEmpty(mRedirectUrl)) {
                    QrcodeScanFactory.create(mRedirectUrl).execute(DefaultPageActivity.this);
                    getBinding().includeNavBottom.navBottomLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        // The guide panel stays visible until closed; closing it calls setShowGuideNews.
        if(mPresenter.isShowGuideNews()){
            getBinding().guideNewsPanel.setOnCloseClickListener(() -> mPresenter.setShowGuideNews());
            getBinding().guideNewsPanel.setVisibility(View.VISIBLE);
        }else {
            getBinding().guideNewsPanel.setVisibility(View.GONE);
        }

        //启动直播下载服务
        LiveCloudDownloadService.start();
    }

    @Override
    protected void loadData() {
        // With the policy agreed, only the update check starts here, and fraud info follows from
        // the upgrade dialog's dismiss callback. Otherwise fraud info is fetched directly for
        // logged-in users.
        if(mPresenter.isAgreeShowPolicy()){
            mPresenter.updateApp();
        }else if(UserHelper.isLogin()){
            mPresenter.getSchoolFraudInfo();
        }
        // Intent extras are handled in priority order: intent_target or switch_news_tab go to
        // processIntent, and jump_goods_id is handled only when neither is present.
        if (getIntent().hasExtra("intent_target") || getIntent().hasExtra("switch_news_tab")) {
            processIntent(getIntent());
        } else if (getIntent().hasExtra("jump_goods_id")) {
            jumpGoodsFromScheme(getIntent());

        }
        syncSchoolIMSetting();
        checkMigration();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is processed first and then stored with setIntent, so later getIntent
        // reads see the latest launch. The migration check runs again for each new intent.
        super.onNewIntent(intent);
        processIntent(intent);
        setIntent(intent);//多次跳转
        checkMigration();
    }

    @Override
    public void launchFillUserInfo() {
        FillUserInfoActivity.launch();
    }

    private void checkMigration() {
        // The notice dialog appears only when the migration manager reports true.
        new CacheDataMigrationManager().checkMigration(new SimpleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    new CacheDataMigrationNoticeDialogFragment().show(getSupportFragmentManager());
                }
            }
        });
    }

    private void syncSchoolIMSetting() {
        // Without user info there is no school IM setting to fetch.
        if (ApiTokenUtils.getUserInfo() == null) {
            return;
        }
        mPresenter.getIMSetting(WeldemexApp.app.token);
    }

    private void processIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("intent_target")) {
            // The target class comes from the intent_target extra. The forwarded intent copies all
            // extras and flags of the incoming one.
            Class clazz = (Class) getSerializable("intent_target");
            Intent targetIntent = new Intent(mContext, clazz);
            targetIntent.putExtras(intent.getExtras());
            targetIntent.setFlags(intent.getFlags());
            startActivity(targetIntent);
        } else if (!intent.hasExtra("switch_news_tab")) {
            selectDownTab(mSelectBtn);
        }
    }


    /**
     * 通过 scheme 跳转到商品，并刷新发现页
     */
    private void jumpGoodsFromScheme(Intent intent) {
        if (intent.hasExtra("jump_goods_id")) {
            // The discovery fragment is refreshed only if it already exists. An id of 0 refreshes
            // without opening a goods page.
            int courseId = this.getInt("jump_goods_id");
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(DiscoveryFragment.class.getSimpleName());
            if (fragment instanceof DiscoveryFragment) {
                ((DiscoveryFragment) fragment).loadData();
            }
            if (courseId != 0) {
                GoodsActivity.launch(this, courseId, 0);
            }
        }
    }

    private void selectDownTab(int id) {
        // Maps a button id to a tag: study gives StudyFragment, find gives DiscoveryFragment or
        // FindFragment depending on the presenter, and any other id gives MineFragment. For
        // example, nav_tab_mine maps to MineFragment.
        String strTag = id == R.id.nav_tab_study ? "StudyFragment" :
                id == R.id.nav_tab_find ? getFindFragmentTag() : "MineFragment";
        // Must show first, because showFragment sets mCurrentTag, which hideOtherTag then
        // excludes.
        showFragment(strTag);
        hideOtherTag(mCurrentTag);
        changeNavBtn(id);
        changeBtnIcon(id);
        mSelectBtn = id;
    }

    private String getFindFragmentTag() {
        if (mPresenter.isShowDiscovery()) {
            return "DiscoveryFragment";
        }
        return "FindFragment";
    }

    private void hideOtherTag(String nowTag) {
        // Includes tags that selectDownTab never shows; any such fragment that exists is hidden
        // too.
        String[] mTags = {"NotLoginFragment", "MineFragment",
                "NewsFragment", getFindFragmentTag(), "StudyFragment"};
        for (String tag : mTags) {
            if (!StringUtils.equals(tag, nowTag)) {
                hideFragment(tag);
            }
        }
    }

    private void hideFragment(String tag) {
        // Each fragment is hidden in its own transaction, and only when it exists.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment oldFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (oldFragment != null) {
            transaction.hide(oldFragment);
            // onPause is invoked directly alongside the hide.
            oldFragment.onPause();

            // commit throws once the activity state is saved, so the state-loss variant is used
            // while mLogoutFlag is set.
            if (mLogoutFlag == false) {
                transaction.commit();
            } else {
                transaction.commitAllowingStateLoss();
            }
        }
    }

    private void showFragment(String strTag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment newFragment = null;
        Fragment oldFragment = getSupportFragmentManager().findFragmentByTag(strTag);
        // An existing fragment is shown again and its onResume invoked directly. A missing one is
        // built by the plugin engine and added to fragment_container under the tag, so later
        // lookups find it.
        if (oldFragment != null) {
            newFragment = oldFragment;
            transaction.show(newFragment);
            newFragment.onResume();
        } else {
            newFragment = CoreEngine.create(mContext).runPluginWithFragment(strTag, mContext, null);
            transaction.add(R.id.fragment_container, newFragment, strTag);
        }

        if (mLogoutFlag == false) {
            transaction.commit();
        } else {
            transaction.commitAllowingStateLoss();
        }
        mCurrentTag = strTag;
    }

    private void changeNavBtn(int id) {
        for (int i = 0; i < getBinding().includeNavBottom.navBottomLayout.getChildCount(); i++) {
            View view = getBinding().includeNavBottom.navBottomLayout.getChildAt(i);
            // Disables the selected button so a second tap is ignored, and enables every other
            // button.
            view.setEnabled(view.getId() != id);
        }
    }

    private void changeBtnIcon(int id) {
        // All three tabs reset to normal first, so exactly one is marked selected for a known id
        // and none for an unknown one.
        getBinding().includeNavBottom.navTabFind.setNormal();
        getBinding().includeNavBottom.navTabStudy.setNormal();
        getBinding().includeNavBottom.navTabMine.setNormal();
        if (id == R.id.nav_tab_find) {
            getBinding().includeNavBottom.navTabFind.setSelect();
        } else if (id == R.id.nav_tab_study) {
            getBinding().includeNavBottom.navTabStudy.setSelect();
        } else if (id == R.id.nav_tab_mine) {
            getBinding().includeNavBottom.navTabMine.setSelect();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.home) {
            LogUtils.dTag("onOptionsItemSelected", "home");
        }
        // Always returns false, leaving menu handling to the default path.
        return false;
    }

    @Override
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
        // Type 46 shows the migration result with an Integer body. Type 50 switches to find when
        // the body names the discover tab. Types 3 and 44 refresh IM settings and fraud info. Type
        // 30 stores a redirect. Type 78 hides the AI widget.
        if (event.getType() == 46) {
            CacheDataMigrationResultDialogFragment.newInstance((Integer) event.getMessageBody()).show(getSupportFragmentManager());

        } else if (event.getType() == 50) {
            if (StringUtils.equals(HomeTabEnmu.discover.name(), event.getMessageBody().toString())) {
                mLogoutFlag = true;
                selectDownTab(R.id.nav_tab_find);
                mLogoutFlag = false;
            }
        } else if (event.getType() == 3 || event.getType() == 44) {
            syncSchoolIMSetting();
            mPresenter.getSchoolFraudInfo();
        } else if (event.getType() == 30) {
            mRedirectUrl = event.getMessageBody().toString();
            // The sticky event is removed only for URLs containing the app domain; other URLs keep
            // it.
            if (mRedirectUrl.contains(WeldemexApp.app.domain)) {
                EventBus.getDefault().removeStickyEvent(event);
            }
        } else if (event.getType() == 78) {
            getBinding().widgetAiFloat.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is swallowed, and back sends the task to the background instead of
        // finishing this screen.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                return true;
            case KeyEvent.KEYCODE_BACK:
                moveTaskToBack(true);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showUpgradeDialog(int versionCode, AppUpdateInfo mAppUpdateInfo) {
        UpgradeDialog dialog = UpgradeDialog
                .setData(versionCode,
                        mAppUpdateInfo.getUpdateInfo(),
                        mAppUpdateInfo.getUrl(),
                        mAppUpdateInfo.getVersion()
                );
        // Dismissing the upgrade dialog fetches fraud info for logged-in users.
        dialog.setDismissCallback(v -> {
            if(UserHelper.isLogin()){
                mPresenter.getSchoolFraudInfo();
            }
        });
        dialog.show(getSupportFragmentManager(), "showUpgrade");
    }

    @Override
    public void showFraudDialog(SchoolFraudInfo schoolFraudInfo) {
        SchoolFraudDialog.newInstance(schoolFraudInfo).show(getSupportFragmentManager());
    }
}
