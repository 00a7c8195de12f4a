/*
 * Holds direct references to the six TextViews of the hw_include_question_essay_analysis layout,
 * three title and body pairs under a LinearLayout root. Both inflate overloads funnel into bind,
 * which can also wrap a view inflated by other means. bind resolves every id in a fixed order and
 * throws on the first one absent, so a constructed binding never carries a null view.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class HwIncludeQuestionEssayAnalysisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hwQuestionAnalysis;

  @NonNull
  public final TextView hwQuestionAnalysisTitle;

  @NonNull
  public final TextView hwQuestionRightAnwer;

  @NonNull
  public final TextView hwQuestionRightAnwerTitle;

  @NonNull
  public final TextView hwQuestionTeachersay;

  @NonNull
  public final TextView hwQuestionTeachersayTitle;

  /**
   * Private so every instance comes from bind, after each view has passed its null check.
   */
  private HwIncludeQuestionEssayAnalysisBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hwQuestionAnalysis, @NonNull TextView hwQuestionAnalysisTitle,
      @NonNull TextView hwQuestionRightAnwer, @NonNull TextView hwQuestionRightAnwerTitle,
      @NonNull TextView hwQuestionTeachersay, @NonNull TextView hwQuestionTeachersayTitle) {
    this.rootView = rootView;
    this.hwQuestionAnalysis = hwQuestionAnalysis;
    this.hwQuestionAnalysisTitle = hwQuestionAnalysisTitle;
    this.hwQuestionRightAnwer = hwQuestionRightAnwer;
    this.hwQuestionRightAnwerTitle = hwQuestionRightAnwerTitle;
    this.hwQuestionTeachersay = hwQuestionTeachersay;
    this.hwQuestionTeachersayTitle = hwQuestionTeachersayTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwIncludeQuestionEssayAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false give a root that is not attached and has no parent layout params; the
    // caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwIncludeQuestionEssayAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed while attachToRoot stays false so layout_ attributes are resolved against
    // the parent's params; attaching happens below, so the returned root is the inflated view
    // rather than the parent.
    View root = inflater.inflate(R.layout.hw_include_question_essay_analysis, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwIncludeQuestionEssayAnalysisBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if hw_question_analysis and its title exist but hw_question_right_anwer does not,
    // id still holds that id at the break, so the message names it and the last three ids are
    // never searched.
    missingId: {
      id = R.id.hw_question_analysis;
      TextView hwQuestionAnalysis = rootView.findViewById(id);
      if (hwQuestionAnalysis == null) {
        break missingId;
      }

      id = R.id.hw_question_analysis_title;
      TextView hwQuestionAnalysisTitle = rootView.findViewById(id);
      if (hwQuestionAnalysisTitle == null) {
        break missingId;
      }

      id = R.id.hw_question_right_anwer;
      TextView hwQuestionRightAnwer = rootView.findViewById(id);
      if (hwQuestionRightAnwer == null) {
        break missingId;
      }

      id = R.id.hw_question_right_anwer_title;
      TextView hwQuestionRightAnwerTitle = rootView.findViewById(id);
      if (hwQuestionRightAnwerTitle == null) {
        break missingId;
      }

      id = R.id.hw_question_teachersay;
      TextView hwQuestionTeachersay = rootView.findViewById(id);
      if (hwQuestionTeachersay == null) {
        break missingId;
      }

      id = R.id.hw_question_teachersay_title;
      TextView hwQuestionTeachersayTitle = rootView.findViewById(id);
      if (hwQuestionTeachersayTitle == null) {
        break missingId;
      }

      return new HwIncludeQuestionEssayAnalysisBinding((LinearLayout) rootView, hwQuestionAnalysis,
          hwQuestionAnalysisTitle, hwQuestionRightAnwer, hwQuestionRightAnwerTitle,
          hwQuestionTeachersay, hwQuestionTeachersayTitle);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
