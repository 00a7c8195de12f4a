/*
 * Wraps the hw_item_essay_imagesel layout, whose root is a lone ImageView, so the binding exposes
 * that image through getRoot() and has no child fields.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class HwItemEssayImageselBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private HwItemEssayImageselBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HwItemEssayImageselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwItemEssayImageselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes the addView call below throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.hw_item_essay_imagesel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwItemEssayImageselBinding bind(@NonNull View rootView) {
    // No ids are looked up, so a null root is the one failure checked, reported with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException for a root that is not an ImageView.
    return new HwItemEssayImageselBinding((ImageView) rootView);
  }
}
