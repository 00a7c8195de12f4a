/*
 * Wraps the item_goods_search_group layout, a LinearLayout root around one title TextView. The
 * inflate overloads create the tree and pass it to bind, which finds the title by id and throws
 * naming it if absent, so a returned holder always has the title set.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

/**
 * Generated class from view binding for layout <code>item_goods_search_group</code>
 */
public final class ItemGoodsSearchGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGoodsSearchTitle;

  private ItemGoodsSearchGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGoodsSearchTitle) {
    this.rootView = rootView;
    this.tvGoodsSearchTitle = tvGoodsSearchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsSearchGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsSearchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the following addView does so only for attachToParent true, and
    // throws on a null parent in that case.
    View root = inflater.inflate(R.layout.item_goods_search_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsSearchGroupBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means tv_goods_search_title was not found.
    missingId: {
      id = R.id.tv_goods_search_title;
      // findViewById searches the root and its descendants; a non-TextView under this id throws
      // ClassCastException.
      TextView tvGoodsSearchTitle = rootView.findViewById(id);
      if (tvGoodsSearchTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here.
      return new ItemGoodsSearchGroupBinding((LinearLayout) rootView, tvGoodsSearchTitle);
    }
    // The int id is turned into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
