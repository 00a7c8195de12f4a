/*
 * View binding for the include_ai_analysis_generate layout: inflate builds the views and hands
 * them to bind, which looks up five required children in a fixed order. The layout root doubles as
 * clAiLayout. If any child is missing, bind throws a NullPointerException naming that view's
 * resource.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;

@SuppressWarnings("unused")
public final class IncludeAiAnalysisGenerateBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clAiLayout;

  @NonNull
  public final AppCompatImageView ivAiAnalysisLoading;

  @NonNull
  public final BLLinearLayout llGenerate;

  @NonNull
  public final TextView tvAiAnalysis;

  @NonNull
  public final TextView tvAiGenerating;

  @NonNull
  public final TextView tvAiRemind;

  private IncludeAiAnalysisGenerateBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout clAiLayout, @NonNull AppCompatImageView ivAiAnalysisLoading,
      @NonNull BLLinearLayout llGenerate, @NonNull TextView tvAiAnalysis,
      @NonNull TextView tvAiGenerating, @NonNull TextView tvAiRemind) {
    this.rootView = rootView;
    this.clAiLayout = clAiLayout;
    this.ivAiAnalysisLoading = ivAiAnalysisLoading;
    this.llGenerate = llGenerate;
    this.tvAiAnalysis = tvAiAnalysis;
    this.tvAiGenerating = tvAiGenerating;
    this.tvAiRemind = tvAiRemind;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAiAnalysisGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAiAnalysisGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.include_ai_analysis_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAiAnalysisGenerateBinding bind(@NonNull View rootView) {
    // The root must be a BLConstraintLayout, because it is both the binding root and the
    // clAiLayout field.
    BLConstraintLayout cl_ai_layout = (BLConstraintLayout) rootView;

    int id;
    // Each lookup breaks out of the labeled block at the first missing view, recording its id, so
    // the error names only that first missing view even when several are absent.
    missingId: {
      AppCompatImageView ivAiAnalysisLoading = rootView.findViewById(R.id.iv_ai_analysis_loading);
      if (ivAiAnalysisLoading == null) {
        id = R.id.iv_ai_analysis_loading;
        break missingId;
      }

      BLLinearLayout llGenerate = rootView.findViewById(R.id.ll_generate);
      if (llGenerate == null) {
        id = R.id.ll_generate;
        break missingId;
      }

      TextView tvAiAnalysis = rootView.findViewById(R.id.tv_ai_analysis);
      if (tvAiAnalysis == null) {
        id = R.id.tv_ai_analysis;
        break missingId;
      }

      TextView tvAiGenerating = rootView.findViewById(R.id.tv_ai_generating);
      if (tvAiGenerating == null) {
        id = R.id.tv_ai_generating;
        break missingId;
      }

      TextView tvAiRemind = rootView.findViewById(R.id.tv_ai_remind);
      if (tvAiRemind == null) {
        id = R.id.tv_ai_remind;
        break missingId;
      }

      // Reached only when all five lookups succeed, which is why the constructor can take them all
      // as non-null.
      return new IncludeAiAnalysisGenerateBinding((BLConstraintLayout) rootView, cl_ai_layout,
          ivAiAnalysisLoading, llGenerate, tvAiAnalysis, tvAiGenerating, tvAiRemind);
    }
    // The recorded id is turned into its resource name for the exception message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
