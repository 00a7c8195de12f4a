/*
 * Wraps the mis_activity_default layout so callers reach its root LinearLayout, commit button,
 * image_grid frame and toolbar through typed fields. Both inflate overloads end in bind, which
 * finds the three children once and passes them to the private constructor, so an instance exists
 * only when all of them were found. The references are final and never change after construction.
 */
package me.nereo.multi_image_selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import me.nereo.multi_image_selector.R;

public final class MisActivityDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button commit;

  @NonNull
  public final FrameLayout imageGrid;

  @NonNull
  public final Toolbar toolbar;

  private MisActivityDefaultBinding(@NonNull LinearLayout rootView, @NonNull Button commit,
      @NonNull FrameLayout imageGrid, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.commit = commit;
    this.imageGrid = imageGrid;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MisActivityDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MisActivityDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root for bind to cast, while
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.mis_activity_default, parent, false);
    // Attaching needs a non-null parent; the one-argument overload passes null with false and so
    // never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MisActivityDefaultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.commit;
      Button commit = rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.image_grid;
      FrameLayout imageGrid_ = rootView.findViewById(id);
      if (imageGrid_ == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new MisActivityDefaultBinding((LinearLayout) rootView, commit, imageGrid_, toolbar);
    }
    // id still holds the ID of the failed lookup: if image_grid is absent, id equals
    // R.id.image_grid and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
