/*
 * Implements IUserDao with one API object, one shared-preferences object and one database object.
 * Methods that return Observables go to the API; token and single-user methods go to the shared
 * preferences; user rows and course member expiry go to the database. Nothing here catches errors
 * or schedules threads, so the backing object's behaviour passes through as is.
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
import com.weldemex.zhixiang.core.module.user.dao.api.IUserAPI;
import com.weldemex.zhixiang.core.module.user.dao.api.UserAPIImpl;
import com.weldemex.zhixiang.core.module.user.dao.database.IUserDataBase;
import com.weldemex.zhixiang.core.module.user.dao.database.UserDataBaseImpl;
import com.weldemex.zhixiang.core.module.user.dao.file.IUserSharedPref;
import com.weldemex.zhixiang.core.module.user.dao.file.UserSharedPrefImpl;
import java.io.File;
import java.util.List;
import java.util.Map;
import rx.Observable;

/**
 * Passes every call, arguments unchanged and in order, to the API, the shared preferences or
 * the database it belongs to.
 */
public class UserDaoImpl implements IUserDao {
    /**
     * Created with the DAO, one per instance, and never replaced.
     */
    private final IUserAPI mUserAPI = new UserAPIImpl();
    private final IUserSharedPref mUserSharedPref = new UserSharedPrefImpl();
    private final IUserDataBase mUserDataBase = new UserDataBaseImpl();

    /**
     * Plain name-and-password login; the overloads below take a map of options instead.
     */
    @Override
    public Observable<UserResult> login(String username, String password) {
        return mUserAPI.login(username, password);
    }

    @Override
    public Observable<UserResult> login(Map<String, String> options) {
        return mUserAPI.login(options);
    }

    @Override
    public Observable<UserResult> loginWithThirdParty(Map<String, String> options) {
        return mUserAPI.loginWithThirdParty(options);
    }

    /**
     * logout_v3 needs the user's token, while logout() below takes none and emits a Boolean
     * instead of the raw JSON reply.
     */
    @Override
    public Observable<JsonObject> logout_v3(String userToken) {
        return mUserAPI.logout_v3(userToken);
    }

    @Override
    public Observable<Boolean> logout() {
        return mUserAPI.logout();
    }

    /**
     * The version number is handed on as given; this class does not choose between loginWithToken
     * and loginWithToken_v3.
     */
    @Override
    public Observable<UserResult> loginWithToken(int version, String token) {
        return mUserAPI.loginWithToken(version, token);
    }

    @Override
    public Observable<UserResult> loginWithToken_v3(String schoolUrl, String token, String loginType, String client) {
        return mUserAPI.loginWithToken_v3(schoolUrl, token, loginType, client);
    }

    /**
     * Quick login passes the phone number, SMS token and SMS code together with the login type and
     * client.
     */
    @Override
    public Observable<UserResult> quickLogin(String loginType, String phone, String smsToken, String smsCode, String client) {
        return mUserAPI.quickLogin(loginType, phone, smsToken, smsCode, client);
    }

    @Override
    public Observable<UserResult> login_v3(String token, String client) {
        return mUserAPI.login_v3(token, client);
    }

    /**
     * Emits a UserResult; nothing here stores it, so a caller that wants to keep the token calls
     * saveToken.
     */
    @Override
    public Observable<UserResult> refreshToken(String token) {
        return mUserAPI.refreshToken(token);
    }

    /**
     * Remote lookup by id, unlike getUserInfo() further down, which reads the user kept in shared
     * preferences.
     */
    @Override
    public Observable<User> getUserInfo(int userId) {
        return mUserAPI.getUserInfo(userId);
    }

    @Override
    public Observable<UserUpdateResult> updateUserProfile(Map<String, String> options, String token) {
        return mUserAPI.updateUserProfile(options, token);
    }

    /**
     * The image file is passed as is; this class does no size or type checks.
     */
    @Override
    public Observable<JsonObject> uploadAvatar(File image, String token) {
        return mUserAPI.uploadAvatar(image, token);
    }

    /**
     * Registration by option map emits a UserResult; the SMS-based overload below emits a bare
     * User.
     */
    @Override
    public Observable<UserResult> register(Map<String, String> options) {
        return mUserAPI.register(options);
    }

    @Override
    public Observable<User> register(String mobile, String smsToken, String smsCode, String password) {
        return mUserAPI.register(mobile, smsToken, smsCode, password);
    }

