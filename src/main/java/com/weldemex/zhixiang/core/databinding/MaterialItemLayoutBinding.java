/*
 * Binds material_item_layout: a ScrollView root holding a LinearLayout and a TextView. Both
 * inflate overloads end in bind, which looks up the two children and returns the holder, or throws
 * if one is missing.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class MaterialItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up by id below the root, not taken from the root itself, so it is a separate view from
   * rootView.
   */
  @NonNull
  public final LinearLayout questionContent;

  @NonNull
  public final TextView questionStem;

  private MaterialItemLayoutBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout questionContent, @NonNull TextView questionStem) {
    this.rootView = rootView;
    this.questionContent = questionContent;
    this.questionStem = questionStem;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater. With attachToParent true, addView adds the root,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.material_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The content container is checked before the stem text, so when both are absent the message
      // names question_content.
      id = R.id.question_content;
      LinearLayout questionContent = rootView.findViewById(id);
      if (questionContent == null) {
        break missingId;
      }

      id = R.id.question_stem;
      TextView questionStem = rootView.findViewById(id);
      if (questionStem == null) {
        break missingId;
      }

      // The root must be a ScrollView, and this cast is reached only after both children were
      // found.
      return new MaterialItemLayoutBinding((ScrollView) rootView, questionContent, questionStem);
    }
    // Builds the message from the resource name of the id that failed its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
