/*
 * Acts as one settings store that sends each call to one of two collaborators: server reads go to
 * an ISettingAPI and come back as rx Observables, while flags and cached setting beans are read
 * and written through an ISettingSharedPref. Nothing here links the two sides. A fetched setting
 * reaches local storage only when the caller subscribes and passes the result to the matching save
 * method. Both collaborators are created in the constructor and kept for the life of the instance.
 * Apart from isOpenStudentInfoSetting, every method forwards its arguments and return value
 * unchanged.
 */
package com.weldemex.zhixiang.core.module.school.dao;

import com.blankj.utilcode.util.StringUtils;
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
import com.weldemex.zhixiang.core.module.school.dao.api.ISettingAPI;
import com.weldemex.zhixiang.core.module.school.dao.api.SettingAPIImpl;
import com.weldemex.zhixiang.core.module.school.dao.file.ISettingSharedPref;
import com.weldemex.zhixiang.core.module.school.dao.file.SettingSharedPrefImpl;

import java.lang.reflect.Type;
import java.util.HashMap;

import rx.Observable;

public class SettingDaoImpl implements ISettingDao {

    /**
     * Source of every Observable this class returns. No scheduler, retry or error mapping is added
     * on top, so the subscriber decides which thread runs the call and how failures are handled.
     */
    private ISettingAPI mSettingApi;

    /**
     * Backs all synchronous getters and every save and reset call. Local reads come only from this
     * object and never trigger a network request.
     */
    private ISettingSharedPref mSettingSharedPref;

    /**
     * The collaborators are built here rather than passed in, and neither field is reassigned
     * anywhere in this class. One instance therefore always talks to the same API and prefs
     * objects.
     */
    public  SettingDaoImpl() {
        mSettingApi = new SettingAPIImpl();
        mSettingSharedPref = new SettingSharedPrefImpl();
    }

    /**
     * Reads an int flag from local storage. It pairs with setShowNewQuestionValue over the same
     * prefs object, and no range check is applied here.
     */
    @Override
    public int getShowNewQuestionValue() {
        return mSettingSharedPref.getShowNewQuestionValue();
    }

    @Override
    public void setShowNewQuestionValue(int value) {
        mSettingSharedPref.setShowNewQuestionValue(value);
    }

    @Override
    public int getFirstLaunchPostThread() {
        return mSettingSharedPref.getFirstLaunchPostThread();
    }

    @Override
    public void setFirstLaunchPostThread(int value) {
        mSettingSharedPref.setFirstLaunchPostThread(value);
    }

    /**
     * Returns the stored player configuration. resetPlayerConfig goes through the same prefs
     * object, and the values a reset restores are decided by that layer, not here.
     */
    @Override
    public PlayerConfig getPlayerConfig() {
        return mSettingSharedPref.getPlayerConfig();
    }
    @Override
    public void setPlayerConfig(PlayerConfig playerConfig) {
        mSettingSharedPref.setPlayerConfig(playerConfig);
    }

    @Override
    public void resetPlayerConfig() {
        mSettingSharedPref.resetPlayerConfig();
    }

    /**
     * The int is forwarded unchanged in both the read and the write. This class does not interpret
     * it or check its range.
     */
    @Override
    public boolean isAgreeShowPolicy(int value) {
        return mSettingSharedPref.isAgreeShowPolicy(value);
    }

    @Override
    public void setAgreeShowPolicyValue(int value, boolean isAgree) {
        mSettingSharedPref.setAgreeShowPolicyValue(value, isAgree);
    }

    @Override
    public boolean isContinuousPlay() {
        return mSettingSharedPref.isContinuousPlay();
    }

    @Override
    public void setContinuousPlay(boolean continuousPlay) {
        mSettingSharedPref.setContinuousPlay(continuousPlay);
    }

    @Override
    public void resetContinuousPlay() {
        mSettingSharedPref.resetContinuousPlay();
    }

    /**
     * The setter stores an int, while the getter below also takes an int but returns a boolean.
     * How one maps to the other is left to the prefs layer.
     */
    @Override
    public void setShowAssistantStatus(int value) {
        mSettingSharedPref.setShowAssistantStatus(value);
    }

    @Override
    public boolean getShowAssistantStatus(int value) {
        return mSettingSharedPref.getShowAssistantStatus(value);
    }

    /**
     * The plain and _v3 course settings both emit CourseSetting, so either result can be passed to
     * saveCourseSetting. Callers choose the endpoint; this class does not.
     */
    @Override
    public Observable<CourseSetting> getCourseSet() {
        return mSettingApi.getCourseSet();
    }

    @Override
    public Observable<CourseSetting> getCourseSet_v3() {
        return mSettingApi.getCourseSet_v3();
    }

    @Override
    public Observable<ClassroomSetting> getClassroomSetting() {
        return mSettingApi.getClassroomSetting();
    }

