/*
 * Binds the fragment_ppt_show layout, whose root is a RelativeLayout, to typed fields for eight
 * views. inflate builds the tree and passes it to bind, which finds seven child views by id in
 * order and throws on the first missing one. rlContent is not looked up: it is the root itself, so
 * rlContent and getRoot return the same object.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.cloud.player.view.ResourcePlayer;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.ui.widget.HackyViewPager;

public final class FragmentPptShowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout pptLessonTools;

    @NonNull
    public final TextView pptPageNext;

    @NonNull
    public final TextView pptPagePrev;

    @NonNull
    public final ESNewIconView pptPageScreen;

    @NonNull
    public final TextView pptPageStart;

    @NonNull
    public final HackyViewPager pptViewpager;

    @NonNull
    public final ResourcePlayer resourcePlayer;

    /**
     * Holds the same reference as rootView, so changes made through either field affect one view.
     */
    @NonNull
    public final RelativeLayout rlContent;

    private FragmentPptShowBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout pptLessonTools, @NonNull TextView pptPageNext,
            @NonNull TextView pptPagePrev, @NonNull ESNewIconView pptPageScreen,
            @NonNull TextView pptPageStart, @NonNull HackyViewPager pptViewpager,
            @NonNull ResourcePlayer resourcePlayer, @NonNull RelativeLayout rlContent) {
        this.rootView = rootView;
        this.pptLessonTools = pptLessonTools;
        this.pptPageNext = pptPageNext;
        this.pptPagePrev = pptPagePrev;
        this.pptPageScreen = pptPageScreen;
        this.pptPageStart = pptPageStart;
        this.pptViewpager = pptViewpager;
        this.resourcePlayer = resourcePlayer;
        this.rlContent = rlContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPptShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPptShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to create the root's layout parameters; attaching is done by
        // addView, which throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.fragment_ppt_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPptShowBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.ppt_lesson_tools;
            RelativeLayout pptLessonTools = rootView.findViewById(id);
            if (pptLessonTools == null) {
                break missingId;
            }

            id = R.id.ppt_page_next;
            TextView pptPageNext = rootView.findViewById(id);
            if (pptPageNext == null) {
                break missingId;
            }

            id = R.id.ppt_page_prev;
            TextView pptPagePrev = rootView.findViewById(id);
            if (pptPagePrev == null) {
                break missingId;
            }

            id = R.id.ppt_page_screen;
            ESNewIconView pptPageScreen = rootView.findViewById(id);
            if (pptPageScreen == null) {
                break missingId;
            }

            id = R.id.ppt_page_start;
            TextView pptPageStart = rootView.findViewById(id);
            if (pptPageStart == null) {
                break missingId;
            }

            id = R.id.ppt_viewpager;
            HackyViewPager pptViewpager = rootView.findViewById(id);
            if (pptViewpager == null) {
                break missingId;
            }

            // Last checked lookup; if it fails, the error names resource_player even though the
            // six views before it were found.
            id = R.id.resource_player;
            ResourcePlayer resourcePlayer = rootView.findViewById(id);
            if (resourcePlayer == null) {
                break missingId;
            }

            // rlContent is taken as the root view itself rather than searched for, so it cannot be
            // missing; the cast throws ClassCastException when the root is not a RelativeLayout,
            // before the object is built.
            RelativeLayout rlContent = (RelativeLayout) rootView;

            // The root is cast a second time for the rootView argument; both casts succeed or fail
            // together.
            return new FragmentPptShowBinding((RelativeLayout) rootView, pptLessonTools, pptPageNext,
                    pptPagePrev, pptPageScreen, pptPageStart, pptViewpager, resourcePlayer,
                    rlContent);
        }
        // id was last set by the failing lookup, and its resource name, not the number, goes into
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
