/*
 * Binds the input_face_account_activity layout to typed fields: a LinearLayout root holding a
 * login button, password and username fields, and a drop-down icon. Callers inflate or bind once
 * and then reach the four children directly, with no further lookups. bind checks the children in
 * a fixed order and throws on the first one absent, naming its resource.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.ESClearEditText;
import com.weldemex.kuozhi.core.ui.widget.ESConfirmButton;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;

public final class InputFaceAccountActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ESConfirmButton btnLogin;

    @NonNull
    public final ESClearEditText etPassword;

    @NonNull
    public final ESClearEditText etUsername;

    @NonNull
    public final ESNewIconView ivUserDrop;

    private InputFaceAccountActivityBinding(@NonNull LinearLayout rootView,
            @NonNull ESConfirmButton btnLogin, @NonNull ESClearEditText etPassword,
            @NonNull ESClearEditText etUsername, @NonNull ESNewIconView ivUserDrop) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.etPassword = etPassword;
        this.etUsername = etUsername;
        this.ivUserDrop = ivUserDrop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputFaceAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent, so the root gets no layout parameters from a
        // container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputFaceAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled here rather than by the inflater, so the value passed to bind
        // is this layout's root and not the parent.
        View root = inflater.inflate(R.layout.input_face_account_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputFaceAccountActivityBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order btn_login, et_password, et_username, iv_user_drop. If both
        // et_password and iv_user_drop were absent, the exception would name only et_password,
        // since the first null breaks out.
        missingId: {
            id = R.id.btn_login;
            ESConfirmButton btnLogin = rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.et_password;
            ESClearEditText etPassword = rootView.findViewById(id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.et_username;
            ESClearEditText etUsername = rootView.findViewById(id);
            if (etUsername == null) {
                break missingId;
            }

            id = R.id.iv_user_drop;
            ESNewIconView ivUserDrop = rootView.findViewById(id);
            if (ivUserDrop == null) {
                break missingId;
            }

            // The root cast is unchecked until here: a root that is not a LinearLayout throws
            // ClassCastException only after all four children are found.
            return new InputFaceAccountActivityBinding((LinearLayout) rootView, btnLogin,
                    etPassword, etUsername, ivUserDrop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
