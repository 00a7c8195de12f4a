package com.weldemex.zhixiang.core.ui.certificate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.weldemex.zhixiang.core.AppStart;
import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.app.webview.HTML5WebViewActivity;


import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A finished course's certificate lists and opens. */
public class CertificateTest extends AppTestBase {

    private static String text(View v) {
        return String.join("|", texts(v));
    }

    private static <T extends Activity> T open(Class<T> cls, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Taps the list's first certificate and returns the text of the web page it opens, once its scripts ran. */
    private static String tapFirst(Activity list) throws Exception {
        ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Activity page = open(HTML5WebViewActivity.class, nextStarted(HTML5WebViewActivity.class));
        Object browser = Shadow.extract((WebView) page.findViewById(R.id.webView));
        String[] text = new String[1];
        settle(() -> (text[0] = ReflectionHelpers.getField(browser, "text")) != null && !text[0].contains("加载中"), 8000);
        return text[0];
    }

    /** The web page of a course's certificate is that certificate's, with the user's record of it when they hold one. */
    @Test
    @Config(shadows = AppStart.Browser.class)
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
        Activity list = open(CourseCertificateActivity.class, course);
        assertTrue(text(list.getWindow().getDecorView()), settle(() -> text(list.getWindow().getDecorView()).contains("Java 入门结业证书"), 8000));
        String page = tapFirst(list);
        assertTrue(page, page.contains("Java 入门结业证书") && page.contains("ZX00000001"));
        // course 3's certificate, which the student has not earned (only the admin holds it)
        Activity other = open(CourseCertificateActivity.class, new Intent().putExtra(CourseCertificateActivity.KEY_TARGET_ID, 3)
                .putExtra(CourseCertificateActivity.KEY_TARGET_TYPE, CourseCertificateActivity.TARGET_TYPE_COURSE));
        settle(() -> text(other.getWindow().getDecorView()).contains("数据结构精讲结业证书"), 8000);
        page = tapFirst(other);
        assertTrue(page, page.contains("数据结构精讲结业证书") && page.contains("未获得") && !page.contains("ZX"));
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
