/*
 * Shows a paged list of course or thread notifications, chosen by an intent extra, and opens the
 * matching course, classroom, discussion, test result, live lesson or announcement screen when an
 * entry is tapped. init reads the mode, clears its unread count, sets up a reversed list and hands
 * the mode to a presenter, which is then subscribed. Pulling the list asks the presenter for the
 * next LIMIT items from mOffset. Each page comes back through addNotificationList, which advances
 * mOffset, keeps the scroll position and toggles the empty view.
 */
package com.weldemex.zhixiang.core.ui.message.notification.course;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.imserver.IMClient;
import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.commonlib.utils.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.message.im.Notify;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.databinding.ActivityNotificationLayoutBinding;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.ICourseService;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.common.helper.LessonLearnTaskHelper;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.testpaper.TestpaperResultActivity;
import com.weldemex.zhixiang.core.util.AppUtil;
import com.weldemex.zhixiang.core.util.FlutterRouterHelper;
import com.weldemex.zhixiang.core.util.ItemClickSupport;
import com.weldemex.zhixiang.core.util.core.CoreEngine;
import com.weldemex.zhixiang.core.util.core.lisenter.PluginRunCallback;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;
import java.util.Map;

public class CourseNotificationActivity extends BaseActivity<ActivityNotificationLayoutBinding, CourseNotificationPresenter> implements CourseNotificationContract.View {
    /**
     * Page size for each request.
     */
    private static final int LIMIT = 10;
    /**
     * Values of the type extra and the mode handed to the presenter. Only THREAD is checked for,
     * so any other value, including none, means course mode.
     */
    public static final String COURSE = "course";
    public static final String THREAD = "thread";
    private static final String TYPE = "type";

    private PtrClassicFrameLayout mPtrFrame;
    private RecyclerView mList;
    private TextView mEmptyInfo;
    private View mEmpty;
    private LinearLayoutManager mLinearLayoutManager;
    private ICourseService mCourseService = new CourseServiceImpl();
    private ISchoolService mSchoolService = new SchoolServiceImpl();
    private CourseNotificationAdapter mAdapter;
    /**
     * Overwritten in init by the extra, which is null when the screen is started with launch.
     * Every check compares against THREAD, so null acts as course mode.
     */
    private String mType = COURSE;
    /**
     * True until the first non-empty page arrives; that page is scrolled to position 0 instead of
     * keeping the place.
     */
    private boolean mBottom = true;
    /**
     * Count of notifications received so far, used as the offset of the next page request.
     */
    private int mOffset;

