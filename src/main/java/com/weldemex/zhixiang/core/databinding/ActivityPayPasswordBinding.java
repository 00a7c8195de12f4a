/*
 * Binds the activity_pay_password layout to typed fields: three ESClearEditText inputs, three
 * TextViews and an ESConfirmButton, under a LinearLayout root. Both inflate overloads load the
 * layout and pass its root to bind. bind looks up all seven ids in a fixed order and builds an
 * immutable holder. If any view is missing, bind throws an exception that names the first absent
 * id.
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
import com.weldemex.zhixiang.core.ui.widget.ESClearEditText;
import com.weldemex.zhixiang.core.ui.widget.ESConfirmButton;

public final class ActivityPayPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ESClearEditText etConfirmPayPassword;

    @NonNull
    public final ESClearEditText etPassword;

    @NonNull
    public final ESClearEditText etPayPassword;

    @NonNull
    public final TextView tvConfirmPayPassword;

    @NonNull
    public final TextView tvPassword;

    @NonNull
    public final TextView tvPayPassword;

    /**
     * bind assigns the view found under tv_submit directly to ESConfirmButton. The layout element
     * with that id must therefore be that type or a subclass, or the assignment throws
     * ClassCastException.
     */
    @NonNull
    public final ESConfirmButton tvSubmit;

    /**
     * Only bind calls this, after every view has been found, so no field is ever null.
     */
    private ActivityPayPasswordBinding(@NonNull LinearLayout rootView,
            @NonNull ESClearEditText etConfirmPayPassword,
            @NonNull ESClearEditText etPassword,
            @NonNull ESClearEditText etPayPassword,
            @NonNull TextView tvConfirmPayPassword,
            @NonNull TextView tvPassword,
            @NonNull TextView tvPayPassword,
            @NonNull ESConfirmButton tvSubmit) {
        this.rootView = rootView;
        this.etConfirmPayPassword = etConfirmPayPassword;
        this.etPassword = etPassword;
        this.etPayPassword = etPayPassword;
        this.tvConfirmPayPassword = tvConfirmPayPassword;
        this.tvPassword = tvPassword;
        this.tvPayPassword = tvPayPassword;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPayPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPayPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's root and can be passed
        // straight to bind. The optional attach below requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_pay_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPayPasswordBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup first records its id, so a break leaves id naming the missing view. For
        // example, if et_pay_password is absent, the first two lookups succeed, the third breaks,
        // and id equals R.id.et_pay_password.
        missingId: {
            id = R.id.et_confirm_pay_password;
            // Each findViewById result is cast to the declared local type. A view with the right
            // id but a different class fails here with ClassCastException rather than at the null
            // check.
            ESClearEditText etConfirmPayPassword = rootView.findViewById(id);
            if (etConfirmPayPassword == null) {
                break missingId;
            }

            id = R.id.et_password;
            ESClearEditText etPassword = rootView.findViewById(id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.et_pay_password;
            ESClearEditText etPayPassword = rootView.findViewById(id);
            if (etPayPassword == null) {
                break missingId;
            }

            id = R.id.tv_confirm_pay_password;
            TextView tvConfirmPayPassword = rootView.findViewById(id);
            if (tvConfirmPayPassword == null) {
                break missingId;
            }

            id = R.id.tv_password;
            TextView tvPassword = rootView.findViewById(id);
            if (tvPassword == null) {
                break missingId;
            }

            id = R.id.tv_pay_password;
            TextView tvPayPassword = rootView.findViewById(id);
            if (tvPayPassword == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            ESConfirmButton tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            // Reached only when all seven views were found. The root is then cast to LinearLayout,
            // which throws ClassCastException if the layout's root is another type.
            return new ActivityPayPasswordBinding((LinearLayout) rootView, etConfirmPayPassword,
                    etPassword, etPayPassword, tvConfirmPayPassword, tvPassword, tvPayPassword,
                    tvSubmit);
        }
        // Builds the message from the resource name of the saved id, so it shows which id is
        // absent instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
