/*
 * Binds load_dig_layout: a LinearLayout root with a ProgressBar and a TextView. The inflate
 * overloads feed bind. bind checks both children, then returns the holder, or throws for the first
 * missing id.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class LoadDigLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An alias for rootView: bind casts the root into this field, and there is no separate view with
   * that name.
   */
  @NonNull
  public final LinearLayout loadLayout;

  @NonNull
  public final ProgressBar pdLoading;

  @NonNull
  public final TextView tvLoading;

  private LoadDigLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loadLayout,
      @NonNull ProgressBar pdLoading, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.loadLayout = loadLayout;
    this.pdLoading = pdLoading;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadDigLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadDigLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching. If attachToParent is true, addView attaches the root, so
    // parent must not be null then.
    View root = inflater.inflate(R.layout.load_dig_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadDigLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast happens before the lookups, so a non-LinearLayout root fails with
      // ClassCastException before any id is checked.
      LinearLayout loadLayout = (LinearLayout) rootView;

      // The spinner is checked before the text, so if both are missing the message names
      // pd_loading.
      id = R.id.pd_loading;
      ProgressBar pdLoading = rootView.findViewById(id);
      if (pdLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      return new LoadDigLayoutBinding((LinearLayout) rootView, loadLayout, pdLoading, tvLoading);
    }
    // id still holds the id whose lookup returned null, so getResourceName reports that exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
