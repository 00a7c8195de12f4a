/*
 * Binds the hw_item_question_singlechoice layout, rooted in a SingleChoiceHomeworkQuestionWidget,
 * to its stem TextView, the hw_quetion_analysis ViewStub and an ESRadioGroup with id
 * hw_quetion_choice_group. Unlike the choice binding, the stub is looked up before the group, and
 * the group id is hw_quetion_choice_group rather than homework_quetion_choice_group.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.tasks.homework.common.widget.SingleChoiceHomeworkQuestionWidget;
import com.weldemex.zhixiang.core.ui.widget.ESRadioGroup;

public final class HwItemQuestionSinglechoiceBinding implements ViewBinding {
  @NonNull
  private final SingleChoiceHomeworkQuestionWidget rootView;

  @NonNull
  public final TextView homeworkQuestionStem;

  @NonNull
  public final ViewStub hwQuetionAnalysis;

  @NonNull
  public final ESRadioGroup hwQuetionChoiceGroup;

  private HwItemQuestionSinglechoiceBinding(@NonNull SingleChoiceHomeworkQuestionWidget rootView,
      @NonNull TextView homeworkQuestionStem, @NonNull ViewStub hwQuetionAnalysis,
      @NonNull ESRadioGroup hwQuetionChoiceGroup) {
    this.rootView = rootView;
    this.homeworkQuestionStem = homeworkQuestionStem;
    this.hwQuetionAnalysis = hwQuetionAnalysis;
    this.hwQuetionChoiceGroup = hwQuetionChoiceGroup;
  }

  @Override
  @NonNull
  public SingleChoiceHomeworkQuestionWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static HwItemQuestionSinglechoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false leave the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwItemQuestionSinglechoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hw_item_question_singlechoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwItemQuestionSinglechoiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.homework_question_stem;
      TextView homeworkQuestionStem = rootView.findViewById(id);
      if (homeworkQuestionStem == null) {
        break missingId;
      }

      // Example: with both the stub and the choice group missing, the break happens here, so the
      // message names hw_quetion_analysis and hw_quetion_choice_group is not checked.
      id = R.id.hw_quetion_analysis;
      // The lookup finds a ViewStub only until it is inflated, since inflation removes the stub
      // from its parent.
      ViewStub hwQuetionAnalysis = rootView.findViewById(id);
      if (hwQuetionAnalysis == null) {
        break missingId;
      }

      id = R.id.hw_quetion_choice_group;
      ESRadioGroup hwQuetionChoiceGroup = rootView.findViewById(id);
      if (hwQuetionChoiceGroup == null) {
        break missingId;
      }

      // Reached with all three children non-null; a root other than a
      // SingleChoiceHomeworkQuestionWidget throws ClassCastException.
      return new HwItemQuestionSinglechoiceBinding((SingleChoiceHomeworkQuestionWidget) rootView,
          homeworkQuestionStem, hwQuetionAnalysis, hwQuetionChoiceGroup);
    }
    // getResourceName gives the id's package:type/entry name; an id unknown to these resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
