/*
 * Declares getters and setters for school, course, classroom and user settings. Most are save/get
 * pairs over a settings bean, and some are plain boolean or int flags. Some setters take a bean
 * while the matching getter returns a single value or a String, so a saved object does not always
 * come back in the same shape.
 */
package com.weldemex.zhixiang.core.module.school.dao.file;

import com.weldemex.zhixiang.core.bean.school.CoursePurchaseAgreement;
import com.weldemex.zhixiang.core.bean.school.UGCSetting;
import com.weldemex.zhixiang.core.bean.setting.ClassroomSetting;
import com.weldemex.zhixiang.core.bean.setting.CloudSetting;
import com.weldemex.zhixiang.core.bean.setting.CloudVideoSetting;
import com.weldemex.zhixiang.core.bean.setting.CourseSetting;
import com.weldemex.zhixiang.core.bean.setting.OpenStudentInfoSetting;
import com.weldemex.zhixiang.core.bean.setting.PaymentSetting;
import com.weldemex.zhixiang.core.bean.setting.PlayerConfig;
import com.weldemex.zhixiang.core.bean.setting.PluginInstalled;
import com.weldemex.zhixiang.core.bean.setting.UserSettingBean;
import com.weldemex.zhixiang.core.bean.setting.VIPSetting;

import java.lang.reflect.Type;

public interface ISettingSharedPref {

    /**
     * Works together with setContinuousPlay and resetContinuousPlay. The reset takes no argument,
     * so the implementation chooses the value it restores.
     */
    boolean isContinuousPlay();

    void setContinuousPlay(boolean toggle);

    void resetContinuousPlay();

    boolean isVideoProtectOn();

    void savePaymentSetting(PaymentSetting setting);

    PaymentSetting getPaymentSetting();

    void saveCloudSetting(CloudSetting cloudSetting);

    /**
     * The value is stored and read back as a raw int, not a boolean.
     */
    void setShowNewQuestionValue(int showNewQuestion);

    int getShowNewQuestionValue();

    void saveCourseSetting(CourseSetting courseSetting);

    boolean isShowCourseReview();

    boolean isShowAllowAnonymousPreview();

    boolean isShowCourseQuestion();

    boolean isShowCourseStudentHitNum();

    boolean isShowCourseStudentNum();

    boolean isShowCourseThread();

    void saveClassroomSetting(ClassroomSetting classroomSetting);

    boolean isShowClassroomReview();

    boolean isShowClassroomStudentHitNum();

    boolean isShowClassroomStudentNum();

    boolean isShowClassroomThread();

    void setFirstLaunchPostThread(int firstLaunchPostThread);

    int getFirstLaunchPostThread();

    /**
     * The int is a key, not a value. Each key keeps its own flag, which getShowAssistantStatus
     * reads back as a boolean when given the same key.
     */
    void setShowAssistantStatus(int key);

    boolean getShowAssistantStatus(int key);

    void saveCoursePurchaseAgreement(CoursePurchaseAgreement coursePurchaseAgreement);

    CoursePurchaseAgreement getCoursePurchaseAgreement();

    /**
     * Read counterpart of saveElectronicContractSetting, which takes the same int.
     */
    int getContractSetting();

    void saveElectronicContractSetting(int canSignContract);

    /**
     * Keeps one boolean per int key. isAgreeShowPolicy must be called with the same key to read it
     * back.
     */
    void setAgreeShowPolicyValue(int agreeShowPolicy, boolean agree);

    boolean isAgreeShowPolicy(int agreeShowPolicy);

    void saveOpenStudentInfoSetting(OpenStudentInfoSetting openStudentInfoSetting);

    /**
     * Returns a String, not the OpenStudentInfoSetting bean that the save method takes.
     */
    String getOpenStudentInfoSetting();

    UGCSetting.Thread getUGCThreadSetting();

    void saveUGCThreadSetting(UGCSetting.Thread ugcThreadSetting);

    UGCSetting.Note getUGCNoteSetting();

    void saveUGCNoteSetting(UGCSetting.Note ugcNoteSetting);

    void saveUserAgreement(UserSettingBean userAgreement);

    UGCSetting.Review getUGCReviewSetting();

    void saveUGCReviewSetting(UGCSetting.Review ugcReviewSetting);

    <T> T getSetting(String key, Type type);

    void saveUserSetting(UserSettingBean userSetting);

    UserSettingBean getUserSetting();

    /**
     * Paired with getPlayerConfig. resetPlayerConfig takes no argument, so the implementation
     * decides what it restores.
     */
    void setPlayerConfig(PlayerConfig playerConfig);

    void saveCloudVideoSetting(CloudVideoSetting cloudVideoSetting);

    void saveVipSetting(VIPSetting vipSetting);

    PlayerConfig getPlayerConfig();

    void resetPlayerConfig();

    void saveSchoolPluginInstalled(PluginInstalled pluginInstalled);

    PluginInstalled getPluginInstalled();

}
