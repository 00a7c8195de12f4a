/*
 * Binds item_discuss_topic, a RelativeLayout root with eleven children looked up by id: an avatar
 * image, three LinearLayout containers, an ESNewIconView and six TextViews. inflate hands the new
 * root to bind. bind checks each id in field order and stops at the first absent one, so a binding
 * is built only when all eleven are found, and otherwise a NullPointerException names the missing
 * id.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemDiscussTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivUserIcon;

  /**
   * llComment and llComment1 come from two different ids, R.id.llComment and R.id.ll_comment, so
   * swapping them would bind the wrong container.
   */
  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llComment1;

  @NonNull
  public final LinearLayout llStickView;

  /**
   * tvComment is an ESNewIconView, not a TextView, so the view at R.id.tv_comment must be of that
   * class.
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

  private ItemDiscussTopicBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivUserIcon, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llComment1, @NonNull LinearLayout llStickView,
      @NonNull ESNewIconView tvComment, @NonNull TextView tvCommentNum, @NonNull TextView tvContent,
      @NonNull TextView tvIsElite, @NonNull TextView tvKind, @NonNull TextView tvTime,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivUserIcon = ivUserIcon;
    this.llComment = llComment;
    this.llComment1 = llComment1;
    this.llStickView = llStickView;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscussTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root element's layout_ attributes are dropped and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscussTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent builds the root's layout params while attaching is left false, so adding happens
    // only in the step below.
    View root = inflater.inflate(R.layout.item_discuss_topic, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscussTopicBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_user_icon;
      // findViewById also matches rootView itself, and the assignment casts to RoundedImageView,
      // so a view of another class under this id throws ClassCastException.
      RoundedImageView ivUserIcon = rootView.findViewById(id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      // A separate id from R.id.llComment above, and both must exist in the layout.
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

      // Reached only after all eleven lookups return non-null, and the root must be a
      // RelativeLayout.
      return new ItemDiscussTopicBinding((RelativeLayout) rootView, ivUserIcon, llComment,
          llComment1, llStickView, tvComment, tvCommentNum, tvContent, tvIsElite, tvKind, tvTime,
          tvUserName);
    }
    // id holds the first failed lookup: if tv_kind is absent, tv_time and tv_user_name are not
    // searched and the message names tv_kind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
