/*
 * Declares one site-level service: methods returning rx Observables deliver values to subscribers
 * later, while the plain getters, setters and boolean checks answer at once. The signatures chain
 * together: getSystemInfo(host) emits the SystemInfo that getSchoolInfo takes, and the SiteInfo
 * emitted by getSchoolInfo or getSchoolSite_v3 is the type that saveSchoolHistory and
 * saveCurrentSiteInfo accept. Each set/reset/read or save/get pair works on state kept by the
 * implementing class.
 */
package com.weldemex.zhixiang.core.module.school.service;

import android.content.Context;

import com.weldemex.zhixiang.core.bean.app.AppChannel;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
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
import com.weldemex.zhixiang.core.bean.setting.CourseSetting;
import com.weldemex.zhixiang.core.bean.setting.PaymentSetting;
import com.weldemex.zhixiang.core.bean.setting.PlayerConfig;
import com.weldemex.zhixiang.core.bean.setting.PluginInstalled;
import com.weldemex.zhixiang.core.bean.setting.UserSettingBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public interface ISchoolService {
    Observable<SystemInfo> getSystemInfo(String host);

    Observable<SchoolResult> getSiteInfo(String host);

    /**
     * useMobile is the only input besides the SystemInfo from getSystemInfo, and the SiteInfo it
     * emits can go straight into the two save methods below.
     */
    Observable<SiteInfo> getSchoolInfo(SystemInfo systemInfo, boolean useMobile);

    /**
     * Both save methods return void, so the caller gets nothing back to check and only an
     * unchecked exception could signal a failure.
     */
    void saveSchoolHistory(SiteInfo siteInfo);

    void saveCurrentSiteInfo(SiteInfo siteInfo);

    Observable<ApiSignConfig> getApiSignConfig();

    /**
     * This is the only member that takes an Android Context, so a caller must have one at hand to
     * store the token.
     */
    void saveApiToken(Context context, String token);

    Observable<SchoolToken> getSchoolToken(String url);

    void enableIM();

    void disableIM();

    boolean isIMEnabled();

    boolean isAgreeShowPolicy();

    Observable<List<SchoolBanner>> getBanner();

    Observable<SchoolConsult> getSchoolConsult();

    Observable<Boolean> registerDevice();

    Observable<Boolean> sendSuggestion(String info, String type, String contact);

    UserSettingBean getUserSettingFromLocal();

    Observable<CourseSetting> isCourseProtectSyncOn();

    List<SchoolHistory> getSchoolHistories();

    SchoolInfo getCurrentSchool();

    String getSchoolVersion();

    Observable<HashMap<String, String>> getSchoolLocaleLanguage();

    PlayerConfig getPlayerConfig();

    void setPlayerConfig(PlayerConfig playerConfig);

    void resetPlayerConfig();

    void setPlayerMultiple(float multiple);

    void setPlayerSingle();

    void setPlayerRecycle();

    void setContinuousPlay(boolean isContinue);

    boolean isContinuousPlay();

    void resetContinuousPlay();

    void setAgreeShowPolicyValue(boolean isAgree);

    /**
     * args is varargs, so a call with only the folder passes an empty array, not null.
     */
    String getLocalHTML5Url(String folder, Object... args);

    String getSchoolHost();

    String getSchoolName();

    Observable<SchoolInfo> getSchoolAuth();

    /**
     * Because it takes an int position, the answer can differ from one position to another rather
     * than being one global switch.
     */
    boolean isStudyCenterEnabled(int position);

    boolean isShowNewQuestionLabel();

    /**
     * The setter takes an int status while isShowNewQuestionLabel returns a boolean, so the
     * mapping between them lives in the implementation; setFirstLaunchPostThread and
     * isFirstLaunchPostThread have the same shape.
     */
    void setShowNewQuestionLabel(int status);

    /**
     * Pairs with isShowAssistantStatus below, which takes the same courseId.
     */
    void setShowAssistantStatus(int courseId);

    /**
     * Unlike the other is-checks here, this reader needs a courseId argument.
     */
    boolean isShowAssistantStatus(int courseId);

    void saveSplash(String image);

    boolean isSplashExist(String type);

    Observable<PluginInstalled> getPluginsEnabled();

    boolean isOpenStudentInfo();

    boolean isShowCourseQuestion();

    boolean isShowCourseNote();

    boolean isShowCourseReview();

    boolean isShowCourseThread();

    boolean isShowClassroomQuestion();

    boolean isShowCourseStudentNum();

    boolean isShowCourseStudentHitNum();

    boolean isShowItemBankReview();

    boolean isShowDiscovery();

    boolean isShowClassroomReview();

    boolean isShowClassroomThread();

    boolean isShowClassroomStudentNum();

    boolean isShowClassroomStudentHitNum();

    boolean isShowAllowAnonymousPreview();

    boolean isVideoProtectOn();

    boolean isVIPEnabled();

    boolean isNeedSignContract();

    CoursePurchaseAgreement getCoursePurchaseAgreement();

    Observable<ApiSign> getApiSign();

    Observable<HashMap<String,String>> getIMSetting(String token);

    Observable<List<AppChannel>> getAppChannels();

    /**
     * start and limit choose one page of the category's articles, and DataPageResult wraps that
     * page.
     */
    Observable<DataPageResult<Article>> getArticleList(int categoryId, int start, int limit);

    Observable<List<ArticleCategory>> getArticleCategory();

    Observable<Article> getArticle(int id);

    boolean isFirstLaunchPostThread();

    void setFirstLaunchPostThread(int status);

    Observable<SiteInfo> getSchoolSite_v3(String host);
    /**
     * Emits the raw OkHttp ResponseBody, which a subscriber may read only once and must close; the
     * two cache methods below store and return discovery content as a plain String instead.
     */
    Observable<ResponseBody> getDiscoverData();

    void saveDiscoverDataToCache(String discoverData);

    String getDiscoverDataToCache();

    <T> T getSetting(Type type);

    PaymentSetting getPaymentSettingSp();

    /**
     * Returns at once the same PluginInstalled type that getPluginsEnabled emits through an
     * Observable.
     */
    PluginInstalled getPluginInstalled();

    /**
     * Declared with a raw Observable, so subscribers receive items typed as Object and must cast
     * them, and the compiler checks nothing about their type.
     */
    Observable SyncSchoolConfig();

    Observable<SchoolFraudInfo> getSchoolFraudInfo();
}
