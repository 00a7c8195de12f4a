/*
 * Declares the contract for a school-site service, with no state of its own. Methods returning an
 * rx Observable hand their result to subscribers through the stream, and all other methods return
 * or store values directly. Several writes have a matching read, such as saveDiscoverDataToCache
 * with getDiscoverDataToCache and setPlayerConfig with getPlayerConfig, so the value a read
 * returns depends on what the implementation stored.
 */
package com.weldemex.kuozhi.core.module.school.service;

import android.content.Context;

import com.weldemex.kuozhi.core.bean.app.AppChannel;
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
import com.weldemex.kuozhi.core.bean.setting.PaymentSetting;
import com.weldemex.kuozhi.core.bean.setting.PlayerConfig;
import com.weldemex.kuozhi.core.bean.setting.UserSettingBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public interface ISchoolService {
    String getSchoolHost();

    String getSchoolName();

    String getSchoolVersion();

    /**
     * 判断当前学习中心是否显示
     *
     * @param id 学习中心id
     * @return true 显示
     */
    boolean isStudyCenterEnabled(int id);

    /**
     * Checks a splash by the String given, while saveSplash stores one from an image path, so
     * callers can test before saving.
     */
    boolean isSplashExist(String splash);

    void saveSplash(String imagePath);

    boolean isShowDiscovery();

    boolean isIMEnabled();

    void disableIM();

    void enableIM();

    SchoolInfo getCurrentSchool();

    void saveApiToken(Context context, String token);

    void saveCurrentSiteInfo(SiteInfo site);

    Observable<SchoolToken> getSchoolToken(String schoolCode);

    Observable<SiteInfo> getSchoolSite_v3(String schoolHost);

    Observable<SiteInfo> getSchoolInfo(SystemInfo systemInfo);

    void saveSchoolHistory(SiteInfo schoolHistory);

    UserSettingBean getUserSettingFromLocal();

    List<SchoolHistory> getSchoolHistories();

    Observable<SchoolConsult> getSchoolConsult();

    Observable<SchoolResult> getSiteInfo(String path);

    Observable<SystemInfo> getSystemInfo(String host);

    Observable<ApiSignConfig> getApiSignConfig();

    Observable<ApiSign> getApiSign();

    Observable<Boolean> sendSuggestion(String title, String content, String contactType);

    Observable<Boolean> registerDevice();

    Observable<List<AppChannel>> getAppChannels();

    Observable<HashMap<String, String>> getIMSetting(String appVersion);

    Observable<List<SchoolBanner>> getBanner();

    Observable<HashMap<String, String>> getSchoolLocaleLanguage();

    /**
     * params is varargs, so calling with only a pageId passes an empty array rather than null.
     */
    String getLocalHTML5Url(String pageId, Object... params);

    void saveDiscoverDataToCache(String content);

    /**
     * Returns the String most recently stored by saveDiscoverDataToCache, as kept by the
     * implementation.
     */
    String getDiscoverDataToCache();

    /**
     * 同步并缓存学校基本信息
     */
    Observable SyncSchoolConfig();

    /**
     * 缓存并获取其它配置
     */
    Observable<HashMap<String, Boolean>> getPluginsEnabled();

    /**
     * Yields an unparsed OkHttp ResponseBody, which the subscriber must read and close, because an
     * unclosed body keeps its connection resources open.
     */
    Observable<ResponseBody> getDiscoverData();

    /**
     * 首次接收PUSH
     */
    boolean isFirstLaunchPostThread();

    /**
     * 设置首次接收PUSH
     */
    void setFirstLaunchPostThread(int newVesion);

    boolean isAgreeShowPolicy();

    void setAgreeShowPolicyValue(boolean bool);

    /**
     * 获取配置
     *
     * @param typeOfT 配置类型
     */
    <T> T getSetting(Type typeOfT);

    /**
     * 获取支付设置
     */
    PaymentSetting getPaymentSettingSp();

    /**
     * These flags are plain synchronous booleans, so UI code can read them without subscribing to
     * any stream.
     */
    boolean isShowClassroomStudentNum();

    boolean isShowClassroomReview();

    boolean isShowCourseStudentNum();

    boolean isShowCourseReview();

    boolean isShowClassroomThread();

    boolean isShowCourseThread();

    boolean isShowClassroomQuestion();

    boolean isShowCourseQuestion();

    boolean isShowAllowAnonymousPreview();

    boolean isShowItemBankReview();

    /**
     * Takes an int version where the matching read takes no argument, so the comparison against
     * the version is left to the implementation.
     */
    void setShowNewQuestionLabel(int version);

    boolean isShowNewQuestionLabel();

    /**
     * Returns the stored PlayerConfig; setPlayerSingle, setPlayerMultiple and setPlayerRecycle
     * change player settings without passing a whole config.
     */
    PlayerConfig getPlayerConfig();

    void setPlayerConfig(PlayerConfig config);

    void setPlayerSingle();

    void setPlayerMultiple(float value);

    void setPlayerRecycle();
}
