/*
 * Holds typed references to the views of the item_card_widget_true_false layout so callers can use
 * them without looking each one up again. inflate builds the view tree from that layout and hands
 * it to bind. bind finds each ID under the root and wraps the three included sub-layouts in their
 * own binding objects. It then passes everything to the private constructor. No instance is
 * created unless every required view was found, so all public fields are non-null once an object
 * exists. getRoot returns the top ConstraintLayout, which is the view to attach to a parent or
 * screen.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;
import com.weldemex.itemcard.components.response.widget.AttachmentWidget;
import com.weldemex.itemcard.view.IBShadowLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

/**
 * Every field is final and set once by the private constructor, so inflate and bind are the only
 * ways to obtain an instance.
 */
public final class ItemCardWidgetTrueFalseBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Not a View but the binding of an included layout. bind builds it by calling that layout's own
   * bind on the view with ID include_answer_analysis, and the included views are reached through
   * its fields.
   */
  @NonNull
  public final ItemCardWidgetIncludeAnswerAndAnalysisBinding includeAnswerAnalysis;

  @NonNull
  public final IncludeFavoriteTitleBinding includeFavoriteTitle;

  @NonNull
  public final AppCompatImageView ivOptionRightSelectResult;

  @NonNull
  public final AppCompatImageView ivOptionRightSelectTag;

  @NonNull
  public final AppCompatImageView ivOptionWrongSelectResult;

  @NonNull
  public final AppCompatImageView ivOptionWrongSelectTag;

  @NonNull
  public final BLLinearLayout llAnalysisAttachments;

  /**
   * Also a nested binding, built from the view with ID ll_item_material_question_analysis. The
   * view it wraps is its root, not this field.
   */
  @NonNull
  public final ItemCardMaterialQuestionAnalysisBinding llItemMaterialQuestionAnalysis;

  @NonNull
  public final LinearLayout llOneQuestionSubmit;

  @NonNull
  public final BLLinearLayout llOptions;

  /**
   * Nested binding whose root is the view with ID ll_previous_next_panel.
   */
  @NonNull
  public final ItemCardLayoutQuestionPreviousNextBinding llPreviousNextPanel;

  @NonNull
  public final LinearLayout llStemAttachments;

  @NonNull
  public final BLTextView questionStem;

  @NonNull
  public final BLRelativeLayout rlOptionRight;

  @NonNull
  public final RelativeLayout rlOptionType;

  @NonNull
  public final BLRelativeLayout rlOptionWrong;

  @NonNull
  public final IBShadowLayout slLayout;

  @NonNull
  public final ScrollView svInside;

  @NonNull
  public final BLTextView tvOptionRight;

  @NonNull
  public final BLTextView tvOptionType;

  @NonNull
  public final BLTextView tvOptionWrong;

  @NonNull
  public final BLView vOptions;

  /**
   * Only bind calls this, and only after each argument has passed its null check. It stores the
   * references as given and does no lookups of its own.
   */
  private ItemCardWidgetTrueFalseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AttachmentWidget attachmentView1, @NonNull AttachmentWidget attachmentView2,
      @NonNull AttachmentWidget attachmentView3, @NonNull AttachmentWidget attachmentView4,
      @NonNull AttachmentWidget attachmentView5, @NonNull AttachmentWidget attachmentView6,
      @NonNull CheckBox cbFavorite,
      @NonNull ItemCardWidgetIncludeAnswerAndAnalysisBinding includeAnswerAnalysis,
      @NonNull IncludeFavoriteTitleBinding includeFavoriteTitle,
      @NonNull AppCompatImageView ivOptionRightSelectResult,
      @NonNull AppCompatImageView ivOptionRightSelectTag,
      @NonNull AppCompatImageView ivOptionWrongSelectResult,
      @NonNull AppCompatImageView ivOptionWrongSelectTag,
      @NonNull BLLinearLayout llAnalysisAttachments,
      @NonNull ItemCardMaterialQuestionAnalysisBinding llItemMaterialQuestionAnalysis,
      @NonNull LinearLayout llOneQuestionSubmit, @NonNull BLLinearLayout llOptions,
      @NonNull ItemCardLayoutQuestionPreviousNextBinding llPreviousNextPanel,
      @NonNull LinearLayout llStemAttachments, @NonNull BLTextView questionStem,
      @NonNull BLRelativeLayout rlOptionRight, @NonNull RelativeLayout rlOptionType,
      @NonNull BLRelativeLayout rlOptionWrong, @NonNull IBShadowLayout slLayout,
      @NonNull ScrollView svInside, @NonNull BLTextView tvOptionRight,
      @NonNull BLTextView tvOptionType, @NonNull BLTextView tvOptionWrong,
      @NonNull BLView vOptions) {
    this.rootView = rootView;
    this.attachmentView1 = attachmentView1;
    this.attachmentView2 = attachmentView2;
    this.attachmentView3 = attachmentView3;
    this.attachmentView4 = attachmentView4;
    this.attachmentView5 = attachmentView5;
    this.attachmentView6 = attachmentView6;
    this.cbFavorite = cbFavorite;
    this.includeAnswerAnalysis = includeAnswerAnalysis;
    this.includeFavoriteTitle = includeFavoriteTitle;
    this.ivOptionRightSelectResult = ivOptionRightSelectResult;
    this.ivOptionRightSelectTag = ivOptionRightSelectTag;
    this.ivOptionWrongSelectResult = ivOptionWrongSelectResult;
    this.ivOptionWrongSelectTag = ivOptionWrongSelectTag;
    this.llAnalysisAttachments = llAnalysisAttachments;
    this.llItemMaterialQuestionAnalysis = llItemMaterialQuestionAnalysis;
    this.llOneQuestionSubmit = llOneQuestionSubmit;
    this.llOptions = llOptions;
    this.llPreviousNextPanel = llPreviousNextPanel;
    this.llStemAttachments = llStemAttachments;
    this.questionStem = questionStem;
    this.rlOptionRight = rlOptionRight;
    this.rlOptionType = rlOptionType;
    this.rlOptionWrong = rlOptionWrong;
    this.slLayout = slLayout;
    this.svInside = svInside;
    this.tvOptionRight = tvOptionRight;
    this.tvOptionType = tvOptionType;
    this.tvOptionWrong = tvOptionWrong;
    this.vOptions = vOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same view that was passed to bind, cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static ItemCardWidgetTrueFalseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container and the caller must
    // attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardWidgetTrueFalseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets LayoutInflater build LayoutParams suited to
    // the parent's type without adding the view yet. The next line does the adding only when it is
    // requested.
    View root = inflater.inflate(R.layout.item_card_widget_true_false, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // When attachToParent is true, the root is already in parent before bind runs. A missing view
    // therefore throws with the root still attached.
    return bind(root);
  }

  @NonNull
  public static ItemCardWidgetTrueFalseBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the error below can name the missing view.
    int id;
    // Labeled block: a failed lookup breaks out while id still holds that view's ID, which skips
    // the constructor and falls through to the throw. A successful run returns from inside the
    // block, so the code after it runs only on failure.
    missingId: {
      id = R.id.attachment_view1;
      // findViewById checks rootView itself and then its descendants, so these IDs may sit at any
      // depth. Lookups run in a fixed order, and the first missing one decides which ID the error
      // names. For example, if both cb_favorite and v_options were absent, the message would name
      // cb_favorite.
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

      id = R.id.include_answer_analysis;
      View includeAnswerAnalysis = rootView.findViewById(id);
      if (includeAnswerAnalysis == null) {
        break missingId;
      }
      // The included layout's bind runs at once. A view missing inside it raises that binding's
      // own exception before any later ID here is checked.
      ItemCardWidgetIncludeAnswerAndAnalysisBinding binding_includeAnswerAnalysis = ItemCardWidgetIncludeAnswerAndAnalysisBinding.bind(includeAnswerAnalysis);

      id = R.id.include_favorite_title;
      View includeFavoriteTitle = rootView.findViewById(id);
      if (includeFavoriteTitle == null) {
        break missingId;
      }
      IncludeFavoriteTitleBinding binding_includeFavoriteTitle = IncludeFavoriteTitleBinding.bind(includeFavoriteTitle);

      id = R.id.iv_option_right_select_result;
      AppCompatImageView ivOptionRightSelectResult = rootView.findViewById(id);
      if (ivOptionRightSelectResult == null) {
        break missingId;
      }

      id = R.id.iv_option_right_select_tag;
      AppCompatImageView ivOptionRightSelectTag = rootView.findViewById(id);
      if (ivOptionRightSelectTag == null) {
        break missingId;
      }

      id = R.id.iv_option_wrong_select_result;
      AppCompatImageView ivOptionWrongSelectResult = rootView.findViewById(id);
      if (ivOptionWrongSelectResult == null) {
        break missingId;
      }

      id = R.id.iv_option_wrong_select_tag;
      AppCompatImageView ivOptionWrongSelectTag = rootView.findViewById(id);
      if (ivOptionWrongSelectTag == null) {
        break missingId;
      }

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
      // Same nesting as include_answer_analysis: the found View becomes the root of a separate
      // binding object.
      ItemCardMaterialQuestionAnalysisBinding binding_llItemMaterialQuestionAnalysis = ItemCardMaterialQuestionAnalysisBinding.bind(llItemMaterialQuestionAnalysis);

      id = R.id.ll_one_question_submit;
      LinearLayout llOneQuestionSubmit = rootView.findViewById(id);
      if (llOneQuestionSubmit == null) {
        break missingId;
      }

      id = R.id.ll_options;
      BLLinearLayout llOptions = rootView.findViewById(id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.ll_previous_next_panel;
      View llPreviousNextPanel = rootView.findViewById(id);
      if (llPreviousNextPanel == null) {
        break missingId;
      }
      // Wrapped right away like the other includes, so its inner views are checked before
      // ll_stem_attachments.
      ItemCardLayoutQuestionPreviousNextBinding binding_llPreviousNextPanel = ItemCardLayoutQuestionPreviousNextBinding.bind(llPreviousNextPanel);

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

      id = R.id.rl_option_right;
      BLRelativeLayout rlOptionRight = rootView.findViewById(id);
      if (rlOptionRight == null) {
        break missingId;
      }

      id = R.id.rl_option_type;
      RelativeLayout rlOptionType = rootView.findViewById(id);
      if (rlOptionType == null) {
        break missingId;
      }

      id = R.id.rl_option_wrong;
      BLRelativeLayout rlOptionWrong = rootView.findViewById(id);
      if (rlOptionWrong == null) {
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

      id = R.id.tv_option_right;
      BLTextView tvOptionRight = rootView.findViewById(id);
      if (tvOptionRight == null) {
        break missingId;
      }

      id = R.id.tv_option_type;
      BLTextView tvOptionType = rootView.findViewById(id);
      if (tvOptionType == null) {
        break missingId;
      }

      id = R.id.tv_option_wrong;
      BLTextView tvOptionWrong = rootView.findViewById(id);
      if (tvOptionWrong == null) {
        break missingId;
      }

      id = R.id.v_options;
      BLView vOptions = rootView.findViewById(id);
      if (vOptions == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. Any other root type
      // throws ClassCastException, but only after every lookup has succeeded.
      return new ItemCardWidgetTrueFalseBinding((ConstraintLayout) rootView, attachmentView1,
          attachmentView2, attachmentView3, attachmentView4, attachmentView5, attachmentView6,
          cbFavorite, binding_includeAnswerAnalysis, binding_includeFavoriteTitle,
          ivOptionRightSelectResult, ivOptionRightSelectTag, ivOptionWrongSelectResult,
          ivOptionWrongSelectTag, llAnalysisAttachments, binding_llItemMaterialQuestionAnalysis,
          llOneQuestionSubmit, llOptions, binding_llPreviousNextPanel, llStemAttachments,
          questionStem, rlOptionRight, rlOptionType, rlOptionWrong, slLayout, svInside,
          tvOptionRight, tvOptionType, tvOptionWrong, vOptions);
    }
    // getResourceName turns the int ID into its full package:type/entry name, so the message shows
    // a readable ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time so a missing view fails here, rather than later when one of the non-null
    // fields is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
