/*
 * Robolectric tests drive the study screens (classroom pages, reviews, course study tabs, Q&A
 * threads, the course catalogue and contracts) against the school data held by the test server
 * from AppTestBase. Most tests sign in, insert rows into server.getSchool() as needed, and start a
 * screen through its static launch helper with host(). They then build the started activity with
 * openStarted or nextStarted and poll with settle until the expected text or stored row appears.
 * Rendered text is read through text and texts, and posted forms are checked in the server's
 * tables. Two tests work on units directly: the catalogue adapter locating an id-0 task, and
 * CourseStudyPagerAdapter hosting NamedPage fragments whose saved state shows when pages swap
 * state.
 */
package com.weldemex.zhixiang.core.ui.study.course;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.zhixiang.core.ui.study.course.review.CourseProjectReviewActivity;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.zhixiang.core.ui.study.thread.course.TaskCourseQAActivity;
import com.weldemex.zhixiang.core.ui.study.thread.my.MineQuestionActivity;
import com.weldemex.zhixiang.core.ui.study.course.v2.CourseStudyActivity;
import com.weldemex.zhixiang.core.ui.study.course.v2.thread.publish.AbstractPublishThreadFragment;
import com.weldemex.zhixiang.core.ui.study.review.CreateReviewActivity;
import com.weldemex.zhixiang.core.ui.study.review.ReviewActivity;


import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A joined course's catalogue, a classroom's courses, reviews and questions. */
public class CourseTest extends AppTestBase {

    /**
     * All visible texts are joined with "|", so one contains check can require two neighbouring
     * texts, as "春季班|￥99.00" does below: the price must be the text right after the plan title.
     */
    private static String text(Activity a) {
        return String.join("|", texts(a));
    }

    /** Opens the activity the app just started. */
    private static Activity openStarted() {
        // Takes the start that Robolectric recorded for the launch just made; if none was
        // recorded, next is null and the next line throws.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // The activity class is loaded from the intent's component and built with that same
            // intent, so its extras reach onCreate; setup runs the activity through create, start
            // and resume.
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class becomes an AssertionError, so the helper fails the test without
            // declaring a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void classroomShowsItsCourses() throws Exception {
        signIn();
        // launch only asks host() to start the classroom page; the page exists once openStarted
        // builds it.
        ClassroomActivity.launch(host(), 1);
        Activity room = openStarted();
        // The course list loads asynchronously, so it is polled; text(room) as the message shows
        // everything rendered if the wait runs out.
        assertTrue(text(room), settle(() -> text(room).contains("Java 全栈班"), 10000));
    }

    @Test
    public void classroomIntroductionListsFiveReviewsAndMoreOpensAll() throws Exception {
        signIn();
        // Six reviews are inserted, one more than the introduction lists. The day digit is
        // appended to a fixed prefix, so the bound must stay below ten for createdTime to remain a
        // valid timestamp.
        for (int i = 1; i <= 6; i++) {
            com.google.gson.JsonObject review = new com.google.gson.JsonObject();
            review.addProperty("targetType", "classroom");
            review.addProperty("targetId", 1);
            review.addProperty("userId", 4);
            review.addProperty("rating", 4);
            review.addProperty("content", "班级评价" + i);
            review.addProperty("createdTime", "2024-03-0" + i + "T08:00:00+08:00");
            server.getSchool().insert("reviews", review);
        }
        ClassroomActivity.launch(host(), 1);
        Activity room = openStarted();
        // a visitor's introduction: five of the six reviews, the count, and "more" for the rest
        assertTrue(text(room), settle(() -> text(room).contains("(6)") && text(room).contains("班级评价5"), 10000));
        // With five reviews listed, the sixth must be absent here; it shows only on the page the
        // more link opens.
        assertTrue(text(room), !text(room).contains("班级评价6"));
        // The more link starts another activity, which the next line builds from the recorded
        // start.
        room.findViewById(R.id.tv_review_more).performClick();
        Activity all = openStarted();
        assertTrue(text(all), settle(() -> text(all).contains("班级评价6"), 8000));
    }

