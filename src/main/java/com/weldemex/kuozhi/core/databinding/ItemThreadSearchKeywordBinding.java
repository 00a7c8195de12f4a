/*
 * Holds typed references to the ESNewIconView and TextView of the item_thread_search_keyword
 * layout. The two inflate overloads create that layout and pass its root to bind, which resolves
 * both IDs and then calls the private constructor. getRoot returns the RelativeLayout passed to
 * bind.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;

public final class ItemThreadSearchKeywordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ESNewIconView ivSearchIcon;

  @NonNull
  public final TextView tvKeyword;

  /**
   * Reached only from bind, once both views are known to be non-null.
   */
  private ItemThreadSearchKeywordBinding(@NonNull RelativeLayout rootView,
      @NonNull ESNewIconView ivSearchIcon, @NonNull TextView tvKeyword) {
    this.rootView = rootView;
    this.ivSearchIcon = ivSearchIcon;
    this.tvKeyword = tvKeyword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreadSearchKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreadSearchKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off returns the row's own root. When attachToParent is true the
    // root is added afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_thread_search_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreadSearchKeywordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If iv_search_icon is present but tv_keyword is not, id is left at R.id.tv_keyword and the
    // thrown message names it.
    missingId: {
      id = R.id.iv_search_icon;
      ESNewIconView ivSearchIcon = rootView.findViewById(id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.tv_keyword;
      TextView tvKeyword = rootView.findViewById(id);
      if (tvKeyword == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemThreadSearchKeywordBinding((RelativeLayout) rootView, ivSearchIcon, tvKeyword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
