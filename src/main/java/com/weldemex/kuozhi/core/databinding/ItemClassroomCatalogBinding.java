/*
 * Binds the item_classroom_catalog layout to typed fields: a RelativeLayout root with a rounded
 * picture, a live-status row, a course set name, a title and a study state. bind resolves seven
 * children by ID in field order, taking the root itself as rlayoutItem partway through. It throws
 * naming the first child it cannot find. Once built, the binding gives direct access to every view
 * without further searches, and the root is reachable both through getRoot and through
 * rlayoutItem.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemClassroomCatalogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView ivPic;

    @NonNull
    public final LinearLayout layoutLive;

    @NonNull
    public final RelativeLayout rlayoutItem;

    @NonNull
    public final TextView tvCourseSetName;

    @NonNull
    public final TextView tvLive;

    @NonNull
    public final ESNewIconView tvLiveIcon;

    @NonNull
    public final TextView tvStudyState;

    @NonNull
    public final TextView tvTitle;

    private ItemClassroomCatalogBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundedImageView ivPic, @NonNull LinearLayout layoutLive,
            @NonNull RelativeLayout rlayoutItem, @NonNull TextView tvCourseSetName,
            @NonNull TextView tvLive, @NonNull ESNewIconView tvLiveIcon,
            @NonNull TextView tvStudyState, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivPic = ivPic;
        this.layoutLive = layoutLive;
        this.rlayoutItem = rlayoutItem;
        this.tvCourseSetName = tvCourseSetName;
        this.tvLive = tvLive;
        this.tvLiveIcon = tvLiveIcon;
        this.tvStudyState = tvStudyState;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClassroomCatalogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, which gives a detached root without container
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClassroomCatalogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is fixed at false. Attaching is done by hand so bind gets this
        // layout's root, and a null parent with attachToParent true throws in addView.
        View root = inflater.inflate(R.layout.item_classroom_catalog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemClassroomCatalogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, and the first null breaks to the throw with id still naming
        // that view. For example, if iv_pic exists but layout_live does not, the message names
        // layout_live and no later views are searched.
        missingId: {
            id = R.id.iv_pic;
            RoundedImageView ivPic = rootView.findViewById(id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.layout_live;
            LinearLayout layoutLive = rootView.findViewById(id);
            if (layoutLive == null) {
                break missingId;
            }

            // The root is taken as rlayoutItem between lookups, with no null check. A root that is
            // not a RelativeLayout throws ClassCastException here, after iv_pic and layout_live
            // were already found.
            RelativeLayout rlayoutItem = (RelativeLayout) rootView;

            id = R.id.tv_course_set_name;
            TextView tvCourseSetName = rootView.findViewById(id);
            if (tvCourseSetName == null) {
                break missingId;
            }

            id = R.id.tv_live;
            TextView tvLive = rootView.findViewById(id);
            if (tvLive == null) {
                break missingId;
            }

            id = R.id.tv_live_icon;
            // The result is assigned to an ESNewIconView, so a view of another type under this ID
            // throws ClassCastException at this assignment.
            ESNewIconView tvLiveIcon = rootView.findViewById(id);
            if (tvLiveIcon == null) {
                break missingId;
            }

            id = R.id.tv_study_state;
            TextView tvStudyState = rootView.findViewById(id);
            if (tvStudyState == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemClassroomCatalogBinding((RelativeLayout) rootView, ivPic, layoutLive,
                    rlayoutItem, tvCourseSetName, tvLive, tvLiveIcon, tvStudyState, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
