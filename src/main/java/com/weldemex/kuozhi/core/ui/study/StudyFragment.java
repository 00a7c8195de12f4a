/*
 * Builds the study screen: a tab strip over a view pager of course, classroom, live and optionally
 * item bank list fragments, plus a panel of today's live sessions above a pull-to-refresh layout.
 * Refresh is enabled only for a logged-in user. Each refresh reloads today's lives through
 * StudyPresenter, and every refresh after the first also posts an event naming the current tab.
 * Certain message events reset the first-load flag and apply the login state again.
 */
package com.weldemex.kuozhi.core.ui.study;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.study.task.MyLive;
import com.weldemex.kuozhi.core.databinding.FragmentStudyBinding;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.ui.base.standard.BaseFragment;
import com.weldemex.kuozhi.core.util.CompatibleUtils;
import com.weldemex.kuozhi.core.util.i18n.I18NHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class StudyFragment extends BaseFragment<FragmentStudyBinding, StudyPresenter> implements StudyContract.View {

    /**
     * Maps tab titles to pages; insertion order keeps titles and fragments aligned, and two equal
     * titles would collapse into one entry.
     */
    private final LinkedHashMap<String, Fragment> fragments = new LinkedHashMap<>();
    /**
     * True until the first refresh after setup or after a reload event, so that refresh skips the
     * tab event.
     */
    boolean isFirstLoad = true;

    @Override
    protected StudyPresenter createPresenter() {
        return new StudyPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run first, because the page limit, titles and pages below are all read from the
        // map.
        initFragmentList();
        // A limit equal to the page count keeps every tab alive, e.g. 4 when the item bank tab is
        // present.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        getBinding().tabLayout.setViewPager(getBinding().viewPager, getViewPagerTitles(), mActivity, getViewPagerFragments());
        initSmartRefreshLayout();
        setLoginStatusView();
    }

    private void setLoginStatusView() {
        setTabLayoutParams();
        if (UserHelper.isLogin()) {
            mSmartRefreshLayout.setEnableRefresh(true);
            autoRefresh();
        } else {
            mSmartRefreshLayout.setEnableRefresh(false);
            getBinding().layoutStudyTodayLive.todayLiveView.setVisibility(View.GONE);
        }
    }

    /**
     * Compares only the language code, so any Chinese app locale gives each tab an equal share of
     * the width (width 0, weight 1), while other languages size tabs to their content. One params
     * object is shared by every tab. Any exception is printed and ends the loop.
     */
    private void setTabLayoutParams() {
        try {
            LinearLayout.LayoutParams layoutParams;
            if (StringUtils.equals(I18NHelper.getCurrentAppLocale().getLanguage(), Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            } else {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            LinearLayout tabStrip = (LinearLayout) getBinding().tabLayout.getChildAt(0);
            for (int i = 0; i < getBinding().tabLayout.getTabCount(); i++) {
                View tabView = tabStrip.getChildAt(i);
                tabView.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
        //收到这些事件后重新加载页面数据
        if (event.getType() == 3 || event.getType() == 43 ||
                event.getType() == 44) {
            // Reset so the next onRefresh skips posting the tab event.
            isFirstLoad = true;
            setLoginStatusView();
        }
    }

    /**
     * Clears first so a repeated setup keeps no stale entries; indices 0 to 3 match each page's
     * tab position.
     */
    private void initFragmentList() {
        fragments.clear();
        fragments.put(getResources().getString(R.string.my_study_tab_course), StudyCourseListFragment.newInstance(0));
        fragments.put(getResources().getString(R.string.my_study_tab_class), StudyClassroomListFragment.newInstance(1));
        fragments.put(getResources().getString(R.string.my_study_tab_live), StudyLiveListFragment.newInstance(2));
        if (isSupportItemBankExercise()) {
            fragments.put(getResources().getString(R.string.my_study_tab_question_lib), StudyItemBankExercisesListFragment.newInstance(3));
        }
    }

    private String[] getViewPagerTitles() {
        return fragments.keySet().toArray(new String[fragments.size()]);
    }

    private ArrayList<Fragment> getViewPagerFragments() {
        ArrayList<Fragment> list = new ArrayList<>();
        list.addAll(fragments.values());
        return list;
    }

    /**
     * Always reloads today's lives, but posts the current tab index with type 47 only after the
     * first call, e.g. the first call sees isFirstLoad true, posts nothing and clears the flag, so
     * the second call posts.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getTodayLiveData();
        if (!isFirstLoad) {
            EventBus.getDefault().post(new MessageEvent<>(getBinding().tabLayout.getCurrentTab(), 47));
        }
        isFirstLoad = false;
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        finishRefresh();
    }

    private void getTodayLiveData() {
        mPresenter.subscribe();
    }

    @Override
    public void getMyLiveSuc(List<MyLive> list) {
        // A null or empty list hides the panel instead of showing it blank.
        if (!CollectionUtils.isEmpty(list)) {
            getBinding().layoutStudyTodayLive.todayLiveView.setVisibility(View.VISIBLE);
            getBinding().layoutStudyTodayLive.todayLiveView.setData(list);
        } else {
            getBinding().layoutStudyTodayLive.todayLiveView.setVisibility(View.GONE);
        }
    }


    /**
     * Decides whether the item bank tab is added; when false the pager holds three pages.
     */
    private boolean isSupportItemBankExercise() {
        return CompatibleUtils.isSupportVersion(15);
    }

}
