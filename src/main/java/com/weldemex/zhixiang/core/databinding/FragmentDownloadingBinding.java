/*
 * Binds the fragment_downloading layout to typed fields: a list with id el_downloading, the shared
 * download tool include and an empty-state container. Both inflate overloads inflate the layout
 * and pass its root to bind. bind checks the three views in order and either constructs the
 * binding or throws naming the first missing id. The include is wrapped in its own
 * ViewDownloadToolLayoutBinding.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class FragmentDownloadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView elDownloading;

  /**
   * This nested binding is built from the view found under include_download_tools_layout, so the
   * include's children are reached through it.
   */
  @NonNull
  public final ViewDownloadToolLayoutBinding includeDownloadToolsLayout;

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
    View root = inflater.inflate(R.layout.fragment_downloading, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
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
      // The nested bind resolves the include's own views, and a failure there surfaces before
      // ll_downloading_empty is checked.
      ViewDownloadToolLayoutBinding binding_includeDownloadToolsLayout = ViewDownloadToolLayoutBinding.bind(includeDownloadToolsLayout);

      id = R.id.ll_downloading_empty;
      LinearLayout llDownloadingEmpty = rootView.findViewById(id);
      if (llDownloadingEmpty == null) {
        break missingId;
      }

      return new FragmentDownloadingBinding((RelativeLayout) rootView, elDownloading,
          binding_includeDownloadToolsLayout, llDownloadingEmpty);
    }
    // getResourceName converts the failing int id into its resource name, so the exception message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
