/*
 * Binds the fragment_cloud_document layout, whose root is a RelativeLayout, to one required child
 * of type ResourcePlayer. Both inflate overloads end in bind, which finds that child by ID and
 * throws if it is absent. Otherwise bind wraps the root, cast to RelativeLayout, and the child in
 * a new binding.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.cloud.player.view.ResourcePlayer;
import com.weldemex.kuozhi.core.R;

public final class FragmentCloudDocumentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ResourcePlayer resourcePlayer;

  private FragmentCloudDocumentBinding(@NonNull RelativeLayout rootView,
      @NonNull ResourcePlayer resourcePlayer) {
    this.rootView = rootView;
    this.resourcePlayer = resourcePlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added with addView, so parent
    // must be non-null when attaching.
    View root = inflater.inflate(R.layout.fragment_cloud_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudDocumentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.resource_player;
      ResourcePlayer resourcePlayer = rootView.findViewById(id);
      if (resourcePlayer == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, if the given view is not a
      // RelativeLayout.
      return new FragmentCloudDocumentBinding((RelativeLayout) rootView, resourcePlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
