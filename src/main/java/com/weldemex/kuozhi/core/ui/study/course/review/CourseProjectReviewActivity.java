/*
 * 课程评价页面: launch packs the project into the intent under "course_project", and initView reads it
 * back and hosts a CourseProjectReviewFragment in fl_content. The publish view opens
 * CreateReviewActivity. When that screen returns result code 5, the fragment is told to refresh
 * its list.
 */
package com.weldemex.kuozhi.core.ui.study.course.review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.databinding.ActivityRatesBinding;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;

/**
 *  课程评价页面
 */
public class CourseProjectReviewActivity extends BaseActivity<ActivityRatesBinding,IBasePresenter> {
    private CourseProject mCourseProject;
    private CourseProjectReviewFragment mCourseProjectRatesFragment;
    private View mPublish;

    /**
     * The key "course_project" must match the one initView reads back, because the fragment gets
     * this same extras bundle as its arguments.
     */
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
        // This has to run before initEvent, because the publish click handler reads
        // mCourseProject.id.
        mCourseProject = (CourseProject) getIntent().getSerializableExtra("course_project");
        mPublish = findViewById(R.id.es_publish);
        // The whole extras bundle is handed on, so the fragment's arguments carry the same
        // "course_project" entry.
        initFragment(getIntent().getExtras());
        initEvent();
    }

    private void initFragment(Bundle bundle) {
        mCourseProjectRatesFragment = new CourseProjectReviewFragment();
        mCourseProjectRatesFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, mCourseProjectRatesFragment).commit();
    }

    private void initEvent() {
        mPublish.setOnClickListener(v -> {
            // Opens the review editor with type 1 and this project's id, using request code 1.
            Intent intent = new Intent(getContext(), CreateReviewActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("id", mCourseProject.id);
            startActivityForResult(intent, 1);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code, so any child screen that returns
        // 5 makes the list reload.
        if (resultCode == 5) {
            mCourseProjectRatesFragment.reFreshView();
        }
    }
}
