/*
 * Binds the activity_bulletin layout: a LinearLayout root holding a ListView, a
 * PtrClassicFrameLayout, and a view with ID view_empty that is wrapped in its own
 * EmptyListBinding. inflate builds the tree and passes it to bind. bind looks up the three IDs in
 * order, throws naming the first missing one, and otherwise hands the view_empty view to
 * EmptyListBinding.bind before building this binding.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * This class contains references to views which have ID in layout files.
 */
public final class ActivityBulletinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvBulletin;

  @NonNull
  public final PtrClassicFrameLayout rotateHeaderListViewFrame;

  /**
   * Not a view but a nested binding built from the view found at R.id.view_empty; that subtree's
   * views are reached through it.
   */
  @NonNull
  public final EmptyListBinding viewEmpty;

  private ActivityBulletinBinding(@NonNull LinearLayout rootView, @NonNull ListView lvBulletin,
      @NonNull PtrClassicFrameLayout rotateHeaderListViewFrame,
      @NonNull EmptyListBinding viewEmpty) {
    this.rootView = rootView;
    this.lvBulletin = lvBulletin;
    this.rotateHeaderListViewFrame = rotateHeaderListViewFrame;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBulletinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBulletinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; when attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_bulletin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulletinBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.lv_bulletin;
      ListView lvBulletin = rootView.findViewById(id);
      if (lvBulletin == null) {
        break missingId;
      }

      id = R.id.rotate_header_list_view_frame;
      // The PtrClassicFrameLayout type comes from the in.srain.cube.views.ptr package; the layout
      // element with this ID must be that class or a subclass.
      PtrClassicFrameLayout rotateHeaderListViewFrame = rootView.findViewById(id);
      if (rotateHeaderListViewFrame == null) {
        break missingId;
      }

      id = R.id.view_empty;
      // Looked up as a plain View because it is only passed on to EmptyListBinding.bind, which
      // takes a View.
      View viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }
      // Any exception thrown by EmptyListBinding.bind is not caught and propagates unchanged; the
      // missingId block only handles the three null checks.
      EmptyListBinding binding_viewEmpty = EmptyListBinding.bind(viewEmpty);

      // The root is cast to LinearLayout only now, after the nested binding has been created.
      return new ActivityBulletinBinding((LinearLayout) rootView, lvBulletin,
          rotateHeaderListViewFrame, binding_viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
