/*
 * Wraps one inflated layout whose root is a LinearLayout and exposes eight child views found by
 * id, plus the root again as parent, as final public fields. Callers either use one of the two
 * inflate methods, which both end in bind, or call bind on a view tree they already hold. bind
 * looks each required id up in a fixed order and builds the object only when all of them are
 * found. Otherwise it throws before any instance exists, so a constructed binding never holds a
 * null view.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class DialogBottomExerciseModeSelectedBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it with its concrete LinearLayout type so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ESNewIconView esivNormalChecked;

  @NonNull
  public final ESNewIconView esivOneQuestionChecked;

  @NonNull
  public final ESNewIconView ivClose;

  @NonNull
  public final ImageView ivNormalMode;

  @NonNull
  public final ImageView ivOneQuestionMode;

  @NonNull
  public final LinearLayoutCompat llNormalMode;

  @NonNull
  public final LinearLayoutCompat llOneQuestion;

  /**
   * Same object as rootView, not a child: bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView tvStartTest;

  private DialogBottomExerciseModeSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull ESNewIconView esivNormalChecked, @NonNull ESNewIconView esivOneQuestionChecked,
      @NonNull ESNewIconView ivClose, @NonNull ImageView ivNormalMode,
      @NonNull ImageView ivOneQuestionMode, @NonNull LinearLayoutCompat llNormalMode,
      @NonNull LinearLayoutCompat llOneQuestion, @NonNull LinearLayout parent,
      @NonNull TextView tvStartTest) {
    this.rootView = rootView;
    this.esivNormalChecked = esivNormalChecked;
    this.esivOneQuestionChecked = esivOneQuestionChecked;
    this.ivClose = ivClose;
    this.ivNormalMode = ivNormalMode;
    this.ivOneQuestionMode = ivOneQuestionMode;
    this.llNormalMode = llNormalMode;
    this.llOneQuestion = llOneQuestion;
    this.parent = parent;
    this.tvStartTest = tvStartTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomExerciseModeSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container the root gets no layout parameters from a parent and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomExerciseModeSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply to the root; attaching is done in
    // the next step, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_exercise_mode_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths funnel into bind, so the same missing-view check runs however the tree
    // was made.
    return bind(root);
  }

  @NonNull
  public static DialogBottomExerciseModeSelectedBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    // Lookups run in field order, so when several ids are absent the first one checked is the one
    // reported.
    missingId: {
      id = R.id.esiv_normal_checked;
      ESNewIconView esivNormalChecked = rootView.findViewById(id);
      if (esivNormalChecked == null) {
        break missingId;
      }

      id = R.id.esiv_one_question_checked;
      ESNewIconView esivOneQuestionChecked = rootView.findViewById(id);
      if (esivOneQuestionChecked == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ESNewIconView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_normal_mode;
      ImageView ivNormalMode = rootView.findViewById(id);
      if (ivNormalMode == null) {
        break missingId;
      }

      id = R.id.iv_one_question_mode;
      ImageView ivOneQuestionMode = rootView.findViewById(id);
      if (ivOneQuestionMode == null) {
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

      // The cast runs before tv_start_test is looked up, so a root of another type throws
      // ClassCastException even if that view is also missing.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.tv_start_test;
      TextView tvStartTest = rootView.findViewById(id);
      if (tvStartTest == null) {
        break missingId;
      }

      return new DialogBottomExerciseModeSelectedBinding((LinearLayout) rootView,
          esivNormalChecked, esivOneQuestionChecked, ivClose, ivNormalMode, ivOneQuestionMode,
          llNormalMode, llOneQuestion, parent, tvStartTest);
    }
    // getResourceName turns the numeric id into its package:type/name form; for example, a missing
    // iv_close is reported by name rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
