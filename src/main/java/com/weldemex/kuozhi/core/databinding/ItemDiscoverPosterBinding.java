/*
 * Binds the item_discover_poster layout, whose root must be a DiscoverPosterView, and exposes its
 * one ImageView child, ivContent. inflate creates the root and passes it to bind, which finds the
 * child or throws naming the missing id.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.app.find.widget.DiscoverPosterView;

public final class ItemDiscoverPosterBinding implements ViewBinding {
  @NonNull
  private final DiscoverPosterView rootView;

  @NonNull
  public final ImageView ivContent;

  private ItemDiscoverPosterBinding(@NonNull DiscoverPosterView rootView,
      @NonNull ImageView ivContent) {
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
    // The parent is used only to build the root's layout params, and attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_discover_poster, parent, false);
    // attachToParent true with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverPosterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivContent;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a DiscoverPosterView.
      return new ItemDiscoverPosterBinding((DiscoverPosterView) rootView, ivContent);
    }
    // Reached only through the break, when ivContent is absent, so id is R.id.ivContent and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
