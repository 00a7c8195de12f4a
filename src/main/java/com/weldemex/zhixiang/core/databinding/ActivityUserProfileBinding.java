/*
 * Gives typed access to the nine required child views of the activity_user_profile layout through
 * public final fields. Both inflate overloads inflate that layout and pass its root to bind, and a
 * caller that already has an inflated root can call bind directly. bind looks up each view by id
 * in a fixed order and builds the holder only after every lookup succeeds, so no field is ever
 * null. The root must be a LinearLayout.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityUserProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind makes a root that is not a LinearLayout fail with
   * ClassCastException, but only after all lookups have passed.
   */
  private final LinearLayout rootView;

  public final EditText etSignature;

  public final EditText etUsername;

  public final AppCompatImageView ivBack;

  public final RoundedImageView ivHead;

  public final RadioButton rbFemale;

  public final RadioButton rbMale;

  public final TextView tvSignatureText;

  public final TextView tvTitle;

  public final TextView tvUpdate;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private ActivityUserProfileBinding(LinearLayout rootView, EditText etSignature,
      EditText etUsername, AppCompatImageView ivBack, RoundedImageView ivHead,
      RadioButton rbFemale, RadioButton rbMale, TextView tvSignatureText, TextView tvTitle,
      TextView tvUpdate) {
    this.rootView = rootView;
    this.etSignature = etSignature;
    this.etUsername = etUsername;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.tvSignatureText = tvSignatureText;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityUserProfileBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot into a view or
    // window itself.
    return inflate(inflater, null, false);
  }

  public static ActivityUserProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent while leaving the root unattached. Attaching happens only in the next step, and only
    // when asked. With attachToParent true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUserProfileBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // For example, a root that holds et_signature but lacks et_username breaks out with id equal
    // to R.id.et_username, and the later lookups never run.
    missingId: {
      id = R.id.et_signature;
      EditText etSignature = rootView.findViewById(id);
      if (etSignature == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHead;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.rb_female;
      RadioButton rbFemale = rootView.findViewById(id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton rbMale = rootView.findViewById(id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.tv_signature_text;
      TextView tvSignatureText = rootView.findViewById(id);
      if (tvSignatureText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new ActivityUserProfileBinding((LinearLayout) rootView, etSignature, etUsername,
          ivBack, ivHead, rbFemale, rbMale, tvSignatureText, tvTitle, tvUpdate);
    }
    // getResourceName turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
