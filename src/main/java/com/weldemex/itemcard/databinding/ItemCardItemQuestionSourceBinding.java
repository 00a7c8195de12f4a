/*
 * Binds item_card_item_question_source, a RelativeLayout root with three TextViews for source
 * name, time and frequency. bind takes the root itself as rlQuestionSource, then finds the three
 * text views by their camel-case ids and either builds the binding or throws with the missing id's
 * name; inflate reaches the same bind after creating the views.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;

public final class ItemCardItemQuestionSourceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns the root to it rather than looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout rlQuestionSource;

  @NonNull
  public final TextView tvQuestionSourceFrequency;

  @NonNull
  public final TextView tvQuestionSourceName;

  @NonNull
  public final TextView tvQuestionSourceTime;

  private ItemCardItemQuestionSourceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlQuestionSource, @NonNull TextView tvQuestionSourceFrequency,
      @NonNull TextView tvQuestionSourceName, @NonNull TextView tvQuestionSourceTime) {
    this.rootView = rootView;
    this.rlQuestionSource = rlQuestionSource;
    this.tvQuestionSourceFrequency = tvQuestionSourceFrequency;
    this.tvQuestionSourceName = tvQuestionSourceName;
    this.tvQuestionSourceTime = tvQuestionSourceTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardItemQuestionSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardItemQuestionSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_item_question_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardItemQuestionSourceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // before a missing child could be reported.
      RelativeLayout rlQuestionSource = (RelativeLayout) rootView;

      // Lookups go frequency, name, time; the first absent one sets the reported id, e.g. with
      // only tvQuestionSourceTime missing, the first two succeed and the message names
      // tvQuestionSourceTime.
      id = R.id.tvQuestionSourceFrequency;
      TextView tvQuestionSourceFrequency = rootView.findViewById(id);
      if (tvQuestionSourceFrequency == null) {
        break missingId;
      }

      id = R.id.tvQuestionSourceName;
      TextView tvQuestionSourceName = rootView.findViewById(id);
      if (tvQuestionSourceName == null) {
        break missingId;
      }

      id = R.id.tvQuestionSourceTime;
      TextView tvQuestionSourceTime = rootView.findViewById(id);
      if (tvQuestionSourceTime == null) {
        break missingId;
      }

      return new ItemCardItemQuestionSourceBinding((RelativeLayout) rootView, rlQuestionSource,
          tvQuestionSourceFrequency, tvQuestionSourceName, tvQuestionSourceTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
