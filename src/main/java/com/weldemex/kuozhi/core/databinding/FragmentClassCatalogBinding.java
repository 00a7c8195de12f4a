/*
 * Binds a catalog screen layout whose root is a RelativeLayout to three typed views: a loading
 * view, an empty-state text and a RecyclerView list. Inflation produces the root, and bind
 * resolves the three ids in order. A missing id aborts binding with a NullPointerException naming
 * it. Once built, the binding exposes the same view instances for as long as a caller keeps it.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.InnerLoadView;

public final class FragmentClassCatalogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InnerLoadView ilClassCatalogLoad;

  /**
   * Whatever view the layout gives this id must be a TextView or subclass. findViewById's result
   * is cast on assignment in bind, so another type throws ClassCastException there.
   */
  @NonNull
  public final TextView llCourseCatalogEmpty;

  @NonNull
  public final RecyclerView lvCatalog;

  /**
   * Private; bind is the only path, and it calls this only after all three views were found.
   */
  private FragmentClassCatalogBinding(@NonNull RelativeLayout rootView,
      @NonNull InnerLoadView ilClassCatalogLoad, @NonNull TextView llCourseCatalogEmpty,
      @NonNull RecyclerView lvCatalog) {
    this.rootView = rootView;
    this.ilClassCatalogLoad = ilClassCatalogLoad;
    this.llCourseCatalogEmpty = llCourseCatalogEmpty;
    this.lvCatalog = lvCatalog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: the caller is responsible for placing getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the screen's RelativeLayout rather than the parent. Attaching
    // happens only when attachToParent is true, which then requires a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_class_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassCatalogBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a missing view is reported by name.
    int id;
    // Lookups follow the order below. If both the empty-state text and the list are missing, the
    // error names ll_course_catalog_empty, since it is checked second and the list third.
    missingId: {
      id = R.id.il_class_catalog_load;
      InnerLoadView ilClassCatalogLoad = rootView.findViewById(id);
      if (ilClassCatalogLoad == null) {
        break missingId;
      }

      id = R.id.ll_course_catalog_empty;
      TextView llCourseCatalogEmpty = rootView.findViewById(id);
      if (llCourseCatalogEmpty == null) {
        break missingId;
      }

      id = R.id.lv_catalog;
      RecyclerView lvCatalog = rootView.findViewById(id);
      if (lvCatalog == null) {
        break missingId;
      }

      // The RelativeLayout cast happens last, so a differently typed root passes every lookup and
      // then throws ClassCastException.
      return new FragmentClassCatalogBinding((RelativeLayout) rootView, ilClassCatalogLoad,
          llCourseCatalogEmpty, lvCatalog);
    }
    // getResourceName returns package:id/name, so the message ends in a form such as
    // id/lv_catalog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
