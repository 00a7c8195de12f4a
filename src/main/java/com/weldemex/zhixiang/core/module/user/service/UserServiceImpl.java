/*
 * Turns account requests into user-DAO calls, mostly by passing them straight through, and
 * decorates a few of the returned streams. Sign-in streams get per-emission side effects from two
 * shared Action1 fields: one starts the AI assistant SDK when the user carries an agent token, the
 * other fetches watermark settings. Account-and-school loading zips a school-site request with a
 * user request, each on the IO scheduler with an error fallback, so an error on either side does
 * not end the zip. Many branches depend on CompatibleUtils.isSupportVersion checks that choose
 * between newer Basic-auth and token endpoints and older ones. Token storage writes and clears
 * both the DAO store and the Flutter service's user record.
 */
package com.weldemex.zhixiang.core.module.user.service;

import android.content.Context;
import android.util.Base64;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.aiassistant.AIAssistantSDK;
import com.weldemex.cloud.player.utils.VideoCache;
import com.weldemex.zhixiang.commonlib.utils.WatermarkUtils;
import com.weldemex.zhixiang.core.bean.ContractTemplate;
import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.StudyTargetType;
import com.weldemex.zhixiang.core.bean.UserContract;
import com.weldemex.zhixiang.core.bean.app.DiscoverItemRes;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.app.http.ResultMessage;
import com.weldemex.zhixiang.core.bean.app.http.UserUpdateResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.school.SchoolInfo;
import com.weldemex.zhixiang.core.bean.school.SystemInfo;
import com.weldemex.zhixiang.core.bean.study.course.JoinedItem;
import com.weldemex.zhixiang.core.bean.study.download.db.CourseMemberExpiry;
import com.weldemex.zhixiang.core.bean.user.AccountDestroyInfo;
import com.weldemex.zhixiang.core.bean.user.DragCaptcha;
import com.weldemex.zhixiang.core.bean.user.FillUserInfo;
import com.weldemex.zhixiang.core.bean.user.FindPasswordSmsCodeBean;
import com.weldemex.zhixiang.core.bean.user.MobileBind;
import com.weldemex.zhixiang.core.bean.user.MsgCode;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.weldemex.zhixiang.core.bean.user.WatermarkTask;
import com.weldemex.zhixiang.core.bean.user.infocollect.UserInfoCollectEventRes;
import com.weldemex.zhixiang.core.bean.user.infocollect.UserInfoCollectFormRes;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.module.common.dao.CommonDaoImpl;
import com.weldemex.zhixiang.core.module.common.dao.ICommonDao;
import com.weldemex.zhixiang.core.module.school.dao.ISchoolDao;
import com.weldemex.zhixiang.core.module.school.dao.SchoolDaoImpl;
import com.weldemex.zhixiang.core.module.study.flutter.service.FlutterServiceImpl;
import com.weldemex.zhixiang.core.module.study.flutter.service.IFlutterService;
import com.weldemex.zhixiang.core.module.user.dao.IUserDao;
import com.weldemex.zhixiang.core.module.user.dao.UserDaoImpl;
import com.weldemex.zhixiang.core.module.user.dao.api.UserAPI;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.PushUtils;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.SDKUtils;
import com.weldemex.zhixiang.core.util.encrypt.XXTEA;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.weldemex.zhixiang.core.util.http.HttpUtils;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserServiceImpl implements IUserService {
    /**
     * Each service instance builds its own DAO and Flutter-service objects; nothing is injected,
     * so swapping them means editing these initialisers.
     */
    private IFlutterService mFlutterService = new FlutterServiceImpl();
    private IUserDao mUserDao = new UserDaoImpl();
    private ISchoolDao mSchoolDao = new SchoolDaoImpl();
    private ICommonDao mCommonDao = new CommonDaoImpl();

    @Override
    public Observable<MsgCode> sendSms(String phone) {
        return mUserDao.sendSms(phone);
    }

    @Override
    public Observable<UserResult> register(Map<String, String> params) {
        return mUserDao.register(params);
    }

    @Override
    public Observable<User> getUserInfo(int userId) {
        // Endpoint is chosen by server support: getOtherUserInfo when isSupportVersion(6) holds,
        // otherwise the older getUserInfo; both are keyed by userId.
        if (CompatibleUtils.isSupportVersion(6)) {
            return mUserDao.getOtherUserInfo(userId);
        } else {
            return mUserDao.getUserInfo(userId);
        }
    }

    @Override
    public Observable<UserResult> getMyAndSchoolInfo(String host) {
        // Site settings are requested by numbered types[n] keys whose indices stay fixed even when
        // a type is skipped, e.g. with neither 30 nor 34 supported the map holds only types[0],
        // types[1] and types[4].
        Map<String, String> map = new HashMap<>();
        map.put("types[0]", "site");
        map.put("types[1]", "mobile");
        if (CompatibleUtils.isSupportVersion(30)) {
            map.put("types[2]", "auth");
        }
        if (CompatibleUtils.isSupportVersion(34)) {
            map.put("types[3]", "enable_anti_brush_captcha");
        }
        map.put("types[4]", "magic");
        // Both requests run on the IO scheduler and each turns its error into a fallback (an empty
        // SchoolInfo, or a null user), so zip still receives one item from each side and emits a
        // single combined result.
        return Observable.zip(mSchoolDao.getSchoolSite_v3(host, map)
                        .subscribeOn(Schedulers.io())
                        .onErrorReturn(throwable -> new SchoolInfo()),
                mUserDao.getMyInfo(WeldemexApp.app.token)
                        .subscribeOn(Schedulers.io())
                        .onErrorReturn(err -> {
                            return null;
                        }),
                (schoolInfo, user) -> {
                    LogUtils.d("mipush---", "getMyAndSchoolInfo");
                    // user is null when getMyInfo failed, so the AI step is skipped and
                    // result.user stays null.
                    if (user != null) {
                        if (!StringUtils.isEmpty(user.getAiAgentToken())) {
                            SDKUtils.initAISDK(ActivityUtils.getTopActivity(), WeldemexApp.app.host, WeldemexApp.app.token,
                                    user.getAiAgentToken());
                        }
                    }
                    VideoCache.setCached(schoolInfo.getMagic().enableCacheVideoOnPlaying());
                    UserResult result = new UserResult();
                    result.token = WeldemexApp.app.token;
                    // The DAO returns the expiry as text; if it is not a number, Long.parseLong
                    // throws inside the combiner and the exception reaches subscribers as an error
                    // of this Observable.
                    result.tokenExpire = Long.parseLong(mUserDao.getTokenExpire());
                    result.user = user;
                    // site is set only when the school response carried one; otherwise result.site
                    // keeps its default.
                    if (schoolInfo.getSite() != null) {
                        result.site = schoolInfo.toSiteInfo();
                    }
                    return result;
                });
    }

    public Observable<UserResult> login(Map<String, String> params) {
        // Only the AI-agent hook is attached here; watermark settings are not fetched on this
        // path.
        return mUserDao.login(params).doOnNext(mAIAgentToken);
    }

    @Override
    public Observable<UserResult> refreshToken(String refreshToken) {
        // The refresh path reloads watermark settings with the new token but does not start the AI
        // SDK.
        return mUserDao.refreshToken(refreshToken).doOnNext(mWatermarkInfo);
    }

    @Override
    public Observable<UserResult> login(String email, String password) {
        if (CompatibleUtils.isSupportVersion(6)) {
            // Newer servers get HTTP Basic credentials: "email:password" as bytes in the platform
            // default charset, Base64-encoded with NO_WRAP so no line break ends up inside the
            // header value.
            byte[] data = String.format("%s:%s", email, password).getBytes();
            String basicAuth = String.format("Basic %s", Base64.encodeToString(data, 0, data.length, Base64.NO_WRAP));
            // For each emitted result the watermark hook runs before the AI hook.
            return mUserDao.login_v3(basicAuth, "app").doOnNext(mWatermarkInfo).doOnNext(mAIAgentToken);
        } else {
            // Older servers get the password passed through XXTEA.encryptToBase64String with the
            // app domain, and neither hook is attached.
            return mUserDao.login(email, XXTEA.encryptToBase64String(password, WeldemexApp.app.domain));
        }
    }

    public Observable<UserResult> loginWithThirdParty(Map<String, String> params) {
        return mUserDao.loginWithThirdParty(params);
    }

    public Observable<Boolean> changePassword(Map<String, String> params, String token) {
        return mUserDao.changePassword(params, token);
    }

    public Observable<FindPasswordSmsCodeBean> sendSms(Map<String, String> params, String token) {
        return mUserDao.sendSms(params, token);
    }

    @Override
    public Observable<JsonObject> bindEmails(Map<String, String> params) {
        return mUserDao.bindEmails(params);
    }

    @Override
    public Observable<User> getLoginUser(String token) {
        return mUserDao.getLoginUser(token);
    }

    @Override
    public Observable<UserResult> loginWithToken(String token) {
        if (CompatibleUtils.isSupportVersion(6)) {
            // Uses the same types map as getMyAndSchoolInfo, but the user side is a token login
            // against the app host.
            Map<String, String> map = new HashMap<>();
            map.put("types[0]", "site");
            map.put("types[1]", "mobile");
            if (CompatibleUtils.isSupportVersion(30)) {
                map.put("types[2]", "auth");
            }
            if (CompatibleUtils.isSupportVersion(34)) {
                map.put("types[3]", "enable_anti_brush_captcha");
            }
            map.put("types[4]", "magic");
            // Errors become an empty SchoolInfo or a new UserResult, so zip combines fallbacks
            // instead of failing the whole stream.
            return Observable.zip(mSchoolDao.getSchoolSite_v3(WeldemexApp.app.host, map)
                            .subscribeOn(Schedulers.io())
                            .onErrorReturn(throwable -> new SchoolInfo()),
                    mUserDao.loginWithToken_v3(WeldemexApp.app.host, token, "token", "app")
                            .subscribeOn(Schedulers.io())
                            .onErrorReturn(throwable -> new UserResult()),
                    (schoolInfo, userResultData) -> {
                        // Applies the server's video-cache setting and copies the school's site
                        // info onto the login result when one is present.
                        VideoCache.setCached(schoolInfo.getMagic().enableCacheVideoOnPlaying());
                        if (schoolInfo.getSite() != null) {
                            userResultData.site = schoolInfo.toSiteInfo();
                        }
                        if (schoolInfo.getSite() != null) {
                            userResultData.site = schoolInfo.toSiteInfo();
                        }
                        return userResultData;
                    });
        } else {
            // Older servers use the plain token login, and no site or video-cache step runs.
            return mUserDao.loginWithToken(2, token);
        }
    }

    public Observable<UserResult> quickLogin(String loginType, String phone, String smsToken, String smsCode, String client) {
        return mUserDao.quickLogin(loginType, phone, smsToken, smsCode, client);
    }

    public Observable<JsonObject> settingPayPassword(String loginPassword, String payPassword, String confirmPayPassword, String token) {
        return mUserDao.settingPayPassword(loginPassword, payPassword, confirmPayPassword, token);
    }

    @Override
    public Observable<JsonObject> updatePayPassword(String oldPayPassword, String newPayPassword, String confirmPayPassword, String token) {
        return mUserDao.updatePayPassword(oldPayPassword, newPayPassword, confirmPayPassword, token);
    }

    @Override
    public Observable<Boolean> logout() {
        if (CompatibleUtils.isSupportVersion(6)) {
            // The v3 logout answers with a JSON object whose "success" field becomes the Boolean
            // this stream emits.
            return mUserDao.logout_v3(WeldemexApp.app.token).flatMap(jsonObject -> {
                return Observable.just(jsonObject.get("success").getAsBoolean());
            }).doOnNext(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    AIAssistantSDK.clear();
                    EventBus.getDefault().post(new MessageEvent<>(true, 78));
                }
            });
        }
        // Older servers: the same cleanup is attached to the DAO's Boolean logout stream.
        return mUserDao.logout().doOnNext(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                AIAssistantSDK.clear();
                EventBus.getDefault().post(new MessageEvent<>(true, 78));
            }
        });
    }

    @Override
    public Observable<AccountDestroyInfo> getUserAccountDestroyInfo() {
        return mUserDao.getUserAccountDestroyInfo();
    }

    @Override
    public Observable applyAccountDestroy(String reason) {
        return mUserDao.applyAccountDestroy(reason);
    }

    @Override
    public Observable cancelAccountDestroy() {
        return mUserDao.cancelAccountDestroy();
    }

    @Override
    public Observable accountPasswordValidate(String password) {
        return mUserDao.accountPasswordValidate(password);
    }

    public Observable<Member> getCourseMember(int courseId) {
        return mUserDao.getCourseMember(courseId);
    }

    @Override
    public void saveToken(Context context, UserResult userResultData) {
        // The Flutter-side user record is written before the DAO stores the token; removeToken
        // clears them in the opposite order.
        mFlutterService.saveUser(userResultData);
        mUserDao.saveToken(context, userResultData);
    }

    @Override
    public String getToken(Context context) {
        return mUserDao.getToken(context);
    }

    @Override
    public String getTokenExpire() {
        return mUserDao.getTokenExpire();
    }

    @Override
    public void removeToken(Context context) {
        mUserDao.removeToken(context);
        mFlutterService.deleteUser();
    }

    @Override
    public User getUserInfo() {
        return mUserDao.getUserInfo();
    }

    @Override
    public void clearUserDB(int userId) {
        mUserDao.clearUser(userId);
    }

    @Override
    public void saveUserDB(User loginInfo) {
        mUserDao.saveUser(loginInfo);
    }

    @Override
    public Observable<User> register(String mobile, String smsToken, String smsCode, String password) {
        return mUserDao.register(mobile, smsToken, smsCode, password);
    }

    @Override
    public Observable<User> resetPasswordBySMS(String mobile, String smsToken, String smsCode, String password) {
        return mUserDao.resetPasswordBySMS(mobile, smsToken, smsCode, password);
    }

    @Override
    public Observable<User> resetPasswordByMail(String email, String dragCaptchaToken) {
        return mUserDao.resetPasswordByMail(email, dragCaptchaToken);
    }

    @Override
    public Observable<DragCaptcha> getDragCaptcha(String scene) {
        return mUserDao.getDragCaptcha(scene);
    }

    @Override
    public Observable<JsonObject> validateDragCaptcha(String token) {
        return mUserDao.validateDragCaptcha(token);
    }

    @Override
    public Observable<JsonObject> requestRegisterSms(String type, String mobile, String dragCaptchaToken) {
        return mUserDao.requestRegisterSms(type, mobile, dragCaptchaToken);
    }

    @Override
    public Observable<JsonObject> requestResetPasswordSms(String mobile, String dragCaptchaToken) {
        return mUserDao.requestResetPasswordSms(mobile, dragCaptchaToken);
    }

    @Override
    public Observable<JsonObject> requestSms(String type, String mobile, String dragCaptchaToken, String token) {
        return mUserDao.requestSms(type, mobile, dragCaptchaToken, token);
    }

    @Override
    public Observable<UserResult> getSchoolAndUserInfo(SystemInfo system) {
        if (CompatibleUtils.isSupportVersion(6)) {
            // Copies the server version onto the site info when the result carries a site.
            return getMyAndSchoolInfo(WeldemexApp.app.host)
                    .map(data -> {
                        if (data.site != null) {
                            data.site.version = system.version;
                        }
                        return data;
                    });
        } else {
            // The older path reuses loginWithToken with the app's current token and copies the
            // version onto site unconditionally.
            return loginWithToken(WeldemexApp.app.token)
                    .map(data -> {
                        data.site.version = system.version;
                        return data;
                    });
        }
    }

    @Override
    public Observable<UserResult> loginWithToken_v3(String host, String token) {
        return mUserDao.loginWithToken_v3(host, token, "token", "app");
    }

    @Override
    public Observable<DiscoverItemRes.Coupon.ItemsBean> collectCoupon(String token) {
        return mUserDao.collectCoupon(token);
    }

    @Override
    public void saveUserInfo(User loginInfo) {
        mUserDao.saveUserInfo(loginInfo);
    }

    @Override
    public Observable<UserInfoCollectEventRes> getUserInfoCollectEvent(UserInfoCollectEventRes.Action action, StudyTargetType targetType, String targetId) {
        // A null action or target type is sent as an empty string, and the token comes from app
        // state, not from the caller.
        return mUserDao.getUserInfoCollectEvent(WeldemexApp.app.token, action == null ? "" : action.toString(),
                targetType == null ? "" : targetType.toString(), targetId);
    }

    @Override
    public Observable<UserInfoCollectFormRes> getUserInfoCollectForm(String formId) {
        return mUserDao.getUserInfoCollectForm(WeldemexApp.app.token, formId);
    }

    @Override
    public Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(String formId, Map<String, Object> submitMap) {
        return mUserDao.submitUserInfoCollectForm(WeldemexApp.app.token, formId, submitMap);
    }

    @Override
    public Observable<MobileBind> checkMobileBind(int userId, String token) {
        return mUserDao.checkMobileBind(userId, token);
    }

    @Override
    public Observable<User> bindMobile(String mobile, String smsCode, String payPassword, String extra) {
        // The fourth argument to updateMobile is always null here; the other values come from the
        // caller.
        return mUserDao.updateMobile(mobile, smsCode, payPassword, null, extra);
    }

    @Override
    public void saveUserCourseMemberExpiry(CourseMemberExpiry member) {
        mUserDao.saveUserCourseMemberExpiry(member);
    }

    @Override
    public CourseMemberExpiry getCourseMemberExpiry(int courseId) {
        // The record is looked up for the user id UserHelper reports, so callers supply only the
        // course id.
        int userId = UserHelper.getUserId();
        return mUserDao.getUserCourseMemberExpiry(userId, courseId);
    }

    @Override
    public Observable<List<JoinedItem>> getMyJoined(String token) {
        return mUserDao.getMyJoined(token);
    }

    public Observable<FillUserInfo> getFillUserInfo() {
        return mUserDao.getFillUserInfo(WeldemexApp.app.token);
    }

    @Override
    public Observable<ResultMessage> postFillUserInfo(Map<String, String> params) {
        return mUserDao.postFillUserInfo(params, WeldemexApp.app.token);
    }

    @Override
    public Observable<UserUpdateResult> updateUserProfile(String nickname, String gender, String signature, String fileId) {
        // Nickname, gender and signature are always put, even when null; fileId is added only when
        // non-empty, so a null or empty id leaves that key out.
        Map<String, String> params = new HashMap<String, String>();
        params.put("profile[nickname]", nickname);
        params.put("profile[gender]", gender);
        params.put("profile[signature]", signature);
        if (!StringUtils.isEmpty(fileId)) {
            params.put("fileId", fileId);
        }
        return mUserDao.updateUserProfile(params, WeldemexApp.app.token);
    }

    @Override
    public Observable<JsonObject> uploadAvatar(File file) {
        return mUserDao.uploadAvatar(file, WeldemexApp.app.token);
    }

    @Override
    public Observable<DataPageResult<UserContract>> getUserContracts(int offset) {
        // The page size is fixed at Constants.LIMIT; only the offset comes from the caller.
        return mUserDao.getUserContracts(offset, Constants.LIMIT);
    }

    @Override
    public Observable<ContractTemplate> getSignedContractDetail(int id) {
        return mUserDao.getSignContract(id);
    }

    @Override
    public Observable<Map<String, String>> bindDevice(String registrationId, String platform) {
        // Sends the caller's platform string and also PushUtils.getPlatform() as a separate
        // argument.
        return mUserDao.bindDevice(registrationId, platform, PushUtils.getPlatform());
    }

    @Override
    public Observable<Map<String, String>> unbindDevice() {
        return mUserDao.unbindDevice();
    }

    /**
     * Shared hook for login streams: it returns early when the result, its user or the user's
     * agent token is missing or empty; otherwise it starts the AI SDK on the top activity using
     * the app host and the result's own token rather than the app's stored one.
     */
    private final Action1<UserResult> mAIAgentToken = new Action1<UserResult>() {
        @Override
        public void call(UserResult user) {
            if (user == null || user.user == null) {
                return;
            }
            if (StringUtils.isEmpty(user.user.getAiAgentToken())) {
                return;
            }
            SDKUtils.initAISDK(ActivityUtils.getTopActivity(), WeldemexApp.app.host, user.token, user.user.getAiAgentToken());
        }
    };
    /**
     * Shared hook that fetches watermark settings with the result's token and configures the
     * WatermarkUtils singleton; the request is subscribed on its own, so its outcome never changes
     * what the login stream emits.
     */
    private final Action1<UserResult> mWatermarkInfo = new Action1<UserResult>() {
        @Override
        public void call(UserResult user) {
            HttpUtils.getInstance().addTokenHeader(user.token)
                    .createApi(UserAPI.class)
                    .getWatermarkTask()
                    .compose(RxUtils.switch2Main())
                    .subscribe(new BaseSubscriber<WatermarkTask>() {
                        @Override
                        public void onNext(WatermarkTask watermarkTask) {
                            LogUtils.d("WatermarkUtils", "onNext: save");
                            // Scales alpha to a byte, e.g. 0.5 gives (int) 127.5 = 127, which is
                            // formatted as the two upper-case hex digits "7F".
                            int alpha = (int) (watermarkTask.getAlpha() * 255.0);
                            String alphaHex = String.format("%02X", alpha);
                            // Insert the alpha right after '#' to get an #AARRGGBB colour
                            String colorArgb = watermarkTask.getColor().toUpperCase().replace("#", "#" + alphaHex);
                            // Only text and colour come from the server, while size 14 and
                            // rotation -30 are fixed; e.g. colour "#ff0000" at alpha 0.5 becomes
                            // "#7FFF0000" before ColorUtils turns it into an int.
                            WatermarkUtils.getInstance()
                                    .setText(watermarkTask.getText())
                                    .setTextColor(ColorUtils.string2Int(colorArgb))
                                    .setTextSize(14)
                                    .setRotation(-30);
                        }

                        @Override
                        public void onError(ErrorResult.Error error) {
                            // On error the watermark text is set to empty, so a failed fetch
                            // replaces any earlier text instead of keeping it.
                            WatermarkUtils.getInstance().setText("");
                        }
                    });
        }
    };
}
