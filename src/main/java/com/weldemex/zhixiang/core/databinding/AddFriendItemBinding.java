/*
 * Gives typed access to the five required views of the add_friend_item layout: an image, a name, a
 * state image, a divider and a type label. Both inflate overloads inflate the layout and call
 * bind, which looks up each id in a fixed order and builds the holder only when all five are
 * found. Otherwise it throws NullPointerException naming the first missing id. The root must be a
 * LinearLayout.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class AddFriendItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RoundedImageView addFriendImage;

  public final TextView addFriendName;

  public final ImageView addFriendState;

  /**
   * A plain View found under the id tpye_divider, so no narrower class is required.
   */
  public final View tpyeDivider;

  public final TextView typeText;

  /**
   * Private, so instances come only from bind, with every argument non-null.
   */
  private AddFriendItemBinding(LinearLayout rootView, RoundedImageView addFriendImage,
      TextView addFriendName, ImageView addFriendState, View tpyeDivider, TextView typeText) {
    this.rootView = rootView;
    this.addFriendImage = addFriendImage;
    this.addFriendName = addFriendName;
    this.addFriendState = addFriendState;
    this.tpyeDivider = tpyeDivider;
    this.typeText = typeText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AddFriendItemBinding inflate(LayoutInflater inflater) {
    // No parent and no attachment, so the caller adds getRoot where it is needed.
    return inflate(inflater, null, false);
  }

  public static AddFriendItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that suit parent.
    // Attaching happens only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.add_friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddFriendItemBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // For example, a root holding add_friend_image and add_friend_name but not add_friend_state
    // reports add_friend_state, and the later lookups never run.
    missingId: {
      id = R.id.add_friend_image;
      RoundedImageView addFriendImage = rootView.findViewById(id);
      if (addFriendImage == null) {
        break missingId;
      }

      id = R.id.add_friend_name;
      TextView addFriendName = rootView.findViewById(id);
      if (addFriendName == null) {
        break missingId;
      }

      id = R.id.add_friend_state;
      ImageView addFriendState = rootView.findViewById(id);
      if (addFriendState == null) {
        break missingId;
      }

      id = R.id.tpye_divider;
      View tpyeDivider = rootView.findViewById(id);
      if (tpyeDivider == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. A root that is not a LinearLayout fails here
      // with ClassCastException.
      return new AddFriendItemBinding((LinearLayout) rootView, addFriendImage, addFriendName,
          addFriendState, tpyeDivider, typeText);
    }
    // id still holds the failed lookup, and its resource name forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
