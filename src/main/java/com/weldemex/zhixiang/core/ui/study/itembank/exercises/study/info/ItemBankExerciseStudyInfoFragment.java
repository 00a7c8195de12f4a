/*
 * Shows an exercise's title, rating, optional learner count, price label and a single row of
 * member avatars. The project arrives in the fragment arguments, is read in initArgumentsData and
 * is handed to the presenter; lazyLoadData then calls subscribe, and the presenter pushes data
 * back through the View methods. Tapping the member count row opens the full member list, and
 * tapping an avatar opens that user's profile.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.info;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.commonlib.utils.DeviceUtils;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.commonlib.utils.SharedPrefsUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.Price;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExerciseMember;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.databinding.FragmentItemBankExercisesStudyProjectInfoBinding;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.ui.base.standard.BaseVPFragment;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.ItemBankExerciseStudyFragmentListener;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.member.ItemBankExerciseMemberActivity;
import com.weldemex.zhixiang.core.ui.widget.ReviewStarView;
import com.weldemex.zhixiang.core.ui.widget.circleImageView.CircularImageView;
import com.weldemex.zhixiang.core.util.FlutterRouterHelper;

import java.util.List;

public class ItemBankExerciseStudyInfoFragment extends BaseVPFragment<FragmentItemBankExercisesStudyProjectInfoBinding, ItemBankExerciseStudyInfoContract.Presenter> implements ItemBankExerciseStudyInfoContract.View, ItemBankExerciseStudyFragmentListener {
    private TextView mTitle;
    private TextView mStudentNum;
    private ReviewStarView mCourseRate;
    private TextView mOriginalPrice;
    private View mCourseMemberCountLayout;
    private TextView mCourseMemberCount;
    private LinearLayout mCourseMembers;
    private View mCourseMembersLine;

    /**
     * Project read from the arguments; createPresenter passes this field to the presenter, so the
     * presenter gets null unless initArgumentsData has already run.
     */
    private ItemBankExercisesProject mItemBankExercisesProject;

    private ISchoolService mSchoolService = new SchoolServiceImpl();

    @Override
    protected void initArgumentsData() {
        // Casts the Serializable stored under getBundleKey(); a missing arguments Bundle throws
        // here, and an entry of another type fails the cast.
        mItemBankExercisesProject = (ItemBankExercisesProject) getArguments().getSerializable(getBundleKey());
    }

    @Override
    protected ItemBankExerciseStudyInfoContract.Presenter createPresenter() {
        return new ItemBankExerciseStudyInfoPresenter(mItemBankExercisesProject, this);
    }

    @Override
    protected void initView(View rootView) {
        mTitle = rootView.findViewById(R.id.tv_course_project_title);
        mStudentNum = rootView.findViewById(R.id.tv_student_num);
        mCourseRate = rootView.findViewById(R.id.rb_course_rate);
        mOriginalPrice = rootView.findViewById(R.id.tv_original_price);
        mCourseMemberCountLayout = rootView.findViewById(R.id.rl_course_member_num);
        mCourseMemberCount = rootView.findViewById(R.id.tv_course_member_count);
        mCourseMembers = rootView.findViewById(R.id.ll_course_members);
        mCourseMembersLine = rootView.findViewById(R.id.v_course_members_line);

        // Opens the member list for the project taken from the arguments.
        mCourseMemberCountLayout.setOnClickListener(v -> {
            ItemBankExerciseMemberActivity.launch(mContext, mItemBankExercisesProject.getId());
        });
    }

    @Override
    protected void lazyLoadData() {
        // Starts the presenter, which fills the title, price, member count and avatar row in turn.
        mPresenter.subscribe();
    }

    @Override
    public void initCourseProjectInfo(ItemBankExercisesProject itemBankExercisesProject) {
        mTitle.setText(itemBankExercisesProject.getTitle());
        // The learner count is shown only when the course_setting preference holds exactly "1";
        // any other value, or no stored value, clears the text.
        String showStudentNum = SharedPrefsUtils.getInstance("course_setting").getString("show_student_num_enabled_key", "");
        mStudentNum.setText((showStudentNum != null && "1".equals(showStudentNum)) ? String.format(getString(R.string.course_student_count), itemBankExercisesProject.getStudentNum()): "");
        // The cast drops the fraction, so a rating of 4.8 shows four stars.
        mCourseRate.setRating((int) itemBankExercisesProject.getRating());
    }

    @Override
    public void showPrice(int type, Price price, Price originalPrice) {
        // Only the label text and colour change per type: FREE shows the free text in its own
        // colour, SALE shows the current price and ORIGINAL shows the original one, both in the
        // secondary colour; an unknown type leaves the label as it was.
        switch (type) {
            case ItemBankExercisePrice.FREE:
                mOriginalPrice.setText(R.string.free_course_project);
                mOriginalPrice.setTextColor(getResources().getColor(R.color.bg_3DCD7F));
                break;

            case ItemBankExercisePrice.SALE:
                mOriginalPrice.setText(price.getPriceWithUnit());
                mOriginalPrice.setTextColor(getResources().getColor(R.color.secondary_color));
                break;

            case ItemBankExercisePrice.ORIGINAL:
                mOriginalPrice.setText(originalPrice.getPriceWithUnit());
                mOriginalPrice.setTextColor(getResources().getColor(R.color.secondary_color));
                break;

            default:
                break;
        }

    }

    @Override
    public void showMemberNum(int studentNum) {
        mCourseMemberCount.setText(getString(R.string.member_count));
    }

    @Override
    public void showMembers(List<ItemBankExerciseMember> members) {
        // With no members the method returns before the row, count layout and divider are made
        // visible, so they keep the visibility the layout gave them.
        if (members == null || members.size() <= 0) {
            return;
        }

        mCourseMembers.setVisibility(View.VISIBLE);
        mCourseMemberCountLayout.setVisibility(View.VISIBLE);
        mCourseMembersLine.setVisibility(View.VISIBLE);
        int screenWidth = DeviceUtils.getScreenWidth();
        int avatarWidth = ConvertUtils.dp2px(50);
        int margin = ConvertUtils.dp2px(24);
        int leftPadding = ConvertUtils.dp2px(15);
        int rightPadding = ConvertUtils.dp2px(15);
        // 一行能放下的成员头像个数
        int count = (screenWidth + margin - leftPadding - rightPadding) / (avatarWidth + margin);
        // Caps the count at the list size so a short list is still indexed within bounds.
        if (count >= members.size()) {
            count = members.size();
        }
        for (int i = 0; i < count; i++) {
            // Inflated with no parent, so the item's XML layout params are not applied; they are
            // set explicitly below.
            LinearLayout rootView = (LinearLayout) LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_course_member, null);
            CircularImageView photo = rootView.findViewById(R.id.avatar_course_member);
            GlideApp.with(this)
                    .load(members.get(i).getUser().getAvatar())
                    .apply(Constants.IMAGE_AVATAR_OPTION)
                    .into(photo);
            TextView name = rootView.findViewById(R.id.tv_member_name);
            name.setText(members.get(i).getUser().nickname);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The last avatar gets no right margin, matching the single margin added back in the
            // count formula.
            if (i != count - 1) {
                layoutParams.rightMargin = ConvertUtils.dp2px(24);
            }
            rootView.setLayoutParams(layoutParams);
            mCourseMembers.addView(rootView);
            // Copied into a local so each click lambda captures its own member's id; the loop
            // index could not be captured.
            int userId = members.get(i).getUser().id;
            rootView.setOnClickListener(v -> FlutterRouterHelper.openStudentProfile(userId));
        }
    }

    @Override
    public String getBundleKey() {
        // initArgumentsData reads the project from the arguments under this key.
        return "item_bank_exercises_project";
    }
}
