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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.weldemex.zhixiang.core.ui.study.tasks.PracticeTest.answerAndSubmit;
import static com.weldemex.zhixiang.core.ui.study.tasks.PracticeTest.course;
import static com.weldemex.zhixiang.core.ui.study.tasks.PracticeTest.open;
import static org.junit.Assert.assertTrue;

/** Error book (job 15): a wrong answer in a course exercise shows up under the course. */
public class ErrorBookTest extends AppTestBase {

    @Test
    public void wrongExerciseAnswerAppearsInErrorBook() throws Exception {
        signIn();
        CourseProject course = course();
        CourseTaskBean task = await(new TaskServiceImpl().getCourseTask(1, 8, WeldemexApp.app.token));
        // the exercise as the mode dialog starts it, answered with the second option (wrong)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainAssessmentActivity.class)
                .putExtra("exercise_id", task.getMediaId()).putExtra("task", task).putExtra("course_project", course)
                .putExtra("type", TestType.EXERCISE).putExtra("exercise_mode", 0);
        FragmentActivity answer = open(intent);
        answerAndSubmit(answer, server, 1);

        MyErrorBookActivity book = Robolectric.buildActivity(MyErrorBookActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyErrorBookActivity.class)).setup().get();
        settle(() -> false, 3000);
        List<String> shown = texts(book.getWindow().getDecorView());
        // the course tab lists the course (by its set's title) with the wrong question it gathered
        assertTrue(shown.toString(), shown.contains(course.courseSet.title));
        assertTrue(server.getSchool().list("wrongQuestions").size() > 0);
    }
}
