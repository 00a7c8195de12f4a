/*
 * Binds the depth-one chapter row: a ConstraintLayout root used as clTaskInfo, with a fold icon,
 * status and title text, and an exercises button typed as BLTextView. inflate creates the tree
 * detached, adds it to the parent only when attachToParent is true, then binds it. bind reuses the
 * root for clTaskInfo, then looks up tv_fold, tv_status, tv_title and tv_to_exercises_btn in
 * order. It stops at the first missing one with a NullPointerException naming its resource.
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
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.noober.background.view.BLTextView;

public final class ItemBankExercisesChapterDepthOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTaskInfo;

  @NonNull
  public final ESNewIconView tvFold;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLTextView tvToExercisesBtn;

  private ItemBankExercisesChapterDepthOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTaskInfo, @NonNull ESNewIconView tvFold,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle,
      @NonNull BLTextView tvToExercisesBtn) {
    this.rootView = rootView;
    this.clTaskInfo = clTaskInfo;
    this.tvFold = tvFold;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvToExercisesBtn = tvToExercisesBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankExercisesChapterDepthOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankExercisesChapterDepthOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that only the addView below attaches the view, and only with a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_bank_exercises_chapter_depth_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankExercisesChapterDepthOneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout clTaskInfo = (ConstraintLayout) rootView;

      id = R.id.tv_fold;
      // findViewById returns a generic type, so if the view with this ID is not an ESNewIconView,
      // the assignment throws ClassCastException instead of yielding null.
      ESNewIconView tvFold = rootView.findViewById(id);
      if (tvFold == null) {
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
      // This lookup is last, so if it fails, id names tv_to_exercises_btn and the other three were
      // found.
      BLTextView tvToExercisesBtn = rootView.findViewById(id);
      if (tvToExercisesBtn == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeeded; clTaskInfo and getRoot refer to the
      // same root view.
      return new ItemBankExercisesChapterDepthOneBinding((ConstraintLayout) rootView, clTaskInfo,
          tvFold, tvStatus, tvTitle, tvToExercisesBtn);
    }
    // This line is reached only through a break; getResourceName turns the failed id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
