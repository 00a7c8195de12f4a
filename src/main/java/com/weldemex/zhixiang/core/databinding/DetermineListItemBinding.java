/*
 * Binds the determine_list_item layout, whose root is a DetermineQuestionWidget, to typed fields.
 * One field is itself a binding: the panel found by id is passed on to
 * LayoutQuestionPreviousNextBinding.bind, so that nested layout is bound during this bind. The
 * other fields are a ViewStub, a RadioGroup and a TextView, and each is required.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.tasks.testpaper.widget.DetermineQuestionWidget;

public final class DetermineListItemBinding implements ViewBinding {
  @NonNull
  private final DetermineQuestionWidget rootView;

  /**
   * A nested binding rather than a View; the panel's children are reached through its fields.
   */
  @NonNull
  public final LayoutQuestionPreviousNextBinding llPreviousNextPanel;

  /**
   * Holds the stub itself; whatever it inflates later is reached through the View returned by
   * ViewStub.inflate, not through this field.
   */
  @NonNull
  public final ViewStub questionChoiceAnalysis;

  @NonNull
  public final RadioGroup questionResultRadio;

  @NonNull
  public final TextView questionStem;

  private DetermineListItemBinding(@NonNull DetermineQuestionWidget rootView,
      @NonNull LayoutQuestionPreviousNextBinding llPreviousNextPanel,
      @NonNull ViewStub questionChoiceAnalysis, @NonNull RadioGroup questionResultRadio,
      @NonNull TextView questionStem) {
    this.rootView = rootView;
    this.llPreviousNextPanel = llPreviousNextPanel;
    this.questionChoiceAnalysis = questionChoiceAnalysis;
    this.questionResultRadio = questionResultRadio;
    this.questionStem = questionStem;
  }

  @Override
  @NonNull
  public DetermineQuestionWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static DetermineListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetermineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.determine_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetermineListItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.ll_previous_next_panel;
      // Looked up as a plain View and handed to the nested bind right after the null check, so an
      // absent panel is reported under ll_previous_next_panel.
      View llPreviousNextPanel = rootView.findViewById(id);
      if (llPreviousNextPanel == null) {
        break missingId;
      }
      // Nothing here catches an exception from the nested bind, so it leaves this method as thrown
      // and the message built below is not used.
      LayoutQuestionPreviousNextBinding binding_llPreviousNextPanel = LayoutQuestionPreviousNextBinding.bind(llPreviousNextPanel);

      id = R.id.question_choice_analysis;
      // Binding must run while the stub is still in the hierarchy; ViewStub.inflate replaces the
      // stub, after which this lookup can find nothing and the throw below fires.
      ViewStub questionChoiceAnalysis = rootView.findViewById(id);
      if (questionChoiceAnalysis == null) {
        break missingId;
      }

      id = R.id.question_result_radio;
      RadioGroup questionResultRadio = rootView.findViewById(id);
      if (questionResultRadio == null) {
        break missingId;
      }

      id = R.id.question_stem;
      TextView questionStem = rootView.findViewById(id);
      if (questionStem == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a DetermineQuestionWidget.
      return new DetermineListItemBinding((DetermineQuestionWidget) rootView,
          binding_llPreviousNextPanel, questionChoiceAnalysis, questionResultRadio, questionStem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
