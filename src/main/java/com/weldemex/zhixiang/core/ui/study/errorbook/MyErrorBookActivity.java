/*
 * Shows the user's wrong-question book as three tabs, for courses, classrooms and the item bank,
 * each a MyErrorBookTabFragment built for its target type. The tab titles and the fragments both
 * come from one insertion-ordered map, so their positions line up. loadData fetches all counts in
 * one call and hands each fragment the count that matches the type it reports through
 * IErrorBookUpdateView. A message of type 62 repeats that fetch.
 */
package com.weldemex.zhixiang.core.ui.study.errorbook;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.errorbook.TargetType;
import com.weldemex.zhixiang.core.bean.study.errorbook.WrongBookCount;
import com.weldemex.zhixiang.core.databinding.ActivityMyErrorBookBinding;
import com.weldemex.zhixiang.core.module.study.errorbook.service.ErrorBookServiceImpl;
import com.weldemex.zhixiang.core.module.study.errorbook.service.IErrorBookService;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;
import com.weldemex.zhixiang.core.util.i18n.I18NHelper;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/*
 *
 * @desc 我的错题本界面
 */
public class MyErrorBookActivity extends BaseActivity<ActivityMyErrorBookBinding, IBasePresenter> {
    private IErrorBookService mErrorBookService = new ErrorBookServiceImpl();
    /**
     * Keyed by tab title, so two titles with the same text would leave one entry and one fewer
     * tab.
     */
    private final LinkedHashMap<String, Fragment> fragments = new LinkedHashMap<>();

    @Override
    protected ImmersionBar getImmersionBarParams() {
        return super.getImmersionBarParams().keyboardEnable(false);
    }

    @Override
    protected void initView() {
        initToolBar(R.string.my_error_book);
        setToolbarDivider(false);
        initFragmentList();
        // With the limit equal to the number of pages, every tab fragment is kept alive, so count
        // updates reach tabs that are not on screen.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        // Titles and fragments are read from the same map, so index i of each belongs to the same
        // tab.
        getBinding().tabLayout.setViewPager(getBinding().viewPager, getViewPagerTitles(), mContext, getViewPagerFragments());
        setTabLayoutParams();
    }

    /*
     *
     * @desc 根据语言来选择 tab 切换条的均分或自适应
     */
    private void setTabLayoutParams() {
        // Assumes the tab layout's first child is the LinearLayout that holds the tab views. Any
        // exception is printed, and the remaining tabs keep their existing layout.
        try {
            LinearLayout.LayoutParams params;
            // 根据自己的需求，设置 LinearLayout.LayoutParams
            if (StringUtils.equals(I18NHelper.getCurrentAppLocale().getLanguage(), Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                params = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            } else {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            LinearLayout llTab = (LinearLayout) getBinding().tabLayout.getChildAt(0);
            for (int i = 0; i < getBinding().tabLayout.getTabCount(); i++) {
                View child = llTab.getChildAt(i);
                // The same params instance is applied to every tab view.
                child.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initFragmentList() {
        // Clearing first lets this rebuild the tabs from scratch if it is called again.
        fragments.clear();
        fragments.put(getResources().getString(R.string.tab_title_course_error_book), MyErrorBookTabFragment.newInstance(TargetType.course));
        fragments.put(getResources().getString(R.string.tab_title_classroom_error_book), MyErrorBookTabFragment.newInstance(TargetType.classroom));
        fragments.put(getResources().getString(R.string.tab_title_itembank_error_book), MyErrorBookTabFragment.newInstance(TargetType.exercise));
    }

    private String[] getViewPagerTitles() {
        return fragments.keySet().toArray(new String[fragments.size()]);
    }

    private ArrayList<Fragment> getViewPagerFragments() {
        // Returns a new list on each call, but the list holds the same fragment instances as the
        // map.
        ArrayList<Fragment> fragmentsList = new ArrayList<>();
        fragmentsList.addAll(fragments.values());
        return fragmentsList;
    }

    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        super.onReceiveMessage(messageEvent);
        if (messageEvent.getType() == 62) {
            loadData();
        }
    }

    @Override
    protected void loadData() {
        mErrorBookService.getWrongBookCount().subscribe(new SimpleSubscriber<WrongBookCount>(mSubscriptions, true) {
            @Override
            public void onSuccess(WrongBookCount wrongBookCount) {
                updateErrorBookCountView(wrongBookCount);
            }
        });
    }

    private void updateErrorBookCountView(WrongBookCount wrongBookCount) {
        //更新各个tab的错题数量
        List<Fragment> fragments = getViewPagerFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof IErrorBookUpdateView) {
                IErrorBookUpdateView iErrorBookUpdateView = (IErrorBookUpdateView) fragment;
                if (iErrorBookUpdateView.getType() == TargetType.course) {
                    iErrorBookUpdateView.updateErrorBookCountView(wrongBookCount.course);
                } else if (iErrorBookUpdateView.getType() == TargetType.classroom) {
                    iErrorBookUpdateView.updateErrorBookCountView(wrongBookCount.classroom);
                } else if (iErrorBookUpdateView.getType() == TargetType.exercise) {
                    iErrorBookUpdateView.updateErrorBookCountView(wrongBookCount.exercise);
                }
            }
        }
    }
}
