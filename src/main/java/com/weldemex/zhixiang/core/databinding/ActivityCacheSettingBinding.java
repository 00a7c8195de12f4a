/*
 * Exposes the cache settings layout as typed fields: a check box, an arrow icon, two
 * RelativeLayout rows and a text view, under a LinearLayout root. Inflation and binding follow one
 * path: inflate builds the tree, then bind finds the five ids in order. Only a complete set yields
 * an instance; the first absent id is named in a NullPointerException.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ActivityCacheSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbOfflineType;

    @NonNull
    public final ESNewIconView eivRightArrow10;

    @NonNull
    public final RelativeLayout rlCacheDefinition;

    @NonNull
    public final RelativeLayout rlVideoCacheSetting;

    @NonNull
    public final TextView tvVideoDefinition;

    private ActivityCacheSettingBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox cbOfflineType, @NonNull ESNewIconView eivRightArrow10,
            @NonNull RelativeLayout rlCacheDefinition, @NonNull RelativeLayout rlVideoCacheSetting,
            @NonNull TextView tvVideoDefinition) {
        this.rootView = rootView;
        this.cbOfflineType = cbOfflineType;
        this.eivRightArrow10 = eivRightArrow10;
        this.rlCacheDefinition = rlCacheDefinition;
        this.rlVideoCacheSetting = rlVideoCacheSetting;
        this.tvVideoDefinition = tvVideoDefinition;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCacheSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes produce no params, so whatever
        // container later receives the root supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCacheSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent but with false keeps attaching under this method's control.
        // The root is attached once, by addView, and only when requested.
        View root = inflater.inflate(R.layout.activity_cache_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCacheSettingBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id set for the error message.
        int id;
        missingId: {
            // The check box is looked up first, so a tree missing every id reports
            // cb_offline_type.
            id = R.id.cb_offline_type;
            CheckBox cbOfflineType = rootView.findViewById(id);
            if (cbOfflineType == null) {
                break missingId;
            }

            id = R.id.eiv_right_arrow10;
            ESNewIconView eivRightArrow10 = rootView.findViewById(id);
            if (eivRightArrow10 == null) {
                break missingId;
            }

            id = R.id.rl_cache_definition;
            RelativeLayout rlCacheDefinition = rootView.findViewById(id);
            if (rlCacheDefinition == null) {
                break missingId;
            }

            id = R.id.rl_video_cache_setting;
            RelativeLayout rlVideoCacheSetting = rootView.findViewById(id);
            if (rlVideoCacheSetting == null) {
                break missingId;
            }

            // The text view is checked last, so it is reported only when the four earlier ids were
            // all found.
            id = R.id.tv_video_definition;
            TextView tvVideoDefinition = rootView.findViewById(id);
            if (tvVideoDefinition == null) {
                break missingId;
            }

            // The two RelativeLayout arguments share a type, so rlCacheDefinition and
            // rlVideoCacheSetting must stay in constructor order or the fields would silently
            // swap.
            return new ActivityCacheSettingBinding((LinearLayout) rootView, cbOfflineType,
                    eivRightArrow10, rlCacheDefinition, rlVideoCacheSetting, tvVideoDefinition);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
