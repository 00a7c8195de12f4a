/*
 * Binds the search_school_dropdown_item layout, whose root is itself the only bound TextView, so
 * the root and text1 refer to the same object.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class SearchSchoolDropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  /**
   * When called from bind, both arguments are the same TextView.
   */
  private SearchSchoolDropdownItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSchoolDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSchoolDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the parent, if any, supplies layout params only, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.search_school_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSchoolDropdownItemBinding bind(@NonNull View rootView) {
    // A null root would pass the casts below unnoticed and yield a binding with null fields, so it
    // is rejected here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is needed because the view is the root. This cast throws ClassCastException
    // if the root is not a TextView.
    TextView text1 = (TextView) rootView;

    // Passes the same view twice, once as the root and once as text1.
    return new SearchSchoolDropdownItemBinding((TextView) rootView, text1);
  }
}
