/*
 * Wraps the find_listview_head_layout layout, whose root is itself an ESBannerViewPager, and hands
 * callers that banner as a typed root. inflate builds the layout and bind casts the root, with no
 * child lookups.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.app.find.widget.ESBannerViewPager;

public final class FindListviewHeadLayoutBinding implements ViewBinding {
    private final ESBannerViewPager rootView;

    private FindListviewHeadLayoutBinding(ESBannerViewPager rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ESBannerViewPager getRoot() {
        return this.rootView;
    }

    public static FindListviewHeadLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FindListviewHeadLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup is used only for the root's LayoutParams during inflation; attaching needs it
        // non-null.
        View inflate = layoutInflater.inflate(R.layout.find_listview_head_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Only null is rejected; a root of any other class fails the cast with ClassCastException
     * instead.
     */
    public static FindListviewHeadLayoutBinding bind(View view) {
        if (view != null) {
            return new FindListviewHeadLayoutBinding((ESBannerViewPager) view);
        }
        throw new NullPointerException("rootView");
    }
}
