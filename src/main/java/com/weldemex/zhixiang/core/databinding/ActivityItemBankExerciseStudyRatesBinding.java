/*
 * Binds the study rates layout to three children: an icon view and two FrameLayouts. The layout's
 * root must be a RelativeLayout. Either inflate overload inflates the layout and passes its root
 * to bind, which finds each child by id. bind builds the binding only when all three are present
 * and otherwise throws, naming the first id it could not find.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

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
  public static ActivityItemBankExerciseStudyRatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemBankExerciseStudyRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, then adds the view manually, so bind
    // always receives the layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_item_bank_exercise_study_rates, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemBankExerciseStudyRatesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Lookup order is es_publish, fl_content, layout_toolbar_view. If fl_content is absent, id
    // still holds R.id.fl_content when the block is left, so that is the name reported and
    // layout_toolbar_view is never checked.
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

      // The root must be a RelativeLayout; any other type fails this cast even after all three
      // children were found.
      return new ActivityItemBankExerciseStudyRatesBinding((RelativeLayout) rootView, esPublish,
          flContent, layoutToolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
