/*
 * Holds typed references to the fourteen views with fixed ids in the activity_testpaper_result
 * layout, together with its LinearLayout root. An instance comes either from inflate, which builds
 * the tree from that layout and hands it to bind, or from calling bind on a tree the caller
 * already has. bind looks each id up under the root in a fixed order and builds the object only
 * after every lookup succeeds, so no public field is ever null. A missing view instead ends
 * binding with a NullPointerException naming the first absent id.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESContentLoadingLayout;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ActivityTestpaperResultBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose LinearLayout return type narrows the plain
   * View that the ViewBinding interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRedo;

  @NonNull
  public final Button btnRedoCorner;

  @NonNull
  public final Button btnShowTestpaperAnalysis;

  @NonNull
  public final Button btnShowTestpaperAnalysisCorner;

  @NonNull
  public final ESNewIconView ivResult;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBottomCorner;

  @NonNull
  public final LinearLayout llTestpaperQuestionList;

  @NonNull
  public final ESContentLoadingLayout loading;

  @NonNull
  public final ScrollView svTestpaperResult;

  @NonNull
  public final TextView tvTeacherComment;

  @NonNull
  public final TextView tvTeacherCommentLabel;

  @NonNull
  public final TextView tvTestpaperFullScore;

  @NonNull
  public final TextView tvTestpaperResultState;

  /**
   * Private, so bind is the only caller, and bind passes values only after checking each for null.
   */
  private ActivityTestpaperResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnRedo,
      @NonNull Button btnRedoCorner, @NonNull Button btnShowTestpaperAnalysis,
      @NonNull Button btnShowTestpaperAnalysisCorner, @NonNull ESNewIconView ivResult,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llBottomCorner,
      @NonNull LinearLayout llTestpaperQuestionList, @NonNull ESContentLoadingLayout loading,
      @NonNull ScrollView svTestpaperResult, @NonNull TextView tvTeacherComment,
      @NonNull TextView tvTeacherCommentLabel, @NonNull TextView tvTestpaperFullScore,
      @NonNull TextView tvTestpaperResultState) {
    this.rootView = rootView;
    this.btnRedo = btnRedo;
    this.btnRedoCorner = btnRedoCorner;
    this.btnShowTestpaperAnalysis = btnShowTestpaperAnalysis;
    this.btnShowTestpaperAnalysisCorner = btnShowTestpaperAnalysisCorner;
    this.ivResult = ivResult;
    this.llBottom = llBottom;
    this.llBottomCorner = llBottomCorner;
    this.llTestpaperQuestionList = llTestpaperQuestionList;
    this.loading = loading;
    this.svTestpaperResult = svTestpaperResult;
    this.tvTeacherComment = tvTeacherComment;
    this.tvTeacherCommentLabel = tvTeacherCommentLabel;
    this.tvTestpaperFullScore = tvTestpaperFullScore;
    this.tvTestpaperResultState = tvTestpaperResultState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestpaperResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is left detached and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestpaperResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here, even when attachToParent is true. The parent is still
    // passed so that the root's layout attributes become LayoutParams suited to that container.
    View root = inflater.inflate(R.layout.activity_testpaper_result, parent, false);
    // When the flag is true, the root is appended as the parent's last child. A null parent at
    // this point throws NullPointerException, so callers that attach must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout lacking any required id fails at this call, before the caller receives a binding.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all fourteen ids, not only one produced by inflate.
   * findViewById searches the root and its descendants, so ids nested at any depth are found. The
   * root itself must be a LinearLayout, or the cast in the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityTestpaperResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If btn_redo is present but btn_redo_corner
      // and iv_result are both absent, id holds btn_redo_corner's value at the break, and only
      // that name appears.
      id = R.id.btn_redo;
      // A view that has the right id but a different class throws ClassCastException here rather
      // than the missing-id exception.
      Button btnRedo = (Button) rootView.findViewById(id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.btn_redo_corner;
      Button btnRedoCorner = (Button) rootView.findViewById(id);
      if (btnRedoCorner == null) {
        break missingId;
      }

      id = R.id.btn_show_testpaper_analysis;
      Button btnShowTestpaperAnalysis = (Button) rootView.findViewById(id);
      if (btnShowTestpaperAnalysis == null) {
        break missingId;
      }

      id = R.id.btn_show_testpaper_analysis_corner;
      Button btnShowTestpaperAnalysisCorner = (Button) rootView.findViewById(id);
      if (btnShowTestpaperAnalysisCorner == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ESNewIconView ivResult = (ESNewIconView) rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_bottom_corner;
      LinearLayout llBottomCorner = (LinearLayout) rootView.findViewById(id);
      if (llBottomCorner == null) {
        break missingId;
      }

      id = R.id.ll_testpaper_question_list;
      LinearLayout llTestpaperQuestionList = (LinearLayout) rootView.findViewById(id);
      if (llTestpaperQuestionList == null) {
        break missingId;
      }

      id = R.id.loading;
      ESContentLoadingLayout loading = (ESContentLoadingLayout) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.sv_testpaper_result;
      ScrollView svTestpaperResult = (ScrollView) rootView.findViewById(id);
      if (svTestpaperResult == null) {
        break missingId;
      }

      id = R.id.tv_teacher_comment;
      TextView tvTeacherComment = (TextView) rootView.findViewById(id);
      if (tvTeacherComment == null) {
        break missingId;
      }

      id = R.id.tv_teacher_comment_label;
      TextView tvTeacherCommentLabel = (TextView) rootView.findViewById(id);
      if (tvTeacherCommentLabel == null) {
        break missingId;
      }

      id = R.id.tv_testpaper_full_score;
      TextView tvTestpaperFullScore = (TextView) rootView.findViewById(id);
      if (tvTestpaperFullScore == null) {
        break missingId;
      }

      id = R.id.tv_testpaper_result_state;
      TextView tvTestpaperResultState = (TextView) rootView.findViewById(id);
      if (tvTestpaperResultState == null) {
        break missingId;
      }

      return new ActivityTestpaperResultBinding((LinearLayout) rootView, btnRedo, btnRedoCorner,
          btnShowTestpaperAnalysis, btnShowTestpaperAnalysisCorner, ivResult, llBottom,
          llBottomCorner, llTestpaperQuestionList, loading, svTestpaperResult, tvTeacherComment,
          tvTeacherCommentLabel, tvTestpaperFullScore, tvTestpaperResultState);
    }
    // Reached only through a break, so id holds the resource that failed. getResourceName turns it
    // into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
