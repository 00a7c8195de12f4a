/*
 * Pager adapter that builds one tab fragment per entry from matching arrays of fragment class
 * names and titles, giving every fragment the same argument bundle.
 */
package com.weldemex.zhixiang.core.ui.study.courseset;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class CourseUnJoinPagerAdapter extends FragmentPagerAdapter {

    private String[] mTitleArray;

    private String[] mFragmentArray;

    private Context mContext;

    private Bundle mBundle;

    public CourseUnJoinPagerAdapter(Context context, FragmentManager fm, String[] mTitleArray, String[] mFragmentArray, Bundle mBundle) {
        super(fm);
        mContext = context;
        this.mBundle = mBundle;
        this.mTitleArray = mTitleArray;
        this.mFragmentArray = mFragmentArray;
    }

    @Override
    public Fragment getItem(int position) {
        // Creates the fragment from its class name at this position. Because getCount reads the
        // title array, both arrays must be the same length.
        Fragment fragment = Fragment.instantiate(mContext, mFragmentArray[position]);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return mTitleArray.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleArray[position];
    }
}
