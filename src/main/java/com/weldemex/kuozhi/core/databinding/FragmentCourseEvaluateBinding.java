/*
 * Binds the fragment_course_evaluate layout, rooted at a RelativeLayout, to three required
 * children: an InnerLoadView, a RecyclerView and a StatusView. Both inflate overloads end in bind,
 * which checks the children in that order and throws on the first one absent. A binding is
 * therefore built only when every field has a view.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.InnerLoadView;
import com.weldemex.kuozhi.core.ui.widget.StatusView;

public final class FragmentCourseEvaluateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InnerLoadView llFrameLoad;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final StatusView statusView;

  private FragmentCourseEvaluateBinding(@NonNull RelativeLayout rootView,
      @NonNull InnerLoadView llFrameLoad, @NonNull RecyclerView rvContent,
      @NonNull StatusView statusView) {
    this.rootView = rootView;
    this.llFrameLoad = llFrameLoad;
    this.rvContent = rvContent;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; when attachToParent is true it must be non-null,
    // since the root is then added with addView.
    View root = inflater.inflate(R.layout.fragment_course_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseEvaluateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ll_frame_load;
      InnerLoadView llFrameLoad = rootView.findViewById(id);
      if (llFrameLoad == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      // This ID is camelCase, unlike the snake_case IDs above; the R.id name has to match the
      // layout's spelling or the lookup returns null.
      id = R.id.statusView;
      StatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view is not a RelativeLayout; it is reached
      // only after all three lookups have succeeded.
      return new FragmentCourseEvaluateBinding((RelativeLayout) rootView, llFrameLoad, rvContent,
          statusView);
    }
    // id names the first missing view, so if both rv_content and statusView are absent, only
    // rv_content is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
