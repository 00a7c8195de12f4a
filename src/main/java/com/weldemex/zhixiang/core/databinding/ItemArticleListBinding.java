/*
 * Holds references into the article list item: a ConstraintLayout root containing a rounded cover
 * image, body text, publish time, title and a divider. Both inflate forms end in bind. bind
 * resolves the five children by ID in field order and builds the binding only once each one is
 * found. The first absent child ends bind with a NullPointerException naming its resource. So a
 * layout edit that drops or renames one of these IDs fails at bind time instead of leaving a null
 * field.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemArticleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivArticle;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  private ItemArticleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivArticle, @NonNull TextView tvBody,
      @NonNull TextView tvPublishTime, @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivArticle = ivArticle;
    this.tvBody = tvBody;
    this.tvPublishTime = tvPublishTime;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does that only for a true attachToParent,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_article;
      // findViewById returns a generic type, so a view whose class does not match RoundedImageView
      // throws ClassCastException on this assignment.
      RoundedImageView ivArticle = rootView.findViewById(id);
      if (ivArticle == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = rootView.findViewById(id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = rootView.findViewById(id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // The divider is typed as a plain View, so its ID may sit on any view class in the layout.
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemArticleListBinding((ConstraintLayout) rootView, ivArticle, tvBody,
          tvPublishTime, tvTitle, vDivider);
    }
    // This is reached only through a break, with id naming the child that failed. For example, it
    // is v_divider if the four earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
