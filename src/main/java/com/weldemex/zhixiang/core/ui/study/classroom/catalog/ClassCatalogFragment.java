/*
 * Lists the classroom's courses from the classroom service. The classroom id and the membership
 * come from the arguments, and loadData fetches the list into mCourses. Each fetch, failure or
 * state change redraws through showCourses, which builds a new adapter on the shared list. The
 * membership decides where a tap leads, and reFreshView changes it and fetches again.
 */
package com.weldemex.zhixiang.core.ui.study.classroom.catalog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.databinding.FragmentClassCatalogBinding;
import com.weldemex.zhixiang.core.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.zhixiang.core.module.study.classroom.service.IClassroomService;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.ui.study.classroom.listener.ICourseStateListener;
import com.weldemex.zhixiang.core.ui.study.course.v2.CourseStudyActivity;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * The classroom's courses. Arguments: "Classroom_id" and "is_member". A member opens a course's
 * study page inside the classroom; anyone else its course set page.
 */
public class ClassCatalogFragment extends BaseFragment<FragmentClassCatalogBinding, IBasePresenter>
        implements ICourseStateListener {

    public static final String CLASSROOM_ID = "Classroom_id";
    public static final String IS_MEMBER = "is_member";

    /**
     * A separate service instance for this fragment; its requests are tied to mSubscriptions.
     */
    private final IClassroomService mClassroomService = new ClassroomServiceImpl();
    private final List<CourseProject> mCourses = new ArrayList<>();
    private int mClassroomId;
    private boolean mIsMember;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Without arguments, the id is 0 and loadData makes no request.
        mClassroomId = getArguments() == null ? 0 : getArguments().getInt(CLASSROOM_ID);
        mIsMember = getArguments() != null && getArguments().getBoolean(IS_MEMBER);
        getBinding().lvCatalog.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().llCourseCatalogEmpty.setVisibility(View.GONE);
        // Draws the empty list at once, so the empty hint shows until the first response arrives.
        showCourses();
    }

    @Override
    public void loadData() {
        // Id 0 means no classroom, so no request is made and the loader stays hidden.
        if (mClassroomId == 0) {
            return;
        }
        getBinding().ilClassCatalogLoad.setVisibility(View.VISIBLE);
        mClassroomService.getCourseProjects(mClassroomId).subscribe(new BaseSubscriber<List<CourseProject>>(mSubscriptions) {
            @Override
            public void onNext(List<CourseProject> courses) {
                // Replaces the list, not appends to it; a null response leaves it empty.
                mCourses.clear();
                if (courses != null) {
                    mCourses.addAll(courses);
                }
                showCourses();
            }

            @Override
            public void onError(ErrorResult.Error error) {
                super.onError(error);
                // A failure still hides the loader and redraws with the list from before.
                showCourses();
            }
        });
    }

    private void showCourses() {
        getBinding().ilClassCatalogLoad.setVisibility(View.GONE);
        getBinding().llCourseCatalogEmpty.setVisibility(mCourses.isEmpty() ? View.VISIBLE : View.GONE);
        // The adapter shares mCourses and reads the membership only when it is built, so a change
        // needs a new adapter.
        ClassCatalogueAdapter adapter = new ClassCatalogueAdapter(mCourses, mIsMember);
        adapter.setOnItemClickListener(position -> {
            CourseProject course = mCourses.get(position);
            // A member studies the course inside this classroom; a visitor gets its course set
            // page, and only when the course has one.
            if (mIsMember) {
                CourseStudyActivity.launch(getContext(), course.id, mClassroomId);
            } else if (course.courseSet != null) {
                CourseSetActivity.launch(getContext(), course.courseSet.id, course.id, "show");
            }
        });
        getBinding().lvCatalog.setAdapter(adapter);
    }

    /**
     * The membership changed (joined or left): the list is shown again with the new state.
     */
    @Override
    public void reFreshView(boolean isQuit) {
        // isQuit true means the user left, so membership is its inverse.
        mIsMember = !isQuit;
        loadData();
    }
}
