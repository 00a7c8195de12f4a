/*
 * Gives typed access to the single WebView of the activity_x5_web layout. Both inflate overloads
 * inflate the layout and call bind, which requires a view with id webview and a LinearLayout root,
 * and throws otherwise.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityX5WebBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as com.tencent.smtt.sdk.WebView, so the view found under the id webview must be that
   * class.
   */
  public final WebView webview;

  private ActivityX5WebBinding(LinearLayout rootView, WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityX5WebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityX5WebBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Uses parent only for layout params. Attaching is done separately and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_x5_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityX5WebBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // With only one lookup, the only id this block can report is webview.
    missingId: {
      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityX5WebBinding((LinearLayout) rootView, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
