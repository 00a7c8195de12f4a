package com.weldemex.zhixiang.core.ui.study.tasks.testpaper;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionItem;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionType;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.testpaper.helper.TestpaperFragmentHelper;

/**
 * Tabbed question screen used by the test paper activities: one tab per question type
 * (mQuestionTabTitles), each showing the fragment named at the same index of mFragmentNameList.
 * Subclasses fill those arrays in initData() and call initFragmentPaper() once the questions are
 * loaded. The bottom panel holds the countdown (llTestpaperClockPanel/tvLimitTime) and the
 * hand-in button (tvPostTestpaper). Event 23 (a QuestionItem from the answer card) switches to
 * the tab of that question's type; the fragment then pages to it.
 */
public class CourseDetailsTabActivity extends BaseActivity<ViewBinding, IBasePresenter> {
    public static final int SWITCH_QUESTION = 23;

    protected String[] mFragmentNameList;
    protected String[] mQuestionTabTitles;
    protected String mCurrentFragmentName;

    protected TabLayout mTabLayout;
    protected FrameLayout mFragmentContent;
    protected View llTestpaperPostPanel;
    protected View llTestpaperClockPanel;
    protected TextView tvLimitTime;
    protected TextView tvPostTestpaper;

    /**
     * The question the answer card asked for, kept until the fragment of its type shows it.
     */
    protected QuestionItem mPendingQuestion;

    @Override
    protected void setRootView() {
        setContentView(R.layout.screens_activity_course_details_tab);
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.screens_question_tabs);
        mFragmentContent = findViewById(R.id.screens_question_content);
        llTestpaperPostPanel = findViewById(R.id.screens_testpaper_post_panel);
        llTestpaperClockPanel = findViewById(R.id.screens_testpaper_clock_panel);
        tvLimitTime = findViewById(R.id.screens_testpaper_limit_time);
        tvPostTestpaper = findViewById(R.id.screens_testpaper_post);
        initToolBar("", true);
        initData();
    }

    /**
     * Reads the launch extras and starts loading; overridden by the test paper screens.
     */
    protected void initData() {
    }

    /**
     * Builds the tabs from mQuestionTabTitles/mFragmentNameList and shows mCurrentFragmentName
     * (or the first tab).
     */
    protected void initFragmentPaper() {
        if (mFragmentNameList == null || mQuestionTabTitles == null) {
            return;
        }
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.removeAllTabs();
        int selected = 0;
        for (int i = 0; i < mQuestionTabTitles.length && i < mFragmentNameList.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mQuestionTabTitles[i]), false);
            if (mFragmentNameList[i].equals(mCurrentFragmentName)) {
                selected = i;
            }
        }
        mTabLayout.setVisibility(mTabLayout.getTabCount() > 1 ? View.VISIBLE : View.GONE);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(mFragmentNameList[tab.getPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (mTabLayout.getTabCount() > 0) {
            TabLayout.Tab tab = mTabLayout.getTabAt(selected);
            if (tab != null) {
                tab.select();
            }
        }
    }

    /**
     * Shows the named fragment, creating it on first use with the "fragment_data" extra as its
     * arguments; the other question fragments are hidden, not destroyed, so answers stay.
     */
    protected void showFragment(String name) {
        if (isFinishing()) {
            return;
        }
        mCurrentFragmentName = name;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (String other : mFragmentNameList) {
            Fragment fragment = manager.findFragmentByTag(other);
            if (fragment != null && !other.equals(name)) {
                transaction.hide(fragment);
            }
        }
        Fragment fragment = manager.findFragmentByTag(name);
        if (fragment == null) {
            fragment = manager.getFragmentFactory().instantiate(getClassLoader(), TestpaperFragmentHelper.getFragmentClassName(name));
            Bundle args = getIntent().getBundleExtra("fragment_data");
            fragment.setArguments(args == null ? new Bundle() : new Bundle(args));
            transaction.add(R.id.screens_question_content, fragment, name);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hands the pending answer-card question to the fragment of its type, once.
     */
    public QuestionItem takePendingQuestion(QuestionType type) {
        if (mPendingQuestion != null && mPendingQuestion.type == type) {
            QuestionItem question = mPendingQuestion;
            mPendingQuestion = null;
            return question;
        }
        return null;
    }

    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        super.onReceiveMessage(messageEvent);
        if (messageEvent.getType() == SWITCH_QUESTION && messageEvent.getMessageBody() instanceof QuestionItem) {
            QuestionItem question = (QuestionItem) messageEvent.getMessageBody();
            QuestionType type = question.parentId != 0 ? QuestionType.material : question.type;
            String name = TestpaperFragmentHelper.getFragmentName(type);
            if (mFragmentNameList == null) {
                return;
            }
            for (int i = 0; i < mFragmentNameList.length; i++) {
                if (mFragmentNameList[i].equals(name) && !name.equals(mCurrentFragmentName)) {
                    mPendingQuestion = question;
                    TabLayout.Tab tab = mTabLayout.getTabAt(i);
                    if (tab != null) {
                        tab.select();
                    }
                    break;
                }
            }
        }
    }
}
