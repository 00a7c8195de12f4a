/*
 * Binds one question page whose root is a ChoiceQuestionWidget, exposing the stem text, the
 * ESRadioGroup of choices, an analysis ViewStub and a nested binding for the previous/next panel.
 * bind resolves the panel, the stub, the group and the stem in that order. The first missing id
 * stops the lookups and is named in a NullPointerException.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.tasks.testpaper.widget.ChoiceQuestionWidget;
import com.weldemex.zhixiang.core.ui.widget.ESRadioGroup;

public final class ChoiceViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final ChoiceQuestionWidget rootView;

  /**
   * Holds a nested binding rather than a raw view; it is built by passing the found panel view to
   * LayoutQuestionPreviousNextBinding.bind.
   */
  @NonNull
  public final LayoutQuestionPreviousNextBinding llPreviousNextPanel;

  /**
   * bind leaves the stub uninflated; this reference remains the ViewStub object even after the
   * stub is inflated and replaced in the hierarchy.
   */
  @NonNull
  public final ViewStub questionChoiceAnalysis;

  @NonNull
  public final ESRadioGroup questionChoiceGroup;

  @NonNull
  public final TextView questionStem;

  private ChoiceViewpagerItemBinding(@NonNull ChoiceQuestionWidget rootView,
      @NonNull LayoutQuestionPreviousNextBinding llPreviousNextPanel,
      @NonNull ViewStub questionChoiceAnalysis, @NonNull ESRadioGroup questionChoiceGroup,
      @NonNull TextView questionStem) {
    this.rootView = rootView;
    this.llPreviousNextPanel = llPreviousNextPanel;
    this.questionChoiceAnalysis = questionChoiceAnalysis;
    this.questionChoiceGroup = questionChoiceGroup;
    this.questionStem = questionStem;
  }

  @Override
  @NonNull
  public ChoiceQuestionWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choice_viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceViewpagerItemBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ll_previous_next_panel;
      View llPreviousNextPanel = rootView.findViewById(id);
      if (llPreviousNextPanel == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it raises surfaces
      // before the stub, the group or the stem are checked.
      LayoutQuestionPreviousNextBinding binding_llPreviousNextPanel = LayoutQuestionPreviousNextBinding.bind(llPreviousNextPanel);

      id = R.id.question_choice_analysis;
      // Lookup succeeds only while the stub is still in the tree, because an inflated ViewStub
      // removes itself from its parent.
      ViewStub questionChoiceAnalysis = rootView.findViewById(id);
      if (questionChoiceAnalysis == null) {
        break missingId;
      }

      id = R.id.question_choice_group;
      ESRadioGroup questionChoiceGroup = rootView.findViewById(id);
      if (questionChoiceGroup == null) {
        break missingId;
      }

      id = R.id.question_stem;
      TextView questionStem = rootView.findViewById(id);
      if (questionStem == null) {
        break missingId;
      }

      // The root must be a ChoiceQuestionWidget; if the XML root is any other class, this cast
      // fails with ClassCastException.
      return new ChoiceViewpagerItemBinding((ChoiceQuestionWidget) rootView,
          binding_llPreviousNextPanel, questionChoiceAnalysis, questionChoiceGroup, questionStem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
