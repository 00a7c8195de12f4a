/*
 * Binds the item_discover_item_bank_exercise layout, whose root is a DiscoverItemBankExerciseView,
 * and exposes that root twice: through getRoot and through the public cardview field. No child
 * views are looked up, so binding never fails for a missing id.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.app.find.widget.DiscoverItemBankExerciseView;

public final class ItemDiscoverItemBankExerciseBinding implements ViewBinding {
  @NonNull
  private final DiscoverItemBankExerciseView rootView;

  @NonNull
  public final DiscoverItemBankExerciseView cardview;

  private ItemDiscoverItemBankExerciseBinding(@NonNull DiscoverItemBankExerciseView rootView,
      @NonNull DiscoverItemBankExerciseView cardview) {
    this.rootView = rootView;
    this.cardview = cardview;
  }

  @Override
  @NonNull
  public DiscoverItemBankExerciseView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverItemBankExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverItemBankExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discover_item_bank_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverItemBankExerciseBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this guard a null root would give a binding whose fields
    // hold null despite their @NonNull marks.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cardview and rootView end up as the same object; a root of another type throws
    // ClassCastException here.
    DiscoverItemBankExerciseView cardview = (DiscoverItemBankExerciseView) rootView;

    return new ItemDiscoverItemBankExerciseBinding((DiscoverItemBankExerciseView) rootView, cardview);
  }
}
