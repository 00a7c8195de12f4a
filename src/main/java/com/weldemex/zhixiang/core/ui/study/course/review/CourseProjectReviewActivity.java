/*
 * Shows the review list for one course project and has a publish button that opens the
 * review-writing screen. launch puts the project into the extras under "course_project". initView
 * reads it back and gives the same extras bundle to CourseProjectReviewFragment as its arguments,
 * and the fragment reads the project under that key. Pressing publish starts CreateReviewActivity
 * with the course type and this project's id.
 */
package com.weldemex.zhixiang.core.ui.study.course.review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.databinding.ActivityRatesBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;

public class CourseProjectReviewActivity extends BaseActivity<ActivityRatesBinding, IBasePresenter> {

    private CourseProjectReviewFragment mCourseProjectRatesFragment;
    private CourseProject mCourseProject;

    public static void launch(Context context, CourseProject courseProject) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("course_project", courseProject);
        intent.setClass(context, CourseProjectReviewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        initToolBar(StringUtils.getString(R.string.label_comment));
        // Read before initEvent, because the publish click handler needs this project's id.
        mCourseProject = (CourseProject) getSerializable("course_project");
        initFragment(getIntent().getExtras());
        initEvent();
    }

    private void initFragment(Bundle bundle) {
        mCourseProjectRatesFragment = new CourseProjectReviewFragment();
        mCourseProjectRatesFragment.setArguments(bundle);
        // The fragment fills the fl_content container of this activity's layout.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, mCourseProjectRatesFragment).commit();
    }

    private void initEvent() {
        getBinding().esPublish.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), CreateReviewActivity.class);
            intent.putExtra("type", CreateReviewActivity.TYPE_COURSE);
            intent.putExtra("id", mCourseProject.id);
            // The list does not depend on this result to refresh: CreateReviewActivity posts a
            // type-63 event on success, and the fragment reloads when it receives it.
            startActivityForResult(intent, 1);
        });
    }
}
