/*
 * Declares the user-account contract the app codes against: sign-in by password, SMS code,
 * third-party data or saved token, SMS and drag-captcha requests, password and pay-password
 * changes, profile and avatar updates, contracts, device binding and account closing. Remote
 * operations hand back RxJava 1 Observables for the caller to subscribe to, while the token, user
 * and course-expiry storage methods return directly. Parameters link the steps: drag-captcha
 * tokens feed the SMS requests, SMS tokens and codes feed register, resetPasswordBySMS and
 * quickLogin, and a UserResult from a sign-in is what saveToken stores.
 */
package com.weldemex.zhixiang.core.module.user.service;

import android.content.Context;

import com.weldemex.zhixiang.core.bean.ContractTemplate;
import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.StudyTargetType;
import com.weldemex.zhixiang.core.bean.UserContract;
import com.weldemex.zhixiang.core.bean.app.DiscoverItemRes;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.app.http.ResultMessage;
import com.weldemex.zhixiang.core.bean.app.http.UserUpdateResult;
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
import com.weldemex.zhixiang.core.bean.user.infocollect.UserInfoCollectEventRes;
import com.weldemex.zhixiang.core.bean.user.infocollect.UserInfoCollectFormRes;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Implemented by UserServiceImpl, which forwards most calls to the user DAO and adds AI-assistant,
 * watermark and logout side effects to some sign-in and sign-out streams.
 */
public interface IUserService {
    Observable<MsgCode> sendSms(String phone);

    /**
     * The map-based overload goes straight to the DAO, while the email/password overload below
     * picks its credential encoding by server support.
     */
    Observable<UserResult> login(Map<String, String> params);

    /**
     * Exchanges a refresh token for a new UserResult; the implementation also reloads watermark
     * settings with the new token.
     */
    Observable<UserResult> refreshToken(String refreshToken);

    Observable<UserResult> loginWithThirdParty(Map<String, String> params);

    Observable<UserResult> loginWithToken(String token);

    Observable<UserResult> quickLogin(String loginType, String phone, String smsToken, String smsCode, String client);

    Observable<Member> getCourseMember(int courseId);

    Observable<UserResult> register(Map<String, String> params);

    Observable<User> getUserInfo(int userId);

    Observable<UserResult> login(String email, String password);

    Observable<User> bindMobile(String mobile, String smsCode, String payPassword, String extra);

    /**
     * Takes the token explicitly, unlike methods such as getFillUserInfo whose implementations
     * read the app's current token.
     */
    Observable<Boolean> changePassword(Map<String, String> params, String token);

    Observable<FindPasswordSmsCodeBean> sendSms(Map<String, String> params, String token);

    Observable<JsonObject> settingPayPassword(String loginPassword, String payPassword, String confirmPayPassword, String token);

    Observable<JsonObject> updatePayPassword(String oldPayPassword, String newPayPassword, String confirmPayPassword, String token);

    Observable<Boolean> logout();

    Observable<AccountDestroyInfo> getUserAccountDestroyInfo();

    /**
     * Returns a raw Observable, as do cancelAccountDestroy and accountPasswordValidate, so
     * emissions arrive untyped and callers must cast them.
     */
    Observable applyAccountDestroy(String reason);

    Observable cancelAccountDestroy();

    Observable accountPasswordValidate(String password);

    Observable<User> getLoginUser(String token);

    Observable<DragCaptcha> getDragCaptcha(String scene);

    Observable<JsonObject> validateDragCaptcha(String token);

    Observable<User> resetPasswordBySMS(String mobile, String smsToken, String smsCode, String password);
    
    Observable<User> resetPasswordByMail(String email, String dragCaptchaToken);

    Observable<JsonObject> requestRegisterSms(String type, String mobile, String dragCaptchaToken);

    Observable<JsonObject> requestResetPasswordSms(String mobile, String dragCaptchaToken);

    Observable<JsonObject> requestSms(String type, String mobile, String dragCaptchaToken, String token);

    Observable<User> register(String mobile, String smsToken, String smsCode, String password);

    Observable<UserResult> getMyAndSchoolInfo(String host);

    Observable<UserResult> loginWithToken_v3(String host, String token);

    /**
     * Loads account and school data, then copies system.version onto the returned site info.
     */
    Observable<UserResult> getSchoolAndUserInfo(SystemInfo system);

    Observable<DiscoverItemRes.Coupon.ItemsBean> collectCoupon(String token);

    Observable<UserInfoCollectEventRes> getUserInfoCollectEvent(UserInfoCollectEventRes.Action action, StudyTargetType targetType, String targetId);

    Observable<UserInfoCollectFormRes> getUserInfoCollectForm(String formId);

    Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(String formId, Map<String, Object> submitMap);

    Observable<MobileBind> checkMobileBind(int userId, String token);

    /**
     * From here the token and user storage methods run synchronously; saveToken and removeToken
     * also keep the Flutter-side user record in step with the stored token.
     */
    String getToken(Context context);

    String getTokenExpire();

    void removeToken(Context context);

    void saveToken(Context context, UserResult userResultData);

    void clearUserDB(int userId);

    void saveUserDB(User loginInfo);

    void saveUserInfo(User loginInfo);

    void saveUserCourseMemberExpiry(CourseMemberExpiry member);

    CourseMemberExpiry getCourseMemberExpiry(int courseId);

    Observable<List<JoinedItem>> getMyJoined(String token);

    Observable<FillUserInfo> getFillUserInfo();

    Observable<ResultMessage> postFillUserInfo(Map<String, String> params);

    Observable<UserUpdateResult> updateUserProfile(String nickname, String gender, String signature, String fileId);

    Observable<JsonObject> uploadAvatar(File file);

    /**
     * offset is passed through by the caller; the implementation fixes the page size.
     */
    Observable<DataPageResult<UserContract>> getUserContracts(int offset);

    Observable<ContractTemplate> getSignedContractDetail(int id);

    Observable<Map<String,String>> bindDevice(String registrationId, String platform);

    Observable<Map<String,String>> unbindDevice();

    /**
     * Synchronous read of the locally held user, unlike getUserInfo(int), which fetches a user
     * from the server.
     */
    User getUserInfo();

    Observable<JsonObject> bindEmails(Map<String, String> params);
}
