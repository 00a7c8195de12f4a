/*
 * Binds the item_discover_vip_subitem layout, whose root is a FrameLayout holding a container, a
 * background image, and name and description texts. inflate loads the layout and delegates to
 * bind, which resolves the four children in turn. bind throws a NullPointerException naming the
 * first id it cannot find. The root is reached only through getRoot and is cast to FrameLayout
 * when the binding is built.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ItemDiscoverVipSubitemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id inside the root, unlike rootView, which is the inflated view itself.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  private ItemDiscoverVipSubitemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivBackground, @NonNull TextView tvDes,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivBackground = ivBackground;
    this.tvDes = tvDes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverVipSubitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached, so a caller must add it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverVipSubitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attaching is decided only by attachToParent. When
    // that flag is true the parent must not be null, since addView is invoked on it.
    View root = inflater.inflate(R.layout.item_discover_vip_subitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverVipSubitemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is flContainer, ivBackground, tvDes, tvName. For example, a layout missing only
    // tvDes fails after two successful lookups, with tvDes named in the message.
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only once every child is found. A root of another type
      // throws ClassCastException instead of the missing-id error.
      return new ItemDiscoverVipSubitemBinding((FrameLayout) rootView, flContainer, ivBackground,
          tvDes, tvName);
    }
    // Reached only through a break, which leaves id holding the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
