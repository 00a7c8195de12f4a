/*
 * Binds the item_header_my_certificate layout, a LinearLayout root holding one TextView under the
 * id tvDate. The inflate overloads create the view and call bind, which resolves that child and
 * throws with its resource name if it is absent.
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
 * Generated class from view binding for layout <code>item_header_my_certificate</code>
 */
public final class ItemHeaderMyCertificateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  private ItemHeaderMyCertificateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderMyCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderMyCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater only uses the parent for layout parameters; attaching happens
    // in addView below when asked, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_header_my_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderMyCertificateBinding bind(@NonNull View rootView) {
    int id;
    // A missing tvDate breaks out of this block to the error path, so the constructor runs only
    // once the view is found.
    missingId: {
      id = R.id.tvDate;
      // findViewById searches the whole subtree under the root; a view here that is not a TextView
      // throws ClassCastException.
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // Assumes a LinearLayout root; any other root type throws here.
      return new ItemHeaderMyCertificateBinding((LinearLayout) rootView, tvDate);
    }
    // The numeric id becomes a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
