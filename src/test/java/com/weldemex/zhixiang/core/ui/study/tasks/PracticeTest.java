/*
 * Robolectric tests that drive a course's testpaper, homework and exercise screens against the
 * test server and check both what the screens show and what the server recorded. Each test first
 * calls task, which signs in, stores the course in a field and fetches one task; the test then
 * builds the first screen with these as extras, and follows each started intent with next or
 * nextStarted and open. The static helpers find shown views by type, tap choices, fill text fields
 * and submit through the post dialog. submits and lastScore read the server's request log and
 * answer records, so assertions compare screen text with what the server stored.
 */
package com.weldemex.zhixiang.core.ui.study.tasks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.weldemex.itemcard.components.response.view.ChoiceRadioGroup;
import com.weldemex.itemcard.components.response.view.SelfReviewWithAssessment;
import com.weldemex.itemcard.components.response.widget.ChoiceWidget;
import com.weldemex.itemcard.components.response.widget.SingleChoiceWidget;
import com.weldemex.itemcard.components.response.widget.TrueFalseWidget;
import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.bean.school.SiteInfo;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWQuestionBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWSummaryBean;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.zhixiang.core.module.study.tasks.summary.service.SummaryServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.study.assessment.MainAssessmentReportActivity;
import com.weldemex.zhixiang.core.ui.study.assessment.MainAssessmentResultActivity;
import com.weldemex.zhixiang.core.ui.study.assessment.TestMainAssessmentActivity;
import com.weldemex.zhixiang.core.ui.study.assessment.TestMainAssessmentReportActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.exercise.ExerciseIntroduceActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.homework.HomeworkSummaryActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.homework.common.widget.EssayHomeworkQuestionWidget;
import com.weldemex.zhixiang.core.ui.study.tasks.testpaper.TestpaperActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.testpaper.TestpaperIntroActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.testpaper.TestpaperParseActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.testpaper.TestpaperResultActivity;
import com.weldemex.zhixiang.server.SchoolServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Testpapers, homework and exercises of a course, as the catalogue opens them. */
public class PracticeTest extends AppTestBase {

    /**
     * Set only by task, so each test must call task before putting the course into an intent; it
     * stays null until then.
     */
    private CourseProject course;

    /**
     * Signs in first because both fetches pass the app token, then loads course 1 and the given
     * task of that course; the tests use task 10 for the testpaper, 9 for homework and 8 for
     * exercises.
     */
    private CourseTaskBean task(int taskId) throws Exception {
        signIn();
        course = course();
        return await(new TaskServiceImpl().getCourseTask(1, taskId, WeldemexApp.app.token));
    }

    /**
     * Static so other tests can reuse it; it reads the token at call time, so a sign-in must come
     * first.
     */
    public static CourseProject course() throws Exception {
        return await(new CourseServiceImpl().getCourse(1, WeldemexApp.app.token));
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so two calls give two
     * different intents; when nothing was started, the assertion message names the activity.
     */
    public static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started from " + a, i);
        return i;
    }

