/*
 * Declares the settings data contract. Observable getters fetch setting groups such as cloud,
 * video, course, classroom, payment, IM, user, contract, VIP and consult settings. Synchronous
 * methods save, read, set or reset single values, including player options, policy consent,
 * continuous play, display switches for course and classroom pages, and UGC settings.
 */
package com.weldemex.zhixiang.core.module.school.dao;

import com.weldemex.zhixiang.core.bean.school.CoursePurchaseAgreement;
import com.weldemex.zhixiang.core.bean.school.SchoolConsult;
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
import com.weldemex.zhixiang.core.bean.setting.UserSettingBean_v3;
import com.weldemex.zhixiang.core.bean.setting.VIPSetting;

import java.lang.reflect.Type;
import java.util.HashMap;

import rx.Observable;

public interface ISettingDao {
    /**
     * A synchronous save that pairs with the Observable getter below. Many setting groups here
     * follow this save and get pairing.
     */
    void saveCloudSetting(CloudSetting cloudSetting);

    Observable<CloudSetting> getCloudSetting();

    Observable<CloudVideoSetting> getCloudVideoSetting();

    Observable<CloudVideoSetting> getCloudVideoSetting_v3();

    void saveCloudVideoSetting(CloudVideoSetting videoSettingCache);

    Observable<CourseSetting> getCourseSet();

    Observable<CourseSetting> getCourseSet_v3();

    void saveCourseSetting(CourseSetting courseSetting);

    Observable<ClassroomSetting> getClassroomSetting();

    void saveClassroomSetting(ClassroomSetting classroomSetting);

    Observable<PaymentSetting> getPaymentSetting();

    void savePaymentSetting(PaymentSetting paymentSetting);

    /**
     * Returns a PaymentSetting directly, as the synchronous counterpart to getPaymentSetting.
     */
    PaymentSetting getPaymentSettingSp();

    Observable<PluginInstalled> getPluginsEnabled(String pluginCodes);

    /**
     * Pairs with getPluginInstalled, which reads the value back synchronously.
     */
    void saveSchoolPluginInstalled(PluginInstalled pluginInstalled);

    PluginInstalled getPluginInstalled();


    Observable<HashMap<String, String>> getIMSetting(String token);

    Observable<HashMap<String, String>> getIMSetting_v3(String token);

    /**
     * setPlayerConfig, getPlayerConfig and resetPlayerConfig work on one PlayerConfig value; reset
     * takes no argument.
     */
    void setPlayerConfig(PlayerConfig playerConfig);

    PlayerConfig getPlayerConfig();

    void resetPlayerConfig();

    /**
     * To read back the value set here, pass the same version to isAgreeShowPolicy.
     */
    void setAgreeShowPolicyValue(int version, boolean value);

    boolean isAgreeShowPolicy(int agreePolicyVersion);

    /**
     * Set, read and reset form one group for the continuous-play flag.
     */
    void setContinuousPlay(boolean value);

    boolean isContinuousPlay();

    void resetContinuousPlay();

    boolean isVideoProtectOn();

    /**
     * The status is an int, read back by getFirstLaunchPostThread.
     */
    void setFirstLaunchPostThread(int status);

    int getFirstLaunchPostThread();

    Observable<ElectronicContractSetting> getElectronicContract();

    int getContractSetting();

    void saveElectronicContractString(int schoolBuild);

    Observable<OpenStudentInfoSetting> getOpenStudentInfo();

    boolean isOpenStudentInfoSetting();

    void saveOpenStudentInfoSetting(OpenStudentInfoSetting openStudentInfoSetting);

    /**
     * These is-show flags, and the classroom ones below, return plain booleans and take no course
     * or classroom id.
     */
    boolean isShowCourseStudentNum();

    boolean isShowCourseStudentHitNum();

    boolean isShowCourseReview();

    boolean isShowCourseThread();

    boolean isShowCourseQuestion();

    boolean isShowClassroomThread();

    boolean isShowClassroomReview();

    boolean isShowClassroomStudentNum();

    boolean isShowClassroomStudentHitNum();

    <T> T getSetting(String key, Type type);

    /**
     * saveUserSetting and saveUserAgreement both take a UserSettingBean. getUserSettingFromLocal
     * returns one synchronously, while getUserSetting and getUserSetting_v3 return Observables,
     * the latter of a UserSettingBean_v3.
     */
    void saveUserSetting(UserSettingBean userSettingBean);

    Observable<UserSettingBean> getUserSetting();

    Observable<UserSettingBean_v3> getUserSetting_v3();

    void saveUserAgreement(UserSettingBean userSettingBean);

    UserSettingBean getUserSettingFromLocal();

    Observable<SchoolConsult> getSchoolConsult();

    /**
     * This local save and the getter below pair with getCoursePurchaseAgreement, which returns an
     * Observable.
     */
    void saveCoursePurchaseAgreement(CoursePurchaseAgreement agree);

    CoursePurchaseAgreement getCoursePurchaseAgreementLocal();

    Observable<CoursePurchaseAgreement> getCoursePurchaseAgreement();

    Observable<VIPSetting> getVIPSetting();

    void saveVipSetting(VIPSetting vipSetting);

    /**
     * The status is an int, read back by getShowNewQuestionValue.
     */
    void setShowNewQuestionValue(int status);

    int getShowNewQuestionValue();

    void setShowAssistantStatus(int courseId);

    /**
     * The reader takes the same courseId argument as setShowAssistantStatus.
     */
    boolean getShowAssistantStatus(int courseId);

    boolean isShowAllowAnonymousPreview();

    /**
     * Each UGCSetting part (Thread, Review, Note) has its own save and get pair, typed by that
     * nested class.
     */
    void saveUGCThreadSetting(UGCSetting.Thread thread);

    UGCSetting.Thread getUGCThreadSetting();

    void saveUGCReviewSetting(UGCSetting.Review review);

    UGCSetting.Review getUGCReviewSetting();

    void saveUGCNoteSetting(UGCSetting.Note note);

    UGCSetting.Note getUGCNoteSetting();
}
