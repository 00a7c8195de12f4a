/*
 * View binding for the item_ai_personality layout: inflate builds the view and bind looks up the
 * close icon, the AI icon and the title text in that order. Any missing view stops the lookups and
 * raises a NullPointerException with the resource name of that view.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;
import com.noober.background.view.BLConstraintLayout;

@SuppressWarnings("unused")
public final class ItemAiPersonalityBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAiClose;

  @NonNull
  public final AppCompatImageView ivIconAi;

  @NonNull
  public final TextView tvAiTitle;

  private ItemAiPersonalityBinding(@NonNull BLConstraintLayout rootView,
      @NonNull AppCompatImageView ivAiClose, @NonNull AppCompatImageView ivIconAi,
      @NonNull TextView tvAiTitle) {
    this.rootView = rootView;
    this.ivAiClose = ivAiClose;
    this.ivIconAi = ivIconAi;
    this.tvAiTitle = tvAiTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiPersonalityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiPersonalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_personality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiPersonalityBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in field order, and a null result records its id and leaves the
    // labeled block at once.
    missingId: {
      AppCompatImageView ivAiClose = rootView.findViewById(R.id.iv_ai_close);
      if (ivAiClose == null) {
        id = R.id.iv_ai_close;
        break missingId;
      }

      AppCompatImageView ivIconAi = rootView.findViewById(R.id.iv_icon_ai);
      if (ivIconAi == null) {
        id = R.id.iv_icon_ai;
        break missingId;
      }

      TextView tvAiTitle = rootView.findViewById(R.id.tv_ai_title);
      if (tvAiTitle == null) {
        id = R.id.tv_ai_title;
        break missingId;
      }

      // Reached only after every lookup succeeded; the root must be a BLConstraintLayout for this
      // cast.
      return new ItemAiPersonalityBinding((BLConstraintLayout) rootView, ivAiClose, ivIconAi,
          tvAiTitle);
    }
    // The stored id is resolved to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
