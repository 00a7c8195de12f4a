/*
 * Starts the third-party SDKs the app needs. init covers sharing, the X5 web engine, crash
 * handling, Gensee live and push, and the AI assistant is set up in two variants. initAISDK takes
 * the school URL and tokens from the caller and binds the push token. initColdStartAISDK reads
 * those values from the app and the stored user info, and also registers the lesson and web view
 * screens by class name.
 */
package com.weldemex.zhixiang.core.util;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.weldemex.aiassistant.AIAssistantSDK;
import com.weldemex.sharelib.ShareUtils;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.app.webview.X5WebViewActivity;
import com.weldemex.zhixiang.core.ui.study.course.v2.CourseStudyActivity;
import com.gensee.fastsdk.GenseeLive;
import com.tencent.smtt.sdk.QbSdk;

public class SDKUtils {
    public static void init(Context context) {
        ShareUtils.init(context, true);
        initX5Environment(context);
        CrashHandler.getInstance().register();
        // A top activity must exist when init runs, because the Application is taken from that
        // activity.
        GenseeLive.initConfiguration(ActivityUtils.getTopActivity().getApplication());
        PushUtils.init(context);
    }

    public static void initAISDK(Context context, String schoolUrl, String pushToken, String agentToken) {
        AIAssistantSDK.setSchoolUrl(schoolUrl);
        AIAssistantSDK.setAgentToken(agentToken);
        AIAssistantSDK.init();
        PushUtils.bindDevice(context, pushToken);
    }

    public static void initColdStartAISDK(Context context) {
        AIAssistantSDK.setPackageName(context.getPackageName());
        AIAssistantSDK.setLessonRouter(CourseStudyActivity.class.getName());
        AIAssistantSDK.setWebViewRouter(X5WebViewActivity.class.getName());
        AIAssistantSDK.setSchoolUrl(WeldemexApp.app.host);
        AIAssistantSDK.setAgentToken(new UserServiceImpl().getUserInfo().getAiAgentToken());
        AIAssistantSDK.init();
    }

    private static void initX5Environment(Context context) {
        /* 允许在非wifi下进行下载 */
        QbSdk.setDownloadWithoutWifi(true);
        // The callbacks only log whether the X5 core loaded, plus the X5 and SDK versions; nothing
        // waits on them.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功
                LogUtils.d("QbSdk", " onViewInitFinished is " + arg0 + "->x5Version:" + QbSdk.getTbsVersion(context) + "->sdkVersion:" + QbSdk.getTbsSdkVersion());
            }

            @Override
            public void onCoreInitFinished() {
                LogUtils.d("QbSdk", " onCoreInitFinished->x5Version:" + QbSdk.getTbsVersion(context) + "->sdkVersion:" + QbSdk.getTbsSdkVersion());
            }
        };
        // X5 initialization runs on ThreadUtils' single-thread executor, away from the calling
        // thread, so init returns before it finishes and its outcome shows only in the logs
        // written by cb.
        ThreadUtils.SimpleTask t = new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                //x5内核初始化接口
                QbSdk.initX5Environment(context, cb);
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {
            }
        };
        ThreadUtils.executeBySingle(t);
    }
}
