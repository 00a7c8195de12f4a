package com.weldemex.zhixiang.core;

import android.Manifest;
import android.os.Looper;

import com.weldemex.cloud.core.http.HttpUtils;
import com.weldemex.zhixiang.core.bean.school.SiteInfo;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.server.SchoolServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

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
        WeldemexApp.app.setCurrentSchool(site);
        // The cloud players' play API (sdk_api) is the stand-in's too.
        HttpUtils.setPlayHost(server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper (and its clock) until the condition holds; the app's network calls run on real threads. */
    protected static boolean settle(BooleanSupplier done, long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return true;
            Thread.sleep(5);
        }
        return done.getAsBoolean();
    }
}
