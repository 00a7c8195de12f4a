/*
 * Binds item_card_material_question_analysis, a BLLinearLayout root that is also exposed as
 * llItemMaterialQuestionAnalysis and contains an analysis TextView and its label. Both inflate
 * overloads inflate the layout without attaching, optionally add it to the parent, and pass the
 * root to bind, which verifies the two text views exist before building the binding.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;
import com.noober.background.view.BLLinearLayout;

public final class ItemCardMaterialQuestionAnalysisBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  /**
   * Refers to the root, not to a child; bind fills it with the same cast object it stores in
   * rootView, so changes through either field affect one view.
   */
  @NonNull
  public final BLLinearLayout llItemMaterialQuestionAnalysis;

  @NonNull
  public final TextView tvItemAnalysis;

  @NonNull
  public final TextView tvItemAnalysisLabel;

  private ItemCardMaterialQuestionAnalysisBinding(@NonNull BLLinearLayout rootView,
      @NonNull BLLinearLayout llItemMaterialQuestionAnalysis, @NonNull TextView tvItemAnalysis,
      @NonNull TextView tvItemAnalysisLabel) {
    this.rootView = rootView;
    this.llItemMaterialQuestionAnalysis = llItemMaterialQuestionAnalysis;
    this.tvItemAnalysis = tvItemAnalysis;
    this.tvItemAnalysisLabel = tvItemAnalysisLabel;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardMaterialQuestionAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes do not become layout params until the caller
    // adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardMaterialQuestionAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_material_question_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardMaterialQuestionAnalysisBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      BLLinearLayout llItemMaterialQuestionAnalysis = (BLLinearLayout) rootView;

      // Checked before the label, so if both text views are missing the exception names
      // tv_item_analysis.
      id = R.id.tv_item_analysis;
      TextView tvItemAnalysis = rootView.findViewById(id);
      if (tvItemAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_item_analysis_label;
      TextView tvItemAnalysisLabel = rootView.findViewById(id);
      if (tvItemAnalysisLabel == null) {
        break missingId;
      }

      return new ItemCardMaterialQuestionAnalysisBinding((BLLinearLayout) rootView,
          llItemMaterialQuestionAnalysis, tvItemAnalysis, tvItemAnalysisLabel);
    }
    // Only reached by a break, when id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
