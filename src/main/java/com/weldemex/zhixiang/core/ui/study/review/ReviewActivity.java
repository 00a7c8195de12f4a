/*
 * Hosts the review list for one target and, for members, a publish button. The intent extras are
 * passed whole to the list fragment as its arguments. Publishing requires login and opens
 * CreateReviewActivity for a result. When that result is REVIEW_RESULT, the list fragment is told
 * to refresh.
 */
package com.weldemex.zhixiang.core.ui.study.review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.ActivityItemBankExerciseStudyRatesBinding;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.user.login.LoginActivity;

public class ReviewActivity extends BaseActivity<ActivityItemBankExerciseStudyRatesBinding, IBasePresenter> {
    /**
     * CreateReviewActivity reads these same keys, so both screens must use the same names.
     */
    public static String EXTRA_TARGET_TYPE = "target_type";
    public static String EXTRA_TARGET_ID = "target_id";
    public static String EXTRA_TARGET_IS_MEMBER = "is_member";
    private String mTargetType;
    private int mTargetId;
    private boolean mIsMember;
    private View mPublish;
    private ReviewFragment mReviewFragment;

    /**
     * Without the member extra, the flag reads false, so the publish button stays hidden.
     */
    public static void launch(Context context, String targetType, int targetId) {
        Intent intent = new Intent(context, ReviewActivity.class);
        intent.putExtra(EXTRA_TARGET_TYPE, targetType);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        context.startActivity(intent);
    }

    public static void launch(Context context, String targetType, int targetId, boolean isMember) {
        Intent intent = new Intent(context, ReviewActivity.class);
        intent.putExtra(EXTRA_TARGET_TYPE, targetType);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        intent.putExtra(EXTRA_TARGET_IS_MEMBER, isMember);
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData(Intent intent) {
        mTargetType = intent.getStringExtra(EXTRA_TARGET_TYPE);
        mTargetId = intent.getIntExtra(EXTRA_TARGET_ID, 0);
        mIsMember = intent.getBooleanExtra(EXTRA_TARGET_IS_MEMBER, false);
    }

    @Override
    protected void initView() {
        initToolBar(StringUtils.getString(R.string.label_comment));
        mPublish = findViewById(R.id.es_publish);
        if (mIsMember) {
            mPublish.setVisibility(View.VISIBLE);
        } else {
            mPublish.setVisibility(View.GONE);
        }
        // Gives the fragment the same extras bundle this activity received, so it sees the same
        // target type and id keys.
        initFragment(getIntent().getExtras());
        initEvent();
    }

    private void initFragment(Bundle bundle) {
        mReviewFragment = new ReviewFragment();
        mReviewFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, mReviewFragment).commit();
    }

    private void initEvent() {
        mPublish.setOnClickListener(v -> {
            // A guest is sent to the login screen instead; the review screen opens only for a
            // logged-in user.
            if (!UserHelper.isLogin()) {
                LoginActivity.launch(this, 3);
                return;
            }
            Intent intent = new Intent(getContext(), CreateReviewActivity.class);
            intent.putExtra(EXTRA_TARGET_TYPE, mTargetType);
            intent.putExtra(EXTRA_TARGET_ID, mTargetId);
            // Request code 1 is not checked on return; only the result code decides whether to
            // refresh.
            startActivityForResult(intent, 1);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == CreateReviewActivity.REVIEW_RESULT) {
            // Any other result code, such as from a review screen closed without posting, leaves
            // the list as it is.
            mReviewFragment.reFreshView();
        }
    }

}
