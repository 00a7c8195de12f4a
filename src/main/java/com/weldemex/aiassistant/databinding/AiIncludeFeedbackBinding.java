/*
 * Binds the ai_include_feedback layout: a LinearLayout root holding three AIFeedbackItem views, a
 * close icon and a spacer view. inflate creates the tree, lets an optional parent supply layout
 * params, and attaches it only on request. It then hands the root to bind, which requires all five
 * ids before building the binding and otherwise throws a NullPointerException naming the first
 * missing one.
 */
package com.weldemex.aiassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.aiassistant.R;
import com.weldemex.aiassistant.widget.AIFeedbackItem;

public final class AiIncludeFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * feedbackBad, feedbackGood and feedbackNormal share the AIFeedbackItem type. Only their ids,
   * feedback_bad, feedback_good and feedback_normal, tell them apart in bind.
   */
  @NonNull
  public final AIFeedbackItem feedbackBad;

  @NonNull
  public final AIFeedbackItem feedbackGood;

  @NonNull
  public final AIFeedbackItem feedbackNormal;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final View vGap;

  private AiIncludeFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull AIFeedbackItem feedbackBad, @NonNull AIFeedbackItem feedbackGood,
      @NonNull AIFeedbackItem feedbackNormal, @NonNull AppCompatImageView ivClose,
      @NonNull View vGap) {
    this.rootView = rootView;
    this.feedbackBad = feedbackBad;
    this.feedbackGood = feedbackGood;
    this.feedbackNormal = feedbackNormal;
    this.ivClose = ivClose;
    this.vGap = vGap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiIncludeFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false. Passing true with a null parent fails
   * at addView.
   */
  @NonNull
  public static AiIncludeFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_include_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiIncludeFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.feedback_bad;
      AIFeedbackItem feedbackBad = rootView.findViewById(id);
      if (feedbackBad == null) {
        break missingId;
      }

      id = R.id.feedback_good;
      AIFeedbackItem feedbackGood = rootView.findViewById(id);
      if (feedbackGood == null) {
        break missingId;
      }

      id = R.id.feedback_normal;
      AIFeedbackItem feedbackNormal = rootView.findViewById(id);
      if (feedbackNormal == null) {
        break missingId;
      }

      // iv_close and v_gap are the same id constants the floating widget binding uses. Each bind
      // only searches under the root it receives, so separate trees do not clash.
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.v_gap;
      View vGap = rootView.findViewById(id);
      if (vGap == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, which lets getRoot return that type. A
      // different root throws ClassCastException after all five lookups have passed.
      return new AiIncludeFeedbackBinding((LinearLayout) rootView, feedbackBad, feedbackGood,
          feedbackNormal, ivClose, vGap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
