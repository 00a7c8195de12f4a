/*
 * Runs the VIP screens under Robolectric against the server object from AppTestBase: the market,
 * the older main screen, term choice, order confirmation and the rights lists. Each test signs in
 * or not, builds an activity and waits with settle for the server's data to show. It then taps
 * through, catching each started screen with nextStarted and building it from that intent.
 * Purchases stop at the payment page, so the checks read the order the server created and find it
 * unpaid. The older-school tests lower the current site's version before opening VIP, which makes
 * VIPMarketActivity.launch start VIPMainActivity.
 */
package com.weldemex.zhixiang.core.ui.vip;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.order.alipay.AlipayActivity;
import com.weldemex.zhixiang.core.ui.order.confirm.ConfirmOrderActivity;
import com.weldemex.zhixiang.core.bean.school.SiteInfo;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity;
import com.weldemex.zhixiang.core.ui.vip.main.VIPClassroomFragment;
import com.weldemex.zhixiang.core.ui.vip.main.VIPCourseFragment;
import com.weldemex.zhixiang.core.ui.vip.main.VIPMainActivity;
import com.weldemex.zhixiang.core.ui.vip.main.VIPMarketActivity;
import com.weldemex.zhixiang.core.ui.vip.term.SelectVIPTermActivity;
import com.weldemex.zhixiang.core.ui.vip.more.VipMoreRightsActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** VIP: the levels, a term bought from the market leading to an unpaid order, a level's courses paged. */
public class VipTest extends AppTestBase {

    /**
     * The student, user 3, starts at level 1. Joining from the market creates an order but leaves
     * that level unchanged.
     */
    @Test
    public void levelsShownAndTermLeadsToUnpaidOrder() throws Exception {
        signIn();
        Activity market = Robolectric.buildActivity(VIPMarketActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VIPMarketActivity.class)).setup().get();
        // The assertion message lists the screen's texts, so a failure shows what was shown
        // instead.
        assertTrue(texts(market).toString(), settle(() -> shows(market, "白银会员"), 8000));

        // the market's join button buys the selected level's first term
        market.findViewById(R.id.tv_join_vip).performClick();
        Intent confirm = nextStarted(ConfirmOrderActivity.class);

        Activity order = Robolectric.buildActivity(ConfirmOrderActivity.class, confirm).setup().get();
        assertTrue(texts(order).toString(), settle(() -> shows(order, "会员"), 8000));
        // the buyer agrees to the purchase agreement, then pays through the payment page
        ((android.widget.CheckBox) order.findViewById(R.id.cbProtocol)).setChecked(true);
        // Paying moves to AlipayActivity, which is only caught here and never built, so the order
        // stays unpaid.
        order.findViewById(R.id.tv_pay).performClick();
        nextStarted(AlipayActivity.class);

