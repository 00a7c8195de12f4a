package com.weldemex.zhixiang.core.ui.study.classroom.info;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.Teacher;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomMemberResult;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomReviewDetail;
import com.weldemex.zhixiang.core.databinding.FragmentCourseIntroduceBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.ui.study.classroom.listener.ICourseStateListener;

/**
 * A classroom's introduction: title, price, student count, VIP offer, head teacher, students and
 * description. Argument: "Classroom_id".
 */
public class ClassroomIntroduceFragment extends BaseFragment<FragmentCourseIntroduceBinding, ClassroomIntroduceContract.Presenter>
        implements ClassroomIntroduceContract.View, ICourseStateListener {

    public static final String CLASSROOM_ID = "Classroom_id";

    @Override
    protected ClassroomIntroduceContract.Presenter createPresenter() {
        int classroomId = getArguments() == null ? 0 : getArguments().getInt(CLASSROOM_ID);
        return new ClassroomIntroducePresenter(classroomId, this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        getBinding().rlVipLayout.setVisibility(View.GONE);
        getBinding().vVipLine.setVisibility(View.GONE);
        getBinding().rgType.setVisibility(View.GONE);
        getBinding().llServicesLayout.setVisibility(View.GONE);
        getBinding().vServicesLine.setVisibility(View.GONE);
        getBinding().tvTitleCertificateIcon.setVisibility(View.GONE);
        getBinding().tvCertificateIcon.setVisibility(View.GONE);
        getBinding().rlCertificate.setVisibility(View.GONE);
        getBinding().tvStudentNone.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        showLoadingDialog();
        mPresenter.getClassroomInfo();
        mPresenter.getMembers();
        mPresenter.getReviews();
    }

    @Override
    public void showComplete(ClassroomBean classroom) {
        getBinding().tvTitle.setText(classroom.title);
        getBinding().tvCourseSubtitle.setVisibility(View.GONE);
        if (classroom.price2 != null) {
            getBinding().tvDiscountPrice.setText(classroom.price2.getPriceWithUnit());
        }
        getBinding().tvOriginalPrice.setVisibility(View.GONE);
        getBinding().tvDiscountTag.setVisibility(View.GONE);
        getBinding().tvTitleStudentNum.setText(getString(R.string.screens_student_num, classroom.studentNum));
        // Whole stars, as the review rows show them ("4.9" gives 4); shown once there are reviews.
        if (!TextUtils.isEmpty(classroom.rating)) {
            getBinding().reviewStar.setRating((int) Double.parseDouble(classroom.rating));
        }
        getBinding().tvClassroomAbout.setText(TextUtils.isEmpty(classroom.about) ? "" : Html.fromHtml(classroom.about));
        getBinding().tvInfo.setText(TextUtils.isEmpty(classroom.about) ? "" : Html.fromHtml(classroom.about));
    }

    @Override
    public void showTeachers(Teacher teacher) {
        getBinding().teacherLlayout.setVisibility(View.VISIBLE);
        getBinding().llTeacherInfo.setVisibility(View.VISIBLE);
        getBinding().tvPeople1.setText(teacher.nickname);
        getBinding().tvPeopleDesc.setText(teacher.title);
    }

    @Override
    public void showTeachersError() {
        getBinding().teacherLlayout.setVisibility(View.GONE);
    }

    @Override
    public void showVipAdvertising(String ad) {
        if (TextUtils.isEmpty(ad)) {
            return;
        }
        getBinding().rlVipLayout.setVisibility(View.VISIBLE);
        getBinding().vVipLine.setVisibility(View.VISIBLE);
        getBinding().tvVipText.setText(getString(R.string.only_vip_learn, ad));
    }

    @Override
    public void showMembers(ClassroomMemberResult result) {
        int total = result == null ? 0 : result.total;
        getBinding().tvStudent.setText(getString(R.string.screens_student_num, total));
        getBinding().tvStudentNone.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showReviews(ClassroomReviewDetail reviewDetail) {
        if (reviewDetail != null && reviewDetail.getTotal() > 0) {
            getBinding().reviewStar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void reFreshView(boolean isQuit) {
        loadData();
    }
}
