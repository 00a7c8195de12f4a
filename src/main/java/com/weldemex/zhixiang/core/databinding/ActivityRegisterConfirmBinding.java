/*
 * Wraps the activity_register_confirm layout and holds typed references to ten of its child views,
 * each looked up once by id. Both inflate overloads build the view tree, optionally add it to a
 * parent, and pass the root to bind. bind resolves every id in a fixed order. It either returns an
 * instance whose fields are all non-null or throws, naming the first id it could not find. Callers
 * then read the public final fields and use getRoot to install the tree.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESClearEditText;

public final class ActivityRegisterConfirmBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it as a LinearLayout rather
     * than a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatCheckBox cbProtocol;

    @NonNull
    public final AppCompatCheckBox cbPwdSwitch;

    @NonNull
    public final ESClearEditText etAuth;

    @NonNull
    public final ESClearEditText etPwd;

    @NonNull
    public final LinearLayout rlAuth;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvProtocol;

    @NonNull
    public final TextView tvSend;

    @NonNull
    public final TextView tvShow;

    /**
     * Private, so instances come only from bind, which passes in views it has already checked for
     * null.
     */
    private ActivityRegisterConfirmBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatCheckBox cbProtocol, @NonNull AppCompatCheckBox cbPwdSwitch,
            @NonNull ESClearEditText etAuth, @NonNull ESClearEditText etPwd,
            @NonNull LinearLayout rlAuth, @NonNull TextView tvConfirm, @NonNull TextView tvInfo,
            @NonNull TextView tvProtocol, @NonNull TextView tvSend, @NonNull TextView tvShow) {
        this.rootView = rootView;
        this.cbProtocol = cbProtocol;
        this.cbPwdSwitch = cbPwdSwitch;
        this.etAuth = etAuth;
        this.etPwd = etPwd;
        this.rlAuth = rlAuth;
        this.tvConfirm = tvConfirm;
        this.tvInfo = tvInfo;
        this.tvProtocol = tvProtocol;
        this.tvSend = tvSend;
        this.tvShow = tvShow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegisterConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's XML layout params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for the root from the
        // parent without attaching it; attaching happens just below, and only when asked.
        View root = inflater.inflate(R.layout.activity_register_confirm, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this throws
            // NullPointerException. The root is added before bind runs, so if bind then throws,
            // the view stays in the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegisterConfirmBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first miss. For example, if cb_protocol
            // and cb_pwd_switch are found but et_auth is not, id still holds R.id.et_auth when the
            // block is left.
            id = R.id.cb_protocol;
            AppCompatCheckBox cbProtocol = rootView.findViewById(id);
            if (cbProtocol == null) {
                break missingId;
            }

            id = R.id.cb_pwd_switch;
            AppCompatCheckBox cbPwdSwitch = rootView.findViewById(id);
            if (cbPwdSwitch == null) {
                break missingId;
            }

            id = R.id.et_auth;
            ESClearEditText etAuth = rootView.findViewById(id);
            if (etAuth == null) {
                break missingId;
            }

            id = R.id.et_pwd;
            ESClearEditText etPwd = rootView.findViewById(id);
            if (etPwd == null) {
                break missingId;
            }

            id = R.id.rl_auth;
            LinearLayout rlAuth = rootView.findViewById(id);
            if (rlAuth == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_protocol;
            TextView tvProtocol = rootView.findViewById(id);
            if (tvProtocol == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView tvSend = rootView.findViewById(id);
            if (tvSend == null) {
                break missingId;
            }

            id = R.id.tv_show;
            TextView tvShow = rootView.findViewById(id);
            if (tvShow == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, so a root of another type throws ClassCastException
            // rather than the missing-view error.
            return new ActivityRegisterConfirmBinding((LinearLayout) rootView, cbProtocol,
                    cbPwdSwitch, etAuth, etPwd, rlAuth, tvConfirm, tvInfo, tvProtocol, tvSend,
                    tvShow);
        }
        // Turns the numeric id into its resource name, of the form package:id/et_auth in the case
        // above, so the message names the layout entry instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
