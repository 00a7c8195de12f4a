/*
 * Shows a classroom's course list in a vertical RecyclerView and opens the course that is tapped.
 * setData stores the goods and course list, takes the classroom id from the selected spec's target
 * id, and rebuilds the adapter. The click handler reads these fields only when it fires, so it
 * always uses the values from the latest setData call.
 */
package com.weldemex.kuozhi.core.ui.study.goods.widget.details.catalog.classroom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.goods.Goods;
import com.weldemex.kuozhi.core.ui.study.classroom.catalog.ClassCatalogueAdapter;
import com.weldemex.kuozhi.core.ui.study.course.CourseProjectActivity;

import java.util.List;

public class ClassroomCatalogView extends RelativeLayout {

    RecyclerView mRvClass;
    private boolean isJoin = false;
    private ClassCatalogueAdapter mClassAdapter;
    private List<CourseProject> mCourseList;
    private Goods mGoods;
    private int mClassRoomId = 0;
    private Context mContext;

    public ClassroomCatalogView(Context context) {
        this(context, null);
    }

    public ClassroomCatalogView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassroomCatalogView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mRvClass = (RecyclerView)findViewById(R.id.lv_catalog);
    }

    /**
     * Requires onFinishInflate to have run and goods to have a selected spec. Each call replaces
     * the adapter and layout manager instead of updating the existing ones.
     */
    public void setData(Goods goods, List<CourseProject> courseList) {
        mGoods = goods;
        mClassRoomId = goods.getSelectedSpecs().getTargetId();
        mCourseList = courseList;
        initAdapter();
    }

    private void initAdapter() {
        // isJoin is never set to true in this class, so the adapter always gets false.
        mClassAdapter = new ClassCatalogueAdapter(mCourseList, isJoin);
        mRvClass.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvClass.setAdapter(mClassAdapter);
        mClassAdapter.setOnItemClickListener(position -> {
            // Passes the tapped course's id along with the classroom, goods and selected-spec ids.
            // position indexes mCourseList, the same list that was handed to the adapter.
            CourseProjectActivity.launch(getContext(), mCourseList.get(position).id, mClassRoomId, mGoods.getId(), mGoods.getSelectedSpecs().getId());
        });
    }
}
