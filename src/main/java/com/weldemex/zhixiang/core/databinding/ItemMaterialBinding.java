/*
 * Binds the item_material layout, exposing its icon, state area, progress bar, three text views
 * and selection mark. The root LinearLayout is exposed a second time as the public clItem field,
 * obtained by cast rather than lookup. bind resolves eight child IDs in the order written and
 * throws on the first one absent. Either inflate overload ends in bind, so all field-filling goes
 * through that one method.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

/**
 * 资料item
 */
public final class ItemMaterialBinding implements ViewBinding {
  /**
   * The same object as clItem.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite its prefix this is a LinearLayout, namely the root itself, so padding or listeners set
   * here affect the whole row.
   */
  @NonNull
  public final LinearLayout clItem;

  @NonNull
  public final ESNewIconView ivDownloadSelected;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivState;

  /**
   * A plain ProgressBar. A view of a different type under progress_bar fails the assignment in
   * bind with a ClassCastException.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlState;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all ten references non-null.
   */
  private ItemMaterialBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clItem,
      @NonNull ESNewIconView ivDownloadSelected, @NonNull ImageView ivIcon,
      @NonNull ImageView ivState, @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlState,
      @NonNull TextView tvDescription, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivDownloadSelected = ivDownloadSelected;
    this.ivIcon = ivIcon;
    this.ivState = ivState;
    this.progressBar = progressBar;
    this.rlState = rlState;
    this.tvDescription = tvDescription;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params. Attaching, when asked, is done afterwards with
    // addView.
    View root = inflater.inflate(R.layout.item_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout clItem = (LinearLayout) rootView;

      // From here on each step records its ID before searching, so the exception names the first
      // view missing in this order.
      id = R.id.iv_download_selected;
      ESNewIconView ivDownloadSelected = rootView.findViewById(id);
      if (ivDownloadSelected == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_state;
      RelativeLayout rlState = rootView.findViewById(id);
      if (rlState == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and as clItem.
      return new ItemMaterialBinding((LinearLayout) rootView, clItem, ivDownloadSelected, ivIcon,
          ivState, progressBar, rlState, tvDescription, tvSubtitle, tvTitle);
    }
    // Converts the remembered integer ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
