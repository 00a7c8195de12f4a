/*
 * Gives typed access to the item_bank_exercises_chapter_depth_two layout: its ConstraintLayout
 * root plus four children found by id. Callers inflate through either overload or hand an existing
 * view to bind. bind checks each child in a fixed order and builds the immutable holder only when
 * all are present. Otherwise it throws a NullPointerException carrying the resource name of the
 * first absent id.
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

public final class ItemBankExercisesChapterDepthTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the cast root here, so it is the same object as rootView.
   */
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

  private ItemBankExercisesChapterDepthTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTaskInfo, @NonNull ESNewIconView tvFold,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle, @NonNull BLTextView tvToExercisesBtn) {
    this.rootView = rootView;
    this.clTaskInfo = clTaskInfo;
    this.tvFold = tvFold;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvToExercisesBtn = tvToExercisesBtn;
  }

  /**
   * Returns the root already narrowed to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankExercisesChapterDepthTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build matching layout parameters, while the false flag keeps
   * the view detached until the addView below. A true flag with a null parent fails at that call.
   */
  @NonNull
  public static ItemBankExercisesChapterDepthTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bank_exercises_chapter_depth_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankExercisesChapterDepthTwoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in place for the error below.
    int id;
    missingId: {
      ConstraintLayout clTaskInfo = (ConstraintLayout) rootView;

      // tv_fold is checked first, so its absence is reported even if later views are missing too.
      id = R.id.tv_fold;
      // findViewById is generic, so a view of another class at this id throws ClassCastException
      // on assignment rather than reaching the missing-view error.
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
      BLTextView tvToExercisesBtn = rootView.findViewById(id);
      if (tvToExercisesBtn == null) {
        break missingId;
      }

      return new ItemBankExercisesChapterDepthTwoBinding((ConstraintLayout) rootView, clTaskInfo,
          tvFold, tvStatus, tvTitle, tvToExercisesBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
