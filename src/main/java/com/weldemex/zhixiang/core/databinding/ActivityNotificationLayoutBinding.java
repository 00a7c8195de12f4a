/*
 * Binds the activity_notification_layout layout to a RecyclerView, a pull-to-refresh frame and a
 * nested binding for an included empty-list view. inflate loads the layout and always routes the
 * root through bind. bind checks three ids in order, wraps the included view in its own binding,
 * and throws an exception naming the first missing id. The root must be a LinearLayout for the
 * final cast to succeed.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public final class ActivityNotificationLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView listview;

    @NonNull
    public final PtrClassicFrameLayout rotateHeaderListViewFrame;

    /**
     * Nested binding built from the view with id view_empty, so that view's children are reached
     * through it instead of by further lookups here.
     */
    @NonNull
    public final EmptyListBinding viewEmpty;

    private ActivityNotificationLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView listview,
            @NonNull PtrClassicFrameLayout rotateHeaderListViewFrame,
            @NonNull EmptyListBinding viewEmpty) {
        this.rootView = rootView;
        this.listview = listview;
        this.rotateHeaderListViewFrame = rotateHeaderListViewFrame;
        this.viewEmpty = viewEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root of this layout, not parent, comes back and goes to
        // bind. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_notification_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotificationLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is updated before each lookup, so a break leaves it naming the missing view. For
        // example, if rotate_header_list_view_frame is absent, the listview lookup succeeds, the
        // second breaks, and that id is reported.
        missingId: {
            id = R.id.listview;
            RecyclerView listview = rootView.findViewById(id);
            if (listview == null) {
                break missingId;
            }

            id = R.id.rotate_header_list_view_frame;
            PtrClassicFrameLayout rotateHeaderListViewFrame = rootView.findViewById(id);
            if (rotateHeaderListViewFrame == null) {
                break missingId;
            }

            id = R.id.view_empty;
            View viewEmpty = rootView.findViewById(id);
            if (viewEmpty == null) {
                break missingId;
            }
            // EmptyListBinding.bind runs only once view_empty is known to exist, so it never
            // receives null from this method.
            EmptyListBinding binding_viewEmpty = EmptyListBinding.bind(viewEmpty);

            return new ActivityNotificationLayoutBinding((LinearLayout) rootView, listview,
                    rotateHeaderListViewFrame, binding_viewEmpty);
        }
        // Converts the saved int id to its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
