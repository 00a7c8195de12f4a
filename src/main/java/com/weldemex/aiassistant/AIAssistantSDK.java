/*
 * Static entry points that write SDK settings into the shared AISDKParams fields and control the
 * socket through SocketHandler. setAgentToken has to run before init, because init opens a socket
 * only when a non-empty token is already stored. clear empties the token and closes the socket.
 * launch opens the message list screen with the given config.
 */
package com.weldemex.aiassistant;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.weldemex.aiassistant.util.SocketHandler;

public class AIAssistantSDK {

    /**
     * 初始化sdk
     */
    public static void init() {
        if (!StringUtils.isEmpty(AISDKParams.AI_AGENT_TOKEN)){
            SocketHandler.initSocket(AISDKParams.AI_AGENT_TOKEN);
        }
    }

    /**
     * 设置agent token
     */
    public static void setAgentToken(String agentToken){
        AISDKParams.AI_AGENT_TOKEN = agentToken;
    }

    /**
     * 设置学校url
     */
    public static void setSchoolUrl(String url){
        AISDKParams.SCHOOL_URL = url;
    }

    /**
     * 清除agent token
     */
    public static void clear(){
        AISDKParams.AI_AGENT_TOKEN = "";
        SocketHandler.close();
    }

    /**
     * 设置应用包名
     */
    public static void setPackageName(String packageName){
        AISDKParams.PACKAGE_NAME = packageName;
    }

    /**
     * 设置课程页面路由
     */
    public static void setLessonRouter(String activityName){
        AISDKParams.LEARN_LESSON_ACTIVITY_NAME = activityName;
    }

    /**
     * 设置webview页面路由
     */
    public static void setWebViewRouter(String activityName){
        AISDKParams.WEB_NEWS_ACTIVITY_NAME = activityName;
    }

    /**
     * 得到应用包名
     */
    public static String getPackageName(){
        // Reads the running app's own package name, not the value stored by setPackageName.
        return Utils.getApp().getPackageName();
    }

    /**
     * 打开AI助手
     */
    public static void launch(AIAssistantConfig aiAssistantConfig){
        AIMessageListActivity.launch(aiAssistantConfig);
    }
}
