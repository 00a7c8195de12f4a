/*
 * Implements the school service by delegating to a school DAO, a settings DAO and a Flutter
 * service, all three created in the constructor. Most methods pass straight through. Several
 * choose between a newer and an older DAO call by asking CompatibleUtils.isSupportVersion, then
 * convert the newer response into the older result type so callers see one shape. Site lookups
 * build a numbered types[] parameter map, and they turn either a disabled-client message or a JSON
 * error body into a SiteInfo or a stream error. SyncSchoolConfig fetches twelve settings at once
 * and stores each result through the settings DAO; getters such as the UGC checks later read back
 * what that sync stored.
 */
package com.weldemex.zhixiang.core.module.school.service;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.cloud.player.utils.VideoCache;
import com.weldemex.zhixiang.commonlib.utils.AppUtils;
import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.bean.app.AppChannel;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.school.ApiSign;
import com.weldemex.zhixiang.core.bean.school.ApiSignConfig;
import com.weldemex.zhixiang.core.bean.school.Article;
import com.weldemex.zhixiang.core.bean.school.ArticleCategory;
import com.weldemex.zhixiang.core.bean.school.CoursePurchaseAgreement;
import com.weldemex.zhixiang.core.bean.school.SchoolBanner;
import com.weldemex.zhixiang.core.bean.school.SchoolConsult;
import com.weldemex.zhixiang.core.bean.school.SchoolFraudInfo;
import com.weldemex.zhixiang.core.bean.school.SchoolHistory;
import com.weldemex.zhixiang.core.bean.school.SchoolInfo;
import com.weldemex.zhixiang.core.bean.school.SchoolResult;
import com.weldemex.zhixiang.core.bean.school.SchoolToken;
import com.weldemex.zhixiang.core.bean.school.SiteInfo;
import com.weldemex.zhixiang.core.bean.school.SystemInfo;
import com.weldemex.zhixiang.core.bean.school.UGCSetting;
import com.weldemex.zhixiang.core.bean.setting.ClassroomSetting;
import com.weldemex.zhixiang.core.bean.setting.CloudSetting;
import com.weldemex.zhixiang.core.bean.setting.CloudVideoSetting;
import com.weldemex.zhixiang.core.bean.setting.CourseSetting;
import com.weldemex.zhixiang.core.bean.setting.ElectronicContractSetting;
import com.weldemex.zhixiang.core.bean.setting.OpenStudentInfoSetting;
import com.weldemex.zhixiang.core.bean.setting.PaymentSetting;
import com.weldemex.zhixiang.core.bean.setting.PlayerConfig;
import com.weldemex.zhixiang.core.bean.setting.PluginInstalled;
import com.weldemex.zhixiang.core.bean.setting.UserSettingBean;
import com.weldemex.zhixiang.core.bean.setting.VIPSetting;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.module.school.dao.ISchoolDao;
import com.weldemex.zhixiang.core.module.school.dao.ISettingDao;
import com.weldemex.zhixiang.core.module.school.dao.SchoolDaoImpl;
import com.weldemex.zhixiang.core.module.school.dao.SettingDaoImpl;
import com.weldemex.zhixiang.core.module.school.dao.api.SettingAPI;
import com.weldemex.zhixiang.core.module.study.flutter.service.FlutterServiceImpl;
import com.weldemex.zhixiang.core.module.study.flutter.service.IFlutterService;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.DeviceParamHelper;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Each instance builds its own collaborators in the constructor, so nothing here is injected.
 * Tests or callers cannot swap the DAOs without changing this constructor.
 */
public class SchoolServiceImpl implements ISchoolService {

    /**
     * Receives a copy of the current site whenever saveCurrentSiteInfo runs, so the Flutter side
     * sees the same school.
     */
    private final IFlutterService mFlutterService;
    /**
     * Handles site, token, history, device, article and cache calls. Some of its data is read back
     * by the local getters such as getCurrentSchool.
     */
    private final ISchoolDao mSchoolDao;
    private final ISettingDao mSettingDao;

    public SchoolServiceImpl() {
        mFlutterService = new FlutterServiceImpl();
        mSchoolDao = new SchoolDaoImpl();
        mSettingDao = new SettingDaoImpl();
    }

    @Override
    public SchoolInfo getCurrentSchool() {
        return mSchoolDao.getCurrentSchool();
    }

    @Override
    public Observable<CourseSetting> isCourseProtectSyncOn() {
        return getCourseSetting();
    }