    /**
     * The class comes from the intent's component name, so the intent must be explicit, and the
     * caller's T must match that class or the assignment fails with a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent i) throws Exception {
        // setup() takes the activity through create, start and resume, and settle then gets a
        // condition that never holds and a limit of 3000.
        T a = Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        settle(() -> false, 3000);
        return a;
    }

    /**
     * Depth-first and in tree order: a view is added before its children, and a matching ViewGroup
     * is still searched further. Only views for which isShown is true are kept, so views on hidden
     * pages are skipped; the list passed in is appended to and returned, which lets a caller
     * gather results over several calls.
     */
    public static <T extends View> List<T> find(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v) && v.isShown()) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, out);
        }
        return out;
    }

    /** Picks the given option on each choice card shown. */
    public static int answerChoices(Activity a, int option) throws Exception {
        // Searches the whole window, so every shown choice group gets the same option index; the
        // count returned is the number of groups tapped, which is 0 when none are shown.
        List<ChoiceRadioGroup> groups = find(a.getWindow().getDecorView(), ChoiceRadioGroup.class, new ArrayList<>());
        for (ChoiceRadioGroup g : groups) {
            // the option row inside the choice takes the tap
            g.getChoiceAt(option).getChildAt(0).performClick();
        }
        settle(() -> false, 300);
        return groups.size();
    }

    /** Clicks a button of the dialog the screen shows under the tag. */
    public static void clickDialog(FragmentActivity a, String tag, int buttonId) throws Exception {
        // The tag must name a DialogFragment; a fragment of another type fails the cast, and a
        // missing one fails the assertion with the tag.
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, d);
        // Needs the dialog's view, so the dialog must already be shown when this runs.
        d.getView().findViewById(buttonId).performClick();
        settle(() -> false, 2000);
    }

    /** Answers what the cards show (first option, "println" in blanks and essays) and submits. */
    public static void answerAndSubmit(FragmentActivity a, SchoolServer server) throws Exception {
        // Option 0 is the first choice on each card.
        answerAndSubmit(a, server, 0);
    }

    public static void answerAndSubmit(FragmentActivity a, SchoolServer server, int option) throws Exception {
        answerChoices(a, option);
        // Only shown fields are filled; a field with any SelfReviewWithAssessment ancestor is left
        // alone, and a field whose parent is not a View is filled as well.
        for (EditText e : find(a.getWindow().getDecorView(), EditText.class, new ArrayList<>())) {
            if (!(e.getParent() instanceof View) || !inReview(e)) {
                e.setText("println");
            }
        }
        settle(() -> false, 300);
        // The text "println" is what the homework test later expects to find in the parsed result.
        submit(a, server);
    }

    /** Submits the paper as it stands. */
    public static void submit(FragmentActivity a, SchoolServer server) throws Exception {
        // Taken before any tap, so the checks below can tell whether a tap produced a new submit
        // request.
        int before = submits(server);
        a.findViewById(com.weldemex.assessment.R.id.rl_post_assessment).performClick();
        settle(() -> false, 500);
        // with questions left the second button submits anyway; with none left, the first
        clickDialog(a, "AssessmentPostDialog", com.weldemex.assessment.R.id.btn_cancel);
        // If pressing cancel sent nothing, the dialog is opened again and confirm is pressed. For
        // example, with questions left, cancel sends the request, the count rises from before and
        // the second round is skipped; with none left, the count is unchanged and confirm is used.
        if (submits(server) == before) {
            a.findViewById(com.weldemex.assessment.R.id.rl_post_assessment).performClick();
            settle(() -> false, 500);
            clickDialog(a, "AssessmentPostDialog", com.weldemex.assessment.R.id.btn_confirm);
        }
        // On failure the message lists every request the server saw.
        assertTrue(server.requests.toString(), submits(server) > before);
    }

    /** Whether the field is a self-review score box rather than an answer. */
    public static boolean inReview(View v) {
        // Walks up the parents while they are Views; the window's root parent is not a View, which
        // ends the loop. The first SelfReviewWithAssessment ancestor found returns true.
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof SelfReviewWithAssessment) return true;
        }
        return false;
    }

    public static int submits(SchoolServer server) {
        // Copies the request list before streaming it, and counts by substring, so any request
        // whose text contains either word counts once.
        return (int) new ArrayList<>(server.requests).stream().filter(r -> r.contains("submit_answer") || r.contains("finish_answer")).count();
    }

    /** The latest answer record's report score, as the report screens print it. */
    public static String lastScore(SchoolServer server) {
        // Assumes at least one answer record; on an empty list get(-1) throws.
        JsonArray records = server.getSchool().list("answerRecords");
        JsonObject record = records.get(records.size() - 1).getAsJsonObject();
        // The regex removes a trailing dot and zeros only, so "5.0" becomes "5" and "10.00"
        // becomes "10", while "5.5" and "50" stay as they are.
        return record.getAsJsonObject("report").get("score").getAsString().replaceAll("\\.0+$", "");
    }

    @Test
    public void testpaperIntroStartsAndSubmitShowsScore() throws Exception {
        // Task 10 opens through the testpaper intro.
        CourseTaskBean task = task(10);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestpaperIntroActivity.class)
                .putExtra("task", task).putExtra("course", course);
        TestpaperIntroActivity intro = Robolectric.buildActivity(TestpaperIntroActivity.class, intent).setup().get();
        settle(() -> false, 3000);
        List<String> shown = texts(intro.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("期末考试")));

        // The bottom button starts the attempt; the answering screen is the intent it starts.
        intro.findViewById(com.weldemex.zhixiang.core.R.id.btn_bottom).performClick();
        settle(() -> false, 1000);
        TestMainAssessmentActivity answer = open(next(intro));
        // while answering, the card keeps its answer and analysis hidden
        assertTrue(!answer.findViewById(com.weldemex.itemcard.R.id.include_answer_analysis).isShown());
        // the single choice answered right ("A"); the answer card numbers the questions, its second cell
        // jumps to the multiple choice, answered wrong ("A" and "B")
        answerChoices(answer, 0);
        // Save stars the question for the student, a second tap takes it back
        View save = find(answer.getWindow().getDecorView(), android.widget.CheckBox.class, new ArrayList<>()).stream()
                .filter(c -> c.getId() == com.weldemex.itemcard.R.id.cb_favorite).findFirst().get();
        // The first tap adds the favourite; the wait below checks both the server list and the
        // box's enabled state.
        save.performClick();
        // the box stays disabled until the app has the server's reply
        assertTrue(settle(() -> server.getSchool().list("questionFavorites").size() == 1 && save.isEnabled(), 3000));
        // The second tap must bring the server's favourite list back to empty.
        save.performClick();
        assertTrue(settle(() -> server.getSchool().list("questionFavorites").size() == 0, 3000));
        // Opens the answer card, which is shown as the "card_dialog" fragment.
        answer.findViewById(com.weldemex.assessment.R.id.tv_assessment_answer_card).performClick();
        settle(() -> false, 500);
        DialogFragment card = (DialogFragment) answer.getSupportFragmentManager().findFragmentByTag("card_dialog");
        GridView cells = card.getView().findViewById(com.weldemex.assessment.R.id.assessment_card_gridview);
        // The cell at index 1 reads "2", so the card numbers its cells from 1.
        assertEquals("2", ((TextView) cells.getChildAt(1)).getText().toString());
        // Clicking cell 1 should move the question pager to page 1, which the next assertion
        // checks on any shown pager.
        cells.performItemClick(cells.getChildAt(1), 1, 1);
        settle(() -> false, 500);
        assertTrue(find(answer.getWindow().getDecorView(), ViewPager.class, new ArrayList<>()).stream().anyMatch(p -> p.getCurrentItem() == 1));
        // Taps the option at index 1 on the first shown choice widget, on the page the card jumped
        // to.
        find(answer.getWindow().getDecorView(), ChoiceWidget.class, new ArrayList<>()).get(0).responsePointsGroup.getChoiceAt(1).getChildAt(0).performClick();
        settle(() -> false, 300);
        submit(answer, server);
        Intent report = nextStarted(TestMainAssessmentReportActivity.class);
        TestMainAssessmentReportActivity shownReport = open(report);
        // the finished paper offers its redo in the corner bar below the report
        assertTrue(shownReport.findViewById(com.weldemex.assessment.R.id.ll_bottom_corner).isShown());
        List<String> reportTexts = texts(shownReport.getWindow().getDecorView());
        // The expected score is read from the server record, with trailing zeros trimmed.
        String score = lastScore(server);
        // the first card (single choice, "A") was answered right, the second wrong: 5 of 40, below the pass score of 24
        assertEquals("5", score);
        // the whole rate is drawn large, up to its "%"
        android.text.Spanned rate = (android.text.Spanned) ((TextView) shownReport.findViewById(com.weldemex.assessment.R.id.tv_test_result_accuracy)).getText();
        // Takes the first size span of the rate text; the text must carry at least one, or
        // indexing [0] throws.
        android.text.style.AbsoluteSizeSpan large = rate.getSpans(0, rate.length(), android.text.style.AbsoluteSizeSpan.class)[0];
        // getSpanEnd is exclusive, so the span must stop just before "%"; in a text like "13%" it
        // ends at 2.
        assertEquals(rate.toString().indexOf("%"), rate.getSpanEnd(large));
        // The rate line checks "1/7", the unpassed text, and at least two shown texts equal to
        // "5", the score.
        assertTrue(reportTexts.toString(), reportTexts.contains("题目") && reportTexts.contains("1/7")
                && reportTexts.contains(shownReport.getString(com.weldemex.zhixiang.core.R.string.assessment_unpassed)) && reportTexts.stream().filter(t -> t.equals("5")).count() >= 2);

        // analysis shows the answers; redo goes back to the intro, which starts a new attempt
        shownReport.findViewById(com.weldemex.assessment.R.id.btn_show_assessment_analysis).performClick();
        Activity analysis = open(nextStarted(MainAssessmentResultActivity.class));
        assertTrue(texts(analysis).toString(), shows(analysis, "期末考试"));
        // the card reads its question stem above its answer and analysis
        java.util.function.ToIntFunction<Integer> y = id -> { int[] at = new int[2]; analysis.findViewById(id).getLocationOnScreen(at); return at[1]; };
        assertTrue(y.applyAsInt(com.weldemex.itemcard.R.id.question_stem) < y.applyAsInt(com.weldemex.itemcard.R.id.include_answer_analysis));
        // ... on the screen, not pushed below it by the toolbar's placeholder view
        assertTrue(y.applyAsInt(com.weldemex.itemcard.R.id.question_stem) < analysis.getWindow().getDecorView().getHeight());
        // The redo button is still on the report activity, which remains reachable after the
        // analysis screen was opened.
        shownReport.findViewById(com.weldemex.assessment.R.id.btn_redo_corner).performClick();
        TestpaperIntroActivity again = open(nextStarted(TestpaperIntroActivity.class));
        again.findViewById(com.weldemex.zhixiang.core.R.id.btn_bottom).performClick();
        open(nextStarted(TestMainAssessmentActivity.class));
        // One record from the submitted attempt and one from the new start give two answer
        // records.
        assertEquals(2, server.getSchool().list("answerRecords").size());
    }

    @Test
    public void reviewedNoticeOpensResultAndAnalysis() throws Exception {
        CourseTaskBean task = task(10);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestpaperIntroActivity.class)
                .putExtra("task", task).putExtra("course", course);
        TestpaperIntroActivity intro = Robolectric.buildActivity(TestpaperIntroActivity.class, intent).setup().get();
        settle(() -> false, 3000);
        intro.findViewById(com.weldemex.zhixiang.core.R.id.btn_bottom).performClick();
        // The first option is tapped on each card, blanks get text and the paper is submitted.
        answerAndSubmit(open(next(intro)), server);
        // the "testpaper.reviewed" notice opens the result by its id, without a task
        JsonArray records = server.getSchool().list("answerRecords");
        // Passes null where the task would go and the id of the latest answer record, which is how
        // the notice path is tested.
        TestpaperResultActivity.launch(host(), null, records.get(records.size() - 1).getAsJsonObject().get("id").getAsInt());
        TestpaperResultActivity result = open(nextStarted(TestpaperResultActivity.class));
        // the stand-in's score, and the single choice answered right: 1 of 1, 5 of 5 points
        assertTrue(texts(result).toString(), shows(result, "考试成绩： " + lastScore(server) + " 分")
                && texts(result).contains("1/1") && texts(result).contains("5/5"));
        result.findViewById(com.weldemex.zhixiang.core.R.id.btn_show_testpaper_analysis).performClick();
        Activity analysis = open(nextStarted(TestpaperParseActivity.class));
        assertTrue(texts(analysis).toString(), shows(analysis, "期末考试") && shows(analysis, "入口方法"));
        // another type's tab shows that type alone, its multiple choice read from the stem down
        ((com.google.android.material.tabs.TabLayout) analysis.findViewById(com.weldemex.zhixiang.core.R.id.screens_question_tabs)).getTabAt(1).select();
        settle(() -> false, 1000);
        List<androidx.fragment.app.Fragment> shownTypes = new ArrayList<>();
        // Only fragments that report isVisible are counted.
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) analysis).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) shownTypes.add(f);
        }
        assertEquals(1, shownTypes.size());
        View page = shownTypes.get(0).getView();
        // Like the earlier y function, but it looks up ids inside the visible fragment's page.
        java.util.function.ToIntFunction<Integer> top = id -> { int[] at = new int[2]; page.findViewById(id).getLocationOnScreen(at); return at[1]; };
        assertTrue(top.applyAsInt(com.weldemex.zhixiang.core.R.id.question_stem) < top.applyAsInt(com.weldemex.zhixiang.core.R.id.question_choice_group));

        // opened from its task, the result offers its redo beside the analysis, both with their words
        TestpaperResultActivity.launch(host(), course, task, records.get(records.size() - 1).getAsJsonObject().get("id").getAsInt());
        TestpaperResultActivity withTask = open(nextStarted(TestpaperResultActivity.class));
        assertTrue(texts(withTask).toString(), texts(withTask).contains(withTask.getString(com.weldemex.zhixiang.core.R.string.screens_hw_redo))
                && texts(withTask).contains(withTask.getString(com.weldemex.zhixiang.core.R.string.screens_hw_view_parse)));
        withTask.findViewById(com.weldemex.zhixiang.core.R.id.btn_redo_corner).performClick();
        TestpaperActivity redo = open(nextStarted(TestpaperActivity.class));
        assertTrue(texts(redo).toString(), settle(() -> shows(redo, "期末考试") && shows(redo, "Java 程序的入口方法是？"), 5000));
        // handed in with every question left, the new attempt is scored and its result opens
        redo.postTestpaper(TestpaperActivity.NORMAL_POST_TESTPAPER);
        settle(() -> false, 500);
        // The cancel button of this dialog is pressed, and a result screen is expected next.
        clickDialog(redo, "TestpaperPostDialog", com.weldemex.zhixiang.core.R.id.btn_cancel);
        TestpaperResultActivity handedIn = open(nextStarted(TestpaperResultActivity.class));
        // Record at index 1 is the redo's; its status must be "finished" and the shown score must
        // be 0.
        assertTrue(texts(handedIn).toString(), shows(handedIn, "考试成绩： 0 分") && "finished".equals(
                server.getSchool().list("answerRecords").get(1).getAsJsonObject().get("status").getAsString()));
    }

    @Test
    public void homeworkAnsweredAndSubmittedShowsReport() throws Exception {
        // Task 9 is homework; the summary needs its media id along with the course and the task.
        CourseTaskBean task = task(9);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkSummaryActivity.class)
                .putExtra("mediaId", task.getMediaId()).putExtra("course_project", course).putExtra("course_task", task);
        HomeworkSummaryActivity summary = Robolectric.buildActivity(HomeworkSummaryActivity.class, intent).setup().get();
        settle(() -> false, 3000);
        assertTrue(texts(summary).toString(), texts(summary).contains(summary.getString(com.weldemex.zhixiang.core.R.string.screens_hw_start)));
        summary.findViewById(com.weldemex.zhixiang.core.R.id.start_homework_btn).performClick();
        FragmentActivity answer = open(next(summary));
        // the paper numbers its questions from 1, whatever their numbers in the bank
        assertTrue(texts(answer).toString(), texts(answer).stream().anyMatch(t -> t.startsWith("1. ("))
                && texts(answer).stream().noneMatch(t -> t.startsWith("4. (")));
        // the bottom bar shows its Pause and Submit words
        assertTrue(texts(answer).toString(), texts(answer).contains(answer.getString(com.weldemex.assessment.R.string.test_assessment_post_assessment))
                && texts(answer).contains(answer.getString(com.weldemex.assessment.R.string.test_assessment_pause_post_assessment_title)));
        // Every shown field outside a self-review box is filled, so the essay gets the same
        // "println" text.
        answerAndSubmit(answer, server);
        // the essay waits for the teacher, so the report opens with the score still pending
        JsonArray records = server.getSchool().list("answerRecords");
        // The latest record stays "reviewing", which is why the report shows the reviewing text.
        assertEquals("reviewing", records.get(records.size() - 1).getAsJsonObject().get("status").getAsString());
        Intent reportIntent = next(answer);
        assertEquals(MainAssessmentReportActivity.class.getName(), reportIntent.getComponent().getClassName());
        Activity report = open(reportIntent);
        List<String> shown = texts(report.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("课后作业") && shown.contains(report.getString(com.weldemex.zhixiang.core.R.string.test_reviewing)));

        // opened again, the submitted homework goes straight to its report
        Robolectric.buildActivity(HomeworkSummaryActivity.class, intent).setup();
        Activity again = open(nextStarted(MainAssessmentReportActivity.class));
        assertTrue(texts(again).toString(), shows(again, "课后作业"));
        again.findViewById(com.weldemex.assessment.R.id.btn_show_assessment_analysis).performClick();
        Activity parsed = open(nextStarted(MainAssessmentResultActivity.class));
        // the parsed result shows the blank answered
        assertTrue(texts(parsed).toString(), shows(parsed, "课后作业") && shows(parsed, "println"));
    }

    @Test
    public void pausedHomeworkContinues() throws Exception {
        CourseTaskBean task = task(9);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkSummaryActivity.class)
                .putExtra("mediaId", task.getMediaId()).putExtra("course_project", course).putExtra("course_task", task);
        HomeworkSummaryActivity summary = Robolectric.buildActivity(HomeworkSummaryActivity.class, intent).setup().get();
        settle(() -> false, 3000);
        summary.findViewById(com.weldemex.zhixiang.core.R.id.start_homework_btn).performClick();
        FragmentActivity answer = open(next(summary));
        // Pause opens the same post dialog, and its cancel button is used here to pause.
        answer.findViewById(com.weldemex.assessment.R.id.rl_pause_assessment).performClick();
        settle(() -> false, 500);
        clickDialog(answer, "AssessmentPostDialog", com.weldemex.assessment.R.id.btn_cancel);
        // Only one record exists at this point, so index 0 is the paused one.
        assertEquals("paused", server.getSchool().list("answerRecords").get(0).getAsJsonObject().get("status").getAsString());
        // opened again, the summary offers to continue the paused record
        HomeworkSummaryActivity again = Robolectric.buildActivity(HomeworkSummaryActivity.class, intent).setup().get();
        settle(() -> false, 3000);
        assertTrue(texts(again).toString(), texts(again).contains(again.getString(com.weldemex.zhixiang.core.R.string.continue_answer)));
        again.findViewById(com.weldemex.zhixiang.core.R.id.start_homework_btn).performClick();
        // The continue tap must pass the paused record's id; getIntExtra gives 0 when the extra is
        // missing, which would fail the comparison.
        assertEquals(server.getSchool().list("answerRecords").get(0).getAsJsonObject().get("id").getAsInt(), next(again).getIntExtra("record_id", 0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void homeworkEssayCarriesAPickedPicture() throws Exception {
        CourseTaskBean task = task(9);
        // The answering activity is opened directly, without the summary screen.
        FragmentActivity answer = open(new Intent(RuntimeEnvironment.getApplication(), com.weldemex.zhixiang.core.ui.study.tasks.homework.HomeworkActivity.class)
                .putExtra("mediaId", task.getMediaId()).putExtra("type", "homework").putExtra("course_project", course).putExtra("course_task", task));
        androidx.viewpager.widget.ViewPager pager = answer.findViewById(com.weldemex.zhixiang.core.R.id.homework_viewpaper);
        List<EssayHomeworkQuestionWidget> essays = new ArrayList<>();
        // Pages through until some page shows an essay widget; find only collects shown views, so
        // each page is made current first, and get(0) throws if no page has one.
        for (int i = 0; i < pager.getAdapter().getCount() && essays.isEmpty(); i++) {
            pager.setCurrentItem(i, false);
            settle(() -> false, 300);
            find(pager, EssayHomeworkQuestionWidget.class, essays);
        }
        EssayHomeworkQuestionWidget essay = essays.get(0);
        // the tools row opens the album; the picked picture is uploaded and joins the answer
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        essay.findViewById(com.weldemex.zhixiang.core.R.id.hw_essay_tools_layout).performClick();
        settle(() -> false, 300);
        Intent album = next(answer);
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // A 4 by 4 PNG in the cache dir serves as the picked file.
        java.io.File picture = new java.io.File(answer.getCacheDir(), "essay.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Robolectric delivers the result to the activity as the reply to the album intent.
        shadowOf(answer).receiveResult(album, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        android.widget.GridView grid = essay.findViewById(com.weldemex.zhixiang.core.R.id.hw_essay_select_gridview);
        // Waits up to 5000 for the grid to hold exactly one picture.
        assertTrue(settle(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1, 5000));
        // Reads the question list from the first HWQuestionFragment's arguments; one question's
        // first answer must be an img tag whose http source contains "/files/", which is what the
        // picture's upload puts there.
        List<HWQuestionBean> questions = (List<HWQuestionBean>) answer.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.weldemex.zhixiang.core.ui.study.tasks.homework.common.HWQuestionFragment).findFirst().get().getArguments().getSerializable("questionList");
        assertTrue(questions.stream().anyMatch(q -> q.getAnswer() != null && !q.getAnswer().isEmpty() && q.getAnswer().get(0).matches("<img src=\"http.*/files/.*\"/>")));
    }

    /** Picking one-question mode leaves the normal-mode tile its own unselected icon. */
    @Test
    public void exerciseModeTilesKeepTheirOwnIcons() throws Exception {
        // Task 8 is the exercise; its summary is fetched first because the intro takes it as an
        // extra.
        CourseTaskBean task = task(8);
        HWSummaryBean summaryBean = await(new SummaryServiceImpl().getExerciseSummary(course.id, task.id, task.getMediaId()));
        ExerciseIntroduceActivity intro = Robolectric.buildActivity(ExerciseIntroduceActivity.class, new Intent(RuntimeEnvironment.getApplication(), ExerciseIntroduceActivity.class)
                .putExtra("type", "exercise").putExtra("course_project", course).putExtra("course_task", task)
                .putExtra("hw_summarybean", summaryBean)).setup().get();
        settle(() -> false, 2000);
        intro.findViewById(com.weldemex.zhixiang.core.R.id.tv_select_mode).performClick();
        settle(() -> false, 1000);
        View mode = ((DialogFragment) intro.getSupportFragmentManager().findFragmentByTag("BottomExerciseModeSelectedDialog")).getView();
        mode.findViewById(com.weldemex.zhixiang.core.R.id.ll_one_question).performClick();
        // Compares the resource the drawable was created from, through Robolectric's shadow,
        // rather than the drawable object.
        assertEquals(com.weldemex.zhixiang.core.R.drawable.icon_exercise_normal_mode_normal,
                shadowOf(((android.widget.ImageView) mode.findViewById(com.weldemex.zhixiang.core.R.id.iv_normal_mode)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void exerciseIntroModeAnswerAndReport() throws Exception {
        CourseTaskBean task = task(8);
        HWSummaryBean summaryBean = await(new SummaryServiceImpl().getExerciseSummary(course.id, task.id, task.getMediaId()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseIntroduceActivity.class)
                .putExtra("type", "exercise").putExtra("course_project", course).putExtra("course_task", task)
                .putExtra("hw_summarybean", summaryBean);
        ExerciseIntroduceActivity intro = Robolectric.buildActivity(ExerciseIntroduceActivity.class, intent).setup().get();
        settle(() -> false, 2000);
        List<String> shown = texts(intro.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("随堂练习"))
                && shown.contains(intro.getString(com.weldemex.zhixiang.core.R.string.beans_question_type_single_choice)));
        intro.findViewById(com.weldemex.zhixiang.core.R.id.tv_select_mode).performClick();
        settle(() -> false, 1000);
        // The mode dialog is found by the tag it is shown under after the mode tap.
        DialogFragment mode = (DialogFragment) intro.getSupportFragmentManager().findFragmentByTag("BottomExerciseModeSelectedDialog");
        assertNotNull(mode);
        List<String> modeTexts = texts(mode.getView());
        assertTrue(modeTexts.toString(), modeTexts.contains(intro.getString(com.weldemex.zhixiang.core.R.string.begin_exercise))
                && modeTexts.contains(intro.getString(com.weldemex.zhixiang.core.R.string.screens_exercise_mode_normal))
                && modeTexts.contains(intro.getString(com.weldemex.zhixiang.core.R.string.screens_exercise_mode_one_question)));
        // Starting from the dialog without choosing a mode.
        mode.getView().findViewById(com.weldemex.zhixiang.core.R.id.tv_start_test).performClick();
        FragmentActivity answer = open(next(intro));
        answerAndSubmit(answer, server);
        Intent reportIntent = next(answer);
        assertEquals(MainAssessmentReportActivity.class.getName(), reportIntent.getComponent().getClassName());
        Activity report = open(reportIntent);
        List<String> reportTexts = texts(report.getWindow().getDecorView());
        // The score must parse as a number above 0, and the report must show that same text.
        assertTrue(lastScore(server), Double.parseDouble(lastScore(server)) > 0);
        assertTrue(reportTexts.toString(), reportTexts.stream().anyMatch(t -> t.contains(lastScore(server))));
    }

    @Test
    public void oneQuestionModeCountsAnsweredAndOffersSubmitAll() throws Exception {
        CourseTaskBean task = task(8);
        HWSummaryBean summaryBean = await(new SummaryServiceImpl().getExerciseSummary(course.id, task.id, task.getMediaId()));
        // Opened with open, so the intro has already settled before the mode tap.
        ExerciseIntroduceActivity intro = open(new Intent(RuntimeEnvironment.getApplication(), ExerciseIntroduceActivity.class)
                .putExtra("type", "exercise").putExtra("course_project", course).putExtra("course_task", task)
                .putExtra("hw_summarybean", summaryBean));
        intro.findViewById(com.weldemex.zhixiang.core.R.id.tv_select_mode).performClick();
        settle(() -> false, 1000);
        DialogFragment mode = (DialogFragment) intro.getSupportFragmentManager().findFragmentByTag("BottomExerciseModeSelectedDialog");
        mode.getView().findViewById(com.weldemex.zhixiang.core.R.id.ll_one_question).performClick();
        mode.getView().findViewById(com.weldemex.zhixiang.core.R.id.tv_start_test).performClick();
        FragmentActivity answer = open(next(intro));
        View page = answer.getWindow().getDecorView();
        TextView count = answer.findViewById(com.weldemex.assessment.R.id.tv_one_question_answer_count);
        // a single choice is sent on its tap, a multiple choice with its submit bar, a true/false on its tap
        find(page, SingleChoiceWidget.class, new ArrayList<>()).stream().filter(w -> w.getClass() == SingleChoiceWidget.class)
                .findFirst().get().responsePointsGroup.getChoiceAt(1).getChildAt(0).performClick();
        // The count should read "1" once the answer is sent; the wait ends as soon as it does.
        assertTrue(count.getText().toString(), settle(() -> "1".equals(count.getText().toString()), 3000));
        // The first shown ChoiceWidget is the multiple choice, which only sends with its submit
        // bar.
        ChoiceWidget multiple = find(page, ChoiceWidget.class, new ArrayList<>()).get(0);
        multiple.responsePointsGroup.getChoiceAt(0).getChildAt(0).performClick();
        multiple.findViewById(com.weldemex.itemcard.R.id.ll_one_question_submit).performClick();
        assertTrue(count.getText().toString(), settle(() -> "2".equals(count.getText().toString()), 3000));
        // Submit-all stays hidden while a question is unanswered.
        assertTrue(!answer.findViewById(com.weldemex.assessment.R.id.ll_one_question_submit_all).isShown());
        // Moves every shown pager to its last page, where the true/false card is expected.
        for (ViewPager p : find(page, ViewPager.class, new ArrayList<>())) {
            p.setCurrentItem(p.getAdapter().getCount() - 1, false);
        }
        settle(() -> false, 500);
        find(page, TrueFalseWidget.class, new ArrayList<>()).get(0).findViewById(com.weldemex.itemcard.R.id.rl_option_right).performClick();
        assertTrue(count.getText().toString(), settle(() -> "3".equals(count.getText().toString()), 3000));
        // With the third answer in, submit-all is shown.
        assertTrue(answer.findViewById(com.weldemex.assessment.R.id.ll_one_question_submit_all).isShown());
        // the question and its labelled analysis stay on screen above the bar, and the bar counts
        settle(() -> false, 300);
        assertTrue(answer.findViewById(com.weldemex.assessment.R.id.assessment_item_card_pager).getHeight() > 0);
        assertTrue(texts(answer).toString(), texts(answer).contains(answer.getString(com.weldemex.itemcard.R.string.item_card_right_answer)));
        android.widget.ProgressBar progress = answer.findViewById(com.weldemex.assessment.R.id.pb_one_question_progress);
        // The progress must be determinate and at 3, one step per answer.
        assertTrue(!progress.isIndeterminate() && progress.getProgress() == 3);
        // the last answer closed the record: its result opens the report
        assertEquals("finished", server.getSchool().list("answerRecords").get(0).getAsJsonObject().get("status").getAsString());
        answer.findViewById(com.weldemex.assessment.R.id.tv_check_result).performClick();
        Activity report = open(nextStarted(MainAssessmentReportActivity.class));
        // The report for this record shows "1/3".
        assertTrue(texts(report).toString(), shows(report, "1/3"));
    }
}
