/*
 * Robolectric tests of favourites: each seeds rows in the fake school server's store, drives the
 * course-set and my-favourites screens, and checks both the store and the visible text. Server
 * writes happen asynchronously after a click, so every check polls with settle until a row count
 * and the on-screen text agree or the timeout runs out. The favorites helper reads the store
 * directly, which lets a test confirm that a cancel reached the server and did not only change the
 * list. Favourite rows carry user_id 3, and each test signs in before it opens any screen.
 */
package com.weldemex.zhixiang.core.ui.study.courseset;

import android.app.Activity;
import android.content.Intent;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.ItemQuestionFavorite;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.module.study.assessment.service.AssessmentServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.study.courseset.favorite.MyCollectActivity;
import com.weldemex.zhixiang.core.ui.study.courseset.favorite.itembank.ItemBankFavoriteFragment;
import com.weldemex.zhixiang.core.ui.study.courseset.favorite.itembank.ItemBankQuestionFavoriteActivity;


import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favourite a course and a question, see them in my favourites, unfavourite them. */
public class CollectTest extends AppTestBase {

    /**
     * Joins every visible string with "|" into one string, so contains checks see the whole screen
     * and a failed assertion prints what was on it.
     */
    private static String text(Activity a) {
        return String.join("|", texts(a));
    }

    /**
     * Row count of the named table in the server's store. The tests wrap it in settle because the
     * app writes to it asynchronously.
     */
    private int favorites(String name) {
        return server.getSchool().list(name).size();
    }

    @Test
    public void favouriteCourseAndQuestionListThenUnfavourite() throws Exception {
        signIn();
        // A question the student starred while doing the homework (whose paper also holds it).
        JsonObject q = new JsonObject();
        // Seeded with user_id 3; the favourites screens below are expected to list this row for
        // the signed-in user.
        q.addProperty("user_id", 3);
        q.addProperty("target_type", "homework");
        q.addProperty("target_id", "3");
        q.addProperty("question_id", "4");
        q.addProperty("created_time", 1711929600L);
        server.getSchool().insert("questionFavorites", q);

        // launch only starts an intent. Robolectric does not run started activities, so the test
        // takes the intent from the application shadow and builds the activity itself.
        CourseSetActivity.launch(host(), 1);
        Intent setIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity courseSet = Robolectric.buildActivity(CourseSetActivity.class, setIntent).setup().get();
        // A condition that never holds turns settle into a pause, giving the course set time to
        // load before the favourite toggle is clicked.
        settle(() -> false, 3000);
        courseSet.findViewById(R.id.ll_favorite).performClick();
        assertTrue(settle(() -> favorites("favorites") == 1, 5000));

        Activity mine = Robolectric.buildActivity(MyCollectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class)).setup().get();
        // The first tab lists favourite courses, so the course whose favourite was just saved
        // should appear by its title.
        assertTrue(text(mine), settle(() -> text(mine).contains("Java 入门"), 8000));

        // The question tab lists the starred question from its paper; cancelling removes it on the server and in the list.
        ((SlidingTabLayout) mine.findViewById(R.id.tabLayout)).setCurrentTab(1);
        // The expected source label is the homework string resource followed by the paper's title
        // in book-title brackets. The seeded row's target_type "homework" and target_id "3" point
        // at that paper.
        String from = mine.getString(R.string.from_the_homework) + "《课后作业》";
        assertTrue(text(mine), settle(() -> text(mine).contains("打印一行文字用") && text(mine).contains(from), 8000));
        mine.findViewById(R.id.btn_item_cancel).performClick();
        assertTrue(settle(() -> favorites("questionFavorites") == 0 && !text(mine).contains("打印一行文字用"), 5000));

        // The same control toggles. A second click on the course set removes the favourite row,
        // bringing the count from 1 back to 0.
        courseSet.findViewById(R.id.ll_favorite).performClick();
        assertTrue(settle(() -> favorites("favorites") == 0, 5000));
    }

    @Test
    public void unsavingAQuestionInOnePaperKeepsItsFavouriteInAnother() throws Exception {
        signIn();
        JsonObject chapter = favorite("chapter", "11", "1");
        JsonObject exam = favorite("testpaper", "8", "1");
        ItemQuestionFavorite saved = new ItemQuestionFavorite();
        // insert hands back the stored row including its "id", which ties the cancel to exactly
        // this favourite.
        saved.setQuestionFavoriteId(exam.get("id").getAsString());
        saved.setTargetType("testpaper");
        saved.setTargetId("8");
        ItemQuestion question = new ItemQuestion();
        question.setId("1");
        question.setQuestionFavorite(saved);

        await(new AssessmentServiceImpl().cancelQuestionFavorite(question, ApiTokenUtils.getToken()));
        // Of the two rows, only the one whose id was passed is deleted.
        assertEquals(1, favorites("questionFavorites"));
        // The remaining row must still equal the chapter favourite as it was inserted.
        assertEquals(chapter, server.getSchool().list("questionFavorites").get(0));
    }

    @Test
    public void questionOpenedAfterCancellingTheOneAboveIsTheOneTapped() throws Exception {
        signIn();
        favorite("homework", "3", "4");
        favorite("testpaper", "8", "1");
        androidx.fragment.app.FragmentActivity mine = Robolectric.buildActivity(MyCollectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class)).setup().get();
        ((SlidingTabLayout) mine.findViewById(R.id.tabLayout)).setCurrentTab(1);
        // A one-element array, because the lambda below cannot assign a local variable but can
        // store the found list into an array slot.
        androidx.recyclerview.widget.RecyclerView[] list = new androidx.recyclerview.widget.RecyclerView[1];
        // Waits until the question fragment has a view whose list shows both favourites. The
        // second child must have rl_main, so it is a full question row.
        assertTrue(text(mine), settle(() -> mine.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ItemBankFavoriteFragment && f.getView() != null)
                .map(f -> list[0] = f.getView().findViewById(R.id.rv_content))
                .anyMatch(rv -> rv.getChildCount() == 2 && rv.getChildAt(1).findViewById(R.id.rl_main) != null), 8000));
        list[0].getChildAt(0).findViewById(R.id.btn_item_cancel).performClick();
        // After the cancel, the server keeps one row and the list drops to one child. The
        // testpaper question has moved from index 1 to index 0.
        assertTrue(settle(() -> favorites("questionFavorites") == 1 && list[0].getChildCount() == 1, 5000));
        list[0].getChildAt(0).findViewById(R.id.rl_main).performClick();
        // The opened question's POSITION must be 0, its index in the shortened list, and not the 1
        // it had before the cancel.
        assertEquals(0, nextStarted(ItemBankQuestionFavoriteActivity.class).getIntExtra(ItemBankQuestionFavoriteActivity.POSITION, -1));
    }

    /**
     * Inserts one question favourite for user 3 and returns the stored row, including its id.
     * Unlike the first test's row, it has no created_time.
     */
    private JsonObject favorite(String targetType, String targetId, String questionId) {
        JsonObject q = new JsonObject();
        q.addProperty("user_id", 3);
        q.addProperty("target_type", targetType);
        q.addProperty("target_id", targetId);
        q.addProperty("question_id", questionId);
        return server.getSchool().insert("questionFavorites", q);
    }
}
