package com.weldemex.zhixiang.core;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.weldemex.cloud.core.http.HttpUtils;
import com.weldemex.zhixiang.core.bean.school.SiteInfo;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.app.qrcode.CaptureActivity;
import com.weldemex.zhixiang.server.SchoolServer;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import rx.Observable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh school server stand-in on a free port, with the app pointed at
 * it the way picking a school does (WeldemexApp.setCurrentSchool).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    protected SchoolServer server;

    @Before
    public void startServer() throws Exception {
        server = SchoolServer.start(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        SiteInfo site = new SiteInfo();
        site.host = server.getBaseUrl();
        site.url = server.getBaseUrl();
        site.name = "school";
        // The school's version, as its site answer carries it (the app's feature checks read it).
        site.version = server.getSchool().obj("site").get("version").getAsString();
        WeldemexApp.app.setCurrentSchool(site);
        // The cloud players' play API (sdk_api) is the stand-in's too.
        HttpUtils.setPlayHost(server.getBaseUrl());
        // Storage has free space, as a phone's does (Robolectric's StatFs has none, and a download that
        // reserves its known length, as lesson segments do, would fail).
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Runs the main looper (and its clock) until the condition holds; the app's network calls run on real threads. */
    public static boolean settle(BooleanSupplier done, long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return true;
            Thread.sleep(5);
        }
        return done.getAsBoolean();
    }

    /** As settle, for that time in real time too: for media a player loads and plays on its own threads. */
    public static boolean settleInRealTime(BooleanSupplier done, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            if (settle(done, 20)) return true;
        }
        return done.getAsBoolean();
    }

    /** Signs in as the seeded student through the app's login service and helper, as LoginActivity does. */
    public static UserResult signIn() throws Exception {
        return signIn("student", "student123");
    }

    public static UserResult signIn(String login, String password) throws Exception {
        UserResult result = await(new UserServiceImpl().login(login, password));
        UserHelper.executeLoginAction(result);
        // as LoginActivity does after signing in
        await(new SchoolServiceImpl().SyncSchoolConfig());
        return result;
    }

    /** Subscribes and runs the main looper until the stream (switched to the main thread) ends. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Observable<T> o) throws InterruptedException {
        AtomicReference<Object> out = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        o.subscribe(out::set, e -> {
            out.set(e);
            done.set(true);
        }, () -> done.set(true));
        assertTrue("no answer", settle(done::get, 10000));
        if (out.get() instanceof Throwable) {
            throw new AssertionError(out.get().toString(), (Throwable) out.get());
        }
        return (T) out.get();
    }

    /** The next activity the app started of this class (others started before it are passed over). */
    public static Intent nextStarted(Class<? extends Activity> cls) throws InterruptedException {
        Intent[] found = new Intent[1];
        settle(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, 8000);
        assertNotNull(cls.getSimpleName() + " not started", found[0]);
        return found[0];
    }

    /**
     * Scans the text with the scanner the screen opened for a result: the camera hands it preview
     * frames (NV21) showing the text as a QR code, as the phone is turned a quarter each frame (a
     * code that one frame's reader misses is read in another), and its answer goes back to the screen.
     */
    public static void scan(Activity caller, String text) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, asked.intent).setup().get();
        Camera camera = ReflectionHelpers.getField(capture, "mCamera");
        int w = camera.getParameters().getPreviewSize().width, h = camera.getParameters().getPreviewSize().height;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h);
        for (int turn = 0; turn < 4 && !capture.isFinishing(); turn++) {
            byte[] frame = new byte[w * h * 3 / 2];
            for (int i = 0; i < w * h; i++) {
                int x = i % w - w / 2, y = i / w - h / 2;
                for (int t = 0; t < turn; t++) {
                    int turned = -y;
                    y = x;
                    x = turned;
                }
                x += w / 2;
                y += h / 2;
                frame[i] = x >= 0 && y >= 0 && x < w && y < h && qr.get(x, y) ? 0 : (byte) 255;
            }
            shadowOf(camera).invokePreviewCallback(frame);
            // the code is read on the scanner's own thread, in real time: a loaded machine takes longer
            settleInRealTime(capture::isFinishing, 10000);
        }
        assertTrue("nothing read", capture.isFinishing());
        shadowOf(caller).receiveResult(asked.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /** An activity to start screens from, as the app's screens start each other. */
    public static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The visible texts under a view. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public static boolean shows(Activity a, String text) {
        return texts(a).stream().anyMatch(t -> t.contains(text));
    }

    /**
     * MMKV's native library can't load in the JVM: each MMKV store is kept in the application's
     * SharedPreferences file "mmkv.&lt;id&gt;" (fresh for every test). Registered for all tests and
     * the start in robolectric.properties.
     */
    @Implements(MMKV.class)
    public static class ShadowMMKV {
        @RealObject
        private MMKV realObject;
        private SharedPreferences prefs;

        @Implementation
        protected static String initialize(Context context) {
            return context.getFilesDir() + "/mmkv";
        }

        @Implementation
        protected static MMKV defaultMMKV() {
            return mmkvWithID("mmkv.default");
        }

        @Implementation
        protected static MMKV mmkvWithID(String id) {
            MMKV mmkv = ReflectionHelpers.callConstructor(MMKV.class, ReflectionHelpers.ClassParameter.from(long.class, 0L));
            ShadowMMKV shadow = Shadow.extract(mmkv);
            shadow.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mmkv." + id, Context.MODE_PRIVATE);
            return mmkv;
        }

        @Implementation
        protected boolean encode(String key, boolean value) {
            return prefs.edit().putBoolean(key, value).commit();
        }

        @Implementation
        protected boolean encode(String key, int value) {
            return prefs.edit().putInt(key, value).commit();
        }

        @Implementation
        protected boolean encode(String key, long value) {
            return prefs.edit().putLong(key, value).commit();
        }

        @Implementation
        protected boolean encode(String key, String value) {
            return prefs.edit().putString(key, value).commit();
        }

        @Implementation
        protected boolean encode(String key, Set<String> value) {
            return prefs.edit().putStringSet(key, value).commit();
        }

        @Implementation
        protected boolean encode(String key, Parcelable value) {
            Parcel parcel = Parcel.obtain();
            value.writeToParcel(parcel, 0);
            String bytes = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
            parcel.recycle();
            return prefs.edit().putString(key, bytes).commit();
        }

        @Implementation
        protected boolean decodeBool(String key, boolean defaultValue) {
            return prefs.getBoolean(key, defaultValue);
        }

        @Implementation
        protected int decodeInt(String key, int defaultValue) {
            return prefs.getInt(key, defaultValue);
        }

        @Implementation
        protected long decodeLong(String key, long defaultValue) {
            return prefs.getLong(key, defaultValue);
        }

        @Implementation
        protected String decodeString(String key) {
            return prefs.getString(key, null);
        }

        @Implementation
        protected String decodeString(String key, String defaultValue) {
            return prefs.getString(key, defaultValue);
        }

        @Implementation
        protected <T extends Parcelable> T decodeParcelable(String key, Class<T> cls) {
            return decodeParcelable(key, cls, null);
        }

        @Implementation
        @SuppressWarnings("unchecked")
        protected <T extends Parcelable> T decodeParcelable(String key, Class<T> cls, T defaultValue) {
            String bytes = prefs.getString(key, null);
            if (bytes == null) {
                return defaultValue;
            }
            byte[] data = Base64.decode(bytes, Base64.NO_WRAP);
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = ReflectionHelpers.getStaticField(cls, "CREATOR");
            T value = creator.createFromParcel(parcel);
            parcel.recycle();
            return value;
        }

        @Implementation
        protected void removeValueForKey(String key) {
            prefs.edit().remove(key).commit();
        }

        @Implementation
        protected SharedPreferences.Editor remove(String key) {
            prefs.edit().remove(key).commit();
            return realObject;
        }

        @Implementation
        protected String getString(String key, String defaultValue) {
            return prefs.getString(key, defaultValue);
        }

        @Implementation
        protected SharedPreferences.Editor putString(String key, String value) {
            prefs.edit().putString(key, value).commit();
            return realObject;
        }

        @Implementation
        protected boolean getBoolean(String key, boolean defaultValue) {
            return prefs.getBoolean(key, defaultValue);
        }

        @Implementation
        protected SharedPreferences.Editor putBoolean(String key, boolean value) {
            prefs.edit().putBoolean(key, value).commit();
            return realObject;
        }
    }

    /**
     * The app installs its default EventBus in onCreate, once per process on a device; here each
     * test creates the application again in the same JVM, so each install replaces the last.
     */
    @Implements(EventBusBuilder.class)
    public static class ShadowEventBusBuilder {
        @RealObject
        private EventBusBuilder realObject;

        @Implementation
        protected EventBus installDefaultEventBus() {
            EventBus bus = realObject.build();
            ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", bus);
            return bus;
        }
    }
}
