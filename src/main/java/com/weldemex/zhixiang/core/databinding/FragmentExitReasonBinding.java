/*
 * Inflates the fragment_exit_reason layout and turns its child views into typed public fields.
 * Both inflate overloads end in bind, which looks up each child by id under the root and passes
 * them to the private constructor. Because the constructor is reached only after every lookup
 * succeeds, no field of a returned binding is null. A missing view ends bind with a
 * NullPointerException that names the id. The root is exposed twice, privately through getRoot and
 * publicly as root, and both refer to the same RelativeLayout.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;

/**
 * 退出原因填写页面
 */
public final class FragmentExitReasonBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind also publishes the same object as the root
   * field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLEditText etExitReason;

  @NonNull
  public final BLLinearLayout llExit;

  @NonNull
  public final LinearLayout llOptionSelect;

  @NonNull
  public final RadioButton rbExitReason1;

  @NonNull
  public final RadioButton rbExitReason2;

  @NonNull
  public final RadioButton rbExitReason3;

  @NonNull
  public final RadioGroup rgExitReason;

  @NonNull
  public final BLRelativeLayout rlExitReason;

  /**
   * Not looked up by id: bind fills it by casting the root view itself, so it is always the same
   * instance as rootView.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvExitInfoTitle;

  @NonNull
  public final TextView tvReason1;

  @NonNull
  public final TextView tvReason2;

  @NonNull
  public final TextView tvReason3;

  @NonNull
  public final BLTextView tvSubmit;

  @NonNull
  public final TextView tvWordCount;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has returned non-null.
   */
  private FragmentExitReasonBinding(@NonNull RelativeLayout rootView,
      @NonNull BLEditText etExitReason, @NonNull BLLinearLayout llExit,
      @NonNull LinearLayout llOptionSelect, @NonNull RadioButton rbExitReason1,
      @NonNull RadioButton rbExitReason2, @NonNull RadioButton rbExitReason3,
      @NonNull RadioGroup rgExitReason, @NonNull BLRelativeLayout rlExitReason,
      @NonNull RelativeLayout root, @NonNull TextView tvCancel, @NonNull TextView tvExitInfoTitle,
      @NonNull TextView tvReason1, @NonNull TextView tvReason2, @NonNull TextView tvReason3,
      @NonNull BLTextView tvSubmit, @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.etExitReason = etExitReason;
    this.llExit = llExit;
    this.llOptionSelect = llOptionSelect;
    this.rbExitReason1 = rbExitReason1;
    this.rbExitReason2 = rbExitReason2;
    this.rbExitReason3 = rbExitReason3;
    this.rgExitReason = rgExitReason;
    this.rlExitReason = rlExitReason;
    this.root = root;
    this.tvCancel = tvCancel;
    this.tvExitInfoTitle = tvExitInfoTitle;
    this.tvReason1 = tvReason1;
    this.tvReason2 = tvReason2;
    this.tvReason3 = tvReason3;
    this.tvSubmit = tvSubmit;
    this.tvWordCount = tvWordCount;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so the root stays detached and gets no layout params
   * from a container.
   */
  @NonNull
  public static FragmentExitReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate with attach set to false, so it only supplies layout params
   * for the root, and addView does the attaching. A true attachToParent with a null parent fails
   * at addView with a NullPointerException.
   */
  @NonNull
  public static FragmentExitReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_exit_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExitReasonBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // Each lookup that returns null breaks out to the error path below with id still set to that
    // view's id, so reaching the return means all were found. Lookups run in this order and stop
    // at the first miss, so at most one missing view is reported.
    missingId: {
      id = R.id.et_exit_reason;
      BLEditText etExitReason = rootView.findViewById(id);
      if (etExitReason == null) {
        break missingId;
      }

      id = R.id.ll_exit;
      BLLinearLayout llExit = rootView.findViewById(id);
      if (llExit == null) {
        break missingId;
      }

      id = R.id.ll_option_select;
      LinearLayout llOptionSelect = rootView.findViewById(id);
      if (llOptionSelect == null) {
        break missingId;
      }

      id = R.id.rb_exit_reason1;
      RadioButton rbExitReason1 = rootView.findViewById(id);
      if (rbExitReason1 == null) {
        break missingId;
      }

      id = R.id.rb_exit_reason2;
      RadioButton rbExitReason2 = rootView.findViewById(id);
      if (rbExitReason2 == null) {
        break missingId;
      }

      id = R.id.rb_exit_reason3;
      RadioButton rbExitReason3 = rootView.findViewById(id);
      if (rbExitReason3 == null) {
        break missingId;
      }

      id = R.id.rg_exit_reason;
      RadioGroup rgExitReason = rootView.findViewById(id);
      if (rgExitReason == null) {
        break missingId;
      }

      id = R.id.rl_exit_reason;
      BLRelativeLayout rlExitReason = rootView.findViewById(id);
      if (rlExitReason == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a RelativeLayout; no null check
      // is needed because this is the parameter itself.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_exit_info_title;
      TextView tvExitInfoTitle = rootView.findViewById(id);
      if (tvExitInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_reason1;
      TextView tvReason1 = rootView.findViewById(id);
      if (tvReason1 == null) {
        break missingId;
      }

      id = R.id.tv_reason2;
      TextView tvReason2 = rootView.findViewById(id);
      if (tvReason2 == null) {
        break missingId;
      }

      id = R.id.tv_reason3;
      TextView tvReason3 = rootView.findViewById(id);
      if (tvReason3 == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      BLTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView tvWordCount = rootView.findViewById(id);
      if (tvWordCount == null) {
        break missingId;
      }

      return new FragmentExitReasonBinding((RelativeLayout) rootView, etExitReason, llExit,
          llOptionSelect, rbExitReason1, rbExitReason2, rbExitReason3, rgExitReason, rlExitReason,
          root, tvCancel, tvExitInfoTitle, tvReason1, tvReason2, tvReason3, tvSubmit, tvWordCount);
    }
    // Example: if rb_exit_reason2 is absent, id holds R.id.rb_exit_reason2 here, getResourceName
    // turns it into a name of the form package:id/rb_exit_reason2, and the message ends with that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
