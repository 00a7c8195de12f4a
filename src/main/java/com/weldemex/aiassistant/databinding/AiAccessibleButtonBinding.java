/*
 * Binds the ai_accessible_button layout, which is inflated straight into a parent the caller
 * supplies rather than into a root of its own. Its image view and text view are then looked up
 * under that parent, and the parent itself serves as the binding's root.
 */
package com.weldemex.aiassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.aiassistant.R;

public final class AiAccessibleButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvAccessibleText;

  private AiAccessibleButtonBinding(@NonNull View rootView, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvAccessibleText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvAccessibleText = tvAccessibleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiAccessibleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an immediate NullPointerException with the
    // message "parent", before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. bind then searches all of
    // parent, including any children it held before, and the first view with a matching id wins.
    inflater.inflate(R.layout.ai_accessible_button, parent);
    return bind(parent);
  }

  @NonNull
  public static AiAccessibleButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_accessible_text;
      AppCompatTextView tvAccessibleText = rootView.findViewById(id);
      if (tvAccessibleText == null) {
        break missingId;
      }

      return new AiAccessibleButtonBinding(rootView, ivIcon, tvAccessibleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
