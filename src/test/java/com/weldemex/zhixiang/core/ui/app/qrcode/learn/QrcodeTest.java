package com.weldemex.zhixiang.core.ui.app.qrcode.learn;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.app.DefaultPageActivity;
import com.weldemex.zhixiang.core.ui.setting.SettingActivity;
import com.weldemex.zhixiang.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each kind of learning QR link, scanned or handed on, resolves through the factory and opens its screen. */
public class QrcodeTest extends AppTestBase {

    @Test
    public void eachQrKindOpensItsScreen() throws Exception {
        signIn();
        String school = server.getBaseUrl();
        // a course link scanned from the settings' scan row is handed to home, which opens it at its next layout
        Activity home = Robolectric.buildActivity(DefaultPageActivity.class).setup().get();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.linear_scan).performClick();
        scan(settings, school + "/course/2");
        assertTrue(settings.isFinishing());
        home.getWindow().getDecorView().requestLayout();
        Intent course = nextStarted(CourseSetActivity.class);
        assertEquals(2, course.getIntExtra("course_set_id", 0));
        assertEquals(2, course.getIntExtra("courseId", 0));

        QrcodeScanFactory.create(school + "/course/1/task/3").execute(host());
        assertEquals(1, nextStarted(CourseSetActivity.class).getIntExtra("courseId", 0));
        QrcodeScanFactory.create(school + "/classroom/1").execute(host());
        assertEquals(1, nextStarted(ClassroomActivity.class).getIntExtra(ClassroomActivity.CLASSROOM_ID, 0));
        QrcodeScanFactory.create(school + "/course/3?classroomId=1").execute(host());
        assertEquals(1, nextStarted(ClassroomActivity.class).getIntExtra(ClassroomActivity.CLASSROOM_ID, 0));
        QrcodeScanFactory.create(school + "/item_bank_exercise/1").execute(host());
        Intent exercise = nextStarted(ItemBankExerciseActivity.class);
        assertEquals(1, exercise.getIntExtra("exercisesProjectId", 0));
    }

    /** A scanned code that is no learning link is refused as the school search's scanner refuses it, and home stays. */
    @Test
    public void plainCodeIsRefusedAndHomeStays() throws Exception {
        signIn();
        Activity home = Robolectric.buildActivity(DefaultPageActivity.class).setup().get();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.linear_scan).performClick();
        scan(settings, server.getBaseUrl() + "/goods/show/1");
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("二维码解析错误!"));
        home.getWindow().getDecorView().requestLayout();
        settle(() -> false, 500);
        assertFalse(home.isFinishing());
    }

    /** A task link with no course id in it closes the scanner instead of crashing it. */
    @Test
    public void taskLinkWithoutCourseIdCloses() throws Exception {
        host();
        settle(() -> false, 500);
        AppCompatActivity scanner = host();
        QrcodeScanFactory.create(server.getBaseUrl() + "/task/3").execute(scanner);
        assertTrue(scanner.isFinishing());
    }

    /** A link to a course the school doesn't have shows the server's message and opens nothing. */
    @Test
    public void unknownCourseShowsServerMessage() throws Exception {
        signIn();
        // the first screen applies the app language by recreating itself; scan from the next one
        host();
        settle(() -> false, 500);
        Activity scanner = host();
        QrcodeScanFactory.create(server.getBaseUrl() + "/course/99").execute((AppCompatActivity) scanner);
        assertTrue(settle(scanner::isFinishing, 5000));
        assertTrue(texts(ShadowToast.getLatestToast().getView()).toString().contains("courses#99 不存在"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
