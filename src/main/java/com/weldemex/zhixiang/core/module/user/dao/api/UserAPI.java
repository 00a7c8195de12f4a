/*
 * Maps each user-account call onto an HTTP endpoint so Retrofit can generate the implementation.
 * Paths are relative to the base URL of whatever Retrofit instance builds it, and each method
 * returns an RxJava 1 Observable through an RxJava call adapter. Methods marked @FormUrlEncoded
 * send @Field and @FieldMap values as an application/x-www-form-urlencoded body; @Path values fill
 * the braces in the URL, and @Query values go in the query string. Two styles of endpoint sit side
 * by side: capitalised User/... paths and resource paths such as tokens, me and user/{mobile}. No
 * method takes an auth token, and the isLogin:1 and Cache-Control:1 @Headers are sent as literal
 * request headers.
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
import com.weldemex.zhixiang.core.bean.user.ApplyAccountDestroy;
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
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Same-named overloads, such as login, register, sendSms and submitUserInfoCollectForm, point at
 * different endpoints. Their parameter lists must stay distinct, because Java picks the method by
 * signature and Retrofit reads only that method's own annotations.
 */
public interface UserAPI {
    /**
     * The password goes out under the field name encrypt_password exactly as passed; nothing here
     * transforms it.
     */
    @POST("User/login")
    @FormUrlEncoded
    Observable<UserResult> login(@Field("_username") String username, @Field("encrypt_password") String password);

    @POST("tokens")
    @FormUrlEncoded
    Observable<UserResult> login(@FieldMap Map<String, String> options);

    @POST("users/bind_login")
    @FormUrlEncoded
    Observable<UserResult> loginWithThirdParty(@FieldMap Map<String, String> options);

    /**
     * The token is inserted into the path and percent-encoded by Retrofit where needed; DELETE
     * carries no body.
     */
    @DELETE("tokens/{token}")
    Observable<JsonObject> logout_v3(@Path("token") String userToken);

    @GET("User/logout")
    Observable<Boolean> logout();

    /**
     * Both version and token travel in the query string, so the token is part of the request URL.
     */
    @GET("User/loginWithToken")
    Observable<UserResult> loginWithToken(@Query("version") int version, @Query("token") String token);

    /**
     * loginWithToken_v3 and quickLogin both POST to login with different field sets; each includes
     * loginType and client.
     */
    @POST("login")
    @FormUrlEncoded
    Observable<UserResult> loginWithToken_v3(@Field("token") String token,
                                             @Field("loginType") String loginType,
                                             @Field("client") String client);

    @POST("login")
    @FormUrlEncoded
    Observable<UserResult> quickLogin(@Field("loginType") String loginType, @Field("mobile") String phone,
                                      @Field("smsToken") String smsToken, @Field("smsCode") String smsCode,
                                      @Field("client") String client);

    /**
     * Same tokens endpoint as the map login above, but with a single client field.
     */
    @POST("tokens")
    @FormUrlEncoded
    Observable<UserResult> login_v3(@Field("client") String client);

    @POST("User/getUserInfo")
    @FormUrlEncoded
    Observable<User> getUserInfo(@Field("userId") int userId);


    @POST("User/updateUserProfile")
    @FormUrlEncoded
    Observable<UserUpdateResult> updateUserProfile(@FieldMap Map<String, String> options);

    /**
     * Not form-encoded: the RequestBody is sent as is, so its content type and framing are fixed
     * by whoever builds it.
     */
    @POST("User/uploadAvatar")
    Observable<JsonObject> updateAvatar(@Body RequestBody imgRequest);

    @POST("User/regist")
    @FormUrlEncoded
    Observable<UserResult> register(@FieldMap Map<String, String> options);

    /**
     * Mobile registration posts to user; the map overload above uses User/regist and emits
     * UserResult instead of User.
     */
    @FormUrlEncoded
    @POST("user")
    Observable<User> register(@Field("mobile") String mobile,
                              @Field("smsToken") String smsToken,
                              @Field("smsCode") String smsCode,
                              @Field("encrypt_password") String password);

