/*
 * Drives the error-book screens with Robolectric against the test server held in `server`. Each
 * flow first produces a wrong answer, either in a course exercise or in an item-bank chapter, and
 * then walks the error book, search, detail, filter dialogs, re-practice, report and analysis
 * screens. Each step takes the intent the last click started with nextStarted, opens it, and waits
 * with settle before reading any view texts. searchedDetailPractisedAgainAndReported first runs
 * wrongExerciseAnswerAppearsInErrorBook, so the server already holds the wrong question. The row
 * and view helpers find list rows by the text they show.
 */
package com.weldemex.zhixiang.core.ui.study.errorbook;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.weldemex.itemcard.bean.TestType;
import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.study.assessment.MainAssessmentActivity;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.study.service.ItemBankExerciseStudyServiceImpl;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service.ItemBankExerciseServiceImpl;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module.chapter.ChapterExercisesActivity;
import com.weldemex.zhixiang.core.ui.study.errorbook.analysis.ErrorBookResultActivity;
import com.weldemex.zhixiang.core.ui.study.errorbook.detail.MainErrorBookDetailActivity;
import com.weldemex.zhixiang.core.ui.study.errorbook.detail.dialog.CourseFilterDialog;
import com.weldemex.zhixiang.core.ui.study.errorbook.detail.dialog.ExerciseFilterDialog;
import com.weldemex.zhixiang.core.ui.study.errorbook.exercises.ErrorBookExercisesActivity;
import com.weldemex.zhixiang.core.ui.study.errorbook.report.ErrorBookReportActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.ResourcePlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.weldemex.zhixiang.core.ui.study.tasks.PracticeTest.answerAndSubmit;
import static com.weldemex.zhixiang.core.ui.study.tasks.PracticeTest.course;
import static com.weldemex.zhixiang.core.ui.study.tasks.PracticeTest.find;
import static com.weldemex.zhixiang.core.ui.study.tasks.PracticeTest.lastScore;
import static com.weldemex.zhixiang.core.ui.study.tasks.PracticeTest.open;
import static org.junit.Assert.assertTrue;

/** Error book: a wrong answer in a course exercise shows up under the course. */
public class ErrorBookTest extends AppTestBase {

