/*
 * Binds a FrameLayout-rooted layout holding an icon view, three text views and a plain View, all
 * required. Each inflate path hands the new tree to bind. bind looks the five ids up in order and
 * stops at the first absent one, throwing a NullPointerException that carries its resource name.
 * Only when every lookup succeeds is the root cast and the object built, so instances never carry
 * null fields.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class DialogCacheDataMigrationResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ESNewIconView ivStatus;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvOk;

  /**
   * Typed only as View, so widget-specific methods need a cast by the caller.
   */
  @NonNull
  public final View viewLine;

  private DialogCacheDataMigrationResultBinding(@NonNull FrameLayout rootView,
      @NonNull ESNewIconView ivStatus, @NonNull TextView tvDelete, @NonNull TextView tvDes,
      @NonNull TextView tvOk, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvDelete = tvDelete;
    this.tvDes = tvDes;
    this.tvOk = tvOk;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCacheDataMigrationResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No container: the root comes back detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCacheDataMigrationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below rather than by the inflater, so true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_cache_data_migration_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCacheDataMigrationResultBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported; with both tvDelete and viewLine
      // absent, the break happens at tvDelete.
      id = R.id.ivStatus;
      ESNewIconView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a wrongly typed root is detected only after all five
      // views were found.
      return new DialogCacheDataMigrationResultBinding((FrameLayout) rootView, ivStatus, tvDelete,
          tvDes, tvOk, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
