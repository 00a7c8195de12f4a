/*
 * Binds the view_memory_play layout, a LinearLayout root with an ESNewIconView and a TextView, to
 * typed fields. inflate produces the root and bind checks both children by id, in declaration
 * order, before building the binding. A missing child ends in a NullPointerException that names
 * its resource.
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
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ViewMemoryPlayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ESNewIconView ivClose;

    @NonNull
    public final TextView tvMemoryTime;

    private ViewMemoryPlayBinding(@NonNull LinearLayout rootView, @NonNull ESNewIconView ivClose,
        @NonNull TextView tvMemoryTime) {
      this.rootView = rootView;
      this.ivClose = ivClose;
      this.tvMemoryTime = tvMemoryTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ViewMemoryPlayBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMemoryPlayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent supplies only layout params here; attaching is a separate step below and needs
      // a non-null parent.
      View root = inflater.inflate(R.layout.view_memory_play, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ViewMemoryPlayBinding bind(@NonNull View rootView) {
      // On a missing view, id holds its resource id for the error below.
      int id;
      missingId: {
        id = R.id.iv_close;
        // findViewById is generic, so the result is cast to ESNewIconView on assignment; a view of
        // another type under iv_close throws ClassCastException rather than reaching the null
        // check.
        ESNewIconView ivClose = rootView.findViewById(id);
        if (ivClose == null) {
          break missingId;
        }

        // This lookup runs only after iv_close was found; if both are absent, iv_close is the one
        // reported.
        id = R.id.tv_memory_time;
        TextView tvMemoryTime = rootView.findViewById(id);
        if (tvMemoryTime == null) {
          break missingId;
        }

        return new ViewMemoryPlayBinding((LinearLayout) rootView, ivClose, tvMemoryTime);
      }
      // Resolves the id of the absent child to its resource name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
