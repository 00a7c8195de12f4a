/*
 * Binds the activity_news_course layout, whose root is a LinearLayout, to typed fields. One of
 * these fields is a nested binding for an included toolbar layout rather than a plain view.
 * inflate loads the layout and hands the root to bind. bind checks six ids in order and builds the
 * nested binding from the included view as soon as it is found. If any view is missing, bind stops
 * and throws an exception naming the first absent id, and no binding object is created.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ActivityNewsCourseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ESNewIconView esivReportClose;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Built from the view found under layout_toolbar_view, so the toolbar's own children are
     * reached through this binding's fields.
     */
    @NonNull
    public final IncludeToolbarViewBinding layoutToolbarView;

    @NonNull
    public final RelativeLayout rlReport;

    @NonNull
    public final TextView tvGotoDetail;

    @NonNull
    public final TextView tvReport;

    /**
     * Only bind calls this, after every view has been found and the nested toolbar binding has
     * been built.
     */
    private ActivityNewsCourseBinding(@NonNull LinearLayout rootView,
            @NonNull ESNewIconView esivReportClose,
            @NonNull FrameLayout fragmentContainer,
            @NonNull IncludeToolbarViewBinding layoutToolbarView,
            @NonNull RelativeLayout rlReport,
            @NonNull TextView tvGotoDetail,
            @NonNull TextView tvReport) {
        this.rootView = rootView;
        this.esivReportClose = esivReportClose;
        this.fragmentContainer = fragmentContainer;
        this.layoutToolbarView = layoutToolbarView;
        this.rlReport = rlReport;
        this.tvGotoDetail = tvGotoDetail;
        this.tvReport = tvReport;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewsCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewsCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the view returned is this layout's root, not parent.
        // Attaching, if asked for, is done separately below.
        View root = inflater.inflate(R.layout.activity_news_course, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewsCourseBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id always holds the id of the step that just ran, so a break reports exactly the view
        // that was not found.
        missingId: {
            id = R.id.esiv_report_close;
            ESNewIconView esivReportClose = rootView.findViewById(id);
            if (esivReportClose == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.layout_toolbar_view;
            View layoutToolbarView = rootView.findViewById(id);
            if (layoutToolbarView == null) {
                break missingId;
            }
            // Runs before rl_report and the remaining ids are looked up. If this nested bind
            // throws, those later lookups never happen and the exception from the included layout
            // reaches the caller.
            IncludeToolbarViewBinding binding_layoutToolbarView = IncludeToolbarViewBinding.bind(layoutToolbarView);

            id = R.id.rl_report;
            RelativeLayout rlReport = rootView.findViewById(id);
            if (rlReport == null) {
                break missingId;
            }

            id = R.id.tv_goto_detail;
            TextView tvGotoDetail = rootView.findViewById(id);
            if (tvGotoDetail == null) {
                break missingId;
            }

            id = R.id.tv_report;
            TextView tvReport = rootView.findViewById(id);
            if (tvReport == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only after all six checks, so a missing view is
            // reported before a wrong root type.
            return new ActivityNewsCourseBinding((LinearLayout) rootView, esivReportClose,
                    fragmentContainer, binding_layoutToolbarView, rlReport, tvGotoDetail, tvReport);
        }
        // Resolves the int id saved at the break into its resource name for the message, such as a
        // name ending in id/tv_report.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
