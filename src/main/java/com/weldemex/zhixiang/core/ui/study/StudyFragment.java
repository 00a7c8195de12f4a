/*
 * Hosts the study page: a pager of list fragments with a tab strip, a today-live panel, and
 * pull-to-refresh. initView builds the tab map, wires the pager and tab strip to one shared
 * styling method, and recolors the header when the app bar collapses fully. Refresh is enabled
 * only while logged in. Each refresh reloads today's live data through the presenter, and every
 * refresh after the first also posts a type-47 event carrying the current tab. Event types 3, 43
 * and 44 reset the first-load flag and re-apply the login state.
 */
package com.weldemex.zhixiang.core.ui.study;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.task.MyLive;
import com.weldemex.zhixiang.core.databinding.FragmentStudyBinding;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StudyFragment extends BaseFragment<FragmentStudyBinding, StudyPresenter> implements StudyContract.View {

    /**
     * Insertion order keeps titles and fragments aligned by position. Keys are tab titles, so two
     * tabs with the same title would collapse into one.
     */
    private final LinkedHashMap<String, Fragment> fragments = new LinkedHashMap<>();

    /**
     * True until the first onRefresh; while it is true, a refresh does not post the tab reload
     * event.
     */
    boolean isFirstLoad = true;

    @Override
    protected StudyPresenter createPresenter() {
        return new StudyPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initFragmentList();
        // Setting the limit to the tab count keeps every page alive while switching tabs.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        // Titles and fragments are both read from the same map, so their orders match.
        getBinding().tabLayout.setViewPager(getBinding().viewPager, getViewPagerTitles(), mActivity, getViewPagerFragments());
        initSmartRefreshLayout();
        setLoginStatusView();
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeFocusOnTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        getBinding().tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                changeFocusOnTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The listeners only react to changes, so tab 0 is styled as selected here for the first
        // display.
        if (getBinding().tabLayout.getChildAt(0) instanceof LinearLayout) {
            LinearLayout tabContainerLayout = (LinearLayout) getBinding().tabLayout.getChildAt(0);
            ((TextView) tabContainerLayout.getChildAt(0).findViewById(R.id.tv_tab_title)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabContainerLayout.getChildAt(0).setBackgroundResource(R.drawable.bg_study_tab);
        }

        getBinding().appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                LogUtils.d(TAG, "verticalOffset: " + verticalOffset);
                LogUtils.d(TAG, "verticalOffset: " + appBarLayout.getTotalScrollRange());
                // Uses white only when the offset's magnitude equals the full scroll range,
                // meaning fully collapsed; any partial offset keeps bg_F2F5F7.
                if (Math.abs(appBarLayout.getTotalScrollRange()) == Math.abs(verticalOffset)) {
                    getBinding().tbActionBar.setBackgroundColor(getResources().getColor(R.color.white));
                    getBinding().tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    getBinding().statusTopView.setBackgroundResource(R.color.white);
                } else {
                    getBinding().tbActionBar.setBackgroundColor(getResources().getColor(R.color.bg_F2F5F7));
                    getBinding().tabLayout.setBackgroundColor(getResources().getColor(R.color.bg_F2F5F7));
                    getBinding().statusTopView.setBackgroundResource(R.color.bg_F2F5F7);
                }
            }
        });
    }

    /**
     * Bolds and backgrounds the tab at currentPosition and resets all the others. Both the pager
     * and the tab strip call this, so either way of switching gives the same styling; each tab
     * view must contain tv_tab_title.
     */
    private void changeFocusOnTab(int currentPosition) {
        if (getBinding().tabLayout.getChildAt(0) instanceof LinearLayout) {
            LinearLayout tabContainerLayout = (LinearLayout) getBinding().tabLayout.getChildAt(0);
            for (int i = 0; i < tabContainerLayout.getChildCount(); i++) {
                TextView tabTitleTextView = tabContainerLayout.getChildAt(i).findViewById(R.id.tv_tab_title);
                if (currentPosition == i) {
                    tabTitleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tabContainerLayout.getChildAt(i).setBackgroundResource(R.drawable.bg_study_tab);
                } else {
                    tabTitleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tabContainerLayout.getChildAt(i).setBackgroundResource(R.color.transparent);
                }
            }
        }
    }

    /**
     * Scales only the alpha channel and truncates the result: alpha 255 with fraction 0.5 gives
     * 127.
     */
    private int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * When logged in, enables refresh and starts one at once. When logged out, disables refresh
     * and hides the live panel, which only getMyLiveSuc shows again.
     */
    private void setLoginStatusView() {
        if (UserHelper.isLogin()) {
            mSmartRefreshLayout.setEnableRefresh(true);
            autoRefresh();
        } else {
            mSmartRefreshLayout.setEnableRefresh(false);
            getBinding().layoutStudyTodayLive.todayLiveView.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        super.onReceiveMessage(messageEvent);
        // Resetting isFirstLoad means the refresh started by setLoginStatusView reloads live data
        // without posting the tab reload event.
        if (messageEvent.getType() == 3 || messageEvent.getType() == 43 || messageEvent.getType() == 44) {
            isFirstLoad = true;
            setLoginStatusView();
        }
    }

    /**
     * Clearing first lets repeated calls rebuild the map without keeping stale tabs. index grows
     * only when a tab is added, so positions stay contiguous. With only version 15 supported,
     * course is 0, classroom 1, live 2 and item bank 3; with version 29 as well, all is 0 and item
     * bank is 4.
     */
    private void initFragmentList() {
        this.fragments.clear();
        int index = 0;
        if (CompatibleUtils.isSupportVersion(29)) {
            fragments.put(getResources().getString(R.string.my_study_tab_all), StudyAllListFragment.newInstance(index++));
        }
        fragments.put(getResources().getString(R.string.my_study_tab_course), StudyCourseListFragment.newInstance(index++));
        fragments.put(getResources().getString(R.string.my_study_tab_class), StudyClassroomListFragment.newInstance(index++));
        fragments.put(getResources().getString(R.string.my_study_tab_live), StudyLiveListFragment.newInstance(index++));
        if (isSupportItemBankExercise()) {
            fragments.put(getResources().getString(R.string.my_study_tab_question_lib), StudyItemBankExercisesListFragment.newInstance(index++));
        }
    }

    private boolean isSupportItemBankExercise() {
        return CompatibleUtils.isSupportVersion(15);
    }

    private String[] getViewPagerTitles() {
        return fragments.keySet().toArray(new String[fragments.size()]);
    }

    private ArrayList<Fragment> getViewPagerFragments() {
        return new ArrayList<>(fragments.values());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getTodayLiveData();
        if (!isFirstLoad) {
            // Sends the selected tab position with type 47.
            EventBus.getDefault().post(new MessageEvent<>(getBinding().tabLayout.getCurrentTab(), 47));
        }
        isFirstLoad = false;
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // Ends the refresh animation whenever the loading dialog is dismissed.
        finishRefresh();
    }

    private void getTodayLiveData() {
        // Today's live result comes back through getMyLiveSuc.
        mPresenter.subscribe();
    }

    @Override
    public void getMyLiveSuc(List<MyLive> myLives) {
        // The panel becomes visible only on a successful result.
        getBinding().layoutStudyTodayLive.todayLiveView.setVisibility(android.view.View.VISIBLE);
        getBinding().layoutStudyTodayLive.todayLiveView.setData(myLives);
    }
}