    @Test
    public void classroomMemberOpensAThread() throws Exception {
        // The thread is only opened for a member; joinClassroom signs in and inserts the
        // membership row first.
        joinClassroom();
        com.google.gson.JsonObject thread = new com.google.gson.JsonObject();
        thread.addProperty("targetType", "classroom");
        thread.addProperty("targetId", 1);
        thread.addProperty("type", "question");
        thread.addProperty("title", "班级作业怎么交");
        thread.addProperty("content", "交到哪里？");
        thread.addProperty("userId", 2);
        thread.addProperty("createdTime", "2024-03-01T08:00:00+08:00");
        // A question thread by another user, stored against classroom 1 so the classroom's Q&A
        // page lists it.
        server.getSchool().insert("threads", thread);
        ClassroomActivity.launch(host(), 1);
        Activity room = openStarted();
        // Waiting for the Q&A tab label makes sure the pager and its pages exist before the test
        // switches to page 2.
        assertTrue(text(room), settle(() -> text(room).contains("Q&A"), 10000));
        ((androidx.viewpager.widget.ViewPager) room.findViewById(R.id.vp_courseset_fragment)).setCurrentItem(2);
        assertTrue(text(room), settle(() -> text(room).contains("班级作业怎么交"), 8000));
        // a member's tap opens the thread (a visitor only gets the join hint)
        androidx.recyclerview.widget.RecyclerView threads = room.findViewById(R.id.lv_discuss);
        // findViewHolderForAdapterPosition returns a holder only for a laid-out row; the settle
        // above waits until the thread's title is rendered.
        threads.findViewHolderForAdapterPosition(0).itemView.performClick();
        // from_id defaults to 0 when the extra is missing, so the check fails unless the tap
        // passed a positive thread id.
        assertTrue(nextStarted(com.weldemex.zhixiang.core.ui.study.thread.DiscussDetailActivity.class).getIntExtra("from_id", 0) > 0);
    }

    @Test
    public void classroomMemberLeavesWithAReason() throws Exception {
        int me = joinClassroom();
        ClassroomActivity.launch(host(), 1);
        androidx.fragment.app.FragmentActivity room = (androidx.fragment.app.FragmentActivity) openStarted();
        // The more icon is polled until it is shown, and only then clicked.
        assertTrue(settle(() -> room.findViewById(R.id.icon_more).isShown(), 10000));
        room.findViewById(R.id.icon_more).performClick();
        // Dialog fragments are added through a fragment transaction, so the sheet is looked up by
        // its tag in a polling loop rather than right after the click.
        assertTrue(settle(() -> room.getSupportFragmentManager().findFragmentByTag("BottomMenuDialogFragment") != null, 3000));
        // The exit entry of the bottom menu opens the second sheet, which asks for the reason.
        room.getSupportFragmentManager().findFragmentByTag("BottomMenuDialogFragment").requireView().findViewById(R.id.tv_exit).performClick();
        assertTrue(settle(() -> room.getSupportFragmentManager().findFragmentByTag("ExitReasonDialogFragment") != null, 3000));
        android.view.View sheet = room.getSupportFragmentManager().findFragmentByTag("ExitReasonDialogFragment").requireView();
        // a classroom asks only for the typed reason, without the course's preset options
        assertTrue(sheet.findViewById(R.id.et_exit_reason).isShown() && !sheet.findViewById(R.id.rg_exit_reason).isShown());
        ((EditText) sheet.findViewById(R.id.et_exit_reason)).setText("没时间");
        // Submitting sends the typed reason with the leave request.
        sheet.findViewById(R.id.tv_submit).performClick();
        // Passes once the server no longer holds a classroomMembers row for this student, that is,
        // the leave took effect on the server side.
        assertTrue(settle(() -> server.getSchool().first("classroomMembers", m -> m.get("userId").getAsInt() == me) == null, 8000));
    }

    /** Signs in the student, who is a member of classroom 1, and gives the student's id. */
    private int joinClassroom() throws Exception {
        // signIn's result carries the signed-in user, whose id keys the membership row and is
        // returned for later lookups.
        int me = signIn().user.id;
        com.google.gson.JsonObject member = new com.google.gson.JsonObject();
        member.addProperty("classroomId", 1);
        member.addProperty("userId", me);
        member.addProperty("role", "student");
        member.addProperty("deadline", "0");
        // deadline is stored as the string "0", the same shape the other membership rows in these
        // tests use.
        server.getSchool().insert("classroomMembers", member);
        return me;
    }