    /**
     * Writes the site to the DAO first and then hands it to the Flutter service. Callers that need
     * both layers in step should use this method rather than the DAO alone.
     */
    @Override
    public void saveCurrentSiteInfo(SiteInfo siteInfo) {
        mSchoolDao.saveCurrentSiteInfo(siteInfo);
        mFlutterService.saveSchoolInfo(siteInfo);
    }

    @Override
    public List<SchoolHistory> getSchoolHistories() {
        return mSchoolDao.getSchoolHistories();
    }

    @Override
    public void saveSchoolHistory(SiteInfo siteInfo) {
        // Uri.getPort returns -1 when the URL names no port. In that case the history host is the
        // bare host; otherwise it is "host:port". For example, a URL with host h and port 8080 is
        // stored as "h:8080", and the same URL without a port is stored as "h".
        Uri uri = Uri.parse(siteInfo.url);
        String host;
        if (uri.getPort() == -1) {
            host = uri.getHost();
        } else {
            host = uri.getHost() + ":" + uri.getPort();
        }
        // The short label is the first two characters of the site name. Names shorter than two
        // characters get an empty label instead of a substring error: a one-character name gives
        // "", and a five-character name gives its first two.
        String name = siteInfo.getName().length() >= 2 ? siteInfo.getName().substring(0, 2) : "";
        // Arguments in order: full name, short label, the current time formatted with
        // LOGIN_FORMAT, the host worked out above, a fixed not-logged-in account label, and the
        // site version.
        SchoolHistory schoolHistory = new SchoolHistory(
                siteInfo.getName(),
                name,
                TimeUtils.getTime(TimeUtils.LOGIN_FORMAT),
                host,
                "登录账号：未登录",
                siteInfo.getVersion()
        );
        mSchoolDao.saveSchoolHistory(schoolHistory);
    }

    @Override
    public Observable<List<SchoolBanner>> getBanner() {
        return mSchoolDao.getBanner();
    }

    @Override
    public Observable<List<AppChannel>> getAppChannels() {
        return mSchoolDao.getAppChannels();
    }

    @Override
    public Observable<ResponseBody> getDiscoverData() {
        return mSchoolDao.getDiscoverData();
    }

    @Override
    public Observable<SchoolToken> getSchoolToken(String url) {
        // With the one-argument check, the v3 token endpoint is used when it passes and the older
        // endpoint otherwise. The same pattern selects endpoints in sendSuggestion, getIMSetting
        // and registerDevice.
        if (CompatibleUtils.isSupportVersion(6)) {
            return mSchoolDao.getSchoolToken_v3(url);
        }
        return mSchoolDao.getSchoolToken(url);
    }

    @Override
    public Observable<SchoolConsult> getSchoolConsult() {
        return mSettingDao.getSchoolConsult();
    }

    @Override
    public Observable<SystemInfo> getSystemInfo(String host) {
        return mSchoolDao.getSystemInfo(host);
    }

    @Override
    public Observable<SchoolResult> getSiteInfo(String host) {
        // The raw body is read as text so that a plain-text reply can be told apart from JSON
        // before any parsing.
        return mSchoolDao.getSiteInfo(host).flatMap(body -> {
            SchoolResult schoolResult = new SchoolResult();
            String response = "";
            // If reading the body fails, the stream ends with that error.
            try {
                response = body.string();
            } catch (Exception e) {
                return Observable.<SchoolResult>error(e);
            }
            // An exact match on this server message is not treated as an error. It produces a
            // SchoolResult whose only content is a SiteInfo with enable set to false, and callers
            // must check that flag.
            if (StringUtils.equals(response, "网校客户端未开启")) {
                SiteInfo siteInfo = new SiteInfo();
                siteInfo.setEnable(false);
                schoolResult.site = siteInfo;
            } else {
                // For any other text, a null parse result or a missing site means the body is
                // taken to be an error payload. It is parsed again as ErrorResult, and its message
                // is thrown; RxJava turns an exception thrown inside flatMap into an onError for
                // the subscriber.
                schoolResult = GsonUtils.parseJson(response, SchoolResult.class);
                if (schoolResult == null || schoolResult.site == null) {
                    ErrorResult error = GsonUtils.parseJson(response, new TypeToken<ErrorResult>() {
                    }.getType());
                    throw new IllegalStateException(error.error.message);
                }
                // A successful JSON parse always sets enable to true, whatever the payload held,
                // so the enable flag only reflects which of the two branches ran.
                schoolResult.site.setEnable(true);
            }
            return Observable.just(schoolResult);
        });
    }

