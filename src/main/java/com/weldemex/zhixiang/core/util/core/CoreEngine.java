/*
 * Looks up a short screen name in a static table of class names, then either builds an Intent for
 * that class or instantiates it as a fragment. Every launch method goes through createIntent,
 * which calls findPlugin, so an unknown name or an absent class is logged and the start is skipped
 * instead of throwing. The optional PluginRunCallback fills the Intent just before it is started.
 * The bundle variants are thin wrappers that supply such a callback.
 */
package com.weldemex.zhixiang.core.util.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.weldemex.zhixiang.core.util.common.NormalCallback;
import com.weldemex.zhixiang.core.util.core.lisenter.PluginRunCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts the app's screens ("plugins") by their short name, so callers need not import them:
 * CoreEngine.create(context).runNormalPlugin("LoginActivity", context, callback). Each name is
 * registered here with the class that serves it.
 */
public class CoreEngine {
    private static final String TAG = "CoreEngine";
    /**
     * This is the shared package prefix, so each entry below gives only the part under ui; for
     * example, LoginActivity resolves to the prefix plus user.login.LoginActivity.
     */
    private static final String UI = "com.weldemex.zhixiang.core.ui.";
    /**
     * The static block fills this map once, and after that it is only read; a name registered
     * twice keeps the later class name.
     */
    private static final Map<String, PluginModel> PLUGINS = new HashMap<>();

    static {
        register("SplashActivity", UI + "app.SplashActivity");
        register("DefaultPageActivity", UI + "app.DefaultPageActivity");
        register("LoginActivity", UI + "user.login.LoginActivity");
        register("PrivacyPolicyActivity", UI + "setting.PrivacyPolicyActivity");
        register("ServiceAgreementActivity", UI + "setting.ServiceAgreementActivity");
        register("SettingActivity", UI + "setting.SettingActivity");
        register("DestroyAccountActivity", UI + "setting.account.DestroyAccountActivity");
        register("ClassroomActivity", UI + "study.classroom.ClassroomActivity");
        register("DiscussDetailActivity", UI + "study.thread.DiscussDetailActivity");
        register("ImChatActivity", UI + "message.imChat.ImChatActivity");
        register("LessonActivity", UI + "study.tasks.lesson.LessonActivity");
        register("StudyFragment", UI + "study.StudyFragment");
        register("MineFragment", UI + "user.mine.MineFragment");
        register("NewsFragment", UI + "message.NewsFragment");
        register("FindFragment", UI + "app.find.FindFragment");
        register("DiscoveryFragment", UI + "app.find.DiscoveryFragment");
        register("NotLoginFragment", UI + "app.NotLoginFragment");
    }

    private final Context mContext;

    private CoreEngine(Context context) {
        mContext = context;
    }

    public static CoreEngine create(Context context) {
        return new CoreEngine(context);
    }

    private static void register(String name, String className) {
        PluginModel model = new PluginModel();
        model.name = name;
        model.packAge = className;
        PLUGINS.put(name, model);
    }

    /**
     * The class registered under the name, or null (logged) when the name is unknown or its
     * class is not in the app.
     */
    private Class<?> findPlugin(String name) {
        PluginModel model = PLUGINS.get(name);
        if (model == null) {
            LogUtils.eTag(TAG, "no plugin named " + name);
            return null;
        }
        try {
            // The class is loaded by its stored full name, so a screen that is moved or renamed
            // resolves to null here until it is registered again.
            return Class.forName(model.packAge);
        } catch (ClassNotFoundException e) {
            LogUtils.eTag(TAG, "plugin " + name + " is missing: " + model.packAge);
            return null;
        }
    }

    private Intent createIntent(String name, Context context, PluginRunCallback callback) {
        Class<?> cls = findPlugin(name);
        if (cls == null) {
            return null;
        }
        Intent intent = new Intent(context, cls);
        // A start from a context that is not an Activity, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses to start the screen.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The callback runs after the flag is set, so it sees that flag and can add extras or more
        // flags.
        if (callback != null) {
            callback.setIntentDate(intent);
        }
        return intent;
    }

    public void runNormalPlugin(String name, Context context, PluginRunCallback callback) {
        Intent intent = createIntent(name, context, callback);
        // A null intent means findPlugin has already logged the failure, so nothing is started.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * flags are added after the callback ran.
     */
    public void runNormalPlugin(String name, Context context, PluginRunCallback callback, int flags) {
        Intent intent = createIntent(name, context, callback);
        if (intent != null) {
            intent.addFlags(flags);
            context.startActivity(intent);
        }
    }

    /**
     * animCallback runs right after the start, where the caller sets its transition.
     */
    public void runNormalPluginWithAnim(String name, Context context, PluginRunCallback callback,
                                        NormalCallback<Context> animCallback) {
        Intent intent = createIntent(name, context, callback);
        if (intent != null) {
            context.startActivity(intent);
            // The animation callback runs only after a real start, so an unknown name gets no
            // transition.
            if (animCallback != null) {
                animCallback.success(context);
            }
        }
    }

    public void runNormalPluginWithBundle(String name, Context context, Bundle bundle) {
        // With a null bundle the screen starts with no extras; otherwise every entry of the bundle
        // is copied into the Intent.
        runNormalPlugin(name, context, intent -> {
            if (bundle != null) {
                intent.putExtras(bundle);
            }
        });
    }

    public void runNormalPluginForResult(String name, Activity activity, int requestCode, PluginRunCallback callback) {
        // Because the activity is the context here, no NEW_TASK flag is added, and the result
        // comes back to that activity with requestCode.
        Intent intent = createIntent(name, activity, callback);
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void runNormalPluginWithBundleForResult(String name, Activity activity, Bundle bundle, int requestCode) {
        // This is the same wrapper as runNormalPluginWithBundle, but the start goes through
        // startActivityForResult.
        runNormalPluginForResult(name, activity, requestCode, intent -> {
            if (bundle != null) {
                intent.putExtras(bundle);
            }
        });
    }

    /**
     * A new instance of the fragment registered under the name; argumentsCallback, when given,
     * fills its arguments. Null when the fragment is missing.
     */
    public Fragment runPluginWithFragment(String name, Context context, NormalCallback<Bundle> argumentsCallback) {
        Class<?> cls = findPlugin(name);
        if (cls == null) {
            return null;
        }
        // The arguments Bundle is created even when there is no callback, so the fragment always
        // receives a Bundle, possibly an empty one.
        Bundle arguments = new Bundle();
        if (argumentsCallback != null) {
            argumentsCallback.success(arguments);
        }
        // Fragment.instantiate builds the fragment by class name through its no-argument
        // constructor, so the registered fragment must have one.
        return Fragment.instantiate(context, cls.getName(), arguments);
    }
}
