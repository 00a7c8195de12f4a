package com.weldemex.zhixiang.core.ui.app;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.ui.app.find.widget.DiscoverBannerView;
import com.weldemex.zhixiang.core.ui.app.find.widget.DiscoverPosterView;
import com.weldemex.zhixiang.core.ui.app.find.widget.ESBannerViewPager;
import com.weldemex.zhixiang.core.ui.app.webview.AgentWebActivity;
import com.weldemex.zhixiang.core.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.zhixiang.core.ui.school.ArticleActivity;
import com.weldemex.zhixiang.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.zhixiang.core.ui.study.goods.CategoryClassroomActivity;
import com.weldemex.zhixiang.core.ui.study.goods.CategoryCourseActivity;
import com.weldemex.zhixiang.core.ui.study.goods.CategoryItemBankActivity;
import com.weldemex.zhixiang.core.ui.study.goods.CategoryOpenCourseActivity;
import com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity;
import com.weldemex.zhixiang.core.ui.vip.main.VIPMarketActivity;
import com.weldemex.zhixiang.core.ui.widget.recycler.easyrecycler.EasyRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home: the tabs switch; the discovery page shows the school's widgets; a course opens its goods page,
 * the banners a course and an article, the navigation entries the VIP page, the category lists and the school's
 * service page, the item bank card its exercise, the More links their lists; a claimed
 * coupon turns to its use button, one another user took last to all claimed.
 */
public class HomeTest extends AppTestBase {

    @Test
    public void tabsSwitchAndDiscoveryShowsWidgetsAndCourseOpensGoods() throws Exception {
        // the school as picking it saves it: its mobile settings ask for the discovery page
        signIn();
        // a plan the school added to the live course, no lesson in it yet: no open course
        server.getSchool().insert("courses", JsonParser.parseString("{\"courseSetId\": 2, \"title\": \"暑期班\", \"status\": \"published\", \"price\": \"0.00\"}").getAsJsonObject());
        SchoolServiceImpl schools = new SchoolServiceImpl();
        schools.setAgreeShowPolicyValue(true);
        WeldemexApp.app.setCurrentSchool(await(schools.getSchoolInfo(await(schools.getSystemInfo(server.getBaseUrl())), false)));
        ActivityController<DefaultPageActivity> controller = Robolectric.buildActivity(DefaultPageActivity.class).setup();
        settle(() -> false, 300);
        FragmentActivity home = controller.get();
        RecyclerView list = ((EasyRecyclerView) home.findViewById(R.id.easyRecyclerView)).getRecyclerView();
        assertTrue(settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11, 8000));

