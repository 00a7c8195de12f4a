package com.weldemex.zhixiang.core.ui.study;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.ui.app.DefaultPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The study tab lists the member's courses (paged), classrooms, lives, item banks and today's lives. */
public class StudyTabTest extends AppTestBase {

    @Test
    public void studyTabListsWhatTheMemberJoined() throws Exception {
        signIn();
        new SchoolServiceImpl().setAgreeShowPolicyValue(true);
        // the student also joined the live course (with a live today), the classroom, the item bank and 11 more courses
        member("courseMembers", "courseId", 2, "courseSetId", 2);
        member("classroomMembers", "classroomId", 1, "classroomId", 1);
        member("exerciseMembers", "exerciseId", 1, "exerciseId", 1);
        JsonObject live = new JsonObject();
        live.addProperty("courseId", 2);
        live.addProperty("itemType", "task");
        live.addProperty("title", "今日直播");
        live.addProperty("type", "live");
        live.addProperty("startTime", LocalDate.now().atTime(12, 0).atZone(ZoneId.systemDefault()).toOffsetDateTime().toString());
        live.addProperty("endTime", LocalDate.now().atTime(13, 0).atZone(ZoneId.systemDefault()).toOffsetDateTime().toString());
        server.getSchool().insert("tasks", live);
        for (int i = 0; i < 11; i++) {
            JsonObject c = server.getSchool().get("courses", 3).deepCopy();
            c.remove("id");
            int id = server.getSchool().insert("courses", c).get("id").getAsInt();
            member("courseMembers", "courseId", id, "courseSetId", 3);
        }

        FragmentActivity page = Robolectric.buildActivity(DefaultPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DefaultPageActivity.class)).setup().get();
        page.findViewById(R.id.nav_tab_study).performClick();
        // each tab loads its list once it is shown: visit them all, back to the first
        settle(() -> page.findViewById(R.id.viewPager) != null, 3000);
        androidx.viewpager.widget.ViewPager tabs = page.findViewById(R.id.viewPager);
        for (int i = tabs.getAdapter().getCount() - 1; i >= 0; i--) tabs.setCurrentItem(i);
        assertTrue(texts(page).toString(), settle(() -> shows(page, "今日直播") && shows(page, "Java 全栈班")
                && shows(page, "英语口语直播班") && shows(page, "Java 基础练习"), 10000));
        // the student finished no task: no course card counts one learned
        assertFalse(texts(page).toString(), shows(page, "已学1课时"));
        // the item bank with its answered and mastery rates
        assertTrue(texts(page).toString(), shows(page, page.getString(R.string.label_item_bank_answer_percent, "0"))
                && shows(page, page.getString(R.string.label_item_bank_learning_percent, "0")));

        // the courses tab pages ten at a time: scrolled to its end, it loads the rest
        RecyclerView courses = list(page, StudyCourseListFragment.class);
        assertEquals(10, courses.getAdapter().getItemCount() - 1);
        courses.scrollToPosition(10);
        assertTrue(settle(() -> courses.getAdapter().getItemCount() - 1 == 13, 8000));
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("GET /api/me/courses?offset=10&limit=10")));
    }

    private void member(String table, String key, int id, String key2, int id2) {
        JsonObject m = new JsonObject();
        m.addProperty(key, id);
        m.addProperty(key2, id2);
        m.addProperty("userId", 3);
        m.addProperty("role", "student");
        m.addProperty("deadline", "0");
        server.getSchool().insert(table, m);
    }

    private static RecyclerView list(FragmentActivity page, Class<? extends Fragment> tab) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError(tab.getSimpleName());
    }
}
