/*
 * Builds the favorites screen as a tab strip over a view pager. The course-set favorites tab is
 * always present; the question favorites tab is added only when
 * CompatibleUtils.isSupportVersion(14) returns true. initView sets the toolbar title, fills the
 * ordered map, hides the tab strip when only one tab exists, and then passes titles and fragments
 * to the tab layout. Tab order comes from the map's insertion order, so each title lines up with
 * its fragment by index.
 */
package com.weldemex.zhixiang.core.ui.study.courseset.favorite;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.ActivityMyFavoriteBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.courseset.favorite.courseset.MyFavoriteFragment;
import com.weldemex.zhixiang.core.ui.study.courseset.favorite.itembank.ItemBankFavoriteFragment;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 我的收藏页面
 */
public class MyCollectActivity extends BaseActivity<ActivityMyFavoriteBinding, IBasePresenter> {

    /**
     * Bundle key under which each favorites fragment's newInstance stores its index.
     */
    public static final String ARG_INDEX = "index";

    /**
     * Keys become tab titles and values become pages; insertion order keeps title i paired with
     * fragment i.
     */
    private final LinkedHashMap<String, Fragment> fragments = new LinkedHashMap<>();

    @Override
    protected void initView() {
        super.initView();
        initToolBar(getResources().getString(R.string.my_favorites));
        initFragmentList();
        if (!isSupportItemBankFavorite()) {
            getBinding().llTab.setVisibility(View.GONE);
        }
        // Setting the limit to the tab count (1 or 2) keeps every page alive, so swiping back does
        // not rebuild a tab.
        getBinding().vpContent.setOffscreenPageLimit(fragments.size());
        getBinding().tabLayout.setViewPager(getBinding().vpContent, getViewPagerTitles(), this, getViewPagerFragments());
    }

    private void initFragmentList() {
        // Cleared first so the map holds only the tabs chosen by the current support check.
        fragments.clear();
        fragments.put(StringUtils.getString(R.string.label_classroom_collect), MyFavoriteFragment.newInstance(0));
        if (isSupportItemBankFavorite()) {
            fragments.put(StringUtils.getString(R.string.label_question_collect), ItemBankFavoriteFragment.newInstance(0));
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

    private boolean isSupportItemBankFavorite() {
        // Called both when building the map and when deciding tab visibility, so the two always
        // agree.
        return CompatibleUtils.isSupportVersion(14);
    }
}
