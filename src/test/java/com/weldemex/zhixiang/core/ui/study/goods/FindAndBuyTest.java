/*
 * Checks the search, category, goods, order, payment, redeem-code, pay-password and
 * contract-signing flows with Robolectric against the test server in `server`. Most tests seed or
 * remove rows through server.getSchool() before opening an activity. They then wait with settle
 * until an adapter or a server table reaches the expected state. Navigation is followed by taking
 * the intent a click started with nextStarted and building the next activity from it, or by
 * asserting on its extras. data reads rows straight out of a BaseQuickAdapter-backed list, and
 * several assertions read back the very JsonObject that was inserted or found.
 */
package com.weldemex.zhixiang.core.ui.study.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.order.alipay.AlipayActivity;
import com.weldemex.zhixiang.core.ui.order.confirm.ConfirmOrderActivity;
import com.weldemex.zhixiang.core.ui.study.SearchGoodsActivity;
import com.weldemex.zhixiang.core.ui.study.SearchGoodsMoreActivity;
import com.weldemex.zhixiang.core.ui.user.mine.order.MyOrderActivity;
import com.weldemex.zhixiang.server.School;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding and buying against the server stand-in, signed in as the seed student. */
public class FindAndBuyTest extends AppTestBase {

    @Test
    public void searchGroupsHitsAndMorePageLoadsTen() throws Exception {
        signIn();
        // The twelve extra published sets all match "Java", so with the seed's "Java 入门" there are
        // more hits than the grouped view lists. That produces the "more" row, and the more page
        // has a full first page of 10 plus 3 on the next page.
        for (int i = 1; i <= 12; i++) {
            JsonObject set = new JsonObject();
            set.addProperty("title", "Java 专题 " + i);
            set.addProperty("type", "normal");
            set.addProperty("status", "published");
            set.addProperty("categoryId", 2);
            set.addProperty("picture", "/files/course-set-1.png");
            set.addProperty("createdTime", "2024-03-01T08:00:00+08:00");
            server.getSchool().insert("courseSets", set);
        }
        SearchGoodsActivity search = Robolectric.buildActivity(SearchGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchGoodsActivity.class)).setup().get();
        ((TextView) search.findViewById(R.id.et_search_text)).setText("Java");
        // tv_search sends the query for the text typed into et_search_text.
        search.findViewById(R.id.tv_search).performClick();
        androidx.recyclerview.widget.RecyclerView results = search.findViewById(R.id.rv_search_result);
        com.weldemex.zhixiang.core.ui.study.SearchGoodsAdapter adapter = (com.weldemex.zhixiang.core.ui.study.SearchGoodsAdapter) results.getAdapter();
        // The wait needs both a filled adapter and the seed's title on screen, so the grouped rows
        // have been bound before their types are read.
        assertTrue(settle(() -> adapter.getData().size() > 0 && shows(search, "Java 入门"), 8000));
        // 13 course-set hits: a header, five rows and a "more" row; then one classroom and one item bank.
        List<Integer> types = new ArrayList<>();
        adapter.getData().forEach(r -> types.add(r.getItemType()));
        // Position 6 holds the "more" row clicked below, and its item type 6 comes back as the
        // more page's type extra.
        assertEquals(java.util.Arrays.asList(0, 3, 3, 3, 3, 3, 6, 1, 4, 2, 5), types);
        assertEquals("Java 全栈班", adapter.getData().get(8).getTitle());
        assertEquals("Java 基础练习", adapter.getData().get(10).getTitle());

        // Scrolling first makes RecyclerView bind position 6, because
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        results.scrollToPosition(6);
        settle(() -> results.findViewHolderForAdapterPosition(6) != null, 2000);
        results.findViewHolderForAdapterPosition(6).itemView.performClick();
        Intent next = nextStarted(SearchGoodsMoreActivity.class);
        assertEquals(6, next.getIntExtra("type", 0));
        assertEquals("Java", next.getStringExtra("title"));

