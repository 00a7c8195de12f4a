/*
 * Holds typed references to the views of the test paper intro layout under a LinearLayout root: a
 * bottom button, two LinearLayout rows, a loading layout, seven text views and two plain views.
 * Callers either inflate the layout through one of the two inflate overloads or hand an existing
 * root to bind, and both paths end in bind. bind resolves every child by id in a fixed order. An
 * instance is created only when all thirteen lookups succeed, so every public field is non-null
 * once a binding exists. Otherwise bind throws a NullPointerException naming the first id it could
 * not find.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESContentLoadingLayout;

public final class ActivityTestpaperIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBottom;

  @NonNull
  public final LinearLayout llTestpaperDuration;

  @NonNull
  public final LinearLayout llTestpaperTime;

  @NonNull
  public final ESContentLoadingLayout loading;

  @NonNull
  public final TextView tvTestpaperAttention;

  @NonNull
  public final TextView tvTestpaperDuration;

  @NonNull
  public final TextView tvTestpaperName;

  @NonNull
  public final TextView tvTestpaperNickname;

  @NonNull
  public final TextView tvTestpaperQuestion;

  @NonNull
  public final TextView tvTestpaperScore;

  @NonNull
  public final TextView tvTestpaperTime;

  @NonNull
  public final View vTestpaperDividingLine;

  @NonNull
  public final View vTestpaperDividingLine1;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * every argument against null. Each field is final and set once here.
   */
  private ActivityTestpaperIntroBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBottom, @NonNull LinearLayout llTestpaperDuration,
      @NonNull LinearLayout llTestpaperTime, @NonNull ESContentLoadingLayout loading,
      @NonNull TextView tvTestpaperAttention, @NonNull TextView tvTestpaperDuration,
      @NonNull TextView tvTestpaperName, @NonNull TextView tvTestpaperNickname,
      @NonNull TextView tvTestpaperQuestion, @NonNull TextView tvTestpaperScore,
      @NonNull TextView tvTestpaperTime, @NonNull View vTestpaperDividingLine,
      @NonNull View vTestpaperDividingLine1) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.llTestpaperDuration = llTestpaperDuration;
    this.llTestpaperTime = llTestpaperTime;
    this.loading = loading;
    this.tvTestpaperAttention = tvTestpaperAttention;
    this.tvTestpaperDuration = tvTestpaperDuration;
    this.tvTestpaperName = tvTestpaperName;
    this.tvTestpaperNickname = tvTestpaperNickname;
    this.tvTestpaperQuestion = tvTestpaperQuestion;
    this.tvTestpaperScore = tvTestpaperScore;
    this.tvTestpaperTime = tvTestpaperTime;
    this.vTestpaperDividingLine = vTestpaperDividingLine;
    this.vTestpaperDividingLine1 = vTestpaperDividingLine1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestpaperIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller receives a detached root and
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestpaperIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are read against it. Attaching is
    // deferred because inflate with attach set to true would return the parent rather than this
    // layout's root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_testpaper_intro, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestpaperIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order. Each step stores its id before
      // searching, so that on a break id holds exactly the view that was not found, and no later
      // views are searched.
      id = R.id.btn_bottom;
      Button btnBottom = rootView.findViewById(id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.ll_testpaper_duration;
      LinearLayout llTestpaperDuration = rootView.findViewById(id);
      if (llTestpaperDuration == null) {
        break missingId;
      }

      id = R.id.ll_testpaper_time;
      LinearLayout llTestpaperTime = rootView.findViewById(id);
      if (llTestpaperTime == null) {
        break missingId;
      }

      // The result is assigned to an ESContentLoadingLayout, so a view of an unrelated class under
      // this id throws ClassCastException here rather than reaching the missing-view message.
      id = R.id.loading;
      ESContentLoadingLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_testpaper_attention;
      TextView tvTestpaperAttention = rootView.findViewById(id);
      if (tvTestpaperAttention == null) {
        break missingId;
      }

      id = R.id.tv_testpaper_duration;
      TextView tvTestpaperDuration = rootView.findViewById(id);
      if (tvTestpaperDuration == null) {
        break missingId;
      }

      id = R.id.tv_testpaper_name;
      TextView tvTestpaperName = rootView.findViewById(id);
      if (tvTestpaperName == null) {
        break missingId;
      }

      id = R.id.tv_testpaper_nickname;
      TextView tvTestpaperNickname = rootView.findViewById(id);
      if (tvTestpaperNickname == null) {
        break missingId;
      }

      id = R.id.tv_testpaper_question;
      TextView tvTestpaperQuestion = rootView.findViewById(id);
      if (tvTestpaperQuestion == null) {
        break missingId;
      }

      id = R.id.tv_testpaper_score;
      TextView tvTestpaperScore = rootView.findViewById(id);
      if (tvTestpaperScore == null) {
        break missingId;
      }

      id = R.id.tv_testpaper_time;
      TextView tvTestpaperTime = rootView.findViewById(id);
      if (tvTestpaperTime == null) {
        break missingId;
      }

      id = R.id.v_testpaper_dividing_line;
      View vTestpaperDividingLine = rootView.findViewById(id);
      if (vTestpaperDividingLine == null) {
        break missingId;
      }

      id = R.id.v_testpaper_dividing_line1;
      View vTestpaperDividingLine1 = rootView.findViewById(id);
      if (vTestpaperDividingLine1 == null) {
        break missingId;
      }

      // This line is reached only after all thirteen lookups returned non-null. The cast requires
      // the root passed to bind to be a LinearLayout.
      return new ActivityTestpaperIntroBinding((LinearLayout) rootView, btnBottom,
          llTestpaperDuration, llTestpaperTime, loading, tvTestpaperAttention, tvTestpaperDuration,
          tvTestpaperName, tvTestpaperNickname, tvTestpaperQuestion, tvTestpaperScore,
          tvTestpaperTime, vTestpaperDividingLine, vTestpaperDividingLine1);
    }
    // Example: if btn_bottom and ll_testpaper_duration are found but ll_testpaper_time is absent,
    // the block exits with id set to R.id.ll_testpaper_time, and the exception message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
