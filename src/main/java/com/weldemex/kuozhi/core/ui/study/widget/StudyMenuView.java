/*
 * Builds the study-page menu of five entry rows. After inflation it looks up each row, attaches
 * its click handler, and decides once which rows show, using two CompatibleUtils version checks
 * and the school service flags. Every handler first passes UserHelper.isLoginOrTarget with the
 * host activity. Only when that returns true does it open an H5RouterHelper URL in
 * HTML5WebViewActivity or start a native activity through ActivityUtils. Visibility is set only
 * during onFinishInflate, so later changes to the service flags show only after the view is
 * inflated again.
 */
package com.weldemex.kuozhi.core.ui.study.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.module.school.service.ISchoolService;
import com.weldemex.kuozhi.core.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.core.ui.study.download.v2.MineCacheActivity;
import com.weldemex.kuozhi.core.ui.study.errorbook.MyErrorBookActivity;
import com.weldemex.kuozhi.core.ui.study.thread.my.MineQuestionActivity;
import com.weldemex.kuozhi.core.util.CompatibleUtils;
import com.weldemex.kuozhi.core.util.H5RouterHelper;

public class StudyMenuView extends LinearLayout {

    LinearLayout    llLive;
    LinearLayout    llStudyHistory;
    LinearLayout    llMineCache;
    LinearLayout    llMyErrorBook;
    LinearLayout    llMineQuestion;
    /**
     * Host activity taken from the context in the constructor; every handler passes it to the
     * login check, and the web page launches use it as well.
     */
    private Activity mActivity;

    public StudyMenuView(Context context) {
        this(context, null);
    }

    public StudyMenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudyMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view must be inflated with an Activity context; any other context makes this cast
        // throw ClassCastException.
        mActivity = (Activity) getContext();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        llLive = findViewById(R.id.llLive);
        llStudyHistory = findViewById(R.id.llStudyHistory);
        llMineCache = findViewById(R.id.llMineCache);
        llMyErrorBook = findViewById(R.id.llMyErrorBook);
        llMineQuestion = findViewById(R.id.llMineQuestion);
        // Listeners are attached only after all five fields are filled. setData runs last because
        // it reads those fields and would hit null references if called earlier.
        findViewById(R.id.llLive).setOnClickListener(v -> onLlLiveClicked());
        findViewById(R.id.llStudyHistory).setOnClickListener(v -> onLlStudyHistoryClicked());
        findViewById(R.id.llMineCache).setOnClickListener(v -> onLlMineCacheClicked());
        findViewById(R.id.llMyErrorBook).setOnClickListener(v -> onLlMyErrorBookClicked());
        findViewById(R.id.llMineQuestion).setOnClickListener(v -> onLlMineQuestionClicked());
        setData();
    }

    /**
     * The live and history rows show only when the first version check passes and their own
     * service flag is on; otherwise both are hidden. The error book and cache rows are exclusive:
     * exactly one of the two is visible, chosen by the second version check.
     */
    private void setData() {
        // A new service instance is created on each call instead of being held in a field.
        ISchoolService service = new SchoolServiceImpl();
        if (CompatibleUtils.isSupportVersion(10)) {
            if (service.isStudyCenterEnabled(0)) {
                llLive.setVisibility(VISIBLE);
            } else {
                llLive.setVisibility(GONE);
            }
            if (service.isStudyCenterEnabled(1)) {
                llStudyHistory.setVisibility(VISIBLE);
            } else {
                llStudyHistory.setVisibility(GONE);
            }
        } else {
            llLive.setVisibility(GONE);
            llStudyHistory.setVisibility(GONE);
        }

        if (CompatibleUtils.isSupportVersion(26)) {
            llMyErrorBook.setVisibility(VISIBLE);
            llMineCache.setVisibility(GONE);
        } else {
            llMyErrorBook.setVisibility(GONE);
            llMineCache.setVisibility(VISIBLE);
        }
    }


    /**
     * When the login check returns false nothing is opened here; the four handlers below use the
     * same gate.
     */
    public void onLlLiveClicked() {
        if (UserHelper.isLoginOrTarget(mActivity)) {
            HTML5WebViewActivity.toActivity(mActivity, H5RouterHelper.getLiveTableUrl());
        }
    }

    public void onLlStudyHistoryClicked() {
        if (UserHelper.isLoginOrTarget(mActivity)) {
            HTML5WebViewActivity.toActivity(mActivity, H5RouterHelper.getStudyHistoryUrl());
        }
    }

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
