/*
 * Binds the fragment_downloading layout: a RelativeLayout root with a ListView, a LinearLayout,
 * and the same included tools layout as FragmentDownloadedBinding, wrapped as
 * ViewDownloadToolLayoutBinding. inflate creates the tree and calls bind. bind looks up each id in
 * order, wraps the include, and builds the object only when every view is present.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class FragmentDownloadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView elDownloading;

  @NonNull
  public final ViewDownloadToolLayoutBinding includeDownloadToolsLayout;

  /**
   * Shares the ll_downloading_empty id with FragmentDownloadedBinding; each binding searches only
   * its own root, so one never picks up the other's view.
   */
  @NonNull
  public final LinearLayout llDownloadingEmpty;

  private FragmentDownloadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView elDownloading,
      @NonNull ViewDownloadToolLayoutBinding includeDownloadToolsLayout,
      @NonNull LinearLayout llDownloadingEmpty) {
    this.rootView = rootView;
    this.elDownloading = elDownloading;
    this.includeDownloadToolsLayout = includeDownloadToolsLayout;
    this.llDownloadingEmpty = llDownloadingEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout params; the addView
    // below then attaches it, and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.el_downloading;
      ListView elDownloading = rootView.findViewById(id);
      if (elDownloading == null) {
        break missingId;
      }

      id = R.id.include_download_tools_layout;
      View includeDownloadToolsLayout = rootView.findViewById(id);
      if (includeDownloadToolsLayout == null) {
        break missingId;
      }
      // A failure inside ViewDownloadToolLayoutBinding.bind leaves this method directly instead of
      // through the missingId exit.
      ViewDownloadToolLayoutBinding binding_includeDownloadToolsLayout = ViewDownloadToolLayoutBinding.bind(includeDownloadToolsLayout);

      id = R.id.ll_downloading_empty;
      LinearLayout llDownloadingEmpty = rootView.findViewById(id);
      if (llDownloadingEmpty == null) {
        break missingId;
      }

      // All lookups succeeded; the root must be a RelativeLayout or this cast throws
      // ClassCastException.
      return new FragmentDownloadingBinding((RelativeLayout) rootView, elDownloading,
          binding_includeDownloadToolsLayout, llDownloadingEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