        // Exactly one order for user 3, for a vip target, with status created.
        List<JsonObject> orders = server.getSchool().where("orders", o -> o.get("userId").getAsInt() == 3);
        assertEquals(1, orders.size());
        assertEquals("vip", orders.get(0).get("targetType").getAsString());
        assertEquals("created", orders.get(0).get("status").getAsString());
        // the student's level is unchanged: nothing was paid
        assertEquals(1, server.getSchool().find("users", 3).getAsJsonObject("vip").get("levelId").getAsInt());
    }

    /** A user with no membership (the server answers level 0) chooses a level in the market and buys it. */
    @Test
    public void nonMemberBuysFromMarket() throws Exception {
        // The classmate is user 4 and has no membership, yet the market still lists the levels to
        // buy.
        signIn("classmate", "classmate123");
        Activity market = Robolectric.buildActivity(VIPMarketActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VIPMarketActivity.class)).setup().get();
        assertTrue(texts(market).toString(), settle(() -> shows(market, "白银会员"), 8000));
        market.findViewById(R.id.tv_join_vip).performClick();
        Activity order = Robolectric.buildActivity(ConfirmOrderActivity.class, nextStarted(ConfirmOrderActivity.class)).setup().get();
        assertTrue(texts(order).toString(), settle(() -> shows(order, "会员"), 8000));
        ((android.widget.CheckBox) order.findViewById(R.id.cbProtocol)).setChecked(true);
        order.findViewById(R.id.tv_pay).performClick();
        nextStarted(AlipayActivity.class);
        // first() returns this user's first order; it must be created and not paid.
        assertEquals("created", server.getSchool().first("orders", o -> o.get("userId").getAsInt() == 4).get("status").getAsString());
    }

    @Test
    public void moreRightsPagesLevelCourses() throws Exception {
        signIn();
        // Adds 12 course sets, each with one published course at VIP level 1, giving more courses
        // than the first page of 10 holds.
        for (int i = 1; i <= 12; i++) {
            JsonObject set = new JsonObject();
            set.addProperty("title", "会员专题 " + i);
            set.addProperty("type", "normal");
            set.addProperty("status", "published");
            set.addProperty("categoryId", 1);
            set.addProperty("picture", "/files/course-set-3.png");
            // insert returns the stored record, and the id the server gave it links the course to
            // its set.
            int setId = server.getSchool().insert("courseSets", set).get("id").getAsInt();
            JsonObject c = new JsonObject();
            c.addProperty("courseSetId", setId);
            c.addProperty("title", "计划");
            c.addProperty("status", "published");
            c.addProperty("price", "10.00");
            c.addProperty("vipLevelId", 1);
            c.addProperty("hasCertificate", false);
            server.getSchool().insert("courses", c);
        }
        // Opens the level-1 rights list in course mode through the vip_id and type extras.
        Activity more = Robolectric.buildActivity(VipMoreRightsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VipMoreRightsActivity.class)
                        .putExtra("vip_id", 1).putExtra("type", "course")).setup().get();
        androidx.recyclerview.widget.RecyclerView list = more.findViewById(R.id.rv_more_rights);
        // Waits for the first page, then requires exactly 10 rows even though more courses exist.
        assertTrue(settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 10, 8000));
        assertEquals(10, list.getAdapter().getItemCount());
        // scrolled to the end, it loads the next page
        list.scrollBy(0, 100000);
        assertTrue(settle(() -> list.getAdapter().getItemCount() > 10, 8000));
        // The next page request must ask for offset=10, starting right after the first page.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains("offset=10")));
    }

    /** A course row (白银) and a classroom row (黄金) of the market's rights lists open their goods pages. */
    @Test
    public void marketRightsRowsOpenGoods() throws Exception {
        signIn();
        // Level 1 opens on VIPCourseFragment and level 2 on VIPClassroomFragment. Their first rows
        // must open goods 3 and goods 1001 respectively.
        for (int level = 1; level <= 2; level++) {
            VIPMarketActivity market = Robolectric.buildActivity(VIPMarketActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), VIPMarketActivity.class).putExtra("id", level)).setup().get();
            Class<?> type = level == 1 ? VIPCourseFragment.class : VIPClassroomFragment.class;
            assertTrue(settle(() -> market.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance), 8000));
            RecyclerView rights = market.getSupportFragmentManager().getFragments().stream().filter(type::isInstance)
                    .findFirst().get().getView().findViewById(R.id.rl_vip_rights);
            // Waits until the first row is bound before clicking it.
            assertTrue(settle(() -> rights.findViewHolderForAdapterPosition(0) != null, 8000));
            rights.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertEquals(level == 1 ? 3 : 1001, nextStarted(GoodsActivity.class).getIntExtra("goods_id", 0));
        }
    }

    /** A school before 20.4 opens VIPMainActivity; renewing there picks a term in SelectVIPTermActivity: an unpaid order of level, number and unit. */
    @Test
    public void olderSchoolTermLeadsToUnpaidOrder() throws Exception {
        signIn();
        // Takes the current site and sets version 20.3.0, below 20.4, before storing it back as
        // the current school.
        SiteInfo site = new SchoolServiceImpl().getCurrentSchool().getSite();
        site.version = "20.3.0";
        WeldemexApp.app.setCurrentSchool(site);
        VIPMarketActivity.launch(host());
        // The controller is kept so the test can drive the main screen's lifecycle after Renew.
        org.robolectric.android.controller.ActivityController<VIPMainActivity> back = Robolectric.buildActivity(VIPMainActivity.class, nextStarted(VIPMainActivity.class)).setup();
        Activity main = back.get();
        TextView renew = main.findViewById(R.id.tv_renewals);
        // The renew label appears once the user's membership has loaded.
        assertTrue(texts(main).toString(), settle(() -> renew.getText().toString().equals(main.getString(R.string.vip_renewals)), 8000));
        // the gold card keeps its own rights after Renew and back
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.vp_vip_cards)).setCurrentItem(1);
        assertTrue(texts(main).toString(), settle(() -> shows(main, "Java 全栈班"), 8000));
        renew.performClick();
        // Walks the activity through pause, stop, restart and resume, as when the term screen
        // opens and closes again.
        back.pause().stop().restart().start().resume();
        settle(() -> false, 2000);
        // After the round trip, the gold card must still show its own course and not the other
        // card's.
        assertTrue(texts(main).toString(), shows(main, "Java 全栈班") && !shows(main, "数据结构精讲"));

        Activity term = Robolectric.buildActivity(SelectVIPTermActivity.class, nextStarted(SelectVIPTermActivity.class)).setup().get();
        assertTrue(texts(term).toString(), shows(term, "白银会员"));
        ((ViewGroup) term.findViewById(R.id.ll_vip_select_term_panel)).getChildAt(1).performClick();
        term.findViewById(R.id.tv_confirm_buy).performClick();

        Activity order = Robolectric.buildActivity(ConfirmOrderActivity.class, nextStarted(ConfirmOrderActivity.class)).setup().get();
        assertTrue(texts(order).toString(), settle(() -> shows(order, "白银会员"), 8000));
        order.findViewById(R.id.tv_pay).performClick();
        nextStarted(AlipayActivity.class);
        JsonObject created = server.getSchool().first("orders", o -> o.get("userId").getAsInt() == 3);
        // The chosen term gives a total of 60.00, and the order remains created.
        assertEquals("60.00", created.get("totalPrice").getAsString());
        assertEquals("created", created.get("status").getAsString());
    }

    /** Signed out, a school before 20.4 still shows its levels on VIPMainActivity, with Buy. */
    @Test
    public void olderSchoolShowsLevelsSignedOut() throws Exception {
        // as StartActivity does
        await(new SchoolServiceImpl().SyncSchoolConfig());
        // Lowers the synced site's version to 20.3.0 with no user signed in.
        SiteInfo site = new SchoolServiceImpl().getCurrentSchool().getSite();
        site.version = "20.3.0";
        WeldemexApp.app.setCurrentSchool(site);
        Activity main = Robolectric.buildActivity(VIPMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), VIPMainActivity.class)).setup().get();
        TextView buy = main.findViewById(R.id.tv_upgrade_or_become_vip);
        // Signed out, the buy button must be visible and show the buy_vip label once the levels
        // load.
        assertTrue(texts(main).toString(), settle(() -> buy.getVisibility() == View.VISIBLE && buy.getText().toString().equals(main.getString(R.string.buy_vip)), 8000));
    }

    // ---- helpers

}
