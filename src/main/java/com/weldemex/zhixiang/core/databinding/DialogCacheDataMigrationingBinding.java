/*
 * Binds a FrameLayout-rooted layout holding a progress bar and four text views. The inflate
 * methods build the tree and call bind, which fetches the five required ids in a fixed order. It
 * throws a NullPointerException naming the first id it cannot find. A returned instance therefore
 * has every field set, and because the fields are final they keep pointing at the same views for
 * the life of the binding.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class DialogCacheDataMigrationingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up under progress_bar, so its field name and its id differ in style; searches for it
   * must use the id form.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressInfo;

  private DialogCacheDataMigrationingBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvError, @NonNull TextView tvNotice,
      @NonNull TextView tvProgress, @NonNull TextView tvProgressInfo) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvError = tvError;
    this.tvNotice = tvNotice;
    this.tvProgress = tvProgress;
    this.tvProgressInfo = tvProgressInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCacheDataMigrationingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached, without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCacheDataMigrationingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand below; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_cache_data_migrationing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCacheDataMigrationingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      // Checked first, so if the progress bar and any text view are both absent, progress_bar is
      // the id reported.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvProgressInfo;
      TextView tvProgressInfo = rootView.findViewById(id);
      if (tvProgressInfo == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after all five lookups succeed; a root of another
      // type throws ClassCastException here.
      return new DialogCacheDataMigrationingBinding((FrameLayout) rootView, progressBar, tvError,
          tvNotice, tvProgress, tvProgressInfo);
    }
    // Reached only through a break, with id still holding the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
