/*
 * Collects six children of view_goods_catalog under a CatalogView root: three RecyclerViews, a
 * classroom catalog view, a course catalog view and a label. bind looks them up in field order and
 * stops at the first absent ID. A layout lacking, say, rv_header never gets a binding, even if its
 * other five views exist. Both inflate overloads parse the layout and defer to bind, so inflated
 * and externally supplied views face the same cast and lookups.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.goods.widget.details.CatalogView;
import com.weldemex.zhixiang.core.ui.study.goods.widget.details.catalog.classroom.ClassroomCatalogView;
import com.weldemex.zhixiang.core.ui.study.goods.widget.details.catalog.course.CourseCatalogView;

public final class ViewGoodsCatalogBinding implements ViewBinding {
  @NonNull
  private final CatalogView rootView;

  @NonNull
  public final RecyclerView lvCatalog;

  @NonNull
  public final ClassroomCatalogView rlClassroomCatalog;

  @NonNull
  public final CourseCatalogView rlCourseCatalog;

  @NonNull
  public final RecyclerView rvHeader;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final TextView tvLabel;

  private ViewGoodsCatalogBinding(@NonNull CatalogView rootView, @NonNull RecyclerView lvCatalog,
      @NonNull ClassroomCatalogView rlClassroomCatalog, @NonNull CourseCatalogView rlCourseCatalog,
      @NonNull RecyclerView rvHeader, @NonNull RecyclerView rvTasks, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.lvCatalog = lvCatalog;
    this.rlClassroomCatalog = rlClassroomCatalog;
    this.rlCourseCatalog = rlCourseCatalog;
    this.rvHeader = rvHeader;
    this.rvTasks = rvTasks;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public CatalogView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoodsCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoodsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching supplies layout params, and addView then
    // attaches. This way bind always gets the inflated root, never the parent.
    View root = inflater.inflate(R.layout.view_goods_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoodsCatalogBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its ID.
    int id;
    missingId: {
      id = R.id.lv_catalog;
      RecyclerView lvCatalog = rootView.findViewById(id);
      if (lvCatalog == null) {
        break missingId;
      }

      id = R.id.rl_classroom_catalog;
      // findViewById is generic, so the cast to ClassroomCatalogView happens at this assignment. A
      // view with this ID but of another class fails with ClassCastException here rather than
      // giving null.
      ClassroomCatalogView rlClassroomCatalog = rootView.findViewById(id);
      if (rlClassroomCatalog == null) {
        break missingId;
      }

      id = R.id.rl_course_catalog;
      CourseCatalogView rlCourseCatalog = rootView.findViewById(id);
      if (rlCourseCatalog == null) {
        break missingId;
      }

      id = R.id.rv_header;
      RecyclerView rvHeader = rootView.findViewById(id);
      if (rvHeader == null) {
        break missingId;
      }

      id = R.id.rv_tasks;
      RecyclerView rvTasks = rootView.findViewById(id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // The CatalogView cast runs only after all six children were found, so a root of the wrong
      // type is reported last.
      return new ViewGoodsCatalogBinding((CatalogView) rootView, lvCatalog, rlClassroomCatalog,
          rlCourseCatalog, rvHeader, rvTasks, tvLabel);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows, for
    // example, id/rv_tasks when rv_tasks is the first ID not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
