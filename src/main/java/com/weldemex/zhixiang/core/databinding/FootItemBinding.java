/*
 * Binds the foot_item layout: a LinearLayout root holding one required TextView. bind checks that
 * text view and stores the root under two names.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class FootItemBinding implements ViewBinding {
    /**
     * Same object as rootView, because bind passes the cast root in both slots.
     */
    public final LinearLayout llLoad;
    private final LinearLayout rootView;
    public final TextView tvLoad;

    private FootItemBinding(LinearLayout rootView, LinearLayout llLoad, TextView tvLoad) {
        this.rootView = rootView;
        this.llLoad = llLoad;
        this.tvLoad = tvLoad;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FootItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FootItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attaching is done by addView, not by inflate, so bind always receives the foot_item root
        // itself.
        View inflate = layoutInflater.inflate(R.layout.foot_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FootItemBinding bind(View view) {
        // The root is cast before the lookup, so a root that is not a LinearLayout throws
        // ClassCastException even when tv_load exists.
        LinearLayout llLoad = (LinearLayout) view;
        int id = R.id.tv_load;
        TextView tvLoad = (TextView) view.findViewById(id);
        if (tvLoad != null) {
            return new FootItemBinding(llLoad, llLoad, tvLoad);
        }
        // tv_load is the only lookup, so this message always names that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
