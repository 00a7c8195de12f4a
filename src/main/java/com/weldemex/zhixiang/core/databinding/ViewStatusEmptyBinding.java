/*
 * Binds the view_status_empty layout, a LinearLayout root with an ImageView and a TextView, to
 * typed fields. inflate builds the layout and passes it to bind, which finds the image, takes the
 * root as llContent, then finds the text. If either child lookup fails, it throws a
 * NullPointerException naming that id.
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

public final class ViewStatusEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivStatusEmptyImg;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvStatusEmptyContent;

    private ViewStatusEmptyBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView ivStatusEmptyImg, @NonNull LinearLayout llContent,
        @NonNull TextView tvStatusEmptyContent) {
      this.rootView = rootView;
      this.ivStatusEmptyImg = ivStatusEmptyImg;
      this.llContent = llContent;
      this.tvStatusEmptyContent = tvStatusEmptyContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ViewStatusEmptyBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStatusEmptyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent shapes only the root's layout params here; attaching requires attachToParent
      // true and a non-null parent.
      View root = inflater.inflate(R.layout.view_status_empty, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ViewStatusEmptyBinding bind(@NonNull View rootView) {
      // On a missing view, id holds its resource id for the error below.
      int id;
      // A failed lookup leaves this block through a break, carrying its id to the error below.
      missingId: {
        id = R.id.iv_status_empty_img;
        ImageView ivStatusEmptyImg = rootView.findViewById(id);
        if (ivStatusEmptyImg == null) {
          break missingId;
        }

        // llContent is the root itself rather than a looked-up child, so it is the same object
        // getRoot returns and needs no null check.
        LinearLayout llContent = (LinearLayout) rootView;

        // Runs only once iv_status_empty_img is found; with both children absent, the image id is
        // the one reported.
        id = R.id.tv_status_empty_content;
        TextView tvStatusEmptyContent = rootView.findViewById(id);
        if (tvStatusEmptyContent == null) {
          break missingId;
        }

        return new ViewStatusEmptyBinding((LinearLayout) rootView, ivStatusEmptyImg, llContent,
            tvStatusEmptyContent);
      }
      // Reached only after a break, so id names the first child that findViewById did not return.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
