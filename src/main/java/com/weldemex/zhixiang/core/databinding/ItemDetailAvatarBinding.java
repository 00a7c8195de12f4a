/*
 * Wraps the item_detail_avatar layout, a LinearLayout root holding a CircularImageView and a name
 * TextView, as a typed holder for those views. inflate builds the view tree and hands its root to
 * bind, which resolves both children by id and either returns the holder or throws, naming the
 * first id it could not find.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.circleImageView.CircularImageView;

public final class ItemDetailAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView ivAvatarIcon;

  @NonNull
  public final TextView tvAvatarName;

  private ItemDetailAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView ivAvatarIcon, @NonNull TextView tvAvatarName) {
    this.rootView = rootView;
    this.ivAvatarIcon = ivAvatarIcon;
    this.tvAvatarName = tvAvatarName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only shapes the root's layout params at this point; addView
    // attaches the root afterwards, so a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_detail_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailAvatarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // iv_avatar_icon is checked before tv_avatar_name, so when both are absent the message names
    // iv_avatar_icon.
    missingId: {
      id = R.id.iv_avatar_icon;
      CircularImageView ivAvatarIcon = rootView.findViewById(id);
      if (ivAvatarIcon == null) {
        break missingId;
      }

      id = R.id.tv_avatar_name;
      TextView tvAvatarName = rootView.findViewById(id);
      if (tvAvatarName == null) {
        break missingId;
      }

      // The cast to LinearLayout means bind must receive this layout's root, not a child or the
      // root of another layout.
      return new ItemDetailAvatarBinding((LinearLayout) rootView, ivAvatarIcon, tvAvatarName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
