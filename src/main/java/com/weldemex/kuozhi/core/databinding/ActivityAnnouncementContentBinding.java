/*
 * Binds the activity_announcement_content layout: a LinearLayout root with one required TextView.
 * Each inflate overload builds the tree and passes it to bind. bind builds the binding or throws
 * with the resource name of the missing view.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

/**
 * This class contains references to views which have ID in layout files.
 */
public final class ActivityAnnouncementContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found anywhere under the root by ID; it is public and final, so callers read it straight from
   * the binding, and it cannot be replaced.
   */
  @NonNull
  public final TextView tvAnnouncementContent;

  private ActivityAnnouncementContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAnnouncementContent) {
    this.rootView = rootView;
    this.tvAnnouncementContent = tvAnnouncementContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnnouncementContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the returned
    // root is not in any view hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnouncementContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns this layout's root and not the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_announcement_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnouncementContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.tv_announcement_content;
      TextView tvAnnouncementContent = rootView.findViewById(id);
      if (tvAnnouncementContent == null) {
        break missingId;
      }

      return new ActivityAnnouncementContentBinding((LinearLayout) rootView,
          tvAnnouncementContent);
    }
    // id still holds R.id.tv_announcement_content, the only ID checked, so that is the name the
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
