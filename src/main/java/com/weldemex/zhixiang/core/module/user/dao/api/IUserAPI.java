/*
 * Declares the user-account operations behind the app's sign-in and profile screens, each
 * returning an RxJava 1 Observable: password, token, SMS and third-party login; registration;
 * password and pay-password changes; SMS and drag-captcha requests; profile, contract and device
 * calls; and account destruction. Most methods share a name with a method in the Retrofit
 * interface UserAPI but take extra token arguments that the matching UserAPI signature lacks, and
 * a few also differ in parameter types or return types.
 */
package com.weldemex.zhixiang.core.module.user.dao.api;

import com.weldemex.zhixiang.core.bean.ContractTemplate;
import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.UserContract;
import com.weldemex.zhixiang.core.bean.app.DiscoverItemRes;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.app.http.ResultMessage;
import com.weldemex.zhixiang.core.bean.app.http.UserUpdateResult;
import com.weldemex.zhixiang.core.bean.study.course.JoinedItem;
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

import retrofit2.http.FieldMap;

import rx.Observable;

public interface IUserAPI {
    /**
     * Credential login; in UserAPI this name goes to User/login, while the map overload below goes
     * to tokens.
     */
    Observable<UserResult> login(String username, String password);

    Observable<UserResult> login(Map<String, String> options);

    Observable<UserResult> loginWithThirdParty(Map<String, String> options);

    /**
     * The token is the only input; UserAPI puts it in the URL path of a DELETE, whereas logout
     * below takes nothing.
     */
    Observable<JsonObject> logout_v3(String userToken);

    Observable<Boolean> logout();

    Observable<UserResult> loginWithToken(int version, String token);

    /**
     * schoolUrl is a fourth argument beyond the three form fields that UserAPI.loginWithToken_v3
     * sends.
     */
    Observable<UserResult> loginWithToken_v3(String schoolUrl,
                                             String token,
                                             String loginType,
                                             String client);

    /**
     * phone corresponds to the mobile form field in UserAPI.quickLogin; smsToken and smsCode are
     * sent alongside it as separate fields.
     */
    Observable<UserResult> quickLogin(String loginType, String phone, String smsToken, String smsCode, String client);

    /**
     * Takes token and client, but UserAPI.login_v3 posts only client.
     */
    Observable<UserResult> login_v3(String token, String client);

    Observable<UserResult> refreshToken(String token);

    Observable<User> getUserInfo(int userId);

    /**
     * UserAPI.updateUserProfile takes only the options map, so token has no counterpart there.
     */
    Observable<UserUpdateResult> updateUserProfile(Map<String, String> options, String token);

    /**
     * Takes a File, while the UserAPI counterpart, named updateAvatar, takes an okhttp RequestBody
     * instead.
     */
    Observable<JsonObject> uploadAvatar(File image, String token);

    /**
     * Map overload emits UserResult; the four-argument overload below emits a User and matches
     * UserAPI's user endpoint.
     */
    Observable<UserResult> register(Map<String, String> options);

    Observable<User> register(String mobile,
                              String smsToken,
                              String smsCode,
                              String password);

    Observable<User> resetPasswordBySMS(String mobile,
                                        String smsToken,
                                        String smsCode,
                                        String password);

    Observable<User> resetPasswordByMail(String email, String dragCaptchaToken);

    Observable<Boolean> changePassword(Map<String, String> params, String token);

    Observable<List<JoinedItem>> getMyJoined(String token);

    Observable<Member> getCourseMember(int courseId);

    /**
     * Two overloads with different results: the phone-only form emits MsgCode, the map-plus-token
     * form emits FindPasswordSmsCodeBean.
     */
    Observable<MsgCode> sendSms(String phoneNumber);

    Observable<FindPasswordSmsCodeBean> sendSms(Map<String, String> options, String token);

    Observable<Map<String, String>> bindDevice(String token, String deviceToken, String platform);

    Observable<Map<String, String>> unbindDevice();

    Observable<DiscoverItemRes.Coupon.ItemsBean> collectCoupon(String token);

    Observable<JsonObject> settingPayPassword(String loginPassword,
                                              String payPassword,
                                              String confirmPayPassword,
                                              String token);

    // 更新支付密码
    Observable<JsonObject> updatePayPassword(String oldPayPassword,
                                             String newPayPassword,
                                             String confirmPayPassword,
                                             String token);

    // 获取用户合同列表
    Observable<DataPageResult<UserContract>> getUserContracts(int offset, int limit);

    // 获取签名电子合同
    Observable<ContractTemplate> getSignContract(int id);

    /**
     * All three SMS requests carry a dragCaptchaToken; only requestSms also takes a session token.
     */
    Observable<JsonObject> requestRegisterSms(String type, String mobile, String dragCaptchaToken);

    Observable<JsonObject> requestSms(String type, String mobile, String dragCaptchaToken, String token);

    Observable<JsonObject> requestResetPasswordSms(String mobile, String dragCaptchaToken);

    /**
     * limitType is passed straight through as the only field of the captcha request.
     */
    Observable<DragCaptcha> getDragCaptcha(String limitType);

    Observable<JsonObject> validateDragCaptcha(String token);

    /**
     * In UserAPI, action becomes a path segment while targetType and targetId become query
     * parameters.
     */
    Observable<UserInfoCollectEventRes> getUserInfoCollectEvent(String token, String action, String targetType, String targetId);

    Observable<UserInfoCollectFormRes> getUserInfoCollectForm(String token, String eventId);

    Observable<FillUserInfo> getFillUserInfo(String token);

    /**
     * Values are Object, not String, so the caller may put non-string values in the payload.
     */
    Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(String eventId, String token, Map<String, Object> payload);

    // 更新我的个人信息（填写用户信息）
    Observable<ResultMessage> postFillUserInfo(@FieldMap Map<String, String> params, String token);

    Observable<MobileBind> checkMobileBind(int userId, String token);

    /**
     * In UserAPI, newMobile becomes the URL path segment and password goes out under the plain
     * password field.
     */
    Observable<User> updateMobile(String newMobile, String smsToken, String smsCode, String password, String token);

    Observable<JsonObject> bindEmails(Map<String, String> params);

    Observable<User> getOtherUserInfo(int userId);

    /**
     * getMyInfo and getLoginUser both take a token; both UserAPI counterparts issue the same GET
     * me request.
     */
    Observable<User> getMyInfo(String token);

    Observable<User> getLoginUser(String token);

    Observable<AccountDestroyInfo> getUserAccountDestroyInfo();

    /**
     * Declared with a raw Observable, so subscribers receive Object items; the UserAPI counterpart
     * emits ApplyAccountDestroy.
     */
    Observable applyAccountDestroy(String reason);

    /**
     * Raw Observable here as well; UserAPI.cancelAccountDestroy emits Boolean.
     */
    Observable cancelAccountDestroy();

    // 账号注销密码校验
    Observable accountPasswordValidate(String password);

}
