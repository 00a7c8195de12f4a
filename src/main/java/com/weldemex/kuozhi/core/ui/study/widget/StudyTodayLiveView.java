/*
 * Shows today's live items in a RecyclerView and routes taps inside each row. setData replaces the
 * adapter contents and toggles a "more" row that opens a web page. The adapter reports taps on
 * three child views back to this view, which opens the course project, starts a learning task
 * through LessonLearnTaskHelper, or opens the classroom. The helper built for a learning task is
 * kept in a field so it can be unsubscribed when the view leaves the window.
 */
package com.weldemex.kuozhi.core.ui.study.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.task.MyLive;
import com.weldemex.kuozhi.core.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.core.ui.study.adapter.StudyTodayLiveAdapter;
import com.weldemex.kuozhi.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.kuozhi.core.ui.study.common.helper.LessonLearnTaskHelper;
import com.weldemex.kuozhi.core.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.core.util.H5RouterHelper;

import java.util.List;

public class StudyTodayLiveView extends LinearLayout implements OnItemChildClickListener {

    LinearLayout               llMoreLive;
    RecyclerView               rvLive;
    private FragmentActivity   mActivity;
    private StudyTodayLiveAdapter  mAdapter;
    private LessonLearnTaskHelper mLessonLearnTaskHelper;

    public StudyTodayLiveView(Context context) {
        this(context, null);
    }

    public StudyTodayLiveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudyTodayLiveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Requires a FragmentActivity context, otherwise this cast throws ClassCastException; the
        // activity is later handed to the web launcher and the task helper builder.
        mActivity = (FragmentActivity) context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        llMoreLive = findViewById(R.id.llMoreLive);
        rvLive = findViewById(R.id.rvLive);
        initRecyclerView();
        llMoreLive.setOnClickListener(v ->
                HTML5WebViewActivity.toActivity(mActivity, H5RouterHelper.getTodayLiveUrl()));
    }

    private void initRecyclerView() {
        rvLive.setFocusable(false);
        rvLive.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new StudyTodayLiveAdapter();
        rvLive.setAdapter(mAdapter);
        // Only these three child ids report clicks to onItemChildClick; a new clickable child
        // needs its id added here and a matching branch there.
        mAdapter.addChildClickViewIds(R.id.tvCourseName, R.id.tvAction, R.id.rlClassroomInfo);
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * list must not be null. The "more" row appears only past two items: for example, 3 items show
     * it, while 2 or fewer hide it.
     */
    public void setData(List<MyLive> list) {
        mAdapter.replaceData(list);
        if (list.size() > 2) {
            llMoreLive.setVisibility(VISIBLE);
        } else {
            llMoreLive.setVisibility(GONE);
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Each branch checks that the course or classroom it needs is present, so a tap on an item
        // without one does nothing.
        MyLive item = mAdapter.getItem(position);
        if (view.getId() == R.id.tvCourseName) {
            if (item.course != null) {
                CourseProjectActivity.launch(getContext(), item.course.id, 0);
            }
        } else if (view.getId() == R.id.tvAction) {
            if (item.course != null) {
                toAction(item);
            }
        } else if (view.getId() == R.id.rlClassroomInfo) {
            if(item.classroom != null){
                ClassroomActivity.launch(getContext(), item.classroom.id);
            }
        }
    }

    /**
     * A fresh helper is built on each tap and replaces the previous one in the field. It uses
     * normal course mode and identifies the task by the course id plus the live item's own id.
     */
    private void toAction(MyLive item) {
        mLessonLearnTaskHelper = new LessonLearnTaskHelper.Builder(mActivity)
                .setCourseMode(LessonLearnTaskHelper.CourseMode.normal)
                .build();
        mLessonLearnTaskHelper.toLearnTask(item.course.id, item.id);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unsubscribes the helper from the latest action tap; the null check covers a view
        // detached before any action tap.
        if (mLessonLearnTaskHelper != null) {
            mLessonLearnTaskHelper.unSubscription();
        }
    }
}
