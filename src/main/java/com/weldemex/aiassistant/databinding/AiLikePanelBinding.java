/*
 * Binds the ai_like_panel layout, whose children are added straight into a parent supplied by the
 * caller, so that parent also serves as the binding's root. inflate attaches the layout to the
 * parent and passes the parent to bind, which looks up ivDislike and then ivLike by id and throws
 * if either cannot be found.
 */
package com.weldemex.aiassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.aiassistant.R;

public final class AiLikePanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivDislike;

  @NonNull
  public final AppCompatImageView ivLike;

  private AiLikePanelBinding(@NonNull View rootView, @NonNull AppCompatImageView ivDislike,
      @NonNull AppCompatImageView ivLike) {
    this.rootView = rootView;
    this.ivDislike = ivDislike;
    this.ivLike = ivLike;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiLikePanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with a
    // message naming it before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // When the parent is non-null and no attach flag is given, this inflate call adds the new
    // children to parent itself, which is why parent, not the returned view, is bound next.
    inflater.inflate(R.layout.ai_like_panel, parent);
    return bind(parent);
  }

  @NonNull
  public static AiLikePanelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves the block it still holds the id that
    // failed; if iv_dislike is found but iv_like is not, the message names iv_like.
    missingId: {
      id = R.id.iv_dislike;
      AppCompatImageView ivDislike = rootView.findViewById(id);
      if (ivDislike == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      return new AiLikePanelBinding(rootView, ivDislike, ivLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
