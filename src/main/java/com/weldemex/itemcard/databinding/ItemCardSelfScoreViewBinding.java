/*
 * Binds a panel made of an EditText and two text views under a BLConstraintLayout root. The
 * inflate overloads create the panel and pass it to bind. bind finds the three views by id in
 * order and either wraps them in a binding or throws a NullPointerException naming the first
 * missing id.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;
import com.noober.background.view.BLConstraintLayout;

public final class ItemCardSelfScoreViewBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Typed as EditText, so the view at et_self_score may be any EditText subclass; findViewById's
   * implicit cast accepts it.
   */
  @NonNull
  public final EditText etSelfScore;

  @NonNull
  public final TextView itemSelfScoreLabel;

  @NonNull
  public final TextView itemSelfScoreTips;

  private ItemCardSelfScoreViewBinding(@NonNull BLConstraintLayout rootView,
      @NonNull EditText etSelfScore, @NonNull TextView itemSelfScoreLabel,
      @NonNull TextView itemSelfScoreTips) {
    this.rootView = rootView;
    this.etSelfScore = etSelfScore;
    this.itemSelfScoreLabel = itemSelfScoreLabel;
    this.itemSelfScoreTips = itemSelfScoreTips;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardSelfScoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardSelfScoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false whatever the argument, so bind always receives the layout root
    // itself. The root is added to parent below only when attachToParent is true, which then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_card_self_score_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardSelfScoreViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.et_self_score;
      EditText etSelfScore = rootView.findViewById(id);
      if (etSelfScore == null) {
        break missingId;
      }

      id = R.id.item_self_score_label;
      TextView itemSelfScoreLabel = rootView.findViewById(id);
      if (itemSelfScoreLabel == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all three views were found.
      id = R.id.item_self_score_tips;
      TextView itemSelfScoreTips = rootView.findViewById(id);
      if (itemSelfScoreTips == null) {
        break missingId;
      }

      return new ItemCardSelfScoreViewBinding((BLConstraintLayout) rootView, etSelfScore,
          itemSelfScoreLabel, itemSelfScoreTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
