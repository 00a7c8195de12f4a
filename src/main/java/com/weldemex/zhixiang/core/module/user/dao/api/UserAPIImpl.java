/*
 * Wraps the app's user-account HTTP endpoints (login and token login, registration, SMS and
 * drag-captcha requests, password and pay-password changes, profile and avatar updates, account
 * destruction, device binding, info-collection forms and contracts) as rx Observables. Every
 * method runs the same chain: take the HttpUtils instance, optionally pick a base with
 * baseOnMapiV2, baseOnApi or setUrl, optionally add a header, build a UserAPI proxy with
 * createApi, call one endpoint, and compose RxUtils.switch2Main(). Methods differ only in the base
 * they pick, where the token comes from (a parameter or the global WeldemexApp.app.token) and
 * which header form carries it. Only submitUserInfoCollectForm and uploadAvatar build a request
 * body themselves.
 */
package com.weldemex.zhixiang.core.module.user.dao.api;

import com.blankj.utilcode.util.GsonUtils;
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
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Holds no fields, so every method depends only on its arguments, the HttpUtils instance and, for
 * some, the global token; to add an endpoint, declare it on UserAPI and repeat the same chain here
 * with the matching base and header choice.
 */
public class UserAPIImpl implements IUserAPI {
    @Override
    public Observable<MsgCode> sendSms(String mobile) {
        // Sends only the mobile number, with no token header, to the mapi v2 base; the overload
        // further down differs in base, parameters and result type.
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .createApi(UserAPI.class)
                .sendSms(mobile)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserResult> register(Map<String, String> params) {
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .createApi(UserAPI.class)
                .register(params)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<User> getUserInfo(int id) {
        // Picks the mapi v2 base; getOtherUserInfo below takes the same id but makes no base call.
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .createApi(UserAPI.class)
                .getUserInfo(id)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<User> getOtherUserInfo(int id) {
        // No base selector is called, so the request goes to whatever base HttpUtils uses when
        // none is chosen, not to mapi v2 as in getUserInfo.
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .getOtherUserInfo(id)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<User> getMyInfo(String token) {
        // The one-argument addTokenHeader leaves the header name to HttpUtils; compare the
        // two-argument form used by logout, which names the header "token".
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .getMyInfo()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserResult> login(Map<String, String> params) {
        // This map-based login makes no base call, whereas the username/password overload below
        // selects mapi v2.
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .login(params)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserResult> login(String username, String password) {
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .createApi(UserAPI.class)
                .login(username, password)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserResult> login_v3(String token, String client) {
        // The token is sent as given under the header name "Authorization"; client is the only
        // argument the endpoint receives.
        return HttpUtils.getInstance()
                .addTokenHeader("Authorization", token)
                .createApi(UserAPI.class)
                .login_v3(client)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserResult> refreshToken(String refreshToken) {
        // Reuses the login_v3 endpoint with the fixed client "app", but carries the refresh token
        // through the one-argument header form instead of the "Authorization" form that login_v3
        // uses.
        return HttpUtils.getInstance()
                .addTokenHeader(refreshToken)
                .createApi(UserAPI.class)
                .login_v3("app")
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserResult> loginWithThirdParty(Map<String, String> data) {
        // Goes to the baseOnApi base, not mapi v2, and sends the map unchanged with no token
        // header.
        return HttpUtils.getInstance()
                .baseOnApi()
                .createApi(UserAPI.class)
                .loginWithThirdParty(data)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Boolean> changePassword(Map<String, String> data, String token) {
        // Api base plus a token header; the observable emits a Boolean instead of a user object.
        return HttpUtils.getInstance()
                .baseOnApi()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .changePassword(data)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<FindPasswordSmsCodeBean> sendSms(Map<String, String> requestParams, String token) {
        // Unlike sendSms(mobile), this overload uses the api base, adds the caller's token and
        // sends a parameter map, emitting FindPasswordSmsCodeBean.
        return HttpUtils.getInstance()
                .baseOnApi()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .sendSms(requestParams)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> bindEmails(Map<String, String> data) {
        // Api base with no token header; the map is forwarded as is and the raw JsonObject reply
        // is emitted.
        return HttpUtils.getInstance()
                .baseOnApi()
                .createApi(UserAPI.class)
                .bindEmails(data)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Goes to mapi v2 with only the token. The version argument is not passed on to the request.
     */
    @Override
    public Observable<UserResult> loginWithToken(int version, String token) {
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .createApi(UserAPI.class)
                .loginWithToken(2, token)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserResult> loginWithToken_v3(String schoolUrl, String token, String loginType, String client) {
        // The base URL is schoolUrl with "/api/" appended directly, so schoolUrl should have no
        // trailing slash; the addTokenHeader call here sets an Accept header with a vendor media
        // type, and the login token itself goes as an endpoint argument.
        return HttpUtils.getInstance()
                .setUrl(schoolUrl + "/api/")
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .createApi(UserAPI.class)
                .loginWithToken_v3(token, loginType, client)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<User> getLoginUser(String token) {
        // Takes the token the same way as getMyInfo but calls the getUser endpoint instead of
        // getMyInfo.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .getUser()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserResult> quickLogin(String loginType, String phone, String smsToken, String smsCode, String client) {
        // No token header; the phone, smsToken and smsCode are passed straight to the endpoint.
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .quickLogin(loginType, phone, smsToken, smsCode, client)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> settingPayPassword(String loginPassword, String payPassword, String confirmPayPassword, String token) {
        // The three password strings are passed through unchecked; any match check between
        // payPassword and confirmPayPassword is left to the caller or the server.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .settingPayPassword(loginPassword, payPassword, confirmPayPassword)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> updatePayPassword(String oldPayPassword, String newPayPassword, String confirmPayPassword, String token) {
        // Same shape as settingPayPassword, with the old pay password in place of the login
        // password.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .updatePayPassword(oldPayPassword, newPayPassword, confirmPayPassword)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Reads WeldemexApp.app.token when this method runs, not at subscription. A token set after the
     * observable is built is not used.
     */
    @Override
    public Observable<Boolean> logout() {
        // Uses the two-argument header form with the explicit name "token" before choosing the
        // mapi v2 base.
        return HttpUtils.getInstance()
                .addTokenHeader("token", WeldemexApp.app.token)
                .baseOnMapiV2()
                .createApi(UserAPI.class)
                .logout()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> logout_v3(String token) {
        // The token is sent twice: once in the header and once as the endpoint argument.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .logout_v3(token)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<AccountDestroyInfo> getUserAccountDestroyInfo() {
        // Takes no token parameter and reads the global WeldemexApp.app.token when called, as do
        // the other account-destroy methods, accountPasswordValidate, getCourseMember and
        // collectCoupon.
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(UserAPI.class)
                .getUserAccountDestroyInfo()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable applyAccountDestroy(String reason) {
        // Returns a raw Observable, so subscribers receive untyped items and must cast them; the
        // reason text is passed unchanged.
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(UserAPI.class)
                .applyAccountDestroy(reason)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable cancelAccountDestroy() {
        // Also raw and driven by the global token; it sends no arguments beyond the header.
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(UserAPI.class)
                .cancelAccountDestroy()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable accountPasswordValidate(String password) {
        // The password is passed as given under the global token.
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(UserAPI.class)
                .accountPasswordValidate(password)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Member> getCourseMember(int courseId) {
        // Looks up the member record for courseId as seen by the globally stored token.
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(UserAPI.class)
                .getCourseMember(courseId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<User> register(String mobile, String smsToken, String smsCode, String password) {
        // Unlike the map-based register, this overload makes no base call and emits a User rather
        // than a UserResult.
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .register(mobile, smsToken, smsCode, password)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<User> resetPasswordBySMS(String mobile, String smsToken, String smsCode, String password) {
        // Needs no token header; the SMS token and code are checked by the server along with the
        // new password.
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .resetPasswordBySMS(mobile, smsToken, smsCode, password)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<User> resetPasswordByMail(String email, String dragCaptchaToken) {
        // Passes dragCaptchaToken unchanged; requestRegisterSms, requestResetPasswordSms and
        // requestSms take the same kind of token.
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .resetPasswordByMail(email, dragCaptchaToken)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DragCaptcha> getDragCaptcha(String limitType) {
        // limitType is forwarded as the endpoint's only argument.
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .getDragCaptcha(limitType)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> validateDragCaptcha(String captchaToken) {
        // No token header; the captcha token is the endpoint's only argument and the reply is a
        // raw JsonObject.
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .validateDragCaptcha(captchaToken)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> requestRegisterSms(String type, String mobile, String dragCaptchaToken) {
        // Sent without authentication; requestSms below takes the same three values plus a token
        // header.
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .requestRegisterSms(type, mobile, dragCaptchaToken)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> requestResetPasswordSms(String mobile, String dragCaptchaToken) {
        // Like requestRegisterSms but without a type argument.
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .requestResetPasswordSms(mobile, dragCaptchaToken)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> requestSms(String type, String mobile, String dragCaptchaToken, String token) {
        // Adds the caller's token, so this SMS request goes out with a token header, unlike the
        // register and reset variants.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .requestSms(type, mobile, dragCaptchaToken)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DiscoverItemRes.Coupon.ItemsBean> collectCoupon(String couponCode) {
        // Uses the global token; the reply is decoded as a single coupon item bean.
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(UserAPI.class)
                .collectCoupon(couponCode)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserInfoCollectEventRes> getUserInfoCollectEvent(String token, String action, String targetType, String targetId) {
        // The caller supplies the token; action, targetType and targetId are forwarded as three
        // separate strings.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .getUserInfoCollectEvent(action, targetType, targetId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserInfoCollectFormRes> getUserInfoCollectForm(String token, String eventId) {
        // eventId is passed as an endpoint argument here, while the submit method puts it inside
        // the JSON body.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .getUserInfoCollectForm(eventId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(String token, String eventId, Map<String, Object> jsonMap) {
        // Writes into the caller's map, so the caller sees the added key afterwards and any
        // existing "eventId" entry is replaced; a null map throws NullPointerException, and an
        // unmodifiable map throws UnsupportedOperationException.
        jsonMap.put("eventId", eventId);
        // Gson serialises the whole map into a UTF-8 JSON body, e.g. {"name":"A"} with eventId "7"
        // becomes a body holding both name and eventId, with key order taken from the map.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(jsonMap));
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .submitUserInfoCollectForm(body)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<MobileBind> checkMobileBind(int id, String token) {
        // Token header plus the user id; no base selector is called.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .checkMobileBind(id)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<User> updateMobile(String newMobile, String smsToken, String smsCode, String password, String token) {
        // Sends the new mobile, the SMS token and code, and the account password under the
        // caller's token.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .updateMobile(newMobile, smsToken, smsCode, password)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<JoinedItem>> getMyJoined(String token) {
        // Emits the whole joined list in one item.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .getMyJoined()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<FillUserInfo> getFillUserInfo(String token) {
        // Token header only; the endpoint takes no arguments.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .getFillUserInfo()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ResultMessage> postFillUserInfo(Map<String, String> data, String token) {
        // The data map is forwarded as is under the caller's token.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .postFillUserInfo(data)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserUpdateResult> updateUserProfile(Map<String, String> data, String token) {
        // Mapi v2 with a header named "token", the same pairing logout and uploadAvatar use.
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .addTokenHeader("token", token)
                .createApi(UserAPI.class)
                .updateUserProfile(data)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> uploadAvatar(File avatarFile, String token) {
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", avatarFile.getName(),
                        RequestBody.create(MediaType.parse("image/*"), avatarFile))
                .build();
        // The avatar goes to the updateAvatar endpoint on mapi v2 with the "token" header.
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .addTokenHeader("token", token)
                .createApi(UserAPI.class)
                .updateAvatar(body)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<UserContract>> getUserContracts(int offset, int limit) {
        // No token header is added; offset and limit go straight to the endpoint for paging.
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .getUserContracts(offset, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ContractTemplate> getSignContract(int signId) {
        // The endpoint gets signId followed by the fixed values 1 and "html".
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .getSignContract(signId, 1, "html")
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Map<String, String>> bindDevice(String token, String deviceToken, String platform) {
        // Registers deviceToken and platform under the caller's token.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(UserAPI.class)
                .bindDevice(deviceToken, platform)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Map<String, String>> unbindDevice() {
        // No token header and no arguments are sent.
        return HttpUtils.getInstance()
                .createApi(UserAPI.class)
                .unbindDevice()
                .compose(RxUtils.switch2Main());
    }

}
