/*
 * Saves school, course, classroom, user and player settings to key-value stores and reads them
 * back with defaults. Most values go to named SharedPrefsUtils stores ("course_setting",
 * "classroom_setting", "School_Setting", "config", "show_assistant"). Two int flags go to their
 * own Context preference files, and the player config and policy-agreement flags go to the MMKV
 * instance "Config". Object settings are stored as JSON strings and parsed on read, while course
 * and classroom switches are stored as "1"/"0" strings and compared with "1". A saver and its
 * reader are linked only by a store name and key, so both must use the same pair.
 */
package com.weldemex.zhixiang.core.module.school.dao.file;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.commonlib.utils.SharedPrefsUtils;
import com.weldemex.zhixiang.commonlib.utils.Utils;
import com.weldemex.zhixiang.core.bean.school.CoursePurchaseAgreement;
import com.weldemex.zhixiang.core.bean.school.UGCSetting;
import com.weldemex.zhixiang.core.bean.setting.ClassroomSetting;
import com.weldemex.zhixiang.core.bean.setting.CloudSetting;
import com.weldemex.zhixiang.core.bean.setting.CloudVideoSetting;
import com.weldemex.zhixiang.core.bean.setting.CourseSetting;
import com.weldemex.zhixiang.core.bean.setting.OpenStudentInfoSetting;
import com.weldemex.zhixiang.core.bean.setting.PaymentSetting;
import com.weldemex.zhixiang.core.bean.setting.PlayerConfig;
import com.weldemex.zhixiang.core.bean.setting.PluginInstalled;
import com.weldemex.zhixiang.core.bean.setting.UserSettingBean;
import com.weldemex.zhixiang.core.bean.setting.VIPSetting;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;

public class SettingSharedPrefImpl implements ISettingSharedPref {

    /**
     * Name of a preference file opened through Context, not through SharedPrefsUtils;
     * NEW_QUESTION_VALUE is the int key inside it.
     */
    private static final String FUNCTION_NEW_QUESTION_CLICK = "function_new_question_click";
    private static final String NEW_QUESTION_VALUE = "new_question_value";

    /**
     * Another separate preference file; FIRST_LAUNCH_POST_THREAD_VALUE holds its single int value.
     */
    private static final String FIRST_LAUNCH_POST_THREAD = "first_launch_post_thread";
    private static final String FIRST_LAUNCH_POST_THREAD_VALUE = "first_launch_post_thread_value";

    @Override
    public void saveCourseSetting(CourseSetting setting) {
        // A null setting is ignored, so values saved earlier stay in place rather than being
        // cleared.
        if (setting == null) return;
        // Course fields are already strings and are written as they are; every isShowCourse*
        // reader treats only the exact text "1" as on. These keys live in the "course_setting"
        // store, so reusing "show_student_hit_enabled" and "show_review" in the classroom store
        // does not collide.
        SharedPrefsUtils.getInstance("course_setting").
                edit().putString("show_student_hit_enabled", setting.showHitNumEnabled)
                .putString("show_student_num_enabled_key", setting.showStudentNumEnabled)
                .putString("chapter_name_key", setting.chapterName)
                .putString("part_name_key", setting.partName)
                .putString("show_question", setting.showQuestion)
                .putString("show_discussion", setting.showDiscussion)
                .putString("show_review", setting.showReview)
                .putString("allow_anonymous_preview", setting.allowAnonymousPreview)
                .putString("video_protection", setting.videoProtection)
                .apply();
    }

    @Override
    public void saveClassroomSetting(ClassroomSetting setting) {
        if (setting == null) return;
        // Classroom booleans are turned into "1"/"0" so the isShowClassroom* readers can use the
        // same "1" comparison as the course readers. The student-count key here is
        // "show_class_student_num_enabled_key", not the course key.
        SharedPrefsUtils.getInstance("classroom_setting").
                edit().putString("show_student_hit_enabled", setting.isShowHitNumEnabled() ? "1" : "0")
                .putString("show_class_student_num_enabled_key", setting.isShowStudentNumEnabled() ? "1" : "0")
                .putString("show_review", setting.isShowReview() ? "1" : "0")
                .putString("show_thread", setting.isShowThread() ? "1" : "0")
                .apply();

    }

