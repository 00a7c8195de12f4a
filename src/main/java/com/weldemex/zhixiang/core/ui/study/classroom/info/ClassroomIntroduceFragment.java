/*
 * Shows a classroom's introduction page. The presenter is built with the classroom id from the
 * arguments. loadData asks it for the classroom, the members and the reviews in one go, and each
 * answer fills its own part of the page through a separate callback. reFreshView loads everything
 * again, and "more" opens the full review list for the same id.
 */
package com.weldemex.zhixiang.core.ui.study.classroom.info;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.Teacher;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomMemberResult;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomReviewDetail;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.databinding.FragmentCourseDetailBinding;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.ui.study.classroom.info.adapter.ReviewAdapter;
import com.weldemex.zhixiang.core.ui.study.classroom.listener.ICourseStateListener;
import com.weldemex.zhixiang.core.ui.study.classroom.review.ClassroomReviewActivity;

/**
 * A classroom's introduction: title, price, student count, VIP offer, description, head teacher,
 * students and up to five reviews ("more" lists them all). Argument: "Classroom_id".
 */
public class ClassroomIntroduceFragment extends BaseFragment<FragmentCourseDetailBinding, ClassroomIntroduceContract.Presenter>
        implements ClassroomIntroduceContract.View, ICourseStateListener {

    public static final String CLASSROOM_ID = "Classroom_id";

    @Override
    protected ClassroomIntroduceContract.Presenter createPresenter() {
        // Without arguments, the presenter is built with id 0.
        int classroomId = getArguments() == null ? 0 : getArguments().getInt(CLASSROOM_ID);
        return new ClassroomIntroducePresenter(classroomId, this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        getBinding().tvReviewMore.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ClassroomReviewActivity.class);
            // The review screen takes the classroom id under the key "id".
            intent.putExtra("id", getArguments() == null ? 0 : getArguments().getInt(CLASSROOM_ID));
            startActivity(intent);
        });
    }

    @Override
    public void loadData() {
        // Starts three requests one after another without waiting, so their answers can come back
        // in any order.
        showLoadingDialog();
        mPresenter.getClassroomInfo();
        mPresenter.getMembers();
        mPresenter.getReviews();
    }

    @Override
    public void showComplete(ClassroomBean classroom) {
        getBinding().tvTitle.setText(classroom.title);
        // With no price object, the price text stays as it was.
        if (classroom.price2 != null) {
            getBinding().tvPriceNow.setText(classroom.price2.getPriceWithUnit());
        }
        getBinding().tvTitleStudentNum.setText(getString(R.string.screens_student_num, classroom.studentNum));
        // Whole stars, as the review rows show them ("4.9" gives 4); shown once there are reviews.
        if (!TextUtils.isEmpty(classroom.rating)) {
            getBinding().reviewStar.setRating((int) Double.parseDouble(classroom.rating));
        }
        // The description is HTML and is rendered as styled text; an empty description clears the
        // view.
        getBinding().tvClassroomAbout.setText(TextUtils.isEmpty(classroom.about) ? "" : Html.fromHtml(classroom.about));
    }

    @Override
    public void showTeachers(Teacher teacher) {
        // The teacher block is shown only when a teacher arrives and is hidden on error.
        getBinding().teacherRlayout.setVisibility(View.VISIBLE);
        getBinding().tvTeacherName.setText(teacher.nickname);
        getBinding().tvTeacherDesc.setText(teacher.title);
        if (teacher.avatar != null) {
            GlideApp.with(mContext).load(teacher.avatar.middle).apply(Constants.IMAGE_AVATAR_OPTION).into(getBinding().ivTeacherIcon);
        }
    }

    @Override
    public void showTeachersError() {
        getBinding().teacherRlayout.setVisibility(View.GONE);
    }

    @Override
    public void showVipAdvertising(String ad) {
        // With an empty ad, the VIP row keeps its layout visibility.
        if (TextUtils.isEmpty(ad)) {
            return;
        }
        getBinding().vipRlayout.setVisibility(View.VISIBLE);
        getBinding().tvVipDesc.setText(getString(R.string.only_vip_learn, ad));
    }

    @Override
    public void showMembers(ClassroomMemberResult result) {
        // A null result counts as 0 students and shows the "none" hint.
        int total = result == null ? 0 : result.total;
        getBinding().tvStudentNum.setText(getString(R.string.screens_student_num, total));
        getBinding().tvStudentNone.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showReviews(ClassroomReviewDetail reviewDetail) {
        int total = reviewDetail == null ? 0 : reviewDetail.getTotal();
        // Stars show once any review exists; this method never hides them again.
        if (total > 0) {
            getBinding().reviewStar.setVisibility(View.VISIBLE);
        }
        getBinding().tvReviewNum.setText("(" + total + ")");
        // With a null detail, the adapter gets null data.
        getBinding().lvReview.setAdapter(new ReviewAdapter(mContext, reviewDetail == null ? null : reviewDetail.getData()));
        getBinding().layoutReviewNone.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
        // The page asks for five; "more" opens the classroom's whole review list when there are more.
        getBinding().tvReviewMore.setVisibility(total > getBinding().lvReview.getAdapter().getCount() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void reFreshView(boolean isQuit) {
        // The flag is ignored: joining or leaving reloads all three parts.
        loadData();
    }
}
