/*
 * Wraps the view_status_loading layout, pairing a progress bar with a content text under a
 * LinearLayout root. Inflating goes through bind, which either returns a binding with both
 * children found or throws, naming the missing one.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

/**
 * 状态正在加载视图
 */
public final class ViewStatusLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbStatusLoading;

  @NonNull
  public final TextView tvStatusLoadingContent;

  /**
   * Private; bind is the only path, and it calls this only after both lookups return non-null
   * views.
   */
  private ViewStatusLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbStatusLoading, @NonNull TextView tvStatusLoadingContent) {
    this.rootView = rootView;
    this.pbStatusLoading = pbStatusLoading;
    this.tvStatusLoadingContent = tvStatusLoadingContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatusLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatusLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false, so the root gets layout parameters from parent
    // without being added. The addView below does the attaching and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.view_status_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatusLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this block skips the constructor and reaches the throw, with id still naming
    // the view whose lookup failed.
    missingId: {
      id = R.id.pb_status_loading;
      ProgressBar pbStatusLoading = rootView.findViewById(id);
      if (pbStatusLoading == null) {
        break missingId;
      }

      id = R.id.tv_status_loading_content;
      TextView tvStatusLoadingContent = rootView.findViewById(id);
      if (tvStatusLoadingContent == null) {
        break missingId;
      }

      // The cast is reached only once both children exist; a root of another type fails here with
      // ClassCastException.
      return new ViewStatusLoadingBinding((LinearLayout) rootView, pbStatusLoading,
          tvStatusLoadingContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
