/*
 * Binds activity_about_school: a debug-mode label, a rich-text label, a WebView of the imported
 * third-party type, and an included empty-state layout wrapped in its own
 * ViewVipIntroEmptyBinding. inflate builds the tree and hands its root to bind, which checks the
 * four ids in order. If any is absent it throws a NullPointerException naming the first one, so no
 * field of a built binding is null.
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
import com.tencent.smtt.sdk.WebView;

public final class ActivityAboutSchoolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a nested binding rather than a View, so callers reach the included layout's views
   * through this object.
   */
  @NonNull
  public final ViewVipIntroEmptyBinding layoutEmpty;

  @NonNull
  public final TextView tvDebugMode;

  @NonNull
  public final TextView tvRichText;

  @NonNull
  public final WebView webView;

  private ActivityAboutSchoolBinding(@NonNull LinearLayout rootView,
      @NonNull ViewVipIntroEmptyBinding layoutEmpty, @NonNull TextView tvDebugMode,
      @NonNull TextView tvRichText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.tvDebugMode = tvDebugMode;
    this.tvRichText = tvRichText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives this layout's own root, then adds it to the
    // parent by hand when asked.
    View root = inflater.inflate(R.layout.activity_about_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutSchoolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.layout_empty;
      // The include is looked up as a plain View and only then handed to
      // ViewVipIntroEmptyBinding.bind, so a missing include is reported here under layout_empty.
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      ViewVipIntroEmptyBinding binding_layoutEmpty = ViewVipIntroEmptyBinding.bind(layoutEmpty);

      id = R.id.tvDebugMode;
      TextView tvDebugMode = rootView.findViewById(id);
      if (tvDebugMode == null) {
        break missingId;
      }

      id = R.id.tv_rich_text;
      TextView tvRichText = rootView.findViewById(id);
      if (tvRichText == null) {
        break missingId;
      }

      // The webView id must be the imported third-party WebView; a platform android.webkit.WebView
      // at this id would fail the assignment with a ClassCastException.
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Root cast to LinearLayout; reached only when all four lookups succeeded.
      return new ActivityAboutSchoolBinding((LinearLayout) rootView, binding_layoutEmpty,
          tvDebugMode, tvRichText, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
