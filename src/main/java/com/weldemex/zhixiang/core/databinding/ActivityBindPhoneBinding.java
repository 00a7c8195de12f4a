/*
 * Gives typed access to a form layout: two ESClearEditText inputs, two TextViews, an
 * ESConfirmButton, a RelativeLayout and a plain View, under a LinearLayout root. Every path ends
 * in bind, which resolves seven ids in a fixed order. It returns the object only if every one
 * exists; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESClearEditText;
import com.weldemex.zhixiang.core.ui.widget.ESConfirmButton;

public final class ActivityBindPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ESClearEditText etCode;

    @NonNull
    public final ESClearEditText etMobile;

    @NonNull
    public final RelativeLayout rlMobileCode;

    @NonNull
    public final TextView tvJump;

    @NonNull
    public final ESConfirmButton tvOk;

    @NonNull
    public final TextView tvSend;

    /**
     * Declared only as View, so callers get no subclass API through it, and any view type under
     * this id satisfies the lookup.
     */
    @NonNull
    public final View v1;

    private ActivityBindPhoneBinding(@NonNull LinearLayout rootView,
            @NonNull ESClearEditText etCode, @NonNull ESClearEditText etMobile,
            @NonNull RelativeLayout rlMobileCode, @NonNull TextView tvJump,
            @NonNull ESConfirmButton tvOk, @NonNull TextView tvSend, @NonNull View v1) {
        this.rootView = rootView;
        this.etCode = etCode;
        this.etMobile = etMobile;
        this.rlMobileCode = rlMobileCode;
        this.tvJump = tvJump;
        this.tvOk = tvOk;
        this.tvSend = tvSend;
        this.v1 = v1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets the inflater apply the parent's layout params
        // to the root. The addView below does the attaching, and only when asked.
        View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id set for the error message.
        int id;
        missingId: {
            id = R.id.et_code;
            ESClearEditText etCode = rootView.findViewById(id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.et_mobile;
            ESClearEditText etMobile = rootView.findViewById(id);
            if (etMobile == null) {
                break missingId;
            }

            id = R.id.rl_mobile_code;
            RelativeLayout rlMobileCode = rootView.findViewById(id);
            if (rlMobileCode == null) {
                break missingId;
            }

            // These ids are camelCase while the others are snake_case. The R.id constant must
            // match the layout exactly, or the lookup returns null and bind throws.
            id = R.id.tvJump;
            TextView tvJump = rootView.findViewById(id);
            if (tvJump == null) {
                break missingId;
            }

            id = R.id.tvOk;
            ESConfirmButton tvOk = rootView.findViewById(id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView tvSend = rootView.findViewById(id);
            if (tvSend == null) {
                break missingId;
            }

            id = R.id.v1;
            // Because it is a plain View, this lookup can fail only by absence, never by type.
            View v1 = rootView.findViewById(id);
            if (v1 == null) {
                break missingId;
            }

            // Arguments must follow the private constructor's parameter order. Several share a
            // type, so swapping etCode and etMobile, or tvJump and tvSend, would still compile.
            return new ActivityBindPhoneBinding((LinearLayout) rootView, etCode, etMobile,
                    rlMobileCode, tvJump, tvOk, tvSend, v1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
