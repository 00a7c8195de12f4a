/*
 * Binds the item_received_text_message layout, rooted at a LinearLayoutCompat. It holds an
 * AIRatePanel, two image views, a LinearLayoutCompat panel and a content text view. inflate
 * inflates the layout without attaching it, optionally adds the root to the parent and calls bind.
 * bind resolves the children by id in order and fills the root field with the root view itself, so
 * root and getRoot return the same object.
 */
package com.weldemex.aiassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.weldemex.aiassistant.R;
import com.weldemex.aiassistant.widget.AIRatePanel;

public final class ItemReceivedTextMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The field is named aiRatePenal to match the ai_rate_penal id it is looked up by.
   */
  @NonNull
  public final AIRatePanel aiRatePenal;

  @NonNull
  public final AppCompatImageView ivClipboard;

  @NonNull
  public final AppCompatImageView ivLoading;

  @NonNull
  public final LinearLayoutCompat llFunctionPanel;

  /**
   * This is the same object as rootView; it comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final TextView tvContent;

  private ItemReceivedTextMessageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AIRatePanel aiRatePenal, @NonNull AppCompatImageView ivClipboard,
      @NonNull AppCompatImageView ivLoading, @NonNull LinearLayoutCompat llFunctionPanel,
      @NonNull LinearLayoutCompat root, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.aiRatePenal = aiRatePenal;
    this.ivClipboard = ivClipboard;
    this.ivLoading = ivLoading;
    this.llFunctionPanel = llFunctionPanel;
    this.root = root;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceivedTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceivedTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. A parent, if present, only provides layout params, and attaching is
    // handled by the flag below.
    View root = inflater.inflate(R.layout.item_received_text_message, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceivedTextMessageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it naming the absent view. If every child
    // except tv_content exists, the message names tv_content.
    missingId: {
      id = R.id.ai_rate_penal;
      AIRatePanel aiRatePenal = rootView.findViewById(id);
      if (aiRatePenal == null) {
        break missingId;
      }

      id = R.id.iv_clipboard;
      AppCompatImageView ivClipboard = rootView.findViewById(id);
      if (ivClipboard == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      AppCompatImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ll_function_panel;
      LinearLayoutCompat llFunctionPanel = rootView.findViewById(id);
      if (llFunctionPanel == null) {
        break missingId;
      }

      // This cast does not change id. It throws ClassCastException for a root that is not a
      // LinearLayoutCompat, before tv_content is even looked up.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The same cast is repeated for rootView here. It cannot fail at this point because it
      // already succeeded above.
      return new ItemReceivedTextMessageBinding((LinearLayoutCompat) rootView, aiRatePenal,
          ivClipboard, ivLoading, llFunctionPanel, root, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
