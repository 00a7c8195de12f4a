/*
 * Shows a labelled list of teachers. onFinishInflate looks up the container and label views,
 * setLabel fills the label, and showTeacher rebuilds the container with one inflated row per
 * teacher, each holding a name, title, avatar and divider. Both setters depend on onFinishInflate
 * having run first, because the view references are only assigned there.
 */
package com.weldemex.kuozhi.core.ui.study.goods.widget.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.weldemex.kuozhi.commonlib.utils.GlideApp;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.Teacher;
import com.weldemex.kuozhi.core.module.Constants;
import com.weldemex.kuozhi.core.module.school.service.ISchoolService;
import com.weldemex.kuozhi.core.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.core.ui.widget.circleImageView.CircularImageView;
import com.weldemex.kuozhi.core.util.FlutterRouterHelper;

public class TeachersView extends LinearLayout {

    /**
     * Container that showTeacher empties and refills; it stays null until onFinishInflate runs.
     */
    LinearLayout mLlTeacherInfo;
    TextView mTvLabel;
    private Context mContext;
    private ISchoolService mSchoolService = new SchoolServiceImpl();

    public TeachersView(Context context) {
        this(context, null);
    }

    public TeachersView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeachersView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mLlTeacherInfo = (LinearLayout)findViewById(R.id.ll_teacher_info);
        mTvLabel = (TextView)findViewById(R.id.tv_label);
    }


    public void setLabel(String label) {
        mTvLabel.setText(label);
    }

    /**
     * Earlier rows are removed first, so repeated calls do not pile up rows, and an empty array
     * leaves the container empty. Rows are inflated with attachToRoot false and then added
     * explicitly, so each row keeps the container's layout params.
     */
    public void showTeacher(Teacher[] teachers) {
        mLlTeacherInfo.removeAllViews();
        int i = 0;
        for (Teacher teacher : teachers) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_teacher, mLlTeacherInfo, false);
            CircularImageView avatar = view.findViewById(R.id.civ_teacher_avatar);
            TextView name = view.findViewById(R.id.tv_teacher_name);
            TextView title = view.findViewById(R.id.tv_teacher_title);
            View divider = view.findViewById(R.id.divider);
            name.setText(teacher.nickname);
            title.setText(teacher.title);
            // Glide is bound to this view, so the image load follows its lifecycle. Tapping the
            // avatar opens the profile for the teacher's id.
            GlideApp.with(this).load(teacher.avatar.middle).apply(Constants.IMAGE_AVATAR_OPTION).into(avatar);
            avatar.setOnClickListener(v -> {
                FlutterRouterHelper.openStudentProfile(teacher.id);
            });
            mLlTeacherInfo.addView(view);
            // the last teacher gets no divider
            if (teachers.length == ++i) {
                // With three teachers, i becomes 1, 2 and then 3, so only the third row's divider
                // is hidden; a lone teacher hides its own divider.
                divider.setVisibility(GONE);
            }
        }
    }
}
