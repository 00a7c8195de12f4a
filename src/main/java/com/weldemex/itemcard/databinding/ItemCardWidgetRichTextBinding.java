/*
 * Collects the views of the rich-text item card layout, whose root is a ConstraintLayout, into one
 * object. The inflate overloads build R.layout.item_card_widget_rich_text and call bind. bind runs
 * twenty-five required lookups in the same order as the fields and passes four of the found views
 * to the bind methods of their own binding classes, so this object holds those bindings instead of
 * the views. One of them, the text answer-and-analysis binding, in turn holds the AI analysis
 * include. A missing id at this level stops bind with a NullPointerException that names it.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;
import com.weldemex.itemcard.components.response.view.SelfReviewWithAssessment;
import com.weldemex.itemcard.components.response.view.SelfReviewWithExercise;
import com.weldemex.itemcard.components.response.widget.AttachmentWidget;
import com.weldemex.itemcard.view.IBShadowLayout;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public final class ItemCardWidgetRichTextBinding implements ViewBinding {
  /**
   * The view bind received; getRoot returns it typed as ConstraintLayout, the type bind casts it
   * to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * attachmentView1 to attachmentView6 are six separate required fields, each found by its own id;
   * bind fails unless all six are present in the layout.
   */
  @NonNull
  public final AttachmentWidget attachmentView1;

  @NonNull
  public final AttachmentWidget attachmentView2;

  @NonNull
  public final AttachmentWidget attachmentView3;

  @NonNull
  public final AttachmentWidget attachmentView4;

  @NonNull
  public final AttachmentWidget attachmentView5;

  @NonNull
  public final AttachmentWidget attachmentView6;

  @NonNull
  public final CheckBox cbFavorite;

  @NonNull
  public final BLEditText etEssayContent;

  /**
   * Nested binding built by ItemCardWidgetIncludeTextAnswerAndAnalysisBinding.bind. Its views,
   * including its own AI analysis binding, are reached through this field, two levels below this
   * root.
   */
  @NonNull
  public final ItemCardWidgetIncludeTextAnswerAndAnalysisBinding includeAnswerAnalysis;

  /**
   * Like the other three binding-typed fields, this holds the binding object for a sub-layout
   * found by id, not the view itself.
   */
  @NonNull
  public final IncludeFavoriteTitleBinding includeFavoriteTitle;

  @NonNull
  public final BLLinearLayout llAnalysisAttachments;

  /**
   * Despite its view-style name, this field holds a binding object made by
   * ItemCardMaterialQuestionAnalysisBinding.bind from the view found under
   * R.id.ll_item_material_question_analysis.
   */
  @NonNull
  public final ItemCardMaterialQuestionAnalysisBinding llItemMaterialQuestionAnalysis;

  @NonNull
  public final LinearLayout llOneQuestionSubmit;

  /**
   * Also a binding object rather than a view, made from the view under
   * R.id.ll_previous_next_panel.
   */
  @NonNull
  public final ItemCardLayoutQuestionPreviousNextBinding llPreviousNextPanel;

  @NonNull
  public final SelfReviewWithAssessment llSelfReviewWithAssessment;

  @NonNull
  public final SelfReviewWithExercise llSelfReviewWithExercise;

  @NonNull
  public final LinearLayout llStemAttachments;

  @NonNull
  public final BLTextView questionStem;

  @NonNull
  public final RelativeLayout rlOptionType;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final IBShadowLayout slLayout;

  @NonNull
  public final ScrollView svInside;

  @NonNull
  public final BLTextView tvOptionType;

  @NonNull
  public final BLTextView tvSubmit;

  @NonNull
  public final BLView vOptions;

  private ItemCardWidgetRichTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AttachmentWidget attachmentView1, @NonNull AttachmentWidget attachmentView2,
      @NonNull AttachmentWidget attachmentView3, @NonNull AttachmentWidget attachmentView4,
      @NonNull AttachmentWidget attachmentView5, @NonNull AttachmentWidget attachmentView6,
      @NonNull CheckBox cbFavorite, @NonNull BLEditText etEssayContent,
      @NonNull ItemCardWidgetIncludeTextAnswerAndAnalysisBinding includeAnswerAnalysis,
      @NonNull IncludeFavoriteTitleBinding includeFavoriteTitle,
      @NonNull BLLinearLayout llAnalysisAttachments,
      @NonNull ItemCardMaterialQuestionAnalysisBinding llItemMaterialQuestionAnalysis,
      @NonNull LinearLayout llOneQuestionSubmit,
      @NonNull ItemCardLayoutQuestionPreviousNextBinding llPreviousNextPanel,
      @NonNull SelfReviewWithAssessment llSelfReviewWithAssessment,
      @NonNull SelfReviewWithExercise llSelfReviewWithExercise,
      @NonNull LinearLayout llStemAttachments, @NonNull BLTextView questionStem,
      @NonNull RelativeLayout rlOptionType, @NonNull RecyclerView rvImages,
      @NonNull IBShadowLayout slLayout, @NonNull ScrollView svInside,
      @NonNull BLTextView tvOptionType, @NonNull BLTextView tvSubmit, @NonNull BLView vOptions) {
    this.rootView = rootView;
    this.attachmentView1 = attachmentView1;
    this.attachmentView2 = attachmentView2;
    this.attachmentView3 = attachmentView3;
    this.attachmentView4 = attachmentView4;
    this.attachmentView5 = attachmentView5;
    this.attachmentView6 = attachmentView6;
    this.cbFavorite = cbFavorite;
    this.etEssayContent = etEssayContent;
    this.includeAnswerAnalysis = includeAnswerAnalysis;
    this.includeFavoriteTitle = includeFavoriteTitle;
    this.llAnalysisAttachments = llAnalysisAttachments;
    this.llItemMaterialQuestionAnalysis = llItemMaterialQuestionAnalysis;
    this.llOneQuestionSubmit = llOneQuestionSubmit;
    this.llPreviousNextPanel = llPreviousNextPanel;
    this.llSelfReviewWithAssessment = llSelfReviewWithAssessment;
    this.llSelfReviewWithExercise = llSelfReviewWithExercise;
    this.llStemAttachments = llStemAttachments;
    this.questionStem = questionStem;
    this.rlOptionType = rlOptionType;
    this.rvImages = rvImages;
    this.slLayout = slLayout;
    this.svInside = svInside;
    this.tvOptionType = tvOptionType;
    this.tvSubmit = tvSubmit;
    this.vOptions = vOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardWidgetRichTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardWidgetRichTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is this layout's ConstraintLayout rather than
    // the parent. Attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_card_widget_rich_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardWidgetRichTextBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. Every break leaves it on the id that returned null, and
    // the code after the block reads it.
    int id;
    missingId: {
      id = R.id.attachment_view1;
      AttachmentWidget attachmentView1 = rootView.findViewById(id);
      if (attachmentView1 == null) {
        break missingId;
      }

      id = R.id.attachment_view2;
      AttachmentWidget attachmentView2 = rootView.findViewById(id);
      if (attachmentView2 == null) {
        break missingId;
      }

      id = R.id.attachment_view3;
      AttachmentWidget attachmentView3 = rootView.findViewById(id);
      if (attachmentView3 == null) {
        break missingId;
      }

      id = R.id.attachment_view4;
      AttachmentWidget attachmentView4 = rootView.findViewById(id);
      if (attachmentView4 == null) {
        break missingId;
      }

      id = R.id.attachment_view5;
      AttachmentWidget attachmentView5 = rootView.findViewById(id);
      if (attachmentView5 == null) {
        break missingId;
      }

      id = R.id.attachment_view6;
      AttachmentWidget attachmentView6 = rootView.findViewById(id);
      if (attachmentView6 == null) {
        break missingId;
      }

      id = R.id.cb_favorite;
      CheckBox cbFavorite = rootView.findViewById(id);
      if (cbFavorite == null) {
        break missingId;
      }

      id = R.id.et_essay_content;
      BLEditText etEssayContent = rootView.findViewById(id);
      if (etEssayContent == null) {
        break missingId;
      }

      // Include views are found as plain View and checked for null here, before their nested
      // binding is built. A missing include is therefore reported by this method with
      // R.id.include_answer_analysis.
      id = R.id.include_answer_analysis;
      View includeAnswerAnalysis = rootView.findViewById(id);
      if (includeAnswerAnalysis == null) {
        break missingId;
      }
      // If a view inside the include is missing, this nested bind throws its own
      // NullPointerException naming the inner id, before this method reaches its next lookup.
      ItemCardWidgetIncludeTextAnswerAndAnalysisBinding binding_includeAnswerAnalysis = ItemCardWidgetIncludeTextAnswerAndAnalysisBinding.bind(includeAnswerAnalysis);

      id = R.id.include_favorite_title;
      View includeFavoriteTitle = rootView.findViewById(id);
      if (includeFavoriteTitle == null) {
        break missingId;
      }
      IncludeFavoriteTitleBinding binding_includeFavoriteTitle = IncludeFavoriteTitleBinding.bind(includeFavoriteTitle);

      id = R.id.ll_analysis_attachments;
      BLLinearLayout llAnalysisAttachments = rootView.findViewById(id);
      if (llAnalysisAttachments == null) {
        break missingId;
      }

      id = R.id.ll_item_material_question_analysis;
      View llItemMaterialQuestionAnalysis = rootView.findViewById(id);
      if (llItemMaterialQuestionAnalysis == null) {
        break missingId;
      }
      ItemCardMaterialQuestionAnalysisBinding binding_llItemMaterialQuestionAnalysis = ItemCardMaterialQuestionAnalysisBinding.bind(llItemMaterialQuestionAnalysis);

      id = R.id.ll_one_question_submit;
      LinearLayout llOneQuestionSubmit = rootView.findViewById(id);
      if (llOneQuestionSubmit == null) {
        break missingId;
      }

      id = R.id.ll_previous_next_panel;
      View llPreviousNextPanel = rootView.findViewById(id);
      if (llPreviousNextPanel == null) {
        break missingId;
      }
      ItemCardLayoutQuestionPreviousNextBinding binding_llPreviousNextPanel = ItemCardLayoutQuestionPreviousNextBinding.bind(llPreviousNextPanel);

      id = R.id.ll_self_review_with_assessment;
      SelfReviewWithAssessment llSelfReviewWithAssessment = rootView.findViewById(id);
      if (llSelfReviewWithAssessment == null) {
        break missingId;
      }

      id = R.id.ll_self_review_with_exercise;
      SelfReviewWithExercise llSelfReviewWithExercise = rootView.findViewById(id);
      if (llSelfReviewWithExercise == null) {
        break missingId;
      }

      id = R.id.ll_stem_attachments;
      LinearLayout llStemAttachments = rootView.findViewById(id);
      if (llStemAttachments == null) {
        break missingId;
      }

      id = R.id.question_stem;
      BLTextView questionStem = rootView.findViewById(id);
      if (questionStem == null) {
        break missingId;
      }

      id = R.id.rl_option_type;
      RelativeLayout rlOptionType = rootView.findViewById(id);
      if (rlOptionType == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = rootView.findViewById(id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.sl_layout;
      IBShadowLayout slLayout = rootView.findViewById(id);
      if (slLayout == null) {
        break missingId;
      }

      id = R.id.sv_inside;
      ScrollView svInside = rootView.findViewById(id);
      if (svInside == null) {
        break missingId;
      }

      id = R.id.tv_option_type;
      BLTextView tvOptionType = rootView.findViewById(id);
      if (tvOptionType == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      BLTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.v_options;
      BLView vOptions = rootView.findViewById(id);
      if (vOptions == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown here, after all twenty-five lookups have already succeeded.
      return new ItemCardWidgetRichTextBinding((ConstraintLayout) rootView, attachmentView1,
          attachmentView2, attachmentView3, attachmentView4, attachmentView5, attachmentView6,
          cbFavorite, etEssayContent, binding_includeAnswerAnalysis, binding_includeFavoriteTitle,
          llAnalysisAttachments, binding_llItemMaterialQuestionAnalysis, llOneQuestionSubmit,
          binding_llPreviousNextPanel, llSelfReviewWithAssessment, llSelfReviewWithExercise,
          llStemAttachments, questionStem, rlOptionType, rvImages, slLayout, svInside, tvOptionType,
          tvSubmit, vOptions);
    }
    // Reached only after a break. For example, if v_options is the only missing view, the first
    // twenty-four lookups succeed, id stays at R.id.v_options, and getResourceName supplies its
    // full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
