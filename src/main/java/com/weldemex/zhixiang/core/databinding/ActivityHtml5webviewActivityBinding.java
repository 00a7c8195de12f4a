/*
 * Binds the activity_html5webview_activity layout, a LinearLayout root holding a progress
 * indicator and a web view, to final fields. Instances come only from bind, either directly or
 * through inflate. bind throws if either the indicator or the web view cannot be found.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coolindicator.sdk.CoolIndicator;
import com.weldemex.zhixiang.core.R;

public final class ActivityHtml5webviewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoolIndicator indicator;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final WebView webView;

  /**
   * Private; bind has already checked indicator and webView for null before this is called.
   */
  private ActivityHtml5webviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CoolIndicator indicator, @NonNull LinearLayout llContent,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.llContent = llContent;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHtml5webviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHtml5webviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; it is added to the parent below
    // only when requested.
    View root = inflater.inflate(R.layout.activity_html5webview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHtml5webviewActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // id is set before each lookup, so when a break leaves this block it holds R.id.indicator or
    // R.id.webView, whichever lookup failed first.
    missingId: {
      id = R.id.indicator;
      CoolIndicator indicator = (CoolIndicator) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // The root itself, so there is no lookup or null check; llContent and getRoot refer to the
      // same object, and the cast requires the root to be a LinearLayout.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.webView;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityHtml5webviewActivityBinding((LinearLayout) rootView, indicator, llContent,
          webView);
    }
    // The failed ID is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
