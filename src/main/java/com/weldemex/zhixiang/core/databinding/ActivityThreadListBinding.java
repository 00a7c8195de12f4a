/*
 * Binds the fifteen id'd views of activity_thread_list under a LinearLayout root: a search field
 * and its icons, search-history widgets, a post-thread area, a loading view, two RecyclerViews and
 * an XRefreshView. inflate builds the tree and passes it to bind, which checks each id in
 * declaration order. bind constructs the binding only after all fifteen lookups succeed, so no
 * public field is ever null. A missing view stops binding with a NullPointerException carrying the
 * first absent id's resource name.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.andview.refreshview.XRefreshView;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESContentLoadingLayout;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ActivityThreadListBinding implements ViewBinding {
  /**
   * Returned by getRoot with its LinearLayout type. bind's cast requires the supplied root to be
   * exactly that class or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AutoCompleteTextView, so callers can use its completion methods without casting.
   * bind's cast fails with ClassCastException if the layout puts a plain EditText at this id.
   */
  @NonNull
  public final AutoCompleteTextView etSearchThread;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ESNewIconView ivSearchIcon;

  @NonNull
  public final ESNewIconView ivSearchResultBack;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llPostThread;

  @NonNull
  public final ESContentLoadingLayout loading;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout rlSearchEditLayout;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvThreadList;

  @NonNull
  public final TextView tvHistoryClear;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final TextView tvSearchHistoryText;

  /**
   * A class from the com.andview.refreshview library. The view found at the xrefreshview id must
   * be an instance of it.
   */
  @NonNull
  public final XRefreshView xrefreshview;

  /**
   * Private; only bind calls it, and only with fifteen views already checked for null.
   */
  private ActivityThreadListBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView etSearchThread, @NonNull ImageView ivClear,
      @NonNull ESNewIconView ivSearchIcon, @NonNull ESNewIconView ivSearchResultBack,
      @NonNull LinearLayout llHistory, @NonNull LinearLayout llPostThread,
      @NonNull ESContentLoadingLayout loading, @NonNull RelativeLayout rlSearch,
      @NonNull RelativeLayout rlSearchEditLayout, @NonNull RecyclerView rvHistory,
      @NonNull RecyclerView rvThreadList, @NonNull TextView tvHistoryClear,
      @NonNull TextView tvSearchCancel, @NonNull TextView tvSearchHistoryText,
      @NonNull XRefreshView xrefreshview) {
    this.rootView = rootView;
    this.etSearchThread = etSearchThread;
    this.ivClear = ivClear;
    this.ivSearchIcon = ivSearchIcon;
    this.ivSearchResultBack = ivSearchResultBack;
    this.llHistory = llHistory;
    this.llPostThread = llPostThread;
    this.loading = loading;
    this.rlSearch = rlSearch;
    this.rlSearchEditLayout = rlSearchEditLayout;
    this.rvHistory = rvHistory;
    this.rvThreadList = rvThreadList;
    this.tvHistoryClear = tvHistoryClear;
    this.tvSearchCancel = tvSearchCancel;
    this.tvSearchHistoryText = tvSearchHistoryText;
    this.xrefreshview = xrefreshview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThreadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent LayoutParams, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThreadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. With a parent given, the root's layout_*
    // attributes still become LayoutParams for that container.
    View root = inflater.inflate(R.layout.activity_thread_list, parent, false);
    // A true flag with a null parent makes the following addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id fails here, after the tree is built but before the caller gets a binding.
    return bind(root);
  }

  /**
   * Works on any view tree that holds all fifteen ids at any depth, since findViewById searches
   * descendants as well as the root itself.
   */
  @NonNull
  public static ActivityThreadListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for reporting. With iv_clear and rv_history both absent, the break happens
      // at iv_clear and only that name is thrown.
      id = R.id.et_search_thread;
      AutoCompleteTextView etSearchThread = (AutoCompleteTextView) rootView.findViewById(id);
      if (etSearchThread == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = (ImageView) rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      ESNewIconView ivSearchIcon = (ESNewIconView) rootView.findViewById(id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.iv_search_result_back;
      ESNewIconView ivSearchResultBack = (ESNewIconView) rootView.findViewById(id);
      if (ivSearchResultBack == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = (LinearLayout) rootView.findViewById(id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_post_thread;
      LinearLayout llPostThread = (LinearLayout) rootView.findViewById(id);
      if (llPostThread == null) {
        break missingId;
      }

      // The loading id is also looked up by ActivityTestpaperResultBinding. Each bind searches
      // only its own root, so sharing the id never mixes views from the two layouts.
      id = R.id.loading;
      ESContentLoadingLayout loading = (ESContentLoadingLayout) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = (RelativeLayout) rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rl_search_edit_layout;
      RelativeLayout rlSearchEditLayout = (RelativeLayout) rootView.findViewById(id);
      if (rlSearchEditLayout == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = (RecyclerView) rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rv_thread_list;
      RecyclerView rvThreadList = (RecyclerView) rootView.findViewById(id);
      if (rvThreadList == null) {
        break missingId;
      }

      id = R.id.tv_history_clear;
      TextView tvHistoryClear = (TextView) rootView.findViewById(id);
      if (tvHistoryClear == null) {
        break missingId;
      }

      id = R.id.tv_search_cancel;
      TextView tvSearchCancel = (TextView) rootView.findViewById(id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      id = R.id.tv_search_history_text;
      TextView tvSearchHistoryText = (TextView) rootView.findViewById(id);
      if (tvSearchHistoryText == null) {
        break missingId;
      }

      // Checked last, so it is reported only when every earlier id was found.
      id = R.id.xrefreshview;
      XRefreshView xrefreshview = (XRefreshView) rootView.findViewById(id);
      if (xrefreshview == null) {
        break missingId;
      }

      return new ActivityThreadListBinding((LinearLayout) rootView, etSearchThread, ivClear,
          ivSearchIcon, ivSearchResultBack, llHistory, llPostThread, loading, rlSearch,
          rlSearchEditLayout, rvHistory, rvThreadList, tvHistoryClear, tvSearchCancel,
          tvSearchHistoryText, xrefreshview);
    }
    // Only a break reaches this point, and id then holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
