package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

/**
 * A view binding class for the layout file `R.layout.textview_virtual_coin`.
 */
public final class TextviewVirtualCoinBinding implements ViewBinding {
  private final TextView rootView;

  /**
   * This field and the root are the same TextView object, since the layout is a single view.
   */
  public final TextView tvVirtualCoin;

  private TextviewVirtualCoinBinding(TextView rootView, TextView tvVirtualCoin) {
    this.rootView = rootView;
    this.tvVirtualCoin = tvVirtualCoin;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view binding form a layout XML resource file.
   */
  public static TextviewVirtualCoinBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view binding from a layout XML resource file.
   */
  public static TextviewVirtualCoinBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is done through addView only when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.textview_virtual_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated view with a view binding class.
   */
  public static TextviewVirtualCoinBinding bind(View rootView) {
    // No findViewById call runs here, so this check is what rejects a null root. The casts would
    // accept null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id lookup. The root itself is the coin view.
    TextView tvVirtualCoin = (TextView) rootView;

    return new TextviewVirtualCoinBinding((TextView) rootView, tvVirtualCoin);
  }
}
