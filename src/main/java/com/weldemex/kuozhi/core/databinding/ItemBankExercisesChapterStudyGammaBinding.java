/*
 * Binds the item_bank_exercises_chapter_study_gamma layout: a ConstraintLayout root with a status
 * text view, a title text view and an exercises button text view. inflate routes through bind, so
 * every instance, however created, has passed the same three ID checks. It differs from the
 * chapter item binding only in the extra tv_to_exercises_btn view.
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

public final class ItemBankExercisesChapterStudyGammaBinding implements ViewBinding {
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

    private ItemBankExercisesChapterStudyGammaBinding(@NonNull ConstraintLayout rootView,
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
    public static ItemBankExercisesChapterStudyGammaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBankExercisesChapterStudyGammaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the return value is the layout root. It is added to parent
        // afterward only when requested.
        View root = inflater.inflate(R.layout.item_bank_exercises_chapter_study_gamma, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBankExercisesChapterStudyGammaBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup so that, after a break, it identifies the missing
        // view. Three lookups run, in the order tv_status, tv_title, tv_to_exercises_btn.
        missingId: {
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

            // The button view is required like the others, so a layout without it fails binding
            // here rather than yielding a null field.
            id = R.id.tv_to_exercises_btn;
            TextView tvToExercisesBtn = rootView.findViewById(id);
            if (tvToExercisesBtn == null) {
                break missingId;
            }

            return new ItemBankExercisesChapterStudyGammaBinding((ConstraintLayout) rootView,
                    clTaskInfo, tvStatus, tvTitle, tvToExercisesBtn);
        }
        // Only reached through a break, so id holds one of the three R.id constants above, and its
        // name is resolved against the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