        // each module's row, scrolled into view: banners, navigation, courses, coupons, classrooms, notice, VIP, poster,
        // open courses, item bank exercises, articles
        List<View> rows = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(i, 0);
            settle(() -> false, 100);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(row);
            shown.addAll(texts(row));
        }
        ViewPager banners = (ViewPager) ((ViewGroup) rows.get(0).findViewById(R.id.banner)).getChildAt(0);
        assertTrue(rows.get(0) instanceof DiscoverBannerView);
        assertEquals(2, banners.getAdapter().getCount());
        assertTrue(shown.toString(), shown.containsAll(List.of("热门课程", "Java 入门", "精品班级", "会员专区", "白银会员")));
        assertTrue(rows.get(7) instanceof DiscoverPosterView && rows.get(7).getVisibility() == View.VISIBLE);
        assertTrue(shown.toString(), shown.containsAll(List.of("公开课", "Java 基础练习", "开学季活动开始啦", "如何高效学习")));

        // the item bank card shows the exercise it opens, and its More the item bank list
        View bank = rows.get(9).findViewById(R.id.ll_question_panel);
        assertTrue(bank.getHeight() > 0);
        bank.performClick();
        nextStarted(ItemBankExerciseActivity.class);
        rows.get(9).findViewById(R.id.llayout_more).performClick();
        nextStarted(CategoryItemBankActivity.class);

        // the navigation module's entries open the VIP page, the category lists and the school's service page
        RecyclerView entries = rows.get(1).findViewById(R.id.recyclerView);
        assertTrue(shown.toString(), shown.containsAll(List.of("会员中心", "全部课程", "全部班级", "公开课程", "全部题库", "校园服务")));
        List<Class<? extends android.app.Activity>> pages = List.of(VIPMarketActivity.class, CategoryCourseActivity.class,
                CategoryClassroomActivity.class, CategoryOpenCourseActivity.class, CategoryItemBankActivity.class, HTML5WebViewActivity.class);
        for (int i = 0; i < pages.size(); i++) {
            entries.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent page = nextStarted(pages.get(i));
            if (i == 5) assertEquals(server.getBaseUrl() + "/h5/service", page.getStringExtra(HTML5WebViewActivity.KEY_URL));
        }

        // the banners open an article page the school serves and a course
        ((View) banners.getAdapter().instantiateItem(banners, 0)).performClick();
        String article = nextStarted(AgentWebActivity.class).getStringExtra("web_url");
        assertTrue(new String(new URL(article).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("开学季活动开始啦"));
        ((View) banners.getAdapter().instantiateItem(banners, 1)).performClick();
        nextStarted(CourseSetActivity.class);

        // the articles' More opens their list
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(10, 0);
        settle(() -> false, 100);
        list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.ll_more).performClick();
        nextStarted(ArticleActivity.class);

        // each batch's coupon shows its card; a claimed coupon shows its use button
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(3, 0);
        settle(() -> false, 100);
        RecyclerView cards = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.recyclerView);
        assertEquals(2, cards.getChildCount());
        // a discount coupon's face reads as the order's coupon list states it
        View discount = cards.getChildAt(1);
        assertEquals(home.getString(R.string.screens_coupon_discount, "8"), ((TextView) discount.findViewById(R.id.tvPrice)).getText()
                + ((TextView) discount.findViewById(R.id.tvUnit)).getText().toString());
        TextView claim = cards.getChildAt(0).findViewById(R.id.tvOperate);
        assertEquals(home.getString(R.string.get_coupon), claim.getText().toString());
        claim.performClick();
        assertTrue(settle(() -> home.getString(R.string.coupon_to_use).equals(claim.getText().toString())
                && claim.getVisibility() == View.VISIBLE, 8000));
        // another user took the last coupon of the second batch: refused, its card reads as all claimed
        server.getSchool().get("couponBatches", 2).addProperty("unreceivedNum", 0);
        TextView last = cards.getChildAt(1).findViewById(R.id.tvOperate);
        last.performClick();
        assertTrue(settle(() -> last.getVisibility() == View.INVISIBLE, 8000));

        // tapping a course opens its goods page
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(2, 0);
        settle(() -> false, 100);
        RecyclerView courses = findCourse(list.findViewHolderForAdapterPosition(2).itemView);
        courses.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(nextStarted(GoodsActivity.class).getIntExtra("goods_id", 0) > 0);

        // the tabs switch between the discovery, study and mine pages
        tab(home, R.id.nav_tab_study, "StudyFragment");
        tab(home, R.id.nav_tab_mine, "MineFragment");
        tab(home, R.id.nav_tab_find, "DiscoveryFragment");
        assertTrue(!home.getSupportFragmentManager().findFragmentByTag("StudyFragment").isVisible());
    }

    /** A coupon's target detail sent as a list, and a VIP level's counts sent as text, empty where it has none. */
    @Test
    public void discoveryReadsListedTargetDetailAndTextCounts() throws Exception {
        server.getSchool().get("couponBatches", 1).add("targetDetail",
                JsonParser.parseString("[{\"product\": \"classroom\", \"numType\": \"all\", \"data\": []}]"));
        server.getSchool().get("vipLevels", 1).addProperty("freeCourseNum", "");
        server.getSchool().get("vipLevels", 1).addProperty("freeClassroomNum", "2");
        SchoolServiceImpl schools = new SchoolServiceImpl();
        schools.setAgreeShowPolicyValue(true);
        WeldemexApp.app.setCurrentSchool(await(schools.getSchoolInfo(await(schools.getSystemInfo(server.getBaseUrl())), false)));
        FragmentActivity home = Robolectric.buildActivity(DefaultPageActivity.class).setup().get();
        RecyclerView list = ((EasyRecyclerView) home.findViewById(R.id.easyRecyclerView)).getRecyclerView();
        assertTrue(settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11, 8000));
        // the coupons' row and the VIP row
        List<String> shown = new ArrayList<>();
        for (int i : new int[]{3, 6}) {
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(i, 0);
            settle(() -> false, 100);
            shown.addAll(texts(list.findViewHolderForAdapterPosition(i).itemView));
        }
        assertTrue(shown.toString(), shown.contains(home.getString(R.string.all_classes) + home.getString(R.string.available_range_prefix)));
        assertTrue(shown.toString(), shown.contains("2" + home.getString(R.string.few_classes)));
    }

    /** The older discovery page (a school not on discovery version 1): course and classroom channels and the web banner. */
    @Test
    public void olderDiscoveryPageOpensCoursesClassroomsAndArticles() throws Exception {
        server.getSchool().obj("settings").getAsJsonObject("mobile").addProperty("appDiscoveryVersion", "0");
        SchoolServiceImpl schools = new SchoolServiceImpl();
        schools.setAgreeShowPolicyValue(true);
        WeldemexApp.app.setCurrentSchool(await(schools.getSchoolInfo(await(schools.getSystemInfo(server.getBaseUrl())), false)));
        ListView list = Robolectric.buildActivity(DefaultPageActivity.class).setup().get().findViewById(R.id.listview);
        assertTrue(settle(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3, 8000));
        // course rows show the course's title, a classroom row opens the classroom
        assertTrue(texts(list.getAdapter().getView(1, null, list)).contains("Java 入门"));
        ((ViewGroup) list.getAdapter().getView(2, null, list)).getChildAt(1).performClick();
        nextStarted(ClassroomActivity.class);
        ESBannerViewPager banners = (ESBannerViewPager) list.getAdapter().getView(0, null, list);
        assertTrue(settle(() -> banners.getAdapter() != null, 8000));
        ((View) banners.getAdapter().instantiateItem(banners, 0)).performClick();
        Intent article;
        do {
            article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(article.getAction()));
        assertEquals(server.getBaseUrl() + "/article/1", article.getDataString());
    }

    private static void tab(FragmentActivity home, int id, String fragment) throws InterruptedException {
        home.findViewById(id).performClick();
        settle(() -> false, 300);
        assertTrue(fragment, home.getSupportFragmentManager().findFragmentByTag(fragment).isVisible());
    }

    private static RecyclerView findCourse(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = findCourse(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
