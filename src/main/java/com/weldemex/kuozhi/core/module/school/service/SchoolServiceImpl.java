/*
 * Acts as the school-level facade the app calls for site lookup, per-school settings and local
 * preferences, passing almost every call to a school dao or a setting dao and adding only glue.
 * Network reads return RxJava Observables, while local reads and writes return directly. Many
 * methods choose between an older endpoint and a _v3 endpoint through
 * CompatibleUtils.isSupportVersion, and the UGC visibility checks use a later version check.
 * SyncSchoolConfig fetches eight setting groups in parallel and saves them together in one step.
 */
package com.weldemex.kuozhi.core.module.school.service;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.commonlib.utils.AppUtils;
import com.weldemex.kuozhi.commonlib.utils.GsonUtils;
import com.weldemex.kuozhi.commonlib.utils.TimeUtils;
import com.weldemex.kuozhi.core.bean.app.AppChannel;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.school.ApiSign;
import com.weldemex.kuozhi.core.bean.school.ApiSignConfig;
import com.weldemex.kuozhi.core.bean.school.SchoolBanner;
import com.weldemex.kuozhi.core.bean.school.SchoolConsult;
import com.weldemex.kuozhi.core.bean.school.SchoolHistory;
import com.weldemex.kuozhi.core.bean.school.SchoolInfo;
import com.weldemex.kuozhi.core.bean.school.SchoolResult;
import com.weldemex.kuozhi.core.bean.school.SchoolToken;
import com.weldemex.kuozhi.core.bean.school.SiteInfo;
import com.weldemex.kuozhi.core.bean.school.SystemInfo;
import com.weldemex.kuozhi.core.bean.school.UGCSetting;
import com.weldemex.kuozhi.core.bean.setting.ClassroomSetting;
import com.weldemex.kuozhi.core.bean.setting.CloudSetting;
import com.weldemex.kuozhi.core.bean.setting.CloudVideoSetting;
import com.weldemex.kuozhi.core.bean.setting.CourseSetting;
import com.weldemex.kuozhi.core.bean.setting.PaymentSetting;
import com.weldemex.kuozhi.core.bean.setting.PlayerConfig;
import com.weldemex.kuozhi.core.bean.setting.UserSettingBean;
import com.weldemex.kuozhi.core.bean.setting.VIPSetting;
import com.weldemex.kuozhi.core.module.Constants;
import com.weldemex.kuozhi.core.module.school.dao.ISchoolDao;
import com.weldemex.kuozhi.core.module.school.dao.ISettingDao;
import com.weldemex.kuozhi.core.module.school.dao.SchoolDaoImpl;
import com.weldemex.kuozhi.core.module.school.dao.SettingDaoImpl;
import com.weldemex.kuozhi.core.module.school.dao.api.SettingAPI;
import com.weldemex.kuozhi.core.module.study.flutter.service.FlutterServiceImpl;
import com.weldemex.kuozhi.core.module.study.flutter.service.IFlutterService;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.util.CompatibleUtils;
import com.weldemex.kuozhi.core.util.DeviceParamHelper;
import com.weldemex.kuozhi.core.util.RxUtils;
import com.weldemex.kuozhi.core.util.http.HttpUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Holds no state beyond the three collaborators below; every value it returns comes from them or
 * from global sources such as WeldemexApp.app.host and the build config.
 */
public class SchoolServiceImpl implements ISchoolService {
    /**
     * Receives the same SiteInfo that saveCurrentSiteInfo stores, so the Flutter layer is given
     * the chosen school too.
     */
    private final IFlutterService mFlutterService = new FlutterServiceImpl();
    /**
     * Each service instance builds its own dao objects: site data, tokens, caches and the IM flag
     * go through mSchoolDao, while settings and preference flags go through mSettingDao.
     */
    private final ISchoolDao mSchoolDao = new SchoolDaoImpl();
    private final ISettingDao mSettingDao = new SettingDaoImpl();

