/*
 * Binds the hw_fragment_report layout, a RelativeLayout root, to six children: two LinearLayouts,
 * a ListView, two WeldeMexButton buttons and a TextView. inflate builds the tree, and bind looks
 * each id up in field order and hands the full set to the private constructor. The first absent id
 * ends binding with a NullPointerException naming it, so a layout missing several views reports
 * only one at a time.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.WeldeMexButton;

/**
 * A view binding class for the layout 'hw_fragment_report'
 */
public final class HwFragmentReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout hwResultBtnLayout;

  @NonNull
  public final LinearLayout hwResultHead;

  @NonNull
  public final ListView hwResultListview;

  @NonNull
  public final WeldeMexButton hwResultParse;

  @NonNull
  public final WeldeMexButton hwResultRedo;

  @NonNull
  public final TextView hwResultTotal;

  /**
   * All seven arguments are non-null by construction, because bind calls this only after every
   * lookup has passed.
   */
  private HwFragmentReportBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout hwResultBtnLayout, @NonNull LinearLayout hwResultHead,
      @NonNull ListView hwResultListview, @NonNull WeldeMexButton hwResultParse,
      @NonNull WeldeMexButton hwResultRedo, @NonNull TextView hwResultTotal) {
    this.rootView = rootView;
    this.hwResultBtnLayout = hwResultBtnLayout;
    this.hwResultHead = hwResultHead;
    this.hwResultListview = hwResultListview;
    this.hwResultParse = hwResultParse;
    this.hwResultRedo = hwResultRedo;
    this.hwResultTotal = hwResultTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwFragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated detached and then added through addView when attachToParent is true,
   * which needs a non-null parent; with false the caller owns adding the returned root.
   */
  @NonNull
  public static HwFragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hw_fragment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwFragmentReportBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup out of the labeled block so the throw below can resolve
    // its name.
    int id;
    missingId: {
      id = R.id.hw_result_btn_layout;
      LinearLayout hwResultBtnLayout = rootView.findViewById(id);
      if (hwResultBtnLayout == null) {
        break missingId;
      }

      id = R.id.hw_result_head;
      LinearLayout hwResultHead = rootView.findViewById(id);
      if (hwResultHead == null) {
        break missingId;
      }

      id = R.id.hw_result_listview;
      ListView hwResultListview = rootView.findViewById(id);
      if (hwResultListview == null) {
        break missingId;
      }

      id = R.id.hw_result_parse;
      // hw_result_parse and hw_result_redo must both be WeldeMexButton instances; a different view
      // type under either id throws ClassCastException at the assignment.
      WeldeMexButton hwResultParse = rootView.findViewById(id);
      if (hwResultParse == null) {
        break missingId;
      }

      id = R.id.hw_result_redo;
      WeldeMexButton hwResultRedo = rootView.findViewById(id);
      if (hwResultRedo == null) {
        break missingId;
      }

      id = R.id.hw_result_total;
      TextView hwResultTotal = rootView.findViewById(id);
      if (hwResultTotal == null) {
        break missingId;
      }

      // Reached only when all six lookups found their views; the cast of the root to
      // RelativeLayout happens here, last.
      return new HwFragmentReportBinding((RelativeLayout) rootView, hwResultBtnLayout,
          hwResultHead, hwResultListview, hwResultParse, hwResultRedo, hwResultTotal);
    }
    // The resource name is looked up only on this failure path, so a successful bind never reads
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