    @Override
    public Observable<SiteInfo> getSchoolSite_v3(String host) {
        // Keys keep fixed indices, so the map can have gaps. A version that passes 30 but not 34
        // sends types[0], types[1], types[2] and types[4], with no types[3]. The "magic" entry at
        // index 4 is always sent, because the result below reads getMagic.
        Map<String, String> params = new HashMap<>();
        params.put("types[0]", "site");
        params.put("types[1]", "mobile");
        if (CompatibleUtils.isSupportVersion(30)) {
            params.put("types[2]", "auth");
        }
        if (CompatibleUtils.isSupportVersion(34)) {
            params.put("types[3]", "enable_anti_brush_captcha");
        }
        params.put("types[4]", "magic");
        return mSchoolDao.getSchoolSite_v3(host, params)
                .flatMap(schoolResult -> {
                    // As a side effect, each successful lookup overwrites the global VideoCache
                    // flag with the site's cache-on-playing option before the result is converted
                    // to a SiteInfo.
                    VideoCache.setCached(schoolResult.getMagic().enableCacheVideoOnPlaying());
                    return Observable.just(schoolResult.toSiteInfo());
                });
    }

    @Override
    public Observable<SiteInfo> getSchoolInfo(SystemInfo systemInfo, boolean isSaveMobile) {
        // The host must be worked out before the branch, because getHost applies the same version
        // test to decide which URL form to return.
        String host = getHost(systemInfo, isSaveMobile);
        // Unlike getSchoolSite_v3, the version checks here use systemInfo.version rather than the
        // one-argument form. A school that is not yet current can therefore be tested against its
        // own reported version.
        if (CompatibleUtils.isSupportVersion(6, systemInfo.version)) {
            Map<String, String> params = new HashMap<>();
            params.put("types[0]", "site");
            params.put("types[1]", "mobile");
            if (CompatibleUtils.isSupportVersion(30, systemInfo.version)) {
                params.put("types[2]", "auth");
            }
            if (CompatibleUtils.isSupportVersion(34, systemInfo.version)) {
                params.put("types[3]", "enable_anti_brush_captcha");
            }
            params.put("types[4]", "magic");
            // The types map matches getSchoolSite_v3 index for index. The reported system version
            // is copied onto the SiteInfo, because the site payload itself is not used as the
            // version source here.
            return mSchoolDao.getSchoolSite_v3(host, params).map(schoolResult -> {
                VideoCache.setCached(schoolResult.getMagic().enableCacheVideoOnPlaying());
                SiteInfo siteInfo = schoolResult.toSiteInfo();
                siteInfo.version = systemInfo.version;
                return siteInfo;
            });
        } else {
            // The older path goes through getSiteInfo. A disabled client therefore still returns a
            // SiteInfo, with enable false and only the version filled in here.
            return getSiteInfo(host).map(schoolResult -> {
                SiteInfo siteInfo = schoolResult.site;
                siteInfo.version = systemInfo.version;
                return siteInfo;
            });
        }
    }

    private String getHost(SystemInfo systemInfo, boolean isSaveMobile) {
        if (!CompatibleUtils.isSupportVersion(6, systemInfo.version)) {
            return systemInfo.mobileApiUrl;
        }
        String host = WeldemexApp.app.host;
        if (isSaveMobile || StringUtils.isEmpty(host)) {
            try {
                URL url = new URL(systemInfo.mobileApiUrl);
                host = url.getPort() > 0 ? url.getHost() + ":" + url.getPort() : url.getHost();
                host = url.getProtocol() + "://" + host;
            } catch (Exception e) {
                // A malformed mobileApiUrl only shows a toast. The method then returns the
                // app-wide host, which is empty when that host was empty.
                ToastUtils.showShort(e.getMessage());
            }
        }
        return host;
    }

    @Override
    public Observable<Boolean> sendSuggestion(String info, String type, String contact) {
        if (CompatibleUtils.isSupportVersion(6)) {
            // The v3 endpoint returns a JSON object, and the boolean under "success" becomes the
            // single emitted value. The older DAO call already emits a Boolean.
            return mSchoolDao.sendSuggestion_v3(info, type, contact).flatMap(result ->
                    Observable.just(result.get("success").getAsBoolean()));
        } else {
            return mSchoolDao.sendSuggestion(info, type, contact);
        }
    }

    @Override
    public void saveApiToken(Context context, String apiToken) {
        mSchoolDao.saveApiToken(context, apiToken);
    }

    @Override
    public String getSchoolHost() {
        String host = getCurrentSchool().getSite().getHost();
        if (!TextUtils.isEmpty(host) && !host.startsWith("http")) {
            host = "http://" + host;
        }
        return host;
    }

    @Override
    public String getSchoolName() {
        return getCurrentSchool().getSite().getName();
    }

