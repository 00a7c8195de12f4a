/*
 * Binds the fill_list_item layout, rooted at a FillQuestionWidget, to a nested previous/next panel
 * binding, a view stub, a LinearLayout and a stem text view. Both inflate overloads end in bind.
 * bind checks the four ids in order, wraps the panel in LayoutQuestionPreviousNextBinding right
 * after finding it, and throws naming the first id not found.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.tasks.testpaper.widget.FillQuestionWidget;

public final class FillListItemBinding implements ViewBinding {
  @NonNull
  private final FillQuestionWidget rootView;

  /**
   * Uses the same id and binding type as the panel field in EssayViewpagerItemBinding.
   */
  @NonNull
  public final LayoutQuestionPreviousNextBinding llPreviousNextPanel;

  /**
   * Refers to the stub itself; once inflated, a ViewStub is replaced in the hierarchy, and this
   * field still points at the stub.
   */
  @NonNull
  public final ViewStub questionChoiceAnalysis;

  @NonNull
  public final LinearLayout questionFillLayout;

  @NonNull
  public final TextView questionStem;

  private FillListItemBinding(@NonNull FillQuestionWidget rootView,
      @NonNull LayoutQuestionPreviousNextBinding llPreviousNextPanel,
      @NonNull ViewStub questionChoiceAnalysis, @NonNull LinearLayout questionFillLayout,
      @NonNull TextView questionStem) {
    this.rootView = rootView;
    this.llPreviousNextPanel = llPreviousNextPanel;
    this.questionChoiceAnalysis = questionChoiceAnalysis;
    this.questionFillLayout = questionFillLayout;
    this.questionStem = questionStem;
  }

  @Override
  @NonNull
  public FillQuestionWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static FillListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false applies the parent's layout parameters and still
    // returns the layout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fill_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillListItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing view.
    int id;
    missingId: {
      id = R.id.ll_previous_next_panel;
      View llPreviousNextPanel = rootView.findViewById(id);
      if (llPreviousNextPanel == null) {
        break missingId;
      }
      // Created only for a non-null panel view, and before the remaining three ids are checked.
      LayoutQuestionPreviousNextBinding binding_llPreviousNextPanel = LayoutQuestionPreviousNextBinding.bind(llPreviousNextPanel);

      id = R.id.question_choice_analysis;
      ViewStub questionChoiceAnalysis = rootView.findViewById(id);
      if (questionChoiceAnalysis == null) {
        break missingId;
      }

      id = R.id.question_fill_layout;
      LinearLayout questionFillLayout = rootView.findViewById(id);
      if (questionFillLayout == null) {
        break missingId;
      }

      id = R.id.question_stem;
      TextView questionStem = rootView.findViewById(id);
      if (questionStem == null) {
        break missingId;
      }

      // Succeeds only if the root is a FillQuestionWidget; any other root type throws
      // ClassCastException here.
      return new FillListItemBinding((FillQuestionWidget) rootView, binding_llPreviousNextPanel,
          questionChoiceAnalysis, questionFillLayout, questionStem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
