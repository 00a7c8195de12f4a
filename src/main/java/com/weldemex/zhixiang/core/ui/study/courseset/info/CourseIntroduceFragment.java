/*
 * Shows a course's introduction from the course set and plan passed in its arguments, then lets
 * the presenter supply the student list and the VIP offer. initArgumentsData always leaves
 * mCourseSet non-null, and createPresenter hands that object to CourseIntroducePresenter, so it
 * needs initArgumentsData to have run first. initView fills the fixed fields, hides the sections
 * this screen does not use and shows the loading state. loadData starts the presenter and requests
 * the VIP offer for the plan's level, and the results arrive through the View methods showStudent
 * and showVipAdvertising.
 */
package com.weldemex.zhixiang.core.ui.study.courseset.info;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.Teacher;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.courseset.CourseSet;
import com.weldemex.zhixiang.core.databinding.FragmentCourseIntroduceBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.ui.study.course.CourseProjectFragmentListener;

import java.util.List;

/**
 * A course's introduction: title, subtitle, price, VIP offer, teacher, students and summary.
 * Arguments: the course set ("course_sets") and/or the course plan ("course_project").
 */
public class CourseIntroduceFragment extends BaseFragment<FragmentCourseIntroduceBinding, CourseIntroduceContract.Presenter>
        implements CourseIntroduceContract.View, CourseProjectFragmentListener {

    /**
     * Argument keys; COURSE_PROJECT is also the key returned by getBundleKey.
     */
    private static final String COURSE_SET = "course_sets";
    private static final String COURSE_PROJECT = "course_project";

    private CourseSet mCourseSet;
    private CourseProject mCourseProject;

    @Override
    protected void initArgumentsData() {
        // Missing arguments are treated as an empty bundle, so both fields come out null instead
        // of throwing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mCourseSet = (CourseSet) args.getSerializable(COURSE_SET);
        mCourseProject = (CourseProject) args.getSerializable(COURSE_PROJECT);
        // When only the plan is passed, its course set is used.
        if (mCourseSet == null && mCourseProject != null) {
            mCourseSet = mCourseProject.courseSet;
        }
        // With neither argument, an empty CourseSet keeps initView and the presenter free of
        // nulls; the title and summary are then empty.
        if (mCourseSet == null) {
            mCourseSet = new CourseSet();
        }
    }

    @Override
    protected CourseIntroduceContract.Presenter createPresenter() {
        return new CourseIntroducePresenter(mCourseSet, this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        getBinding().tvTitle.setText(mCourseSet.title);
        // The subtitle is the plan's title and is hidden when there is no plan or the title is
        // empty.
        String subtitle = mCourseProject == null ? null : mCourseProject.getTitle();
        getBinding().tvCourseSubtitle.setText(subtitle);
        getBinding().tvCourseSubtitle.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        // The plan's price wins, then the set's lowest plan price; with neither, the text stays as
        // the layout has it.
        if (mCourseProject != null && mCourseProject.price2 != null) {
            getBinding().tvDiscountPrice.setText(mCourseProject.price2.getPriceWithUnit());
        } else if (mCourseSet.minCoursePrice2 != null) {
            getBinding().tvDiscountPrice.setText(mCourseSet.minCoursePrice2.getPriceWithUnit());
        }
        getBinding().tvOriginalPrice.setVisibility(View.GONE);
        getBinding().tvDiscountTag.setVisibility(View.GONE);
        getBinding().rgType.setVisibility(View.GONE);
        getBinding().llServicesLayout.setVisibility(View.GONE);
        getBinding().vServicesLine.setVisibility(View.GONE);
        getBinding().rlCertificate.setVisibility(View.GONE);
        getBinding().tvCertificateIcon.setVisibility(View.GONE);
        getBinding().tvTitleCertificateIcon.setVisibility(View.GONE);
        getBinding().rlVipLayout.setVisibility(View.GONE);
        getBinding().vVipLine.setVisibility(View.GONE);
        // For example, a studentNum of 25 is formatted into the student-count string.
        getBinding().tvTitleStudentNum.setText(getString(R.string.screens_student_num, mCourseSet.studentNum));
        String summary = mCourseSet.summary;
        // The summary is HTML and is rendered as styled text; an empty summary shows nothing.
        getBinding().tvInfo.setText(TextUtils.isEmpty(summary) ? "" : Html.fromHtml(summary));
        getBinding().tvClassroomAbout.setVisibility(View.GONE);
        // Only the first teacher's nickname and title are shown.
        showTeacher(mCourseSet.teachers);
        // The "no students" text stays visible until showStudent hides it.
        getBinding().tvStudentNone.setVisibility(View.VISIBLE);
        // The loading state stays until setLoadViewVisible(false) is called.
        setLoadViewVisible(true);
    }

    private void showTeacher(List<Teacher> teachers) {
        if (teachers == null || teachers.isEmpty()) {
            getBinding().teacherLlayout.setVisibility(View.GONE);
            return;
        }
        getBinding().teacherLlayout.setVisibility(View.VISIBLE);
        getBinding().tvPeople1.setText(teachers.get(0).nickname);
        getBinding().tvPeopleDesc.setText(teachers.get(0).title);
    }

    @Override
    public void loadData() {
        mPresenter.subscribe();
        // With no plan, level 0 is requested.
        mPresenter.loadVipAdvertising(mCourseProject == null ? 0 : mCourseProject.vipLevelId);
    }

    @Override
    public void setLoadViewVisible(boolean isShow) {
        if (isShow) {
            showLoadingStatusView();
        } else {
            showSuccessStatusView();
        }
    }

    @Override
    public void showStudent(List<Member> members) {
        getBinding().tvStudentNone.setVisibility(View.GONE);
        // The count is the size of the list received, not studentNum; for example, 3 members gives
        // the string with 3.
        getBinding().tvStudent.setText(getString(R.string.screens_student_num, members.size()));
    }

    @Override
    public void showVipAdvertising(String str) {
        // A null or empty name hides both the VIP row and its divider.
        boolean show = !TextUtils.isEmpty(str);
        getBinding().rlVipLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        getBinding().vVipLine.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            getBinding().tvVipText.setText(getString(R.string.only_vip_learn, str));
        }
    }

    @Override
    public String getBundleKey() {
        // The key under which this fragment reads the course plan from its arguments.
        return COURSE_PROJECT;
    }
}
