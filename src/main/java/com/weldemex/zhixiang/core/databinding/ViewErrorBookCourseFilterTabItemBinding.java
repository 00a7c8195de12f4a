/*
 * Binds view_error_book_course_filter_tab_item, a LinearLayout root with an indicator view and two
 * TextViews, into a holder exposing all three children. bind looks them up in the order indicator,
 * tvDes, tvName and builds the holder only when every lookup succeeds. The first miss ends the
 * block, and the shared error path names that id.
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

public final class ViewErrorBookCourseFilterTabItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so the lookup accepts whatever view class carries the indicator id.
     */
    @NonNull
    public final View indicator;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvName;

    private ViewErrorBookCourseFilterTabItemBinding(@NonNull LinearLayout rootView,
            @NonNull View indicator, @NonNull TextView tvDes, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.tvDes = tvDes;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewErrorBookCourseFilterTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewErrorBookCourseFilterTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_error_book_course_filter_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewErrorBookCourseFilterTabItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // No child here is the root itself, so all three fields come from findViewById.
            id = R.id.indicator;
            View indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.tvDes;
            TextView tvDes = rootView.findViewById(id);
            if (tvDes == null) {
                break missingId;
            }

            // For example, a tree with indicator and tvDes but no tvName breaks here, and the
            // message names tvName.
            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            return new ViewErrorBookCourseFilterTabItemBinding((LinearLayout) rootView, indicator,
                    tvDes, tvName);
        }
        // The root is cast to LinearLayout only on success, so a wrong root type is reported only
        // after all three lookups pass.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
