/*
 * Binds the activity_bind_third layout, whose root is a RelativeLayout holding a ProgressBar and a
 * WebView from the com.tencent.smtt.sdk package. inflate builds the tree and passes it to bind.
 * bind checks the ProgressBar first and then the WebView, and throws naming the first one missing.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.tencent.smtt.sdk.WebView;

/**
 * This class contains references to views which have ID in layout files.
 */
public final class ActivityBindThirdBinding implements ViewBinding {
  /**
   * The root type is RelativeLayout, and getRoot is declared to return that type, so callers get
   * it without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Typed as com.tencent.smtt.sdk.WebView, not android.webkit.WebView. The view with ID webView in
   * this layout must be of that class or a subclass, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final WebView webView;

  private ActivityBindThirdBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbLoading, @NonNull WebView webView) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this RelativeLayout root itself, which bind
    // casts; attaching happens by hand afterwards.
    View root = inflater.inflate(R.layout.activity_bind_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindThirdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, which is then reported.
    int id;
    missingId: {
      // If both views are missing, only pb_loading is reported, since it is checked first.
      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so passing a tree whose root is a LinearLayout throws
      // ClassCastException here.
      return new ActivityBindThirdBinding((RelativeLayout) rootView, pbLoading, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
