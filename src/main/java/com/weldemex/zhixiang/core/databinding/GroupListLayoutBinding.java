/*
 * Holds the five required children of the group_list_layout layout under a LinearLayout root: two
 * FrameLayouts (discussion_group_loading and empty_discussion_group), a SideBar, a ListView and a
 * sidebar_char_hint TextView. inflate builds the tree and hands the root to bind, which checks the
 * IDs in that order and throws NullPointerException naming the first one missing. Fields are
 * final, so one binding always points at the same views for its whole life.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.SideBar;

public final class GroupListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout discussionGroupLoading;

  @NonNull
  public final FrameLayout emptyDiscussionGroup;

  @NonNull
  public final SideBar groupListSidebar;

  @NonNull
  public final ListView groupListview;

  @NonNull
  public final TextView sidebarCharHint;

  private GroupListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout discussionGroupLoading, @NonNull FrameLayout emptyDiscussionGroup,
      @NonNull SideBar groupListSidebar, @NonNull ListView groupListview,
      @NonNull TextView sidebarCharHint) {
    this.rootView = rootView;
    this.discussionGroupLoading = discussionGroupLoading;
    this.emptyDiscussionGroup = emptyDiscussionGroup;
    this.groupListSidebar = groupListSidebar;
    this.groupListview = groupListview;
    this.sidebarCharHint = sidebarCharHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached by addView only when attachToParent is true, which needs a non-null
   * parent. Otherwise parent is used only for the layout parameters of the inflated view.
   */
  @NonNull
  public static GroupListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupListLayoutBinding bind(@NonNull View rootView) {
    // The current lookup's ID is stored first so that a break leaves it pointing at the missing
    // view. For example, if group_list_sidebar is absent, the two FrameLayouts have already been
    // found, id is R.id.group_list_sidebar, and group_listview and sidebar_char_hint are skipped.
    int id;
    missingId: {
      id = R.id.discussion_group_loading;
      FrameLayout discussionGroupLoading = rootView.findViewById(id);
      if (discussionGroupLoading == null) {
        break missingId;
      }

      id = R.id.empty_discussion_group;
      FrameLayout emptyDiscussionGroup = rootView.findViewById(id);
      if (emptyDiscussionGroup == null) {
        break missingId;
      }

      id = R.id.group_list_sidebar;
      SideBar groupListSidebar = rootView.findViewById(id);
      if (groupListSidebar == null) {
        break missingId;
      }

      id = R.id.group_listview;
      ListView groupListview = rootView.findViewById(id);
      if (groupListview == null) {
        break missingId;
      }

      id = R.id.sidebar_char_hint;
      TextView sidebarCharHint = rootView.findViewById(id);
      if (sidebarCharHint == null) {
        break missingId;
      }

      // Every lookup has succeeded here. The root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new GroupListLayoutBinding((LinearLayout) rootView, discussionGroupLoading,
          emptyDiscussionGroup, groupListSidebar, groupListview, sidebarCharHint);
    }
    // getResourceName turns the failed ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
