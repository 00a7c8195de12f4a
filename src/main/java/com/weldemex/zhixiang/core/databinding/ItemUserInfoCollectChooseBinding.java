/*
 * Binds the item_user_info_collect_choose layout, a RelativeLayout holding four TextViews for
 * content, flag, key name and notice. inflate creates the tree and passes it to bind, which looks
 * up the four ids in order. bind builds the instance only if every lookup succeeds, otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ItemUserInfoCollectChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvKeyName;

  @NonNull
  public final TextView tvNotice;

  private ItemUserInfoCollectChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvFlag, @NonNull TextView tvKeyName,
      @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.tvContent = tvContent;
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
  public static ItemUserInfoCollectChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params come only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInfoCollectChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout-param creation here; adding the view happens separately below,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_user_info_collect_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInfoCollectChooseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups go in the order content, flag, key name, notice. For example, with tvFlag missing,
    // tvContent is found, the second lookup returns null, and the exception names tvFlag.
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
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

      // The cast to RelativeLayout is deferred until all four TextViews exist, so a wrong root
      // type surfaces as a ClassCastException only for an otherwise complete layout.
      return new ItemUserInfoCollectChooseBinding((RelativeLayout) rootView, tvContent, tvFlag,
          tvKeyName, tvNotice);
    }
    // Converts the numeric id back to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