    @Override
    public SchoolInfo getCurrentSchool() {
        return mSchoolDao.getCurrentSchool();
    }

    @Override
    public void saveCurrentSiteInfo(SiteInfo siteInfo) {
        // The site is written to the local school store and then handed to the Flutter service;
        // the two calls stay together so both layers get the same site.
        mSchoolDao.saveCurrentSiteInfo(siteInfo);
        mFlutterService.saveSchoolInfo(siteInfo);
    }

    @Override
    public List<SchoolHistory> getSchoolHistories() {
        return mSchoolDao.getSchoolHistories();
    }

    @Override
    public void saveSchoolHistory(SiteInfo schoolInfo) {
        Uri uri = Uri.parse(schoolInfo.url);
        String host;
        if (uri.getPort() == -1) {
            host = uri.getHost();
        } else {
            host = uri.getHost() + ":" + uri.getPort();
        }

        // The short label is the first two characters of the name; a name of length 0 or 1 leaves
        // it empty, so substring never runs out of range.
        String siteName = "";
        if (schoolInfo.getName().length() >= 2) {
            siteName = schoolInfo.getName().substring(0, 2);
        }
        // A new history entry always starts with the not-logged-in account text, is stamped with
        // the current time in TimeUtils.LOGIN_FORMAT and carries the site's version.
        SchoolHistory history = new SchoolHistory(
                schoolInfo.getName(),
                siteName,
                TimeUtils.getTime(TimeUtils.LOGIN_FORMAT),
                host,
                "登录账号：未登录",
                schoolInfo.getVersion()
        );

        mSchoolDao.saveSchoolHistory(history);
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
    public Observable<SchoolToken> getSchoolToken(String host) {
        // This one-argument check takes no version from the caller, unlike getSchoolInfo, which
        // passes systemInfo.version; when it holds, the _v3 token endpoint is used.
        if (CompatibleUtils.isSupportVersion(6)) {
            return mSchoolDao.getSchoolToken_v3(host);
        }
        return mSchoolDao.getSchoolToken(host);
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
    public Observable<SchoolResult> getSiteInfo(String mobileApiUrl) {
        // Reads the raw body first because some servers reply with a fixed plain-text message
        // instead of JSON. That exact text becomes a site with enable false rather than an error.
        // Any other body must parse to a result with a site. If reading the body fails, the read
        // error is passed to subscribers through onError.
        return mSchoolDao.getSiteInfo(mobileApiUrl)
                .flatMap(body -> {
                    SchoolResult result = new SchoolResult();
                    String responseStr = "";
                    try {
                        // ResponseBody.string consumes the stream, so the text is kept in
                        // responseStr and reused for the comparison and both parses below.
                        responseStr = body.string();
                    } catch (Exception e) {
                        return Observable.<SchoolResult>error(e);
                    }
                    if (StringUtils.equals(responseStr, "网校客户端未开启")) {
                        SiteInfo site = new SiteInfo();
                        site.setEnable(false);
                        result.site = site;
                    } else {
                        result = GsonUtils.parseJson(responseStr, SchoolResult.class);
                        // A null parse and a parsed object without a site are treated the same
                        // way. The body is parsed again as ErrorResult and its message is thrown,
                        // and a throw inside flatMap reaches subscribers as onError.
                        if ((result == null) || (result.site == null)) {
                            ErrorResult errorResult = GsonUtils.parseJson(responseStr,
                                    new TypeToken<ErrorResult>() {
                                    }.getType()
                            );
                            throw new IllegalStateException(errorResult.error.message);
                        }
                        // Only sites parsed from JSON are marked enabled, so enable false can come
                        // only from the plain-text branch above.
                        result.site.setEnable(true);
                    }
                    return Observable.just(result);
                });
    }

    @Override
    public Observable<SiteInfo> getSchoolSite_v3(String host) {
        // Unlike getSchoolInfo, this path copies no version into the converted SiteInfo.
        return mSchoolDao.getSchoolSite_v3(host)
                .flatMap(schoolSite_v3 -> Observable.just(schoolSite_v3.toSiteInfo()));
    }

    @Override
    public Observable<SiteInfo> getSchoolInfo(SystemInfo systemInfo) {
        String host = getHost(systemInfo);
        // The branch uses the version from the SystemInfo passed in, so the endpoint follows the
        // server being queried.
        if (CompatibleUtils.isSupportVersion(6, systemInfo.version)) {
            return mSchoolDao.getSchoolSite_v3(host)
                    .map(schoolSite_v3 -> {
                        SiteInfo site = schoolSite_v3.toSiteInfo();
                        // Both branches stamp systemInfo.version onto the returned site, replacing
                        // whatever version the reply carried.
                        site.version = systemInfo.version;
                        return site;
                    });
        }
        // For older servers the host is the full mobileApiUrl, so getSiteInfo requests that URL
        // directly.
        return getSiteInfo(host)
                .map(siteInfo -> {
                    SiteInfo site = siteInfo.site;
                    site.version = systemInfo.version;
                    return site;
                });
    }

    //版本大于6的站点用全局host，小于6的直接使用mobileApiUrl
    private String getHost(SystemInfo systemInfo) {
        if (CompatibleUtils.isSupportVersion(6, systemInfo.version)) {
            String host = WeldemexApp.app.host;

            if (StringUtils.isEmpty(host)) {
                return Uri.parse(systemInfo.mobileApiUrl).getHost();
            }

            return host;
        }

        return systemInfo.mobileApiUrl;
    }

    @Override
    public Observable<Boolean> sendSuggestion(String about, String content, String contactWay) {
        if (CompatibleUtils.isSupportVersion(6)) {
            // The v3 reply is a JSON object whose success field becomes the emitted Boolean, so
            // both branches emit the same type.
            return mSchoolDao.sendSuggestion_v3(about, content, contactWay)
                    .flatMap(object -> Observable.just(object.get("success").getAsBoolean()));
        }
        return mSchoolDao.sendSuggestion(about, content, contactWay);
    }

    @Override
    public void saveApiToken(Context context, String apiTokenInfo) {
        mSchoolDao.saveApiToken(context, apiTokenInfo);
    }

    @Override
    public String getSchoolHost() {
        String schoolHost = getCurrentSchool().getSite().getHost();
        if (TextUtils.isEmpty(schoolHost)) {
            return schoolHost;
        }
        if (!schoolHost.startsWith("http")) {
            schoolHost = "http://" + schoolHost;
        }
        return schoolHost;
    }

    @Override
    public String getSchoolName() {
        return getCurrentSchool().getSite().getName();
    }

    @Override
    public boolean isShowDiscovery() {
        // Discovery is shown only when the stored value is exactly the string 1; null or any other
        // value gives false.
        return "1".equals(getCurrentSchool().getMobile().getAppDiscoveryVersion());
    }

    @Override
    public boolean isStudyCenterEnabled(int studyCenterCode) {
        // A missing mobile block or a missing studyCenter block means the feature is off for every
        // code.
        if ((getCurrentSchool().getMobile() == null) ||
                (getCurrentSchool().getMobile().studyCenter == null)) {
            return false;
        }
        // Code 0 reads the live-schedule flag and code 1 the history-learning flag, each enabled
        // only by the string 1; any other code returns false.
        switch (studyCenterCode) {
            case 0:
                return "1".equals(getCurrentSchool().getMobile().studyCenter.getLiveScheduleEnabled());
            case 1:
                return "1".equals(getCurrentSchool().getMobile().studyCenter.getHistoryLearningEnabled());
            default:
                break;
        }
        return false;
    }

    @Override
    public String getSchoolVersion() {
        return getCurrentSchool().getSite().getVersion();
    }

    @Override
    public String getLocalHTML5Url(String url, Object... args) {
        return String.format(getCurrentSchool().getSite().getUrl() + "/" + url, args);
    }

    @Override
    public boolean isShowNewQuestionLabel() {
        // The stored int works as a flag: any nonzero value shows the label, and 0 hides it.
        // isFirstLaunchPostThread reads its value the same way.
        return mSettingDao.getShowNewQuestionValue() != 0;
    }

    @Override
    public void setShowNewQuestionLabel(int value) {
        mSettingDao.setShowNewQuestionValue(value);
    }

    @Override
    public boolean isFirstLaunchPostThread() {
        return mSettingDao.getFirstLaunchPostThread() != 0;
    }

    @Override
    public void setFirstLaunchPostThread(int value) {
        mSettingDao.setFirstLaunchPostThread(value);
    }

    @Override
    public Observable<HashMap<String, Boolean>> getPluginsEnabled() {
        return mSettingDao.getPluginsEnabled(Constants.PluginCodes.LIST);
    }

    @Override
    public PlayerConfig getPlayerConfig() {
        return mSettingDao.getPlayerConfig();
    }

    @Override
    public void setPlayerConfig(PlayerConfig config) {
        mSettingDao.setPlayerConfig(config);
    }

    @Override
    public void setPlayerSingle() {
        // Each player setter reads the whole stored config, changes one field and writes it all
        // back, so the other fields keep their stored values. setPlayerSingle writes mode 1 and
        // setPlayerRecycle writes mode 2.
        PlayerConfig config = mSettingDao.getPlayerConfig();
        config.setMode(1);
        mSettingDao.setPlayerConfig(config);
    }

    @Override
    public void setPlayerRecycle() {
        PlayerConfig config = mSettingDao.getPlayerConfig();
        config.setMode(2);
        mSettingDao.setPlayerConfig(config);
    }

    @Override
    public void setPlayerMultiple(float multiple) {
        PlayerConfig config = mSettingDao.getPlayerConfig();
        // Only the playback multiple changes here; the mode stays as stored.
        config.setMultiple(multiple);
        mSettingDao.setPlayerConfig(config);
    }

    @Override
    public boolean isAgreeShowPolicy() {
        // Both the read and the write take POLICY_VERSION from the build config, cast to int, so
        // an agreement is always checked against the same version used when it was saved.
        int policyVersion = (int) AppUtils.getESBuildConfigValue("POLICY_VERSION");
        return mSettingDao.isAgreeShowPolicy(policyVersion);
    }

    @Override
    public void setAgreeShowPolicyValue(boolean value) {
        int policyVersion = (int) AppUtils.getESBuildConfigValue("POLICY_VERSION");
        mSettingDao.setAgreeShowPolicyValue(policyVersion, value);
    }

    @Override
    public Observable<HashMap<String, String>> getIMSetting(String host) {
        // This uses the same version split as getSchoolToken: version 6 and later use the _v3 IM
        // setting call.
        if (CompatibleUtils.isSupportVersion(6)) {
            return mSettingDao.getIMSetting_v3(host);
        }
        return mSettingDao.getIMSetting(host);
    }

    @Override
    public <T> T getSetting(Type type) {
        // The storage key is chosen by type identity. VIPSetting.class reads vip_setting, and any
        // other type, not only CloudVideoSetting, reads cloud_video_setting.
        if (type == VIPSetting.class){
            return mSettingDao.getSetting("vip_setting", type);
        }
        return mSettingDao.getSetting("cloud_video_setting", type);
    }

    @Override
    public PaymentSetting getPaymentSettingSp() {
        return mSettingDao.getPaymentSettingSp();
    }

    @Override
    public Observable<Boolean> registerDevice() {
        if (CompatibleUtils.isSupportVersion(6)) {
            // Platform info is built fresh on each call; on version 6 and later the reply's
            // success field is unwrapped into the Boolean.
            return mSchoolDao.registerDevice_v3(DeviceParamHelper.getRegisterPlatformInfo())
                    .flatMap(object -> Observable.just(object.get("success").getAsBoolean()));
        }
        return mSchoolDao.registerDevice(DeviceParamHelper.getRegisterPlatformInfo());
    }

    @Override
    public boolean isShowCourseQuestion() {
        // From version 23, a UGC flag is true only when both the section-wide enable and the
        // specific switch equal 1, and the setting is fetched from the dao once for each operand.
        // Earlier servers use the dao's single stored flag.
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
        // Review checks follow the same rule, but against the stored UGC review setting instead of
        // the thread setting.
        if (CompatibleUtils.isSupportVersion(23)) {
            return mSettingDao.getUGCReviewSetting().enable == 1 && mSettingDao.getUGCReviewSetting().course_enable == 1;
        }
        return mSettingDao.isShowCourseReview();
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
            return mSettingDao.getUGCReviewSetting().enable == 1 && mSettingDao.getUGCReviewSetting().question_bank_enable == 1;
        }
        return mSettingDao.isShowCourseReview();
    }

    @Override
    public void saveDiscoverDataToCache(String data) {
        mSchoolDao.saveDiscoverDataToCache(data);
    }

    @Override
    public String getDiscoverDataToCache() {
        return mSchoolDao.getDiscoverDataToCache();
    }

    @Override
    public boolean isSplashExist(String imageName) {
        return mSchoolDao.isSplashExist(imageName);
    }

    @Override
    public void saveSplash(String url) {
        mSchoolDao.saveSplash(url);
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
    public boolean isIMEnabled() {
        // IM enablement is one boolean in the school dao; enableIM writes true and disableIM
        // writes false.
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
    public Observable SyncSchoolConfig() {
        // zip waits for one item from each of the eight sources. onErrorReturn turns a failed
        // request into null, so one failing setting does not block saving the others, and the save
        // step receives null for each one that failed.
        return Observable.zip(getCourseSetting().onErrorReturn((Throwable throwable) -> null),
                getClassroomSetting().onErrorReturn(throwable -> null),
                getUserSetting().onErrorReturn(throwable -> null),
                getCloudVideoSetting().onErrorReturn(throwable -> null),
                getPaymentSetting().onErrorReturn(throwable -> null),
                getVIPSetting().onErrorReturn(throwable -> null),
                getCloudSetting().onErrorReturn(throwable -> null),
                getUGCSetting().onErrorReturn(throwable -> null),
                (CourseSetting course, ClassroomSetting classroom, UserSettingBean user,
                 CloudVideoSetting cloudVideo, PaymentSetting payment, VIPSetting vip,
                 CloudSetting cloud, UGCSetting ugcSetting) -> {
                    saveSchoolConfigData(course, classroom, user, cloudVideo, payment, vip, cloud, ugcSetting);
                    //Observable.zip发现必须要返回值，而且只有一个返回值，所以加上了这句代码
                    return true;
                });
    }

    private void saveSchoolConfigData(
            CourseSetting course, ClassroomSetting classroom, UserSettingBean user, CloudVideoSetting cloudVideo,
            PaymentSetting payment, VIPSetting vip, CloudSetting cloud, UGCSetting ugcSetting) {
        // Saves run in a fixed order on the combined result, and the same user bean goes to both
        // saveUserSetting and saveUserAgreement.
        saveCourseSetting(course);
        saveClassroomSetting(classroom);
        saveUserSetting(user);
        saveUserAgreement(user);
        saveCloudVideoSetting(cloudVideo);
        savePaymentSetting(payment);
        saveVipSetting(vip);
        saveCloudSetting(cloud);
        saveUGCSetting(ugcSetting);
    }

    private void saveUGCSetting(UGCSetting setting) {
        // A failed UGC fetch arrives here as null, so neither the review nor the thread setting is
        // written.
        if (setting == null) {
            return;
        }
        mSettingDao.saveUGCReviewSetting(setting.review);
        mSettingDao.saveUGCThreadSetting(setting.thread);
    }

    private Observable<UGCSetting> getUGCSetting() {
        // Unlike the other setting fetches, this one calls SettingAPI directly through HttpUtils
        // and is composed with RxUtils.switch2Main instead of going through the setting dao.
        return HttpUtils.getInstance()
                .createApi(SettingAPI.class)
                .getUGCSetting()
                .compose(RxUtils.switch2Main());
    }

    private Observable<CourseSetting> getCourseSetting() {
        // Course settings come from the _v3 call on version 6 and later, and from the older call
        // otherwise.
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
            // The v3 reply is flattened into the older UserSettingBean shape: register_mode is
            // copied, and each login-binding boolean becomes the string 1 or 0, so both branches
            // emit the same string-flag bean.
            return mSettingDao.getUserSetting_v3()
                    .flatMap(settingV3 -> {
                        UserSettingBean settingBean = new UserSettingBean();
                        settingBean.register_mode = settingV3.auth.getRegister_mode();
                        settingBean.weibo_enabled = settingV3.loginBind.isWeibo_enabled() ? "1" : "0";
                        settingBean.qq_enabled = settingV3.loginBind.isQq_enabled() ? "1" : "0";
                        settingBean.weixinmob_enabled = settingV3.loginBind.isWeixinmob_enabled() ? "1" : "0";
                        return Observable.just(settingBean);
                    });
        }
        return mSettingDao.getUserSetting();
    }

    private Observable<CloudSetting> getCloudSetting() {
        return mSettingDao.getCloudSetting();
    }

    private Observable<PaymentSetting> getPaymentSetting (){
        return mSettingDao.getPaymentSetting();
    }

    private Observable<VIPSetting> getVIPSetting() {
        return mSettingDao.getVIPSetting();
    }

    private Observable<CloudVideoSetting> getCloudVideoSetting() {
        // Version 6 and later use the _v3 cloud video call; both branches fill the same
        // CloudVideoSetting slot in SyncSchoolConfig.
        if (CompatibleUtils.isSupportVersion(6)) {
            return mSettingDao.getCloudVideoSetting_v3();
        }
        return mSettingDao.getCloudVideoSetting();
    }

    private void saveCourseSetting(CourseSetting courseSetting) {
        mSettingDao.saveCourseSetting(courseSetting);
    }

    private void saveClassroomSetting(ClassroomSetting setting) {
        mSettingDao.saveClassroomSetting(setting);
    }

    private void saveUserSetting(UserSettingBean setting) {
        mSettingDao.saveUserSetting(setting);
    }

    private void saveCloudVideoSetting(CloudVideoSetting videoSetting) {
        mSettingDao.saveCloudVideoSetting(videoSetting);
    }

    private void savePaymentSetting(PaymentSetting paymentSetting) {
        mSettingDao.savePaymentSetting(paymentSetting);
    }

    private void saveVipSetting(VIPSetting paymentSetting) {
        mSettingDao.saveVipSetting(paymentSetting);
    }

    private void saveUserAgreement(UserSettingBean userSettingBean) {
        mSettingDao.saveUserAgreement(userSettingBean);
    }

    private void saveCloudSetting(CloudSetting cloudSetting) {
        mSettingDao.saveCloudSetting(cloudSetting);
    }

    @Override
    public boolean isShowAllowAnonymousPreview() {
        return mSettingDao.isShowAllowAnonymousPreview();
    }

    @Override
    public Observable<ApiSign> getApiSign() {
        // Sign data and its config are fetched by separate calls, and this class caches neither.
        return mSchoolDao.getApiSign();
    }

    @Override
    public Observable<ApiSignConfig> getApiSignConfig() {
        return mSchoolDao.getApiSignConfig();
    }

    @Override
    public UserSettingBean getUserSettingFromLocal() {
        // Reads the stored user settings without a network call, unlike the private getUserSetting
        // used during sync.
        return mSettingDao.getUserSettingFromLocal();
    }

    @Override
    public Observable<HashMap<String, String>> getSchoolLocaleLanguage() {
        return mSchoolDao.getSchoolLocaleLanguage();
    }
}
