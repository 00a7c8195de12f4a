/*
 * Holds typed references to the ten views of the activity_news layout so that callers do not
 * repeat lookups. Both inflate overloads load the layout and pass its root to bind. bind looks up
 * each required id under that root in a fixed order. It then either builds the holder or throws an
 * exception naming the first id it could not find. Every field is final and is set only by the
 * private constructor, which only bind calls, so an instance never changes after it is made.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.ui.widget.StatusView;
import com.weldemex.zhixiang.core.ui.widget.swipemenulistview.SwipeMenuListView;

public final class ActivityNewsBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot. The cast in bind requires this root to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ESNewIconView esivBack;

    @NonNull
    public final LinearLayout llTitleLoading;

    @NonNull
    public final SwipeMenuListView lvNewsList;

    @NonNull
    public final LinearLayout newsProgressbar;

    @NonNull
    public final StatusView statusView;

    @NonNull
    public final Toolbar tbActionBar;

    @NonNull
    public final View toolBarDivider;

    @NonNull
    public final ESNewIconView tvFriend;

    @NonNull
    public final TextView tvLoading;

    @NonNull
    public final TextView tvTitle;

    private ActivityNewsBinding(@NonNull LinearLayout rootView, @NonNull ESNewIconView esivBack,
            @NonNull LinearLayout llTitleLoading, @NonNull SwipeMenuListView lvNewsList,
            @NonNull LinearLayout newsProgressbar, @NonNull StatusView statusView,
            @NonNull Toolbar tbActionBar, @NonNull View toolBarDivider, @NonNull ESNewIconView tvFriend,
            @NonNull TextView tvLoading, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.esivBack = esivBack;
        this.llTitleLoading = llTitleLoading;
        this.lvNewsList = lvNewsList;
        this.newsProgressbar = newsProgressbar;
        this.statusView = statusView;
        this.tbActionBar = tbActionBar;
        this.toolBarDivider = toolBarDivider;
        this.tvFriend = tvFriend;
        this.tvLoading = tvLoading;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is not attached
        // anywhere. The caller must add getRoot() to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params that suit it. attachToRoot
        // stays false and any attaching is done by hand below, so the returned view is the
        // layout's own root rather than parent, and bind receives that root.
        View root = inflater.inflate(R.layout.activity_news, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a view that already holds this layout but was inflated elsewhere. findViewById
     * searches rootView and its descendants and returns null when nothing matches.
     */
    @NonNull
    public static ActivityNewsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step stores its id before the lookup, so a break leaves id set to the missing view.
        // For example, if tv_loading is absent, the first eight lookups succeed, the ninth breaks,
        // and id still holds R.id.tv_loading when the block is left.
        missingId: {
            id = R.id.esiv_back;
            ESNewIconView esivBack = rootView.findViewById(id);
            if (esivBack == null) {
                break missingId;
            }

            id = R.id.ll_title_loading;
            LinearLayout llTitleLoading = rootView.findViewById(id);
            if (llTitleLoading == null) {
                break missingId;
            }

            id = R.id.lv_news_list;
            SwipeMenuListView lvNewsList = rootView.findViewById(id);
            if (lvNewsList == null) {
                break missingId;
            }

            id = R.id.news_progressbar;
            LinearLayout newsProgressbar = rootView.findViewById(id);
            if (newsProgressbar == null) {
                break missingId;
            }

            id = R.id.statusView;
            StatusView statusView = rootView.findViewById(id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.tb_action_bar;
            Toolbar tbActionBar = rootView.findViewById(id);
            if (tbActionBar == null) {
                break missingId;
            }

            id = R.id.toolBarDivider;
            View toolBarDivider = rootView.findViewById(id);
            if (toolBarDivider == null) {
                break missingId;
            }

            id = R.id.tv_friend;
            ESNewIconView tvFriend = rootView.findViewById(id);
            if (tvFriend == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            TextView tvLoading = rootView.findViewById(id);
            if (tvLoading == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups found a view. The cast to LinearLayout comes after
            // the missing-view checks, so a layout whose root is another type fails here with
            // ClassCastException.
            return new ActivityNewsBinding((LinearLayout) rootView, esivBack, llTitleLoading,
                    lvNewsList, newsProgressbar, statusView, tbActionBar, toolBarDivider, tvFriend,
                    tvLoading, tvTitle);
        }
        // Turns the int id into its resource name so the message is readable, such as a name
        // ending in id/tv_loading.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a caller never gets a binding with an absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
