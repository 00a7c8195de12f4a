/*
 * Builds the study page's shortcut menu. Each constructor inflates the menu layout into this
 * LinearLayout. Once the view finishes inflating from XML, it wires the row click listeners and
 * chooses which rows show. Every handler passes a login check through UserHelper.isLoginOrTarget
 * before it opens a web page or a local screen.
 */
package com.weldemex.zhixiang.core.ui.study.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.weldemex.zhixiang.core.databinding.IncludeStudyMenuContentBinding;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.zhixiang.core.ui.study.download.v2.MineCacheActivity;
import com.weldemex.zhixiang.core.ui.study.errorbook.MyErrorBookActivity;
import com.weldemex.zhixiang.core.ui.study.thread.my.MineQuestionActivity;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.H5RouterHelper;

public class StudyMenuView extends LinearLayout {
    private IncludeStudyMenuContentBinding mBinding;
    /**
     * Captured once, as the view is constructed, so later handlers use whichever activity was on
     * top then rather than the one on top when clicked.
     */
    private final Activity mActivity = ActivityUtils.getTopActivity();

    public StudyMenuView(Context context) {
        super(context);
        init(context);
    }

    public StudyMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StudyMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public StudyMenuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Shared by all four constructors so mBinding is non-null before onFinishInflate or any
     * handler reads it.
     */
    private void init(Context context) {
        mBinding = IncludeStudyMenuContentBinding.inflate(LayoutInflater.from(context), this);
    }

    @Override
    protected void onFinishInflate() {
        // Android calls this only for views inflated from XML, so a StudyMenuView created directly
        // in code gets no listeners and keeps the layout's default visibilities.
        super.onFinishInflate();
        mBinding.llStudyHistory.setOnClickListener(view -> onLlStudyHistoryClicked());
        mBinding.llMineCache.setOnClickListener(view -> onLlMineCacheClicked());
        mBinding.llMyErrorBook.setOnClickListener(view -> onLlMyErrorBookClicked());
        mBinding.llMineQuestion.setOnClickListener(view -> onLlMineQuestionClicked());
        setData();
    }

    /**
     * Study history shows only when both the version check for 10 and isStudyCenterEnabled(1)
     * pass; any other outcome hides it. Error book and cache are exclusive: passing the check for
     * 26 shows the error book and hides cache, failing it does the reverse, so exactly one of the
     * two is visible.
     */
    private void setData() {
        ISchoolService mSchoolService = new SchoolServiceImpl();
        if (CompatibleUtils.isSupportVersion(10)) {
            if (mSchoolService.isStudyCenterEnabled(1)) {
                mBinding.llStudyHistory.setVisibility(View.VISIBLE);
            } else {
                mBinding.llStudyHistory.setVisibility(View.GONE);
            }
        } else {
            mBinding.llStudyHistory.setVisibility(View.GONE);
        }
        if (CompatibleUtils.isSupportVersion(26)) {
            mBinding.llMyErrorBook.setVisibility(View.VISIBLE);
            mBinding.llMineCache.setVisibility(View.GONE);
        } else {
            mBinding.llMyErrorBook.setVisibility(View.GONE);
            mBinding.llMineCache.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the other handlers, the login check here uses the activity on top at click time,
     * while the web page still opens from mActivity.
     */
    public void onLlLiveClicked() {
        if (UserHelper.isLoginOrTarget(ActivityUtils.getTopActivity())) {
            HTML5WebViewActivity.toActivity(mActivity,
                    H5RouterHelper.getLiveTableUrl());
        }
    }

    public void onLlStudyHistoryClicked() {
        if (UserHelper.isLoginOrTarget(mActivity)) {
            HTML5WebViewActivity.toActivity(mActivity,
                    H5RouterHelper.getStudyHistoryUrl());
        }
    }

    /**
     * The cache, error book and question handlers start local screens by class, and open nothing
     * when the login check fails.
     */
    public void onLlMineCacheClicked() {
        if (UserHelper.isLoginOrTarget(mActivity)) {
            ActivityUtils.startActivity(MineCacheActivity.class);
        }
    }

    public void onLlMyErrorBookClicked() {
        if (UserHelper.isLoginOrTarget(mActivity)) {
            ActivityUtils.startActivity(MyErrorBookActivity.class);
        }
    }

    public void onLlMineQuestionClicked() {
        if (UserHelper.isLoginOrTarget(mActivity)) {
            ActivityUtils.startActivity(MineQuestionActivity.class);
        }
    }
}