    /**
     * Reset by SMS needs the mobile, SMS token, code and new password; reset by mail needs only
     * the address and a drag-captcha token.
     */
    @Override
    public Observable<User> resetPasswordBySMS(String mobile, String smsToken, String smsCode, String password) {
        return mUserAPI.resetPasswordBySMS(mobile, smsToken, smsCode, password);
    }

    @Override
    public Observable<User> resetPasswordByMail(String email, String dragCaptchaToken) {
        return mUserAPI.resetPasswordByMail(email, dragCaptchaToken);
    }

    /**
     * Emits only a Boolean, not the updated user.
     */
    @Override
    public Observable<Boolean> changePassword(Map<String, String> params, String token) {
        return mUserAPI.changePassword(params, token);
    }

    @Override
    public Observable<List<JoinedItem>> getMyJoined(String token) {
        return mUserAPI.getMyJoined(token);
    }

    /**
     * Takes no token, unlike getMyJoined.
     */
    @Override
    public Observable<Member> getCourseMember(int courseId) {
        return mUserAPI.getCourseMember(courseId);
    }

    /**
     * Two sendSms overloads: a bare phone number emits a MsgCode, and an options map with token
     * emits a FindPasswordSmsCodeBean.
     */
    @Override
    public Observable<MsgCode> sendSms(String phoneNumber) {
        return mUserAPI.sendSms(phoneNumber);
    }

    @Override
    public Observable<FindPasswordSmsCodeBean> sendSms(Map<String, String> options, String token) {
        return mUserAPI.sendSms(options, token);
    }

    /**
     * bindDevice takes the user token, device token and platform; unbindDevice below takes no
     * arguments.
     */
    @Override
    public Observable<Map<String, String>> bindDevice(String token, String deviceToken, String platform) {
        return mUserAPI.bindDevice(token, deviceToken, platform);
    }

    @Override
    public Observable<Map<String, String>> unbindDevice() {
        return mUserAPI.unbindDevice();
    }

    /**
     * Collects a coupon with only the token; no coupon id is passed.
     */
    @Override
    public Observable<DiscoverItemRes.Coupon.ItemsBean> collectCoupon(String token) {
        return mUserAPI.collectCoupon(token);
    }

    /**
     * Setting a pay password needs the login password; updating one needs the old pay password.
     * Both send the new one twice, as value and confirmation.
     */
    @Override
    public Observable<JsonObject> settingPayPassword(String loginPassword, String payPassword, String confirmPayPassword, String token) {
        return mUserAPI.settingPayPassword(loginPassword, payPassword, confirmPayPassword, token);
    }

    @Override
    public Observable<JsonObject> updatePayPassword(String oldPayPassword, String newPayPassword, String confirmPayPassword, String token) {
        return mUserAPI.updatePayPassword(oldPayPassword, newPayPassword, confirmPayPassword, token);
    }

    /**
     * Paged by offset and limit, with no token argument.
     */
    @Override
    public Observable<DataPageResult<UserContract>> getUserContracts(int offset, int limit) {
        return mUserAPI.getUserContracts(offset, limit);
    }

    @Override
    public Observable<ContractTemplate> getSignContract(int id) {
        return mUserAPI.getSignContract(id);
    }

    /**
     * requestRegisterSms and requestSms take a type; only requestSms takes the user token;
     * requestResetPasswordSms takes just the mobile and drag-captcha token.
     */
    @Override
    public Observable<JsonObject> requestRegisterSms(String type, String mobile, String dragCaptchaToken) {
        return mUserAPI.requestRegisterSms(type, mobile, dragCaptchaToken);
    }

    @Override
    public Observable<JsonObject> requestSms(String type, String mobile, String dragCaptchaToken, String token) {
        return mUserAPI.requestSms(type, mobile, dragCaptchaToken, token);
    }

    @Override
    public Observable<JsonObject> requestResetPasswordSms(String mobile, String dragCaptchaToken) {
        return mUserAPI.requestResetPasswordSms(mobile, dragCaptchaToken);
    }

    /**
     * Fetches a drag captcha for the given limit type; validateDragCaptcha below sends a token and
     * emits the raw JSON reply.
     */
    @Override
    public Observable<DragCaptcha> getDragCaptcha(String limitType) {
        return mUserAPI.getDragCaptcha(limitType);
    }

    @Override
    public Observable<JsonObject> validateDragCaptcha(String token) {
        return mUserAPI.validateDragCaptcha(token);
    }

