/*
 * Binds the capture layout, whose FrameLayout root holds a SurfaceView, an ESViewfinderView, a
 * toolbar and a close icon. Either inflate overload leads to bind, which looks up the four ids in
 * order. If one is absent, bind throws a NullPointerException naming the first one. Otherwise it
 * returns an object whose getRoot gives the FrameLayout.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.ui.widget.ESViewfinderView;

public final class ActivityCaptureBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ESNewIconView ivClose;

    /**
     * Typed as the platform SurfaceView, so its holder is reached through this field directly.
     */
    @NonNull
    public final SurfaceView surfaceView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ESViewfinderView viewfinderView;

    private ActivityCaptureBinding(@NonNull FrameLayout rootView, @NonNull ESNewIconView ivClose,
            @NonNull SurfaceView surfaceView, @NonNull Toolbar toolbar,
            @NonNull ESViewfinderView viewfinderView) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.surfaceView = surfaceView;
        this.toolbar = toolbar;
        this.viewfinderView = viewfinderView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCaptureBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id set for the error message.
        int id;
        missingId: {
            // The close icon is searched first and the viewfinder last, which sets the order in
            // which missing ids are reported.
            id = R.id.iv_close;
            ESNewIconView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.surface_view;
            SurfaceView surfaceView = rootView.findViewById(id);
            if (surfaceView == null) {
                break missingId;
            }

            // R.id.toolbar is also used by the base layout binding. findViewById searches only
            // this root's tree, so the shared id causes no clash between the two.
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewfinder_view;
            ESViewfinderView viewfinderView = rootView.findViewById(id);
            if (viewfinderView == null) {
                break missingId;
            }

            // The FrameLayout cast throws ClassCastException for a tree with any other root type.
            return new ActivityCaptureBinding((FrameLayout) rootView, ivClose, surfaceView, toolbar,
                    viewfinderView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
