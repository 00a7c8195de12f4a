/*
 * Binds the item_discover_poster layout, whose root is a DiscoverPosterView with one required
 * child, the RoundedImageView ivContent. inflate loads the layout, attaches it to a parent only
 * when asked, and passes it to bind. bind returns the binding, or throws a NullPointerException
 * that names the missing id.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.app.find.widget.DiscoverPosterView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemDiscoverPosterBinding implements ViewBinding {
  @NonNull
  private final DiscoverPosterView rootView;

  @NonNull
  public final RoundedImageView ivContent;

  private ItemDiscoverPosterBinding(@NonNull DiscoverPosterView rootView,
      @NonNull RoundedImageView ivContent) {
    this.rootView = rootView;
    this.ivContent = ivContent;
  }

  @Override
  @NonNull
  public DiscoverPosterView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. attachToParent true calls addView on it, so
    // a null parent is allowed only when that flag is false.
    View root = inflater.inflate(R.layout.item_discover_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverPosterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break always means ivContent was not found.
    missingId: {
      id = R.id.ivContent;
      RoundedImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a DiscoverPosterView throws ClassCastException after
      // ivContent has been found.
      return new ItemDiscoverPosterBinding((DiscoverPosterView) rootView, ivContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
