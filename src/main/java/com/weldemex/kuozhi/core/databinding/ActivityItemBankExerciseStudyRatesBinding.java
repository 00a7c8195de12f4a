/*
 * Gives typed access to the three views of the activity_item_bank_exercise_study_rates layout,
 * whose root is a RelativeLayout. inflate builds the view tree and passes it to bind. bind looks
 * up es_publish, fl_content and layout_toolbar_view in that order and constructs the binding only
 * when all three exist; otherwise it throws and names the first absent id.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;

public final class ActivityItemBankExerciseStudyRatesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ESNewIconView esPublish;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout layoutToolbarView;

  private ActivityItemBankExerciseStudyRatesBinding(@NonNull RelativeLayout rootView,
      @NonNull ESNewIconView esPublish, @NonNull FrameLayout flContent,
      @NonNull FrameLayout layoutToolbarView) {
    this.rootView = rootView;
    this.esPublish = esPublish;
    this.flContent = flContent;
    this.layoutToolbarView = layoutToolbarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemBankExerciseStudyRatesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemBankExerciseStudyRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so bind receives the layout root even when
    // attachToParent is true. In that case parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_item_bank_exercise_study_rates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemBankExerciseStudyRatesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names the missing one.
    int id;
    // Each null lookup breaks out of this labeled block to the throw below; the return inside the
    // block is reached only when every view was found.
    missingId: {
      id = R.id.es_publish;
      ESNewIconView esPublish = rootView.findViewById(id);
      if (esPublish == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.layout_toolbar_view;
      FrameLayout layoutToolbarView = rootView.findViewById(id);
      if (layoutToolbarView == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityItemBankExerciseStudyRatesBinding((RelativeLayout) rootView, esPublish,
          flContent, layoutToolbarView);
    }
    // Reached only through a break, with id set to the lookup that failed. For example, id is
    // R.id.fl_content when es_publish was found but fl_content was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
