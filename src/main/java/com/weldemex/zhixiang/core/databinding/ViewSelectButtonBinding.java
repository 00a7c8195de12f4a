/*
 * Binds the view_select_button layout, a LinearLayout root with an ImageView and a TextView, to
 * typed fields. inflate builds the layout and delegates to bind, which looks up ivContent and then
 * tvContent. It returns the binding when both are found and otherwise throws a
 * NullPointerException naming the first absent id.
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

public final class ViewSelectButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivContent;

    @NonNull
    public final TextView tvContent;

    private ViewSelectButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivContent,
        @NonNull TextView tvContent) {
      this.rootView = rootView;
      this.ivContent = ivContent;
      this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ViewSelectButtonBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSelectButtonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The root gets the parent's layout params but is attached only when asked, which then
      // requires a non-null parent.
      View root = inflater.inflate(R.layout.view_select_button, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ViewSelectButtonBinding bind(@NonNull View rootView) {
      // On a missing view, id holds its resource id for the error below.
      int id;
      // Failing either lookup breaks out with id set, so only the fully found case reaches the
      // return.
      missingId: {
        id = R.id.ivContent;
        ImageView ivContent = rootView.findViewById(id);
        if (ivContent == null) {
          break missingId;
        }

        id = R.id.tvContent;
        // tvContent is checked only after ivContent is found; with both absent, ivContent is the
        // one reported.
        TextView tvContent = rootView.findViewById(id);
        if (tvContent == null) {
          break missingId;
        }

        return new ViewSelectButtonBinding((LinearLayout) rootView, ivContent, tvContent);
      }
      // Turns the recorded id into its resource name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
