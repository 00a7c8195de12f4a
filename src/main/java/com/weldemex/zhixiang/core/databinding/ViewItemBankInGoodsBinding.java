/*
 * Binds view_item_bank_in_goods under an ItemBanksView root. It exposes two included item layouts,
 * each wrapped in its own ItemItemBankBinding, plus a count text, an empty-state text, an arrow
 * icon and a title. bind walks the six IDs in order and wraps each include as soon as it is found.
 * Only when every lookup succeeds is the root cast and the binding built; the first missing ID is
 * named in a NullPointerException. Both inflate overloads end in bind.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.goods.widget.details.ItemBanksView;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ViewItemBankInGoodsBinding implements ViewBinding {
  @NonNull
  private final ItemBanksView rootView;

  @NonNull
  public final ItemItemBankBinding includeItemBank1;

  @NonNull
  public final ItemItemBankBinding includeItemBank2;

  @NonNull
  public final TextView tvItemBankNum;

  @NonNull
  public final TextView tvNoItem;

  @NonNull
  public final ESNewIconView tvRightArrow;

  @NonNull
  public final TextView tvTitle;

  private ViewItemBankInGoodsBinding(@NonNull ItemBanksView rootView,
      @NonNull ItemItemBankBinding includeItemBank1,
      @NonNull ItemItemBankBinding includeItemBank2, @NonNull TextView tvItemBankNum,
      @NonNull TextView tvNoItem, @NonNull ESNewIconView tvRightArrow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.includeItemBank1 = includeItemBank1;
    this.includeItemBank2 = includeItemBank2;
    this.tvItemBankNum = tvItemBankNum;
    this.tvNoItem = tvNoItem;
    this.tvRightArrow = tvRightArrow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ItemBanksView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemBankInGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemBankInGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching; addView attaches afterwards, so bind
    // gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.view_item_bank_in_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemBankInGoodsBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its ID.
    int id;
    missingId: {
      id = R.id.include_item_bank1;
      // The include root is held as a plain View, since its children are reached through the
      // nested binding built right after it.
      View includeItemBank1 = rootView.findViewById(id);
      if (includeItemBank1 == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the block, so any exception it throws leaves this
      // method directly. It never reaches the missing-ID message below.
      ItemItemBankBinding binding_includeItemBank1 = ItemItemBankBinding.bind(includeItemBank1);

      id = R.id.include_item_bank2;
      View includeItemBank2 = rootView.findViewById(id);
      if (includeItemBank2 == null) {
        break missingId;
      }
      ItemItemBankBinding binding_includeItemBank2 = ItemItemBankBinding.bind(includeItemBank2);

      id = R.id.tv_item_bank_num;
      TextView tvItemBankNum = rootView.findViewById(id);
      if (tvItemBankNum == null) {
        break missingId;
      }

      id = R.id.tv_no_item;
      TextView tvNoItem = rootView.findViewById(id);
      if (tvNoItem == null) {
        break missingId;
      }

      id = R.id.tv_right_arrow;
      ESNewIconView tvRightArrow = rootView.findViewById(id);
      if (tvRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The two nested bindings are passed in place of the include views, so callers reach the
      // included children through includeItemBank1 and includeItemBank2.
      return new ViewItemBankInGoodsBinding((ItemBanksView) rootView, binding_includeItemBank1,
          binding_includeItemBank2, tvItemBankNum, tvNoItem, tvRightArrow, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