    @Override
    public void saveUserSetting(UserSettingBean setting) {
        // The whole bean is stored as one JSON string under "user_setting"; getUserSetting parses
        // it back.
        if (setting != null) {
            SharedPrefsUtils.getInstance("School_Setting")
                    .edit()
                    .putString("user_setting", GsonUtils.parseString(setting))
                    .apply();
        }
    }

    @Override
    public UserSettingBean getUserSetting() {
        // An empty default marks "never saved" and skips parsing.
        String userSettingStr = SharedPrefsUtils.getInstance("School_Setting").getString("user_setting", "");
        UserSettingBean bean = null;
        if (!StringUtils.isEmpty(userSettingStr)) {
            bean = com.blankj.utilcode.util.GsonUtils.fromJson(userSettingStr, UserSettingBean.class);
        }
        // Reached both when nothing is stored and when parsing yields null, so callers always get
        // a bean, and a fresh one has init() applied first.
        if (bean == null) {
            bean = new UserSettingBean();
            bean.init();
        }
        return bean;
    }

    @Override
    public void saveCloudVideoSetting(CloudVideoSetting setting) {
        // Stored as JSON; it can be read back with getSetting("cloud_video_setting",
        // CloudVideoSetting.class).
        if (setting != null) {
            SharedPrefsUtils.getInstance("School_Setting")
                    .edit()
                    .putString("cloud_video_setting", GsonUtils.parseString(setting))
                    .apply();
        }
    }

    @Override
    public void saveOpenStudentInfoSetting(OpenStudentInfoSetting setting) {
        // Only the enable string is kept, not the object; getOpenStudentInfoSetting falls back to
        // "1" when it is missing.
        if (setting != null) {
            SharedPrefsUtils.getInstance("School_Setting")
                    .edit()
                    .putString("open_student_info_setting", setting.getEnable())
                    .apply();
        }
    }

    @Override
    public void savePaymentSetting(PaymentSetting setting) {
        // Unlike the other savers, a null payment setting is not ignored: the else branch deletes
        // the stored value, so getPaymentSetting then reads "".
        if (setting != null) {
            SharedPrefsUtils.getInstance("School_Setting")
                    .edit()
                    .putString("payment_setting", GsonUtils.parseString(setting))
                    .apply();
        } else {
            SharedPrefsUtils.getInstance("School_Setting")
                    .edit()
                    .remove("payment_setting")
                    .apply();
        }
    }

    @Override
    public void saveVipSetting(VIPSetting setting) {
        if (setting != null) {
            SharedPrefsUtils.getInstance("School_Setting")
                    .edit()
                    .putString("vip_setting", GsonUtils.parseString(setting))
                    .apply();
        }
    }

    /**
     * Stored as an int, so it must be read with getContractSetting, which defaults to 0, and not
     * with getSetting.
     */
    @Override
    public void saveElectronicContractSetting(int electronicContract) {
        SharedPrefsUtils.getInstance("School_Setting")
                .edit()
                .putInt("electronic_contract", electronicContract)
                .apply();
    }

    @Override
    public void saveUserAgreement(UserSettingBean userSettingBean) {
        // Only the two agreement flags are copied out of the bean, as booleans; the rest of the
        // bean is not stored here.
        if (userSettingBean != null) {
            SharedPrefsUtils.getInstance("School_Setting")
                    .edit()
                    .putBoolean("user_protocol_setting", userSettingBean.isUser_terms_enabled())
                    .putBoolean("private_policy_setting", userSettingBean.isPrivacy_policy_enabled())
                    .apply();
        }
    }

    @Override
    public void saveCloudSetting(CloudSetting setting) {
        // Only smsEnabled is kept, as the boolean "cloud_sms".
        if (setting != null) {
            SharedPrefsUtils.getInstance("School_Setting")
                    .edit()
                    .putBoolean("cloud_sms", setting.smsEnabled)
                    .apply();
        }
    }

    @Override
    public String getOpenStudentInfoSetting() {
        return SharedPrefsUtils.getInstance("School_Setting")
                .getString("open_student_info_setting", "1");
    }

    /**
     * Generic reader for any JSON string in "School_Setting", for example
     * getSetting("vip_setting", VIPSetting.class). A key that was never saved is passed to
     * parseJson as "". Keys written with putInt or putBoolean here, such as "electronic_contract"
     * or "cloud_sms", are not strings and do not fit this reader.
     */
    @Override
    public <T> T getSetting(String key, Type type) {
        String text = SharedPrefsUtils.getInstance("School_Setting").getString(key, "");
        return GsonUtils.parseJson(text, type);
    }

