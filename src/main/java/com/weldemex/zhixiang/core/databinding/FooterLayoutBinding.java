/*
 * Binds a footer layout made of a LinearLayout root that contains a layout, a progress bar and a
 * text view; callers switch these on and off through the typed fields. Either inflate overload
 * inflates footer_layout and calls bind. bind checks the three children in order and throws on the
 * first that is missing.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class FooterLayoutBinding implements ViewBinding {
    /**
     * Found by its own ID, so it is a separate field from rootView; findViewById also checks the
     * root, so the root would match if it carried this ID.
     */
    public final LinearLayout loadMoreLayout;
    public final ProgressBar loadMoreProgressBar;
    public final TextView loadMoreText;
    private final LinearLayout rootView;

    private FooterLayoutBinding(LinearLayout rootView, LinearLayout loadMoreLayout, ProgressBar loadMoreProgressBar, TextView loadMoreText) {
        this.rootView = rootView;
        this.loadMoreLayout = loadMoreLayout;
        this.loadMoreProgressBar = loadMoreProgressBar;
        this.loadMoreText = loadMoreText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FooterLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FooterLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.footer_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * id is reassigned before each lookup, so the thrown message names the first absent child; for
     * example, a missing loadMoreText leaves id at R.id.loadMoreText.
     */
    public static FooterLayoutBinding bind(View view) {
        int id = R.id.loadMoreLayout;
        LinearLayout loadMoreLayout = (LinearLayout) view.findViewById(id);
        if (loadMoreLayout != null) {
            id = R.id.loadMoreProgressBar;
            ProgressBar loadMoreProgressBar = (ProgressBar) view.findViewById(id);
            if (loadMoreProgressBar != null) {
                id = R.id.loadMoreText;
                TextView loadMoreText = (TextView) view.findViewById(id);
                if (loadMoreText != null) {
                    // The root is cast to LinearLayout only after all three children are found.
                    return new FooterLayoutBinding((LinearLayout) view, loadMoreLayout, loadMoreProgressBar, loadMoreText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
