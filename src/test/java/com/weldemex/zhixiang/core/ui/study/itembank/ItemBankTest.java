/*
 * Drives the item-bank screens by clicks, as a signed-in student would, and checks what they show
 * and what the test server records. Each test signs in first. It then walks screen by screen: a
 * click starts an activity, nextStarted takes the activity class that was started, and open builds
 * it, so each open must follow the click that started it. Pager pages are switched directly and
 * given time to load. The view helper finds controls by id or by text, and openBank opens the same
 * bank from any test.
 */
package com.weldemex.zhixiang.core.ui.study.itembank;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.ItemBankExerciseStudyActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.member.ItemBankExerciseMemberActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module.ExercisesReportActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module.ExercisesResultActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module.assessmnet.AssessmentExercisesActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module.chapter.ChapterExercisesActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.review.ItemBankExerciseStudyCreateReviewActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.review.ItemBankExerciseStudyReviewActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.exercise.ExerciseIntroduceActivity;

import org.junit.Test;

import java.util.ArrayList;

import static com.weldemex.zhixiang.core.ui.study.tasks.PracticeTest.answerAndSubmit;
import static com.weldemex.zhixiang.core.ui.study.tasks.PracticeTest.answerChoices;
import static com.weldemex.zhixiang.core.ui.study.tasks.PracticeTest.clickDialog;
import static com.weldemex.zhixiang.core.ui.study.tasks.PracticeTest.find;
import static com.weldemex.zhixiang.core.ui.study.tasks.PracticeTest.lastScore;
import static com.weldemex.zhixiang.core.ui.study.tasks.PracticeTest.open;
import static org.junit.Assert.assertTrue;

/** Item banks: the catalogue and reviews before joining, exercises, members and a review after. */
public class ItemBankTest extends AppTestBase {

