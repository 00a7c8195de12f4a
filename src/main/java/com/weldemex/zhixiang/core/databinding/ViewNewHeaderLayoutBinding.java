/*
 * Binds the view_new_header_layout layout, a LinearLayout root with a single header TextView, to a
 * typed field. inflate builds the layout and bind finds header_title by id, returning the binding
 * or throwing a NullPointerException naming that id when it is absent.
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

public final class ViewNewHeaderLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView headerTitle;

    private ViewNewHeaderLayoutBinding(@NonNull LinearLayout rootView,
        @NonNull TextView headerTitle) {
      this.rootView = rootView;
      this.headerTitle = headerTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ViewNewHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNewHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent, when given, shapes the root's layout params; attaching needs attachToParent
      // true and a non-null parent, or addView throws.
      View root = inflater.inflate(R.layout.view_new_header_layout, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ViewNewHeaderLayoutBinding bind(@NonNull View rootView) {
      // On a missing view, id holds its resource id for the error below.
      int id;
      // With a single lookup, the only path out of this block without returning is a missing
      // header_title.
      missingId: {
        id = R.id.header_title;
        TextView headerTitle = rootView.findViewById(id);
        if (headerTitle == null) {
          break missingId;
        }

        // The root must be a LinearLayout for this cast to succeed; bind does not check that
        // beforehand.
        return new ViewNewHeaderLayoutBinding((LinearLayout) rootView, headerTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
