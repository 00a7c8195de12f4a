/*
 * Wraps the view_status_error layout: it finds a clickable text, an image and a content text under
 * a LinearLayout root and holds them in final fields. Both inflate overloads end in bind. bind
 * returns a binding only when every child is found and throws otherwise, so no field of a returned
 * instance is null.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

/**
 * 状态错误视图
 */
public final class ViewStatusErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btStatusErrorClick;

  @NonNull
  public final ImageView ivStatusErrorImage;

  @NonNull
  public final TextView tvStatusErrorContent;

  /**
   * Private, so instances come only from bind, after all three lookups succeed.
   */
  private ViewStatusErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btStatusErrorClick, @NonNull ImageView ivStatusErrorImage,
      @NonNull TextView tvStatusErrorContent) {
    this.rootView = rootView;
    this.btStatusErrorClick = btStatusErrorClick;
    this.ivStatusErrorImage = ivStatusErrorImage;
    this.tvStatusErrorContent = tvStatusErrorContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatusErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatusErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout parameters. Attaching
    // happens below through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_status_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatusErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the first missing
    // child. The lookups stop at that first miss.
    missingId: {
      id = R.id.bt_status_error_click;
      TextView btStatusErrorClick = rootView.findViewById(id);
      if (btStatusErrorClick == null) {
        break missingId;
      }

      id = R.id.iv_status_error_image;
      ImageView ivStatusErrorImage = rootView.findViewById(id);
      if (ivStatusErrorImage == null) {
        break missingId;
      }

      id = R.id.tv_status_error_content;
      TextView tvStatusErrorContent = rootView.findViewById(id);
      if (tvStatusErrorContent == null) {
        break missingId;
      }

      return new ViewStatusErrorBinding((LinearLayout) rootView, btStatusErrorClick, ivStatusErrorImage,
          tvStatusErrorContent);
    }
    // Example: if iv_status_error_image is absent, id is still R.id.iv_status_error_image, and the
    // message ends in that entry name as getResourceName reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