    /**
     * The mobile number is a path segment, and the SMS token, code and new password go in the
     * PATCH form body.
     */
    @PATCH("user/{mobile}/password/mobile")
    @FormUrlEncoded
    Observable<User> resetPasswordBySMS(@Path("mobile") String mobile,
                                        @Field("smsToken") String smsToken,
                                        @Field("smsCode") String smsCode,
                                        @Field("encrypt_password") String password);

    /**
     * The email is placed in the path and percent-encoded by Retrofit; only the captcha token goes
     * in the body.
     */
    @PATCH("user/{email}/password/email")
    @FormUrlEncoded
    Observable<User> resetPasswordByMail(@Path("email") String email, @Field("dragCaptchaToken") String dragCaptchaToken);

    @POST("users/password")
    @FormUrlEncoded
    Observable<Boolean> changePassword(@FieldMap Map<String, String> params);

    /**
     * The Cache-Control header is sent with the literal value 1.
     */
    @GET("me/joined")
    @Headers("Cache-Control:1")
    Observable<List<JoinedItem>> getMyJoined();

    @GET("me/course_members/{courseId}")
    Observable<Member> getCourseMember(@Path("courseId") int courseId);

    @POST("User/smsSend")
    @FormUrlEncoded
    Observable<MsgCode> sendSms(@Field("phoneNumber") String phoneNumber);

    /**
     * Newer SMS endpoint driven by a caller-built field map; the phone-only overload above posts
     * to User/smsSend.
     */
    @FormUrlEncoded
    @POST("sms_codes")
    Observable<FindPasswordSmsCodeBean> sendSms(@FieldMap Map<String, String> options);

    @POST("device_bind")
    @FormUrlEncoded
    Observable<Map<String, String>> bindDevice(@Field("deviceToken") String deviceToken,
                                               @Field("platform") String platform);

    /**
     * DELETE with no parameters; the isLogin:1 header is the only input besides the URL.
     */
    @DELETE("device_bind")
    @Headers("isLogin:1")
    Observable<Map<String, String>> unbindDevice();

    /**
     * Plain GET with no parameters; IUserAPI declares no method of this name.
     */
    @GET("watermark/task")
    Observable<WatermarkTask> getWatermarkTask();

    /**
     * Here the token is sent explicitly as a form field, unlike most calls in this interface,
     * which take no token.
     */
    @FormUrlEncoded
    @POST("me/coupons")
    Observable<DiscoverItemRes.Coupon.ItemsBean> collectCoupon(@Field("token") String token);

    /**
     * Three password values go out as separate form fields; the server compares payPassword with
     * confirmPayPassword, since nothing here does.
     */
    @FormUrlEncoded
    @POST("me/pay_passwords")
    Observable<JsonObject> settingPayPassword(@Field("loginPassword") String loginPassword,
                                              @Field("payPassword") String payPassword,
                                              @Field("confirmPayPassword") String confirmPayPassword);

    // 更新支付密码
    @PATCH("me/pay_passwords/android")
    @FormUrlEncoded
    Observable<JsonObject> updatePayPassword(@Field("oldPayPassword") String oldPayPassword,
                                             @Field("newPayPassword") String newPayPassword,
                                             @Field("confirmPayPassword") String confirmPayPassword);

    // 获取用户合同列表
    @GET("me/contract")
    @Headers("isLogin:1")
    Observable<DataPageResult<UserContract>> getUserContracts(@Query("offset") int offset,
                                                              @Query("limit") int limit);

    // 获取签名电子合同
    @GET("signed_contract/{id}")
    @Headers("isLogin:1")
    Observable<ContractTemplate> getSignContract(@Path("id") int id, @Query("isMobile") int isMobile,
                                                 @Query("viewMode") String viewMode);

