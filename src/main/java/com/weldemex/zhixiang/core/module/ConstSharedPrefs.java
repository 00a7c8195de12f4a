/*
 * Collects SharedPreferences file names and key strings, grouped into nested interfaces. In most
 * groups XML_NAME names the preferences file and the other constants name keys inside it. Fields
 * in an interface are implicitly public static final, so callers refer to them as, for example,
 * ConstSharedPrefs.Config.MSG_SOUND. Because these strings are what is stored on disk, changing
 * any value leaves data written under the old name unreachable.
 */
package com.weldemex.zhixiang.core.module;

/**
 * SharedPrefs保存的xml文件和字段常量类。
 */

public interface ConstSharedPrefs {
    interface BuryingPoint {
        String XML_NAME = "burying_point";
        String APP_INSTALL = "app_install";
    }

    interface EnterSchool {
        String XML_NAME = "EnterSchool";
        //学校历史记录
        String SCHOOL_HISTORY = "enter_school";
        //显示splash
        String SHOW_SCHOOL_SPLASH = "show_school_splash";
    }

    interface DEFAULT_SCHOOL {
        String XML_NAME = "defaultSchool";
    }

    interface Config {
        String XML_NAME = "config";
        String MSG_SOUND = "msgSound";
        String MSG_VIBRATE = "msgVibrate";
        String REGISTER_PUBLIC_DEVICE = "registPublicDevice";
        String ContinuousPlay = "continuousPlay";
        String VIDEO_DEFINITION = "video_definition";
        String NET_PROXY_SWITCH = "net_proxy_switch";
        String IS_ENABLE_IMCHAT = "isEnableIMChat";
        String SHOW_SPLASH = "showSplash";
        String MEDIA_SUPPORT_RATE = "mediaSupportRate";
        //选择的语言
        String LOCALE_LANGUAGE = "locale_language";
        //离线类型
        String OFFLINE_TYPE = "offlineType";
    }

    interface ShowAssistant {
        String XML_NAME = "show_assistant";
    }

    interface SchoolSetting {
        String XML_NAME = "School_Setting";
        //显示插件安装
        String PLUGIN_INSTALLED = "plugin_installed";
        String COURSE_PURCHASE_AGREEMENT = "course_purchase_agreement";
        String CLOUD_VIDEO_SETTING = "cloud_video_setting";
        String PAYMENT_SETTING = "payment_setting";

        String CLOUD_SMS = "cloud_sms";

        String USER_SETTING = "user_setting";

        String USER_PROTOCOL_SETTING = "user_protocol_setting";

        String PRIVACY_POLICY_SETTING  = "private_policy_setting";

        String OPEN_STUDENT_INFO_SETTING = "open_student_info_setting";

        //是否显示VIP功能
        String VIP_SETTING = "vip_setting";

        //UGC问答
        String UGC_THREAD_SETTING = "ugc_thread_setting";

        //UGC评论
        String UGC_REVIEW_SETTING = "ugc_review_setting";

        //是否开启电子合同签署或者查看
        String ELECTRONIC_CONTRACT = "electronic_contract";
        //UGC笔记
        String UGC_NOTE_SETTING = "ugc_note_setting";
    }

    interface Flutter {
        /**
         * The file name FlutterSharedPreferences and the "flutter." key prefix match where
         * Flutter's shared_preferences plugin keeps its data on Android, so these keys address
         * values written by that plugin.
         */
        String XML_NAME = "FlutterSharedPreferences";
        //认证信息
        String TOKEN = "flutter.token";
        //用户信息
        String USER = "flutter.user";
        //学校信息
        String SCHOOL = "flutter.school";
    }

    /**
     * Defines no XML_NAME, so this interface does not tie this key to any preferences file.
     */
    interface FlutterConfig {
        String CACHE_ENGINE_ID = "cache_engine_id";
    }

    interface NetCache {
        String XML_NAME = "net_cache";
        String DISCOVER = "disCover";
    }

    interface Thread {
        String XML_NAME = "sp_thread";
        String SEARCH_HISTORY = "search_history";
    }

    interface CourseSetting {
        String XML_NAME = "course_setting";
        String COURSE_DATA = "course_data";
        String SHOW_REVIEW_KEY = "show_review";
        /**
         * Has the same constant name as ClassroomSetting.SHOW_THREAD_KEY but a different value
         * ("show_discussion" vs "show_thread"). The two groups use separate files, so keys that
         * match by string, such as show_review, do not collide.
         */
        String SHOW_THREAD_KEY = "show_discussion";
        String SHOW_QUESTION_KEY = "show_question";
        String SHOW_ALLOW_ANONYMOUS_PREVIEW = "allow_anonymous_preview";
        String SHOW_STUDENT_HIT_ENABLED = "show_student_hit_enabled";
        String SHOW_STUDENT_NUM_ENABLED_KEY = "show_student_num_enabled_key";
        String PART_NAME_KEY = "part_name_key";
        String CHAPTER_NAME_KEY = "chapter_name_key";
        String VIDEO_PROTECTION = "video_protection";
    }

    interface ClassroomSetting {
        String XML_NAME = "classroom_setting";
        String SHOW_REVIEW_KEY = "show_review";
        String SHOW_THREAD_KEY = "show_thread";
        String SHOW_STUDENT_HIT_ENABLED = "show_student_hit_enabled";
        String SHOW_CLASS_STUDENT_NUM_ENABLED_KEY = "show_class_student_num_enabled_key";
    }

    interface TaskLearningRecord {
        /**
         * Named XML rather than XML_NAME like the other groups, so lookups must use
         * TaskLearningRecord.XML.
         */
        String XML = "task_learning_record";
    }
}
