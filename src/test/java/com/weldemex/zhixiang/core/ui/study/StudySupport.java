package com.weldemex.zhixiang.core.ui.study;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;

import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What the study tests share: signing in as the seeded student, a host to start screens from, MMKV under Robolectric. */
public abstract class StudySupport extends AppTestBase {

    /** MMKV's native library can't load under Robolectric; the start only needs initialize (until the start's fix lands). */
    @Implements(MMKV.class)
    public static class ShadowMMKV {
        @Implementation
        protected static String initialize(Context context) {
            return context.getFilesDir() + "/mmkv";
        }
    }

    /** Signs in as the seeded student through the app's own login service and helper, as LoginActivity does. */
    public static void signIn() throws Exception {
        UserHelper.executeLoginAction(await(new UserServiceImpl().login("student", "student123")));
    }

    /** Subscribes and runs the main looper until the answer (switched to the main thread) comes. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Observable<T> o) throws Exception {
        AtomicReference<Object> out = new AtomicReference<>();
        o.subscribe(out::set, out::set);
        settle(() -> out.get() != null, 10000);
        if (out.get() instanceof Throwable) {
            throw new AssertionError(out.get().toString(), (Throwable) out.get());
        }
        assertNotNull("no answer", out.get());
        return (T) out.get();
    }

    /** An activity to start screens from, as the app's screens start each other. */
    public static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }
}
