/*
 * Wraps the item_bank_exercises_chapter_depth_three layout in a typed holder, so callers get
 * direct references to its root and five child views instead of repeated findViewById calls. Both
 * inflate overloads end in bind. bind resolves each required child once, then either throws naming
 * the first missing id or passes every reference to the private constructor. The root
 * ConstraintLayout is held twice, as rootView and as clTaskInfo.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.noober.background.view.BLTextView;

public final class ItemBankExercisesChapterDepthThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clTaskInfo;

  @NonNull
  public final ConstraintLayout clTitlePanel;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLTextView tvToExercisesBtn;

  @NonNull
  public final View vSeparateLine;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null by the time
   * this runs.
   */
  private ItemBankExercisesChapterDepthThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTaskInfo, @NonNull ConstraintLayout clTitlePanel,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle, @NonNull BLTextView tvToExercisesBtn,
      @NonNull View vSeparateLine) {
    this.rootView = rootView;
    this.clTaskInfo = clTaskInfo;
    this.clTitlePanel = clTitlePanel;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvToExercisesBtn = tvToExercisesBtn;
    this.vSeparateLine = vSeparateLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to resolve against, so they are
   * dropped.
   */
  @NonNull
  public static ItemBankExercisesChapterDepthThreeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached, so parent only supplies layout parameters. Attaching is done by
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemBankExercisesChapterDepthThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bank_exercises_chapter_depth_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankExercisesChapterDepthThreeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in place for the error below.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any lookup.
      ConstraintLayout clTaskInfo = (ConstraintLayout) rootView;

      id = R.id.cl_title_panel;
      ConstraintLayout clTitlePanel = rootView.findViewById(id);
      if (clTitlePanel == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_exercises_btn;
      BLTextView tvToExercisesBtn = rootView.findViewById(id);
      if (tvToExercisesBtn == null) {
        break missingId;
      }

      id = R.id.v_separate_line;
      View vSeparateLine = rootView.findViewById(id);
      if (vSeparateLine == null) {
        break missingId;
      }

      return new ItemBankExercisesChapterDepthThreeBinding((ConstraintLayout) rootView, clTaskInfo,
          clTitlePanel, tvStatus, tvTitle, tvToExercisesBtn, vSeparateLine);
    }
    // Only the first gap is reported: with tv_status and tv_title both absent, id still holds
    // tv_status when the block breaks, so the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
