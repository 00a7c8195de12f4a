/*
 * Holds typed references to the views of the activity_error_book_introduce layout, so callers
 * reach them as fields instead of repeated lookups. Both inflate overloads end in bind, and
 * callers with an already inflated root can call bind directly. bind looks up fifteen ids in
 * alphabetical order of their names and builds the instance through the private constructor. The
 * first id not found stops the lookups and raises a NullPointerException naming it, so an instance
 * exists only when every view, including the nested toolbar binding, was found.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class ActivityErrorBookIntroduceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root view to ConstraintLayout,
   * so a layout whose top element is another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clModeSelectPanel;

  @NonNull
  public final ESNewIconView esivNormalChecked;

  @NonNull
  public final ESNewIconView esivOneQuestionChecked;

  @NonNull
  public final EditText etNum;

  /**
   * Holds a nested binding for the included toolbar rather than a view; the toolbar's own views
   * are reached through it.
   */
  @NonNull
  public final IncludeToolbarViewBinding includeToolbar;

  @NonNull
  public final ImageView ivNormalMode;

  @NonNull
  public final ImageView ivNumDelete;

  @NonNull
  public final ImageView ivOneQuestionMode;

  @NonNull
  public final LinearLayoutCompat llNormalMode;

  @NonNull
  public final LinearLayoutCompat llOneQuestion;

  @NonNull
  public final RelativeLayout rlInputNum;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNumText;

  @NonNull
  public final TextView tvNumUnit;

  @NonNull
  public final BLTextView tvSelectMode;

  /**
   * Private, so bind is the only way to build an instance, and it passes only references already
   * checked for null.
   */
  private ActivityErrorBookIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clModeSelectPanel, @NonNull ESNewIconView esivNormalChecked,
      @NonNull ESNewIconView esivOneQuestionChecked, @NonNull EditText etNum,
      @NonNull IncludeToolbarViewBinding includeToolbar, @NonNull ImageView ivNormalMode,
      @NonNull ImageView ivNumDelete, @NonNull ImageView ivOneQuestionMode,
      @NonNull LinearLayoutCompat llNormalMode, @NonNull LinearLayoutCompat llOneQuestion,
      @NonNull RelativeLayout rlInputNum, @NonNull TextView tvNum, @NonNull TextView tvNumText,
      @NonNull TextView tvNumUnit, @NonNull BLTextView tvSelectMode) {
    this.rootView = rootView;
    this.clModeSelectPanel = clModeSelectPanel;
    this.esivNormalChecked = esivNormalChecked;
    this.esivOneQuestionChecked = esivOneQuestionChecked;
    this.etNum = etNum;
    this.includeToolbar = includeToolbar;
    this.ivNormalMode = ivNormalMode;
    this.ivNumDelete = ivNumDelete;
    this.ivOneQuestionMode = ivOneQuestionMode;
    this.llNormalMode = llNormalMode;
    this.llOneQuestion = llOneQuestion;
    this.rlInputNum = rlInputNum;
    this.tvNum = tvNum;
    this.tvNumText = tvNumText;
    this.tvNumUnit = tvNumUnit;
    this.tvSelectMode = tvSelectMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorBookIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorBookIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the layout's own top view, not the parent;
    // attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.activity_error_book_introduce, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorBookIntroduceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block; reaching its end means every id
    // resolved, and the return skips the throw below.
    missingId: {
      id = R.id.cl_mode_select_panel;
      BLConstraintLayout clModeSelectPanel = rootView.findViewById(id);
      if (clModeSelectPanel == null) {
        break missingId;
      }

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

      id = R.id.et_num;
      EditText etNum = rootView.findViewById(id);
      if (etNum == null) {
        break missingId;
      }

      // The include is found as a plain View and passed to IncludeToolbarViewBinding.bind, which
      // builds the nested binding from it.
      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      IncludeToolbarViewBinding binding_includeToolbar = IncludeToolbarViewBinding.bind(includeToolbar);

      id = R.id.iv_normal_mode;
      ImageView ivNormalMode = rootView.findViewById(id);
      if (ivNormalMode == null) {
        break missingId;
      }

      id = R.id.iv_num_delete;
      ImageView ivNumDelete = rootView.findViewById(id);
      if (ivNumDelete == null) {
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

      id = R.id.rl_input_num;
      RelativeLayout rlInputNum = rootView.findViewById(id);
      if (rlInputNum == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_num_text;
      TextView tvNumText = rootView.findViewById(id);
      if (tvNumText == null) {
        break missingId;
      }

      id = R.id.tv_num_unit;
      TextView tvNumUnit = rootView.findViewById(id);
      if (tvNumUnit == null) {
        break missingId;
      }

      // The assignment casts the found view to BLTextView, so a view with this id but of another
      // class throws ClassCastException here instead of taking the missing-id path.
      id = R.id.tv_select_mode;
      BLTextView tvSelectMode = rootView.findViewById(id);
      if (tvSelectMode == null) {
        break missingId;
      }

      return new ActivityErrorBookIntroduceBinding((ConstraintLayout) rootView, clModeSelectPanel,
          esivNormalChecked, esivOneQuestionChecked, etNum, binding_includeToolbar, ivNormalMode,
          ivNumDelete, ivOneQuestionMode, llNormalMode, llOneQuestion, rlInputNum, tvNum, tvNumText,
          tvNumUnit, tvSelectMode);
    }
    // id still holds the last id tried, which is the one that failed; if et_num is absent, the
    // first three lookups pass, the fourth breaks, and the message ends with et_num's resource
    // name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
