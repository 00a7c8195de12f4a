/*
 * Holds typed references to the views of the testpaper_card_fragment layout: a RelativeLayout root
 * containing an icon view, a toolbar RelativeLayout, a LinearLayout, a Button and two TextViews.
 * inflate builds the layout and passes its root to bind. bind looks up the six children by id in a
 * fixed order, then either returns a binding holding all of them or throws, naming the first id it
 * failed to find.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class TestpaperCardFragmentBinding implements ViewBinding {

    /**
     * Set from the iv_back lookup in bind, which rejects a null result, so this field is non-null
     * on every instance.
     */
    public final ESNewIconView ivBack;
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlToolbarLayout;

    @NonNull
    public final LinearLayout testpaperCardLayout;

    @NonNull
    public final Button testpaperCardSubmit;

    @NonNull
    public final TextView tvCue;

    @NonNull
    public final TextView tvTitle;

    private TestpaperCardFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull ESNewIconView ivBack, @NonNull RelativeLayout rlToolbarLayout,
            @NonNull LinearLayout testpaperCardLayout, @NonNull Button testpaperCardSubmit,
            @NonNull TextView tvCue, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rlToolbarLayout = rlToolbarLayout;
        this.testpaperCardLayout = testpaperCardLayout;
        this.testpaperCardSubmit = testpaperCardSubmit;
        this.tvCue = tvCue;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TestpaperCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TestpaperCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's root, not parent.
        // Attaching is done by hand below and needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.testpaper_card_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TestpaperCardFragmentBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this block skips the return and lands on the error path, with id still
        // holding the lookup that came back null.
        missingId: {
            id = R.id.iv_back;
            ESNewIconView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rl_toolbar_layout;
            RelativeLayout rlToolbarLayout = rootView.findViewById(id);
            if (rlToolbarLayout == null) {
                break missingId;
            }

            id = R.id.testpaper_card_layout;
            LinearLayout testpaperCardLayout = rootView.findViewById(id);
            if (testpaperCardLayout == null) {
                break missingId;
            }

            id = R.id.testpaper_card_submit;
            Button testpaperCardSubmit = rootView.findViewById(id);
            if (testpaperCardSubmit == null) {
                break missingId;
            }

            id = R.id.tv_cue;
            TextView tvCue = rootView.findViewById(id);
            if (tvCue == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a RelativeLayout,
            // even when all six children were found.
            return new TestpaperCardFragmentBinding((RelativeLayout) rootView, ivBack,
                    rlToolbarLayout,testpaperCardLayout, testpaperCardSubmit, tvCue,
                    tvTitle);
        }
        // getResourceName turns the failed id into its full resource name for the message. For
        // example, when tv_cue is absent the name ends in id/tv_cue.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
