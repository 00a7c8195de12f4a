/*
 * Binds the item_discover_announcement_content layout: a LinearLayoutCompat root and a single
 * AppCompatTextView for the announcement text. With only one child to resolve, bind checks it
 * directly instead of using a labeled block, then builds the holder around the cast root.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ItemDiscoverAnnouncementContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvAnnouncementContent;

  private ItemDiscoverAnnouncementContentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvAnnouncementContent) {
    this.rootView = rootView;
    this.tvAnnouncementContent = tvAnnouncementContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverAnnouncementContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverAnnouncementContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is present, it only supplies layout params here; attaching happens through
    // addView next.
    View root = inflater.inflate(R.layout.item_discover_announcement_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverAnnouncementContentBinding bind(@NonNull View rootView) {
    // The search starts at the root and covers its descendants; a null result means the tree lacks
    // this id, and the message below names it.
    int id = R.id.tv_announcement_content;
    AppCompatTextView tvAnnouncementContent = rootView.findViewById(id);
    if (tvAnnouncementContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayoutCompat or this cast throws.
    return new ItemDiscoverAnnouncementContentBinding((LinearLayoutCompat) rootView,
        tvAnnouncementContent);
  }
}
