/*
 * Shows the classroom's course list in a vertical RecyclerView and opens a course when its row is
 * tapped. The RecyclerView is looked up in onFinishInflate, so setData must come after inflation.
 * setData stores the goods and the list, then builds a new adapter. Tapping a row goes to one of
 * two screens, depending on whether the selected spec is a membership.
 */
package com.weldemex.zhixiang.core.ui.study.goods.widget.details.catalog.classroom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.goods.Goods;
import com.weldemex.zhixiang.core.ui.study.classroom.catalog.ClassCatalogueAdapter;
import com.weldemex.zhixiang.core.ui.study.course.v2.CourseStudyActivity;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;

import java.util.List;

public class ClassroomCatalogView extends RelativeLayout {

    RecyclerView mRvClass;

    private ClassCatalogueAdapter mClassAdapter;
    private List<CourseProject> mCourseList;
    private int mClassRoomId = 0;
    private Context mContext;
    private Goods mGoods;

    public ClassroomCatalogView(Context context) {
        this(context, null);
    }

    public ClassroomCatalogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassroomCatalogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mRvClass = findViewById(R.id.lv_catalog);
    }

    /**
     * Replaces the stored goods and course list and rebuilds the adapter, so each call resets the
     * list. goods and its selected spec must be non-null.
     */
    public void setData(Goods goods, List<CourseProject> mCourseList) {
        this.mGoods = goods;
        // The selected spec's target id is kept as the classroom id and passed to the study screen
        // when a member taps a course.
        this.mClassRoomId = goods.getSelectedSpecs().getTargetId();
        this.mCourseList = mCourseList;
        initAdapter();
    }

    private void initAdapter() {
        // The member flag is read once here for the adapter. The click handler below reads it
        // again on every tap.
        mClassAdapter = new ClassCatalogueAdapter(mCourseList, mGoods.getSelectedSpecs().isMember());
        mRvClass.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvClass.setAdapter(mClassAdapter);

        mClassAdapter.setOnItemClickListener(position -> {
            // The click position indexes the same list that was given to the adapter, so the two
            // stay aligned only while that list is unchanged.
            CourseProject courseProject = mCourseList.get(position);
            // Members open the study screen with the course and classroom ids. Everyone else opens
            // the course-set screen with the course-set id and course id.
            if (mGoods.getSelectedSpecs().isMember()) {
                CourseStudyActivity.launch(getContext(), courseProject.id, mClassRoomId);
            } else {
                CourseSetActivity.launch(getContext(), courseProject.courseSet.id, courseProject.id, "show");
            }

        });
    }
}
