/*
 * The fill_question_edit_text layout is a single EditText, so this binding has no child fields and
 * getRoot returns that EditText. bind does no id lookups: it rejects a null root and casts,
 * failing with ClassCastException if the root is another view type.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class FillQuestionEditTextBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  private FillQuestionEditTextBinding(@NonNull EditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static FillQuestionEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillQuestionEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fill_question_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillQuestionEditTextBinding bind(@NonNull View rootView) {
    // The only check the method makes, since there are no children to find; the message is just
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FillQuestionEditTextBinding((EditText) rootView);
  }
}
