/*
 * Binds the dialog_user_terms layout, a RelativeLayout root with a tvAgree TextView and a
 * UserTermsWebView. Inflate builds the tree and bind finds both ids, throwing on the first one
 * missing.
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
import com.weldemex.zhixiang.core.ui.app.webview.widget.UserTermsWebView;

public final class DialogUserTermsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final UserTermsWebView webView;

  private DialogUserTermsBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvAgree,
      @NonNull UserTermsWebView webView) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the result; the parent, when given, is used for layout
    // params and joined by addView.
    View root = inflater.inflate(R.layout.dialog_user_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserTermsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      // The view under this id must be a UserTermsWebView; a plain view of another class fails the
      // assignment with ClassCastException.
      id = R.id.webView;
      UserTermsWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new DialogUserTermsBinding((RelativeLayout) rootView, tvAgree, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
