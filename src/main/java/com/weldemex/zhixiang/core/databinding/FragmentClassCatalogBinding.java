/*
 * Binds the fragment_class_catalog layout: a RelativeLayout root holding an InnerLoadView, a
 * TextView and a RecyclerView. inflate builds the layout and calls bind. bind resolves the three
 * children by ID in a fixed order and returns one instance whose fields stay tied to that tree.
 * Callers show or hide the loader, the text and the list through these fields.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.InnerLoadView;

public final class FragmentClassCatalogBinding implements ViewBinding {
    public final InnerLoadView ilClassCatalogLoad;
    /**
     * Declared as a TextView, and the cast in bind requires the view with ID
     * ll_course_catalog_empty to be a TextView.
     */
    public final TextView llCourseCatalogEmpty;
    public final RecyclerView lvCatalog;
    private final RelativeLayout rootView;

    private FragmentClassCatalogBinding(RelativeLayout rootView, InnerLoadView ilClassCatalogLoad, TextView llCourseCatalogEmpty, RecyclerView lvCatalog) {
        this.rootView = rootView;
        this.ilClassCatalogLoad = ilClassCatalogLoad;
        this.llCourseCatalogEmpty = llCourseCatalogEmpty;
        this.lvCatalog = lvCatalog;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentClassCatalogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentClassCatalogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies LayoutParams here; attaching is a separate addView, which needs
        // viewGroup non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_class_catalog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Stops at the first null lookup and leaves id on that view for the exception message; the
     * root is cast to RelativeLayout only once all three children exist.
     */
    public static FragmentClassCatalogBinding bind(View view) {
        int id = R.id.il_class_catalog_load;
        InnerLoadView ilClassCatalogLoad = (InnerLoadView) view.findViewById(id);
        if (ilClassCatalogLoad != null) {
            id = R.id.ll_course_catalog_empty;
            TextView llCourseCatalogEmpty = (TextView) view.findViewById(id);
            if (llCourseCatalogEmpty != null) {
                id = R.id.lv_catalog;
                RecyclerView lvCatalog = (RecyclerView) view.findViewById(id);
                if (lvCatalog != null) {
                    return new FragmentClassCatalogBinding((RelativeLayout) view, ilClassCatalogLoad, llCourseCatalogEmpty, lvCatalog);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
