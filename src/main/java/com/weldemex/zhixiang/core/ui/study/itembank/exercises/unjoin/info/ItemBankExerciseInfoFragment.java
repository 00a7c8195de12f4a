/*
 * Info tab of an item-bank exercise project. initArgumentsData reads the project from the
 * arguments under getBundleKey(). createPresenter then hands that reference to the presenter, so
 * the project must be read first. initView caches the widgets, and lazyLoadData subscribes the
 * presenter, which calls back into initCourseProjectInfo, showPrice, showMemberNum and showMembers
 * to fill them.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.info;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.commonlib.utils.DeviceUtils;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.Price;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExerciseMember;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.databinding.FragmentItemBankExercisesProjectInfoBinding;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.ui.base.standard.BaseVPFragment;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.member.ItemBankExerciseMemberActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseFragmentListener;
import com.weldemex.zhixiang.core.ui.widget.ReviewStarView;
import com.weldemex.zhixiang.core.ui.widget.circleImageView.CircularImageView;
import com.weldemex.zhixiang.core.util.FlutterRouterHelper;

import java.util.List;

public class ItemBankExerciseInfoFragment extends BaseVPFragment<FragmentItemBankExercisesProjectInfoBinding, ItemBankExerciseInfoContract.Presenter>
    implements ItemBankExerciseInfoContract.View, ItemBankExerciseFragmentListener {

    private ISchoolService mSchoolService = new SchoolServiceImpl();
    private TextView mTitle;
    private TextView mStudentNum;
    private TextView mOriginalPrice;
    private ReviewStarView mCourseRate;
    private TextView mCourseMemberCount;
    private LinearLayout mCourseMembers;
    private View mCourseMemberCountLayout;
    private View mCourseMembersLine;

    private ItemBankExercisesProject mItemBankExercisesProject;

    @Override
    protected void initArgumentsData() {
        // Requires arguments that hold the project under this fragment's bundle key; without them
        // this line throws.
        mItemBankExercisesProject = (ItemBankExercisesProject) getArguments().getSerializable(getBundleKey());
    }

    @Override
    protected ItemBankExerciseInfoContract.Presenter createPresenter() {
        return new ItemBankExerciseInfoPresenter(mItemBankExercisesProject, this);
    }

    @Override
    protected void initView(android.view.View view) {
        mTitle = view.findViewById(R.id.tv_course_project_title);
        mStudentNum = view.findViewById(R.id.tv_student_num);
        mCourseRate = view.findViewById(R.id.rb_course_rate);
        mOriginalPrice = view.findViewById(R.id.tv_original_price);

        mCourseMemberCountLayout = view.findViewById(R.id.rl_course_member_num);
        mCourseMemberCount = view.findViewById(R.id.tv_course_member_count);
        mCourseMembers = view.findViewById(R.id.ll_course_members);
        mCourseMembersLine = view.findViewById(R.id.v_course_members_line);
        // Tapping the member-count row opens the full member list for this project's id.
        mCourseMemberCountLayout.setOnClickListener(v ->
                ItemBankExerciseMemberActivity.launch(mContext, mItemBankExercisesProject.getId()));
    }

    @Override
    protected void lazyLoadData() {
        mPresenter.subscribe();
    }

    @Override
    public String getBundleKey() {
        return "item_bank_exercises_project";
    }

    @Override
    public void initCourseProjectInfo(ItemBankExercisesProject projectBean) {
        mTitle.setText(projectBean.getTitle());
        // Whether the count appears is decided by the school setting the presenter reads.
        if (mPresenter.isShowStudentNum()) {
            mStudentNum.setVisibility(android.view.View.VISIBLE);
            mStudentNum.setText(String.format(getString(R.string.course_student_count), projectBean.getStudentNum()));
        } else {
            mStudentNum.setVisibility(android.view.View.GONE);
        }
        // The cast drops any fraction, so a rating of 4.7 shows as 4 stars.
        mCourseRate.setRating((int) projectBean.getRating());
    }

    // type: 0 = free, 1 = show the current price, 2 = show the original price
    @Override
    public void showPrice(int type, Price currentPrice, Price originPrice) {
        // The presenter picks the type. Type 0 ignores both prices, and any unknown type leaves
        // the text and colour unchanged.
        switch (type) {
            case 1:
                mOriginalPrice.setText(currentPrice.getPriceWithUnit());
                mOriginalPrice.setTextColor(getResources().getColor(R.color.secondary_color));
                break;
            case 2:
                mOriginalPrice.setText(originPrice.getPriceWithUnit());
                mOriginalPrice.setTextColor(getResources().getColor(R.color.secondary_color));
                break;
            case 0:
                mOriginalPrice.setText(R.string.free_course_project);
                mOriginalPrice.setTextColor(getResources().getColor(R.color.bg_3DCD7F));
                break;
            default:
                break;
        }
    }

    @Override
    public void showMemberNum(int memberNum) {
        mCourseMemberCount.setText(getString(R.string.member_count));
    }

    @Override
    public void showMembers(List<ItemBankExerciseMember> members) {
        // An empty or missing list leaves the member section with its layout defaults.
        if (members == null || members.size() <= 0) {
            return;
        }
        mCourseMembers.setVisibility(android.view.View.VISIBLE);
        mCourseMemberCountLayout.setVisibility(android.view.View.VISIBLE);
        mCourseMembersLine.setVisibility(android.view.View.VISIBLE);

        // Show as many member avatars as fit in one row of the screen
        int screenWidth = DeviceUtils.getScreenWidth();
        int headerWidth = ConvertUtils.dp2px(50);
        int availableSpace = ConvertUtils.dp2px(24);
        int horizontalPadding = ConvertUtils.dp2px(15);
        // n avatars fit when n widths plus n-1 gaps plus both paddings fit the screen, which
        // rearranges to this quotient. Example: a 1080 px screen at density 3 gives header 150,
        // gap 72 and padding 45, so (1080 + 72 - 90) / 222 = 4.
        int num = (screenWidth + availableSpace - horizontalPadding * 2) / (headerWidth + availableSpace);
        // Caps the count at the number of members, so a short list never indexes past its end.
        num = num >= members.size() ? members.size() : num;
        for (int i = 0; i < num; i++) {
            // Inflated with no parent, so the layout parameters are set explicitly below. Rows are
            // added to the existing children without removing any.
            LinearLayout courseMemberLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_course_member, null);
            CircularImageView courseMemberAvatar = courseMemberLayout.findViewById(R.id.avatar_course_member);
            GlideApp.with(this).load(members.get(i).getUser().getAvatar()).apply(Constants.IMAGE_AVATAR_OPTION).into(courseMemberAvatar);
            TextView tvMemberName = courseMemberLayout.findViewById(R.id.tv_member_name);
            tvMemberName.setText(members.get(i).getUser().nickname);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The last avatar gets no right margin, which keeps the row within the width used in
            // the count above.
            if (i != num - 1) {
                layoutParams.rightMargin = ConvertUtils.dp2px(24);
            }
            courseMemberLayout.setLayoutParams(layoutParams);
            mCourseMembers.addView(courseMemberLayout);
            // The id is copied into a local so each click lambda opens its own member's profile.
            int userId = members.get(i).getUser().id;
            courseMemberLayout.setOnClickListener(view -> FlutterRouterHelper.openStudentProfile(userId));
        }
    }
}
