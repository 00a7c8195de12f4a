/*
 * Binds view_empty_search into a holder whose LinearLayout root is also published as llEmpty and
 * whose single required child is the tv_empty_text TextView. Both inflate overloads delegate to
 * bind, so the same lookup and the same missing-view error apply whether the tree comes from here
 * or from a caller.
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

public final class ViewEmptySearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not a separate child: bind fills it with the root view cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final TextView tvEmptyText;

    private ViewEmptySearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmpty,
            @NonNull TextView tvEmptyText) {
        this.rootView = rootView;
        this.llEmpty = llEmpty;
        this.tvEmptyText = tvEmptyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEmptySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEmptySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater create the root's layout
        // params from the parent while leaving attachment to the addView call below.
        View root = inflater.inflate(R.layout.view_empty_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEmptySearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            LinearLayout llEmpty = (LinearLayout) rootView;

            id = R.id.tv_empty_text;
            TextView tvEmptyText = rootView.findViewById(id);
            if (tvEmptyText == null) {
                break missingId;
            }

            return new ViewEmptySearchBinding((LinearLayout) rootView, llEmpty, tvEmptyText);
        }
        // Only tv_empty_text can be named here, as it is the block's sole lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
