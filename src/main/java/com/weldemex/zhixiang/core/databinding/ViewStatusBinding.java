/*
 * Binds the view_status layout, a LinearLayout root with a button, an ImageView and two TextViews,
 * to typed fields. inflate builds the layout and hands it to bind, which resolves the children by
 * id in the order btnAction, ivContent, tvContent, tv_proceed, and throws naming the first one it
 * cannot find. llContent is not looked up; it is the root itself, the same object getRoot returns.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ViewStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnAction;

    @NonNull
    public final ImageView ivContent;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvProceed;

    private ViewStatusBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnAction,
        @NonNull ImageView ivContent, @NonNull LinearLayout llContent,
        @NonNull TextView tvContent, @NonNull TextView tvProceed) {
      this.rootView = rootView;
      this.btnAction = btnAction;
      this.ivContent = ivContent;
      this.llContent = llContent;
      this.tvContent = tvContent;
      this.tvProceed = tvProceed;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ViewStatusBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStatusBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Layout params come from the parent, but the root is attached only when requested, and only
      // a non-null parent can take it.
      View root = inflater.inflate(R.layout.view_status, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ViewStatusBinding bind(@NonNull View rootView) {
      // On a missing view, id holds its resource id for the error below.
      int id;
      // Any failed lookup breaks out of the block with id set to that child, skipping construction
      // entirely.
      missingId: {
        id = R.id.btnAction;
        // The generic lookup casts to AppCompatButton on assignment, so a view of another type
        // under btnAction throws ClassCastException.
        AppCompatButton btnAction = rootView.findViewById(id);
        if (btnAction == null) {
          break missingId;
        }

        id = R.id.ivContent;
        ImageView ivContent = rootView.findViewById(id);
        if (ivContent == null) {
          break missingId;
        }

        // Taken from the root instead of by id, so this step cannot fail with a missing view, but
        // it throws ClassCastException if the root is not a LinearLayout.
        LinearLayout llContent = (LinearLayout) rootView;

        id = R.id.tvContent;
        TextView tvContent = rootView.findViewById(id);
        if (tvContent == null) {
          break missingId;
        }

        // Last in the chain: if tvContent and tv_proceed are both absent, tvContent is reported.
        id = R.id.tv_proceed;
        TextView tvProceed = rootView.findViewById(id);
        if (tvProceed == null) {
          break missingId;
        }

        return new ViewStatusBinding((LinearLayout) rootView, btnAction, ivContent, llContent,
            tvContent, tvProceed);
      }
      // id holds the first failed lookup; its resource name goes into the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
