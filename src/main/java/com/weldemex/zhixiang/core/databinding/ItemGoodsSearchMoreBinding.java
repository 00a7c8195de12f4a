/*
 * Wraps the item_goods_search_more layout, a RelativeLayout root holding one TextView. Both
 * inflate overloads end in bind, which looks that TextView up by id and throws naming its id if
 * absent, so any holder returned has it set.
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

/**
 * Generated class from view binding for layout <code>item_goods_search_more</code>
 */
public final class ItemGoodsSearchMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvGoodsSearchMore;

  private ItemGoodsSearchMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvGoodsSearchMore) {
    this.rootView = rootView;
    this.tvGoodsSearchMore = tvGoodsSearchMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsSearchMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsSearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only lends layout parameters; the addView below attaches when
    // attachToParent is true and throws there for a null parent.
    View root = inflater.inflate(R.layout.item_goods_search_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsSearchMoreBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup inside this block; a null result jumps to the exception below instead of the
    // constructor.
    missingId: {
      id = R.id.tv_goods_search_more;
      // A view of another type under this id makes the implicit cast throw ClassCastException.
      TextView tvGoodsSearchMore = rootView.findViewById(id);
      if (tvGoodsSearchMore == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout fails if the layout root is of any other type.
      return new ItemGoodsSearchMoreBinding((RelativeLayout) rootView, tvGoodsSearchMore);
    }
    // The message carries the resource name of tv_goods_search_more rather than its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
