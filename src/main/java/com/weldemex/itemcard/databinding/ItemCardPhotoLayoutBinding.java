/*
 * Binds the photo layout that pairs a label text view with a custom view pager. Callers either
 * inflate through one of the two inflate methods or wrap an existing view with bind. Both routes
 * run the same ordered lookups, and bind returns a binding only when the label and the pager are
 * both found.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;
import com.weldemex.itemcard.view.ItemCardHackyViewPager;

public final class ItemCardPhotoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView imagesLabel;

  @NonNull
  public final ItemCardHackyViewPager imagesPager;

  private ItemCardPhotoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView imagesLabel, @NonNull ItemCardHackyViewPager imagesPager) {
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
  public static ItemCardPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that bind sees the bare layout root. The
    // one-argument overload reaches this with a null parent and no attach.
    View root = inflater.inflate(R.layout.item_card_photo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardPhotoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.images_label;
      TextView imagesLabel = rootView.findViewById(id);
      if (imagesLabel == null) {
        break missingId;
      }

      // Checked after the label, so if both views are absent the exception names images_label, the
      // first id tried.
      id = R.id.images_pager;
      ItemCardHackyViewPager imagesPager = rootView.findViewById(id);
      if (imagesPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; a root of another type throws
      // ClassCastException here.
      return new ItemCardPhotoLayoutBinding((RelativeLayout) rootView, imagesLabel, imagesPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