    @Override
    public Observable<UserSettingBean> getUserSetting() {
        return mSettingApi.getUserSetting();
    }

    /**
     * Emits UserSettingBean_v3, a different type from UserSettingBean. This result cannot be
     * passed directly to saveUserSetting or saveUserAgreement, which both take the older bean.
     */
    @Override
    public Observable<UserSettingBean_v3> getUserSetting_v3() {
        return mSettingApi.getUserSetting_v3();
    }

    @Override
    public Observable<CloudSetting> getCloudSetting() {
        return mSettingApi.getCloudSetting();
    }

    @Override
    public Observable<OpenStudentInfoSetting> getOpenStudentInfo() {
        return mSettingApi.getOpenStudentInfo();
    }

    @Override
    public Observable<PaymentSetting> getPaymentSetting() {
        return mSettingApi.getPaymentSetting();
    }

    @Override
    public Observable<VIPSetting> getVIPSetting() {
        return mSettingApi.getVIPSetting();
    }

    @Override
    public Observable<CloudVideoSetting> getCloudVideoSetting() {
        return mSettingApi.getCloudVideoSetting();
    }

    /**
     * Emits the same CloudVideoSetting type as the plain call, so either result can be passed to
     * saveCloudVideoSetting.
     */
    @Override
    public Observable<CloudVideoSetting> getCloudVideoSetting_v3() {
        return mSettingApi.getCloudVideoSetting_v3();
    }

    /**
     * token is passed through unchanged as the single argument of ISettingAPI.getIMSetting.
     */
    @Override
    public Observable<HashMap<String, String>> getIMSetting(String token) {
        return mSettingApi.getIMSetting(token);
    }

    /**
     * Forwards the token in the same way as getIMSetting, but to the _v3 API method. The map's
     * keys are not checked here.
     */
    @Override
    public Observable<HashMap<String, String>> getIMSetting_v3(String token) {
        return mSettingApi.getIMSetting_v3(token);
    }

    /**
     * Save methods write only to local storage, never call the server, and return nothing. A
     * caller gets no result back from this class to confirm the write.
     */
    @Override
    public void saveCourseSetting(CourseSetting courseSetting) {
        mSettingSharedPref.saveCourseSetting(courseSetting);
    }

    @Override
    public void saveClassroomSetting(ClassroomSetting classroomSetting) {
        mSettingSharedPref.saveClassroomSetting(classroomSetting);
    }

    @Override
    public void saveUserSetting(UserSettingBean userSettingBean) {
        mSettingSharedPref.saveUserSetting(userSettingBean);
    }

    /**
     * Local counterpart of the remote getUserSetting. It returns whatever the prefs layer
     * currently holds, because nothing here orders it after a network fetch.
     */
    @Override
    public UserSettingBean getUserSettingFromLocal() {
        return mSettingSharedPref.getUserSetting();
    }

    @Override
    public void saveCloudVideoSetting(CloudVideoSetting cloudVideoSetting) {
        mSettingSharedPref.saveCloudVideoSetting(cloudVideoSetting);
    }

    @Override
    public void savePaymentSetting(PaymentSetting paymentSetting) {
        mSettingSharedPref.savePaymentSetting(paymentSetting);
    }

    @Override
    public void saveVipSetting(VIPSetting vipSetting) {
        mSettingSharedPref.saveVipSetting(vipSetting);
    }

    @Override
    public Observable<ElectronicContractSetting> getElectronicContract() {
        return mSettingApi.getElectronicContract();
    }

    /**
     * Takes an int flag rather than the ElectronicContractSetting bean that getElectronicContract
     * emits. A caller must take the flag out of the fetched bean before saving.
     */
    @Override
    public void saveElectronicContractString(int isOpen) {
        mSettingSharedPref.saveElectronicContractSetting(isOpen);
    }

    @Override
    public void saveUserAgreement(UserSettingBean userSetting) {
        mSettingSharedPref.saveUserAgreement(userSetting);
    }

    @Override
    public void saveCloudSetting(CloudSetting cloudSetting) {
        mSettingSharedPref.saveCloudSetting(cloudSetting);
    }

    @Override
    public void saveOpenStudentInfoSetting(OpenStudentInfoSetting openStudentInfoSetting) {
        mSettingSharedPref.saveOpenStudentInfoSetting(openStudentInfoSetting);
    }

    /**
     * pluginCodes goes to the API unchanged. The emitted PluginInstalled can be stored with
     * saveSchoolPluginInstalled and read back synchronously through getPluginInstalled.
     */
    @Override
    public Observable<PluginInstalled> getPluginsEnabled(String pluginCodes) {
        return mSettingApi.getPluginsEnabled(pluginCodes);
    }

