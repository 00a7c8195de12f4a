/*
 * Binds the item_feedback layout, whose children are added into a parent supplied by the caller,
 * making that parent the root. inflate attaches the layout to the parent and passes the parent to
 * bind. bind looks up ivFace and then tvItemText and throws naming the first one it cannot find.
 */
package com.weldemex.aiassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.aiassistant.R;

public final class ItemFeedbackBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivFace;

  @NonNull
  public final TextView tvItemText;

  private ItemFeedbackBinding(@NonNull View rootView, @NonNull AppCompatImageView ivFace,
      @NonNull TextView tvItemText) {
    this.rootView = rootView;
    this.ivFace = ivFace;
    this.tvItemText = tvItemText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at runtime, so a null parent is rejected explicitly here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaches the inflated children directly to parent, which is why parent is what gets
    // bound next.
    inflater.inflate(R.layout.item_feedback, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each lookup, it names the failed view after a break; with
    // iv_face present and tv_item_text absent, the error names tv_item_text.
    missingId: {
      id = R.id.iv_face;
      AppCompatImageView ivFace = rootView.findViewById(id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.tv_item_text;
      TextView tvItemText = rootView.findViewById(id);
      if (tvItemText == null) {
        break missingId;
      }

      return new ItemFeedbackBinding(rootView, ivFace, tvItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
