/*
 * Binds the essay_viewpager_item layout, whose root must be an EssayQuestionWidget, to its image,
 * edit text, layout, view stub and text view children, plus a nested
 * LayoutQuestionPreviousNextBinding for the previous/next panel. inflate creates the tree and
 * passes the root to bind. bind checks the seven ids in field order and builds the nested binding
 * as soon as its panel is found. The first missing id ends the search and becomes the
 * NullPointerException message.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.tasks.testpaper.widget.EssayQuestionWidget;

public final class EssayViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final EssayQuestionWidget rootView;

  @NonNull
  public final ImageView essayCamera;

  @NonNull
  public final EditText essayContent;

  @NonNull
  public final ImageView essayPhoto;

  @NonNull
  public final LinearLayout essayToolsLayout;

  /**
   * Nested binding over the view with id ll_previous_next_panel; reach the panel's own children
   * through it.
   */
  @NonNull
  public final LayoutQuestionPreviousNextBinding llPreviousNextPanel;

  /**
   * Holds the stub as found at bind time. A ViewStub replaces itself in the hierarchy when
   * inflated, so this field keeps pointing at the stub, not at the inflated content.
   */
  @NonNull
  public final ViewStub questionChoiceAnalysis;

  @NonNull
  public final TextView questionStem;

  private EssayViewpagerItemBinding(@NonNull EssayQuestionWidget rootView,
      @NonNull ImageView essayCamera, @NonNull EditText essayContent, @NonNull ImageView essayPhoto,
      @NonNull LinearLayout essayToolsLayout, @NonNull LayoutQuestionPreviousNextBinding llPreviousNextPanel,
      @NonNull ViewStub questionChoiceAnalysis, @NonNull TextView questionStem) {
    this.rootView = rootView;
    this.essayCamera = essayCamera;
    this.essayContent = essayContent;
    this.essayPhoto = essayPhoto;
    this.essayToolsLayout = essayToolsLayout;
    this.llPreviousNextPanel = llPreviousNextPanel;
    this.questionChoiceAnalysis = questionChoiceAnalysis;
    this.questionStem = questionStem;
  }

  @Override
  @NonNull
  public EssayQuestionWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static EssayViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EssayViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.essay_viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EssayViewpagerItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing view.
    int id;
    missingId: {
      id = R.id.essay_camera;
      ImageView essayCamera = rootView.findViewById(id);
      if (essayCamera == null) {
        break missingId;
      }

      id = R.id.essay_content;
      EditText essayContent = rootView.findViewById(id);
      if (essayContent == null) {
        break missingId;
      }

      id = R.id.essay_photo;
      ImageView essayPhoto = rootView.findViewById(id);
      if (essayPhoto == null) {
        break missingId;
      }

      id = R.id.essay_tools_layout;
      LinearLayout essayToolsLayout = rootView.findViewById(id);
      if (essayToolsLayout == null) {
        break missingId;
      }

      id = R.id.ll_previous_next_panel;
      // Looked up as a plain View because it serves only as the root handed to the nested
      // binding's bind.
      View llPreviousNextPanel = rootView.findViewById(id);
      if (llPreviousNextPanel == null) {
        break missingId;
      }
      // Built before question_choice_analysis and question_stem are checked, so this call runs
      // even when a later id turns out to be missing.
      LayoutQuestionPreviousNextBinding binding_llPreviousNextPanel = LayoutQuestionPreviousNextBinding.bind(llPreviousNextPanel);

      id = R.id.question_choice_analysis;
      ViewStub questionChoiceAnalysis = rootView.findViewById(id);
      if (questionChoiceAnalysis == null) {
        break missingId;
      }

      id = R.id.question_stem;
      TextView questionStem = rootView.findViewById(id);
      if (questionStem == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be an EssayQuestionWidget; otherwise
      // ClassCastException follows after every lookup has succeeded.
      return new EssayViewpagerItemBinding((EssayQuestionWidget) rootView, essayCamera,
          essayContent, essayPhoto, essayToolsLayout, binding_llPreviousNextPanel,
          questionChoiceAnalysis, questionStem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