    /**
     * The targetId is a String here, unlike the int ids elsewhere.
     */
    @Override
    public Observable<UserInfoCollectEventRes> getUserInfoCollectEvent(String token, String action, String targetType, String targetId) {
        return mUserAPI.getUserInfoCollectEvent(token, action, targetType, targetId);
    }

    @Override
    public Observable<UserInfoCollectFormRes> getUserInfoCollectForm(String token, String eventId) {
        return mUserAPI.getUserInfoCollectForm(token, eventId);
    }

    /**
     * Reads the fill-in info with the token; postFillUserInfo sends a parameter map with the
     * token.
     */
    @Override
    public Observable<FillUserInfo> getFillUserInfo(String token) {
        return mUserAPI.getFillUserInfo(token);
    }

    /**
     * The event id comes first and the token second here, the reverse of getUserInfoCollectForm.
     */
    @Override
    public Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(String eventId, String token, Map<String, Object> payload) {
        return mUserAPI.submitUserInfoCollectForm(eventId, token, payload);
    }

    @Override
    public Observable<ResultMessage> postFillUserInfo(Map<String, String> params, String token) {
        return mUserAPI.postFillUserInfo(params, token);
    }

    @Override
    public Observable<MobileBind> checkMobileBind(int userId, String token) {
        return mUserAPI.checkMobileBind(userId, token);
    }

    /**
     * Changing the mobile needs the new number, its SMS token and code, and the account password.
     */
    @Override
    public Observable<User> updateMobile(String newMobile, String smsToken, String smsCode, String password, String token) {
        return mUserAPI.updateMobile(newMobile, smsToken, smsCode, password, token);
    }

    /**
     * Takes only a parameter map; no token argument.
     */
    @Override
    public Observable<JsonObject> bindEmails(Map<String, String> params) {
        return mUserAPI.bindEmails(params);
    }

    /**
     * getOtherUserInfo takes a user id without a token; getMyInfo and getLoginUser take a token
     * and no id.
     */
    @Override
    public Observable<User> getOtherUserInfo(int userId) {
        return mUserAPI.getOtherUserInfo(userId);
    }

    @Override
    public Observable<User> getMyInfo(String token) {
        return mUserAPI.getMyInfo(token);
    }

    @Override
    public Observable<User> getLoginUser(String token) {
        return mUserAPI.getLoginUser(token);
    }

    @Override
    public Observable<AccountDestroyInfo> getUserAccountDestroyInfo() {
        return mUserAPI.getUserAccountDestroyInfo();
    }

    /**
     * Raw Observable types pass straight through, so callers receive Object elements.
     */
    @Override
    public Observable applyAccountDestroy(String reason) {
        return mUserAPI.applyAccountDestroy(reason);
    }

    @Override
    public Observable cancelAccountDestroy() {
        return mUserAPI.cancelAccountDestroy();
    }

    @Override
    public Observable accountPasswordValidate(String password) {
        return mUserAPI.accountPasswordValidate(password);
    }

    /**
     * Token storage goes to shared preferences; getToken and removeToken need a Context, and
     * getTokenExpire does not.
     */
    @Override
    public void saveToken(Context context, UserResult userResult) {
        mUserSharedPref.saveToken(context, userResult);
    }

    @Override
    public String getToken(Context context) {
        return mUserSharedPref.getToken(context);
    }

    @Override
    public String getTokenExpire() {
        return mUserSharedPref.getTokenExpire();
    }

    @Override
    public void removeToken(Context context) {
        mUserSharedPref.removeToken(context);
    }

    /**
     * Keeps the current user in shared preferences; saveUser below writes to the database object
     * instead.
     */
    @Override
    public void saveUserInfo(User user) {
        mUserSharedPref.saveUserInfo(user);
    }

    @Override
    public User getUserInfo() {
        return mUserSharedPref.getUserInfo();
    }

    /**
     * This call reaches only the database object, removing by user id.
     */
    @Override
    public void clearUser(int userId) {
        mUserDataBase.clearUser(userId);
    }

    @Override
    public void saveUser(User user) {
        mUserDataBase.saveUser(user);
    }

    /**
     * Looked up by member id and course id together; saveUserCourseMemberExpiry stores the whole
     * CourseMemberExpiry object.
     */
    @Override
    public CourseMemberExpiry getUserCourseMemberExpiry(int memberId, int courseId) {
        return mUserDataBase.getUserCourseMemberExpiry(memberId, courseId);
    }

    @Override
    public void saveUserCourseMemberExpiry(CourseMemberExpiry courseMemberExpiry) {
        mUserDataBase.saveUserCourseMemberExpiry(courseMemberExpiry);
    }
}