    @Override
    public boolean isShowDiscovery() {
        // True only for the exact string "1". StringUtils.equals returns false for null, so a
        // missing value hides discovery.
        return StringUtils.equals("1", getCurrentSchool().getMobile().getAppDiscoveryVersion());
    }

    @Override
    public boolean isStudyCenterEnabled(int type) {
        // A missing mobile section or study-center section disables both features instead of
        // throwing.
        if (getCurrentSchool().getMobile() == null
                || getCurrentSchool().getMobile().studyCenter == null) {
            return false;
        }
        // Type 0 reads the live-schedule flag and type 1 the history-learning flag. Each is on
        // only when its value is exactly "1", and any other type returns false.
        switch (type) {
            case 0:
                return StringUtils.equals("1", getCurrentSchool().getMobile().studyCenter.getLiveScheduleEnabled());
            case 1:
                return StringUtils.equals("1", getCurrentSchool().getMobile().studyCenter.getHistoryLearningEnabled());
            default:
                return false;
        }
    }

    @Override
    public String getSchoolVersion() {
        return getCurrentSchool().getSite().getVersion();
    }

    @Override
    public String getLocalHTML5Url(String url, Object... args) {
        // The site URL and the relative path are joined with "/" and then used as the format
        // pattern. A path of "course/%d" with argument 12 yields the site URL followed by
        // "/course/12", and any '%' in either part is read as a format specifier.
        return String.format(getCurrentSchool().getSite().getUrl() + "/" + url, args);
    }

    @Override
    public boolean isShowNewQuestionLabel() {
        // Any non-zero stored value means the label is shown; only 0 hides it.
        return mSettingDao.getShowNewQuestionValue() != 0;
    }

    @Override
    public void setShowNewQuestionLabel(int id) {
        mSettingDao.setShowNewQuestionValue(id);
    }

    @Override
    public boolean isFirstLaunchPostThread() {
        return mSettingDao.getFirstLaunchPostThread() != 0;
    }

    @Override
    public void setFirstLaunchPostThread(int id) {
        mSettingDao.setFirstLaunchPostThread(id);
    }

    @Override
    public Observable<PluginInstalled> getPluginsEnabled() {
        return mSettingDao.getPluginsEnabled(Constants.PluginCodes.LIST);
    }

    @Override
    public boolean isContinuousPlay() {
        return mSettingDao.isContinuousPlay();
    }

    @Override
    public void setContinuousPlay(boolean continuousPlay) {
        mSettingDao.setContinuousPlay(continuousPlay);
    }

    @Override
    public void resetContinuousPlay() {
        mSettingDao.resetContinuousPlay();
    }

    @Override
    public void setShowAssistantStatus(int courseId) {
        mSettingDao.setShowAssistantStatus(courseId);
    }

    @Override
    public boolean isShowAssistantStatus(int courseId) {
        // Returns the negation of the stored per-course flag.
        return !mSettingDao.getShowAssistantStatus(courseId);
    }

    @Override
    public PlayerConfig getPlayerConfig() {
        return mSettingDao.getPlayerConfig();
    }

    @Override
    public void setPlayerConfig(PlayerConfig playerConfig) {
        mSettingDao.setPlayerConfig(playerConfig);
    }

    @Override
    public void resetPlayerConfig() {
        mSettingDao.resetPlayerConfig();
    }

    @Override
    public void setPlayerSingle() {
        // Read-modify-write: the stored config is loaded, only the mode changes, and the whole
        // config is saved back, so other fields such as the multiple are kept. setPlayerRecycle
        // and setPlayerMultiple follow the same pattern with mode 2 and the speed multiple.
        PlayerConfig playerConfig = mSettingDao.getPlayerConfig();
        playerConfig.setMode(1);

        mSettingDao.setPlayerConfig(playerConfig);
    }

    @Override
    public void setPlayerRecycle() {
        PlayerConfig playerConfig = mSettingDao.getPlayerConfig();
        playerConfig.setMode(2);
        mSettingDao.setPlayerConfig(playerConfig);
    }

    @Override
    public void setPlayerMultiple(float multiple) {
        PlayerConfig playerConfig = mSettingDao.getPlayerConfig();
        playerConfig.setMultiple(multiple);
        mSettingDao.setPlayerConfig(playerConfig);
    }

    @Override
    public boolean isAgreeShowPolicy() {
        // Agreement is looked up under the POLICY_VERSION build value, cast to int.
        // setAgreeShowPolicyValue stores under the same value, so both methods must keep reading
        // the same constant for a saved answer to be found.
        int version = (int) AppUtils.getESBuildConfigValue("POLICY_VERSION");
        return mSettingDao.isAgreeShowPolicy(version);
    }

