/*
 * Binds the item_course_task_header layout: a LinearLayout root, exposed as both rootView and
 * llCourseTaskHeader, with header and content text views and a group of no-chapter views. The
 * inflate methods lead into bind, which resolves five child IDs in order and throws a
 * NullPointerException naming the first missing one.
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
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ItemCourseTaskHeaderBinding implements ViewBinding {
    /**
     * The same object as llCourseTaskHeader, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ESNewIconView esivNoChapter;

    @NonNull
    public final LinearLayout llCourseTaskHeader;

    @NonNull
    public final LinearLayout llNoChapter;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final TextView tvNoChapter;

    private ItemCourseTaskHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull ESNewIconView esivNoChapter, @NonNull LinearLayout llCourseTaskHeader,
            @NonNull LinearLayout llNoChapter, @NonNull TextView tvContent,
            @NonNull TextView tvHeader, @NonNull TextView tvNoChapter) {
        this.rootView = rootView;
        this.esivNoChapter = esivNoChapter;
        this.llCourseTaskHeader = llCourseTaskHeader;
        this.llNoChapter = llNoChapter;
        this.tvContent = tvContent;
        this.tvHeader = tvHeader;
        this.tvNoChapter = tvNoChapter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCourseTaskHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseTaskHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so that the view passed to bind is the layout
        // root. It is added to parent by hand only when attachToParent is true, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_course_task_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCourseTaskHeaderBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks here with id still set to the ID that was tried. If tv_header is
        // missing, id is R.id.tv_header and tv_no_chapter is never looked up.
        missingId: {
            id = R.id.esiv_no_chapter;
            ESNewIconView esivNoChapter = rootView.findViewById(id);
            if (esivNoChapter == null) {
                break missingId;
            }

            // The root fills this field directly and leaves id alone, so a later missing view is
            // still reported by its own ID. The cast throws ClassCastException for a
            // non-LinearLayout root.
            LinearLayout llCourseTaskHeader = (LinearLayout) rootView;

            id = R.id.ll_no_chapter;
            LinearLayout llNoChapter = rootView.findViewById(id);
            if (llNoChapter == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_header;
            TextView tvHeader = rootView.findViewById(id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.tv_no_chapter;
            TextView tvNoChapter = rootView.findViewById(id);
            if (tvNoChapter == null) {
                break missingId;
            }

            return new ItemCourseTaskHeaderBinding((LinearLayout) rootView, esivNoChapter,
                    llCourseTaskHeader, llNoChapter, tvContent, tvHeader, tvNoChapter);
        }
        // Converts the failed ID into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
