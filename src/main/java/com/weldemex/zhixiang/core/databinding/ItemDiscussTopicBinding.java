/*
 * Wraps a view tree inflated from item_discuss_topic and holds final references to its eighteen
 * public parts: six attachment-image slots, each wrapped in a nested binding, plus a rounded image
 * view, four LinearLayouts, an ESNewIconView and six TextViews. Both inflate overloads build the
 * tree and hand it to bind, and callers with an existing tree can call bind directly. bind
 * resolves every part in a fixed order before the private constructor stores them, so no caller
 * ever sees a binding with a field left unset.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemDiscussTopicBinding implements ViewBinding {
  /**
   * Also what getRoot returns; bind fills it by casting the view it was given, so it is the same
   * instance the caller passed in or that inflate created.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the first of six attachment slots; bind finds the slot by R.id.image1 and
   * hands that view to ItemThreadAttachmentImageShowBinding.bind, so callers reach the slot
   * through this object rather than through a raw view.
   */
  @NonNull
  public final ItemThreadAttachmentImageShowBinding image1;

  @NonNull
  public final ItemThreadAttachmentImageShowBinding image2;

  @NonNull
  public final ItemThreadAttachmentImageShowBinding image3;

  @NonNull
  public final ItemThreadAttachmentImageShowBinding image4;

  @NonNull
  public final ItemThreadAttachmentImageShowBinding image5;

  @NonNull
  public final ItemThreadAttachmentImageShowBinding image6;

  @NonNull
  public final RoundedImageView ivUserIcon;

  @NonNull
  public final LinearLayout llComment;

  /**
   * Found by R.id.ll_comment, a different id from R.id.llComment used for llComment; these are two
   * distinct views, so check which id a change needs before touching either field.
   */
  @NonNull
  public final LinearLayout llComment1;

  @NonNull
  public final LinearLayout llStickView;

  @NonNull
  public final LinearLayout llThreadAttachment;

  /**
   * Typed ESNewIconView rather than TextView, so the view behind tv_comment must be that widget or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ESNewIconView tvComment;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIsElite;

  @NonNull
  public final TextView tvKind;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind; it stores references without checks, relying on
   * bind having already rejected any missing view.
   */
  private ItemDiscussTopicBinding(@NonNull LinearLayout rootView,
      @NonNull ItemThreadAttachmentImageShowBinding image1,
      @NonNull ItemThreadAttachmentImageShowBinding image2,
      @NonNull ItemThreadAttachmentImageShowBinding image3,
      @NonNull ItemThreadAttachmentImageShowBinding image4,
      @NonNull ItemThreadAttachmentImageShowBinding image5,
      @NonNull ItemThreadAttachmentImageShowBinding image6,
      @NonNull RoundedImageView ivUserIcon, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llComment1, @NonNull LinearLayout llStickView,
      @NonNull LinearLayout llThreadAttachment, @NonNull ESNewIconView tvComment,
      @NonNull TextView tvCommentNum, @NonNull TextView tvContent, @NonNull TextView tvIsElite,
      @NonNull TextView tvKind, @NonNull TextView tvTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.ivUserIcon = ivUserIcon;
    this.llComment = llComment;
    this.llComment1 = llComment1;
    this.llStickView = llStickView;
    this.llThreadAttachment = llThreadAttachment;
    this.tvComment = tvComment;
    this.tvCommentNum = tvCommentNum;
    this.tvContent = tvContent;
    this.tvIsElite = tvIsElite;
    this.tvKind = tvKind;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscussTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build LayoutParams from, so the root's own
    // layout attributes in the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscussTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: the parent only supplies LayoutParams, and
    // attaching is done by hand below, so root stays the inflated item view rather than the parent
    // that inflate would otherwise return.
    View root = inflater.inflate(R.layout.item_discuss_topic, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscussTopicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before calling findViewById, so a break leaves id holding the view
    // that was missing and the code after the block can name it; only the first missing view in
    // this order is reported.
    missingId: {
      id = R.id.image1;
      View image1;
      image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }
      ItemThreadAttachmentImageShowBinding binding_image1 = ItemThreadAttachmentImageShowBinding.bind(image1);

      id = R.id.image2;
      View image2;
      image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }
      ItemThreadAttachmentImageShowBinding binding_image2 = ItemThreadAttachmentImageShowBinding.bind(image2);

      id = R.id.image3;
      View image3;
      image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }
      ItemThreadAttachmentImageShowBinding binding_image3 = ItemThreadAttachmentImageShowBinding.bind(image3);

      id = R.id.image4;
      View image4;
      image4 = rootView.findViewById(id);
      if (image4 == null) {
        break missingId;
      }
      ItemThreadAttachmentImageShowBinding binding_image4 = ItemThreadAttachmentImageShowBinding.bind(image4);

      id = R.id.image5;
      View image5;
      image5 = rootView.findViewById(id);
      if (image5 == null) {
        break missingId;
      }
      ItemThreadAttachmentImageShowBinding binding_image5 = ItemThreadAttachmentImageShowBinding.bind(image5);

      id = R.id.image6;
      View image6;
      image6 = rootView.findViewById(id);
      if (image6 == null) {
        break missingId;
      }
      ItemThreadAttachmentImageShowBinding binding_image6 = ItemThreadAttachmentImageShowBinding.bind(image6);

      id = R.id.iv_user_icon;
      RoundedImageView ivUserIcon = rootView.findViewById(id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment1 = rootView.findViewById(id);
      if (llComment1 == null) {
        break missingId;
      }

      id = R.id.ll_stick_view;
      LinearLayout llStickView = rootView.findViewById(id);
      if (llStickView == null) {
        break missingId;
      }

      id = R.id.ll_thread_attachment;
      LinearLayout llThreadAttachment = rootView.findViewById(id);
      if (llThreadAttachment == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      ESNewIconView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = rootView.findViewById(id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_is_elite;
      TextView tvIsElite = rootView.findViewById(id);
      if (tvIsElite == null) {
        break missingId;
      }

      id = R.id.tv_kind;
      TextView tvKind = rootView.findViewById(id);
      if (tvKind == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type passes every id
      // check and then throws ClassCastException here.
      return new ItemDiscussTopicBinding((LinearLayout) rootView, binding_image1, binding_image2,
          binding_image3, binding_image4, binding_image5, binding_image6, ivUserIcon, llComment,
          llComment1, llStickView, llThreadAttachment, tvComment, tvCommentNum, tvContent,
          tvIsElite, tvKind, tvTime, tvUserName);
    }
    // Reached only by a break; getResourceName turns the stored id into a package:id/entry name,
    // so a missing tv_time gives a message ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
