/*
 * Walks the school's article screens against the test server. The list first loads one category, a
 * tab click reloads it with the second category, the first row opens the detail screen from its
 * started intent, and the about page's web view URL is fetched to check its text.
 */
package com.weldemex.zhixiang.core.ui.school;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.setting.about.AboutSchoolActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The article tabs reload the list, an article opens, the school's about page loads. */
public class ArticleTest extends AppTestBase {

    @Test
    public void tabsReloadListArticleOpensAboutSchoolLoads() throws Exception {
        Activity articles = Robolectric.buildActivity(ArticleActivity.class).setup().get();
        RecyclerView tabs = articles.findViewById(R.id.rv_category1);
        RecyclerView list = articles.findViewById(R.id.rv_article_content);
        assertTrue(settle(() -> shows(articles, "开学季活动开始啦"), 5000));
        // Two categories come back, so tab position 1 is the second one.
        assertEquals(2, tabs.getAdapter().getItemCount());

        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(settle(() -> shows(articles, "如何高效学习") && !shows(articles, "开学季活动开始啦"), 5000));
        // The reload asks for category 2 from offset 0 with a page size of 10.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /api/api/articles?categoryId=2&start=0&limit=10")));

        // After the reload, row 0 holds the second category's article.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted(ArticleDetailActivity.class);
        Activity page = Robolectric.buildActivity(ArticleDetailActivity.class, detail).setup().get();
        assertTrue(settle(() -> shows(page, "如何高效学习"), 5000));

        Activity about = Robolectric.buildActivity(AboutSchoolActivity.class).setup().get();
        com.tencent.smtt.sdk.WebView web = about.findViewById(R.id.webView);
        // the page the web view loads carries the school's about text
        String html = new String(new URL(web.getUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("知享网校是一所在线学校"));
    }
}
