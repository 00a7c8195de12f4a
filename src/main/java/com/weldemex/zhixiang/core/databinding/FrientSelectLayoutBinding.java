/*
 * Holds the four required children of the frient_select_layout layout under a FrameLayout root:
 * dialog and select_group_btn TextViews, a friends_list ListView and a SideBar. inflate builds the
 * tree and hands it to bind, which searches the IDs in that order and throws NullPointerException
 * naming the first one absent.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.SideBar;

public final class FrientSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final ListView friendsList;

  @NonNull
  public final TextView selectGroupBtn;

  @NonNull
  public final SideBar sidebar;

  private FrientSelectLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView dialog,
      @NonNull ListView friendsList, @NonNull TextView selectGroupBtn, @NonNull SideBar sidebar) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.friendsList = friendsList;
    this.selectGroupBtn = selectGroupBtn;
    this.sidebar = sidebar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrientSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attach set to false so parent only contributes layout parameters. It
   * is attached by addView only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FrientSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frient_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrientSelectLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on a break, it still identifies the view not found. If
    // dialog and friends_list are present but select_group_btn is not, id ends as
    // R.id.select_group_btn and sidebar is not searched.
    int id;
    missingId: {
      id = R.id.dialog;
      TextView dialog = rootView.findViewById(id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.friends_list;
      ListView friendsList = rootView.findViewById(id);
      if (friendsList == null) {
        break missingId;
      }

      id = R.id.select_group_btn;
      TextView selectGroupBtn = rootView.findViewById(id);
      if (selectGroupBtn == null) {
        break missingId;
      }

      id = R.id.sidebar;
      SideBar sidebar = rootView.findViewById(id);
      if (sidebar == null) {
        break missingId;
      }

      // All four lookups have succeeded here. The cast throws ClassCastException if the root is
      // not a FrameLayout.
      return new FrientSelectLayoutBinding((FrameLayout) rootView, dialog, friendsList,
          selectGroupBtn, sidebar);
    }
    // getResourceName converts the failed ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
