package com.weldemex.zhixiang.core.ui.certificate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.R;


import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: a finished course's certificate lists and opens. */
public class CertificateTest extends AppTestBase {

    private static String text(View v) {
        return String.join("|", texts(v));
    }

    private static <T extends Activity> T open(Class<T> cls, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void finishedCourseCertificateListsAndOpens() throws Exception {
        signIn();
        // The student has finished course 1: the server issued its certificate.
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", 3);
        rec.addProperty("certificateId", 1);
        rec.addProperty("status", "valid");
        rec.addProperty("issueTime", "2024-04-01T08:00:00+08:00");
        rec.addProperty("expiryTime", "0");
        rec.addProperty("truename", "student");
        rec.addProperty("certificateCode", "ZX00000001");
        server.getSchool().insert("certificateRecords", rec);

        Activity mine = open(MyCertificateActivity.class, null);
        assertTrue(text(mine.getWindow().getDecorView()), settle(() -> text(mine.getWindow().getDecorView()).contains("Java 入门结业证书"), 8000));

        mine.findViewById(R.id.tvShow).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyCertificateDetailActivity.class.getName(), next.getComponent().getClassName());
        View detail = open(MyCertificateDetailActivity.class, next).getWindow().getDecorView();
        assertTrue(text(detail), settle(() -> text(detail).contains("ZX00000001") && text(detail).contains("Java 入门结业证书"), 8000));

        // the course's certificates, as its goods page opens them
        Intent course = new Intent().putExtra(CourseCertificateActivity.KEY_TARGET_ID, 1)
                .putExtra(CourseCertificateActivity.KEY_TARGET_TYPE, CourseCertificateActivity.TARGET_TYPE_COURSE);
        View list = open(CourseCertificateActivity.class, course).getWindow().getDecorView();
        assertTrue(text(list), settle(() -> text(list).contains("Java 入门结业证书"), 8000));
    }
}
