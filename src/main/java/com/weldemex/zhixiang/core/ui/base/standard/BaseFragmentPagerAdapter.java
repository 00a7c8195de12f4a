/*
 * Serves pages from the list passed in, kept by reference rather than copied. Resume-only-current
 * behaviour leaves only the visible page RESUMED.
 */
package com.weldemex.zhixiang.core.ui.base.standard;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments, in list order.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> mFragments;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages. Because the list is read live, adding or removing
        // fragments needs notifyDataSetChanged before the pager sees it.
        return mFragments == null ? 0 : mFragments.size();
    }
}
