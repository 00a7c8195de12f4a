/*
 * Binds the review layout's RelativeLayout root to four children: an edit field, a star container,
 * a confirm text and an included toolbar. The toolbar's own views are wrapped in a nested
 * IncludeToolbarViewBinding. inflate builds the tree, optionally adds it to a parent, and defers
 * to bind. bind either resolves every id or throws with the name of the first one that is absent.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ActivityReviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etReview;

    /**
     * Holds a nested binding built from the view found under head_rlayout, so the toolbar's
     * children are reached through it rather than through fields of this class.
     */
    @NonNull
    public final IncludeToolbarViewBinding headRlayout;

    @NonNull
    public final LinearLayout layoutStar;

    @NonNull
    public final TextView tvSure;

    private ActivityReviewBinding(@NonNull RelativeLayout rootView, @NonNull EditText etReview,
            @NonNull IncludeToolbarViewBinding headRlayout, @NonNull LinearLayout layoutStar,
            @NonNull TextView tvSure) {
        this.rootView = rootView;
        this.etReview = etReview;
        this.headRlayout = headRlayout;
        this.layoutStar = layoutStar;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, and the root is added before bind
        // checks any child.
        View root = inflater.inflate(R.layout.activity_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.et_review;
            EditText etReview = rootView.findViewById(id);
            if (etReview == null) {
                break missingId;
            }

            id = R.id.head_rlayout;
            // Looked up as a plain View because only its presence is checked here; its typed
            // children are resolved by the nested bind call.
            View headRlayout = rootView.findViewById(id);
            if (headRlayout == null) {
                break missingId;
            }
            // Runs before layout_star and tv_sure are looked up, so this nested bind happens even
            // when a later id turns out to be missing.
            IncludeToolbarViewBinding binding_headRlayout = IncludeToolbarViewBinding.bind(headRlayout);

            id = R.id.layout_star;
            LinearLayout layoutStar = rootView.findViewById(id);
            if (layoutStar == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = rootView.findViewById(id);
            if (tvSure == null) {
                break missingId;
            }

            // The cast requires this layout to keep a RelativeLayout at its top.
            return new ActivityReviewBinding((RelativeLayout) rootView, etReview,
                    binding_headRlayout, layoutStar, tvSure);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
