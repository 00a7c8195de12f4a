/*
 * Declares the Retrofit GET endpoints for school settings, each returning an Observable of the
 * decoded body. SettingAPIImpl gets a proxy of this interface from HttpUtils.createApi and calls
 * one method per request. The paths carry no leading slash, so they resolve against whatever base
 * URL HttpUtils set before the proxy was made.
 */
package com.weldemex.zhixiang.core.module.school.dao.api;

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
import com.weldemex.zhixiang.core.bean.setting.PluginInstalled;
import com.weldemex.zhixiang.core.bean.setting.UserSettingBean;
import com.weldemex.zhixiang.core.bean.setting.UserSettingBean_v3;
import com.weldemex.zhixiang.core.bean.setting.VIPSetting;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface SettingAPI {

    /**
     * pluginCodes travels as one query value, so several codes have to be carried in this single
     * string, which Retrofit URL-encodes.
     */
    @GET("settings/hasPluginInstalled")
    Observable<PluginInstalled> getPluginsEnabled(@Query("pluginCodes") String pluginCodes);

    /**
     * The singular setting/ and plural settings/ prefixes are distinct paths. getCourseSet and
     * getCourseSet_v3 differ only in that prefix and in the base URL SettingAPIImpl pairs them
     * with.
     */
    @GET("setting/course")
    Observable<CourseSetting> getCourseSet();

    @GET("settings/course")
    Observable<CourseSetting> getCourseSet_v3();

    @GET("settings/classroom")
    Observable<ClassroomSetting> getClassroomSetting();

    @GET("setting/user")
    Observable<UserSettingBean> getUserSetting();

    @GET("settings/user")
    Observable<UserSettingBean_v3> getUserSetting_v3();

    @GET("settings/cloud")
    Observable<CloudSetting> getCloudSetting();

    @GET("setting/payment")
    Observable<PaymentSetting> getPaymentSetting();

    @GET("settings/vip")
    Observable<VIPSetting> getVIPSetting();

    @GET("settings/electronicContract")
    Observable<ElectronicContractSetting> getElectronicContract();

    @GET("setting/cloud_video")
    Observable<CloudVideoSetting> getCloudVideoSetting();

    @GET("settings/cloudVideo")
    Observable<CloudVideoSetting> getCloudVideoSetting_v3();

    @GET("settings/openStudentInfo")
    Observable<OpenStudentInfoSetting> getOpenStudentInfo();

    /**
     * The body is decoded into a flat String-to-String map rather than a bean.
     */
    @GET("setting/app_im")
    Observable<HashMap<String, String>> getIMSetting();

    @GET("setting/appIm")
    Observable<HashMap<String, String>> getIMSetting_v3();

    @GET("settings/consult")
    Observable<SchoolConsult> getSchoolConsult();

    Observable<HashMap<String, String>> getRegisterSetting();


    @GET("settings/ugc")
    Observable<UGCSetting> getUGCSetting();

    @GET("settings/course_purchase_agreement")
    Observable<CoursePurchaseAgreement> getCoursePurchaseAgreement();

}
