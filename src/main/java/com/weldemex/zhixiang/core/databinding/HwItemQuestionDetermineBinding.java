/*
 * Binds the hw_item_question_determine layout, rooted in a DetermineHomeworkQuestionWidget, to its
 * stem TextView, a plain RadioGroup hwQuestionResultRadio and the hw_quetion_analysis ViewStub.
 * bind checks these three ids in that order and throws naming the first one absent, so every field
 * of a returned binding is non-null.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.tasks.homework.common.widget.DetermineHomeworkQuestionWidget;

public final class HwItemQuestionDetermineBinding implements ViewBinding {
  @NonNull
  private final DetermineHomeworkQuestionWidget rootView;

  @NonNull
  public final TextView homeworkQuestionStem;

  /**
   * A framework RadioGroup, unlike the ESRadioGroup used by the choice and singlechoice bindings.
   */
  @NonNull
  public final RadioGroup hwQuestionResultRadio;

  @NonNull
  public final ViewStub hwQuetionAnalysis;

  private HwItemQuestionDetermineBinding(@NonNull DetermineHomeworkQuestionWidget rootView,
      @NonNull TextView homeworkQuestionStem, @NonNull RadioGroup hwQuestionResultRadio,
      @NonNull ViewStub hwQuetionAnalysis) {
    this.rootView = rootView;
    this.homeworkQuestionStem = homeworkQuestionStem;
    this.hwQuestionResultRadio = hwQuestionResultRadio;
    this.hwQuetionAnalysis = hwQuetionAnalysis;
  }

  @Override
  @NonNull
  public DetermineHomeworkQuestionWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static HwItemQuestionDetermineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwItemQuestionDetermineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching depends on attachToParent, which with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.hw_item_question_determine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwItemQuestionDetermineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.homework_question_stem;
      TextView homeworkQuestionStem = rootView.findViewById(id);
      if (homeworkQuestionStem == null) {
        break missingId;
      }

      // Reached only after the stem was found; if the stem and the radio group are both absent,
      // the message names homework_question_stem.
      id = R.id.hw_question_result_radio;
      RadioGroup hwQuestionResultRadio = rootView.findViewById(id);
      if (hwQuestionResultRadio == null) {
        break missingId;
      }

      // The stub is found only before it is inflated, since an inflated ViewStub is removed from
      // its parent.
      id = R.id.hw_quetion_analysis;
      ViewStub hwQuetionAnalysis = rootView.findViewById(id);
      if (hwQuetionAnalysis == null) {
        break missingId;
      }

      // A root that is not a DetermineHomeworkQuestionWidget throws ClassCastException here.
      return new HwItemQuestionDetermineBinding((DetermineHomeworkQuestionWidget) rootView,
          homeworkQuestionStem, hwQuestionResultRadio, hwQuetionAnalysis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
