/*
 * Binds the activity_language layout, a LinearLayout root carrying two parallel sets of views, one
 * for en and one for zh_CN. Each set is a RelativeLayout, an AppCompatImageView and a TextView.
 * inflate creates the tree and calls bind. bind finds the six views in a fixed order and either
 * builds the binding or throws with the first missing id.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivLangEn;

  @NonNull
  public final AppCompatImageView ivLangZhCN;

  @NonNull
  public final RelativeLayout rlLangEn;

  @NonNull
  public final RelativeLayout rlLangZhCN;

  @NonNull
  public final TextView tvLangEn;

  @NonNull
  public final TextView tvLangZhCN;

  /**
   * Private; each parameter pairs with one lookup in bind, and the en and zh_CN values are passed
   * in matching image, row, text order.
   */
  private ActivityLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivLangEn, @NonNull AppCompatImageView ivLangZhCN,
      @NonNull RelativeLayout rlLangEn, @NonNull RelativeLayout rlLangZhCN,
      @NonNull TextView tvLangEn, @NonNull TextView tvLangZhCN) {
    this.rootView = rootView;
    this.ivLangEn = ivLangEn;
    this.ivLangZhCN = ivLangZhCN;
    this.rlLangEn = rlLangEn;
    this.rlLangZhCN = rlLangZhCN;
    this.tvLangEn = tvLangEn;
    this.tvLangZhCN = tvLangZhCN;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned typed as LinearLayout, which the cast in bind guarantees.
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. The manual addView below
    // attaches it when asked and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names the missing one.
    int id;
    // Labeled block: null lookups break to the throw after it, and success returns inside, so the
    // throw is never reached on a complete layout.
    missingId: {
      id = R.id.iv_lang_en;
      AppCompatImageView ivLangEn = rootView.findViewById(id);
      if (ivLangEn == null) {
        break missingId;
      }

      id = R.id.iv_lang_zh_CN;
      AppCompatImageView ivLangZhCN = rootView.findViewById(id);
      if (ivLangZhCN == null) {
        break missingId;
      }

      id = R.id.rl_lang_en;
      RelativeLayout rlLangEn = rootView.findViewById(id);
      if (rlLangEn == null) {
        break missingId;
      }

      id = R.id.rl_lang_zh_CN;
      RelativeLayout rlLangZhCN = rootView.findViewById(id);
      if (rlLangZhCN == null) {
        break missingId;
      }

      id = R.id.tv_lang_en;
      TextView tvLangEn = rootView.findViewById(id);
      if (tvLangEn == null) {
        break missingId;
      }

      id = R.id.tv_lang_zh_CN;
      TextView tvLangZhCN = rootView.findViewById(id);
      if (tvLangZhCN == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new ActivityLanguageBinding((LinearLayout) rootView, ivLangEn, ivLangZhCN, rlLangEn,
          rlLangZhCN, tvLangEn, tvLangZhCN);
    }
    // Example: if rl_lang_zh_CN is absent, the two image lookups and rl_lang_en succeed. id is
    // left at R.id.rl_lang_zh_CN, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
