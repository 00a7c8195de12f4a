/*
 * Binds the singlechoice_viewpager_item layout, whose root is a SingleChoiceQuestionWidget
 * containing a TextView, an ESRadioGroup, a ViewStub and a panel view. The panel is wrapped in its
 * own LayoutQuestionPreviousNextBinding, built by that class's bind on the found view, so callers
 * reach the panel's views through llPreviousNextPanel. As in the other bindings, bind is the only
 * path to an instance and stops at the first missing ID with a NullPointerException.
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
import com.weldemex.zhixiang.core.ui.study.tasks.testpaper.widget.SingleChoiceQuestionWidget;
import com.weldemex.zhixiang.core.ui.widget.ESRadioGroup;

public final class SinglechoiceViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final SingleChoiceQuestionWidget rootView;

  @NonNull
  public final LayoutQuestionPreviousNextBinding llPreviousNextPanel;

  /**
   * Holds the ViewStub as found at bind time. Once the stub is inflated it removes itself from the
   * hierarchy, so this field keeps pointing at the stub, not at the inflated content.
   */
  @NonNull
  public final ViewStub questionChoiceAnalysis;

  @NonNull
  public final ESRadioGroup questionChoiceGroup;

  @NonNull
  public final TextView questionStem;

  private SinglechoiceViewpagerItemBinding(@NonNull SingleChoiceQuestionWidget rootView,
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
  public SingleChoiceQuestionWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static SinglechoiceViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SinglechoiceViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the widget itself; with attachToParent true the parent must not
    // be null.
    View root = inflater.inflate(R.layout.singlechoice_viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SinglechoiceViewpagerItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ll_previous_next_panel;
      View llPreviousNextPanel = rootView.findViewById(id);
      if (llPreviousNextPanel == null) {
        break missingId;
      }
      // The nested bind runs on the panel view before the later lookups, so any exception it
      // throws surfaces before question_choice_analysis and the remaining views are checked.
      LayoutQuestionPreviousNextBinding binding_llPreviousNextPanel = LayoutQuestionPreviousNextBinding.bind(llPreviousNextPanel);

      id = R.id.question_choice_analysis;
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

      // The root cast throws ClassCastException unless the layout's root is a
      // SingleChoiceQuestionWidget.
      return new SinglechoiceViewpagerItemBinding((SingleChoiceQuestionWidget) rootView,
          binding_llPreviousNextPanel, questionChoiceAnalysis, questionChoiceGroup, questionStem);
    }
    // id names the last attempted lookup, for example R.id.ll_previous_next_panel if the panel is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
