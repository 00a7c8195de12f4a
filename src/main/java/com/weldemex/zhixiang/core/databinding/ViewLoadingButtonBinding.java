/*
 * Binds the view_loading_button layout, a RelativeLayout root with an ImageView and a TextView, to
 * typed fields. inflate builds the layout under an optional parent and hands the root to bind.
 * bind looks up each child by id in a fixed order and either returns a binding holding all of them
 * or throws with the first id it could not find.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ViewLoadingButtonBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final TextView tvLoading;

    private ViewLoadingButtonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLoading,
        @NonNull TextView tvLoading) {
      this.rootView = rootView;
      this.ivLoading = ivLoading;
      this.tvLoading = tvLoading;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ViewLoadingButtonBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false and adding the view below keeps the parent's layout params on the root while
      // leaving the attach choice to the caller; a true attachToParent with a null parent fails at
      // addView.
      View root = inflater.inflate(R.layout.view_loading_button, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ViewLoadingButtonBinding bind(@NonNull View rootView) {
      // On a missing view, id holds its resource id for the error below.
      int id;
      // Each failed lookup breaks out of this block with id still holding that child's id, so the
      // code after the block runs only when a child is absent; the return inside is the only
      // success path.
      missingId: {
        id = R.id.iv_loading;
        ImageView ivLoading = rootView.findViewById(id);
        if (ivLoading == null) {
          break missingId;
        }

        id = R.id.tv_loading;
        TextView tvLoading = rootView.findViewById(id);
        if (tvLoading == null) {
          break missingId;
        }

        // The root is cast rather than looked up, so a layout whose root is not a RelativeLayout
        // throws ClassCastException here.
        return new ViewLoadingButtonBinding((RelativeLayout) rootView, ivLoading, tvLoading);
      }
      // getResourceName turns the numeric id into its resource name, so a missing tv_loading is
      // reported by that name rather than by a bare integer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
