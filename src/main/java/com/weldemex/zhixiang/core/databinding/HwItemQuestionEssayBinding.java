/*
 * Binds the hw_item_question_essay layout, rooted in an EssayHomeworkQuestionWidget, to five
 * children: the stem TextView, the EditText hwEssayContent, the GridView hwEssaySelectGridview,
 * the LinearLayout hwEssayToolsLayout and the hw_quetion_analysis ViewStub. Both inflate overloads
 * call bind, which searches the ids in that order and throws with the name of the first one not
 * found. It has the most lookups of these question bindings, so a layout edit here has the most
 * ids that must stay in place.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.tasks.homework.common.widget.EssayHomeworkQuestionWidget;

public final class HwItemQuestionEssayBinding implements ViewBinding {
  @NonNull
  private final EssayHomeworkQuestionWidget rootView;

  @NonNull
  public final TextView homeworkQuestionStem;

  @NonNull
  public final EditText hwEssayContent;

  @NonNull
  public final GridView hwEssaySelectGridview;

  @NonNull
  public final LinearLayout hwEssayToolsLayout;

  @NonNull
  public final ViewStub hwQuetionAnalysis;

  private HwItemQuestionEssayBinding(@NonNull EssayHomeworkQuestionWidget rootView,
      @NonNull TextView homeworkQuestionStem, @NonNull EditText hwEssayContent,
      @NonNull GridView hwEssaySelectGridview, @NonNull LinearLayout hwEssayToolsLayout,
      @NonNull ViewStub hwQuetionAnalysis) {
    this.rootView = rootView;
    this.homeworkQuestionStem = homeworkQuestionStem;
    this.hwEssayContent = hwEssayContent;
    this.hwEssaySelectGridview = hwEssaySelectGridview;
    this.hwEssayToolsLayout = hwEssayToolsLayout;
    this.hwQuetionAnalysis = hwQuetionAnalysis;
  }

  @Override
  @NonNull
  public EssayHomeworkQuestionWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static HwItemQuestionEssayBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwItemQuestionEssayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hw_item_question_essay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwItemQuestionEssayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.homework_question_stem;
      TextView homeworkQuestionStem = rootView.findViewById(id);
      if (homeworkQuestionStem == null) {
        break missingId;
      }

      // Example: a layout that keeps the stem but drops hw_essay_content breaks here, and the
      // GridView, tools layout and stub ids are never searched.
      id = R.id.hw_essay_content;
      EditText hwEssayContent = rootView.findViewById(id);
      if (hwEssayContent == null) {
        break missingId;
      }

      id = R.id.hw_essay_select_gridview;
      GridView hwEssaySelectGridview = rootView.findViewById(id);
      if (hwEssaySelectGridview == null) {
        break missingId;
      }

      id = R.id.hw_essay_tools_layout;
      LinearLayout hwEssayToolsLayout = rootView.findViewById(id);
      if (hwEssayToolsLayout == null) {
        break missingId;
      }

      // Only a stub still in the hierarchy is found; after inflation the ViewStub removes itself,
      // so bind on such a root fails at this step.
      id = R.id.hw_quetion_analysis;
      ViewStub hwQuetionAnalysis = rootView.findViewById(id);
      if (hwQuetionAnalysis == null) {
        break missingId;
      }

      // All five children are non-null here; the cast requires an EssayHomeworkQuestionWidget root
      // or throws ClassCastException.
      return new HwItemQuestionEssayBinding((EssayHomeworkQuestionWidget) rootView,
          homeworkQuestionStem, hwEssayContent, hwEssaySelectGridview, hwEssayToolsLayout,
          hwQuetionAnalysis);
    }
    // The int id becomes its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
