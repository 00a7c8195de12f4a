/*
 * Binds the activity_language layout's six required child views to typed final fields under a
 * LinearLayout root. Callers get an instance from either inflate overload, which inflates the
 * layout and hands its root to bind, or call bind directly on a root that is already inflated.
 * bind looks up each child, and only when every lookup succeeds does it pass them with the root to
 * the private constructor.
 */
package com.weldemex.zhixiang.core.databinding;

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

import com.weldemex.zhixiang.core.R;

public final class ActivityLanguageBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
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

  private ActivityLanguageBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivLangEn,
      @NonNull AppCompatImageView ivLangZhCN, @NonNull RelativeLayout rlLangEn,
      @NonNull RelativeLayout rlLangZhCN, @NonNull TextView tvLangEn, @NonNull TextView tvLangZhCN) {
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
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching happens once, by hand, below. A true attachToParent needs a non-null parent,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the first id not found, and the
    // views after it are never searched.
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

      // The root is cast only after all six children are found, so a missing child is reported
      // before a root that is not a LinearLayout raises ClassCastException.
      return new ActivityLanguageBinding((LinearLayout) rootView, ivLangEn, ivLangZhCN, rlLangEn,
          rlLangZhCN, tvLangEn, tvLangZhCN);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
