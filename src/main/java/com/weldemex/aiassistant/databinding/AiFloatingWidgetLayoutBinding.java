/*
 * Binds the ai_floating_widget_layout layout, whose views are inflated directly into a parent the
 * caller supplies. bind then looks up nine views under that parent in a fixed order: a
 * ConstraintLayout, a FrameLayout, two image views, three TextViews, a GradientTextView and a
 * plain View. The parent becomes the root, so getRoot returns the caller's own ViewGroup typed as
 * View, not a view the inflater created. The first id not found stops the lookups with a
 * NullPointerException that names it.
 */
package com.weldemex.aiassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.aiassistant.R;
import com.weldemex.aiassistant.widget.GradientTextView;

/**
 * Only the parent-taking inflate is offered, so every inflation through this class attaches to an
 * existing ViewGroup. bind on its own accepts any view that already contains the nine ids.
 */
public final class AiFloatingWidgetLayoutBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, because it is whatever view was passed to bind, with
   * no cast applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clPrompt;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final AppCompatImageView ivAiAvatar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMessageNum;

  @NonNull
  public final TextView tvSendMessageButton;

  @NonNull
  public final GradientTextView tvTitle;

  @NonNull
  public final View vGap;

  private AiFloatingWidgetLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clPrompt, @NonNull FrameLayout flAvatar,
      @NonNull AppCompatImageView ivAiAvatar, @NonNull AppCompatImageView ivClose,
      @NonNull TextView tvContent, @NonNull TextView tvMessageNum,
      @NonNull TextView tvSendMessageButton, @NonNull GradientTextView tvTitle, @NonNull View vGap) {
    this.rootView = rootView;
    this.clPrompt = clPrompt;
    this.flAvatar = flAvatar;
    this.ivAiAvatar = ivAiAvatar;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvMessageNum = tvMessageNum;
    this.tvSendMessageButton = tvSendMessageButton;
    this.tvTitle = tvTitle;
    this.vGap = vGap;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiFloatingWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since the views are attached to it and it later
    // becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate call adds the inflated views to it. Its return value is
    // not needed, because bind searches the parent itself.
    inflater.inflate(R.layout.ai_floating_widget_layout, parent);
    // Repeated calls with the same parent add another copy each time, and bind keeps returning the
    // first matching views found in that parent.
    return bind(parent);
  }

  @NonNull
  public static AiFloatingWidgetLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl_prompt;
      ConstraintLayout clPrompt = rootView.findViewById(id);
      if (clPrompt == null) {
        break missingId;
      }

      id = R.id.fl_avatar;
      FrameLayout flAvatar = rootView.findViewById(id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.iv_ai_avatar;
      AppCompatImageView ivAiAvatar = rootView.findViewById(id);
      if (ivAiAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_message_num;
      TextView tvMessageNum = rootView.findViewById(id);
      if (tvMessageNum == null) {
        break missingId;
      }

      id = R.id.tv_send_message_button;
      TextView tvSendMessageButton = rootView.findViewById(id);
      if (tvSendMessageButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GradientTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_gap;
      View vGap = rootView.findViewById(id);
      if (vGap == null) {
        break missingId;
      }

      // All nine lookups succeeded. rootView is stored uncast, so any View works as the root here.
      return new AiFloatingWidgetLayoutBinding(rootView, clPrompt, flAvatar, ivAiAvatar, ivClose,
          tvContent, tvMessageNum, tvSendMessageButton, tvTitle, vGap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
