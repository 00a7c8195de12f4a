/*
 * Holds typed references to the views of the apply_destroy_account_content layout, whose root is a
 * ScrollView, so callers can reach the agreement checkbox, the reason radio group and its four
 * buttons, the free-text reason field, the two step containers and the two buttons without
 * repeated lookups. Both inflate overloads create the view tree and hand it to bind. bind looks up
 * thirteen children by id in a fixed order and either returns a fully populated binding or throws
 * naming the first id it could not find. Each reference is final and set once in the constructor,
 * so the binding carries no other state.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESConfirmButton;

public final class ApplyDestroyAccountContentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot, which narrows the
   * return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnApplyAccountDestroy;

  @NonNull
  public final AppCompatCheckBox cbAccountDestroyAgreement;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EditText etOtherDestroyReason;

  @NonNull
  public final LinearLayout llStep1Content;

  @NonNull
  public final LinearLayout llStep2Content;

  @NonNull
  public final ESConfirmButton nextStep;

  @NonNull
  public final AppCompatRadioButton rbReason1;

  @NonNull
  public final AppCompatRadioButton rbReason2;

  @NonNull
  public final AppCompatRadioButton rbReason3;

  @NonNull
  public final AppCompatRadioButton rbReason4;

  @NonNull
  public final RadioGroup rgAccountDestroyReason;

  @NonNull
  public final TextView tvAccountDestroyAgreement;

  /**
   * Private so that instances come only from bind, where every argument has already been found in
   * the same tree and checked against null.
   */
  private ApplyDestroyAccountContentBinding(@NonNull ScrollView rootView,
      @NonNull Button btnApplyAccountDestroy, @NonNull AppCompatCheckBox cbAccountDestroyAgreement,
      @NonNull LinearLayout content, @NonNull EditText etOtherDestroyReason,
      @NonNull LinearLayout llStep1Content, @NonNull LinearLayout llStep2Content,
      @NonNull ESConfirmButton nextStep, @NonNull AppCompatRadioButton rbReason1,
      @NonNull AppCompatRadioButton rbReason2, @NonNull AppCompatRadioButton rbReason3,
      @NonNull AppCompatRadioButton rbReason4, @NonNull RadioGroup rgAccountDestroyReason,
      @NonNull TextView tvAccountDestroyAgreement) {
    this.rootView = rootView;
    this.btnApplyAccountDestroy = btnApplyAccountDestroy;
    this.cbAccountDestroyAgreement = cbAccountDestroyAgreement;
    this.content = content;
    this.etOtherDestroyReason = etOtherDestroyReason;
    this.llStep1Content = llStep1Content;
    this.llStep2Content = llStep2Content;
    this.nextStep = nextStep;
    this.rbReason1 = rbReason1;
    this.rbReason2 = rbReason2;
    this.rbReason3 = rbReason3;
    this.rbReason4 = rbReason4;
    this.rgAccountDestroyReason = rgAccountDestroyReason;
    this.tvAccountDestroyAgreement = tvAccountDestroyAgreement;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes from the XML are not resolved against any
   * container, and the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static ApplyDestroyAccountContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyDestroyAccountContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false, so parent only supplies layout params here and the
    // root is added explicitly below; when attachToParent is true, parent must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.apply_destroy_account_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyDestroyAccountContentBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be named in the exception.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below, with id still
    // holding the id that failed; a successful pass returns from inside the block and never
    // reaches the throw.
    missingId: {
      id = R.id.btn_apply_account_destroy;
      // findViewById searches rootView and its descendants, and its generic result is cast to the
      // declared type, so a view with this id but a different class fails with ClassCastException
      // instead of producing null.
      Button btnApplyAccountDestroy = rootView.findViewById(id);
      if (btnApplyAccountDestroy == null) {
        break missingId;
      }

      id = R.id.cb_account_destroy_agreement;
      AppCompatCheckBox cbAccountDestroyAgreement = rootView.findViewById(id);
      if (cbAccountDestroyAgreement == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.et_other_destroy_reason;
      EditText etOtherDestroyReason = rootView.findViewById(id);
      if (etOtherDestroyReason == null) {
        break missingId;
      }

      id = R.id.ll_step_1_content;
      LinearLayout llStep1Content = rootView.findViewById(id);
      if (llStep1Content == null) {
        break missingId;
      }

      id = R.id.ll_step_2_content;
      LinearLayout llStep2Content = rootView.findViewById(id);
      if (llStep2Content == null) {
        break missingId;
      }

      id = R.id.next_step;
      ESConfirmButton nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.rb_reason_1;
      AppCompatRadioButton rbReason1 = rootView.findViewById(id);
      if (rbReason1 == null) {
        break missingId;
      }

      id = R.id.rb_reason_2;
      AppCompatRadioButton rbReason2 = rootView.findViewById(id);
      if (rbReason2 == null) {
        break missingId;
      }

      id = R.id.rb_reason_3;
      AppCompatRadioButton rbReason3 = rootView.findViewById(id);
      if (rbReason3 == null) {
        break missingId;
      }

      id = R.id.rb_reason_4;
      AppCompatRadioButton rbReason4 = rootView.findViewById(id);
      if (rbReason4 == null) {
        break missingId;
      }

      id = R.id.rg_account_destroy_reason;
      RadioGroup rgAccountDestroyReason = rootView.findViewById(id);
      if (rgAccountDestroyReason == null) {
        break missingId;
      }

      id = R.id.tv_account_destroy_agreement;
      TextView tvAccountDestroyAgreement = rootView.findViewById(id);
      if (tvAccountDestroyAgreement == null) {
        break missingId;
      }

      // Casting to ScrollView throws ClassCastException if bind is given a root of another type,
      // even when all the child ids are present.
      return new ApplyDestroyAccountContentBinding((ScrollView) rootView, btnApplyAccountDestroy,
          cbAccountDestroyAgreement, content, etOtherDestroyReason, llStep1Content, llStep2Content,
          nextStep, rbReason1, rbReason2, rbReason3, rbReason4, rgAccountDestroyReason,
          tvAccountDestroyAgreement);
    }
    // Lookups run in a fixed order, so when several views are missing only the first in that order
    // is reported; for example, if both content and rb_reason_4 are absent, the message names
    // content, because its lookup runs third and breaks there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
