/*
 * Binds the activity_download_select layout: an ExpandableListView, a toolbar frame, an image, a
 * layout and three text views under a LinearLayout root. inflate builds the tree and bind finds
 * the seven ids in a fixed order, returning a binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first missing id. Fields are final, so callers read the
 * same views for the binding's whole life.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

/**
 * Exposes each view as a public final field, so callers skip their own findViewById calls.
 */
public final class ActivityDownloadSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView elDownload;

  @NonNull
  public final FrameLayout flToolBar;

  /**
   * Despite its name, this is typed and looked up as an ImageView.
   */
  @NonNull
  public final ImageView line;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvVideoDefinitionOption;

  /**
   * Private; bind constructs it only after every lookup returns non-null.
   */
  private ActivityDownloadSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView elDownload, @NonNull FrameLayout flToolBar,
      @NonNull ImageView line, @NonNull LinearLayout llDownload, @NonNull TextView tvDownload,
      @NonNull TextView tvSelectAll, @NonNull TextView tvVideoDefinitionOption) {
    this.rootView = rootView;
    this.elDownload = elDownload;
    this.flToolBar = flToolBar;
    this.line = line;
    this.llDownload = llDownload;
    this.tvDownload = tvDownload;
    this.tvSelectAll = tvSelectAll;
    this.tvVideoDefinitionOption = tvVideoDefinitionOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false prevents the inflater from attaching, while a non-null parent still supplies layout
    // params. attachToParent true needs a non-null parent, or parent.addView throws.
    View root = inflater.inflate(R.layout.activity_download_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadSelectBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A break skips the return below and goes to the throw, with id naming the failed lookup.
    missingId: {
      id = R.id.el_download;
      ExpandableListView elDownload = rootView.findViewById(id);
      if (elDownload == null) {
        break missingId;
      }

      // The id is flToolBar with a capital B, which is spelled differently from flToolbar, so each
      // layout keeps its own spelling.
      id = R.id.flToolBar;
      FrameLayout flToolBar = rootView.findViewById(id);
      if (flToolBar == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = rootView.findViewById(id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_video_definition_option;
      TextView tvVideoDefinitionOption = rootView.findViewById(id);
      if (tvVideoDefinitionOption == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityDownloadSelectBinding((LinearLayout) rootView, elDownload, flToolBar, line,
          llDownload, tvDownload, tvSelectAll, tvVideoDefinitionOption);
    }
    // If tv_select_all is absent, five lookups succeeded and id is R.id.tv_select_all, so the
    // message carries a name of the form package:id/tv_select_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
