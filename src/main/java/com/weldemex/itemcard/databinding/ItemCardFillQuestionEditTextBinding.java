/*
 * Wraps the layout item_card_fill_question_edit_text, whose root is itself a BLEditText, so the
 * binding holds only that one view; both inflate overloads end in bind, which rejects a null view
 * and casts the root.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;
import com.noober.background.view.BLEditText;

public final class ItemCardFillQuestionEditTextBinding implements ViewBinding {
  @NonNull
  private final BLEditText rootView;

  private ItemCardFillQuestionEditTextBinding(@NonNull BLEditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BLEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardFillQuestionEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardFillQuestionEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching the view; the explicit addView then attaches it, and a true attachToParent
    // with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.item_card_fill_question_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardFillQuestionEditTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCardFillQuestionEditTextBinding((BLEditText) rootView);
  }
}
