/*
 * Binds the include_study_status_notice layout: a FrameLayout root holding one icon view and two
 * text views. inflate creates the tree and hands it to bind. bind casts the root, looks up three
 * ids in order, and throws a NullPointerException naming the first missing one. contentView and
 * getRoot are the same FrameLayout.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class IncludeStudyStatusNoticeBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Not a child: bind sets it from rootView itself, so it always equals the root and cannot be
     * missing.
     */
    @NonNull
    public final FrameLayout contentView;

    @NonNull
    public final ESNewIconView ivStudyStatusBack;

    @NonNull
    public final TextView tvStudyStatusContinue;

    @NonNull
    public final TextView tvStudyStatusNotice;

    private IncludeStudyStatusNoticeBinding(@NonNull FrameLayout rootView,
                                            @NonNull FrameLayout contentView,
                                            @NonNull ESNewIconView ivStudyStatusBack,
                                            @NonNull TextView tvStudyStatusContinue,
                                            @NonNull TextView tvStudyStatusNotice) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.ivStudyStatusBack = ivStudyStatusBack;
        this.tvStudyStatusContinue = tvStudyStatusContinue;
        this.tvStudyStatusNotice = tvStudyStatusNotice;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeStudyStatusNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeStudyStatusNoticeBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params to root here; with attachToParent true it must be
        // non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.include_study_status_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeStudyStatusNoticeBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root that is not a FrameLayout throws
            // ClassCastException at once, even if required views are also absent.
            FrameLayout contentView = (FrameLayout) rootView;

            // id is set before each search, so a break carries the failing id to the error code.
            id = R.id.ivStudyStatusBack;
            ESNewIconView ivStudyStatusBack = rootView.findViewById(id);
            if (ivStudyStatusBack == null) {
                break missingId;
            }

            id = R.id.tvStudyStatusContinue;
            TextView tvStudyStatusContinue = rootView.findViewById(id);
            if (tvStudyStatusContinue == null) {
                break missingId;
            }

            id = R.id.tvStudyStatusNotice;
            TextView tvStudyStatusNotice = rootView.findViewById(id);
            if (tvStudyStatusNotice == null) {
                break missingId;
            }

            return new IncludeStudyStatusNoticeBinding((FrameLayout) rootView, contentView,
                    ivStudyStatusBack, tvStudyStatusContinue, tvStudyStatusNotice);
        }
        // Example: with tvStudyStatusContinue absent, the back icon is found, the second lookup
        // breaks, and the message ends with id/tvStudyStatusContinue.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
