/*
 * Inflates R.layout.activity_course_qa, or takes an existing RelativeLayout root, and binds its
 * six required views. These are a toolbar include, a TextView, a RecyclerView, a
 * SwipeRefreshLayout, an ESNewIconView and an AIFloatingWidget. bind looks up the ids in order,
 * wraps the toolbar include in IncludeToolbarViewBinding, and throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.aiassistant.widget.AIFloatingWidget;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ActivityCourseQaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding, not a view. The toolbar's children are reached through it, and
   * layoutToolbarView.getRoot() is the included view.
   */
  @NonNull
  public final IncludeToolbarViewBinding layoutToolbarView;

  /**
   * Despite its field name, this is typed as a TextView, the type the layout's view with id
   * ll_discuss_empty is bound as.
   */
  @NonNull
  public final TextView llDiscussEmpty;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout slRefresh;

  @NonNull
  public final ESNewIconView tvEditTopic;

  @NonNull
  public final AIFloatingWidget widgetAiFloat;

  private ActivityCourseQaBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeToolbarViewBinding layoutToolbarView, @NonNull TextView llDiscussEmpty,
      @NonNull RecyclerView rv, @NonNull SwipeRefreshLayout slRefresh,
      @NonNull ESNewIconView tvEditTopic, @NonNull AIFloatingWidget widgetAiFloat) {
    this.rootView = rootView;
    this.layoutToolbarView = layoutToolbarView;
    this.llDiscussEmpty = llDiscussEmpty;
    this.rv = rv;
    this.slRefresh = slRefresh;
    this.tvEditTopic = tvEditTopic;
    this.widgetAiFloat = widgetAiFloat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, not parent.
    // Attaching happens separately below, and only when requested.
    View root = inflater.inflate(R.layout.activity_course_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseQaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    // Lookups stop at the first null. With both rv and sl_refresh missing, the message names rv
    // only.
    missingId: {
      id = R.id.layout_toolbar_view;
      View layoutToolbarView = rootView.findViewById(id);
      if (layoutToolbarView == null) {
        break missingId;
      }
      // Called only after the null check has passed. Any exception from the nested bind leaves
      // here before ll_discuss_empty and every later id is looked up.
      IncludeToolbarViewBinding binding_layoutToolbarView = IncludeToolbarViewBinding.bind(layoutToolbarView);

      id = R.id.ll_discuss_empty;
      TextView llDiscussEmpty = rootView.findViewById(id);
      if (llDiscussEmpty == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sl_refresh;
      SwipeRefreshLayout slRefresh = rootView.findViewById(id);
      if (slRefresh == null) {
        break missingId;
      }

      id = R.id.tv_edit_topic;
      ESNewIconView tvEditTopic = rootView.findViewById(id);
      if (tvEditTopic == null) {
        break missingId;
      }

      id = R.id.widget_ai_float;
      AIFloatingWidget widgetAiFloat = rootView.findViewById(id);
      if (widgetAiFloat == null) {
        break missingId;
      }

      // rootView must be the RelativeLayout root of this layout, and another view type fails the
      // cast with ClassCastException.
      return new ActivityCourseQaBinding((RelativeLayout) rootView, binding_layoutToolbarView,
          llDiscussEmpty, rv, slRefresh, tvEditTopic, widgetAiFloat);
    }
    // id still holds the value that triggered the break, so getResourceName reports that exact
    // view, for example a name ending in id/widget_ai_float.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
