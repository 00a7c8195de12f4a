/*
 * Supplies a fixed set of pager fragments and their tab titles to a FragmentPagerAdapter, and
 * records each fragment it hands out, or that the fragment manager restores, into a listener list
 * supplied by the caller. The caller keeps that list and can reach every page through it. The
 * order of the arrays sets both the page order and the title order.
 */
package com.weldemex.zhixiang.core.ui.study.download.v1.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.weldemex.zhixiang.core.ui.study.download.v1.listener.IDownloadFragmenntListener;

import java.util.List;

public class DownloadManagerPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private Fragment[] mLists;
    private String[] mTitles;
    /**
     * This is the caller's own list, held by reference, and this adapter only appends to it.
     */
    private List<IDownloadFragmenntListener> IDownloadFragmenntListener;

    public DownloadManagerPagerAdapter(Context context, FragmentManager fm, String[] titles,
                                       Fragment[] lists, List<IDownloadFragmenntListener> IDownloadFragmenntListener) {
        super(fm);
        mContext = context;
        mTitles = titles;
        mLists = lists;
        this.IDownloadFragmenntListener = IDownloadFragmenntListener;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = mLists[position];
        // Every entry of the fragment array must implement IDownloadFragmenntListener, or this
        // cast throws ClassCastException.
        IDownloadFragmenntListener.add((IDownloadFragmenntListener) fragment);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // Fragments restored by the fragment manager skip getItem, so register them here too.
        if (!IDownloadFragmenntListener.contains(item)) {
            IDownloadFragmenntListener.add((IDownloadFragmenntListener) item);
        }
        return item;
    }

    @Override
    public int getCount() {
        return mLists.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array needs at least as many entries as the fragment array, because getCount
        // is taken from the fragments.
        return mTitles[position];
    }

}
