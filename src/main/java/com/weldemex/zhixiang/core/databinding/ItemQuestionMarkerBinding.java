/*
 * Gives typed access to the item_question_marker layout, whose ConstraintLayout root is also
 * exposed as the field clItem, next to four TextViews. inflate creates the tree and passes it to
 * bind. bind casts the root first, then looks up title, tv_response_time, tv_result and
 * tv_result_label in that order. It builds the binding when all four exist and otherwise throws
 * with the first absent ID.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ItemQuestionMarkerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clItem;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvResponseTime;

    @NonNull
    public final TextView tvResult;

    @NonNull
    public final TextView tvResultLabel;

    @NonNull
    public static ItemQuestionMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is neither given container layout params nor
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuestionMarkerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only guides the choice of layout params here. A true attachToParent relies on
        // the manual addView below and so needs a non-null parent.
        View root = inflater.inflate(R.layout.item_question_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return ItemQuestionMarkerBinding.bind(root);
    }

    @NonNull
    public static ItemQuestionMarkerBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root of another class fails with
        // ClassCastException even when every child ID is present.
        ConstraintLayout clItem = (ConstraintLayout) rootView;

        int id;
        // id keeps whichever lookup ran last, so the thrown message names the first of the four
        // views that is missing.
        missingId:
        {
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_response_time;
            TextView tvResponseTime = rootView.findViewById(id);
            if (tvResponseTime == null) {
                break missingId;
            }

            id = R.id.tv_result;
            TextView tvResult = rootView.findViewById(id);
            if (tvResult == null) {
                break missingId;
            }

            id = R.id.tv_result_label;
            TextView tvResultLabel = rootView.findViewById(id);
            if (tvResultLabel == null) {
                break missingId;
            }

            // clItem is passed twice, once as the root and once as the named field, so getRoot()
            // and clItem always refer to the same view object.
            return new ItemQuestionMarkerBinding(clItem, clItem, title, tvResponseTime, tvResult, tvResultLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ItemQuestionMarkerBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clItem,
        @NonNull TextView title,
        @NonNull TextView tvResponseTime,
        @NonNull TextView tvResult,
        @NonNull TextView tvResultLabel
    ) {
        this.rootView = rootView;
        this.clItem = clItem;
        this.title = title;
        this.tvResponseTime = tvResponseTime;
        this.tvResult = tvResult;
        this.tvResultLabel = tvResultLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
