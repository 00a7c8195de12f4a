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
        // The student has earned course 1's certificate (the seed's record).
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

    /** The goods page asks for its certificates by the goods type it names ("COURSE"). */
    @Test
    public void goodsPageCertificateRowOpensTheList() throws Exception {
        signIn();
        Activity goods = open(com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity.class,
                new Intent().putExtra("goods_id", 1).putExtra("specs_id", 0));
        android.widget.TextView name = goods.findViewById(R.id.tv_certificate_name);
        assertTrue(text(goods.getWindow().getDecorView()), settle(() -> "Java 入门结业证书".contentEquals(name.getText()), 8000));
        name.performClick();
        nextStarted(CourseCertificateActivity.class);
    }
}
