/*
 * Binds the item_user_info_collect_input layout: a RelativeLayout root with a CleanEyeEditTextView
 * for entry, two LinearLayouts and three TextViews for flag, key name and notice. Both inflate
 * paths funnel into bind, which resolves six ids in a fixed order under the root. bind constructs
 * the binding only when all six are found. The first absent id aborts with a NullPointerException
 * that carries its resource name, so callers never see a partly filled binding.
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
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.CleanEyeEditTextView;

public final class ItemUserInfoCollectInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CleanEyeEditTextView etContent;

  @NonNull
  public final LinearLayout llInputFlag;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvKeyName;

  @NonNull
  public final TextView tvNotice;

  private ItemUserInfoCollectInputBinding(@NonNull RelativeLayout rootView,
      @NonNull CleanEyeEditTextView etContent, @NonNull LinearLayout llInputFlag,
      @NonNull LinearLayout llLeft, @NonNull TextView tvFlag, @NonNull TextView tvKeyName,
      @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.llInputFlag = llInputFlag;
    this.llLeft = llLeft;
    this.tvFlag = tvFlag;
    this.tvKeyName = tvKeyName;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInfoCollectInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container-derived layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInfoCollectInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater choose layout params for
    // that parent. The manual addView that follows attaches only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_user_info_collect_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInfoCollectInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Six lookups run in order: etContent, llInputFlag, llLeft, tvFlag, tvKeyName, tvNotice. If,
    // for instance, llLeft is missing, the first two results are discarded and id names llLeft.
    missingId: {
      id = R.id.etContent;
      CleanEyeEditTextView etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.llInputFlag;
      LinearLayout llInputFlag = rootView.findViewById(id);
      if (llInputFlag == null) {
        break missingId;
      }

      id = R.id.llLeft;
      LinearLayout llLeft = rootView.findViewById(id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      TextView tvFlag = rootView.findViewById(id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvKeyName;
      TextView tvKeyName = rootView.findViewById(id);
      if (tvKeyName == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout after every lookup means a mismatched root type throws
      // ClassCastException, not the missing-view exception.
      return new ItemUserInfoCollectInputBinding((RelativeLayout) rootView, etContent, llInputFlag,
          llLeft, tvFlag, tvKeyName, tvNotice);
    }
    // Only reached by a break, with id holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
