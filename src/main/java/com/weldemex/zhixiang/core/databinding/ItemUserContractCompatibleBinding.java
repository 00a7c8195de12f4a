/*
 * Binds the item_user_contract_compatible layout with the same five view ids and field types as
 * ItemUserContractBinding, differing only in the layout resource it inflates. inflate builds the
 * view tree and hands it to bind, which resolves each id under the root in a fixed order. bind
 * then calls the private constructor once every view is found. Any absent id aborts with a
 * NullPointerException carrying that id's resource name, so a caller either gets a fully populated
 * binding or an exception.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class ItemUserContractCompatibleBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivContractIcon;

  @NonNull
  public final BLTextView tvCheckDetail;

  @NonNull
  public final TextView tvContractName;

  @NonNull
  public final TextView tvContractRelated;

  @NonNull
  public final BLTextView tvDownload;

  private ItemUserContractCompatibleBinding(@NonNull BLConstraintLayout rootView,
      @NonNull AppCompatImageView ivContractIcon, @NonNull BLTextView tvCheckDetail,
      @NonNull TextView tvContractName, @NonNull TextView tvContractRelated,
      @NonNull BLTextView tvDownload) {
    this.rootView = rootView;
    this.ivContractIcon = ivContractIcon;
    this.tvCheckDetail = tvCheckDetail;
    this.tvContractName = tvContractName;
    this.tvContractRelated = tvContractRelated;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserContractCompatibleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for when no container is known; the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserContractCompatibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false lets the inflater size the root for that container
    // without adding it. The explicit addView then attaches only when asked, and a null parent
    // with attachToParent true would throw there.
    View root = inflater.inflate(R.layout.item_user_contract_compatible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserContractCompatibleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // holding the id that was not found. A successful run returns from inside the block and never
    // reaches the throw.
    missingId: {
      id = R.id.iv_contract_icon;
      AppCompatImageView ivContractIcon = rootView.findViewById(id);
      if (ivContractIcon == null) {
        break missingId;
      }

      id = R.id.tv_check_detail;
      BLTextView tvCheckDetail = rootView.findViewById(id);
      if (tvCheckDetail == null) {
        break missingId;
      }

      id = R.id.tv_contract_name;
      TextView tvContractName = rootView.findViewById(id);
      if (tvContractName == null) {
        break missingId;
      }

      id = R.id.tv_contract_related;
      TextView tvContractRelated = rootView.findViewById(id);
      if (tvContractRelated == null) {
        break missingId;
      }

      id = R.id.tv_download;
      BLTextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      // The root is cast to BLConstraintLayout only here, after every child is confirmed present.
      return new ItemUserContractCompatibleBinding((BLConstraintLayout) rootView, ivContractIcon,
          tvCheckDetail, tvContractName, tvContractRelated, tvDownload);
    }
    // Reached only through a break, so id always holds the first missing view's id at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
