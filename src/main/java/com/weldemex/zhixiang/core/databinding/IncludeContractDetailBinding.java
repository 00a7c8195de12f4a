/*
 * Holds typed references to the eight child views of the include_contract_detail layout, whose
 * root must be a LinearLayout. inflate builds the tree, optionally attaches it to a parent, and
 * passes it to bind. bind finds each child by id in a fixed order and either returns the holder or
 * throws NullPointerException naming the first id it could not find. Callers then read the public
 * fields instead of repeating findViewById.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class IncludeContractDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts it to LinearLayout only when constructing, so a different
   * root type throws ClassCastException, and only after all eight lookups have succeeded.
   */
  private final LinearLayout rootView;

  public final AppCompatImageView ivSeal;

  public final TextView tvCode;

  public final TextView tvCompany;

  public final TextView tvCompanySignDate;

  public final TextView tvContent;

  public final TextView tvTitle;

  public final TextView tvUserHandWrite;

  public final TextView tvUserSignDate;

  private IncludeContractDetailBinding(LinearLayout rootView, AppCompatImageView ivSeal,
      TextView tvCode, TextView tvCompany, TextView tvCompanySignDate, TextView tvContent,
      TextView tvTitle, TextView tvUserHandWrite, TextView tvUserSignDate) {
    this.rootView = rootView;
    this.ivSeal = ivSeal;
    this.tvCode = tvCode;
    this.tvCompany = tvCompany;
    this.tvCompanySignDate = tvCompanySignDate;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvUserHandWrite = tvUserHandWrite;
    this.tvUserSignDate = tvUserSignDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeContractDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the root in the layout file are not applied,
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeContractDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params. Adding is done separately
    // below, and a null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.include_contract_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeContractDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_seal;
      // findViewById searches the whole subtree. A child whose class does not match the declared
      // field type fails the assignment with ClassCastException and never reaches the null check.
      AppCompatImageView ivSeal = rootView.findViewById(id);
      if (ivSeal == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_company_sign_date;
      TextView tvCompanySignDate = rootView.findViewById(id);
      if (tvCompanySignDate == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_hand_write;
      TextView tvUserHandWrite = rootView.findViewById(id);
      if (tvUserHandWrite == null) {
        break missingId;
      }

      id = R.id.tv_user_sign_date;
      TextView tvUserSignDate = rootView.findViewById(id);
      if (tvUserSignDate == null) {
        break missingId;
      }

      return new IncludeContractDetailBinding((LinearLayout) rootView, ivSeal, tvCode, tvCompany,
          tvCompanySignDate, tvContent, tvTitle, tvUserHandWrite, tvUserSignDate);
    }
    // Reached only through a break. A layout lacking both tv_content and tv_title reports
    // tv_content, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
