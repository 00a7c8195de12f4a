/*
 * Declares the server reads behind SettingDaoImpl. Each method returns an rx Observable of one
 * setting bean or map, and SettingDaoImpl forwards every one of them without changing arguments or
 * results.
 */
package com.weldemex.zhixiang.core.module.school.dao.api;

import com.weldemex.zhixiang.core.bean.school.CoursePurchaseAgreement;
import com.weldemex.zhixiang.core.bean.school.SchoolConsult;
import com.weldemex.zhixiang.core.bean.setting.ClassroomSetting;
import com.weldemex.zhixiang.core.bean.setting.CloudSetting;
import com.weldemex.zhixiang.core.bean.setting.CloudVideoSetting;
import com.weldemex.zhixiang.core.bean.setting.CourseSetting;
import com.weldemex.zhixiang.core.bean.setting.ElectronicContractSetting;
import com.weldemex.zhixiang.core.bean.setting.OpenStudentInfoSetting;
import com.weldemex.zhixiang.core.bean.setting.PaymentSetting;
import com.weldemex.zhixiang.core.bean.setting.PluginInstalled;
import com.weldemex.zhixiang.core.bean.setting.UserSettingBean;
import com.weldemex.zhixiang.core.bean.setting.UserSettingBean_v3;
import com.weldemex.zhixiang.core.bean.setting.VIPSetting;

import java.util.HashMap;

import rx.Observable;

public interface ISettingAPI {
    /**
     * Plain and _v3 versions coexist. getCourseSet_v3 and getCloudVideoSetting_v3 emit the same
     * types as their plain versions, while getUserSetting_v3 emits UserSettingBean_v3.
     */
    Observable<CourseSetting> getCourseSet();

    Observable<CourseSetting> getCourseSet_v3();
    Observable<ClassroomSetting> getClassroomSetting();

    Observable<UserSettingBean> getUserSetting();

    Observable<UserSettingBean_v3> getUserSetting_v3();

    Observable<CloudSetting> getCloudSetting();

    Observable<OpenStudentInfoSetting> getOpenStudentInfo();

    Observable<PaymentSetting> getPaymentSetting();

    Observable<VIPSetting> getVIPSetting();

    Observable<CloudVideoSetting> getCloudVideoSetting();

    Observable<CloudVideoSetting> getCloudVideoSetting_v3();

    /**
     * token is the string passed in by SettingDaoImpl.getIMSetting.
     */
    Observable<HashMap<String,String>> getIMSetting(String token);

    /**
     * Takes the token in the same way as getIMSetting and emits the same map type.
     */
    Observable<HashMap<String,String>> getIMSetting_v3(String token);

    /**
     * Emits the full ElectronicContractSetting bean, whereas the matching local save in
     * SettingDaoImpl takes only an int.
     */
    Observable<ElectronicContractSetting> getElectronicContract();

    /**
     * pluginCodes receives the pluginCodes argument from SettingDaoImpl.getPluginsEnabled.
     */
    Observable<PluginInstalled> getPluginsEnabled(String pluginCodes);

    /**
     * Unlike most reads here, SettingDaoImpl offers no matching local save for this result.
     */
    Observable<SchoolConsult> getSchoolConsult();

    Observable<CoursePurchaseAgreement> getCoursePurchaseAgreement();
}
