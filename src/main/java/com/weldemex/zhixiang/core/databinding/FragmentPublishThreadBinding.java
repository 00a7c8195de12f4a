/*
 * Binds the fragment_publish_thread layout, rooted in a LinearLayout, to six typed child fields:
 * two BLEditText inputs, an ImageView, a RecyclerView and two TextViews. The inflate overloads
 * create the tree and delegate to bind, which looks each id up in order and throws on the first
 * missing one, so a returned object has no null fields.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.noober.background.view.BLEditText;

public final class FragmentPublishThreadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * etContent and etTitle are typed as BLEditText, so the layout must use that class for these
     * ids; a plain EditText under the same id would make the assignment in bind throw
     * ClassCastException.
     */
    @NonNull
    public final BLEditText etContent;

    @NonNull
    public final BLEditText etTitle;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rvImages;

    @NonNull
    public final TextView tvPublish;

    @NonNull
    public final TextView tvTitle;

    private FragmentPublishThreadBinding(@NonNull LinearLayout rootView,
            @NonNull BLEditText etContent, @NonNull BLEditText etTitle, @NonNull ImageView ivBack,
            @NonNull RecyclerView rvImages, @NonNull TextView tvPublish, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.etTitle = etTitle;
        this.ivBack = ivBack;
        this.rvImages = rvImages;
        this.tvPublish = tvPublish;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPublishThreadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller gets an unattached root and must add it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPublishThreadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root that bind
        // expects, not parent; addView attaches it afterward.
        View root = inflater.inflate(R.layout.fragment_publish_thread, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPublishThreadBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.etContent;
            BLEditText etContent = rootView.findViewById(id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.etTitle;
            BLEditText etTitle = rootView.findViewById(id);
            if (etTitle == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rv_images;
            RecyclerView rvImages = rootView.findViewById(id);
            if (rvImages == null) {
                break missingId;
            }

            id = R.id.tvPublish;
            TextView tvPublish = rootView.findViewById(id);
            if (tvPublish == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null; the cast requires a
            // LinearLayout root.
            return new FragmentPublishThreadBinding((LinearLayout) rootView, etContent, etTitle,
                    ivBack, rvImages, tvPublish, tvTitle);
        }
        // Turns the failing id, for example R.id.rv_images when only the recycler is absent, into
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
