/*
 * Holds host-app settings as mutable static strings, each empty until set at runtime, plus one
 * constant key.
 */
package com.weldemex.aiassistant;

/**
 * 职责：宿主的参数配置类
 */
public class AISDKParams {
    /**
     * 宿主包名
     */
    public static String PACKAGE_NAME = "";
    /**
     * 宿主启动的 activity 名称
     */
    public static String LEARN_LESSON_ACTIVITY_NAME = "";
    /**
     * 学校域名
     */
    public static String SCHOOL_URL = "";
    /**
     * AI 推荐的网页activity
     */
    public static String WEB_NEWS_ACTIVITY_NAME = "";
    /**
     * token
     */
    public static String AI_AGENT_TOKEN = "";

    /**
     * Fixed value, unlike the settable fields above.
     */
    public static final String AGENT_WORKER = "agent_worker";
}
