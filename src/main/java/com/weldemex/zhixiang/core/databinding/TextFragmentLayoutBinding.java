/*
 * Wraps an inflated layout, a RelativeLayout holding a FrameLayout content area and an
 * InnerWebView, and exposes both as final fields. Instances are made only in bind; the inflate
 * methods just produce the root view and pass it on, so the lookup and missing-view check apply
 * whichever entry point is used.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.app.webview.widget.InnerWebView;

/**
 * A view binding class for the layout file `R.layout.text_fragment_layout`.
 */
public final class TextFragmentLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Set once in the constructor and never null, because bind refuses to build an instance without
   * it.
   */
  public final FrameLayout flContent;

  public final InnerWebView lessonWebview;

  private TextFragmentLayoutBinding(RelativeLayout rootView, FrameLayout flContent,
      InnerWebView lessonWebview) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.lessonWebview = lessonWebview;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view binding form a layout XML resource file.
   */
  public static TextFragmentLayoutBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view binding from a layout XML resource file.
   */
  public static TextFragmentLayoutBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_fragment_layout, parent, false);
    // Adding the view after inflation, instead of letting the inflater attach it, means root is
    // always this layout's own root, which bind then casts.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated view with a view binding class.
   */
  public static TextFragmentLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.lesson_webview;
      InnerWebView lessonWebview = rootView.findViewById(id);
      if (lessonWebview == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException when bind is handed a view of another
      // type, even if both children were found.
      return new TextFragmentLayoutBinding((RelativeLayout) rootView, flContent, lessonWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
