/*
 * Robolectric tests drive the assessment and exercise screens end to end. Each test signs in,
 * fetches a course task through TaskServiceImpl and opens an answering activity, passing the task,
 * the course project and the test type as extras. It then works the cards through helpers from
 * PracticeTest and checks two things: what the test server recorded in its school data, and what
 * the next screen shows. Some tests edit that school JSON before the screen opens, to shape what
 * the screen loads. settle calls whose condition is always false simply wait their full time, so
 * queued loading and requests can finish between steps.
 */
package com.weldemex.assessment;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.itemcard.components.response.view.ChoiceRadioGroup;
import com.weldemex.itemcard.components.response.widget.AttachmentWidget;
import com.weldemex.itemcard.components.response.widget.TrueFalseWidget;
import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWSummaryBean;
import com.weldemex.zhixiang.core.module.study.tasks.summary.service.SummaryServiceImpl;
import com.weldemex.zhixiang.core.ui.study.assessment.MainAssessmentActivity;
import com.weldemex.zhixiang.core.ui.study.assessment.MainAssessmentReportActivity;
import com.weldemex.zhixiang.core.ui.study.assessment.MainAssessmentResultActivity;
import com.weldemex.zhixiang.core.ui.study.assessment.TestMainAssessmentActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.ResourcePlayerActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.exercise.ExerciseIntroduceActivity;
import com.weldemex.zhixiang.core.ui.study.assessment.TestMainAssessmentReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.player.view.ExoPlayerView;
import app.player.view.ScriptWebView;

import static com.weldemex.zhixiang.core.ui.study.tasks.PracticeTest.answerAndSubmit;
import static com.weldemex.zhixiang.core.ui.study.tasks.PracticeTest.answerChoices;
import static com.weldemex.zhixiang.core.ui.study.tasks.PracticeTest.clickDialog;
import static com.weldemex.zhixiang.core.ui.study.tasks.PracticeTest.course;
import static com.weldemex.zhixiang.core.ui.study.tasks.PracticeTest.find;
import static com.weldemex.zhixiang.core.ui.study.tasks.PracticeTest.inReview;
import static com.weldemex.zhixiang.core.ui.study.tasks.PracticeTest.next;
import static com.weldemex.zhixiang.core.ui.study.tasks.PracticeTest.open;
import static com.weldemex.zhixiang.core.ui.study.tasks.PracticeTest.submits;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A paper of every question type answered card by card, submitted and reported. */
public class AssessmentTest extends AppTestBase {

    /**
     * Answers every card, submits, then reads the server's stored report for the question statuses
     * and checks the report screen that follows.
     */
    @Test
    public void everyQuestionTypeAnsweredOnCardsAndScored() throws Exception {
        signIn();
        CourseProject course = course();
        // Task 10 is fetched through the same service the app uses, with the current app token,
        // and the returned bean goes into the intent as is.
        CourseTaskBean task = await(new TaskServiceImpl().getCourseTask(1, 10, WeldemexApp.app.token));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestMainAssessmentActivity.class)
                .putExtra("task", task).putExtra("course_project", course).putExtra("type", TestType.ASSESSMENT);
        FragmentActivity answer = open(intent);

        // page through the cards (and a material item's questions), answering each one shown
        answerEveryCard(answer);
        // This runs only after answerEveryCard has filled every card, so the stored report
        // reflects those answers.
        answerAndSubmit(answer, server, 0);

        // The newest answer record is last in the list, so this reads the report of the attempt
        // just submitted.
        JsonArray records = server.getSchool().list("answerRecords");
        JsonObject report = records.get(records.size() - 1).getAsJsonObject().getAsJsonObject("report");
        // A set keeps each distinct status once, so a single "no_answer" or "reviewing" anywhere
        // in sections, items or questions is enough to show.
        Set<String> statuses = new HashSet<>();
        for (JsonElement sr : report.getAsJsonArray("section_reports")) {
            for (JsonElement ir : sr.getAsJsonObject().getAsJsonArray("item_reports")) {
                for (JsonElement qr : ir.getAsJsonObject().getAsJsonArray("question_reports")) {
                    statuses.add(qr.getAsJsonObject().get("status").getAsString());
                }
            }
        }
        // every question got an answer: the essay waits for review, the rest are judged
        assertTrue(statuses.toString(), !statuses.contains("no_answer") && statuses.contains("reviewing"));