    /** The first shown view under the activity with this id, or whose text is this. */
    private static View view(Activity a, int id, String text) {
        // Walks every view below the window's decor view in the order find collects them, so with
        // duplicates the earlier one wins.
        for (View v : find(a.getWindow().getDecorView(), View.class, new ArrayList<>())) {
            // A non-zero id selects matching by id and ignores text. Passing 0 matches by TextView
            // text instead, so text must then be non-null. For example, view(study, 0, "随堂练习")
            // returns the label of the paper row. contentEquals compares against any CharSequence,
            // including styled text.
            if (id != 0 ? v.getId() == id : v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        }
        // The failure names the id's resource entry, or the text that was sought, followed by
        // everything the screen shows, so a failed lookup can be diagnosed from the message alone.
        throw new AssertionError("no " + (id != 0 ? a.getResources().getResourceEntryName(id) : text) + " in " + texts(a));
    }

    private ItemBankExerciseActivity openBank() throws Exception {
        // Bank 1 opened in LEARN mode. Its screen is caught from the started intent, not returned
        // by launch.
        ItemBankExerciseActivity.launch(host(), 1, ItemBankExerciseActivity.LEARN);
        return open(nextStarted(ItemBankExerciseActivity.class));
    }

    @Test
    public void beforeJoiningShowsCatalogueReviewsAndMembers() throws Exception {
        // The review and membership below belong to this second account. The later signIn()
        // switches back to the default student, who then sees them.
        signIn("classmate", "classmate123");
        ItemBankExerciseActivity bank = openBank();
        bank.findViewById(R.id.tv_join).performClick();
        ItemBankExerciseStudyActivity study = open(nextStarted(ItemBankExerciseStudyActivity.class));
        study.findViewById(R.id.btn_course_menu_rate).performClick();
        ItemBankExerciseStudyReviewActivity reviews = open(nextStarted(ItemBankExerciseStudyReviewActivity.class));
        reviews.findViewById(R.id.es_publish).performClick();
        ItemBankExerciseStudyCreateReviewActivity create = open(nextStarted(ItemBankExerciseStudyCreateReviewActivity.class));
        ((android.view.ViewGroup) create.findViewById(R.id.layout_star)).getChildAt(3).performClick();
        ((EditText) create.findViewById(R.id.et_review)).setText("题目很实用");
        create.findViewById(R.id.tv_sure).performClick();
        // Submitting closes the create screen. Waiting for isFinishing keeps the switch of account
        // from racing the upload.
        settle(create::isFinishing, 3000);

        signIn();
        bank = openBank();
        ((ViewPager) bank.findViewById(R.id.vp_content)).setCurrentItem(1);
        settle(() -> false, 2000);
        assertTrue(texts(bank).toString(), shows(bank, "基础语法") && shows(bank, "面向对象"));
        ((ViewPager) bank.findViewById(R.id.vp_content)).setCurrentItem(2);
        settle(() -> false, 2000);
        assertTrue(texts(bank).toString(), shows(bank, "题目很实用"));
        ((ViewPager) bank.findViewById(R.id.vp_content)).setCurrentItem(0);
        view(bank, R.id.rl_course_member_num, null).performClick();
        ItemBankExerciseMemberActivity members = open(nextStarted(ItemBankExerciseMemberActivity.class));
        assertTrue(texts(members).toString(), shows(members, "classmate"));
    }

    /** An item bank with no modules opens with its introduction and an empty catalogue. */
    @Test
    public void bankWithoutModulesOpens() throws Exception {
        signIn();
        // Bank 2 has no modules. The test only needs the screen to stay open and show its
        // catalogue title.
        ItemBankExerciseActivity.launch(host(), 2, ItemBankExerciseActivity.LEARN);
        ItemBankExerciseActivity bank = open(nextStarted(ItemBankExerciseActivity.class));
        ((ViewPager) bank.findViewById(R.id.vp_content)).setCurrentItem(1);
        settle(() -> false, 1000);
        assertTrue(texts(bank).toString(), !bank.isFinishing() && shows(bank, "英语词汇练习"));
    }

    @Test
    public void joinedChapterAndPaperExercisesReport() throws Exception {
        signIn();
        ItemBankExerciseActivity bank = openBank();
        bank.findViewById(R.id.tv_join).performClick();
        ItemBankExerciseStudyActivity study = open(nextStarted(ItemBankExerciseStudyActivity.class));
        view(study, R.id.tv_to_exercises_btn, null).performClick();
        ExerciseIntroduceActivity intro = open(nextStarted(ExerciseIntroduceActivity.class));
        assertTrue(texts(intro).toString(), shows(intro, "基础语法") && shows(intro, "3题"));
        intro.findViewById(R.id.tv_select_mode).performClick();
        settle(() -> false, 1000);
        // The mode dialog is only reachable by its fragment tag after the short delay that lets it
        // attach.
        DialogFragment mode = (DialogFragment) intro.getSupportFragmentManager().findFragmentByTag("BottomExerciseModeSelectedDialog");
        mode.getView().findViewById(R.id.tv_start_test).performClick();
        ChapterExercisesActivity chapter = open(nextStarted(ChapterExercisesActivity.class));
        answerAndSubmit(chapter, server);
        ExercisesReportActivity report = open(nextStarted(ExercisesReportActivity.class));
        assertTrue(texts(report) + " / " + lastScore(server), shows(report, lastScore(server)));
        // opened again, the chapter's row counts what was answered of its 3 questions
        openBank().findViewById(R.id.tv_join).performClick();
        ItemBankExerciseStudyActivity again = open(nextStarted(ItemBankExerciseStudyActivity.class));
        // Turns the formatted string into a pattern. %1$d becomes [1-9] and %2$d becomes 3, so a
        // format like "%1$d/%2$d" would match "1/3" or "2/3" but not "0/3".
        String answered = again.getString(R.string.chapter_exercises_questions).replace("%1$d", "[1-9]").replace("%2$d", "3");
        assertTrue(texts(again).toString(), texts(again).stream().anyMatch(t -> t.matches(answered)));

        ((ViewPager) study.findViewById(R.id.vp_content)).setCurrentItem(1);
        settle(() -> false, 2000);
        View row = view(study, 0, "随堂练习");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        AssessmentExercisesActivity paper = open(nextStarted(AssessmentExercisesActivity.class));
        answerAndSubmit(paper, server);
        report = open(nextStarted(ExercisesReportActivity.class));
        assertTrue(texts(report) + " / " + lastScore(server), shows(report, "随堂练习") && shows(report, lastScore(server)));
        // This button's id comes from the assessment module's resources, not the app's.
        report.findViewById(com.weldemex.assessment.R.id.btn_show_assessment_analysis).performClick();
        ExercisesResultActivity result = open(nextStarted(ExercisesResultActivity.class));
        assertTrue(texts(result).toString(), shows(result, "Java 程序的入口方法是？"));
    }

    @Test
    public void pausedChapterContinuesWithItsSavedQuestion() throws Exception {
        signIn();
        openBank().findViewById(R.id.tv_join).performClick();
        ItemBankExerciseStudyActivity study = open(nextStarted(ItemBankExerciseStudyActivity.class));
        view(study, R.id.tv_to_exercises_btn, null).performClick();
        ExerciseIntroduceActivity intro = open(nextStarted(ExerciseIntroduceActivity.class));
        intro.findViewById(R.id.tv_select_mode).performClick();
        settle(() -> false, 1000);
        ((DialogFragment) intro.getSupportFragmentManager().findFragmentByTag("BottomExerciseModeSelectedDialog"))
                .getView().findViewById(R.id.tv_start_test).performClick();
        ChapterExercisesActivity chapter = open(nextStarted(ChapterExercisesActivity.class));
        // Save on the first question stars it for the student, a second tap takes it back
        View save = view(chapter, com.weldemex.itemcard.R.id.cb_favorite, null);
        save.performClick();
        // Each wait needs both the server's favourite count and the box being enabled again. Only
        // then does the next tap start a fresh request. The three taps go save, unsave, save,
        // leaving one favourite.
        assertTrue(settle(() -> server.getSchool().list("questionFavorites").size() == 1 && save.isEnabled(), 10000));
        save.performClick();
        assertTrue(settle(() -> server.getSchool().list("questionFavorites").size() == 0 && save.isEnabled(), 10000));
        save.performClick();
        assertTrue(settle(() -> server.getSchool().list("questionFavorites").size() == 1 && save.isEnabled(), 10000));
        answerChoices(chapter, 0);
        // One choice is answered before pausing, so the record has something to resume.
        chapter.findViewById(com.weldemex.assessment.R.id.rl_pause_assessment).performClick();
        settle(() -> false, 500);
        // Cancel in the pause dialog leaves the chapter paused instead of submitting it.
        clickDialog(chapter, "AssessmentPostDialog", com.weldemex.assessment.R.id.btn_cancel);
        // the paused chapter continues its record
        openBank().findViewById(R.id.tv_join).performClick();
        ItemBankExerciseStudyActivity again = open(nextStarted(ItemBankExerciseStudyActivity.class));
        view(again, R.id.tv_to_exercises_btn, null).performClick();
        // With a paused record, the exercises button now goes straight to the chapter and skips
        // the introduction.
        ChapterExercisesActivity resumed = open(nextStarted(ChapterExercisesActivity.class));
        // A count of one answer record shows the paused record is reused, not a second one
        // created.
        assertTrue(texts(resumed).toString(), shows(resumed, "Java 程序的入口方法是？")
                && server.getSchool().list("answerRecords").size() == 1);
        // ... with its question still saved, so a tap takes it back instead of saving it twice
        android.widget.CheckBox saved = (android.widget.CheckBox) view(resumed, com.weldemex.itemcard.R.id.cb_favorite, null);
        // The checked state comes from the favourite saved before the pause. The tap therefore
        // removes it, and the count drops to zero.
        assertTrue(saved.isChecked());
        saved.performClick();
        assertTrue(settle(() -> server.getSchool().list("questionFavorites").size() == 0, 10000));
    }
}
