/*
 * Binds the signature layout: a RelativeLayout root with a SignaturePad drawing view, clear and
 * submit buttons, warning and range images, a text label, two containers and an included toolbar
 * wrapped in its own binding. inflate builds the view tree, optionally attaches it, and then calls
 * bind. bind finds each of the nine ids in order and builds the toolbar binding as soon as its
 * view is found. It returns an instance only when every id is present; otherwise it throws with
 * the first missing id's resource name. The class only stores references and sets no listeners.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.github.gcacace.signaturepad.views.SignaturePad;

public final class ActivitySignatureBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView ivSignRange;

    @NonNull
    public final AppCompatImageView ivSignatureWarning;

    @NonNull
    public final LinearLayout llSubmit;

    /**
     * bind assigns findViewById's result to this type, so a view of another class under
     * rl_signature causes a ClassCastException there.
     */
    @NonNull
    public final BLRelativeLayout rlSignature;

    /**
     * The pad is only referenced here; reading, clearing or saving its drawing is left to callers.
     */
    @NonNull
    public final SignaturePad signaturePad;

    /**
     * Nested binding built from the view found under the toolbar id; the toolbar's children are
     * reached through it.
     */
    @NonNull
    public final IncludeToolbarViewBinding toolbar;

    @NonNull
    public final BLTextView tvClear;

    @NonNull
    public final TextView tvSignatureText;

    @NonNull
    public final BLTextView tvSubmit;

    private ActivitySignatureBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivSignRange,
            @NonNull AppCompatImageView ivSignatureWarning, @NonNull LinearLayout llSubmit,
            @NonNull BLRelativeLayout rlSignature, @NonNull SignaturePad signaturePad,
            @NonNull IncludeToolbarViewBinding toolbar, @NonNull BLTextView tvClear,
            @NonNull TextView tvSignatureText, @NonNull BLTextView tvSubmit) {
        this.rootView = rootView;
        this.ivSignRange = ivSignRange;
        this.ivSignatureWarning = ivSignatureWarning;
        this.llSubmit = llSubmit;
        this.rlSignature = rlSignature;
        this.signaturePad = signaturePad;
        this.toolbar = toolbar;
        this.tvClear = tvClear;
        this.tvSignatureText = tvSignatureText;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. When attachToParent is true, parent must be
        // non-null, and the root is added before bind runs.
        View root = inflater.inflate(R.layout.activity_signature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySignatureBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Checked first, so if iv_sign_range is absent the message names it whatever other
            // views are also missing.
            id = R.id.iv_sign_range;
            AppCompatImageView ivSignRange = rootView.findViewById(id);
            if (ivSignRange == null) {
                break missingId;
            }

            id = R.id.iv_signature_warning;
            AppCompatImageView ivSignatureWarning = rootView.findViewById(id);
            if (ivSignatureWarning == null) {
                break missingId;
            }

            id = R.id.ll_submit;
            LinearLayout llSubmit = rootView.findViewById(id);
            if (llSubmit == null) {
                break missingId;
            }

            id = R.id.rl_signature;
            BLRelativeLayout rlSignature = rootView.findViewById(id);
            if (rlSignature == null) {
                break missingId;
            }

            id = R.id.signature_pad;
            SignaturePad signaturePad = rootView.findViewById(id);
            if (signaturePad == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // Built before tv_clear, tv_signature_text and tv_submit are checked, so it runs even
            // if one of them is missing.
            IncludeToolbarViewBinding binding_toolbar = IncludeToolbarViewBinding.bind(toolbar);

            id = R.id.tv_clear;
            BLTextView tvClear = rootView.findViewById(id);
            if (tvClear == null) {
                break missingId;
            }

            id = R.id.tv_signature_text;
            TextView tvSignatureText = rootView.findViewById(id);
            if (tvSignatureText == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            BLTextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed; any other type throws
            // ClassCastException.
            return new ActivitySignatureBinding((RelativeLayout) rootView, ivSignRange,
                    ivSignatureWarning, llSubmit, rlSignature, signaturePad, binding_toolbar,
                    tvClear, tvSignatureText, tvSubmit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
