/*
 * Wraps the views of the dialog_play_question layout: a RelativeLayout root holding a confirm
 * button, a QuestionViewPager, a container and a title. Both inflate overloads build the view tree
 * and hand its root to bind. bind looks up each child by id and either returns a binding holding
 * all of them or throws with the name of the first id it could not find. bind can also be called
 * on a tree that was already inflated, as long as its root is a RelativeLayout.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.course.question.marker.play.QuestionViewPager;

public final class DialogPlayQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirmQuestion;

  @NonNull
  public final QuestionViewPager itemCardPager;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView title;

  private DialogPlayQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnConfirmQuestion, @NonNull QuestionViewPager itemCardPager,
      @NonNull RelativeLayout rlContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnConfirmQuestion = btnConfirmQuestion;
    this.itemCardPager = itemCardPager;
    this.rlContainer = rlContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached; the
    // caller attaches it, typically as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view. Attaching happens below, so root stays the layout's own root for bind
    // rather than the parent. If attachToParent is true, parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_play_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayQuestionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_confirm_question;
      AppCompatButton btnConfirmQuestion = rootView.findViewById(id);
      if (btnConfirmQuestion == null) {
        break missingId;
      }

      id = R.id.item_card_pager;
      QuestionViewPager itemCardPager = rootView.findViewById(id);
      if (itemCardPager == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new DialogPlayQuestionBinding((RelativeLayout) rootView, btnConfirmQuestion,
          itemCardPager, rlContainer, title);
    }
    // getResourceName returns the package:type/entry form, so the message names the exact id; if
    // only the title is absent, it ends in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