    @Test
    public void reviewIsPostedAndListed() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateReviewActivity.class);
        intent.putExtra(ReviewActivity.EXTRA_TARGET_TYPE, "course");
        intent.putExtra(ReviewActivity.EXTRA_TARGET_ID, 1);
        // The review form is built directly with its target extras instead of going through a
        // launch helper.
        Activity create = Robolectric.buildActivity(CreateReviewActivity.class, intent).setup().get();
        ((ViewGroup) create.findViewById(R.id.layout_star)).getChildAt(3).performClick();
        ((EditText) create.findViewById(R.id.et_review)).setText("讲得清楚");
        // Posting with the fourth star chosen and text typed finishes the form once the server
        // accepts it.
        create.findViewById(R.id.tv_sure).performClick();
        // isFinishing turning true is the signal that the post went through; the next line
        // confirms the stored row.
        assertTrue(settle(create::isFinishing, 5000));
        assertTrue(server.getSchool().list("reviews").toString().contains("讲得清楚"));

        // The list is started through its own launcher and built from the recorded start, so it
        // reads the review back from the server.
        ReviewActivity.launch(host(), "course", 1);
        Activity list = openStarted();
        assertTrue(text(list), settle(() -> text(list).contains("讲得清楚"), 8000));
    }

    @Test
    public void courseReviewPostedListsOnTheCoursePage() throws Exception {
        signIn();
        // await waits for the service call to produce the course that the review page is launched
        // with.
        CourseProjectReviewActivity.launch(host(), await(new CourseServiceImpl().getCourse(1, "3")));
        Activity list = openStarted();
        // The empty state is shown first, since no review exists for this target yet.
        assertTrue(text(list), settle(() -> text(list).contains("Nothing here yet"), 8000));
        // The publish control on the empty layout opens the review form as a new activity.
        list.findViewById(R.id.es_publish).performClick();
        Activity create = openStarted();
        ((ViewGroup) create.findViewById(R.id.layout_star)).getChildAt(3).performClick();
        ((EditText) create.findViewById(R.id.et_review)).setText("课程讲得细");
        // After posting, the list activity that is still open must show the review, which proves
        // the form and the list use matching targets; the later check waits until the refresh
        // header's "Refresh Success" text is no longer shown.
        create.findViewById(R.id.tv_sure).performClick();
        // the form reviews the course, the list asks for its goods' reviews
        assertTrue(text(list), settle(() -> text(list).contains("课程讲得细"), 8000));
        // the refresh run behind the empty layout settles: its header is not left over the review
        assertTrue(text(list), settle(() -> !text(list).contains("Refresh Success"), 3000));
    }

    @Test
    public void studyListsAndOpensNotes() throws Exception {
        signIn();
        // Only launch is called here; the study page is built from the recorded start on the next
        // line.
        CourseStudyActivity.launch(host(), 1, 0);
        Activity study = openStarted();
        androidx.viewpager.widget.ViewPager pager = study.findViewById(R.id.vp_content);
        // Both tab titles rendered means the tabs are set up, so switching pages is meaningful.
        assertTrue(text(study), settle(() -> text(study).contains("Notes") && text(study).contains("Q&A"), 10000));
        // tabs: catalogue, item bank, notes, reviews, Q&A, topics; the bound item bank lists
        pager.setCurrentItem(1);
        // Page 1 is the item bank tab, which lists the bank bound to course 1.
        assertTrue(text(study), settle(() -> text(study).contains("Java 基础练习"), 8000));
        // a classmate's note lists and opens
        pager.setCurrentItem(2);
        // Page 2 is the notes tab; a note by a classmate is expected in it.
        assertTrue(text(study), settle(() -> text(study).contains("课程介绍笔记"), 8000));
        // The notes list lives inside CourseNoteFragment, so it is found among the activity's
        // fragments rather than by id on the activity.
        androidx.recyclerview.widget.RecyclerView notes = ((androidx.fragment.app.FragmentActivity) study).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.weldemex.zhixiang.core.ui.study.course.v2.note.CourseNoteFragment).findFirst().get().getView().findViewById(R.id.recyclerView);
        // Tapping the first note expands it in place; its body text then shows on the same page.
        notes.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(text(study), settle(() -> text(study).contains("JDK 包含 JRE"), 8000));
    }
    @Test
    public void questionAskedAnsweredAndListed() throws Exception {
        signIn();
        CourseStudyActivity.launch(host(), 1, 0);
        // nextStarted returns the recorded start for CourseStudyActivity, and its intent builds
        // the page, as openStarted would.
        Activity study = Robolectric.buildActivity(CourseStudyActivity.class, nextStarted(CourseStudyActivity.class)).setup().get();
        assertTrue(text(study), settle(() -> text(study).contains("Q&A"), 10000));
        // The publish button opens the question form inside the study page, where etTitle and
        // etContent are then found.
        study.findViewById(R.id.btnPublishQuestion).performClick();
        ((EditText) study.findViewById(R.id.etTitle)).setText("JDK 和 JRE 有什么区别");
        ((EditText) study.findViewById(R.id.etContent)).setText("安装时该选哪个？");
        study.findViewById(R.id.tvPublish).performClick();
        // The new thread is found on the server by its exact title; the lambda compares with
        // equals on the constant to read each row's title.
        assertTrue(settle(() -> server.getSchool().first("threads", t -> "JDK 和 JRE 有什么区别".equals(t.get("title").getAsString())) != null, 8000));
        // it lists in the Q&A tab
        ((androidx.viewpager.widget.ViewPager) study.findViewById(R.id.vp_content)).setCurrentItem(4);
        // Page 4 is the Q&A tab, where the question's content must now show.
        assertTrue(text(study), settle(() -> text(study).contains("安装时该选哪个"), 8000));
        // opened from the list, it is answered
        androidx.recyclerview.widget.RecyclerView questions = ((androidx.fragment.app.FragmentActivity) study).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.weldemex.zhixiang.core.ui.study.course.v2.thread.CourseQuestionFragment).findFirst().get().getView().findViewById(R.id.recyclerView);
        // The click goes to the content text of the first row, the view that opens the thread.
        questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvContent).performClick();
        EditText reply = study.findViewById(R.id.etReplay);
        // The reply box appears only after the thread opens, so it is polled until shown.
        assertTrue(settle(() -> reply.isShown(), 8000));
        reply.setText("开发选 JDK");
        // onEditorAction with the send action plays the role of the keyboard's send key, which is
        // what posts the reply.
        reply.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        // The reply is confirmed by its stored threadPosts row, not by the screen.
        assertTrue(settle(() -> server.getSchool().first("threadPosts", p -> "开发选 JDK".equals(p.get("content").getAsString())) != null, 8000));

        // The question list is built directly; it must list the thread posted earlier in this same
        // test.
        Activity mine = Robolectric.buildActivity(MineQuestionActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineQuestionActivity.class)).setup().get();
        assertTrue(text(mine), settle(() -> text(mine).contains("JDK 和 JRE 有什么区别"), 8000));
        // its row opens the thread, and My Replies shows the reply under its question
        androidx.recyclerview.widget.RecyclerView asked = mine.findViewById(R.id.lv_discuss);
        asked.findViewHolderForAdapterPosition(0).itemView.performClick();
        // As in the classroom test, a positive from_id shows the tap passed the thread's id.
        assertTrue(nextStarted(com.weldemex.zhixiang.core.ui.study.thread.DiscussDetailActivity.class).getIntExtra("from_id", 0) > 0);
        ((com.flyco.tablayout.listener.OnTabSelectListener) ((androidx.fragment.app.FragmentActivity) mine).getSupportFragmentManager().findFragmentByTag("MyQAFragment")).onTabSelect(1);
        // The MyQAFragment tab listener was told to select tab 1, My Replies, which must now list
        // the reply posted above.
        assertTrue(text(mine), settle(() -> text(mine).contains("开发选 JDK"), 8000));

        // a task's discussion lists the course's threads
        TaskCourseQAActivity.launch(host(), 1, 1, await(new TaskServiceImpl().getCourseTask(1, 1, WeldemexApp.app.token)),
                await(new CourseServiceImpl().getCourse(1, "3")));
        // The discussion page gets the task and course fetched through await; it must list the
        // question this test posted earlier, so the steps above have to run first.
        Activity discussion = openStarted();
        assertTrue(text(discussion), settle(() -> text(discussion).contains("JDK 和 JRE 有什么区别"), 8000));
        // a topic posted there lists
        discussion.findViewById(R.id.tv_edit_topic).performClick();
        // The topic form is added after the click, so its title field is polled for.
        assertTrue(settle(() -> discussion.findViewById(R.id.etTitle) != null, 3000));
        ((EditText) discussion.findViewById(R.id.etTitle)).setText("大家用哪个 JDK 版本");
        ((EditText) discussion.findViewById(R.id.etContent)).setText("我用 17");
        discussion.findViewById(R.id.tvPublish).performClick();
        // Both conditions are needed: the topic is listed, and etTitle is gone, meaning the form
        // closed after publishing.
        assertTrue(text(discussion), settle(() -> text(discussion).contains("大家用哪个 JDK 版本") && discussion.findViewById(R.id.etTitle) == null, 8000));
    }
    @Test
    public void catalogueTaskOpensFromCourseProject() throws Exception {
        signIn();
        // the joined course's catalogue: a tapped text task opens its lesson
        CourseProjectActivity.launch(host(), 1, 0);
        // The catalogue page is built from the recorded start of CourseProjectActivity.
        Activity project = Robolectric.buildActivity(CourseProjectActivity.class, nextStarted(CourseProjectActivity.class)).setup().get();
        assertTrue(text(project), settle(() -> text(project).contains("开发环境"), 10000));
        // Details shows the progress on a panel, with a close mark that shows and closes it
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) project).getSupportFragmentManager();
        // The progress icon opens the progress panel, a dialog fragment tagged
        // LearnCourseProgressDialog.
        project.findViewById(R.id.icon_progress_info).performClick();
        assertTrue(settle(() -> fm.findFragmentByTag("LearnCourseProgressDialog") != null, 3000));
        android.view.View panel = ((androidx.fragment.app.DialogFragment) fm.findFragmentByTag("LearnCourseProgressDialog")).requireView();
        // The panel must have a background, the ✕ close mark and the 0/16 progress text of a
        // student who has learned nothing yet.
        assertTrue(texts(panel).toString(), panel.getBackground() != null && texts(panel).contains("✕") && texts(panel).toString().contains("0/16"));
        // Tapping the close mark must remove the dialog fragment, which the next line polls for.
        panel.findViewById(R.id.iv_close).performClick();
        assertTrue(settle(() -> fm.findFragmentByTag("LearnCourseProgressDialog") == null, 3000));
        androidx.recyclerview.widget.RecyclerView tasks = ((androidx.fragment.app.FragmentActivity) project).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.weldemex.zhixiang.core.ui.study.task.catalog.CourseTasksGammaFragment).findFirst().get().getView().findViewById(R.id.rv_tasks);
        // getChildCount counts only the laid-out rows, so the task being tapped must already be on
        // screen; each row whose text holds 开发环境 is clicked.
        for (int i = 0; i < tasks.getChildCount(); i++) {
            if (texts(tasks.getChildAt(i)).toString().contains("开发环境")) {
                tasks.getChildAt(i).performClick();
            }
        }
        // The lesson screen must be started with lessonId 3 for the tapped task; 0 would mean the
        // extra is missing.
        assertTrue(nextStarted(com.weldemex.zhixiang.core.ui.study.tasks.lesson.LessonActivity.class).getIntExtra("lessonId", 0) == 3);
        // the chapter strip shows its rows (not laid out 0 px high), and chapter 2 lists its tasks
        androidx.recyclerview.widget.RecyclerView headers = (androidx.recyclerview.widget.RecyclerView) ((ViewGroup) tasks.getParent().getParent()).findViewById(R.id.rv_header);
        // The chapter strip needs more than one row and heights above zero; a strip laid out 0 px
        // high would still have children, so counting alone is not enough.
        assertTrue(headers.getChildCount() > 1 && headers.getChildAt(1).getHeight() > 0 && headers.getHeight() > 0);
        // The second row of the strip is chapter 2; tapping it must switch the task list below.
        headers.getChildAt(1).performClick();
        // 期末考试 is read from the same task list, proving it now shows chapter 2's tasks.
        assertTrue(settle(() -> texts(tasks).toString().contains("期末考试"), 5000));
    }

    /** Recreated (a rotation), the page's catalogue is still a member's: the next task is on the cover again. */
    @Test
    public void recreatedCourseProjectKeepsTheMembersCatalogue() throws Exception {
        signIn();
        CourseProjectActivity.launch(host(), 1, 0);
        // The controller is kept so the test can recreate the activity later; get() returns the
        // current instance.
        org.robolectric.android.controller.ActivityController<CourseProjectActivity> page = Robolectric.buildActivity(CourseProjectActivity.class, nextStarted(CourseProjectActivity.class)).setup();
        assertTrue(settle(() -> text(page.get()).contains("开发环境"), 10000));
        // recreate destroys the activity and builds a new one from its saved state, as a rotation
        // does.
        page.recreate();
        // The title is read from the new instance; the old view would keep its previous text.
        android.widget.TextView title = page.get().findViewById(R.id.tv_latest_task_title);
        // contentEquals compares against the CharSequence from getText without converting it
        // first.
        assertTrue(text(page.get()), settle(() -> "课程介绍".contentEquals(title.getText()), 10000));
    }

    /** The form's add cell shows; two pictures picked there go up whole, each with its delete button, and the posted question shows both. */
    @Test
    public void questionPostedWithImagesShowsThem() throws Exception {
        signIn();
        CourseStudyActivity.launch(host(), 1, 0);
        Activity study = Robolectric.buildActivity(CourseStudyActivity.class, nextStarted(CourseStudyActivity.class)).setup().get();
        assertTrue(text(study), settle(() -> text(study).contains("Q&A"), 10000));
        study.findViewById(R.id.btnPublishQuestion).performClick();
        // The add cell must exist and have a height, so the form's picture row is laid out before
        // any upload.
        assertTrue(settle(() -> study.findViewById(R.id.iv_thread_take_photo) != null && study.findViewById(R.id.iv_thread_take_photo).getHeight() > 0, 3000));
        // the pictures the picker hands back go up as the form sends them
        java.io.File[] pictures = new java.io.File[2];
        // Two 60×60 PNGs are written to the cache directory for the form to upload as if a picker
        // had returned them.
        for (int i = 0; i < 2; i++) {
            pictures[i] = new java.io.File(study.getCacheDir(), "picked" + i + ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(pictures[i])) {
                android.graphics.Bitmap.createBitmap(60, 60, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Object form = ((androidx.fragment.app.FragmentActivity) study).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AbstractPublishThreadFragment).findFirst().get();
        // getDeclaredMethod finds uploadImageFiles on AbstractPublishThreadFragment itself, and
        // setAccessible lets the test call it; this skips the picker UI.
        java.lang.reflect.Method upload = AbstractPublishThreadFragment.class.getDeclaredMethod("uploadImageFiles", java.io.File[].class);
        upload.setAccessible(true);
        // The (Object) cast makes invoke take the array as the single File[] argument instead of
        // spreading it into two arguments.
        upload.invoke(form, (Object) pictures);
        java.util.List<android.view.View> deletes = new java.util.ArrayList<>();
        assertTrue(settle(() -> {
            // The list is cleared on every poll so the views collected in earlier polls do not add
            // up.
            deletes.clear();
            collect(study.getWindow().getDecorView(), deletes, R.id.iv_thread_image_delete);
            // Exactly two delete buttons, each shown and laid out, mean both pictures uploaded and
            // got their own cell.
            return deletes.size() == 2 && deletes.stream().allMatch(v -> v.isShown() && v.getHeight() > 0);
        }, 8000));
        ((EditText) study.findViewById(R.id.etTitle)).setText("看图提问");
        ((EditText) study.findViewById(R.id.etContent)).setText("这两张图有什么不同？");
        // Publishing sends the title, content and the uploaded picture URLs together.
        study.findViewById(R.id.tvPublish).performClick();
        assertTrue(settle(() -> server.getSchool().first("threads", t -> "看图提问".equals(t.get("title").getAsString())) != null, 8000));
        // each stored picture is the PNG sent, not the form's group field
        for (com.google.gson.JsonElement url : server.getSchool().first("threads", t -> "看图提问".equals(t.get("title").getAsString())).getAsJsonArray("imgs")) {
            try (java.io.DataInputStream in = new java.io.DataInputStream(new java.net.URL(url.getAsString()).openStream())) {
                // The first four bytes must be the PNG signature, showing the stored URL points to
                // the uploaded image itself.
                org.junit.Assert.assertEquals(0x89504e47, in.readInt());
            }
        }
        ((androidx.viewpager.widget.ViewPager) study.findViewById(R.id.vp_content)).setCurrentItem(4);
        assertTrue(text(study), settle(() -> text(study).contains("这两张图有什么不同"), 8000));
        android.view.View row = ((androidx.fragment.app.FragmentActivity) study).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.weldemex.zhixiang.core.ui.study.course.v2.thread.CourseQuestionFragment).findFirst().get().getView()
                .<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.recyclerView).findViewHolderForAdapterPosition(0).itemView;
        // The row for the new question shows its attachment block.
        assertTrue(row.findViewById(R.id.ll_thread_attachment).isShown());
        java.util.List<android.view.View> images = new java.util.ArrayList<>();
        collect(row, images, R.id.iv_thread_image);
        // Only shown image views count, so hidden cells kept in the layout do not pass the check.
        org.junit.Assert.assertEquals(2, images.stream().filter(android.view.View::isShown).count());
    }

    /** A chapter whose first row is a unit without a task: locating by id 0 stays at the top, without a crash. */
    @Test
    public void catalogueLocatesTheFirstTaskUnderAUnitRow() {
        // A unit row has no task, so locating must skip it without touching a null task.
        com.weldemex.zhixiang.core.bean.study.task.CourseItemBean unit = new com.weldemex.zhixiang.core.bean.study.task.CourseItemBean();
        unit.type = "unit";
        com.weldemex.zhixiang.core.bean.study.task.CourseItemBean lesson = new com.weldemex.zhixiang.core.bean.study.task.CourseItemBean();
        lesson.type = "lesson";
        lesson.task = new com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean();
        // The lesson row's task gets id 7, so a search for id 0 cannot match it.
        lesson.task.id = 7;
        com.weldemex.zhixiang.core.ui.study.task.catalog.adapter.CourseTaskGammaAdapter adapter =
                new com.weldemex.zhixiang.core.ui.study.task.catalog.adapter.CourseTaskGammaAdapter(RuntimeEnvironment.getApplication());
        // The unit comes first, so any code reading the first row's task would fail here.
        adapter.setData(new java.util.ArrayList<>(java.util.Arrays.asList(unit, lesson)), true);
        // A fresh CourseTaskBean has id 0; the expected position is 0, the top of the list.
        org.junit.Assert.assertEquals(0, adapter.setCurrentClickItem(new com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean()));
    }

    /** A page of the study pager that keeps its name in its saved state. */
    public static class NamedPage extends androidx.fragment.app.Fragment {
        /**
         * name is what the page saves; restored is what onCreate found in the saved state.
         */
        String name;
        String restored;

        @Override
        public void onCreate(android.os.Bundle state) {
            super.onCreate(state);
            // A new page has no state, so restored stays null; a page recreated from state reads
            // back the saved name.
            restored = state == null ? null : state.getString("name");
        }

        @Override
        public android.view.View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, android.os.Bundle state) {
            // A plain view is enough for the pager to host the page.
            return new android.view.View(inflater.getContext());
        }

        @Override
        public void onSaveInstanceState(android.os.Bundle out) {
            super.onSaveInstanceState(out);
            // Saving the page's own name lets the test spot a page restored with another page's
            // state.
            out.putString("name", name);
        }
    }

    /**
     * Builds a page carrying the given name, which it saves with its state.
     */
    private static NamedPage page(String name) {
        NamedPage page = new NamedPage();
        page.name = name;
        return page;
    }

    /** The catalogue tab added to and removed from shown pages (a tablet turned): no page comes back with another's state. */
    @Test
    public void studyPagesKeepTheirOwnStateWhenTheCatalogueTabMoves() {
        // A bare FragmentActivity hosts the pager, so only CourseStudyPagerAdapter's own behaviour
        // is tested.
        androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        androidx.viewpager.widget.ViewPager pager = new androidx.viewpager.widget.ViewPager(activity);
        // The pager gets a generated id so its pages can be hosted in it as a fragment container.
        pager.setId(android.view.View.generateViewId());
        activity.setContentView(pager);
        NamedPage notes = page("notes"), reviews = page("reviews"), catalogue = page("catalogue");
        com.weldemex.zhixiang.core.ui.study.course.v2.CourseStudyPagerAdapter adapter = new com.weldemex.zhixiang.core.ui.study.course.v2.CourseStudyPagerAdapter(
                activity.getSupportFragmentManager(), java.util.Arrays.asList(notes, reviews), java.util.Arrays.asList("笔记", "评价"));
        // An offscreen limit of 3 keeps all three pages attached, so every page stays added as
        // assertOwnStates requires.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(adapter);
        // Measuring and laying out at 720×1280 makes the pager create and attach its pages without
        // a real window.
        pager.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 720, 1280);
        assertTrue(notes.isAdded() && reviews.isAdded());
        // Adding the catalogue tab shifts the pages; any page that comes back must carry its own
        // name.
        adapter.addCatalogueTab(catalogue);
        assertOwnStates(catalogue, notes, reviews);
        // Removing the tab shifts them back, and the remaining pages are checked again.
        adapter.removeCatalogueTab();
        assertOwnStates(notes, reviews);
    }

    private static void assertOwnStates(NamedPage... pages) {
        for (NamedPage p : pages) {
            // Each page must be added and restored with its own name or none; a notes page
            // restored with the reviews page's state fails with "notes got reviews".
            assertTrue(p.name + " got " + p.restored, p.isAdded() && (p.restored == null || p.restored.equals(p.name)));
        }
    }

    /** The views with this id under a view. */
    private static void collect(android.view.View v, java.util.List<android.view.View> out, int id) {
        // Walks the tree depth first, adding each view with the id, the starting view included.
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out, id);
        }
    }

    /** A course with a contract asks its member to sign it before learning. */
    @Test
    public void joinedCourseWithContractAsksToSign() throws Exception {
        signIn();
        // the student has joined course 3 (as a VIP member may)
        com.google.gson.JsonObject member = new com.google.gson.JsonObject();
        member.addProperty("courseId", 3);
        member.addProperty("courseSetId", 3);
        member.addProperty("userId", 3);
        member.addProperty("role", "student");
        member.addProperty("deadline", "0");
        // This membership makes the student a member of course 3, whose study page then asks for
        // the contract.
        server.getSchool().insert("courseMembers", member);
        CourseStudyActivity.launch(host(), 3, 0);
        androidx.fragment.app.FragmentActivity study = Robolectric.buildActivity(CourseStudyActivity.class, nextStarted(CourseStudyActivity.class)).setup().get();
        // The contract dialog is shown as a fragment tagged contract_dialog, which appears
        // asynchronously.
        assertTrue(settle(() -> study.getSupportFragmentManager().findFragmentByTag("contract_dialog") != null, 10000));
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) study.getSupportFragmentManager().findFragmentByTag("contract_dialog");
        assertTrue(text(study), String.join("|", texts(dialog.getView())).contains("课程服务协议"));
        // Confirming moves on to signing the contract.
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        // The signing page is keyed by the course: "course_3" here, course 3 being the one
        // launched.
        org.junit.Assert.assertEquals("course_3", nextStarted(com.weldemex.zhixiang.core.ui.study.goods.ContractSignActivity.class).getStringExtra("contract_goods_key"));
    }

    @Test
    public void courseShownBeforeJoining() throws Exception {
        signIn();
        // the live course the student hasn't joined: its price, a free preview task and the join button
        CourseSetActivity.launch(host(), 2);
        Activity set = Robolectric.buildActivity(CourseSetActivity.class, nextStarted(CourseSetActivity.class)).setup().get();
        // The joined text checks pair each value with its neighbour: the price right after the
        // plan title and Free Preview right after the task.
        assertTrue(text(set), settle(() -> text(set).contains("春季班|￥99.00") && text(set).contains("开课回放|Free Preview") && text(set).contains("Join"), 8000));

        CourseProjectActivity.launch(host(), 2, 0);
        Activity project = Robolectric.buildActivity(CourseProjectActivity.class, nextStarted(CourseProjectActivity.class)).setup().get();
        // The course project page of the same unjoined course also shows the price and the preview
        // task.
        assertTrue(text(project), settle(() -> text(project).contains("春季班|￥99.00") && text(project).contains("开课回放"), 8000));
    }
}
