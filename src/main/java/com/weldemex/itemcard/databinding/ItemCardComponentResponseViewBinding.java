/*
 * Gives typed access to the response view layout, whose RelativeLayout root holds one
 * ResponseViewPager found by id. inflate builds the tree from item_card_component_response_view
 * and passes its root to bind. bind throws a NullPointerException naming question_pager if that
 * view is absent.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;
import com.weldemex.itemcard.view.ResponseViewPager;

public final class ItemCardComponentResponseViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ResponseViewPager questionPager;

  private ItemCardComponentResponseViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ResponseViewPager questionPager) {
    this.rootView = rootView;
    this.questionPager = questionPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardComponentResponseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardComponentResponseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_component_response_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardComponentResponseViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With a single lookup, a break here can only mean question_pager was not found.
    missingId: {
      id = R.id.question_pager;
      ResponseViewPager questionPager = rootView.findViewById(id);
      if (questionPager == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout, or a subclass of it, fails this cast with
      // ClassCastException.
      return new ItemCardComponentResponseViewBinding((RelativeLayout) rootView, questionPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
