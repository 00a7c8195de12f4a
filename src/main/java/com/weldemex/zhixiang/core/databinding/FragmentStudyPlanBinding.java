/*
 * Holds the two required children of the fragment_study_plan layout, a loading view and a
 * RecyclerView, under a FrameLayout root. inflate builds the tree and bind fetches both views by
 * ID, throwing NullPointerException at the first one missing.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.InnerLoadView;

public final class FragmentStudyPlanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InnerLoadView llFrameLoad;

  @NonNull
  public final RecyclerView rvContent;

  private FragmentStudyPlanBinding(@NonNull FrameLayout rootView,
      @NonNull InnerLoadView llFrameLoad, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.llFrameLoad = llFrameLoad;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated with attach set to false, so parent only supplies layout parameters. It
   * is attached by addView only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentStudyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_study_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyPlanBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step. If ll_frame_load is absent, the break leaves id
    // on it and rv_content is never searched.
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

      // The cast assumes the layout root is a FrameLayout and throws ClassCastException otherwise.
      return new FragmentStudyPlanBinding((FrameLayout) rootView, llFrameLoad, rvContent);
    }
    // The message carries the resource name of whichever ID failed, so it tells which of the two
    // views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
