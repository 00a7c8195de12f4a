/*
 * Wraps the announcement-content layout so callers reach its one text view through a typed field
 * instead of a lookup. Both inflate overloads build the view tree and hand it to bind. bind finds
 * the text view, fails if it is absent, and casts the root to LinearLayout. The returned object
 * keeps both references for the life of that view tree.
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

public final class ActivityAnnouncementContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAnnouncementContent;

    private ActivityAnnouncementContentBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvAnnouncementContent) {
        this.rootView = rootView;
        this.tvAnnouncementContent = tvAnnouncementContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAnnouncementContentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container supplies layout params to the root, and false keeps
        // addView from ever touching that null parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAnnouncementContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so its layout params apply, and attaching happens separately
        // below. As a rule, attachToParent true with a null parent fails at addView with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_announcement_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAnnouncementContentBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id set for the error message.
        int id;
        missingId: {
            id = R.id.tv_announcement_content;
            TextView tvAnnouncementContent = rootView.findViewById(id);
            if (tvAnnouncementContent == null) {
                break missingId;
            }

            return new ActivityAnnouncementContentBinding((LinearLayout) rootView,
                    tvAnnouncementContent);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the view that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