        // next returns the intent the answering screen started after submission, and its component
        // tells which report screen was chosen.
        Intent reportIntent = next(answer);
        assertEquals(TestMainAssessmentReportActivity.class.getName(), reportIntent.getComponent().getClassName());
        // with the essay under review the report holds back its accuracy and shows the time used, labelled
        FragmentActivity shownReport = open(reportIntent);
        List<String> shown = texts(shownReport.getWindow().getDecorView());
        // The stored rate is compared in the form the screen would print it, for example "60"
        // becomes "60%".
        String rate = report.get("right_rate").getAsString() + "%";
        assertTrue(shown + " / " + rate, !shown.contains(rate) && shown.contains(shownReport.getString(com.weldemex.zhixiang.core.R.string.test_report_used_time)));
    }

    /**
     * Gives the material item more attachments than its card shows, then jumps straight to that
     * card.
     */
    @Test
    public void materialItemWithFourAttachmentsShowsItsCard() throws Exception {
        signIn();
        // the paper's material item carries four documents, one more than its card has slots for
        JsonObject material = server.getSchool().get("assessments", 1).getAsJsonArray("sections").get(0).getAsJsonObject()
                .getAsJsonArray("items").get(5).getAsJsonObject();
        JsonArray attachments = new JsonArray();
        // This builds attachments with ids 21 to 24 and names 材料1.pdf to 材料4.pdf, all pointing at
        // the same document uri.
        for (int i = 1; i <= 4; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("id", String.valueOf(20 + i));
            a.addProperty("global_id", "mat-" + i);
            a.addProperty("module", "material");
            a.addProperty("file_name", "材料" + i + ".pdf");
            a.addProperty("ext", "pdf");
            a.addProperty("file_type", "document");
            a.addProperty("convert_status", "success");
            a.addProperty("uri", "/files/doc-1.pdf");
            attachments.add(a);
        }
        // The item's attachments are replaced before the screen opens, so the screen loads the
        // four built here.
        material.add("attachments", attachments);
        CourseTaskBean task = await(new TaskServiceImpl().getCourseTask(1, 10, WeldemexApp.app.token));
        FragmentActivity answer = open(new Intent(RuntimeEnvironment.getApplication(), TestMainAssessmentActivity.class)
                .putExtra("task", task).putExtra("course_project", course()).putExtra("type", TestType.ASSESSMENT));
        for (ViewPager p : find(answer.getWindow().getDecorView(), ViewPager.class, new ArrayList<>())) {
            // The pager whose adapter has six pages is taken as the paper's card pager and is set
            // to index 5 without smooth scrolling, so no animation has to run.
            if (p.getAdapter() != null && p.getAdapter().getCount() == 6) {
                p.setCurrentItem(5, false);
            }
        }
        settle(() -> false, 500);
        // the material card shows its text and its first three documents
        assertTrue(texts(answer.getWindow().getDecorView()).toString(), shows(answer, "阅读代码"));
        // The third name must show and the fourth must not.
        assertTrue(shows(answer, "材料3.pdf") && !shows(answer, "材料4.pdf"));
    }

    /**
     * Gives the first question's analysis more attachments than its card shows, then opens the
     * analysis after submitting.
     */
    @Test
    public void analysisWithFourAttachmentsShowsItsCard() throws Exception {
        signIn();
        // the first question's analysis carries two more documents, four in all, one more than its card has slots for
        JsonArray attachments = server.getSchool().get("assessments", 1).getAsJsonArray("sections").get(0).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonArray("questions").get(0).getAsJsonObject()
                .getAsJsonArray("attachments");
        for (int i = 3; i <= 4; i++) {
            // Each added entry is a deep copy of the first attachment, so changing its id and name
            // leaves the original untouched. The copies get ids 33 and 34 and names 解析3.pdf and
            // 解析4.pdf.
            JsonObject a = attachments.get(0).getAsJsonObject().deepCopy();
            a.addProperty("id", String.valueOf(30 + i));
            a.addProperty("global_id", "ana-" + i);
            a.addProperty("file_name", "解析" + i + ".pdf");
            attachments.add(a);
        }
        CourseTaskBean task = await(new TaskServiceImpl().getCourseTask(1, 10, WeldemexApp.app.token));
        FragmentActivity answer = open(new Intent(RuntimeEnvironment.getApplication(), TestMainAssessmentActivity.class)
                .putExtra("task", task).putExtra("course_project", course()).putExtra("type", TestType.ASSESSMENT));
        answerAndSubmit(answer, server);
        // The report opened from the submission's intent has an analysis button, which starts the
        // result screen opened next.
        open(next(answer)).findViewById(R.id.btn_show_assessment_analysis).performClick();
        FragmentActivity analysis = open(nextStarted(MainAssessmentResultActivity.class));
        // the analysis shows its text and its first three attachments
        assertTrue(texts(analysis.getWindow().getDecorView()).toString(), shows(analysis, "main 方法"));
        assertTrue(shows(analysis, "解析3.pdf") && !shows(analysis, "解析4.pdf"));
    }

    /**
     * Pauses an exercise after one card, resumes it from the intro and checks that the same record
     * is finished.
     */
    @Test
    public void pausedExerciseContinuesFromItsIntro() throws Exception {
        signIn();
        CourseProject course = course();
        CourseTaskBean task = await(new TaskServiceImpl().getCourseTask(1, 8, WeldemexApp.app.token));
        // The exercise is opened by the task's media id, with mode 0.
        FragmentActivity answer = open(new Intent(RuntimeEnvironment.getApplication(), MainAssessmentActivity.class)
                .putExtra("exercise_id", task.getMediaId()).putExtra("task", task).putExtra("course_project", course)
                .putExtra("type", TestType.EXERCISE).putExtra("exercise_mode", 0));
        // the first card answered, then paused with the others left
        answerChoices(answer, 0);
        answer.findViewById(R.id.rl_pause_assessment).performClick();
        settle(() -> false, 500);
        // The record is read only after the dialog's cancel button, which must leave the attempt
        // paused.
        clickDialog(answer, "AssessmentPostDialog", R.id.btn_cancel);
        JsonArray records = server.getSchool().list("answerRecords");
        // This JsonObject is read again after the resumed submission. That later check therefore
        // expects the server to update this record in place rather than add a new one.
        JsonObject record = records.get(records.size() - 1).getAsJsonObject();
        assertEquals(server.requests.toString(), "paused", record.get("status").getAsString());

        // the intro now offers to continue the paused attempt, which is submitted in the end
        HWSummaryBean summary = await(new SummaryServiceImpl().getExerciseSummary(course.id, task.id, task.getMediaId()));
        ExerciseIntroduceActivity intro = open(new Intent(RuntimeEnvironment.getApplication(), ExerciseIntroduceActivity.class)
                .putExtra("type", "exercise").putExtra("course_project", course).putExtra("course_task", task)
                .putExtra("hw_summarybean", summary));
        intro.findViewById(com.weldemex.zhixiang.core.R.id.tv_select_mode).performClick();
        FragmentActivity resumed = open(nextStarted(MainAssessmentActivity.class));
        assertTrue(server.requests.toString(), server.requests.toString().contains("POST /api/continue_answer"));
        // An unchanged record count after submitting shows that resuming reused the paused attempt
        // instead of starting another.
        int attempts = records.size();
        answerAndSubmit(resumed, server);
        assertEquals(attempts, records.size());
        assertEquals("finished", record.get("status").getAsString());
        // the finished exercise's report offers its redo in the corner bar
        assertTrue(open(nextStarted(MainAssessmentReportActivity.class)).findViewById(R.id.ll_bottom_corner).isShown());
    }

    /**
     * Plays a stem's audio on its card, then opens the analysis's document and video attachments.
     */
    @Test
    public void analysisAttachmentsOpenInTheCloudPlayer() throws Exception {
        signIn();
        CourseTaskBean task = await(new TaskServiceImpl().getCourseTask(1, 10, WeldemexApp.app.token));
        FragmentActivity answer = open(new Intent(RuntimeEnvironment.getApplication(), TestMainAssessmentActivity.class)
                .putExtra("task", task).putExtra("course_project", course()).putExtra("type", TestType.ASSESSMENT));
        // the second question's stem carries an audio: its play button loads the cloud's MP3 into the card's player
        AttachmentWidget audio = find(answer.getWindow().getDecorView(), AttachmentWidget.class, new ArrayList<>()).get(0);
        audio.findViewById(com.weldemex.itemcard.R.id.iv_audio_play).performClick();
        // The test polls for up to 5000 ms until the MP3 request reaches the server's log.
        assertTrue(server.requests.toString(), settle(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET /files/media/variables.mp3")), 5000));
        assertTrue(audio.findViewById(com.weldemex.itemcard.R.id.iv_audio_play).isSelected());
        ExoPlayerView audioView = find(audio, ExoPlayerView.class, new ArrayList<>()).get(0);
        // The player must be set to play as soon as it is ready, not only loaded.
        assertTrue(audioView.player.getPlayWhenReady());
        answerAndSubmit(answer, server);
        open(next(answer)).findViewById(R.id.btn_show_assessment_analysis).performClick();
        FragmentActivity analysis = open(nextStarted(MainAssessmentResultActivity.class));
        // the first question's analysis carries a document and a video
        analysis.findViewById(com.weldemex.itemcard.R.id.iv_attachment_check).performClick();
        FragmentActivity player = open(nextStarted(ResourcePlayerActivity.class));
        // the cloud player shows the stand-in's page viewer of that document
        List<ScriptWebView> viewer = find(player.getWindow().getDecorView(), ScriptWebView.class, new ArrayList<>());
        // The document is shown by loading a viewer URL for att-1 with a token query in a
        // ScriptWebView.
        assertTrue(server.requests.toString(), shadowOf((WebView) viewer.get(0)).getLastLoadedUrl().contains("/sdk_api/viewer/att-1?token="));
        // the video plays in its card, from the resource number and token the callback brings
        analysis.findViewById(com.weldemex.itemcard.R.id.iv_attachment_video_play).performClick();
        assertTrue(server.requests.toString(), settle(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET /sdk_api/playlist/att-2?")), 5000));
    }

    /** Answers every card of the paper (and a material item's questions), paging through them. */
    private static void answerEveryCard(FragmentActivity answer) throws Exception {
        // Widgets are tracked by instance, so a view still found on a later pass is not answered
        // twice.
        Set<Object> answered = new HashSet<>();
        // The cap of 20 steps ends the loop even if a pager never reaches its last page.
        for (int step = 0; step < 20; step++) {
            for (ChoiceRadioGroup g : find(answer.getWindow().getDecorView(), ChoiceRadioGroup.class, new ArrayList<>())) {
                if (answered.add(g)) {
                    // Each choice group gets its first option.
                    g.getChoiceAt(0).getChildAt(0).performClick();
                }
            }
            for (TrueFalseWidget w : find(answer.getWindow().getDecorView(), TrueFalseWidget.class, new ArrayList<>())) {
                if (answered.add(w)) {
                    w.findViewById(com.weldemex.itemcard.R.id.rl_option_right).performClick();
                }
            }
            for (EditText e : find(answer.getWindow().getDecorView(), EditText.class, new ArrayList<>())) {
                // Text fields for which inReview is true are skipped. Every other text field gets
                // the same answer once.
                if (!inReview(e) && answered.add(e)) {
                    e.setText("println");
                }
            }
            settle(() -> false, 200);
            List<ViewPager> pagers = find(answer.getWindow().getDecorView(), ViewPager.class, new ArrayList<>());
            boolean moved = false;
            // Pagers are tried from the last found to the first, and at most one is advanced per
            // step. A pager already on its last page is passed over, so the next one back moves
            // instead.
            for (int i = pagers.size() - 1; i >= 0 && !moved; i--) {
                ViewPager p = pagers.get(i);
                if (p.getAdapter() != null && p.getCurrentItem() < p.getAdapter().getCount() - 1) {
                    p.setCurrentItem(p.getCurrentItem() + 1, false);
                    moved = true;
                }
            }
            settle(() -> false, 300);
            // No pager could advance, meaning all are on their last page, so every card has been
            // visited.
            if (!moved) break;
        }
    }

    /** A timed paper answered in full: submit, then cancel in the dialog, and the clock runs on. */
    @Test
    public void cancelledSubmitKeepsTheTimeLimitRunning() throws Exception {
        signIn();
        CourseTaskBean task = await(new TaskServiceImpl().getCourseTask(1, 10, WeldemexApp.app.token));
        FragmentActivity answer = open(new Intent(RuntimeEnvironment.getApplication(), TestMainAssessmentActivity.class)
                .putExtra("task", task).putExtra("course_project", course()).putExtra("type", TestType.ASSESSMENT));
        answerEveryCard(answer);
        // The submission count taken before the dialog lets the test prove that cancelling sent
        // nothing.
        int before = submits(server);
        answer.findViewById(R.id.rl_post_assessment).performClick();
        settle(() -> false, 500);
        // with nothing left the second button cancels
        clickDialog(answer, "AssessmentPostDialog", R.id.btn_cancel);
        assertEquals(before, submits(server));
        TextView clock = answer.findViewById(R.id.tv_clock_Time);
        // The clock's text is captured first. The check then waits up to 3000 ms of real time for
        // it to change, showing the countdown still ticks.
        String shown = clock.getText().toString();
        assertTrue(shown, settleInRealTime(() -> !shown.contentEquals(clock.getText()), 3000));
    }

    /** The submit dialog shown when the screen is recreated (a rotation) still closes. */
    @Test
    public void submitDialogClosesAfterRecreation() throws Exception {
        signIn();
        CourseTaskBean task = await(new TaskServiceImpl().getCourseTask(1, 10, WeldemexApp.app.token));
        // The controller is kept, not just the activity, so the screen can be recreated later.
        ActivityController<TestMainAssessmentActivity> screen = Robolectric.buildActivity(TestMainAssessmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestMainAssessmentActivity.class)
                        .putExtra("task", task).putExtra("course_project", course()).putExtra("type", TestType.ASSESSMENT)).setup();
        settle(() -> false, 3000);
        // with questions left the dialog offers to go on answering
        screen.get().findViewById(R.id.rl_post_assessment).performClick();
        settle(() -> false, 500);
        // After recreate, screen.get() returns the new activity. The dialog is looked up and
        // clicked there.
        screen.recreate();
        settle(() -> false, 3000);
        clickDialog(screen.get(), "AssessmentPostDialog", R.id.btn_confirm);
        // Once the dialog is confirmed, no fragment with its tag may remain in the new activity's
        // fragment manager.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("AssessmentPostDialog"));
    }
}
