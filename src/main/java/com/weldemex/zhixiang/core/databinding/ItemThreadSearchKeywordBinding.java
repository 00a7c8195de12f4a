/*
 * Exposes the two children of the item_thread_search_keyword layout, ivSearchIcon and tvKeyword,
 * as typed non-null fields. inflate builds the tree and delegates to bind, which finds both by id
 * and returns a binding only when both exist. Otherwise it throws with the name of the first id it
 * could not find.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ItemThreadSearchKeywordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ESNewIconView ivSearchIcon;

  @NonNull
  public final TextView tvKeyword;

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
    // The parent supplies layout params only, because attachToRoot is false. Attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.item_thread_search_keyword, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreadSearchKeywordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // The search icon is looked up before the keyword text, so if both are missing the message
    // names iv_search_icon.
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

      // The root cast to RelativeLayout happens only here, after both lookups succeeded.
      return new ItemThreadSearchKeywordBinding((RelativeLayout) rootView, ivSearchIcon,
          tvKeyword);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
