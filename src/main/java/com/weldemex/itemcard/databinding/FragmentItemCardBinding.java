/*
 * View binding for the fragment_item_card layout: inflate creates the view hierarchy and hands it
 * to bind, which resolves the child views once into final fields. It fails fast with a
 * NullPointerException naming the missing resource if the required progress bar is absent.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;

@SuppressWarnings("unused")
public final class FragmentItemCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout flItemCard;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentItemCardBinding(@NonNull RelativeLayout rootView,
                                  @NonNull RelativeLayout flItemCard,
                                  @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.flItemCard = flItemCard;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only when requested, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemCardBinding bind(@NonNull View rootView) {
    // The root view itself is exposed as flItemCard, so the layout root must be a RelativeLayout
    // or this cast throws.
    RelativeLayout fl_item_card = (RelativeLayout) rootView;

    // The progress bar is the only required child; if it is missing, the lookup resolves the id's
    // resource name for the exception message.
    ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
    if (progressBar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.progress_bar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentItemCardBinding((RelativeLayout) rootView, fl_item_card, progressBar);
  }
}
