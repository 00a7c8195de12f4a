/*
 * Inflates fragment_friends and binds its child views to final fields through bind, which both
 * inflate overloads call. bind either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first id it could not find. The top view is treated as a
 * RelativeLayout.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.MyToolBar;
import com.weldemex.zhixiang.core.ui.widget.SideBar;

/**
 * 联系人页面
 */
public final class FragmentFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final ListView friendsList;

  @NonNull
  public final SideBar sidebar;

  @NonNull
  public final MyToolBar toolBar;

  /**
   * Only bind calls this, and only after all four lookups have succeeded.
   */
  private FragmentFriendsBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialog,
      @NonNull ListView friendsList, @NonNull SideBar sidebar, @NonNull MyToolBar toolBar) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.friendsList = friendsList;
    this.sidebar = sidebar;
    this.toolBar = toolBar;
  }

  /**
   * Returns the RelativeLayout passed to bind, typed so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so the parent only supplies layout params, then attaches
   * with addView. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // The lookups run in this order and stop at the first null, leaving id at that view's id for
    // the error path.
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

      id = R.id.sidebar;
      SideBar sidebar = rootView.findViewById(id);
      if (sidebar == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MyToolBar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new FragmentFriendsBinding((RelativeLayout) rootView, dialog, friendsList, sidebar,
          toolBar);
    }
    // For example, a missing sidebar leaves id at R.id.sidebar, and the message ends with
    // id/sidebar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
