/*
 * Gives typed access to the views of the AI message list screen, so callers can use them without
 * looking them up again. An instance comes from inflate, which builds the layout and passes its
 * root to bind, or from calling bind directly on a tree that is already inflated. bind finds each
 * required view by id under the root and wraps the included feedback section in its own nested
 * binding. It then hands all of them to the private constructor, which stores them in final
 * fields, so a returned instance holds every reference. If any view is absent, bind throws instead
 * of returning.
 */
package com.weldemex.aiassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.aiassistant.R;
import com.weldemex.aiassistant.widget.AIAccessibleButton;
import com.weldemex.aiassistant.widget.AIMessageDialogBox;

/**
 * The constructor is private, so bind is the only way to create an instance, and it calls the
 * constructor only after every lookup has succeeded.
 */
public final class ActivityAiMessageListBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AIMessageDialogBox aiMessageBox;

  @NonNull
  public final AIAccessibleButton btnCheckPlan;

  @NonNull
  public final AIAccessibleButton btnGeneratePlan;

  @NonNull
  public final AIAccessibleButton btnRegeneratePlan;

  /**
   * This field is a binding, not a view: the included section's children are reached through it,
   * and its root view through includeFeedback.getRoot().
   */
  @NonNull
  public final AiIncludeFeedbackBinding includeFeedback;

  @NonNull
  public final AppCompatImageView ivAiAvatar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llAccessibleLayout;

  @NonNull
  public final RelativeLayout llHeader;

  @NonNull
  public final RecyclerView rvMessageList;

  @NonNull
  public final HorizontalScrollView svAccessibleLayout;

  @NonNull
  public final AppCompatTextView tvNickname;

  private ActivityAiMessageListBinding(@NonNull RelativeLayout rootView,
      @NonNull AIMessageDialogBox aiMessageBox, @NonNull AIAccessibleButton btnCheckPlan,
      @NonNull AIAccessibleButton btnGeneratePlan, @NonNull AIAccessibleButton btnRegeneratePlan,
      @NonNull AiIncludeFeedbackBinding includeFeedback, @NonNull AppCompatImageView ivAiAvatar,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llAccessibleLayout,
      @NonNull RelativeLayout llHeader, @NonNull RecyclerView rvMessageList,
      @NonNull HorizontalScrollView svAccessibleLayout, @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.aiMessageBox = aiMessageBox;
    this.btnCheckPlan = btnCheckPlan;
    this.btnGeneratePlan = btnGeneratePlan;
    this.btnRegeneratePlan = btnRegeneratePlan;
    this.includeFeedback = includeFeedback;
    this.ivAiAvatar = ivAiAvatar;
    this.ivClose = ivClose;
    this.llAccessibleLayout = llAccessibleLayout;
    this.llHeader = llHeader;
    this.rvMessageList = rvMessageList;
    this.svAccessibleLayout = svAccessibleLayout;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout's root is inflated with nothing to turn its layout_
   * attributes into layout params; use the three-argument form when the future parent is known.
   */
  @NonNull
  public static ActivityAiMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attachment is
    // always false here. Inflating with attachment would return the parent rather than the layout
    // root, and the cast in bind relies on getting the layout root.
    View root = inflater.inflate(R.layout.activity_ai_message_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiMessageListBinding bind(@NonNull View rootView) {
    // Look up every required view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, landing on the
    // throw below. At that point id still holds the id that could not be found.
    missingId: {
      id = R.id.ai_message_box;
      // findViewById is generic, so this assignment casts: a view with this id but a different
      // class throws ClassCastException rather than yielding null.
      AIMessageDialogBox aiMessageBox = rootView.findViewById(id);
      if (aiMessageBox == null) {
        break missingId;
      }

      id = R.id.btn_check_plan;
      AIAccessibleButton btnCheckPlan = rootView.findViewById(id);
      if (btnCheckPlan == null) {
        break missingId;
      }

      id = R.id.btn_generate_plan;
      AIAccessibleButton btnGeneratePlan = rootView.findViewById(id);
      if (btnGeneratePlan == null) {
        break missingId;
      }

      id = R.id.btn_regenerate_plan;
      AIAccessibleButton btnRegeneratePlan = rootView.findViewById(id);
      if (btnRegeneratePlan == null) {
        break missingId;
      }

      id = R.id.include_feedback;
      View includeFeedback = rootView.findViewById(id);
      if (includeFeedback == null) {
        break missingId;
      }
      // Child lookups inside the included layout are left to that binding's own bind, which works
      // from the included root rather than from the screen's root.
      AiIncludeFeedbackBinding binding_includeFeedback = AiIncludeFeedbackBinding.bind(includeFeedback);

      id = R.id.iv_ai_avatar;
      AppCompatImageView ivAiAvatar = rootView.findViewById(id);
      if (ivAiAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_accessible_layout;
      LinearLayout llAccessibleLayout = rootView.findViewById(id);
      if (llAccessibleLayout == null) {
        break missingId;
      }

      id = R.id.ll_header;
      RelativeLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rv_message_list;
      RecyclerView rvMessageList = rootView.findViewById(id);
      if (rvMessageList == null) {
        break missingId;
      }

      id = R.id.sv_accessible_layout;
      HorizontalScrollView svAccessibleLayout = rootView.findViewById(id);
      if (svAccessibleLayout == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // Requires the bound root to be a RelativeLayout; a tree with another root type fails this
      // cast.
      return new ActivityAiMessageListBinding((RelativeLayout) rootView, aiMessageBox,
          btnCheckPlan, btnGeneratePlan, btnRegeneratePlan, binding_includeFeedback, ivAiAvatar,
          ivClose, llAccessibleLayout, llHeader, rvMessageList, svAccessibleLayout, tvNickname);
    }
    // Example: if ai_message_box is found but btn_check_plan is not, id is R.id.btn_check_plan.
    // getResourceName then gives a package:type/entry name ending in id/btn_check_plan, so the
    // message names that view. When several views are missing, only the first in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
