/*
 * Wraps a view tree inflated from item_exercise_chapter_fiflter, with a LinearLayout root, an
 * ImageView, two plain View lines and two TextViews. inflate builds the tree and hands it to bind,
 * which looks each view up by id and throws on the first missing one.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ItemExerciseChapterFiflterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLevel;

  /**
   * Typed as plain View, so any widget with id lineBottom is accepted without a narrower cast; the
   * same holds for lineTop.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShowErrorQuestion;

  private ItemExerciseChapterFiflterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLevel, @NonNull View lineBottom, @NonNull View lineTop,
      @NonNull TextView tvName, @NonNull TextView tvShowErrorQuestion) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.tvName = tvName;
    this.tvShowErrorQuestion = tvShowErrorQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExerciseChapterFiflterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExerciseChapterFiflterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; the manual addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_exercise_chapter_fiflter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExerciseChapterFiflterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup lets the code after the block report the first missing view;
    // when several are absent, the order here decides which one is named.
    missingId: {
      id = R.id.ivLevel;
      ImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = rootView.findViewById(id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvShowErrorQuestion;
      TextView tvShowErrorQuestion = rootView.findViewById(id);
      if (tvShowErrorQuestion == null) {
        break missingId;
      }

      return new ItemExerciseChapterFiflterBinding((LinearLayout) rootView, ivLevel, lineBottom,
          lineTop, tvName, tvShowErrorQuestion);
    }
    // The message carries the resource name in package:id/entry form, for example one ending in
    // id/tvShowErrorQuestion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
