/*
 * Lists teachers as rows inflated from item_teacher inside mLlTeacherInfo. showTeacher removes the
 * old rows, then fills in each teacher's nickname, title and middle-size avatar. Tapping an avatar
 * opens that teacher's profile through FlutterRouterHelper.openStudentProfile with the teacher's
 * id, and the last row's divider is hidden. onFinishInflate must run before either setter.
 */
package com.weldemex.zhixiang.core.ui.study.goods.widget.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.Teacher;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.ui.widget.circleImageView.CircularImageView;
import com.weldemex.zhixiang.core.util.FlutterRouterHelper;

/**
 * 老师信息View
 */
public class TeachersView extends LinearLayout {

    private ISchoolService mSchoolService = new SchoolServiceImpl();
    /**
     * 标题
     */
    TextView mTvLabel;

    /**
     * 教师信息列表view
     */
    LinearLayout mLlTeacherInfo;

    private Context mContext;

    public TeachersView(Context context) {
        this(context,null);
    }

    public TeachersView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public TeachersView(Context context,AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLlTeacherInfo = findViewById(R.id.ll_teacher_info);
        mTvLabel = findViewById(R.id.tv_label);
    }

    /**
     * 设置主标题
     *
     * @param label
     */
    public void setLabel(String label) {
        mTvLabel.setText(label);
    }

    /**
     * 展示教师信息
     * @param teachers
     */
    public void showTeacher(Teacher[] teachers) {
        // Old rows are removed first so repeated calls replace the list instead of appending to
        // it; an empty array leaves no rows, while a null array makes the for-each throw.
        mLlTeacherInfo.removeAllViews();
        int index = 0;

        for (Teacher teacher : teachers) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_teacher, mLlTeacherInfo, false);
            CircularImageView civTeacherAvatar = item.findViewById(R.id.civ_teacher_avatar);
            TextView tvTeacherName = item.findViewById(R.id.tv_teacher_name);
            TextView tvTeacherTitle = item.findViewById(R.id.tv_teacher_title);
            View divider = item.findViewById(R.id.divider);
            tvTeacherName.setText(teacher.nickname);
            tvTeacherTitle.setText(teacher.title);
            // The avatar request is tied to this view through GlideApp.with(this) and uses the
            // shared avatar options from Constants.
            GlideApp.with(this).load(teacher.avatar.middle).apply(Constants.IMAGE_AVATAR_OPTION).into(civTeacherAvatar);
            // The lambda captures this loop's teacher, so each avatar opens its own profile.
            civTeacherAvatar.setOnClickListener(v -> FlutterRouterHelper.openStudentProfile(teacher.id));
            mLlTeacherInfo.addView(item);
            // index counts rows added. With 2 teachers, it reaches 2 on the second row, matching
            // the length, so only the last divider is hidden.
            if (teachers.length == ++index) {
                divider.setVisibility(View.GONE);
            }
        }

    }

}