    @Override
    public void setAgreeShowPolicyValue(boolean value) {
        int version = (int) AppUtils.getESBuildConfigValue("POLICY_VERSION");
        mSettingDao.setAgreeShowPolicyValue(version, value);
    }

    @Override
    public Observable<HashMap<String, String>> getIMSetting(String token) {
        if (CompatibleUtils.isSupportVersion(6)) {
            return mSettingDao.getIMSetting_v3(token);
        }
        return mSettingDao.getIMSetting(token);
    }

    @Override
    public <T> T getSetting(Type type) {
        // Only VIPSetting.class selects the "vip_setting" key. Every other type, including
        // unrelated ones, is read from "cloud_video_setting" and converted to the requested type.
        return type == VIPSetting.class ?
                mSettingDao.getSetting("vip_setting", type) :
                mSettingDao.getSetting("cloud_video_setting", type);
    }

    @Override
    public boolean isNeedSignContract() {
        // Only a stored value of exactly 1 requires a contract. The sync stores 0 when the
        // contract request fails.
        return mSettingDao.getContractSetting() == 1;
    }

    @Override
    public PaymentSetting getPaymentSettingSp() {
        return mSettingDao.getPaymentSettingSp();
    }

    @Override
    public Observable<Boolean> registerDevice() {
        if (CompatibleUtils.isSupportVersion(6)) {
            // Both branches send the same platform info from DeviceParamHelper. The v3 reply is
            // reduced to its "success" boolean so that both branches emit a Boolean.
            return mSchoolDao.registerDevice_v3(DeviceParamHelper.getRegisterPlatformInfo())
                    .flatMap(result -> Observable.just(result.get("success").getAsBoolean()));
        } else {
            return mSchoolDao.registerDevice(DeviceParamHelper.getRegisterPlatformInfo());
        }
    }

    @Override
    public boolean isShowCourseQuestion() {
        // When the version check passes, two conditions must hold: the UGC thread section's global
        // enable and its course-question flag must both equal 1. Each getUGCThreadSetting call
        // reads the stored setting again. Otherwise the older single stored flag decides.
        if (CompatibleUtils.isSupportVersion(23)) {
            return mSettingDao.getUGCThreadSetting().enable == 1 && mSettingDao.getUGCThreadSetting().course_question_enable == 1;
        }
        return mSettingDao.isShowCourseQuestion();
    }

    @Override
    public boolean isShowCourseThread() {
        if (CompatibleUtils.isSupportVersion(23)) {
            return mSettingDao.getUGCThreadSetting().enable == 1 && mSettingDao.getUGCThreadSetting().course_thread_enable == 1;
        }
        return mSettingDao.isShowCourseThread();
    }

    @Override
    public boolean isShowCourseReview() {
        if (CompatibleUtils.isSupportVersion(23)) {
            return mSettingDao.getUGCReviewSetting().enable == 1 && mSettingDao.getUGCReviewSetting().course_enable == 1;
        }
        return mSettingDao.isShowCourseReview();
    }

    @Override
    public boolean isShowCourseNote() {
        if (CompatibleUtils.isSupportVersion(23)) {
            // Notes are governed only by the UGC note setting, so versions that fail the check
            // always report notes as hidden.
            return mSettingDao.getUGCNoteSetting().enable == 1 && mSettingDao.getUGCNoteSetting().course_enable == 1;
        }
        return false;
    }

    @Override
    public boolean isShowClassroomQuestion() {
        if (CompatibleUtils.isSupportVersion(23)) {
            return mSettingDao.getUGCThreadSetting().enable == 1 && mSettingDao.getUGCThreadSetting().classroom_question_enable == 1;
        }
        return mSettingDao.isShowClassroomThread();
    }

    @Override
    public boolean isShowClassroomThread() {
        if (CompatibleUtils.isSupportVersion(23)) {
            return mSettingDao.getUGCThreadSetting().enable == 1 && mSettingDao.getUGCThreadSetting().classroom_thread_enable == 1;
        }
        return mSettingDao.isShowClassroomThread();
    }

    @Override
    public boolean isShowClassroomReview() {
        if (CompatibleUtils.isSupportVersion(23)) {
            return mSettingDao.getUGCReviewSetting().enable == 1 && mSettingDao.getUGCReviewSetting().classroom_enable == 1;
        }
        return mSettingDao.isShowClassroomReview();
    }

