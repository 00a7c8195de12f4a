/*
 * Binds the item_dialog_services layout, exposing its RelativeLayout root and three TextViews for
 * a service's full name, short name and summary. Callers either inflate the layout here,
 * optionally attaching it to a parent, or pass an existing root to bind. Both paths end in bind,
 * which resolves the three ids in turn and throws a NullPointerException naming the first one that
 * is absent.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ItemDialogServicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvServiceFullName;

  @NonNull
  public final TextView tvServiceShortName;

  @NonNull
  public final TextView tvServiceSummary;

  private ItemDialogServicesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvServiceFullName, @NonNull TextView tvServiceShortName,
      @NonNull TextView tvServiceSummary) {
    this.rootView = rootView;
    this.tvServiceFullName = tvServiceFullName;
    this.tvServiceShortName = tvServiceShortName;
    this.tvServiceSummary = tvServiceSummary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached, with no layout params
    // taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_services, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogServicesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each lookup reuses id, so the shared throw below needs no message of its own for each view.
    missingId: {
      id = R.id.tv_service_full_name;
      TextView tvServiceFullName = rootView.findViewById(id);
      if (tvServiceFullName == null) {
        break missingId;
      }

      id = R.id.tv_service_short_name;
      TextView tvServiceShortName = rootView.findViewById(id);
      if (tvServiceShortName == null) {
        break missingId;
      }

      id = R.id.tv_service_summary;
      TextView tvServiceSummary = rootView.findViewById(id);
      if (tvServiceSummary == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout; otherwise a
      // ClassCastException is thrown before any holder is built.
      return new ItemDialogServicesBinding((RelativeLayout) rootView, tvServiceFullName,
          tvServiceShortName, tvServiceSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