    @Override
    public void saveSchoolPluginInstalled(PluginInstalled pluginInstalled) {
        mSettingSharedPref.saveSchoolPluginInstalled(pluginInstalled);
    }

    @Override
    public PluginInstalled getPluginInstalled() {
        return mSettingSharedPref.getPluginInstalled();
    }

    /**
     * The stored value is turned into text with String.valueOf and compared with "1". A stored 1
     * gives "1" and returns true. A stored 0, 2 or any other value returns false.
     */
    @Override
    public boolean isOpenStudentInfoSetting() {
        return StringUtils.equals("1", String.valueOf(mSettingSharedPref.getOpenStudentInfoSetting()));
    }

    /**
     * T is inferred at the call site and is not checked against settingType. If the object built
     * for settingType is not a T, the ClassCastException occurs in the caller's assignment, not
     * here.
     */
    @Override
    public <T> T getSetting(String key, Type settingType) {
        return mSettingSharedPref.getSetting(key, settingType);
    }

    @Override
    public int getContractSetting() {
        return mSettingSharedPref.getContractSetting();
    }

    /**
     * Synchronous local read, unlike getPaymentSetting, which returns an Observable from the
     * server.
     */
    @Override
    public PaymentSetting getPaymentSettingSp() {
        return mSettingSharedPref.getPaymentSetting();
    }

    /**
     * These show flags are read only from the prefs layer. None of them triggers a fetch; each
     * returns whatever value is stored locally.
     */
    @Override
    public boolean isShowClassroomStudentNum() {
        return mSettingSharedPref.isShowClassroomStudentNum();
    }

    @Override
    public boolean isShowClassroomStudentHitNum() {
        return mSettingSharedPref.isShowClassroomStudentHitNum();
    }

    @Override
    public boolean isShowCourseStudentNum() {
        return mSettingSharedPref.isShowCourseStudentNum();
    }

    @Override
    public boolean isShowCourseStudentHitNum() {
        return mSettingSharedPref.isShowCourseStudentHitNum();
    }

    @Override
    public boolean isShowCourseQuestion() {
        return mSettingSharedPref.isShowCourseQuestion();
    }

    @Override
    public boolean isShowCourseThread() {
        return mSettingSharedPref.isShowCourseThread();
    }

    @Override
    public boolean isShowCourseReview() {
        return mSettingSharedPref.isShowCourseReview();
    }

    @Override
    public boolean isShowClassroomReview() {
        return mSettingSharedPref.isShowClassroomReview();
    }

    @Override
    public boolean isShowClassroomThread() {
        return mSettingSharedPref.isShowClassroomThread();
    }

    @Override
    public boolean isShowAllowAnonymousPreview() {
        return mSettingSharedPref.isShowAllowAnonymousPreview();
    }

    @Override
    public boolean isVideoProtectOn() {
        return mSettingSharedPref.isVideoProtectOn();
    }

    /**
     * Review, thread and note each have their own save and get pair, which take and return the
     * nested UGCSetting types.
     */
    @Override
    public void saveUGCReviewSetting(UGCSetting.Review review) {
        mSettingSharedPref.saveUGCReviewSetting(review);
    }

    @Override
    public void saveUGCThreadSetting(UGCSetting.Thread thread) {
        mSettingSharedPref.saveUGCThreadSetting(thread);
    }

    @Override
    public void saveUGCNoteSetting(UGCSetting.Note note) {
        mSettingSharedPref.saveUGCNoteSetting(note);
    }

    @Override
    public UGCSetting.Review getUGCReviewSetting() {
        return mSettingSharedPref.getUGCReviewSetting();
    }

    @Override
    public UGCSetting.Thread getUGCThreadSetting() {
        return mSettingSharedPref.getUGCThreadSetting();
    }

    @Override
    public UGCSetting.Note getUGCNoteSetting() {
        return mSettingSharedPref.getUGCNoteSetting();
    }

    /**
     * Remote only: this class has no local save for SchoolConsult, unlike CoursePurchaseAgreement
     * below.
     */
    @Override
    public Observable<SchoolConsult> getSchoolConsult() {
        return mSettingApi.getSchoolConsult();
    }

    @Override
    public Observable<CoursePurchaseAgreement> getCoursePurchaseAgreement() {
        return mSettingApi.getCoursePurchaseAgreement();
    }

    /**
     * Local copy written by saveCoursePurchaseAgreement. It pairs with the remote
     * getCoursePurchaseAgreement above.
     */
    @Override
    public CoursePurchaseAgreement getCoursePurchaseAgreementLocal() {
        return mSettingSharedPref.getCoursePurchaseAgreement();
    }

    @Override
    public void saveCoursePurchaseAgreement(CoursePurchaseAgreement coursePurchaseAgreement) {
        mSettingSharedPref.saveCoursePurchaseAgreement(coursePurchaseAgreement);
    }

}
