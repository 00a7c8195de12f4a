/*
 * Binds view_download_tool_layout, a LinearLayout root carrying a delete TextView and a select-all
 * TextView, into a holder for callers that need both controls. bind treats the root as
 * downloadToolsLayout and searches its tree for the two text views in order. It throws a
 * NullPointerException naming the first id it cannot find.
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

public final class ViewDownloadToolLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the same LinearLayout as rootView; it is exposed under its own name while getRoot
     * returns the identical object.
     */
    @NonNull
    public final LinearLayout downloadToolsLayout;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvSelectAll;

    private ViewDownloadToolLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout downloadToolsLayout, @NonNull TextView tvDelete,
            @NonNull TextView tvSelectAll) {
        this.rootView = rootView;
        this.downloadToolsLayout = downloadToolsLayout;
        this.tvDelete = tvDelete;
        this.tvSelectAll = tvSelectAll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDownloadToolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDownloadToolLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_download_tool_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDownloadToolLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before the id checks run.
            LinearLayout downloadToolsLayout = (LinearLayout) rootView;

            id = R.id.tv_delete;
            TextView tvDelete = rootView.findViewById(id);
            if (tvDelete == null) {
                break missingId;
            }

            // Reached only after tv_delete was found, so if this lookup fails the error names
            // tv_select_all.
            id = R.id.tv_select_all;
            TextView tvSelectAll = rootView.findViewById(id);
            if (tvSelectAll == null) {
                break missingId;
            }

            return new ViewDownloadToolLayoutBinding((LinearLayout) rootView, downloadToolsLayout,
                    tvDelete, tvSelectAll);
        }
        // getResourceName yields the full name in the form package:id/entry, which is appended to
        // the fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
