/*
 * Holds the names of preference files and the keys stored in each, as plain string constants with
 * no logic. Most nested interfaces stand for one file: XML_NAME is the file name and the other
 * fields are keys inside it, so a value must be written and read with the file and key from the
 * same group. FlutterConfig has only a key, and TaskLearningRecord names its file with XML instead
 * of XML_NAME.
 */
package com.weldemex.kuozhi.core.module;

/**
 * Interface fields are implicitly public static final, so these strings are compile-time constants
 * copied into each caller, and changing one needs those callers recompiled.
 */
public interface ConstSharedPrefs {

    interface Config {
        /**
         * Key strings are what is saved on the device, so renaming a value such as
         * registPublicDevice leaves data stored under the old key unread.
         */
        String XML_NAME = "config";

        String MSG_SOUND = "msgSound";
        String MSG_VIBRATE = "msgVibrate";
        String SHOW_SPLASH = "showSplash";
        String REGISTER_PUBLIC_DEVICE = "registPublicDevice";
        String IS_ENABLE_IMCHAT = "isEnableIMChat";
        String MEDIA_SUPPORT_RATE = "mediaSupportRate";
        String OFFLINE_TYPE = "offlineType";
        String LOCALE_LANGUAGE = "locale_language";
        String NET_PROXY_SWITCH = "net_proxy_switch";
    }

    interface DEFAULT_SCHOOL {
        String XML_NAME = "defaultSchool";
    }

    interface EnterSchool{
        String XML_NAME = "EnterSchool";

        String SCHOOL_HISTORY = "enter_school";
        String SHOW_SCHOOL_SPLASH = "show_school_splash";
    }

    interface SchoolSetting {
        String XML_NAME = "School_Setting";

        String USER_SETTING = "user_setting";
        String PRIVACY_POLICY_SETTING = "private_policy_setting";
        String USER_PROTOCOL_SETTING = "user_protocol_setting";
        String PAYMENT_SETTING = "payment_setting";
        String VIP_SETTING = "vip_setting";
        String CLOUD_VIDEO_SETTING = "cloud_video_setting";
        String CLOUD_SMS = "cloud_sms";
        String UGC_THREAD_SETTING = "ugc_thread_setting";
        String UGC_REVIEW_SETTING = "ugc_review_setting";
    }

    interface Flutter {
        /**
         * The file name and the flutter. key prefix match what Flutter's shared_preferences plugin
         * uses on Android, so these keys read values stored from the Flutter side.
         */
        String XML_NAME = "FlutterSharedPreferences";

        String TOKEN = "flutter.token";
        String USER = "flutter.user";
        String SCHOOL = "flutter.school";
    }

    interface BuryingPoint {
        String XML_NAME = "burying_point";

        String APP_INSTALL = "app_install";
    }

    interface FlutterConfig {
        String CACHE_ENGINE_ID = "cache_engine_id";
    }

    interface CourseSetting {
        String XML_NAME = "course_setting";

        String COURSE_DATA = "course_data";

        String SHOW_STUDENT_NUM_ENABLED_KEY = "show_student_num_enabled_key";
        String PART_NAME_KEY = "part_name_key";
        String CHAPTER_NAME_KEY = "chapter_name_key";
        String SHOW_QUESTION_KEY = "show_question";
        String SHOW_REVIEW_KEY = "show_review";
        String SHOW_THREAD_KEY = "show_discussion";
        String SHOW_ALLOW_ANONYMOUS_PREVIEW = "allow_anonymous_preview";
    }

    interface ClassroomSetting {
        String XML_NAME = "classroom_setting";

        String SHOW_CLASS_STUDENT_NUM_ENABLED_KEY = "show_class_student_num_enabled_key";
        /**
         * Same string as CourseSetting.SHOW_REVIEW_KEY; they stay apart only because each lives in
         * its own XML_NAME file, while the thread keys differ: show_thread here, show_discussion
         * there.
         */
        String SHOW_REVIEW_KEY = "show_review";
        String SHOW_THREAD_KEY = "show_thread";
    }

    interface Thread{
        String XML_NAME = "sp_thread";

        String SEARCH_HISTORY = "search_history";
    }

    interface NetCache {
        String XML_NAME = "net_cache";

        String DISCOVER = "disCover";
    }

    interface TaskLearningRecord {
        String XML = "task_learning_record";
    }
}
