/*
 * Binds the bulletin list layout: a ListView, a pull-to-refresh frame from the imported
 * in.srain.cube.views.ptr library, and an included empty-state view. bind resolves the list, the
 * frame and the empty view in that order. It then wraps the empty view in its own
 * EmptyListBinding, so that view's children are reached through a nested object.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public final class ActivityBulletinBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView lvBulletin;

    @NonNull
    public final PtrClassicFrameLayout rotateHeaderListViewFrame;

    /**
     * This field is a nested binding rather than a View. Its root is the view found under
     * view_empty.
     */
    @NonNull
    public final EmptyListBinding viewEmpty;

    private ActivityBulletinBinding(@NonNull LinearLayout rootView, @NonNull ListView lvBulletin,
            @NonNull PtrClassicFrameLayout rotateHeaderListViewFrame,
            @NonNull EmptyListBinding viewEmpty) {
        this.rootView = rootView;
        this.lvBulletin = lvBulletin;
        this.rotateHeaderListViewFrame = rotateHeaderListViewFrame;
        this.viewEmpty = viewEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBulletinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBulletinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bulletin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBulletinBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id set for the error message.
        int id;
        missingId: {
            id = R.id.lv_bulletin;
            ListView lvBulletin = rootView.findViewById(id);
            if (lvBulletin == null) {
                break missingId;
            }

            id = R.id.rotate_header_list_view_frame;
            PtrClassicFrameLayout rotateHeaderListViewFrame = rootView.findViewById(id);
            if (rotateHeaderListViewFrame == null) {
                break missingId;
            }

            id = R.id.view_empty;
            // Looked up as a plain View because this step only checks that the view is present.
            // Typed access to its contents comes from EmptyListBinding.bind below.
            View viewEmpty = rootView.findViewById(id);
            if (viewEmpty == null) {
                break missingId;
            }
            // This runs only after the null check, so bind is never handed null. Any exception it
            // throws leaves this method unchanged.
            EmptyListBinding binding_viewEmpty = EmptyListBinding.bind(viewEmpty);

            // The binding_viewEmpty wrapper is stored, not the raw view found above.
            return new ActivityBulletinBinding((LinearLayout) rootView, lvBulletin,
                    rotateHeaderListViewFrame, binding_viewEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
