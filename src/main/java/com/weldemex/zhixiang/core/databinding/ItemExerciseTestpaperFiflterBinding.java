/*
 * Wraps a view tree inflated from item_exercise_testpaper_fiflter: a LinearLayout root with two
 * TextViews found by ids tvName and tvShowErrorQuestion, the same ids the chapter filter item
 * uses. inflate builds the tree and calls bind, which throws on a missing id.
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

public final class ItemExerciseTestpaperFiflterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShowErrorQuestion;

  private ItemExerciseTestpaperFiflterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvName, @NonNull TextView tvShowErrorQuestion) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvShowErrorQuestion = tvShowErrorQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExerciseTestpaperFiflterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExerciseTestpaperFiflterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by inflate, so root is the item view;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_exercise_testpaper_fiflter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExerciseTestpaperFiflterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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

      // Reached only when both lookups succeed; the cast throws ClassCastException for a root that
      // is not a LinearLayout.
      return new ItemExerciseTestpaperFiflterBinding((LinearLayout) rootView, tvName,
          tvShowErrorQuestion);
    }
    // id still holds whichever of the two lookups failed, converted here to its package:id/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
