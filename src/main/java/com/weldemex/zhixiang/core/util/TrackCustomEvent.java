/*
 * Records a named custom event with an optional key/value property, built through a fluent
 * Builder. The caller chains setters for context, event name, key and value, calls build, then
 * calls track. The nested EVENT classes hold the event name strings grouped by screen or feature.
 * track checks that key and value come together before putting them into a Properties entry. The
 * constructor is package-private, so code outside the package gets instances only through
 * Builder.build.
 */
package com.weldemex.zhixiang.core.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.Properties;

/**
 * Custom event with an optional key/value property.
 */

public class TrackCustomEvent {

    /**
     * These are set once in the constructor from the builder's fields and never reassigned
     * afterwards.
     */
    private Context mContext;
    private String mEvent;
    private String mKey;
    private String mValue;

    //***********************************************************
    // EVENT DEFINITION
    //***********************************************************
    public class EVENT {

        /**
         * EVENT and its groups are non-static inner classes that serve as namespaces. Their
         * compile-time constants are read as TrackCustomEvent.EVENT.MAIN.STUDY without creating
         * any instance.
         */
        public class MAIN {
            /**
             * Names follow the screen_target_click pattern, so a click on the main study tab is
             * "main_study_click".
             */
            public static final String STUDY = "main_study_click";
            public static final String FIND = "main_find_click";
            public static final String NEWS = "main_news_click";
            public static final String MINE = "main_mine_click";
        }

        public class STUDY {
            public static final String COURSE = "study_course_click";
            public static final String CLASSROOM = "study_classroom_click";
            public static final String LIVE = "study_live_click";
        }

        public class MINE {
            public static final String AVATAR = "mine_avatar_click";
            public static final String COLLECT = "mine_collect_click";
            public static final String QUESTION = "mine_question_click";
            public static final String CACHE = "mine_cache_click";
            public static final String ORDER = "mine_order_click";
            public static final String STUDY = "mine_study_click";
            public static final String VIP = "mine_vip_click";
            public static final String SETTING = "mine_setting_click";
        }

        public class COURSE {
            public static final String BACK = "course_back_click";

            public static final String PROGRESS = "course_progress_click";
            public static final String INTRO = "course_intro_click";
            public static final String REVIEW = "course_review_click";

            public static final String START_LEARN = "course_start_learn_click";
            public static final String TASK = "course_task_click";

            public static final String CACHE = "course_cache_click";
            public static final String DISCUSS = "course_discuss_click";
            public static final String QUESTION = "course_question_click";
            public static final String SHARE = "course_share_click";
        }

        public class CLASSROOM {
            public static final String BACK = "classroom_back_click";

            public static final String INTRO = "classroom_intro_click";
            public static final String CATALOG = "classroom_catalog_click";
            public static final String SHARE = "classroom_share_click";

            public static final String DISCUSS_MENU = "classroom_discuss_menu_click";
            public static final String DISCUSS_INFO = "classroom_discuss_info_click";

            public static final String QUESTION_MENU = "classroom_question_menu_click";
            public static final String QUESTION_INFO = "classroom_question_info_click";
        }

        public class CHAT {
            public static final String CHAT_HEADS = "chat_head_click";
            public static final String GOTO_DETAIL = "chat_goto_course_detail_click";
            public static final String BACK = "chat_back_click";
            public static final String QUESTION = "chat_question_click";
            public static final String THREAD = "chat_thread_click";
            public static final String IMAGE = "chat_image_click";
            public static final String CAMERA = "chat_camera_click";
            public static final String VOICE = "chat_voice_click";
        }

        public class QUESTION {
            public static final String BACK = "question_back_click";
            public static final String QUESTION = "question_toolbar_question_click";
            public static final String DISCUSSION = "question_toolbar_discussion_click";
            public static final String DETAIL = "question_detail_click";
        }

        public class THREAD {
            public static final String BACK = "thread_back_click";
            public static final String CREATE = "thread_create_click";
        }

        public class NETWORKSTATUS {
            /**
             * Unlike the other names this one is camel-case, so it must be used exactly as
             * written.
             */
            public static final String VIDEO_CACHE_NETWORK_STATUS = "downloadedLearn_networkStatus";
        }

        public class DATAMIGRATION {
            /**
             * Start, success and failure are three separate event names that share the
             * cache_data_migration prefix.
             */
            public static final String START = "cache_data_migration_start";
            public static final String SUCCESS = "cache_data_migration_suc";
            public static final String FAIL = "cache_data_migration_fail";
        }
    }

    //***********************************************************
    // Track Custom Event
    //***********************************************************

    TrackCustomEvent(Builder builder) {
        // The builder's current values are copied here, so setter calls made on the same builder
        // later do not change this event.
        mContext = builder.context;
        mEvent = builder.event;
        mKey = builder.key;
        mValue = builder.value;
    }

    /**
     * Key and value must both be non-empty or both empty. TextUtils.isEmpty counts null as empty,
     * so a key paired with a null value throws a RuntimeException, while an event with neither set
     * passes the check.
     */
    public void track() {
        // Key and value must be both set or both empty
        if (TextUtils.isEmpty(mKey) && TextUtils.isEmpty(mValue) == false
                || TextUtils.isEmpty(mKey) == false && TextUtils.isEmpty(mValue)) {
            throw new RuntimeException("Key and Value must be not null!");
        }
        // This point is reached with both set or both empty, and only the paired case builds the
        // single-entry Properties.
        if (TextUtils.isEmpty(mKey) == false && TextUtils.isEmpty(mValue) == false) {
            Properties properties = new Properties();
            properties.setProperty(mKey, mValue);
        }
    }

    /**
     * Builder to create a custom event.
     */
    public static final class Builder {
        /**
         * All fields start as null. Setters may be called in any order or repeated, and the last
         * value set wins.
         */
        private Context context;
        private String event;
        private String key;
        private String value;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setEvent(String event) {
            this.event = event;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        /**
         * No validation happens here, so a mismatched key and value is reported only when track
         * runs. Each call returns a new event holding the builder's values at that moment.
         */
        public TrackCustomEvent build() {
            return new TrackCustomEvent(this);
        }
    }

}
