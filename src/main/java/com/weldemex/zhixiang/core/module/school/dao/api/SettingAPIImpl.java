/*
 * Implements ISettingAPI by turning each settings lookup into one HTTP request through SettingAPI.
 * Every method takes the HttpUtils instance, for some calls switches to baseOnApi or adds a token
 * header, then calls createApi(SettingAPI.class), invokes the SettingAPI endpoint of the same name
 * and composes RxUtils.switch2Main(). The class holds no state; beyond that configuration, its
 * only inputs are the plugin string and the IM token that callers pass.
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
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;

import java.util.HashMap;

import rx.Observable;

/**
 * Four calls add baseOnApi: getCourseSet, getUserSetting, getCloudVideoSetting and getIMSetting.
 * Each has a _v3 twin that omits it and reads a different path, so keep each pair's base and path
 * together when editing either one.
 */
public class SettingAPIImpl implements ISettingAPI {

    @Override
    public Observable<PluginInstalled> getPluginsEnabled(String pluginStr) {
        return HttpUtils.getInstance()
                .createApi(SettingAPI.class)
                .getPluginsEnabled(pluginStr)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CourseSetting> getCourseSet() {
        return HttpUtils.getInstance()
                .baseOnApi()
                .createApi(SettingAPI.class)
                .getCourseSet()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CourseSetting> getCourseSet_v3() {
        return HttpUtils.getInstance()
                .createApi(SettingAPI.class)
                .getCourseSet_v3()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ClassroomSetting> getClassroomSetting() {
        return HttpUtils.getInstance()
                .createApi(SettingAPI.class)
                .getClassroomSetting()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserSettingBean> getUserSetting() {
        return HttpUtils.getInstance()
                .baseOnApi()
                .createApi(SettingAPI.class)
                .getUserSetting()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserSettingBean_v3> getUserSetting_v3() {
        return HttpUtils.getInstance()
                .createApi(SettingAPI.class)
                .getUserSetting_v3()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CloudSetting> getCloudSetting() {
        return HttpUtils.getInstance()
                .createApi(SettingAPI.class)
                .getCloudSetting()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<PaymentSetting> getPaymentSetting() {
        return HttpUtils.getInstance()
                .createApi(SettingAPI.class)
                .getPaymentSetting()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<VIPSetting> getVIPSetting() {
        return HttpUtils.getInstance()
                .createApi(SettingAPI.class)
                .getVIPSetting()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ElectronicContractSetting> getElectronicContract() {
        return HttpUtils.getInstance()
                .createApi(SettingAPI.class)
                .getElectronicContract()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CloudVideoSetting> getCloudVideoSetting() {
        // baseOnApi comes before createApi, so the proxy is made after the base switch. This call
        // reads setting/cloud_video, while the _v3 variant reads settings/cloudVideo.
        return HttpUtils.getInstance()
                .baseOnApi()
                .createApi(SettingAPI.class)
                .getCloudVideoSetting()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CloudVideoSetting> getCloudVideoSetting_v3() {
        return HttpUtils.getInstance()
                .createApi(SettingAPI.class)
                .getCloudVideoSetting_v3()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<OpenStudentInfoSetting> getOpenStudentInfo() {
        return HttpUtils.getInstance()
                .createApi(SettingAPI.class)
                .getOpenStudentInfo()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<HashMap<String, String>> getIMSetting(String token) {
        // This call combines both options, baseOnApi first and then the caller's token as a
        // header. The token is not read from app state, so whatever value the caller passes is
        // what the request carries.
        return HttpUtils.getInstance()
                .baseOnApi()
                .addTokenHeader(token)
                .createApi(SettingAPI.class)
                .getIMSetting()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<HashMap<String, String>> getIMSetting_v3(String token) {
        // The token is handled the same way as in getIMSetting, but without baseOnApi, so
        // setting/appIm is read from the default base.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(SettingAPI.class)
                .getIMSetting_v3()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<SchoolConsult> getSchoolConsult() {
        return HttpUtils.getInstance()
                .createApi(SettingAPI.class)
                .getSchoolConsult()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CoursePurchaseAgreement> getCoursePurchaseAgreement() {
        return HttpUtils.getInstance()
                .createApi(SettingAPI.class)
                .getCoursePurchaseAgreement()
                .compose(RxUtils.switch2Main());
    }
}
