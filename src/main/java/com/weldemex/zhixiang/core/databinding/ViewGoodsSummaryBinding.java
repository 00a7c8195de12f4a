/*
 * Binds view_goods_summary under a SummaryView root: an empty-state text, a label and a WebView.
 * That WebView is the class imported from com.tencent.smtt.sdk, not android.webkit. bind checks
 * the three IDs in order and either returns the binding or throws a NullPointerException naming
 * the first missing ID. Both inflate overloads end in bind.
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
import com.weldemex.zhixiang.core.ui.study.goods.widget.details.SummaryView;
import com.tencent.smtt.sdk.WebView;

public final class ViewGoodsSummaryBinding implements ViewBinding {
  @NonNull
  private final SummaryView rootView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final WebView webView;

  private ViewGoodsSummaryBinding(@NonNull SummaryView rootView, @NonNull TextView tvEmpty,
      @NonNull TextView tvLabel, @NonNull WebView webView) {
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
    this.tvLabel = tvLabel;
    this.webView = webView;
  }

  @Override
  @NonNull
  public SummaryView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoodsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoodsSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching supplies layout params; the later addView keeps
    // the new root as the value passed to bind.
    View root = inflater.inflate(R.layout.view_goods_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoodsSummaryBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its ID.
    int id;
    missingId: {
      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.webView;
      // The generic findViewById casts at this assignment, so a view with this ID that is not the
      // imported WebView type fails with ClassCastException rather than null.
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ViewGoodsSummaryBinding((SummaryView) rootView, tvEmpty, tvLabel, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
