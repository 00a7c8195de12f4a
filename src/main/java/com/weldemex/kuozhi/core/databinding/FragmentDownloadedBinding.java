/*
 * Binds the fragment_downloaded layout: a RelativeLayout root with a ListView, a LinearLayout, and
 * an included layout wrapped as ViewDownloadToolLayoutBinding. bind resolves the three entries by
 * id in order and throws on the first missing one. The inflate overloads only build the view tree
 * and call bind, so a view inflated elsewhere can also be bound directly.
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

public final class FragmentDownloadedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView elDownloaded;

  /**
   * Nested binding for the included tools layout; FragmentDownloadingBinding holds the same type
   * under the same id.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done by the addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadedBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set for the error message.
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
      // Any exception from ViewDownloadToolLayoutBinding.bind propagates straight out, bypassing
      // the missingId exit, so ll_downloading_empty is then never looked up.
      ViewDownloadToolLayoutBinding binding_includeDownloadToolsLayout = ViewDownloadToolLayoutBinding.bind(includeDownloadToolsLayout);

      id = R.id.ll_downloading_empty;
      LinearLayout llDownloadingEmpty = rootView.findViewById(id);
      if (llDownloadingEmpty == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires a RelativeLayout root.
      return new FragmentDownloadedBinding((RelativeLayout) rootView, elDownloaded,
          binding_includeDownloadToolsLayout, llDownloadingEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
