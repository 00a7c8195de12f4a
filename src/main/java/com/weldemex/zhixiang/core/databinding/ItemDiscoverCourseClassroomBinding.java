/*
 * Wraps the inflated item_discover_course_classroom layout, whose root is a
 * DiscoverCourseClassroomView, and exposes its title text, "more" container and RecyclerView as
 * final fields. Both inflate overloads end in bind, which looks each child up by id once so
 * callers never repeat findViewById. The cardview field is the root itself, not a separate child.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.app.find.widget.DiscoverCourseClassroomView;

public final class ItemDiscoverCourseClassroomBinding implements ViewBinding {
  @NonNull
  private final DiscoverCourseClassroomView rootView;

  @NonNull
  public final TextView cardTitle;

  /**
   * Same object as rootView, held under a second name; bind fills it by casting the root, not by
   * an id lookup.
   */
  @NonNull
  public final DiscoverCourseClassroomView cardview;

  @NonNull
  public final LinearLayout llayoutMore;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemDiscoverCourseClassroomBinding(@NonNull DiscoverCourseClassroomView rootView,
      @NonNull TextView cardTitle, @NonNull DiscoverCourseClassroomView cardview,
      @NonNull LinearLayout llayoutMore, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.cardview = cardview;
    this.llayoutMore = llayoutMore;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public DiscoverCourseClassroomView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverCourseClassroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater, which is always told not to attach;
   * addView attaches afterwards, so passing true with a null parent throws NullPointerException.
   */
  @NonNull
  public static ItemDiscoverCourseClassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discover_course_classroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverCourseClassroomBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.card_title;
      TextView cardTitle = rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }

      // The cast runs only after card_title was found, so a root of another type surfaces as a
      // ClassCastException rather than the missing-view error.
      DiscoverCourseClassroomView cardview = (DiscoverCourseClassroomView) rootView;

      id = R.id.llayout_more;
      LinearLayout llayoutMore = rootView.findViewById(id);
      if (llayoutMore == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemDiscoverCourseClassroomBinding((DiscoverCourseClassroomView) rootView,
          cardTitle, cardview, llayoutMore, recyclerView);
    }
    // Example: if llayout_more is absent, id still holds R.id.llayout_more and the message ends
    // with that view's full resource name, in package:id/llayout_more form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