    @Override
    public int getContractSetting() {
        return SharedPrefsUtils.getInstance("School_Setting")
                .getInt("electronic_contract", 0);

    }

    @Override
    public PaymentSetting getPaymentSetting() {
        // Parses the JSON written by savePaymentSetting; after a null save removed the key, the
        // text passed in is "".
        return GsonUtils.parseJson(SharedPrefsUtils.getInstance("School_Setting").getString("payment_setting", ""), PaymentSetting.class);
    }

    @Override
    public int getShowNewQuestionValue() {
        // Uses the application context from Utils.getApp(), so this works without an Activity; the
        // value is 1 until setShowNewQuestionValue writes another.
        Context context = Utils.getApp();
        SharedPreferences preferences = context.getSharedPreferences(FUNCTION_NEW_QUESTION_CLICK, Context.MODE_PRIVATE);
        return preferences.getInt(NEW_QUESTION_VALUE, 1);
    }

    @Override
    public void setShowNewQuestionValue(int selectedMenu) {
        Context context = Utils.getApp();
        SharedPreferences preferences = context.getSharedPreferences(FUNCTION_NEW_QUESTION_CLICK, Context.MODE_PRIVATE);
        // Overwrites the single stored int; there is no reset, so the default 1 only applies
        // before the first write.
        preferences.edit().putInt(NEW_QUESTION_VALUE, selectedMenu).apply();
    }

    @Override
    public int getFirstLaunchPostThread() {
        Context context = Utils.getApp();
        SharedPreferences preferences = context.getSharedPreferences(FIRST_LAUNCH_POST_THREAD, Context.MODE_PRIVATE);
        // Defaults to 1 until setFirstLaunchPostThread stores a value in the same file and key.
        return preferences.getInt(FIRST_LAUNCH_POST_THREAD_VALUE, 1);
    }

    @Override
    public void setFirstLaunchPostThread(int firstLaunch) {
        Context context = Utils.getApp();
        SharedPreferences preferences = context.getSharedPreferences(FIRST_LAUNCH_POST_THREAD, Context.MODE_PRIVATE);
        preferences.edit().putInt(FIRST_LAUNCH_POST_THREAD_VALUE, firstLaunch).apply();
    }

    @Override
    public boolean isContinuousPlay() {
        // Continuous play is on by default; resetContinuousPlay removes the key so this reads true
        // again.
        boolean preferences = SharedPrefsUtils.getInstance("config").getBoolean("continuousPlay", true);

        return preferences;
    }

    @Override
    public void setContinuousPlay(boolean auto) {
        SharedPrefsUtils.getInstance("config").edit().putBoolean("continuousPlay", auto).apply();
    }

    @Override
    public void setShowAssistantStatus(int key) {
        // Flags are per user: user id 42 with key 3 gives the key "42_3". Only true is ever
        // written here, so a flag cannot be set back to false.
        String preferenceKey = UserHelper.getUserId() + "_" + key;
        SharedPrefsUtils.getInstance("show_assistant").edit().putBoolean(preferenceKey, true).apply();
    }

    @Override
    public boolean getShowAssistantStatus(int key) {
        String preferenceKey = UserHelper.getUserId() + "_" + key;
        // Must build the key exactly as the setter does; a user with no flag for this key reads
        // false.
        return SharedPrefsUtils.getInstance("show_assistant").getBoolean(preferenceKey, false);
    }

    @Override
    public void resetContinuousPlay() {
        SharedPrefsUtils.getInstance("config").edit().remove("continuousPlay").apply();
    }

    @Override
    public PlayerConfig getPlayerConfig() {
        // Stored as a Parcelable in MMKV; when "Player" is absent the default PlayerConfig(2, 1f)
        // is returned.
        return MMKV.mmkvWithID("Config").decodeParcelable("Player",
                PlayerConfig.class, new PlayerConfig(2, 1f));
    }

    @Override
    public void setPlayerConfig(PlayerConfig config) {
        // Writes to the same MMKV instance and key that getPlayerConfig decodes.
        MMKV.mmkvWithID("Config").encode("Player", config);
    }

