/*
 * Gives typed access to the views of the webvideo_fragment layout under a LinearLayout root: a
 * back icon, a toolbar and its title text, a finish-task button and a com.tencent.smtt.sdk
 * WebView. inflate builds the tree unattached, optionally adds it to the parent and delegates to
 * bind. bind checks five IDs in a fixed order and stops at the first absent one, so a binding
 * object exists only when every view was found.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.tasks.common.webview.widget.ESTaskFinishButton;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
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
   * This is the com.tencent.smtt.sdk WebView, not android.webkit.WebView; the view behind
   * R.id.webvideo_webview must be of that class or the assignment in bind throws
   * ClassCastException.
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
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.webvideo_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebvideoFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID last tried; if the toolbar is found but tv_finish_task is not, the break leaves
    // id as R.id.tv_finish_task and that name is reported.
    int id;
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

      // No field aliases the root here, so this LinearLayout cast is the only place the root's
      // type matters.
      return new WebvideoFragmentBinding((LinearLayout) rootView, ivBack, toolbar, tvFinishTask,
          tvToolbarTitle, webvideoWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
