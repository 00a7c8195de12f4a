/*
 * Gives typed access to the photo layout, which holds a text label and a HackyViewPager under a
 * RelativeLayout root. inflate creates the tree from the layout resource and hands it to bind.
 * bind looks the two views up in a fixed order and throws a NullPointerException naming the first
 * id it cannot find.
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
import com.weldemex.zhixiang.core.ui.widget.HackyViewPager;

public final class PhotoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView imagesLabel;

  @NonNull
  public final HackyViewPager imagesPager;

  private PhotoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView imagesLabel,
      @NonNull HackyViewPager imagesPager) {
    this.rootView = rootView;
    this.imagesLabel = imagesLabel;
    this.imagesPager = imagesPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Passing false and adding the view by hand
    // below gives the same attachment, but the inflated root is returned rather than the parent.
    View root = inflater.inflate(R.layout.photo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.images_label;
      TextView imagesLabel = rootView.findViewById(id);
      if (imagesLabel == null) {
        break missingId;
      }

      // id is updated before each lookup, so if the label is found but the pager is not, the
      // message names images_pager.
      id = R.id.images_pager;
      HackyViewPager imagesPager = rootView.findViewById(id);
      if (imagesPager == null) {
        break missingId;
      }

      return new PhotoLayoutBinding((RelativeLayout) rootView, imagesLabel, imagesPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
