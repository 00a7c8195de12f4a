/*
 * Wraps the dialog_player_rate_choose layout, a FrameLayout root with one RecyclerView. inflate
 * builds the tree and passes it to bind. bind returns the binding or throws with the missing id's
 * resource name.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class DialogPlayerRateChooseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogPlayerRateChooseBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayerRateChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params, and the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayerRateChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is explicit so bind gets the layout
    // root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_player_rate_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayerRateChooseBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout, or this cast throws ClassCastException.
      return new DialogPlayerRateChooseBinding((FrameLayout) rootView, recyclerView);
    }
    // Reached only when the RecyclerView was not found; the message gives its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
