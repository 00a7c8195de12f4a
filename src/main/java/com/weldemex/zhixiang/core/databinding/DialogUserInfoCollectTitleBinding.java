/*
 * Binds the dialog_user_info_collect_title layout, a RelativeLayout root with five required
 * children. It uses the same camelCase ids and view types as the matching fields of
 * DialogUserInfoCollectBinding, minus flTop, ivClose and tvTitle. The inflate overloads build the
 * tree and pass its root to bind. Bind checks the five ids in order and throws on the first absent
 * one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESConfirmButton;

public final class DialogUserInfoCollectTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottomMenu;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ESConfirmButton tvSubmit;

  private DialogUserInfoCollectTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBottomMenu, @NonNull LinearLayout llContent,
      @NonNull RecyclerView rvContent, @NonNull TextView tvSkip,
      @NonNull ESConfirmButton tvSubmit) {
    this.rootView = rootView;
    this.llBottomMenu = llBottomMenu;
    this.llContent = llContent;
    this.rvContent = rvContent;
    this.tvSkip = tvSkip;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserInfoCollectTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserInfoCollectTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the new root as the return value;
    // addView attaches it when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_user_info_collect_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserInfoCollectTitleBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, so the error can name it.
    int id;
    // A layout missing both llContent and tvSkip reports llContent, since lookups stop at the
    // first null.
    missingId: {
      id = R.id.llBottomMenu;
      LinearLayout llBottomMenu = rootView.findViewById(id);
      if (llBottomMenu == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      ESConfirmButton tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a RelativeLayout for this
      // cast.
      return new DialogUserInfoCollectTitleBinding((RelativeLayout) rootView, llBottomMenu,
          llContent, rvContent, tvSkip, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