    @Override
    public void resetPlayerConfig() {
        // After removal the getter returns the default PlayerConfig(2, 1f) again.
        MMKV.mmkvWithID("Config").remove("Player");
    }

    @Override
    public boolean isAgreeShowPolicy(int id) {
        // Each policy id has its own key, for example id 5 gives "AgreeShowPolicy#5"; a policy
        // never answered reads false.
        return MMKV.mmkvWithID("Config").decodeBool("AgreeShowPolicy#" + id, false);
    }

    @Override
    public void setAgreeShowPolicyValue(int id, boolean value) {
        MMKV.mmkvWithID("Config").encode("AgreeShowPolicy#" + id, value);
    }

    @Override
    public boolean isShowClassroomStudentNum() {
        // Defaults to "1", so the count is shown until saveClassroomSetting writes "0".
        return StringUtils.equals("1", SharedPrefsUtils.getInstance("classroom_setting").getString("show_class_student_num_enabled_key", "1"));
    }

    @Override
    public boolean isShowClassroomStudentHitNum() {
        // Same default-on rule; reads the key written by saveClassroomSetting in the classroom
        // store.
        return StringUtils.equals("1", SharedPrefsUtils.getInstance("classroom_setting").getString("show_student_hit_enabled", "1"));

    }

    @Override
    public boolean isShowCourseStudentNum() {
        // Reads the course key "show_student_num_enabled_key", which differs from the classroom
        // key.
        return StringUtils.equals("1", SharedPrefsUtils.getInstance("course_setting").getString("show_student_num_enabled_key", "1"));

    }

    @Override
    public boolean isShowCourseStudentHitNum() {
        // Default "1" means shown until a saved course setting holds another value.
        return StringUtils.equals("1", SharedPrefsUtils.getInstance("course_setting").getString("show_student_hit_enabled", "1"));

    }

    @Override
    public boolean isShowCourseQuestion() {
        // Any stored value other than "1" hides questions.
        return StringUtils.equals("1", SharedPrefsUtils.getInstance("course_setting").getString("show_question", "1"));
    }

    @Override
    public boolean isShowCourseThread() {
        // Reads "show_discussion", which saveCourseSetting fills from showDiscussion.
        return StringUtils.equals("1", SharedPrefsUtils.getInstance("course_setting").getString("show_discussion", "1"));
    }

    @Override
    public boolean isShowCourseReview() {
        // Course reviews use the course store; isShowClassroomReview reads the same key name from
        // the classroom store.
        return StringUtils.equals("1", SharedPrefsUtils.getInstance("course_setting").getString("show_review", "1"));
    }

    @Override
    public boolean isShowClassroomReview() {
        return StringUtils.equals("1", SharedPrefsUtils.getInstance("classroom_setting").getString("show_review", "1"));
    }

    @Override
    public boolean isShowClassroomThread() {
        // Classroom threads read "show_thread", written from isShowThread().
        return StringUtils.equals("1", SharedPrefsUtils.getInstance("classroom_setting").getString("show_thread", "1"));
    }

    @Override
    public boolean isShowAllowAnonymousPreview() {
        // Anonymous preview counts as allowed when no course setting was ever saved.
        return StringUtils.equals("1", SharedPrefsUtils.getInstance("course_setting").getString("allow_anonymous_preview", "1"));
    }

    @Override
    public boolean isVideoProtectOn() {
        // Video protection counts as on until a saved course setting holds a value other than "1".
        return StringUtils.equals("1", SharedPrefsUtils.getInstance("course_setting").getString("video_protection", "1"));
    }

    @Override
    public void saveUGCReviewSetting(UGCSetting.Review review) {
        if(review == null) return;
        // The UGC savers write JSON with the blankj GsonUtils.toJson, and the matching getters
        // parse it with the blankj fromJson.
        SharedPrefsUtils.getInstance("School_Setting")
                .edit()
                .putString("ugc_review_setting", com.blankj.utilcode.util.GsonUtils.toJson(review))
                .apply();
    }

    @Override
    public void saveUGCThreadSetting(UGCSetting.Thread thread) {
        if(thread == null) return;
        // A null thread setting leaves the previous value in place.
        SharedPrefsUtils.getInstance("School_Setting")
                .edit()
                .putString("ugc_thread_setting", com.blankj.utilcode.util.GsonUtils.toJson(thread))
                .apply();
    }