    @Override
    public boolean isShowItemBankReview() {
        if (CompatibleUtils.isSupportVersion(23)) {
            // Same two-flag rule as the other UGC checks, using the review section's question-bank
            // flag.
            return mSettingDao.getUGCReviewSetting().enable == 1 && mSettingDao.getUGCReviewSetting().question_bank_enable == 1;
        }
        return mSettingDao.isShowCourseReview();
    }

    @Override
    public void saveDiscoverDataToCache(String discoverData) {
        mSchoolDao.saveDiscoverDataToCache(discoverData);
    }

    @Override
    public String getDiscoverDataToCache() {
        return mSchoolDao.getDiscoverDataToCache();
    }

    @Override
    public boolean isSplashExist(String file) {
        return mSchoolDao.isSplashExist(file);
    }

    @Override
    public void saveSplash(String file) {
        mSchoolDao.saveSplash(file);
    }

    @Override
    public boolean isShowClassroomStudentNum() {
        return mSettingDao.isShowClassroomStudentNum();
    }

    @Override
    public boolean isShowCourseStudentNum() {
        return mSettingDao.isShowCourseStudentNum();
    }

    @Override
    public boolean isShowClassroomStudentHitNum() {
        return mSettingDao.isShowClassroomStudentHitNum();
    }

    @Override
    public boolean isShowCourseStudentHitNum() {
        return mSettingDao.isShowCourseStudentHitNum();
    }

    @Override
    public boolean isIMEnabled() {
        // IM state is a local flag kept by the school DAO and switched only by enableIM and
        // disableIM below, not by the remote IM setting.
        return mSchoolDao.getEnableIMValue();
    }

    @Override
    public void enableIM() {
        mSchoolDao.setEnableIMValue(true);
    }

    @Override
    public void disableIM() {
        mSchoolDao.setEnableIMValue(false);
    }

    @Override
    public boolean isOpenStudentInfo() {
        return mSettingDao.isOpenStudentInfoSetting();
    }

    @Override
    public boolean isVIPEnabled() {
        // VIP counts as enabled only when three things hold: the stored plugin list reports VIP
        // installed, a VIP setting is stored at all, and that setting is enabled. The null check
        // stops a missing setting from throwing.
        VIPSetting vipSetting = mSettingDao.getSetting("vip_setting", VIPSetting.class);
        return mSettingDao.getPluginInstalled().isVipInstalled() && vipSetting != null && vipSetting.isEnabled();
    }

    @Override
    public boolean isVideoProtectOn() {
        return mSettingDao.isVideoProtectOn();
    }

    @Override
    public Observable SyncSchoolConfig() {
        // Failed requests yield null and are skipped; each result is saved by its type
        return Observable.zip(new Observable[]{
                getCourseSetting().onErrorReturn(throwable -> null),
                getClassroomSetting().onErrorReturn(throwable -> null),
                getUserSetting().onErrorReturn(throwable -> null),
                getCloudVideoSetting().onErrorReturn(throwable -> null),
                getPaymentSetting().onErrorReturn(throwable -> null),
                getVIPSetting().onErrorReturn(throwable -> null),
                getCloudSetting().onErrorReturn(throwable -> null),
                getOpenStudentInfo().onErrorReturn(throwable -> null),
                getUGCSetting().onErrorReturn(throwable -> null),
                syncPluginInstalled().onErrorReturn(throwable -> null),
                syncCoursePurchaseAgreement().onErrorReturn(throwable -> null),
                getElectronicContract().onErrorReturn(throwable -> {
                    // A contract failure is not skipped like the others. A setting with enabled 0
                    // is substituted, so the stored contract flag is reset and isNeedSignContract
                    // returns false.
                    ElectronicContractSetting contractSetting = new ElectronicContractSetting();
                    contractSetting.setEnabled(0);
                    return contractSetting;
                })}, results -> {
            // The instanceof checks are independent, and null never matches any of them, so a
            // failed source saves nothing while the rest are still stored.
            for (Object obj : results) {
                if (obj instanceof CourseSetting) {
                    saveCourseSetting((CourseSetting) obj);
                }
                if (obj instanceof ClassroomSetting) {
                    saveClassroomSetting((ClassroomSetting) obj);
                }
                if (obj instanceof UserSettingBean) {
                    saveUserSetting((UserSettingBean) obj);
                }
                if (obj instanceof CloudVideoSetting) {
                    saveCloudVideoSetting((CloudVideoSetting) obj);
                }
                if (obj instanceof PaymentSetting) {
                    savePaymentSetting((PaymentSetting) obj);
                }
                if (obj instanceof VIPSetting) {
                    saveVipSetting((VIPSetting) obj);
                }
                if (obj instanceof CloudSetting) {
                    saveCloudSetting((CloudSetting) obj);
                }
                if (obj instanceof OpenStudentInfoSetting) {
                    saveOpenStudentInfo((OpenStudentInfoSetting) obj);
                }
                if (obj instanceof UGCSetting) {
                    saveUGCSetting((UGCSetting) obj);
                }
                if (obj instanceof PluginInstalled) {
                    saveSchoolPluginInstalled((PluginInstalled) obj);
                }
                if (obj instanceof CoursePurchaseAgreement) {
                    saveCoursePurchaseAgreement((CoursePurchaseAgreement) obj);
                }
                if (obj instanceof ElectronicContractSetting) {
                    saveElectronicContractSetting((ElectronicContractSetting) obj);
                }
            }
            // The combined value is always null, so subscribers learn only that the sync finished;
            // the results themselves exist only as the saved settings.
            return null;
        });
    }

