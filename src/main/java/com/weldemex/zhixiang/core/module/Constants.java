/*
 * Collects shared static constants: server host and header values, Glide request options that swap
 * in a default drawable, and many groups of string and int codes. Everything is fixed when the
 * class loads. The only values built by code are the option chains and the joined plugin list.
 * Groups declared as @interface with source retention act as constant holders whose fields are
 * implicitly public static final, and the nested static classes hold the same kind of constants as
 * ordinary fields.
 */
package com.weldemex.zhixiang.core.module;

import com.bumptech.glide.request.RequestOptions;
import com.weldemex.zhixiang.core.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class Constants {
    public static final String DEFAULT_HOST = "http://demo.example";
    public static final String HEADER_ACCEPT_KEY = "Accept";
    /**
     * Vendor-specific JSON media type, paired with HEADER_ACCEPT_KEY to form the Accept header.
     */
    public static final String HEADER_ACCEPT_VALUE = "application/vnd.weldemex.v2+json";
    public static final String API_CACHE = "/api_cache";
    /**
     * Only the reference is final. The list starts empty, every user of the class shares its
     * contents, and any code can change them at any time. ArrayList has no synchronization of its
     * own.
     */
    public static final List<String> SHARE_LIST = new ArrayList<>();

    /**
     * Glide shows the fallback drawable when the load model is null, the placeholder while a load
     * runs, and the error drawable when it fails. Setting all three to one drawable shows the same
     * default course image in each case. The options object is built once and reused by every load
     * that applies it.
     */
    public static final RequestOptions IMAGE_COURSE_OPTION = new RequestOptions()
            .fallback(R.drawable.bg_default_course)
            .placeholder(R.drawable.bg_default_course)
            .error(R.drawable.bg_default_course);

    /**
     * Same pattern as the course options, with the default avatar drawable in all three slots.
     */
    public static final RequestOptions IMAGE_AVATAR_OPTION = new RequestOptions()
            .fallback(R.drawable.ic_default_head)
            .placeholder(R.drawable.ic_default_head)
            .error(R.drawable.ic_default_head);

    public static final RequestOptions IMAGE_VIP_OPTION = new RequestOptions()
            .fallback(R.drawable.icon_default_vip)
            .placeholder(R.drawable.icon_default_vip)
            .error(R.drawable.icon_default_vip);

    public static final RequestOptions IMAGE_VIP_CARD_BG_OPTION = new RequestOptions()
            .fallback(R.drawable.vip_card_bg)
            .placeholder(R.drawable.vip_card_bg)
            .error(R.drawable.vip_card_bg);

    public static final RequestOptions IMAGE_CLASSROOM_OPTION = new RequestOptions()
            .fallback(R.drawable.bg_default_classroom)
            .placeholder(R.drawable.bg_default_classroom)
            .error(R.drawable.bg_default_classroom);

    public static final RequestOptions IMAGE_QR_CODE_OPTION = new RequestOptions()
            .fallback(R.drawable.bg_default_qr_code)
            .placeholder(R.drawable.bg_default_qr_code)
            .error(R.drawable.bg_default_qr_code);

    /**
     * HASREPLAY's value is camel case while the others are single lowercase words, so matching
     * needs the exact text.
     */
    public static class COURSE_LIVE_STATUS {
        public static final String AHEAD = "ahead";
        public static final String LIVING = "living";
        public static final String END = "end";
        public static final String HASREPLAY = "hasReplay";
    }

    public static final long TESTPAPER_LIMIT_TIME = 946080000000L;
    /**
     * Held as the string "1" rather than a boolean or int, so it can only be compared or sent as
     * text.
     */
    public static final String CLOUD_SSL = "1";
    public static final String CLOUD_HOST = "http://play.cloud.example/";
    public static final int LIVE_TASK_DOWNLOADING = 3;

    public static final int LIMIT = 10;

    /**
     * Mixes three-digit HTTP statuses with seven-digit codes. Source retention keeps the
     * annotation out of class files, and its int fields are compile-time constants usable as
     * switch case labels. ACCOUNT_NOT_FOUNT has the same value as HttpError.USER_NOT_EXIST.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HttpCode {
        int BAD_REQUEST = 400;
        int NOT_FOUND = 404;
        int METHOD_NOT_ALLOWED = 405;
        int TOO_MANY_REQUESTS = 429;
        int INTERNAL_SERVER_ERROR = 500;
        int SERVICE_UNAVAILABLE = 503;
        int UNAUTHORIZED = 401;
        int ACCOUNT_NOT_FOUNT = 4040104;
        int API_SIGN_KEY_EXPIRE = 4038001;
    }


    /**
     * The last key's value begins with the third key's value, so a startsWith test on the third
     * would match both; equals keeps them apart.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveProvider {
        String GENSEE = "gensee";
        String TALKFUN = "talkfun";
        String BAIJIAYUN = "baijiayun";
        String BAIJIAYUN_CLASS = "baijiayunClass";
    }

    public static class VIDEO_DEFINITION {
        public static final String SD = "SD";
        public static final String HD = "HD";
        public static final String SHD = "SHD";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveTaskReplayStatus {
        String VIDEO_GENERATED = "videoGenerated";
        String GENERATED = "generated";
        String UNGENERATED = "ungenerated";
    }

    /**
     * Uses snake case ("un_finished") while LiveTaskReplayStatus uses camel case, so a value from
     * one group never equals a constant from the other.
     */
    public static class LiveCloudReplayStatus {
        public final static String UNFINISHED = "un_finished";
        public final static String FINISHED = "finished";
        public final static String NONE = "none";
    }

    /**
     * The course and announcement arrays are each subsets of CENTER_NOTIFICATION_TYPES, and
     * together with "user" they make up all five of its entries. "user" also appears in
     * OTHER_TYPES and FRIEND_VERIFIED_TYPES. The array references are final, but their elements
     * can still be reassigned.
     */
    public static class IMFilterType {
        public static final String[] OTHER_TYPES = {"user", "course", "classroom", "news"};
        public static final String[] CENTER_NOTIFICATION_TYPES = {"batch_notification", "global", "notify", "testpaper", "user"};
        public static final String[] COURSE_NOTIFICATION_TYPES = {"notify", "testpaper"};
        public static final String[] ANNOUNCEMENT_NOTIFICATION_TYPES = {"global", "batch_notification"};
        public static final String[] FRIEND_VERIFIED_TYPES = {"user"};
    }

    /**
     * KEY names the entry, and REDEEM_CODE is the only target value defined here.
     */
    public static class LoginSuccessTarget {
        public static final String KEY = "target";
        public static final String REDEEM_CODE = "redeem_code";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UpgradeType {
        int BATE_VERSION = 1;
        int NORMAL_VERSION = 2;
        int FORCE_VERSION = 3;
    }

    /**
     * Each name pairs a non-ASCII base with a fixed extension (.mp3 for audio, .jpg for images,
     * .mp4 for video), in matching thread and post sets.
     */
    public static class ThreadUploadFileName {
        public static final String THREAD_AUDIO = "提问音频.mp3";
        public static final String THREAD_IMAGE = "提问图片.jpg";
        public static final String THREAD_VIDEO = "提问视频.mp4";
        public static final String POST_AUDIO = "回复音频.mp3";
        public static final String POST_IMAGE = "回复图片.jpg";
        public static final String POST_VIDEO = "回复视频.mp4";

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TaskMode {
        String PREPARATION = "preparation";  //课前预习
        String LESSON = "lesson";            //课堂作业
        String EXTRACLASS = "extraclass";    //课后作业
        String HOMEWORK = "homework";        //作业
        String EXERCISE = "exercise";        //练习
    }

    public static class PluginCodes {
        public static final String COUPON = "Coupon";
        public static final String BUSINESSDRAINAGE = "BusinessDrainage";
        public static final String REWARDPOINT = "RewardPoint";
        public static final String VIP = "Vip";
        /**
         * String.format joins the four codes into "Coupon,BusinessDrainage,RewardPoint,Vip".
         * Because a method call builds it at class initialization, it is not a compile-time
         * constant, so it cannot serve as a switch label or annotation value. Adding a code needs
         * both a new field and another %s slot.
         */
        public static final String LIST = String.format("%s,%s,%s,%s", COUPON, BUSINESSDRAINAGE, REWARDPOINT, VIP);

    }

    /**
     * POST's value extends THREAD's with ".post", so a startsWith check on THREAD also matches
     * POST.
     */
    public static class AttachmentType {
        public static final String THREAD = "course.thread";
        public static final String POST = "course.thread.post";
    }

    public static class Testpaper {
        public static final class State {
            public static final int DO = 0;
            public static final int ANALYSIS = 1;
        }

        public static final class DoType {
            public static final String DO = "do";
            public static final String REDO = "redo";

        }

        /**
         * FINISHED has the same text as OrderType.FINISHED and LiveCloudReplayStatus.FINISHED, so
         * a bare "finished" string does not show which group it came from.
         */
        public static final class Result {
            public static final String DOING = "doing";
            public static final String FINISHED = "finished";
            public static final String PAUSED = "paused";
            public static final String REVIEWING = "reviewing";
            public static final String NODO = "nodo";
        }

        public static final class OptionState {
            public static final int UNSELECTED = 0;
            public static final int SELECTED = 1;
            public static final int RIGHT = 2;
            public static final int WRONG = 3;
        }

        public static final class TestMode {
            public static final String NORMAL = "normal";
            public static final String REALTIME = "realTime";
        }
    }

    public static class HttpProcessor {
        public static final String QRCODE_EXIPRED = "qrcode_exipred";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaConvertStatus {
        String WAITING = "waiting";
        String SUCCESS = "success";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ThreadSource {
        String APP = "app";
        String WEB = "web";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TradeGetway {
        String WECHAT_PAY = "WechatPay_MWeb";
        String ALIPAY = "Alipay_LegacyWap";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderType {
        String CREATED = "created";
        String PAID = "paid";
        String REFUNDED = "refunded";
        String CLOSED = "closed";
        String FINISHED = "finished";
        String SUCCESS = "success";
    }

    /**
     * Shares "renew" and "upgrade" with VipBuyType but uses "new" where VipBuyType uses "buy", so
     * the two groups are not interchangeable.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BuyType {
        String UPGRADE = "upgrade";//升级
        String RENEW = "renew";//续费
        String NEW = "new";//新购
    }

    /**
     * Overlaps CouponTargetType on course, classroom and vip. Only this group has
     * item_bank_exercise, and only CouponTargetType has all.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderTargetType {
        String COURSE = "course";
        String CLASSROOM = "classroom";
        String VIP = "vip";
        String ITEM_BANK_EXERCISE = "item_bank_exercise";
    }

    /**
     * Plain ints 1 to 4 with no zero, so a default-initialized int field (0) matches none of them.
     */
    public static class MeJoinedType {
        public static final int COURSE = 1;
        public static final int CLASSROOM = 2;
        public static final int LIVE = 3;
        public static final int ITEMBANKEXERCISE = 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CouponTargetType {
        String COURSE = "course";
        String CLASSROOM = "classroom";
        String VIP = "vip";
        String ALL = "all";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VipBuyType {
        String BUY = "buy";
        String RENEW = "renew";
        String UPGRADE = "upgrade";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ValidateType {
        String MOBILE_REGISTER = "mobile_register";
        String MOBILE_RESET_PASSWORD = "mobile_reset_password";
        String SMS_LOGIN = "sms_login";
        /**
         * The value begins with an underscore and follows a different pattern from the other
         * three.
         */
        String REVIEW_PUBLISH = "_dragCaptchaToken";
    }

    /**
     * SMS_BIND and SMS_BIND1 hold different strings ("smsBind" and "sms_bind"), so a check against
     * one never matches the other. SMS_LOGIN has the same text as ValidateType.SMS_LOGIN.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SmsType {
        String REGISTER = "register";
        String FIND_PASSWORD = "find_password";
        String RESET_PASSWORD = "reset_password";
        String SMS_BIND = "smsBind";
        String SMS_BIND1 = "sms_bind";
        String SMS_LOGIN = "sms_login";
    }

    /**
     * USER_EXIST and MOBILE_UNABLE_BIND share 4030107, so one switch cannot list both as case
     * labels, and a response carrying that code matches both names. USER_NOT_EXIST equals
     * HttpCode.ACCOUNT_NOT_FOUNT.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HttpError {
        int VALIDATE_FAILED = 4030301;
        int NO_MORE_TRY = 4030602;
        int VALIDATE_EXPIRED = 4030302;
        int USER_EXIST = 4030107;
        int MOBILE_UNABLE_BIND = 4030107;
        int PARAMS_MISS = 4030303;
        int USER_NOT_EXIST = 4040104;
    }

    /**
     * Codes come in pairs, one pair per step: the odd value marks a data error and the next even
     * value a request error for the same step. For example, 3 and 4 both belong to the login user.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StartPageError {
        int SYSTEMINFO_DATA_ERROR = 1;
        int SYSTEMINFO_REQUEST_ERROR = 2;
        int LOGINUSER_DATA_ERROR = 3;
        int LOGINUSER_REQUEST_ERROR = 4;
        int SCHOOL_SITE_DATA_ERROR = 5;
        int SCHOOL_SITE_REQUEST_ERROR = 6;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Payments {
        String WXPAY = "wechat";
        String ALIPAY = "alipay";
        String COIN = "coin";
    }
}
