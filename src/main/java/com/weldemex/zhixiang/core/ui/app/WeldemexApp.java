/*
 * Application class that sets up process-wide state and exposes it through the static app field:
 * the current site host, its domain and the login token. onCreate initialises MMKV and sets the
 * host from resources, then loadConfig replaces it with a saved school host and loads a saved
 * token. The rest of the setup (notification channels, lifecycle callbacks, a cached Flutter
 * engine and the IM client) runs only in the main process. Changing the host re-creates the Room
 * database for the new domain, and saveToken and removeToken keep the token field in step with the
 * stored user.
 */
package com.weldemex.zhixiang.core.ui.app;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.cloud.core.data.ResourceDataBase;
import com.weldemex.kuozhi.imserver.IMClient;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.commonlib.utils.Utils;
import com.weldemex.zhixiang.core.ESEventBusIndex;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.school.SiteInfo;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.weldemex.zhixiang.core.module.message.im.dao.helper.factory.FactoryManager;
import com.weldemex.zhixiang.core.module.message.im.dao.helper.factory.provider.NotificationProvider;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.helper.NotificationDownloadUtils;
import com.weldemex.zhixiang.core.ui.study.tasks.live.helper.LiveTaskTimeOnPageHelper;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.core.CoreEngine;
import com.weldemex.zhixiang.core.util.database.RoomDatabase;
import com.weldemex.zhixiang.core.util.i18n.I18NLanguageLifecycleCallbacks;
import com.noober.background.BLAutoInjectController;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

import org.greenrobot.eventbus.EventBus;

public class WeldemexApp extends MultiDexApplication {
    private IUserService mUserService;
    private ISchoolService mSchoolService;

    public CoreEngine mEngine;
    public String token;
    public String host;
    public String domain;

    public static String mTarget = "";

    /**
     * Assigned in onCreate before loadConfig, which reads WeldemexApp.app through getToken.
     */
    public static WeldemexApp app;
    private FlutterEngine mFlutterEngine;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        BLAutoInjectController.setEnableAutoInject(false);
    }

    static {
        // Registered in a static block so these defaults are in place before any
        // SmartRefreshLayout is created.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //全局设置（优先级最低）
            layout.setHeaderHeight(60).setPrimaryColors(ColorUtils.getColor(R.color.translucence_color), ColorUtils.getColor(R.color.font_333333));
            return new ClassicsHeader(context).setTextSizeTitle(14).setTextSizeTime(10).setDrawableArrowSize(16).setDrawableProgressSize(16);
        });
        // Footers are 60 high and auto load-more is off, so loading more waits for an explicit
        // pull.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            layout.setFooterHeight(60).setEnableAutoLoadMore(false);
            return new ClassicsFooter(context).setTextSizeTitle(14).setDrawableArrowSize(16).setDrawableProgressSize(16);
        });
    }

    public WeldemexApp() {
        mUserService = new UserServiceImpl();
        mSchoolService = new SchoolServiceImpl();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialised first so that the later setup steps in this method run with MMKV available.
        MMKV.initialize(this);

        app = this;
        mEngine = CoreEngine.create(this);
        // The resource host is only the default; loadConfig replaces it when a school host has
        // been saved.
        setHost(getString(R.string.app_host));
        loadConfig();
        EventBus.builder().addIndex(new ESEventBusIndex()).installDefaultEventBus();
        // Only the main process, whose name equals the package name, runs init; the app's other
        // processes get just the steps above.
        if (StringUtils.equals(ProcessUtils.getCurrentProcessName(), AppUtils.getAppPackageName())) {
            init();
        }
    }

    private void init() {
        app = this;
        mEngine = CoreEngine.create(this);
        Utils.init(this);
        FactoryManager.getInstance().initContext(getBaseContext());
        // Notification channels exist only from Android O (API 26), so they are created only on
        // those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationDownloadUtils.createNotificationChannel();
            NotificationProvider.createNotificationChannel();
        }
        if (!CompatibleUtils.isSupportVersion(18)) {
            registerActivityLifecycleCallbacks(new LiveTaskTimeOnPageHelper());
        }
        registerActivityLifecycleCallbacks(new I18NLanguageLifecycleCallbacks());
        initFlutterEngine();
        IMClient.getClient().init(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Passes memory signals on to Glide so its caches can shrink.
        GlideApp.get(this).onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        GlideApp.get(this).onTrimMemory(level);
    }

    /**
     * The engine is cached under cache_engine_id so Flutter screens can reuse an engine that is
     * already running instead of starting a new one.
     */
    private void initFlutterEngine() {
        // 初始化 FlutterEngine
        mFlutterEngine = new FlutterEngine(this);
        // 开始执行dart入口函数
        mFlutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        // 缓存 FlutterEngine
        FlutterEngineCache.getInstance().put("cache_engine_id", mFlutterEngine);
    }

    public void loadConfig() {
        String schoolHost = mSchoolService.getSchoolHost();
        if (!TextUtils.isEmpty(schoolHost)) {
            setHost(schoolHost);
        }

        // An empty stored token leaves the current token field unchanged.
        String token = mUserService.getToken(WeldemexApp.app);
        if (!TextUtils.isEmpty(token)) {
            this.token = token;
        }
    }

    private String getDomain() {
        Uri uri = Uri.parse(host);
        if (uri != null) {
            return uri.getHost();
        }
        return "";
    }

    public void setCurrentSchool(SiteInfo siteInfo) {
        // The host is applied before the site info is saved, so the database switch happens first.
        setHost(siteInfo.host);
        mSchoolService.saveCurrentSiteInfo(siteInfo);
    }

    private void setHost(String host) {
        this.host = host;
        this.domain = getDomain();
        LogUtils.i("room setHost: "+host);
        // The Room database is released and re-initialised, and the resource database re-injected,
        // only when a domain could be derived.
        if (!TextUtils.isEmpty(domain)) {
            RoomDatabase.releaseDataBase();
            RoomDatabase.init(this);
            ResourceDataBase.inject(this.getApplicationContext());
        }
    }

    public void saveToken(UserResult user) {
        mUserService.saveToken(getBaseContext(), user);
        // A null or empty token in the result sets the field to an empty string, and the user is
        // written to the database only when a token is present.
        this.token = TextUtils.isEmpty(user.token) ? "" : user.token;
        if (!TextUtils.isEmpty(this.token)) {
            mUserService.saveUserDB(user.user);
        }
    }

    public void removeToken() {
        User user = mUserService.getUserInfo();
        // With no stored user, id 0 is passed to clearUserDB; afterwards the token field becomes
        // null rather than empty.
        mUserService.clearUserDB(user == null ? 0 : user.id);
        mUserService.removeToken(getBaseContext());
        this.token = null;
    }
}
