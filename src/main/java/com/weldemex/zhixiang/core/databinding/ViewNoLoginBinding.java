/*
 * Binds the view_no_login layout, whose root is a NoLoginStatusView holding a button and an
 * ImageView. The inflate overloads build the layout and pass it to bind, which finds btnLogin and
 * then ivStatus by id and throws, naming the first one absent. The root is exposed twice, through
 * getRoot and noLoginView.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.NoLoginStatusView;

public final class ViewNoLoginBinding implements ViewBinding {
    @NonNull
    private final NoLoginStatusView rootView;

    @NonNull
    public final AppCompatButton btnLogin;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final NoLoginStatusView noLoginView;

    private ViewNoLoginBinding(@NonNull NoLoginStatusView rootView,
        @NonNull AppCompatButton btnLogin, @NonNull ImageView ivStatus,
        @NonNull NoLoginStatusView noLoginView) {
      this.rootView = rootView;
      this.btnLogin = btnLogin;
      this.ivStatus = ivStatus;
      this.noLoginView = noLoginView;
    }

    @Override
    @NonNull
    public NoLoginStatusView getRoot() {
      return rootView;
    }

    @NonNull
    public static ViewNoLoginBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNoLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The root is built against the parent's layout params and attached only if requested, which
      // then needs a non-null parent.
      View root = inflater.inflate(R.layout.view_no_login, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ViewNoLoginBinding bind(@NonNull View rootView) {
      // On a missing view, id holds its resource id for the error below.
      int id;
      // A break from either lookup skips the return and carries the missing id to the error after
      // the block.
      missingId: {
        id = R.id.btnLogin;
        // The generic findViewById casts to AppCompatButton on assignment, so a view of another
        // type under this id throws ClassCastException.
        AppCompatButton btnLogin = rootView.findViewById(id);
        if (btnLogin == null) {
          break missingId;
        }

        id = R.id.ivStatus;
        ImageView ivStatus = rootView.findViewById(id);
        if (ivStatus == null) {
          break missingId;
        }

        // noLoginView is the root itself, not a lookup, so it needs no null check and is the same
        // object getRoot returns.
        NoLoginStatusView noLoginView = (NoLoginStatusView) rootView;

        return new ViewNoLoginBinding((NoLoginStatusView) rootView, btnLogin, ivStatus,
            noLoginView);
      }
      // id names whichever lookup failed first; if btnLogin and ivStatus are both absent, btnLogin
      // is reported.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
