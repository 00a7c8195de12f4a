/*
 * Gives typed access to a panel whose BLConstraintLayout root holds nine required views: four
 * image views, a label, two LinearLayoutCompat containers and two RelativeLayouts. The inflate
 * overloads hand the inflated root to bind, which checks each id in the order the fields are
 * declared. The constructor is private and is reached only after the last check passes, so a
 * binding exists only when all nine views were found.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;
import com.noober.background.view.BLConstraintLayout;

public final class ItemCardSelfJudgeViewBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView itemCardIvCheckMaster;

  @NonNull
  public final ImageView itemCardIvCheckUnknown;

  @NonNull
  public final TextView itemSelfJudgeLabel;

  @NonNull
  public final ImageView ivSelfCheckMaster;

  @NonNull
  public final ImageView ivSelfCheckUnknown;

  /**
   * The layout must declare a LinearLayoutCompat, or a subclass, at this id. Otherwise the
   * implicit cast in bind's lookup throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llNormalMode;

  @NonNull
  public final LinearLayoutCompat llOneQuestion;

  @NonNull
  public final RelativeLayout rlSelfCheckMaster;

  @NonNull
  public final RelativeLayout rlSelfCheckUnknown;

  /**
   * Parameters follow the same order as the lookups in bind. Each is stored as a reference, so the
   * binding shares the live view objects.
   */
  private ItemCardSelfJudgeViewBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView itemCardIvCheckMaster, @NonNull ImageView itemCardIvCheckUnknown,
      @NonNull TextView itemSelfJudgeLabel, @NonNull ImageView ivSelfCheckMaster,
      @NonNull ImageView ivSelfCheckUnknown, @NonNull LinearLayoutCompat llNormalMode,
      @NonNull LinearLayoutCompat llOneQuestion, @NonNull RelativeLayout rlSelfCheckMaster,
      @NonNull RelativeLayout rlSelfCheckUnknown) {
    this.rootView = rootView;
    this.itemCardIvCheckMaster = itemCardIvCheckMaster;
    this.itemCardIvCheckUnknown = itemCardIvCheckUnknown;
    this.itemSelfJudgeLabel = itemSelfJudgeLabel;
    this.ivSelfCheckMaster = ivSelfCheckMaster;
    this.ivSelfCheckUnknown = ivSelfCheckUnknown;
    this.llNormalMode = llNormalMode;
    this.llOneQuestion = llOneQuestion;
    this.rlSelfCheckMaster = rlSelfCheckMaster;
    this.rlSelfCheckUnknown = rlSelfCheckUnknown;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardSelfJudgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; to show it, add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardSelfJudgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but never attached by the inflater. Attaching
    // therefore happens at most once, through the addView call below, and only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_card_self_judge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardSelfJudgeViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each of the nine checks overwrites id before its lookup, so whichever check breaks out
      // leaves id naming the view that was not found. For example, if only ll_one_question is
      // missing, the first six lookups succeed and the message names ll_one_question.
      id = R.id.item_card_iv_check_master;
      ImageView itemCardIvCheckMaster = rootView.findViewById(id);
      if (itemCardIvCheckMaster == null) {
        break missingId;
      }

      id = R.id.item_card_iv_check_unknown;
      ImageView itemCardIvCheckUnknown = rootView.findViewById(id);
      if (itemCardIvCheckUnknown == null) {
        break missingId;
      }

      id = R.id.item_self_judge_label;
      TextView itemSelfJudgeLabel = rootView.findViewById(id);
      if (itemSelfJudgeLabel == null) {
        break missingId;
      }

      id = R.id.iv_self_check_master;
      ImageView ivSelfCheckMaster = rootView.findViewById(id);
      if (ivSelfCheckMaster == null) {
        break missingId;
      }

      id = R.id.iv_self_check_unknown;
      ImageView ivSelfCheckUnknown = rootView.findViewById(id);
      if (ivSelfCheckUnknown == null) {
        break missingId;
      }

      id = R.id.ll_normal_mode;
      LinearLayoutCompat llNormalMode = rootView.findViewById(id);
      if (llNormalMode == null) {
        break missingId;
      }

      id = R.id.ll_one_question;
      LinearLayoutCompat llOneQuestion = rootView.findViewById(id);
      if (llOneQuestion == null) {
        break missingId;
      }

      id = R.id.rl_self_check_master;
      RelativeLayout rlSelfCheckMaster = rootView.findViewById(id);
      if (rlSelfCheckMaster == null) {
        break missingId;
      }

      id = R.id.rl_self_check_unknown;
      RelativeLayout rlSelfCheckUnknown = rootView.findViewById(id);
      if (rlSelfCheckUnknown == null) {
        break missingId;
      }

      return new ItemCardSelfJudgeViewBinding((BLConstraintLayout) rootView, itemCardIvCheckMaster,
          itemCardIvCheckUnknown, itemSelfJudgeLabel, ivSelfCheckMaster, ivSelfCheckUnknown,
          llNormalMode, llOneQuestion, rlSelfCheckMaster, rlSelfCheckUnknown);
    }
    // Reached only through a break, since the block otherwise returns. A view of the wrong type
    // never comes here; it fails with ClassCastException at its own lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