    @Override
    public void saveUGCNoteSetting(UGCSetting.Note note) {
        if(note == null) return;
        // Stored under "ugc_note_setting", read back by getUGCNoteSetting.
        SharedPrefsUtils.getInstance("School_Setting")
                .edit()
                .putString("ugc_note_setting", com.blankj.utilcode.util.GsonUtils.toJson(note))
                .apply();
    }

    @Override
    public UGCSetting.Review getUGCReviewSetting() {
        String ugcSettingStr = SharedPrefsUtils.getInstance("School_Setting").getString("ugc_review_setting", "");
        UGCSetting.Review review = null;
        if(!StringUtils.isEmpty(ugcSettingStr)){
            review = com.blankj.utilcode.util.GsonUtils.fromJson(ugcSettingStr, UGCSetting.Review.class);
        }
        // A missing value and a null parse both end here, so the getter never returns null.
        if(review == null){
            review = new UGCSetting.Review();
        }
        return review;
    }

    @Override
    public UGCSetting.Thread getUGCThreadSetting() {
        String ugcSettingStr = SharedPrefsUtils.getInstance("School_Setting").getString("ugc_thread_setting", "");
        UGCSetting.Thread thread = null;
        if(!StringUtils.isEmpty(ugcSettingStr)){
            thread = com.blankj.utilcode.util.GsonUtils.fromJson(ugcSettingStr, UGCSetting.Thread.class);
        }
        // Same fallback as the review reader: a new empty Thread when nothing usable is stored.
        if(thread == null){
            thread = new UGCSetting.Thread();
        }
        return thread;
    }

    @Override
    public UGCSetting.Note getUGCNoteSetting() {
        String ugcSettingStr = SharedPrefsUtils.getInstance("School_Setting").getString("ugc_note_setting", "");
        UGCSetting.Note note = null;
        if(!StringUtils.isEmpty(ugcSettingStr)){
            note = com.blankj.utilcode.util.GsonUtils.fromJson(ugcSettingStr, UGCSetting.Note.class);
        }
        // A new Note is returned when the stored text is empty or parses to null.
        if(note == null){
            note = new UGCSetting.Note();
        }
        return note;
    }

    @Override
    public void saveSchoolPluginInstalled(PluginInstalled pluginInstalled) {
        // Stored as JSON under "plugin_installed"; getPluginInstalled returns a new object while
        // the key is empty.
        if(pluginInstalled != null){
            SharedPrefsUtils.getInstance("School_Setting")
                    .edit()
                    .putString("plugin_installed", GsonUtils.parseString(pluginInstalled))
                    .apply();
        }
    }

    @Override
    public void saveCoursePurchaseAgreement(CoursePurchaseAgreement coursePurchaseAgreement) {
        // A null agreement is ignored, so the last saved agreement stays in place.
        if(coursePurchaseAgreement != null){
            SharedPrefsUtils.getInstance("School_Setting")
                    .edit()
                    .putString("course_purchase_agreement", GsonUtils.parseString(coursePurchaseAgreement))
                    .apply();
        }
    }

    @Override
    public CoursePurchaseAgreement getCoursePurchaseAgreement() {
        String coursePurchaseAgreementStr = SharedPrefsUtils.getInstance("School_Setting").getString("course_purchase_agreement", "");
        CoursePurchaseAgreement coursePurchaseAgreement = null;

        //如果为空显示默认值
        if(!StringUtils.isEmpty(coursePurchaseAgreementStr)){
            // Here a new default object is built only when the text is empty; a non-empty string
            // is returned exactly as parseJson yields it.
            coursePurchaseAgreement = GsonUtils.parseJson(coursePurchaseAgreementStr,CoursePurchaseAgreement.class);
        }else{
            coursePurchaseAgreement = new CoursePurchaseAgreement();
        }

        return coursePurchaseAgreement;
    }

    @Override
    public PluginInstalled getPluginInstalled() {
        String result = SharedPrefsUtils.getInstance("School_Setting").getString("plugin_installed", "");
        // An empty value gives a new PluginInstalled; otherwise the parsed result is returned
        // directly.
        if(StringUtils.isEmpty(result)){
            return new PluginInstalled();
        }
        return GsonUtils.parseJson(result, PluginInstalled.class);
    }
}