        // The more page is built from the very intent the click started, so it carries type 6 and
        // the title "Java".
        SearchGoodsMoreActivity morePage = Robolectric.buildActivity(SearchGoodsMoreActivity.class, next).setup().get();
        androidx.recyclerview.widget.RecyclerView list = morePage.findViewById(R.id.rv_search_result);
        com.weldemex.zhixiang.core.ui.study.SearchGoodsAdapter more = (com.weldemex.zhixiang.core.ui.study.SearchGoodsAdapter) list.getAdapter();
        assertTrue(settle(() -> more.getData().size() > 0, 8000));
        // The first page stops at 10 of the 13 hits.
        assertEquals(10, more.getData().size());
        // the next page brings the last three
        more.getLoadMoreModule().loadMoreToLoading();
        // loadMoreToLoading asks the adapter's load-more module for the next page, and 10 plus the
        // remaining 3 gives 13.
        assertTrue(settle(() -> more.getData().size() == 13, 8000));
    }

    @Test
    public void categoryListsFilterByCategory() throws Exception {
        signIn();
        // Category 1 sorted by -studentNum; the seed classroom must appear under it.
        Intent rooms = new Intent(RuntimeEnvironment.getApplication(), CategoryClassroomActivity.class)
                .putExtra("specified_id", 1).putExtra("specified_sort", "-studentNum");
        Activity classrooms = Robolectric.buildActivity(CategoryClassroomActivity.class, rooms).setup().get();
        assertTrue(texts(classrooms).toString(), settle(() -> shows(classrooms, "Java 全栈班"), 8000));

        // the item banks under 编程开发, newest first; the language bank stays out
        JsonObject bank = server.getSchool().find("itemBankExercises", 1).deepCopy();
        // The copy of bank 1 keeps its category but drops the id, so it is stored as a new bank
        // rather than as bank 1 again.
        bank.remove("id");
        bank.addProperty("title", "Java 进阶练习");
        // A later creation time than the seed bank puts this copy first under -createdTime, which
        // is the order asserted below.
        bank.addProperty("createdTime", "2024-04-01T08:00:00+08:00");
        server.getSchool().insert("itemBankExercises", bank);
        Activity banks = Robolectric.buildActivity(CategoryItemBankActivity.class, new Intent(RuntimeEnvironment.getApplication(), CategoryItemBankActivity.class)
                .putExtra("specified_id", 1).putExtra("specified_sort", "-createdTime")).setup().get();
        assertTrue(texts(banks).toString(), settle(() -> data(banks.findViewById(R.id.rv_goods_items)).size() == 2, 8000));
        List<String> titles = new ArrayList<>();
        data(banks.findViewById(R.id.rv_goods_items)).forEach(b -> titles.add(((com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject) b).getTitle()));
        assertEquals(java.util.Arrays.asList("Java 进阶练习", "Java 基础练习"), titles);

        // With no extras, the open-course list is expected to hold just course 2.
        Activity open = Robolectric.buildActivity(CategoryOpenCourseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoryOpenCourseActivity.class)).setup().get();
        assertTrue(settle(() -> data(open.findViewById(R.id.rv_goods_items)).size() == 1, 8000));
        assertEquals(2, ((com.weldemex.zhixiang.core.bean.study.course.CourseProject) data(open.findViewById(R.id.rv_goods_items)).get(0)).id);
        // its card shows its course's picture
        assertTrue(String.valueOf(((com.weldemex.zhixiang.core.bean.study.course.CourseProject) data(open.findViewById(R.id.rv_goods_items)).get(0)).largePicture).endsWith("/files/course-set-2.png"));

        // the member filter 白银会员 (the row after the all-levels one) lists only its course, 数据结构精讲
        Activity courses = Robolectric.buildActivity(CategoryCourseActivity.class, new Intent(RuntimeEnvironment.getApplication(), CategoryCourseActivity.class)
                .putExtra("specified_sort", "-studentNum")).setup().get();
        androidx.recyclerview.widget.RecyclerView vips = courses.findViewById(R.id.rv_vip);
        // Before any filter there are three member levels and three courses, so the narrowing to
        // one below is a real change.
        assertTrue(settle(() -> data(vips).size() == 3 && data(courses.findViewById(R.id.rv_goods_items)).size() == 3, 8000));
        courses.findViewById(R.id.gct_vip).performClick();
        assertTrue(settle(() -> vips.findViewHolderForAdapterPosition(1) != null, 2000));
        // The row at adapter position 1 is picked once its holder is bound after gct_vip opened
        // the panel.
        vips.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(settle(() -> data(courses.findViewById(R.id.rv_goods_items)).size() == 1, 8000));
        assertEquals(3, ((com.weldemex.zhixiang.core.bean.study.course.CourseProject) data(courses.findViewById(R.id.rv_goods_items)).get(0)).id);
        // and its row carries the member mark in words
        assertTrue(texts(courses).toString(), settle(() -> shows(courses, "Free for members"), 2000));

        Activity lessons = Robolectric.buildActivity(OpenCourseListActivity.class, new Intent(RuntimeEnvironment.getApplication(), OpenCourseListActivity.class)
                .putExtra("courseId", 2).putExtra("title", "英语口语直播班").putExtra("cover", "")).setup().get();
        assertTrue(settle(() -> data(lessons.findViewById(R.id.rv_content)).size() == 2, 8000));

        // a live-only open course is left out of the replay filter (type 1)
        JsonObject set = new JsonObject();
        set.addProperty("title", "周末直播");
        set.addProperty("type", "live");
        set.addProperty("status", "published");
        set.addProperty("categoryId", 3);
        set.addProperty("picture", "/files/course-set-2.png");
        JsonObject live = new JsonObject();
        // insert returns the stored row, and its id links the new live course to the new set.
        live.addProperty("courseSetId", server.getSchool().insert("courseSets", set).get("id").getAsInt());
        live.addProperty("title", "计划");
        live.addProperty("status", "published");
        live.addProperty("price", "0.00");
        server.getSchool().insert("courses", live);
        Activity replays = Robolectric.buildActivity(CategoryOpenCourseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoryOpenCourseActivity.class).putExtra("type", 1)).setup().get();
        // Both the isReplay=1 request and a single row are required, so the check cannot pass on
        // the list from before the filtered load.
        assertTrue(settle(() -> server.requests.stream().anyMatch(r -> r.contains("isReplay=1")) && data(replays.findViewById(R.id.rv_goods_items)).size() == 1, 8000));
        assertEquals(2, ((com.weldemex.zhixiang.core.bean.study.course.CourseProject) data(replays.findViewById(R.id.rv_goods_items)).get(0)).id);
        // the status tab and its panel name the type in the app's language, the panel marking it
        assertEquals("Replay", ((com.weldemex.zhixiang.core.ui.study.widget.GoodsCategoryTab) replays.findViewById(R.id.gct_replay)).getTabText());
        // The selected type's panel label is tinted main_color, which is how it is marked.
        assertEquals(replays.getColor(R.color.main_color), ((TextView) replays.findViewById(R.id.tv_status_replay)).getCurrentTextColor());
    }

    /** A school that shows a classroom's learners and not its views: the row counts the classroom's students. */
    @Test
    public void categoryClassroomRowCountsItsStudents() throws Exception {
        signIn();
        // Setting show_student_hit_enabled to "0" in classroom_setting switches the row to count
        // students, as the test's doc comment describes.
        com.weldemex.zhixiang.commonlib.utils.SharedPrefsUtils.getInstance("classroom_setting").edit().putString("show_student_hit_enabled", "0").commit();
        // The expected count comes from classroom 1's members with role "student", so the "人在学"
        // text matches whatever the seed holds.
        int students = server.getSchool().where("classroomMembers", m -> m.get("classroomId").getAsInt() == 1 && "student".equals(m.get("role").getAsString())).size();
        Activity classrooms = Robolectric.buildActivity(CategoryClassroomActivity.class, new Intent(RuntimeEnvironment.getApplication(), CategoryClassroomActivity.class)
                .putExtra("specified_id", 1).putExtra("specified_sort", "-studentNum")).setup().get();
        assertTrue(texts(classrooms).toString(), settle(() -> shows(classrooms, "Java 全栈班"), 8000));
        assertTrue(texts(classrooms).toString(), shows(classrooms, students + "人在学"));
    }

    @Test
    public void paidSpecLeadsToUnpaidOrderWithCoupon() throws Exception {
        signIn();
        JsonObject coupon = new JsonObject();
        coupon.addProperty("userId", 3);
        coupon.addProperty("batchId", 1);
        coupon.addProperty("code", "NEWBIE10-3");
        coupon.addProperty("type", "minus");
        coupon.addProperty("rate", "10");
        coupon.addProperty("status", "receive");
        coupon.addProperty("deadline", "2099-12-31T23:59:59+08:00");
        // The coupon belongs to user 3, the signed-in student checked below, is a "minus" of 10,
        // and has status "receive" and a deadline far ahead, so it is usable on the order.
        server.getSchool().insert("coupons", coupon);

        // Goods 2: the live course set whose only spec costs 99.
        Activity goods = Robolectric.buildActivity(GoodsActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class)
                .putExtra("goods_id", 2).putExtra("specs_id", 0)).setup().get();
        TextView join = goods.findViewById(R.id.tv_join);
        // A non-empty join label together with the title shows that goods 2 has loaded before the
        // click.
        assertTrue(texts(goods).toString(), settle(() -> join.getText().length() > 0 && shows(goods, "英语口语直播班"), 8000));
        join.performClick();
        Intent confirm = nextStarted(ConfirmOrderActivity.class);
        // The confirm screen is told to order a goods spec, which is the target type the later
        // order creation uses.
        assertEquals("goodsSpecs", confirm.getStringExtra("target_type"));

        Activity order = Robolectric.buildActivity(ConfirmOrderActivity.class, confirm).setup().get();
        // the first coupon is applied: 99 less 10
        assertTrue(texts(order).toString(), settle(() -> shows(order, "-¥10.00") && shows(order, "英语口语直播班-春季班"), 8000));
        // the buyer agrees to the purchase agreement, then pays through the payment page
        ((android.widget.CheckBox) order.findViewById(R.id.cbProtocol)).setChecked(true);
        // tv_pay creates the order on the server and starts the payment page.
        order.findViewById(R.id.tv_pay).performClick();
        Intent pay = nextStarted(AlipayActivity.class);

        List<JsonObject> orders = server.getSchool().where("orders", o -> o.get("userId").getAsInt() == 3);
        // Exactly one order for user 3 also shows that the click did not create duplicates.
        assertEquals(1, orders.size());
        JsonObject created = orders.get(0);
        assertEquals("created", created.get("status").getAsString());
        assertEquals("NEWBIE10-3", created.get("couponCode").getAsString());
        // 99 less the coupon's 10 gives the 89 charged.
        assertEquals(89f, created.get("payAmount").getAsFloat(), 0.001);
        // The payment URL names the order by its sn, which links the page to the stored order.
        assertTrue(pay.getStringExtra("urlData").contains("/pay/" + created.get("sn").getAsString()));

        Robolectric.buildActivity(AlipayActivity.class, pay).setup();
        settle(() -> false, 500);
        // Opening the payment page and waiting leaves the order "created", so showing the page
        // records no payment.
        assertEquals("created", created.get("status").getAsString());

        Activity mine = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class)).setup().get();
        androidx.recyclerview.widget.RecyclerView orderList = mine.findViewById(R.id.rv_orders);
        // The wait needs an adapter, at least one row and a non-null first item, because the list
        // fills asynchronously.
        assertTrue(settle(() -> orderList.getAdapter() != null && orderList.getAdapter().getItemCount() > 0
                && ((com.weldemex.zhixiang.core.ui.user.mine.order.MyOrderAdapter) orderList.getAdapter()).getItem(0) != null, 8000));
        com.weldemex.zhixiang.core.bean.order.OrderListItem listed =
                ((com.weldemex.zhixiang.core.ui.user.mine.order.MyOrderAdapter) orderList.getAdapter()).getItem(0);
        assertEquals(created.get("sn").getAsString(), listed.getSn());
        assertEquals("created", listed.getState());
        // The order list shows the same 89 as the stored payAmount.
        assertEquals(89, listed.getPayAmount(), 0.001);
    }

    @Test
    public void orderLeftAndReturnedToBeforeItLoadsShowsItsPayment() throws Exception {
        signIn();
        // answers come a round trip later on the app's clock, so the buyer is back before the order is
        server.appClock = android.os.SystemClock::uptimeMillis;
        ConfirmOrderActivity.launchGoodsSpecsOrder(host(), 2, null);
        org.robolectric.android.controller.ActivityController<ConfirmOrderActivity> order =
                Robolectric.buildActivity(ConfirmOrderActivity.class, nextStarted(ConfirmOrderActivity.class)).setup();
        // Pausing, stopping and restarting right after setup returns to the screen before the
        // delayed order answer arrives.
        order.pause().stop().restart().start().resume();
        assertTrue(texts(order.get()).toString(), settle(() -> shows(order.get(), "英语口语直播班-春季班"), 8000));
        // Coming back early must neither lose the loaded spec title nor close the screen.
        assertTrue(texts(order.get()).toString(), !order.get().isFinishing());
    }

    @Test
    public void classroomSpecShowsItsServices() throws Exception {
        // Goods 1001: the classroom Java 全栈班, which comes with 作业批改
        Activity goods = Robolectric.buildActivity(GoodsActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class)
                .putExtra("goods_id", 1001).putExtra("specs_id", 0)).setup().get();
        // The service panel must be visible and list 作业批改, since the classroom's services are what
        // this goods page adds.
        assertTrue(texts(goods).toString(), settle(() -> goods.findViewById(R.id.rl_service).getVisibility() == View.VISIBLE
                && texts(goods.findViewById(R.id.ll_item_service)).contains("作业批改"), 8000));
    }

    @Test
    public void freeSpecJoinsAndOpensStudy() throws Exception {
        signIn();
        // Dropping every course membership of user 3 makes the join below create the only matching
        // row, which the later count of 1 relies on.
        server.getSchool().remove("courseMembers", m -> m.get("userId").getAsInt() == 3);
        // Goods 1: the free course set "Java 入门"
        Activity goods = Robolectric.buildActivity(GoodsActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class)
                .putExtra("goods_id", 1).putExtra("specs_id", 0)).setup().get();
        TextView join = goods.findViewById(R.id.tv_join);
        assertTrue(texts(goods).toString(), settle(() -> join.getText().length() > 0 && shows(goods, "Java 入门"), 8000));
        join.performClick();
        Intent study = nextStarted(com.weldemex.zhixiang.core.ui.study.course.CourseProjectActivity.class);
        assertEquals(1, server.getSchool().where("courseMembers", m -> m.get("userId").getAsInt() == 3 && m.get("courseId").getAsInt() == 1).size());
        // The study screen opens on course 1, the course behind goods 1.
        assertEquals(1, study.getIntExtra("course_project_id", 0));
    }

    @Test
    public void redeemCodeJoinsItsCourseAndBadCodesAreRefused() throws Exception {
        signIn();
        JsonObject code = new JsonObject();
        code.addProperty("code", "ABCD1234");
        code.addProperty("status", "unused");
        com.google.gson.JsonArray products = new com.google.gson.JsonArray();
        JsonObject product = new JsonObject();
        product.addProperty("targetType", "course");
        product.addProperty("targetId", 2);
        products.add(product);
        code.add("products", products);
        server.getSchool().insert("redeemCodes", code);

        Activity redeem = Robolectric.buildActivity(com.weldemex.zhixiang.core.ui.plugin.code.RedeemCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.weldemex.zhixiang.core.ui.plugin.code.RedeemCodeActivity.class)).setup().get();
        TextView input = redeem.findViewById(R.id.et_code);
        input.setText("");
        // An empty code is applied first; the membership check below covers it together with the
        // unknown code.
        redeem.findViewById(R.id.tv_apply).performClick();
        input.setText("ZZZZ9999");
        // Each later apply click comes after a 2100 ms wait.
        settle(() -> false, 2100);
        redeem.findViewById(R.id.tv_apply).performClick();
        settle(() -> false, 1500);
        // Neither the empty code nor the unknown one gives user 3 a membership in course 2.
        assertTrue(server.getSchool().where("courseMembers", m -> m.get("userId").getAsInt() == 3 && m.get("courseId").getAsInt() == 2).isEmpty());

        input.setText("ABCD1234");
        settle(() -> false, 2100);
        redeem.findViewById(R.id.tv_apply).performClick();
        // The valid code's single product targets course 2, so redeeming it must create that
        // membership.
        assertTrue(settle(() -> !server.getSchool().where("courseMembers", m -> m.get("userId").getAsInt() == 3 && m.get("courseId").getAsInt() == 2).isEmpty(), 8000));
        // The status is read from the object passed to insert, so the check depends on the server
        // updating that stored object.
        assertEquals("used", code.get("status").getAsString());
    }

    @Test
    public void payPasswordIsSetWithTheLoginPassword() throws Exception {
        signIn();
        Activity page = Robolectric.buildActivity(com.weldemex.zhixiang.core.ui.user.pay.PayPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.weldemex.zhixiang.core.ui.user.pay.PayPasswordActivity.class)).setup().get();
        ((TextView) page.findViewById(R.id.et_password)).setText("student123");
        ((TextView) page.findViewById(R.id.et_pay_password)).setText("654321");
        ((TextView) page.findViewById(R.id.et_confirm_pay_password)).setText("654321");
        // The submit sends the login password and the new pay password twice, which is the
        // condition the test's name describes.
        page.findViewById(R.id.tv_submit).performClick();
        JsonObject me = server.getSchool().find("users", 3);
        // users row 3 is read in place; the wait ends once the server has added payPassword to it.
        assertTrue(settle(() -> me.has("payPassword"), 8000));
        assertEquals("654321", me.get("payPassword").getAsString());
        assertEquals(1, me.get("havePayPassword").getAsInt());
    }

    @Test
    public void contractSignedWithDrawnSignatureIsListed() throws Exception {
        signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ContractSignActivity.class)
                .putExtra("contract_id", "1").putExtra("contract_goods_key", "course_2");
        Activity sign = Robolectric.buildActivity(ContractSignActivity.class, open).setup().get();
        TextView name = sign.findViewById(R.id.et_name);
        // The name field becomes visible only after the contract loads, so text typed earlier
        // could be lost.
        assertTrue(settle(() -> name.getVisibility() == View.VISIBLE, 8000));
        name.setText("张三");
        sign.findViewById(R.id.ll_hand_write).performClick();
        Intent pad = nextStarted(com.weldemex.zhixiang.core.ui.plugin.SignatureActivity.class);

        Activity signature = Robolectric.buildActivity(com.weldemex.zhixiang.core.ui.plugin.SignatureActivity.class, pad).setup().get();
        View surface = signature.findViewById(R.id.signature_pad);
        long t = android.os.SystemClock.uptimeMillis();
        // The stroke starts at (20,20) and moves 15 right and 5 down every 20 ms. At i=10 that
        // reaches (170,70), where ACTION_UP ends it at t+300.
        surface.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) {
            surface.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, 20 + i * 15, 20 + i * 5, 0));
        }
        surface.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300, android.view.MotionEvent.ACTION_UP, 170, 70, 0));
        // Submitting finishes the pad. Its result intent is then handed to the signing screen as
        // the answer to the pad's request.
        signature.findViewById(R.id.tv_submit).performClick();
        assertTrue(signature.isFinishing());
        Intent drawn = shadowOf(signature).getResultIntent();
        shadowOf(sign).receiveResult(pad, Activity.RESULT_OK, drawn);

        sign.findViewById(R.id.tv_submit).performClick();
        // Exactly one userContracts row for course_2 shows the signing was stored once.
        assertTrue(settle(() -> server.getSchool().where("userContracts", c -> "course_2".equals(School.str(c, "goodsKey"))).size() == 1, 8000));
        JsonObject signed = server.getSchool().first("userContracts", c -> "course_2".equals(School.str(c, "goodsKey")));
        assertEquals("张三", signed.get("truename").getAsString());
        // More than 100 characters shows that a non-trivial drawn signature was sent, not an empty
        // value.
        assertTrue(signed.get("handSignature").getAsString().length() > 100);

        Activity list = Robolectric.buildActivity(com.weldemex.zhixiang.core.ui.user.mine.UserContractActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.weldemex.zhixiang.core.ui.user.mine.UserContractActivity.class)).setup().get();
        // the seed's contract and the one just signed
        assertTrue(settle(() -> data(list.findViewById(R.id.rv_contracts)).size() == 2, 8000));
        assertTrue(texts(list).toString(), settle(() -> shows(list, "英语口语直播班"), 2000));
        // its detail opens with the signed contract's text
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.rv_contracts);
        rows.scrollToPosition(1);
        // Row 1 is scrolled into view first so its holder exists; its detail must carry the newly
        // signed contract's content.
        assertTrue(settle(() -> rows.findViewHolderForAdapterPosition(1) != null, 2000));
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_check_detail).performClick();
        Intent detail = nextStarted(com.weldemex.zhixiang.core.ui.app.webview.WebViewDataActivity.class);
        assertEquals(signed.get("content").getAsString(), detail.getStringExtra("content"));
    }

    /** A signing the school answers as not done is told to the signer, whose form stays open to sign again. */
    @Test
    public void contractNotSignedIsToldAndFormStays() throws Exception {
        signIn();
        Activity sign = Robolectric.buildActivity(ContractSignActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContractSignActivity.class)
                .putExtra("contract_id", "1").putExtra("contract_goods_key", "course_2")).setup().get();
        assertTrue(settle(() -> sign.findViewById(R.id.et_name).getVisibility() == View.VISIBLE, 8000));
        // The presenter is read from the activity's private mPresenter field, so the service can
        // be swapped without changing the app.
        ContractSignPresenter presenter = org.robolectric.util.ReflectionHelpers.getField(sign, "mPresenter");
        // the school's answer: not ok
        org.robolectric.util.ReflectionHelpers.setField(presenter, "mGoodsService", new com.weldemex.zhixiang.core.module.study.goods.service.GoodsServiceImpl() {
            @Override
            public rx.Observable<com.weldemex.zhixiang.core.bean.ContractResult> signContract(String id, String code, String goodsKey, String name, String idCard, String phone, String signature) {
                return rx.Observable.just(new com.weldemex.zhixiang.core.bean.ContractResult());
            }
        });
        // The presenter is called directly with fixed values, which skips the form and the
        // signature pad.
        presenter.signContract("1", "HT-TPL-1", "course_2", "张三", "", "13800000000", "c2lnbg==");
        // The failure must reach the signer as a toast reading "Operation failed".
        assertTrue(settle(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null
                && texts(org.robolectric.shadows.ShadowToast.getLatestToast().getView()).contains("Operation failed"), 2000));
        assertTrue(!sign.isFinishing());
    }

    /** The signature screen opened by its launch() is asked for its result, so the signature reaches the opener. */
    @Test
    public void signatureLaunchAsksForItsResult() throws Exception {
        // A bare Activity is set up first. launch() takes no activity, yet the test expects the
        // request to be recorded on this one.
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        com.weldemex.zhixiang.core.ui.plugin.SignatureActivity.launch();
        // The request code must be REQUEST_SIGNATURE, so that the result comes back to the
        // opener's result handler.
        assertEquals(com.weldemex.zhixiang.core.ui.plugin.SignatureActivity.REQUEST_SIGNATURE,
                shadowOf(top).getNextStartedActivityForResult().requestCode);
    }

    // ---- helpers

    /** The rows a list's adapter holds. */
    static List<?> data(androidx.recyclerview.widget.RecyclerView rv) {
        // The list's adapter must be a BaseQuickAdapter, or this cast throws. The rows come from
        // its getData.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

}