    /**
     * Starts without the type extra, so the screen opens in course mode.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, CourseNotificationActivity.class));
    }

    public static void launchCourseNotifications(Context context) {
        context.startActivity(new Intent(context, CourseNotificationActivity.class)
                .putExtra(TYPE, COURSE));
    }

    public static void launchThreadNotifications(Context context) {
        context.startActivity(new Intent(context, CourseNotificationActivity.class)
                .putExtra(TYPE, THREAD));
    }

    @Override
    protected void initView() {
        super.initView();
        // An empty title first; init sets the real title once the mode is known.
        initToolBar("");
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the count of the shown mode on every resume.
        IMClient.getClient().getConvManager().clearReadCount(THREAD.equals(mType) ? "thread" : "notify");
    }

    private void init() {
        // Read before anything else because the title, unread count and presenter mode below all
        // depend on it.
        mType = getIntent().getStringExtra(TYPE);
        mPtrFrame = findViewById(R.id.rotate_header_list_view_frame);
        mList = findViewById(R.id.listview);
        mEmptyInfo = findViewById(R.id.tv_empty_text);
        mEmpty = findViewById(R.id.view_empty);
        if (THREAD.equals(mType)) {
            setTitle(R.string.thread_notification);
            IMClient.getClient().getConvManager().clearReadCount("thread");
        } else {
            setTitle(R.string.course_notification);
            IMClient.getClient().getConvManager().clearReadCount("notify");
        }
        // The same empty text is used in both modes.
        mEmptyInfo.setText(R.string.no_course_notification);
        mLinearLayoutManager = new LinearLayoutManager(this);
        // Reverse layout with stack-from-end puts position 0 at the bottom and fills the list from
        // there. Pulling down at the top is therefore where further pages are requested.
        mLinearLayoutManager.setReverseLayout(true);
        mLinearLayoutManager.setStackFromEnd(true);
        mList.setLayoutManager(mLinearLayoutManager);
        mAdapter = new CourseNotificationAdapter(this);
        mList.setAdapter(mAdapter);
        ItemClickSupport.addTo(mList).setOnItemClickListener((recyclerView, position, view) -> {
            List<Notify> list = mAdapter.getList();
            if (list == null || list.size() == 0) {
                return;
            }
            Notify notify = list.get(position);
            String content = notify.getContent();
            switch (notify.getType()) {
                case "course.join":
                case "course.quit":
                case "course.deadline":
                    // The id is read from the parsed object content, not the raw JSON string. An
                    // empty result skips the tap, and a non-numeric one makes parseInt throw.
                    final String courseId = StringUtils.isCheckNull((String) notify.getObjectContent().get("courseId"));
                    if (!StringUtils.isEmpty(courseId)) {
                        // The course is fetched first because the course set screen is opened with
                        // the set id, which comes from the fetched course.
                        mCourseService.getCourse(Integer.parseInt(courseId), ApiTokenUtils.getToken())
                                .subscribe(new BaseSubscriber<CourseProject>(mSubscriptions) {
                                    @Override
                                    public void onNext(CourseProject courseProject) {
                                        CourseSetActivity.launch(CourseNotificationActivity.this,
                                                courseProject.courseSet.id, courseProject.id, "learn");
                                    }

                                    @Override
                                    public void onError(ErrorResult.Error e) {
                                        // A failed fetch only shows the error message; no screen
                                        // opens.
                                        ToastUtils.showShort(e.message);
                                    }
                                });
                    }
                    break;
                case "classroom.join":
                case "classroom.quit":
                case "classroom.deadline":
                    final String classroomId = StringUtils.isCheckNull((String) notify.getObjectContent().get("classroomId"));
                    if (!StringUtils.isEmpty(classroomId)) {
                        // The classroom screen is started through the plugin runner, which hands
                        // its intent to setIntentDate so the id can be added.
                        CoreEngine.create(this).runNormalPlugin("ClassroomActivity", CourseNotificationActivity.this, new PluginRunCallback() {
                            @Override
                            public void setIntentDate(Intent startIntent) {
                                startIntent.putExtra("Classroom_id", Integer.parseInt(classroomId));
                            }
                        });
                    }
                    break;
                case "question.created":
                case "question.answered":
                case "course.thread.update":
                case "course.thread.stick":
                case "course.thread.unstick":
                case "course.thread.elite":
                case "course.thread.unelite":
                case "course.thread.post.update":
                case "course.thread.post.at":
                    // Discussion events carry their ids in the JSON content string, so it is
                    // parsed into a string map here.
                    Map<String, String> jsonMap = GsonUtils.parseJson(content, new TypeToken<LinkedTreeMap<String, String>>() {
                    });
                    CoreEngine.create(this).runNormalPlugin("DiscussDetailActivity", CourseNotificationActivity.this, new PluginRunCallback() {
                        @Override
                        public void setIntentDate(Intent startIntent) {
                            // The target is always a course thread: courseId becomes the target id
                            // and threadId the source id, with the thread kind passed on as
                            // target_type.
                            startIntent.putExtra("thread_target_id",
                                    AppUtil.parseInt(jsonMap.get("courseId")));
                            startIntent.putExtra("thread_target_type", "course");
                            startIntent.putExtra("from_id",
                                    AppUtil.parseInt(jsonMap.get("threadId")));
                            startIntent.putExtra("target_type", jsonMap.get("threadType"));
                        }
                    });
                    break;
                case "testpaper.reviewed":
                    Map<String, String> map = GsonUtils.parseJson(content, new TypeToken<LinkedTreeMap<String, String>>() {
                    });
                    // null goes in as the first argument, so only testpaperResultId from the
                    // content locates the result.
                    TestpaperResultActivity.launch(this, null, Integer.parseInt(map.get("testpaperResultId")));
                    break;
                case "live_start":
                case "live.start":
                    // Both spellings of the live start event open the lesson in normal course
                    // mode, using the course and lesson ids the notification carries.
                    new LessonLearnTaskHelper.Builder(this).setCourseMode(LessonLearnTaskHelper.CourseMode.normal).build()
                            .toLearnTask(notify.getCourseId(), notify.getLessonId());
                    break;
                case "course.announcement.create":
                    Map<String, String> coursemap = GsonUtils.parseJson(content, new TypeToken<LinkedTreeMap<String, String>>() {
                    });
                    // Announcement notices open the Flutter notice list for the owning course or,
                    // below, classroom, with the id parsed from the content.
                    FlutterRouterHelper.openNoticeLists("course", Integer.parseInt(coursemap.get("courseId")));
                    break;
                case "classroom.announcement.create":
                    Map<String, String> classroommap = GsonUtils.parseJson(content, new TypeToken<LinkedTreeMap<String, String>>() {
                    });
                    FlutterRouterHelper.openNoticeLists("classroom", Integer.parseInt(classroommap.get("classroomId")));
                    break;
                default:
                    break;
            }
        });
        // Created after the adapter and layout manager exist, because addNotificationList, the
        // view callback for pages, uses both. A null mode is passed as COURSE.
        mPresenter = new CourseNotificationPresenter(this, THREAD.equals(mType) ? THREAD : COURSE);
        mPresenter.subscribe();
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each pull asks for the next LIMIT items after those already loaded; for example,
                // after two full pages mOffset is 20.
                mPresenter.showNotifications(mOffset, LIMIT);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @Override
    public void addNotificationList(List<Notify> list) {
        // Ends the pull indicator first, so it stops even when the page is empty or null.
        mPtrFrame.refreshComplete();
        if (list != null) {
            // An empty page means nothing more to load. It toasts and returns before the
            // empty-view check, so the view state stays as it was.
            if (list.size() == 0) {
                showToast(getString(R.string.no_more_data));
                return;
            }
            // Advanced before scrolling, because the scroll target below is computed from the new
            // total.
            mOffset += list.size();
            if (mAdapter != null) {
                mAdapter.addNotificationItems(list);
            }
            if (mBottom) {
                mLinearLayoutManager.scrollToPosition(0);
                mBottom = false;
            } else {
                // Keeps the place after loading more items: with 10 loaded before and 10 new,
                // mOffset is 20 and the list scrolls to 20 - 10 - 1 = 9, one below the earlier
                // count.
                mLinearLayoutManager.scrollToPosition(mOffset - list.size() - 1);
            }
        }
        // Also runs for a null list, so the empty view shows whenever the adapter holds nothing.
        if (mAdapter.getItemCount() == 0) {
            mEmpty.setVisibility(View.VISIBLE);
            mList.setVisibility(View.GONE);
        } else {
            mEmpty.setVisibility(View.GONE);
            mList.setVisibility(View.VISIBLE);
        }
    }

}
