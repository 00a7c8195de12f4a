/*
 * Binds the dialog_discuss_publish layout, a LinearLayout root with two ESNewIconView children
 * whose IDs are tv_question and tv_topic; inflate builds and optionally attaches the tree, then
 * bind resolves both children or throws naming the first missing one.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class DialogDiscussPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ESNewIconView tvQuestion;

  @NonNull
  public final ESNewIconView tvTopic;

  private DialogDiscussPublishBinding(@NonNull LinearLayout rootView,
      @NonNull ESNewIconView tvQuestion, @NonNull ESNewIconView tvTopic) {
    this.rootView = rootView;
    this.tvQuestion = tvQuestion;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscussPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscussPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout's root; when attachToParent
    // is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_discuss_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscussPublishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_question;
      // The same IDs appear in the dialog_discuss binding, but findViewById only searches this
      // rootView's tree, so the two layouts do not interfere.
      ESNewIconView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      ESNewIconView tvTopic = rootView.findViewById(id);
      if (tvTopic == null) {
        break missingId;
      }

      // Differs from the dialog_discuss binding mainly in this cast: the root here must be a
      // LinearLayout.
      return new DialogDiscussPublishBinding((LinearLayout) rootView, tvQuestion, tvTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
