/*
 * Single entry point for everything about the user. Remote calls return Observables, while the
 * token, the stored user and course member expiry are read and written synchronously. Login comes
 * in several forms: name and password, option map, third party, token, and SMS quick login. Many
 * calls take the token as a parameter rather than reading a stored one.
 */
package com.weldemex.zhixiang.core.module.user.dao;

import android.content.Context;
import com.google.gson.JsonObject;
import com.weldemex.zhixiang.core.bean.ContractTemplate;
import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.UserContract;
import com.weldemex.zhixiang.core.bean.app.DiscoverItemRes;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.app.http.ResultMessage;
import com.weldemex.zhixiang.core.bean.app.http.UserUpdateResult;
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
import java.io.File;
import java.util.List;
import java.util.Map;
import rx.Observable;

/**
 * User data: the user API, the token and user kept in shared preferences, and users and course
 * member expiry kept in the local databases.
 */
public interface IUserDao {

    Observable<UserResult> login(String username, String password);

    Observable<UserResult> login(Map<String, String> options);

    Observable<UserResult> loginWithThirdParty(Map<String, String> options);

    Observable<JsonObject> logout_v3(String userToken);

    Observable<Boolean> logout();

    /**
     * Takes a version number and a token; the _v3 form takes the school URL, the token, a login
     * type and a client instead.
     */
    Observable<UserResult> loginWithToken(int version, String token);

    Observable<UserResult> loginWithToken_v3(String schoolUrl, String token, String loginType, String client);

    Observable<UserResult> quickLogin(String loginType, String phone, String smsToken, String smsCode, String client);

    Observable<UserResult> login_v3(String token, String client);

    Observable<UserResult> refreshToken(String token);

    /**
     * Fetches a user by id as an Observable. In UserDaoImpl this goes to the API, unlike
     * getUserInfo() below, which returns the stored user directly.
     */
    Observable<User> getUserInfo(int userId);

    Observable<UserUpdateResult> updateUserProfile(Map<String, String> options, String token);

    Observable<JsonObject> uploadAvatar(File image, String token);

    /**
     * The map form emits a UserResult; the mobile form below emits only the User.
     */
    Observable<UserResult> register(Map<String, String> options);

    Observable<User> register(String mobile, String smsToken, String smsCode, String password);

    Observable<User> resetPasswordBySMS(String mobile, String smsToken, String smsCode, String password);

    Observable<User> resetPasswordByMail(String email, String dragCaptchaToken);

    Observable<Boolean> changePassword(Map<String, String> params, String token);

    Observable<List<JoinedItem>> getMyJoined(String token);

    Observable<Member> getCourseMember(int courseId);

    /**
     * With a phone number alone it emits a MsgCode; the overload with options and token emits a
     * FindPasswordSmsCodeBean.
     */
    Observable<MsgCode> sendSms(String phoneNumber);

    Observable<FindPasswordSmsCodeBean> sendSms(Map<String, String> options, String token);

    Observable<Map<String, String>> bindDevice(String token, String deviceToken, String platform);

    /**
     * Takes no token, unlike bindDevice.
     */
    Observable<Map<String, String>> unbindDevice();

    Observable<DiscoverItemRes.Coupon.ItemsBean> collectCoupon(String token);

    Observable<JsonObject> settingPayPassword(String loginPassword, String payPassword, String confirmPayPassword, String token);

    Observable<JsonObject> updatePayPassword(String oldPayPassword, String newPayPassword, String confirmPayPassword, String token);

    Observable<DataPageResult<UserContract>> getUserContracts(int offset, int limit);

    Observable<ContractTemplate> getSignContract(int id);

    /**
     * Each of the three SMS requests takes a drag-captcha token alongside the mobile number; only
     * requestSms also takes the user token.
     */
    Observable<JsonObject> requestRegisterSms(String type, String mobile, String dragCaptchaToken);

    Observable<JsonObject> requestSms(String type, String mobile, String dragCaptchaToken, String token);

    Observable<JsonObject> requestResetPasswordSms(String mobile, String dragCaptchaToken);

    Observable<DragCaptcha> getDragCaptcha(String limitType);

    Observable<JsonObject> validateDragCaptcha(String token);

    Observable<UserInfoCollectEventRes> getUserInfoCollectEvent(String token, String action, String targetType, String targetId);

    Observable<UserInfoCollectFormRes> getUserInfoCollectForm(String token, String eventId);

    Observable<FillUserInfo> getFillUserInfo(String token);

    /**
     * Takes its payload as Map<String, Object>, unlike the String maps elsewhere, so values need
     * not be strings.
     */
    Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(String eventId, String token, Map<String, Object> payload);

    Observable<ResultMessage> postFillUserInfo(Map<String, String> params, String token);

    Observable<MobileBind> checkMobileBind(int userId, String token);

    Observable<User> updateMobile(String newMobile, String smsToken, String smsCode, String password, String token);

    Observable<JsonObject> bindEmails(Map<String, String> params);

    Observable<User> getOtherUserInfo(int userId);

    Observable<User> getMyInfo(String token);

    Observable<User> getLoginUser(String token);

    /**
     * The account destroy calls below return raw Observables, so callers get Object elements and
     * must cast.
     */
    Observable<AccountDestroyInfo> getUserAccountDestroyInfo();

    Observable applyAccountDestroy(String reason);

    Observable cancelAccountDestroy();

    Observable accountPasswordValidate(String password);

    /**
     * Keeps the token from a UserResult; getToken reads it back and removeToken drops it, each
     * given a Context, while getTokenExpire needs none.
     */
    void saveToken(Context context, UserResult userResult);

    String getToken(Context context);

    String getTokenExpire();

    void removeToken(Context context);

    /**
     * saveUserInfo and getUserInfo() keep one user in shared preferences, whereas saveUser and
     * clearUser act on the user database, with clearing done by user id.
     */
    void saveUserInfo(User user);

    User getUserInfo();

    void clearUser(int userId);

    void saveUser(User user);

    /**
     * Looks up the expiry by member id and course id together.
     */
    CourseMemberExpiry getUserCourseMemberExpiry(int memberId, int courseId);

    void saveUserCourseMemberExpiry(CourseMemberExpiry courseMemberExpiry);
}
