/*
 * Binds the activity_protocol layout, whose root is a LinearLayout, to four RelativeLayout rows,
 * four TextViews and two plain views. Both inflate overloads load the layout and pass its root to
 * bind. bind looks up all ten ids in a fixed order. It returns an immutable holder only when every
 * view exists, and otherwise throws an exception naming the first missing id. Every field is final
 * and is set once by the private constructor.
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

public final class ActivityProtocolBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlDestroyAccount;

    @NonNull
    public final RelativeLayout rlDisclaimer;

    @NonNull
    public final RelativeLayout rlPrivacyPolicy;

    @NonNull
    public final RelativeLayout rlServiceAgreement;

    @NonNull
    public final TextView tvDestroyAccount;

    @NonNull
    public final TextView tvDisclaimer;

    @NonNull
    public final TextView tvPrivacyPolicy;

    @NonNull
    public final TextView tvServiceAgreement;

    /**
     * Typed as plain View, so only View methods are available on view1 and view2 without a cast.
     */
    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    /**
     * Only bind calls this, after all ten lookups returned non-null views.
     */
    private ActivityProtocolBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout rlDestroyAccount,
            @NonNull RelativeLayout rlDisclaimer,
            @NonNull RelativeLayout rlPrivacyPolicy,
            @NonNull RelativeLayout rlServiceAgreement,
            @NonNull TextView tvDestroyAccount,
            @NonNull TextView tvDisclaimer,
            @NonNull TextView tvPrivacyPolicy,
            @NonNull TextView tvServiceAgreement,
            @NonNull View view1,
            @NonNull View view2) {
        this.rootView = rootView;
        this.rlDestroyAccount = rlDestroyAccount;
        this.rlDisclaimer = rlDisclaimer;
        this.rlPrivacyPolicy = rlPrivacyPolicy;
        this.rlServiceAgreement = rlServiceAgreement;
        this.tvDestroyAccount = tvDestroyAccount;
        this.tvDisclaimer = tvDisclaimer;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvServiceAgreement = tvServiceAgreement;
        this.view1 = view1;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root. Attaching is done
        // separately and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_protocol, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProtocolBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step writes its id before looking it up, so a break leaves id naming the view that
        // was absent. For example, if tv_disclaimer is missing, the five lookups before it
        // succeed, the sixth breaks, and the later four are never looked up.
        missingId: {
            id = R.id.rl_destroy_account;
            RelativeLayout rlDestroyAccount = rootView.findViewById(id);
            if (rlDestroyAccount == null) {
                break missingId;
            }

            id = R.id.rl_disclaimer;
            RelativeLayout rlDisclaimer = rootView.findViewById(id);
            if (rlDisclaimer == null) {
                break missingId;
            }

            id = R.id.rl_privacy_policy;
            RelativeLayout rlPrivacyPolicy = rootView.findViewById(id);
            if (rlPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.rl_service_agreement;
            RelativeLayout rlServiceAgreement = rootView.findViewById(id);
            if (rlServiceAgreement == null) {
                break missingId;
            }

            id = R.id.tv_destroy_account;
            TextView tvDestroyAccount = rootView.findViewById(id);
            if (tvDestroyAccount == null) {
                break missingId;
            }

            id = R.id.tv_disclaimer;
            TextView tvDisclaimer = rootView.findViewById(id);
            if (tvDisclaimer == null) {
                break missingId;
            }

            id = R.id.tv_privacy_policy;
            TextView tvPrivacyPolicy = rootView.findViewById(id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tv_service_agreement;
            TextView tvServiceAgreement = rootView.findViewById(id);
            if (tvServiceAgreement == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = rootView.findViewById(id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = rootView.findViewById(id);
            if (view2 == null) {
                break missingId;
            }

            // Reached only when all ten views exist. The root is then cast to LinearLayout, which
            // fails with ClassCastException if the layout uses another root type.
            return new ActivityProtocolBinding((LinearLayout) rootView, rlDestroyAccount,
                    rlDisclaimer, rlPrivacyPolicy, rlServiceAgreement, tvDestroyAccount,
                    tvDisclaimer, tvPrivacyPolicy, tvServiceAgreement, view1, view2);
        }
        // Converts the saved int id to its resource name so the message identifies the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null guarantees that every binding handed out has all of
        // its views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