    @FormUrlEncoded
    @POST("sms_center")
    Observable<JsonObject> requestRegisterSms(@Field("type") String type,
                                              @Field("mobile") String mobile,
                                              @Field("dragCaptchaToken") String dragCaptchaToken);

    /**
     * Same type/mobile/dragCaptchaToken fields as requestRegisterSms, sent to sms_send instead of
     * sms_center.
     */
    @FormUrlEncoded
    @POST("sms_send")
    Observable<JsonObject> requestSms(@Field("type") String type, @Field("mobile") String mobile,
                                      @Field("dragCaptchaToken") String dragCaptchaToken);

    /**
     * Reset-password SMS puts the mobile in the path and sends only the captcha token as a field.
     */
    @FormUrlEncoded
    @POST("user/{mobile}/sms_reset_password")
    Observable<JsonObject> requestResetPasswordSms(@Path("mobile") String mobile,
                                                   @Field("dragCaptchaToken") String dragCaptchaToken);

    @FormUrlEncoded
    @POST("drag_captcha")
    Observable<DragCaptcha> getDragCaptcha(@Field("limitType") String limitType);

    /**
     * Validation is a GET with the captcha token as a path segment; the result is read as a raw
     * JsonObject.
     */
    @GET("drag_captcha/{token}")
    Observable<JsonObject> validateDragCaptcha(@Path("token") String token);

    @GET("information_collect_event/{action}")
    Observable<UserInfoCollectEventRes> getUserInfoCollectEvent(@Path("action") String action,
                                                                @Query("targetType") String targetType,
                                                                @Query("targetId") String targetId);

    @GET("information_collect_form/{eventId}")
    Observable<UserInfoCollectFormRes> getUserInfoCollectForm(@Path("eventId") String eventId);

    @GET("fill_user_info")
    Observable<FillUserInfo> getFillUserInfo();

    /**
     * Form overload: eventId plus one field per payload entry, each Object value turned into text
     * by Retrofit's string converter, which by default calls toString().
     */
    @FormUrlEncoded
    @POST("information_collect_form")
    Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(@Field("eventId") String eventId,
                                                                 @FieldMap Map<String, Object> payload);

    /**
     * Body overload for the same endpoint; the caller chooses the encoding by building the
     * RequestBody.
     */
    @POST("information_collect_form")
    Observable<UserInfoCollectFormRes> submitUserInfoCollectForm(@Body RequestBody requestBody);

    // 更新我的个人信息（填写用户信息）
    @FormUrlEncoded
    @POST("fill_user_info")
    Observable<ResultMessage> postFillUserInfo(@FieldMap Map<String, String> params);

    @GET("user/{userId}/mobile_bind_check")
    Observable<MobileBind> checkMobileBind(@Path("userId") int userId);

    @PUT("me/mobiles/{mobile}")
    @FormUrlEncoded
    Observable<User> updateMobile(@Path("mobile") String newMobile,
                                  @Field("smsToken") String smsToken,
                                  @Field("smsCode") String smsCode,
                                  @Field("password") String password);

    @FormUrlEncoded
    @POST("emails")
    Observable<JsonObject> bindEmails(@FieldMap Map<String, String> params);

    @GET("users/{userId}")
    Observable<User> getOtherUserInfo(@Path("userId") int userId);

    /**
     * getMyInfo and getUser declare identical GET me requests that both emit User.
     */
    @GET("me")
    Observable<User> getMyInfo();

    @GET("me")
    Observable<User> getUser();

    @GET("account/destroy_info")
    Observable<AccountDestroyInfo> getUserAccountDestroyInfo();

    @FormUrlEncoded
    @POST("account/apply_destroy")
    Observable<ApplyAccountDestroy> applyAccountDestroy(@Field("reason") String reason);

    @POST("account/cancel_apply")
    Observable<Boolean> cancelAccountDestroy();

    // 账号注销密码校验
    @FormUrlEncoded
    @POST("account/validate")
    Observable<Boolean> accountPasswordValidate(@Field("password") String password);

}
