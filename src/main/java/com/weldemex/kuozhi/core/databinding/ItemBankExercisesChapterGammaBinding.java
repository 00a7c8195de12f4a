/*
 * Binds the item_bank_exercises_chapter_gamma layout to typed fields: a ConstraintLayout root with
 * a status and a title text view. Its structure and required IDs match the assessment item
 * binding; only the inflated layout resource differs.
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

public final class ItemBankExercisesChapterGammaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTaskInfo;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTitle;

    private ItemBankExercisesChapterGammaBinding(@NonNull ConstraintLayout rootView,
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
    public static ItemBankExercisesChapterGammaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates standalone: with a null parent the root gets no layout parameters from a
        // container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBankExercisesChapterGammaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done after inflating so bind sees this layout's root. attachToParent true
        // with a null parent throws in addView.
        View root = inflater.inflate(R.layout.item_bank_exercises_chapter_gamma, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBankExercisesChapterGammaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // clTaskInfo and rootView are the same ConstraintLayout. If the root has another type,
            // this cast throws ClassCastException before any lookup.
            ConstraintLayout clTaskInfo = (ConstraintLayout) rootView;

            id = R.id.tv_status;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            // Reached only after tv_status was found, so a null here reports tv_title. A layout
            // missing both views reports only tv_status.
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemBankExercisesChapterGammaBinding((ConstraintLayout) rootView,
                    clTaskInfo, tvStatus, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