    private void saveUGCSetting(UGCSetting ugcSetting) {
        // A null setting leaves all three stored UGC sections unchanged.
        if (ugcSetting == null) {
            return;
        }
        mSettingDao.saveUGCReviewSetting(ugcSetting.review);
        mSettingDao.saveUGCThreadSetting(ugcSetting.thread);
        mSettingDao.saveUGCNoteSetting(ugcSetting.note);
    }

    private Observable<UGCSetting> getUGCSetting() {
        // Unlike the other setting fetches, this one builds the SettingAPI directly through
        // HttpUtils and applies RxUtils.switch2Main to the result.
        return HttpUtils.getInstance().createApi(SettingAPI.class)
                .getUGCSetting()
                .compose(RxUtils.switch2Main());
    }

    private Observable<CourseSetting> getCourseSetting() {
        // Same endpoint choice as the one-argument version check elsewhere; isCourseProtectSyncOn
        // returns this same stream.
        if (CompatibleUtils.isSupportVersion(6)) {
            return mSettingDao.getCourseSet_v3();
        }
        return mSettingDao.getCourseSet();
    }

    private Observable<ClassroomSetting> getClassroomSetting() {
        return mSettingDao.getClassroomSetting();
    }

    private Observable<UserSettingBean> getUserSetting() {
        if (CompatibleUtils.isSupportVersion(6)) {
            // The v3 reply is mapped field by field into the older UserSettingBean, so the saving
            // code and local readers need only one shape.
            return mSettingDao.getUserSetting_v3().flatMap(userSettingBean_v3 -> {
                UserSettingBean userSettingBean = new UserSettingBean();
                userSettingBean.register_mode = userSettingBean_v3.auth.getRegisterMode();
                userSettingBean.user_terms_enabled = userSettingBean_v3.auth.isUserTermsEnabled();
                userSettingBean.privacy_policy_enabled = userSettingBean_v3.auth.isPrivacyPolicyEnabled();
                userSettingBean.nickname_enabled = userSettingBean_v3.auth.isNicknameEnabled();

                // Login-bind booleans become the strings "1" and "0" that the older bean uses. For
                // example, Weibo enabled gives weibo_enabled = "1".
                userSettingBean.weibo_enabled = userSettingBean_v3.loginBind.isWeiboEnabled() ? "1" : "0";
                userSettingBean.qq_enabled = userSettingBean_v3.loginBind.isQqEnabled() ? "1" : "0";
                userSettingBean.weixinmob_enabled = userSettingBean_v3.loginBind.isWeixinmobEnabled() ? "1" : "0";

                userSettingBean.fillUserinfoAfterLogin = userSettingBean_v3.auth.getFillUserInfoAfterLogin();
                return Observable.just(userSettingBean);
            });
        }
        return mSettingDao.getUserSetting();
    }

    private Observable<CloudSetting> getCloudSetting() {
        return mSettingDao.getCloudSetting();
    }

    private Observable<OpenStudentInfoSetting> getOpenStudentInfo() {
        return mSettingDao.getOpenStudentInfo();
    }

    private Observable<PluginInstalled> syncPluginInstalled() {
        return mSettingDao.getPluginsEnabled(Constants.PluginCodes.LIST);
    }

    private Observable<PaymentSetting> getPaymentSetting() {
        return mSettingDao.getPaymentSetting();
    }

    private Observable<VIPSetting> getVIPSetting() {
        return mSettingDao.getVIPSetting();
    }

    private Observable<ElectronicContractSetting> getElectronicContract() {
        return mSettingDao.getElectronicContract();
    }

