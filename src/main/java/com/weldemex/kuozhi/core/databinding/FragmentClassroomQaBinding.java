/*
 * Gives typed access to the views of the fragment_classroom_qa layout, whose top-level view is a
 * SwipeRefreshLayout. Both inflate overloads build the view tree and pass it to bind. bind also
 * accepts a view that already exists. It looks up four children by ID in a fixed order, stops at
 * the first one it cannot find, and otherwise hands all of them to the private constructor. The
 * fields are final, so a binding keeps the views it found when it was created.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.InnerLoadView;

public final class FragmentClassroomQaBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView llDiscussEmpty;

  @NonNull
  public final InnerLoadView llFrameLoad;

  @NonNull
  public final TextView llNoLogin;

  @NonNull
  public final RecyclerView lvDiscuss;

  /**
   * Holds the same object as rootView, because bind casts the root view instead of looking up a
   * child; a refresh state set through either field changes one widget.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentClassroomQaBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView llDiscussEmpty, @NonNull InnerLoadView llFrameLoad,
      @NonNull TextView llNoLogin, @NonNull RecyclerView lvDiscuss,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.llDiscussEmpty = llDiscussEmpty;
    this.llFrameLoad = llFrameLoad;
    this.llNoLogin = llNoLogin;
    this.lvDiscuss = lvDiscuss;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassroomQaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassroomQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, and with attachToParent true the parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.fragment_classroom_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassroomQaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ll_discuss_empty;
      TextView llDiscussEmpty = rootView.findViewById(id);
      if (llDiscussEmpty == null) {
        break missingId;
      }

      id = R.id.ll_frame_load;
      InnerLoadView llFrameLoad = rootView.findViewById(id);
      if (llFrameLoad == null) {
        break missingId;
      }

      id = R.id.ll_no_login;
      TextView llNoLogin = rootView.findViewById(id);
      if (llNoLogin == null) {
        break missingId;
      }

      id = R.id.lv_discuss;
      RecyclerView lvDiscuss = rootView.findViewById(id);
      if (lvDiscuss == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top-level element is not a
      // SwipeRefreshLayout; this is reached only after all four lookups have passed.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentClassroomQaBinding((SwipeRefreshLayout) rootView, llDiscussEmpty,
          llFrameLoad, llNoLogin, lvDiscuss, swipeRefresh);
    }
    // id still holds the last ID tried, which is the one that failed: if ll_no_login and
    // lv_discuss are both absent, only ll_no_login is named, because lookups stop at the first
    // miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