    @Test
    public void wrongExerciseAnswerAppearsInErrorBook() throws Exception {
        signIn();
        CourseProject course = course();
        // The task comes from the task service, so the intent below carries the same media id and
        // bean that the app itself would pass.
        CourseTaskBean task = await(new TaskServiceImpl().getCourseTask(1, 8, WeldemexApp.app.token));
        // the exercise as the mode dialog starts it, answered with the second option (wrong)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainAssessmentActivity.class)
                .putExtra("exercise_id", task.getMediaId()).putExtra("task", task).putExtra("course_project", course)
                .putExtra("type", TestType.EXERCISE).putExtra("exercise_mode", 0);
        FragmentActivity answer = open(intent);
        // The submitted wrong answer is what the server records in its wrongQuestions table, which
        // the error book then reads back.
        answerAndSubmit(answer, server, 1);

        // the count answers before the tabs' views exist, as the stand-in answers at once
        org.robolectric.android.controller.ActivityController<MyErrorBookActivity> controller = Robolectric.buildActivity(MyErrorBookActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyErrorBookActivity.class)).create();
        // The activity is only created here, not started, so this wait lets the count response
        // land before start and resume build the tab views.
        settle(() -> false, 1000);
        MyErrorBookActivity book = controller.start().resume().visible().get();
        settle(() -> false, 3000);
        // texts gathers the visible strings under the decor view, and the assertions below search
        // that list.
        List<String> shown = texts(book.getWindow().getDecorView());
        // the course tab lists the course (by its set's title) with the wrong question it gathered
        assertTrue(shown.toString(), shown.contains(course.courseSet.title));
        // The expected count is read from the server's wrongQuestions table rather than fixed, so
        // the header check follows whatever the submission recorded.
        int wrong = server.getSchool().list("wrongQuestions").size();
        // Requiring at least one wrong question keeps the header check from passing on an empty
        // count.
        assertTrue(wrong > 0);
        // ... and its header counts them
        assertTrue(shown.toString(), shown.contains(book.getString(R.string.error_question_count, book.getString(R.string.error_question_count_course), wrong)));
    }

    @Test
    public void searchedDetailPractisedAgainAndReported() throws Exception {
        wrongExerciseAnswerAppearsInErrorBook();
        // setup runs the whole lifecycle at once, unlike the controller in the first test, so the
        // count and the tab views come in their usual order.
        MyErrorBookActivity book = Robolectric.buildActivity(MyErrorBookActivity.class).setup().get();
        settle(() -> false, 2000);
        book.findViewById(R.id.llSearch).performClick();
        MyErrorBookSearchActivity search = open(nextStarted(MyErrorBookSearchActivity.class));
        EditText field = search.findViewById(R.id.tvSearchHint);
        field.setText("Java");
        // The search runs through the keyboard's search action, not a button, so the field's
        // editor-action handler is what gets exercised.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(() -> false, 2000);
        // row climbs from the text view to the list's direct child, so the click reaches the row's
        // own click handler.
        row(view(search, "Java 入门")).performClick();
        MainErrorBookDetailActivity detail = open(nextStarted(MainErrorBookDetailActivity.class));
        assertTrue(texts(detail).toString(), shows(detail, "Java 程序的入口方法是？"));
        // filtered by where the answers came from: the exercise
        detail.findViewById(R.id.tvFilter).performClick();
        settle(() -> false, 1000);
        // The dialog is not held anywhere, so it is found by its type among the detail screen's
        // fragments.
        CourseFilterDialog filter = (CourseFilterDialog) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CourseFilterDialog).findFirst().get();
        ((ViewPager) filter.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        settle(() -> false, 2000);
        // Page 1 of the filter's pager is the exercise source. tvSure on that page confirms the
        // choice, and tvShowErrorQuestion applies it.
        filter.getViewpagerFragments().get(1).getView().findViewById(R.id.tvSure).performClick();
        filter.getView().findViewById(R.id.tvShowErrorQuestion).performClick();
        settle(() -> false, 2000);
        // The request log must hold a question_show call carrying courseMediaType=exercise, which
        // proves the chosen filter reached the query.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains("question_show") && r.contains("courseMediaType=exercise")));
        assertTrue(texts(detail).toString(), shows(detail, "Java 程序的入口方法是？"));
        detail.findViewById(R.id.tv_wrong_exercise).performClick();
        ErrorBookIntroduceActivity intro = open(nextStarted(ErrorBookIntroduceActivity.class));
        assertTrue(texts(intro).toString(), shows(intro, "2题"));
        intro.findViewById(R.id.tv_select_mode).performClick();
        ErrorBookExercisesActivity again = open(nextStarted(ErrorBookExercisesActivity.class));
        // Save stars the question for the student
        find(again.getWindow().getDecorView(), android.widget.CheckBox.class, new ArrayList<>()).stream()
                .filter(c -> c.getId() == com.weldemex.itemcard.R.id.cb_favorite).findFirst().get().performClick();
        // Starring is stored on the server, so the wait ends once exactly one questionFavorites
        // row exists.
        assertTrue(settle(() -> server.getSchool().list("questionFavorites").size() == 1, 3000));
        answerAndSubmit(again, server);
        ErrorBookReportActivity report = open(nextStarted(ErrorBookReportActivity.class));
        // the one-question mode sends each answer as it is given: the first card is answered right
        assertTrue(texts(report) + " / " + lastScore(server), shows(report, lastScore(server)) && !"0".equals(lastScore(server)));
        report.findViewById(com.weldemex.assessment.R.id.btn_show_assessment_analysis).performClick();
        ErrorBookResultActivity result = open(nextStarted(ErrorBookResultActivity.class));
        assertTrue(texts(result).toString(), shows(result, "Java 程序的入口方法是？"));
        // its analysis attachment, a pdf, opens in the cloud player
        result.findViewById(com.weldemex.itemcard.R.id.iv_attachment_check).performClick();
        // nextStarted expecting ResourcePlayerActivity is the whole check here, and that activity
        // is not opened further.
        nextStarted(ResourcePlayerActivity.class);
    }

    @Test
    public void itemBankWrongAnswersClassifiedThenDetailed() throws Exception {
        signIn();
        String token = WeldemexApp.app.token;
        ItemBankExerciseServiceImpl banks = new ItemBankExerciseServiceImpl();
        // Joining bank 1 for free comes first, so the chapter exercises of that bank can be
        // fetched and answered.
        await(banks.freeJoin(1, token));
        ItemBankExercisesProject project = await(banks.getItemBankExercises(1, token));
        ChapterCategory chapter = await(new ItemBankExerciseStudyServiceImpl().getMyItemBankChapterExercisesByModuleId(1, 1, token)).get(0);
        // the first chapter as its list starts it, answered wrong
        ChapterExercisesActivity.launch(host(), project, 1, 0, chapter);
        // host() launches the chapter screen, and the intent it started is then opened and
        // answered with option index 1.
        answerAndSubmit(open(nextStarted(ChapterExercisesActivity.class)), server, 1);

        MyErrorBookActivity book = Robolectric.buildActivity(MyErrorBookActivity.class).setup().get();
        settle(() -> false, 2000);
        ((ViewPager) book.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Tab index 2 is the item-bank list; its rows are loaded only after the switch, hence this
        // wait.
        settle(() -> false, 2000);
        row(view(book, "Java 基础练习")).performClick();
        MyErrorBookExerciseClassifyActivity classify = open(nextStarted(MyErrorBookExerciseClassifyActivity.class));
        // the wrong answer is classed under the chapter module it came from
        assertTrue(texts(classify).toString(), shows(classify, "章节练习") && shows(classify, "1 questions"));
        // The first child of the first RecyclerView on the classify screen is the chapter-module
        // row that was just checked.
        row(find(classify.getWindow().getDecorView(), RecyclerView.class, new ArrayList<>()).get(0).getChildAt(0)).performClick();
        MainErrorBookDetailActivity detail = open(nextStarted(MainErrorBookDetailActivity.class));
        assertTrue(texts(detail).toString(), shows(detail, "Java 程序的入口方法是？"));

        // filtered by the chapter the answer came from
        detail.findViewById(R.id.tvFilter).performClick();
        settle(() -> false, 2000);
        // Here the dialog is an ExerciseFilterDialog, with no page to pick, so the filter is
        // applied directly.
        DialogFragment filter = (DialogFragment) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExerciseFilterDialog).findFirst().get();
        filter.getView().findViewById(R.id.tvShowErrorQuestion).performClick();
        settle(() -> false, 2000);
        // The chapterId in the request must equal the id of the chapter fetched at the start,
        // which ties the filter to where the answer came from.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains("question_show") && r.contains("chapterId=" + chapter.getId())));
        assertTrue(texts(detail).toString(), shows(detail, "Java 程序的入口方法是？"));
    }

    /** A count typed as "00" in one-question mode is corrected to 1 like "0", not passed on as 0. */
    @Test
    public void countTypedWithLeadingZeroStartsOneQuestion() throws Exception {
        // The intro screen is opened straight from extras with a max of 2, so this test needs no
        // sign-in and no prior answers.
        ErrorBookIntroduceActivity intro = open(new Intent(RuntimeEnvironment.getApplication(), ErrorBookIntroduceActivity.class)
                .putExtra("poolId", 1).putExtra("targetTitle", "Java 入门").putExtra("max", 2));
        // One-question mode is chosen before the count is typed, since the correction under test
        // applies in that mode.
        intro.findViewById(R.id.ll_one_question).performClick();
        ((EditText) intro.findViewById(R.id.et_num)).setText("00");
        intro.findViewById(R.id.tv_select_mode).performClick();
        // A default of -1 tells a missing extra apart from a wrong count.
        assertTrue(nextStarted(ErrorBookExercisesActivity.class).getIntExtra("exercise_item_num", -1) == 1);
    }

    /**
     * v must lie inside a RecyclerView, because the loop stops only at a parent of that type.
     */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * Returns the first TextView, in the order find collects them, whose text contains the given
     * text. If none matches, it fails with the screen's texts for diagnosis.
     */
    private static View view(Activity a, String text) {
        for (TextView v : find(a.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            if (v.getText().toString().contains(text)) return v;
        }
        throw new AssertionError(text + " not in " + texts(a));
    }
}
