/*
 * Binds a load-more footer layout with a LinearLayout root to three typed views: an inner layout,
 * a progress bar and a text. Inflation goes through the two-argument-free inflate or the
 * parent-aware one, and both end in bind. bind resolves the three ids in order and builds the
 * binding only when none is missing. On failure it throws a NullPointerException naming the first
 * absent id.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class FooterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadMoreLayout;

  @NonNull
  public final ProgressBar loadMoreProgressBar;

  @NonNull
  public final TextView loadMoreText;

  /**
   * Reached only from bind, so every field refers to a view that was present in the root at bind
   * time.
   */
  private FooterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadMoreLayout, @NonNull ProgressBar loadMoreProgressBar,
      @NonNull TextView loadMoreText) {
    this.rootView = rootView;
    this.loadMoreLayout = loadMoreLayout;
    this.loadMoreProgressBar = loadMoreProgressBar;
    this.loadMoreText = loadMoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned here has no parent and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the footer's root as the return value. The parent's only role is
    // to supply LayoutParams unless attachToParent asks for an addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a missing view is reported by name.
    int id;
    // Each failed lookup breaks out with id set to that view, so if both the progress bar and the
    // text are missing, loadMoreProgressBar is the name reported.
    missingId: {
      // findViewById also matches the view it is called on. If the root carries this id,
      // loadMoreLayout is the root itself; otherwise it is a descendant.
      id = R.id.loadMoreLayout;
      LinearLayout loadMoreLayout = rootView.findViewById(id);
      if (loadMoreLayout == null) {
        break missingId;
      }

      id = R.id.loadMoreProgressBar;
      ProgressBar loadMoreProgressBar = rootView.findViewById(id);
      if (loadMoreProgressBar == null) {
        break missingId;
      }

      id = R.id.loadMoreText;
      TextView loadMoreText = rootView.findViewById(id);
      if (loadMoreText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now; another root type throws ClassCastException
      // even when all three ids resolve.
      return new FooterLayoutBinding((LinearLayout) rootView, loadMoreLayout, loadMoreProgressBar,
          loadMoreText);
    }
    // The name comes back in package:id/name form, for example ending in id/loadMoreText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
