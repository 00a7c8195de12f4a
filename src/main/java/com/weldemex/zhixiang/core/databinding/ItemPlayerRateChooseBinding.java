/*
 * Keeps a typed reference to the one child view of the item_player_rate_choose layout, so callers
 * avoid repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * finds tvContent under the root, casts the root to LinearLayout and stores both. getRoot returns
 * that same root.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.noober.background.view.BLTextView;

public final class ItemPlayerRateChooseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BLTextView tvContent;

    @NonNull
    public static ItemPlayerRateChooseBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is attached
        // nowhere until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlayerRateChooseBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed only so the inflater can build layout params that suit it.
        // Attaching is left to the flag check below, so a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_player_rate_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return ItemPlayerRateChooseBinding.bind(root);
    }

    @NonNull
    public static ItemPlayerRateChooseBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID looked up last, so when the block is left early the thrown
        // message names the exact view that was absent.
        missingId:
        {
            id = R.id.tvContent;
            BLTextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            // Reached only when tvContent was found. The cast throws ClassCastException if the
            // layout's root is not a LinearLayout.
            return new ItemPlayerRateChooseBinding((LinearLayout) rootView, tvContent);
        }
        // getResourceName turns the numeric ID into its readable resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ItemPlayerRateChooseBinding(
        @NonNull LinearLayout rootView,
        @NonNull BLTextView tvContent
    ) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