    private Observable<CloudVideoSetting> getCloudVideoSetting() {
        // Chooses the v3 cloud-video endpoint with the same one-argument check.
        if (CompatibleUtils.isSupportVersion(6)) {
            return mSettingDao.getCloudVideoSetting_v3();
        }
        return mSettingDao.getCloudVideoSetting();
    }

    private void saveElectronicContractSetting(ElectronicContractSetting electronicContractSetting) {
        // Only the enabled value is stored; the rest of the contract setting is discarded.
        mSettingDao.saveElectronicContractString(electronicContractSetting.getEnabled());
    }

    private void saveCourseSetting(CourseSetting courseSetting) {
        mSettingDao.saveCourseSetting(courseSetting);
    }

    private void saveClassroomSetting(ClassroomSetting classroomSetting) {
        mSettingDao.saveClassroomSetting(classroomSetting);
    }

    private void saveUserSetting(UserSettingBean userSettingBean) {
        // The same bean is saved twice: once as the user setting, and once for its agreement data.
        mSettingDao.saveUserSetting(userSettingBean);
        mSettingDao.saveUserAgreement(userSettingBean);
    }

    private void saveCloudVideoSetting(CloudVideoSetting cloudVideoSetting) {
        mSettingDao.saveCloudVideoSetting(cloudVideoSetting);
    }

    private void savePaymentSetting(PaymentSetting paymentSetting) {
        mSettingDao.savePaymentSetting(paymentSetting);
    }

    private void saveVipSetting(VIPSetting vipSetting) {
        mSettingDao.saveVipSetting(vipSetting);
    }

    private void saveCloudSetting(CloudSetting cloudSetting) {
        mSettingDao.saveCloudSetting(cloudSetting);
    }

    private void saveOpenStudentInfo(OpenStudentInfoSetting openStudentInfoSetting) {
        mSettingDao.saveOpenStudentInfoSetting(openStudentInfoSetting);
    }

    private void saveSchoolPluginInstalled(PluginInstalled pluginInstalled) {
        mSettingDao.saveSchoolPluginInstalled(pluginInstalled);
    }

    private void saveCoursePurchaseAgreement(CoursePurchaseAgreement coursePurchaseAgreement) {
        mSettingDao.saveCoursePurchaseAgreement(coursePurchaseAgreement);
    }

    private Observable<CoursePurchaseAgreement> syncCoursePurchaseAgreement() {
        // Remote fetch used only by the sync. getCoursePurchaseAgreement below reads the locally
        // saved copy instead.
        return mSettingDao.getCoursePurchaseAgreement();
    }

    @Override
    public CoursePurchaseAgreement getCoursePurchaseAgreement() {
        return mSettingDao.getCoursePurchaseAgreementLocal();
    }

    @Override
    public PluginInstalled getPluginInstalled() {
        return mSettingDao.getPluginInstalled();
    }

    @Override
    public boolean isShowAllowAnonymousPreview() {
        return mSettingDao.isShowAllowAnonymousPreview();
    }

    @Override
    public Observable<ApiSign> getApiSign() {
        return mSchoolDao.getApiSign();
    }

    @Override
    public Observable<ApiSignConfig> getApiSignConfig() {
        return mSchoolDao.getApiSignConfig();
    }

    @Override
    public UserSettingBean getUserSettingFromLocal() {
        return mSettingDao.getUserSettingFromLocal();
    }

    @Override
    public Observable<HashMap<String, String>> getSchoolLocaleLanguage() {
        return mSchoolDao.getSchoolLocaleLanguage();
    }

    @Override
    public Observable<List<ArticleCategory>> getArticleCategory() {
        return mSchoolDao.getArticleCategory();
    }

    @Override
    public Observable<DataPageResult<Article>> getArticleList(int categoryId, int start, int limit) {
        return mSchoolDao.getArticleList(categoryId, start, limit);
    }

    @Override
    public Observable<SchoolInfo> getSchoolAuth() {
        // Requests only the "auth" type from the app-wide host. The raw SchoolInfo is returned,
        // with no VideoCache update and no SiteInfo conversion.
        Map<String, String> params = new HashMap<>();
        params.put("types[0]", "auth");
        return mSchoolDao.getSchoolSite_v3(WeldemexApp.app.host, params);
    }

    @Override
    public Observable<SchoolFraudInfo> getSchoolFraudInfo() {
        // Passes the app-wide token, so this depends on that token being set before the call.
        return mSchoolDao.getSchoolFraudInfo(WeldemexApp.app.token);
    }

    @Override
    public Observable<Article> getArticle(int articleId) {
        return mSchoolDao.getArticle(articleId);
    }
}
