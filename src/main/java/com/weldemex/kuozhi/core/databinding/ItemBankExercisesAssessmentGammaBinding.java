/*
 * Binds the item_bank_exercises_assessment_gamma layout to typed fields: a ConstraintLayout root
 * with a title and a status text view. inflate builds the tree and bind resolves it. bind can also
 * be called directly on an existing view of this layout.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class ItemBankExercisesAssessmentGammaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTaskInfo;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTitle;

    private ItemBankExercisesAssessmentGammaBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clTaskInfo, @NonNull TextView tvStatus,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clTaskInfo = clTaskInfo;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBankExercisesAssessmentGammaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBankExercisesAssessmentGammaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, with the parent supplied only for layout parameters. Attachment
        // follows only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_bank_exercises_assessment_gamma, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBankExercisesAssessmentGammaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // clTaskInfo is the root itself, not a looked-up child, so there is no null check for
            // it. A root of another type fails here with ClassCastException.
            ConstraintLayout clTaskInfo = (ConstraintLayout) rootView;

            id = R.id.tv_status;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemBankExercisesAssessmentGammaBinding((ConstraintLayout) rootView,
                    clTaskInfo, tvStatus, tvTitle);
        }
        // Turns the ID left in id by the failed lookup into its full resource name. For example, a
        // missing tv_title yields a message ending in id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
