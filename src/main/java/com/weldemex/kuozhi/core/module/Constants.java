/*
 * Gathers app-wide fixed values: a default host and Accept header, the string and int sets for
 * payments, orders, live providers, test papers, SMS checks, start-page errors and error codes,
 * and shared Glide image options. Most sets are annotation types marked @StringDef or @IntDef with
 * SOURCE retention, so lint checks that a parameter carrying the annotation gets one of the listed
 * constants, while at runtime they stay plain strings and ints. The other groups are static nested
 * classes or arrays with no such check, and PluginCodes.LIST is the only value built at class
 * load.
 */
package com.weldemex.kuozhi.core.module;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import com.bumptech.glide.request.RequestOptions;
import com.weldemex.kuozhi.core.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constants {
    /**
     * Has no trailing slash, so a path that starts with a slash, such as API_CACHE, joins
     * directly: DEFAULT_HOST + API_CACHE gives the host followed by /api_cache.
     */
    public static final String DEFAULT_HOST = "http://demo.school.example";
    public static final String API_CACHE = "/api_cache";
    /**
     * Used together with HEADER_ACCEPT_KEY as one HTTP Accept header whose value is a vendor media
     * type carrying v2, not plain application/json.
     */
    public static final String HEADER_ACCEPT_KEY = "Accept";
    public static final String HEADER_ACCEPT_VALUE = "application/vnd.weldemex.v2+json";


    public static final int LIMIT = 10;

    /**
     * These strings differ from TradeGetway: Payments.ALIPAY is alipay while TradeGetway.ALIPAY is
     * Alipay_LegacyWap, so one set cannot stand in for the other.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Payments.WXPAY, Payments.ALIPAY, Payments.COIN})
    public @interface Payments {
        String WXPAY = "wechat";
        String ALIPAY = "alipay";
        String COIN = "coin";
    }

    public static class HttpProcessor {
        public static final String QRCODE_EXIPRED = "qrcode_exipred";
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({HttpCode.BAD_REQUEST, HttpCode.UNAUTHORIZED, HttpCode.NOT_FOUND, HttpCode.METHOD_NOT_ALLOWED, HttpCode.TOO_MANY_REQUESTS, HttpCode.INTERNAL_SERVER_ERROR})
    public @interface HttpCode {
        int BAD_REQUEST = 400;
        int UNAUTHORIZED = 401;
        int NOT_FOUND = 404;
        int METHOD_NOT_ALLOWED = 405;
        int INTERNAL_SERVER_ERROR = 500;
        int SERVICE_UNAVAILABLE = 503;
        int TOO_MANY_REQUESTS = 429;

        // Same value as HttpError.USER_NOT_EXIST, so one received code matches both names.
        int ACCOUNT_NOT_FOUNT = 4040104;
        int API_SIGN_KEY_EXPIRE = 4038001;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({UpgradeType.BATE_VERSION, UpgradeType.NORMAL_VERSION, UpgradeType.FORCE_VERSION})
    public @interface UpgradeType {
        // Values run 1 to 3, so 0 or any unset int falls outside the set and matches none of the
        // three.
        int BATE_VERSION = 1;
        int NORMAL_VERSION = 2;
        int FORCE_VERSION = 3;
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({LiveProvider.TALKFUN, LiveProvider.GENSEE, LiveProvider.BAIJIAYUN, LiveProvider.BAIJIAYUN_CLASS})
    public @interface LiveProvider {
        String TALKFUN = "talkfun";
        String GENSEE = "gensee";
        String BAIJIAYUN = "baijiayun";
        String BAIJIAYUN_CLASS = "baijiayunClass";
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TaskMode.PREPARATION, TaskMode.LESSON, TaskMode.EXERCISE, TaskMode.HOMEWORK, TaskMode.EXTRACLASS})
    public @interface TaskMode {
        String PREPARATION = "preparation";
        String LESSON = "lesson";
        String EXERCISE = "exercise";
        String HOMEWORK = "homework";
        String EXTRACLASS = "extraclass";
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ValidateType.SMS_LOGIN, ValidateType.MOBILE_REGISTER, ValidateType.MOBILE_RESET_PASSWORD})
    public @interface ValidateType {
        // Same string as SmsType.SMS_LOGIN, so either constant yields sms_login, while the other
        // values of the two sets differ, e.g. MOBILE_REGISTER is mobile_register but
        // SmsType.REGISTER is register.
        String SMS_LOGIN = "sms_login";
        String MOBILE_REGISTER = "mobile_register";
        String MOBILE_RESET_PASSWORD = "mobile_reset_password";
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({HttpError.USER_EXIST, HttpError.MOBILE_UNABLE_BIND, HttpError.USER_NOT_EXIST, HttpError.NO_MORE_TRY, HttpError.VALIDATE_FAILED, HttpError.PARAMS_MISS, HttpError.VALIDATE_EXPIRED})
    public @interface HttpError {
        // USER_EXIST and MOBILE_UNABLE_BIND hold the same value, so one received code matches both
        // and a single switch cannot list them as separate cases.
        int USER_EXIST = 4030107;
        int MOBILE_UNABLE_BIND = 4030107;
        int USER_NOT_EXIST = 4040104;
        int NO_MORE_TRY = 4030602;
        int VALIDATE_FAILED = 4030301;
        int VALIDATE_EXPIRED = 4030302;
        int PARAMS_MISS = 4030303;
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({SmsType.SMS_BIND, SmsType.SMS_LOGIN, SmsType.REGISTER, SmsType.RESET})
    public @interface SmsType {
        String SMS_BIND = "smsBind";
        String SMS_LOGIN = "sms_login";
        String REGISTER = "register";
        String RESET = "reset";
    }

    /**
     * State and OptionState use ints while DoType, Result and TestMode use strings, so State.DO
     * (0) and DoType.DO (do) share only a name and cannot be compared.
     */
    public static class Testpaper {

        /**
         * 答题卡的状态
         */
        public final static class State {
            public final static int DO = 0; //答题
            public final static int ANALYSIS = 1; //解析
        }

        /**
         * 答题卡是答题还是重做
         */
        public final static class DoType {
            public final static String DO = "do"; //答题
            public final static String REDO = "redo"; //重做
        }

        /**
         * 选项的状态
         */
        public final static class OptionState {
            /**
             * Four states numbered 0 to 3 in order, so UNSELECTED is also the int default of an
             * unset field.
             */
            public final static int UNSELECTED = 0; //未选中状态
            public final static int SELECTED = 1; //选中状态
            public final static int RIGHT = 2; //正确状态
            public final static int WRONG = 3; //错误状态
        }

        /**
         * 考试状态
         * FINISHED 已完成的
         * REVIEWING 等待老师阅卷的
         * NODO 未做
         */
        public final static class Result {
            public final static String DOING = "doing";
            public final static String FINISHED = "finished";
            public final static String REVIEWING = "reviewing";
            public final static String PAUSED = "paused";
            public final static String NODO = "nodo";  // 未开始
        }

        public final static class TestMode {
            public final static String NORMAL = "normal";
            public final static String REALTIME = "realTime";
        }
    }

    /**
     * 云视频视频的播放的一些状态
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({MediaConvertStatus.SUCCESS, MediaConvertStatus.WAITING})
    public @interface MediaConvertStatus {
        String SUCCESS = "success";
        String WAITING = "waiting";
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({LiveTaskReplayStatus.UNGENERATED, LiveTaskReplayStatus.GENERATED, LiveTaskReplayStatus.VIDEO_GENERATED})
    public @interface LiveTaskReplayStatus {
        String UNGENERATED = "ungenerated";
        String GENERATED = "generated";
        String VIDEO_GENERATED= "videoGenerated";
    }

    /*订单状态*/
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({OrderType.CREATED, OrderType.PAID, OrderType.CLOSED,
            OrderType.REFUNDED, OrderType.FINISHED, OrderType.SUCCESS})
    public @interface OrderType {
        // FINISHED here has the same string as Testpaper.Result.FINISHED; the two belong to
        // separate sets and only context tells which is meant.
        String CREATED = "created";
        String PAID = "paid";
        String CLOSED = "closed";
        String REFUNDED = "refunded";
        String FINISHED = "finished";
        String SUCCESS = "success";
    }

    /*订单购买类型*/
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({BuyType.NEW, BuyType.RENEW, BuyType.UPGRADE})
    public @interface BuyType {
        // Differs from VipBuyType only in the first value: a new order is new here but buy there,
        // while renew and upgrade are the same strings in both.
        String NEW = "new";
        String RENEW  = "renew";
        String UPGRADE = "upgrade";
    }

    /*订单付费对象类型*/
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({OrderTargetType.COURSE, OrderTargetType.CLASSROOM, OrderTargetType.VIP, OrderTargetType.ITEM_BANK_EXERCISE})
    public @interface OrderTargetType {
        // Shares course, classroom and vip with CouponTargetType; only item_bank_exercise here and
        // all there are unique to each set.
        String COURSE = "course";
        String CLASSROOM  = "classroom";
        String VIP = "vip";
        String ITEM_BANK_EXERCISE = "item_bank_exercise";
    }

    // 第三方支付网关
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TradeGetway.ALIPAY, TradeGetway.WECHAT_PAY})
    public @interface TradeGetway {
        String ALIPAY = "Alipay_LegacyWap";
        String WECHAT_PAY = "WechatPay_MWeb";
    }

    /**
     * 图片的配置
     */
    public final static RequestOptions IMAGE_COURSE_OPTION = new RequestOptions()
            .fallback(R.drawable.bg_default_course)
            .placeholder(R.drawable.bg_default_course)
            .error(R.drawable.bg_default_course);
    /**
     * Like IMAGE_COURSE_OPTION, each option sets fallback, placeholder and error to one drawable,
     * so Glide shows that same default while loading, when the source is null and when loading
     * fails.
     */
    public final static RequestOptions IMAGE_AVATAR_OPTION = new RequestOptions()
            .fallback(R.drawable.ic_default_head)
            .placeholder(R.drawable.ic_default_head)
            .error(R.drawable.ic_default_head);
    public final static RequestOptions IMAGE_VIP_OPTION = new RequestOptions()
            .fallback(R.drawable.icon_default_vip)
            .placeholder(R.drawable.icon_default_vip)
            .error(R.drawable.icon_default_vip);
    public final static RequestOptions IMAGE_VIP_CARD_BG_OPTION = new RequestOptions()
            .fallback(R.drawable.vip_card_bg)
            .placeholder(R.drawable.vip_card_bg)
            .error(R.drawable.vip_card_bg);
    public final static RequestOptions IMAGE_CLASSROOM_OPTION = new RequestOptions()
            .fallback(R.drawable.bg_default_classroom)
            .placeholder(R.drawable.bg_default_classroom)
            .error(R.drawable.bg_default_classroom);
    public final static RequestOptions IMAGE_QR_CODE_OPTION = new RequestOptions()
            .fallback(R.drawable.bg_default_qr_code)
            .placeholder(R.drawable.bg_default_qr_code)
            .error(R.drawable.bg_default_qr_code);

    public static final long TESTPAPER_LIMIT_TIME = 1187194880;

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ThreadSource.APP, ThreadSource.WEB})
    public @interface ThreadSource {
        String APP = "app";
        String WEB = "web";
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            StartPageError.SYSTEMINFO_DATA_ERROR,
            StartPageError.SYSTEMINFO_REQUEST_ERROR,
            StartPageError.LOGINUSER_DATA_ERROR,
            StartPageError.LOGINUSER_REQUEST_ERROR,
            StartPageError.SCHOOL_SITE_DATA_ERROR,
            StartPageError.SCHOOL_SITE_REQUEST_ERROR
    })
    public @interface StartPageError {
        // Each source has two codes, the odd one for a data error and the next even one for a
        // request error: system info 1 and 2, login user 3 and 4, school site 5 and 6.
        int SYSTEMINFO_DATA_ERROR = 1;
        int SYSTEMINFO_REQUEST_ERROR = 2;
        int LOGINUSER_DATA_ERROR = 3;
        int LOGINUSER_REQUEST_ERROR = 4;
        int SCHOOL_SITE_DATA_ERROR = 5;
        int SCHOOL_SITE_REQUEST_ERROR = 6;
    }

    public static class AttachmentType {
        /**
         * POST is the THREAD string with .post appended, so a prefix test on course.thread matches
         * both values.
         */
        public static final String THREAD = "course.thread";
        public static final String POST = "course.thread.post";
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({CouponTargetType.ALL, CouponTargetType.COURSE, CouponTargetType.CLASSROOM, CouponTargetType.VIP})
    public @interface CouponTargetType {
        String ALL = "all";
        String COURSE = "course";
        String CLASSROOM  = "classroom";
        String VIP = "vip";
    }

    /**
     * 买，续费，升级
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({VipBuyType.BUY, VipBuyType.RENEW, VipBuyType.UPGRADE})
    public @interface VipBuyType {
        // Unlike BuyType, the first purchase is buy here, so the two sets only share renew and
        // upgrade.
        String BUY = "buy";
        String RENEW  = "renew";
        String UPGRADE = "upgrade";
    }
    public static class LoginSuccessTarget {
        /**
         * KEY names the entry and REDEEM_CODE is one value it can hold, so a check compares the
         * value stored under target with redeem_code.
         */
        public static final String KEY = "target";
        public static final String REDEEM_CODE = "redeem_code";
    }

    public static class ThreadUploadFileName{
        /**
         * Thread and post names differ only in their Chinese prefix, while each media type keeps
         * the same extension in both: .mp4, .mp3 or .jpg.
         */
        public static final String THREAD_VIDEO = "提问视频.mp4";
        public static final String THREAD_AUDIO = "提问音频.mp3";
        public static final String THREAD_IMAGE = "提问图片.jpg";

        public static final String POST_VIDEO = "回复视频.mp4";
        public static final String POST_AUDIO = "回复音频.mp3";
        public static final String POST_IMAGE = "回复图片.jpg";
    }

    /**
     * The arrays are final only as references, so writing to an element changes that list for
     * every reader of it.
     */
    public static class IMFilterType{
        /**
         * Holds exactly the union of COURSE_NOTIFICATION_TYPES, FRIEND_VERIFIED_TYPES and
         * ANNOUNCEMENT_NOTIFICATION_TYPES: notify and testpaper, user, then global and
         * batch_notification.
         */
        public static final String [] CENTER_NOTIFICATION_TYPES = {"batch_notification", "global",
                "notify", "testpaper", "user"};
        public static final String [] COURSE_NOTIFICATION_TYPES = {"notify", "testpaper"};
        public static final String [] FRIEND_VERIFIED_TYPES = {"user"};
        public static final String [] ANNOUNCEMENT_NOTIFICATION_TYPES = {"global", "batch_notification"};
        /**
         * Shares only user with the notification lists above; course, classroom and news appear in
         * no other array.
         */
        public static final String [] OTHER_TYPES = {"user", "course", "classroom", "news"};
    }

    public static class PluginCodes{
        public static final String COUPON = "Coupon";
        public static final String BUSINESSDRAINAGE = "BusinessDrainage";
        public static final String REWARDPOINT = "RewardPoint";
        public static final String VIP = "Vip";

        /**
         * Built with String.format when the class loads, so unlike the other constants it is not
         * inlined into callers; with the four codes it yields
         * Coupon,BusinessDrainage,RewardPoint,Vip in that order with no spaces.
         */
        public static final String LIST = String.format("%s,%s,%s,%s",COUPON,BUSINESSDRAINAGE,REWARDPOINT,VIP);
    }
}
