/*
 * Binds the dialog_discuss layout, a RelativeLayout root with two ESNewIconView children found by
 * the IDs tv_question and tv_topic. inflate builds and optionally attaches the tree and then calls
 * bind, which returns the binding only when both children are present.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class DialogDiscussBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ESNewIconView tvQuestion;

  @NonNull
  public final ESNewIconView tvTopic;

  private DialogDiscussBinding(@NonNull RelativeLayout rootView, @NonNull ESNewIconView tvQuestion,
      @NonNull ESNewIconView tvTopic) {
    this.rootView = rootView;
    this.tvQuestion = tvQuestion;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root, not the parent; the optional
    // attach is the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_discuss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscussBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_question;
      ESNewIconView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Checked only after tv_question was found, so when both are absent the error names
      // tv_question.
      id = R.id.tv_topic;
      ESNewIconView tvTopic = rootView.findViewById(id);
      if (tvTopic == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; other root types fail this cast with
      // ClassCastException.
      return new DialogDiscussBinding((RelativeLayout) rootView, tvQuestion, tvTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
