/*
 * Binds item_card_item_question_favorite_and_analysis, a LinearLayout root holding five nested
 * LinearLayouts and seven TextViews for analysis, comments, reference answer and item analysis
 * text. Views are reached through bind, which both inflate overloads end in: it resolves twelve
 * descendant ids in a fixed order and returns a binding only when every one is present, otherwise
 * it throws naming the first missing id. None of the public fields is the root itself, so the root
 * is reachable only via getRoot.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;

public final class ItemCardItemQuestionFavoriteAndAnalysisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutQuestionAnalysis;

  @NonNull
  public final LinearLayout layoutQuestionComments;

  @NonNull
  public final LinearLayout llItemMaterialQuestionAnalysis;

  @NonNull
  public final LinearLayout llItemQuestionChoiceAnalysis;

  @NonNull
  public final LinearLayout llReferenceQuestionAnswer;

  @NonNull
  public final TextView questionAnalysis;

  @NonNull
  public final TextView questionAnalysisComments;

  @NonNull
  public final TextView questionAnalysisCommentsTitle;

  @NonNull
  public final TextView questionAnalysisLabel;

  @NonNull
  public final TextView referenceQuestionAnswer;

  /**
   * findViewById returns a single match, so if this layout held two views with the id
   * tv_item_analysis, this field would get only the first one found.
   */
  @NonNull
  public final TextView tvItemAnalysis;

  @NonNull
  public final TextView tvItemAnalysisLabel;

  private ItemCardItemQuestionFavoriteAndAnalysisBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutQuestionAnalysis, @NonNull LinearLayout layoutQuestionComments,
      @NonNull LinearLayout llItemMaterialQuestionAnalysis,
      @NonNull LinearLayout llItemQuestionChoiceAnalysis,
      @NonNull LinearLayout llReferenceQuestionAnswer, @NonNull TextView questionAnalysis,
      @NonNull TextView questionAnalysisComments, @NonNull TextView questionAnalysisCommentsTitle,
      @NonNull TextView questionAnalysisLabel, @NonNull TextView referenceQuestionAnswer,
      @NonNull TextView tvItemAnalysis, @NonNull TextView tvItemAnalysisLabel) {
    this.rootView = rootView;
    this.layoutQuestionAnalysis = layoutQuestionAnalysis;
    this.layoutQuestionComments = layoutQuestionComments;
    this.llItemMaterialQuestionAnalysis = llItemMaterialQuestionAnalysis;
    this.llItemQuestionChoiceAnalysis = llItemQuestionChoiceAnalysis;
    this.llReferenceQuestionAnswer = llReferenceQuestionAnswer;
    this.questionAnalysis = questionAnalysis;
    this.questionAnalysisComments = questionAnalysisComments;
    this.questionAnalysisCommentsTitle = questionAnalysisCommentsTitle;
    this.questionAnalysisLabel = questionAnalysisLabel;
    this.referenceQuestionAnswer = referenceQuestionAnswer;
    this.tvItemAnalysis = tvItemAnalysis;
    this.tvItemAnalysisLabel = tvItemAnalysisLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardItemQuestionFavoriteAndAnalysisBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form has no parent, so layout_ attributes on the root are not turned
    // into layout params until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardItemQuestionFavoriteAndAnalysisBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps attachment in this
    // method, so the binding's root is the inflated LinearLayout itself rather than the parent.
    View root = inflater.inflate(R.layout.item_card_item_question_favorite_and_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardItemQuestionFavoriteAndAnalysisBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block means a lookup came back null; because id is assigned just before
    // each lookup, the code after the block knows which one. For example, if
    // layout_question_comments is absent, layout_question_analysis is found, id then becomes
    // layout_question_comments, that lookup returns null and the remaining ten lookups are
    // skipped.
    missingId: {
      id = R.id.layout_question_analysis;
      LinearLayout layoutQuestionAnalysis = rootView.findViewById(id);
      if (layoutQuestionAnalysis == null) {
        break missingId;
      }

      id = R.id.layout_question_comments;
      LinearLayout layoutQuestionComments = rootView.findViewById(id);
      if (layoutQuestionComments == null) {
        break missingId;
      }

      id = R.id.ll_item_material_question_analysis;
      LinearLayout llItemMaterialQuestionAnalysis = rootView.findViewById(id);
      if (llItemMaterialQuestionAnalysis == null) {
        break missingId;
      }

      id = R.id.ll_item_question_choice_analysis;
      LinearLayout llItemQuestionChoiceAnalysis = rootView.findViewById(id);
      if (llItemQuestionChoiceAnalysis == null) {
        break missingId;
      }

      id = R.id.ll_reference_question_answer;
      LinearLayout llReferenceQuestionAnswer = rootView.findViewById(id);
      if (llReferenceQuestionAnswer == null) {
        break missingId;
      }

      id = R.id.question_analysis;
      TextView questionAnalysis = rootView.findViewById(id);
      if (questionAnalysis == null) {
        break missingId;
      }

      id = R.id.question_analysis_comments;
      TextView questionAnalysisComments = rootView.findViewById(id);
      if (questionAnalysisComments == null) {
        break missingId;
      }

      id = R.id.question_analysis_comments_title;
      TextView questionAnalysisCommentsTitle = rootView.findViewById(id);
      if (questionAnalysisCommentsTitle == null) {
        break missingId;
      }

      id = R.id.question_analysis_label;
      TextView questionAnalysisLabel = rootView.findViewById(id);
      if (questionAnalysisLabel == null) {
        break missingId;
      }

      id = R.id.reference_question_answer;
      TextView referenceQuestionAnswer = rootView.findViewById(id);
      if (referenceQuestionAnswer == null) {
        break missingId;
      }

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

      // Every argument here has been checked non-null above, which the NonNull annotations on the
      // private constructor rely on; the root cast throws ClassCastException when the layout root
      // is not a LinearLayout.
      return new ItemCardItemQuestionFavoriteAndAnalysisBinding((LinearLayout) rootView,
          layoutQuestionAnalysis, layoutQuestionComments, llItemMaterialQuestionAnalysis,
          llItemQuestionChoiceAnalysis, llReferenceQuestionAnswer, questionAnalysis,
          questionAnalysisComments, questionAnalysisCommentsTitle, questionAnalysisLabel,
          referenceQuestionAnswer, tvItemAnalysis, tvItemAnalysisLabel);
    }
    // The message joins the fixed prefix with the full resource name of the missing id, and the
    // failure surfaces as a NullPointerException instead of a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
