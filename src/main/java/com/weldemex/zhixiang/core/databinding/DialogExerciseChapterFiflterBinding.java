/*
 * Binds the dialog_exercise_chapter_fiflter layout, whose FrameLayout root holds llContent and
 * recyclerView; inflate creates the tree and bind resolves both children, failing with an
 * exception that names the first absent ID.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.noober.background.view.BLLinearLayout;

public final class DialogExerciseChapterFiflterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLLinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogExerciseChapterFiflterBinding(@NonNull FrameLayout rootView,
      @NonNull BLLinearLayout llContent, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExerciseChapterFiflterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExerciseChapterFiflterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exercise_chapter_fiflter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExerciseChapterFiflterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // llContent is looked up before recyclerView; if llContent is missing, the block exits at once
    // with id still holding R.id.llContent, and recyclerView is never searched.
    missingId: {
      id = R.id.llContent;
      BLLinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DialogExerciseChapterFiflterBinding((FrameLayout) rootView, llContent,
          recyclerView);
    }
    // Only reached via break: the numeric ID is converted to its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
