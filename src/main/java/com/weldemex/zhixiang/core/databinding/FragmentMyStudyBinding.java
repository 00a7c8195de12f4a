/*
 * Binds the views of the fragment_my_study layout to typed fields so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated root straight to bind. bind looks up seven
 * child views by id in a fixed order and fails on the first one absent, so a returned object
 * always holds every view as a non-null reference. The root must be a RelativeLayout, since bind
 * casts it before building the object.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.andview.refreshview.XRefreshView;
import com.weldemex.zhixiang.core.R;

public final class FragmentMyStudyBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it with the narrower
     * RelativeLayout type that the ViewBinding interface allows.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View line;

    @NonNull
    public final RadioButton rbClassroom;

    @NonNull
    public final RadioButton rbLiveCourse;

    @NonNull
    public final RadioButton rbNormalCourse;

    @NonNull
    public final RadioGroup rg;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final XRefreshView xrefreshview;

    private FragmentMyStudyBinding(@NonNull RelativeLayout rootView, @NonNull View line,
            @NonNull RadioButton rbClassroom, @NonNull RadioButton rbLiveCourse,
            @NonNull RadioButton rbNormalCourse, @NonNull RadioGroup rg, @NonNull RecyclerView rvContent,
            @NonNull XRefreshView xrefreshview) {
        this.rootView = rootView;
        this.line = line;
        this.rbClassroom = rbClassroom;
        this.rbLiveCourse = rbLiveCourse;
        this.rbNormalCourse = rbNormalCourse;
        this.rg = rg;
        this.rvContent = rvContent;
        this.xrefreshview = xrefreshview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyStudyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout parameters from, so those set
        // on the layout's root element are dropped until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyStudyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater create layout parameters for that parent
        // without attaching the root; attaching happens in the next step, which fails if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.fragment_my_study, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyStudyBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.rb_classroom;
            RadioButton rbClassroom = rootView.findViewById(id);
            if (rbClassroom == null) {
                break missingId;
            }

            id = R.id.rb_live_course;
            RadioButton rbLiveCourse = rootView.findViewById(id);
            if (rbLiveCourse == null) {
                break missingId;
            }

            id = R.id.rb_normal_course;
            RadioButton rbNormalCourse = rootView.findViewById(id);
            if (rbNormalCourse == null) {
                break missingId;
            }

            id = R.id.rg;
            RadioGroup rg = rootView.findViewById(id);
            if (rg == null) {
                break missingId;
            }

            id = R.id.rv_content;
            RecyclerView rvContent = rootView.findViewById(id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.xrefreshview;
            XRefreshView xrefreshview = rootView.findViewById(id);
            if (xrefreshview == null) {
                break missingId;
            }

            return new FragmentMyStudyBinding((RelativeLayout) rootView, line, rbClassroom,
                    rbLiveCourse, rbNormalCourse, rg, rvContent, xrefreshview);
        }
        // id still holds the lookup that failed, for example R.id.rg when the four views before it
        // were found but rg was not, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
