/*
 * Binds the item_bank_exercises_assessment_study_gamma layout: a ConstraintLayout root with a
 * status text view, a title text view and an exercises button text view. It mirrors the assessment
 * item binding with one extra required child, tv_to_exercises_btn, so layouts lacking that view
 * cannot be bound here. Construction happens only through bind, which ensures every field is
 * non-null.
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

public final class ItemBankExercisesAssessmentStudyGammaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTaskInfo;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvToExercisesBtn;

    private ItemBankExercisesAssessmentStudyGammaBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clTaskInfo, @NonNull TextView tvStatus,
            @NonNull TextView tvTitle, @NonNull TextView tvToExercisesBtn) {
        this.rootView = rootView;
        this.clTaskInfo = clTaskInfo;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
        this.tvToExercisesBtn = tvToExercisesBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBankExercisesAssessmentStudyGammaBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBankExercisesAssessmentStudyGammaBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is fixed at false, so the inflater returns the layout root. Attaching
        // by hand keeps that root as the value passed to bind.
        View root = inflater.inflate(R.layout.item_bank_exercises_assessment_study_gamma, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBankExercisesAssessmentStudyGammaBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null, in the order tv_status, tv_title, tv_to_exercises_btn.
        // id is updated before each one, so the thrown message names the view that stopped the
        // chain.
        missingId: {
            // The root is reused as clTaskInfo rather than found by ID.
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

            id = R.id.tv_to_exercises_btn;
            TextView tvToExercisesBtn = rootView.findViewById(id);
            if (tvToExercisesBtn == null) {
                break missingId;
            }

            return new ItemBankExercisesAssessmentStudyGammaBinding((ConstraintLayout) rootView,
                    clTaskInfo, tvStatus, tvTitle, tvToExercisesBtn);
        }
        // getResourceName gives the ID in package:type/entry form, which is appended to a fixed
        // prefix in a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
