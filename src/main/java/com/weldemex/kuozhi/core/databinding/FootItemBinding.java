/*
 * Binds a footer item whose root LinearLayout is also the llLoad field, plus one text view found
 * inside it. Because of this, bind looks up only tv_load. It throws a NullPointerException naming
 * that id if it is absent.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class FootItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLoad;

  @NonNull
  public final TextView tvLoad;

  /**
   * llLoad and rootView receive the same object from bind, so getRoot() and llLoad refer to one
   * view.
   */
  private FootItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLoad,
      @NonNull TextView tvLoad) {
    this.rootView = rootView;
    this.llLoad = llLoad;
    this.tvLoad = tvLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item comes back detached and its root layout attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the footer's root rather than the parent; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.foot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootItemBinding bind(@NonNull View rootView) {
    // The root stands in for llLoad without any lookup. This cast runs before tv_load is checked,
    // so a wrong root type fails with ClassCastException first.
    LinearLayout llLoad = (LinearLayout) rootView;

    int id = R.id.tv_load;
    // findViewById searches the root and all of its descendants.
    TextView tvLoad = rootView.findViewById(id);
    if (tvLoad == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FootItemBinding((LinearLayout) rootView, llLoad, tvLoad);
  }
}
