/*
 * Binds the web video fragment layout to typed fields for a back icon, a Toolbar, a task finish
 * button, a title text and a WebView, with a LinearLayout root. Both inflate overloads inflate the
 * layout unattached, optionally add it to the parent, and call bind. bind finds the five children
 * by id in a fixed order and throws an exception naming the first one missing, so a binding exists
 * only when all five are present. Only getRoot exposes the root; no public field refers to it.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.study.tasks.common.webview.widget.ESTaskFinishButton;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;
import com.tencent.smtt.sdk.WebView;

public final class WebvideoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ESNewIconView ivBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ESTaskFinishButton tvFinishTask;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Typed as com.tencent.smtt.sdk.WebView rather than android.webkit.WebView, so callers get that
   * library's API.
   */
  @NonNull
  public final WebView webvideoWebview;

  private WebvideoFragmentBinding(@NonNull LinearLayout rootView, @NonNull ESNewIconView ivBack,
      @NonNull Toolbar toolbar, @NonNull ESTaskFinishButton tvFinishTask,
      @NonNull TextView tvToolbarTitle, @NonNull WebView webvideoWebview) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvFinishTask = tvFinishTask;
    this.tvToolbarTitle = tvToolbarTitle;
    this.webvideoWebview = webvideoWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebvideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebvideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching it here would make inflate return the
    // parent, and bind would then get the wrong root. A non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.webvideo_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebvideoFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Five lookups run in order: iv_back, toolbar, tv_finish_task, tv_toolbar_title and
    // webvideo_webview. id holds the current one, so if only the WebView is absent the message
    // names webvideo_webview.
    missingId: {
      id = R.id.iv_back;
      ESNewIconView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_finish_task;
      ESTaskFinishButton tvFinishTask = rootView.findViewById(id);
      if (tvFinishTask == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.webvideo_webview;
      WebView webvideoWebview = rootView.findViewById(id);
      if (webvideoWebview == null) {
        break missingId;
      }

      // The root is cast here only and throws ClassCastException if it is not a LinearLayout; no
      // field other than rootView holds it.
      return new WebvideoFragmentBinding((LinearLayout) rootView, ivBack, toolbar, tvFinishTask,
          tvToolbarTitle, webvideoWebview);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
