/*
 * Inflates or wraps the item_date_field layout and holds direct references to its root
 * BLRelativeLayout and three child views: a field-name label, an ESNewIconView and a
 * selected-value label. Both inflate overloads end in bind, which is the only place an instance is
 * built, so a binding has all three views or is not created at all. bind looks up each child by id
 * in a fixed order and throws on the first one it cannot find.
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
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.noober.background.view.BLRelativeLayout;

public final class ItemDateFieldBinding implements ViewBinding {
  @NonNull
  private final BLRelativeLayout rootView;

  @NonNull
  public final TextView tvFieldName;

  @NonNull
  public final ESNewIconView tvRightArrow;

  @NonNull
  public final TextView tvSelectValue;

  private ItemDateFieldBinding(@NonNull BLRelativeLayout rootView,
      @NonNull TextView tvFieldName, @NonNull ESNewIconView tvRightArrow,
      @NonNull TextView tvSelectValue) {
    this.rootView = rootView;
    this.tvFieldName = tvFieldName;
    this.tvRightArrow = tvRightArrow;
    this.tvSelectValue = tvSelectValue;
  }

  @Override
  @NonNull
  public BLRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDateFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent here only supplies layout params; addView
    // below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_date_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateFieldBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the throw below, reporting the id assigned
    // just before it; e.g. if tv_right_arrow is absent, id still holds that id and its resource
    // name appears in the message.
    missingId: {
      id = R.id.tv_field_name;
      TextView tvFieldName = rootView.findViewById(id);
      if (tvFieldName == null) {
        break missingId;
      }

      id = R.id.tv_right_arrow;
      ESNewIconView tvRightArrow = rootView.findViewById(id);
      if (tvRightArrow == null) {
        break missingId;
      }

      id = R.id.tvSelectValue;
      TextView tvSelectValue = rootView.findViewById(id);
      if (tvSelectValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a BLRelativeLayout, so
      // bind only suits this layout's root.
      return new ItemDateFieldBinding((BLRelativeLayout) rootView, tvFieldName, tvRightArrow,
          tvSelectValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
