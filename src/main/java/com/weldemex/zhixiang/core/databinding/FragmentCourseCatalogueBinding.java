/*
 * Binds the fragment_course_catalogue layout to a holder of typed fields. Its ConstraintLayout
 * root holds course name, expiry and progress views, a service label, header and task
 * RecyclerViews, an assistant panel and an included empty-state block. inflate builds the tree and
 * passes it to bind. bind looks up each child by ID in a fixed order, wraps the included block in
 * its own binding, and throws naming the first ID it cannot find; once one is missing, later IDs
 * are not checked.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.ui.widget.ESShadowLayout;

public final class FragmentCourseCatalogueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerSpace;

  @NonNull
  public final ESNewIconView esivArrow;

  /**
   * Typed as the included layout's binding rather than a plain View; bind builds it from the view
   * found at include_empty.
   */
  @NonNull
  public final ItemCourseTaskBlockEmptyBinding includeEmpty;

  @NonNull
  public final ProgressBar pbLearnProgress;

  @NonNull
  public final ESShadowLayout rlAssistantInfo;

  @NonNull
  public final RelativeLayout rlCourseInfo;

  @NonNull
  public final LinearLayout rlCourseProgress;

  @NonNull
  public final RecyclerView rvHeader;

  @NonNull
  public final RecyclerView rvTasks;

  /**
   * Same object as rootView: bind takes it from the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout taskInfoLayout;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvFinishProgress;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvService;

  private FragmentCourseCatalogueBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerSpace, @NonNull ESNewIconView esivArrow,
      @NonNull ItemCourseTaskBlockEmptyBinding includeEmpty, @NonNull ProgressBar pbLearnProgress,
      @NonNull ESShadowLayout rlAssistantInfo, @NonNull RelativeLayout rlCourseInfo,
      @NonNull LinearLayout rlCourseProgress, @NonNull RecyclerView rvHeader,
      @NonNull RecyclerView rvTasks, @NonNull ConstraintLayout taskInfoLayout,
      @NonNull TextView tvCourseName, @NonNull TextView tvExpiryDate,
      @NonNull TextView tvFinishProgress, @NonNull TextView tvProgress,
      @NonNull TextView tvService) {
    this.rootView = rootView;
    this.dividerSpace = dividerSpace;
    this.esivArrow = esivArrow;
    this.includeEmpty = includeEmpty;
    this.pbLearnProgress = pbLearnProgress;
    this.rlAssistantInfo = rlAssistantInfo;
    this.rlCourseInfo = rlCourseInfo;
    this.rlCourseProgress = rlCourseProgress;
    this.rvHeader = rvHeader;
    this.rvTasks = rvTasks;
    this.taskInfoLayout = taskInfoLayout;
    this.tvCourseName = tvCourseName;
    this.tvExpiryDate = tvExpiryDate;
    this.tvFinishProgress = tvFinishProgress;
    this.tvProgress = tvProgress;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseCatalogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the call returns the inflated layout root, which is what bind must
    // search; attaching to a parent happens afterwards through addView.
    View root = inflater.inflate(R.layout.fragment_course_catalogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseCatalogueBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.dividerSpace;
      // Lookups run in this order. If, say, both rv_header and tv_service were absent, only
      // rv_header would be reported, because the block is left at the first null.
      View dividerSpace = rootView.findViewById(id);
      if (dividerSpace == null) {
        break missingId;
      }

      id = R.id.esiv_arrow;
      ESNewIconView esivArrow = rootView.findViewById(id);
      if (esivArrow == null) {
        break missingId;
      }

      id = R.id.include_empty;
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // The nested bind runs only after include_empty is known to be non-null. Anything it throws
      // propagates directly, not through this method's missing-ID message.
      ItemCourseTaskBlockEmptyBinding binding_includeEmpty = ItemCourseTaskBlockEmptyBinding.bind(includeEmpty);

      id = R.id.pb_learn_progress;
      ProgressBar pbLearnProgress = rootView.findViewById(id);
      if (pbLearnProgress == null) {
        break missingId;
      }

      id = R.id.rlAssistantInfo;
      ESShadowLayout rlAssistantInfo = rootView.findViewById(id);
      if (rlAssistantInfo == null) {
        break missingId;
      }

      id = R.id.rlCourseInfo;
      RelativeLayout rlCourseInfo = rootView.findViewById(id);
      if (rlCourseInfo == null) {
        break missingId;
      }

      id = R.id.rlCourseProgress;
      LinearLayout rlCourseProgress = rootView.findViewById(id);
      if (rlCourseProgress == null) {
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

      // taskInfoLayout is the root cast to ConstraintLayout rather than a searched child, so it
      // has no null check and equals getRoot().
      ConstraintLayout taskInfoLayout = (ConstraintLayout) rootView;

      id = R.id.tvCourseName;
      TextView tvCourseName = rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvExpiryDate;
      TextView tvExpiryDate = rootView.findViewById(id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tvFinishProgress;
      TextView tvFinishProgress = rootView.findViewById(id);
      if (tvFinishProgress == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      // This cast and the one for taskInfoLayout both require a ConstraintLayout root. Another
      // root type throws ClassCastException at the earlier cast, before any holder is created.
      return new FragmentCourseCatalogueBinding((ConstraintLayout) rootView, dividerSpace,
          esivArrow, binding_includeEmpty, pbLearnProgress, rlAssistantInfo, rlCourseInfo,
          rlCourseProgress, rvHeader, rvTasks, taskInfoLayout, tvCourseName, tvExpiryDate,
          tvFinishProgress, tvProgress, tvService);
    }
    // The numeric ID is turned into its resource name so the message identifies the exact view
    // absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
