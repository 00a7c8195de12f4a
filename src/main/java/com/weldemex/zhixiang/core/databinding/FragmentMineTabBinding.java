/*
 * Binds the fragment_mine_tab layout into a holder for its RelativeLayout root and ten children:
 * two containers, a RecyclerView, a SmartRefreshLayout, an ESNewIconView, three TextViews and two
 * plain Views. The inflate overloads create the view tree and hand its root to bind, which can
 * also be called on its own. bind checks each id in declaration order and either returns a fully
 * populated holder or throws for the first absent id.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMineTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llayoutFilterQuestionTypeList;

  @NonNull
  public final RelativeLayout rlayoutFilterType;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ESNewIconView tvFilterArrow;

  @NonNull
  public final TextView tvFilterName;

  @NonNull
  public final TextView tvQuestionAnswer;

  @NonNull
  public final TextView tvQuestionPost;

  @NonNull
  public final View vBreakline;

  @NonNull
  public final View viewCoverScreen;

  /**
   * Takes every view already resolved, so the holder never does its own lookups and all fields
   * stay fixed for its lifetime.
   */
  private FragmentMineTabBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llayoutFilterQuestionTypeList,
      @NonNull RelativeLayout rlayoutFilterType, @NonNull RecyclerView rvContent,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull ESNewIconView tvFilterArrow,
      @NonNull TextView tvFilterName, @NonNull TextView tvQuestionAnswer,
      @NonNull TextView tvQuestionPost, @NonNull View vBreakline, @NonNull View viewCoverScreen) {
    this.rootView = rootView;
    this.llayoutFilterQuestionTypeList = llayoutFilterQuestionTypeList;
    this.rlayoutFilterType = rlayoutFilterType;
    this.rvContent = rvContent;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvFilterArrow = tvFilterArrow;
    this.tvFilterName = tvFilterName;
    this.tvQuestionAnswer = tvQuestionAnswer;
    this.tvQuestionPost = tvQuestionPost;
    this.vBreakline = vBreakline;
    this.viewCoverScreen = viewCoverScreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineTabBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and does not attach, so the root comes back detached and its
    // XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineTabBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With ten lookups, the order matters for diagnosis. A layout lacking both tv_filter_name and
    // v_breakline reports tv_filter_name, because that id is checked sixth and the break happens
    // there.
    missingId: {
      id = R.id.llayout_filter_question_type_list;
      LinearLayout llayoutFilterQuestionTypeList = rootView.findViewById(id);
      if (llayoutFilterQuestionTypeList == null) {
        break missingId;
      }

      id = R.id.rlayout_filter_type;
      RelativeLayout rlayoutFilterType = rootView.findViewById(id);
      if (rlayoutFilterType == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_filter_arrow;
      // The generic findViewById result is inferred as ESNewIconView. A view of another class
      // carrying this id therefore fails with a ClassCastException at this assignment, not at the
      // null check.
      ESNewIconView tvFilterArrow = rootView.findViewById(id);
      if (tvFilterArrow == null) {
        break missingId;
      }

      id = R.id.tv_filter_name;
      TextView tvFilterName = rootView.findViewById(id);
      if (tvFilterName == null) {
        break missingId;
      }

      id = R.id.tv_question_answer;
      TextView tvQuestionAnswer = rootView.findViewById(id);
      if (tvQuestionAnswer == null) {
        break missingId;
      }

      id = R.id.tv_question_post;
      TextView tvQuestionPost = rootView.findViewById(id);
      if (tvQuestionPost == null) {
        break missingId;
      }

      id = R.id.v_breakline;
      // Plain View lookups like this one and view_cover_screen only confirm that the id exists,
      // whatever widget carries it.
      View vBreakline = rootView.findViewById(id);
      if (vBreakline == null) {
        break missingId;
      }

      id = R.id.view_cover_screen;
      View viewCoverScreen = rootView.findViewById(id);
      if (viewCoverScreen == null) {
        break missingId;
      }

      // All ten references are non-null by this point, matching the @NonNull fields. The root is
      // cast to RelativeLayout, which fails with a ClassCastException for any other root type.
      return new FragmentMineTabBinding((RelativeLayout) rootView, llayoutFilterQuestionTypeList,
          rlayoutFilterType, rvContent, smartRefreshLayout, tvFilterArrow, tvFilterName,
          tvQuestionAnswer, tvQuestionPost, vBreakline, viewCoverScreen);
    }
    // id still holds the failing lookup, so the thrown message carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
