/*
 * Binds the activity_cloud_document layout, a RelativeLayout root holding a ResourcePlayer and an
 * included toolbar layout wrapped in a nested binding. Both views must be present; otherwise bind
 * throws a NullPointerException naming the first missing id.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.cloud.player.view.ResourcePlayer;
import com.weldemex.zhixiang.core.R;

public final class ActivityCloudDocumentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ResourcePlayer resourcePlayer;

  /**
   * Holds the binding that IncludeToolbarViewBinding.bind returns for the view with id toolbar,
   * not that view.
   */
  @NonNull
  public final IncludeToolbarViewBinding toolbar;

  private ActivityCloudDocumentBinding(@NonNull RelativeLayout rootView,
      @NonNull ResourcePlayer resourcePlayer, @NonNull IncludeToolbarViewBinding toolbar) {
    this.rootView = rootView;
    this.resourcePlayer = resourcePlayer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done with addView after inflating, so a true attachToParent requires a non-null
   * parent.
   */
  @NonNull
  public static ActivityCloudDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cloud_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudDocumentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.resource_player;
      ResourcePlayer resourcePlayer = rootView.findViewById(id);
      if (resourcePlayer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View so it can be handed to the nested binding's bind below.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeToolbarViewBinding binding_toolbar = IncludeToolbarViewBinding.bind(toolbar);

      // The root is cast to RelativeLayout only after both lookups pass.
      return new ActivityCloudDocumentBinding((RelativeLayout) rootView, resourcePlayer,
          binding_toolbar);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
