/*
 * Binds the fragment_downloaded layout, which holds a list, an included tool bar and an
 * empty-state container, to typed fields. Both inflate overloads inflate the layout and pass its
 * root to bind. bind finds the three required views in order and throws on the first one missing.
 * The include is wrapped in a ViewDownloadToolLayoutBinding, so its controls are reached through
 * that nested binding.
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

public final class FragmentDownloadedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView elDownloaded;

  /**
   * This is a nested binding built from the include view's root, so its child views are reached as
   * fields of this object.
   */
  @NonNull
  public final ViewDownloadToolLayoutBinding includeDownloadToolsLayout;

  @NonNull
  public final LinearLayout llDownloadingEmpty;

  private FragmentDownloadedBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView elDownloaded,
      @NonNull ViewDownloadToolLayoutBinding includeDownloadToolsLayout,
      @NonNull LinearLayout llDownloadingEmpty) {
    this.rootView = rootView;
    this.elDownloaded = elDownloaded;
    this.includeDownloadToolsLayout = includeDownloadToolsLayout;
    this.llDownloadingEmpty = llDownloadingEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and left unattached. The caller adds getRoot() to its
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadedBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.el_downloaded;
      ListView elDownloaded = rootView.findViewById(id);
      if (elDownloaded == null) {
        break missingId;
      }

      id = R.id.include_download_tools_layout;
      View includeDownloadToolsLayout = rootView.findViewById(id);
      if (includeDownloadToolsLayout == null) {
        break missingId;
      }
      // The nested bind runs before ll_downloading_empty is looked up, so a missing view inside
      // the include is reported ahead of one missing here.
      ViewDownloadToolLayoutBinding binding_includeDownloadToolsLayout = ViewDownloadToolLayoutBinding.bind(includeDownloadToolsLayout);

      id = R.id.ll_downloading_empty;
      LinearLayout llDownloadingEmpty = rootView.findViewById(id);
      if (llDownloadingEmpty == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. A different root type fails here even when all
      // three ids resolve.
      return new FragmentDownloadedBinding((RelativeLayout) rootView, elDownloaded,
          binding_includeDownloadToolsLayout, llDownloadingEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
