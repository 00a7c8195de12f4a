/*
 * Binds the item_received_answer_card_message layout: a ConstraintLayout root with one image view
 * and two text views. inflate inflates the layout without attaching it, adds it to the parent on
 * request and calls bind; bind can also be used on its own with an existing view. The views are
 * resolved in the order card image, content, title, and the first absent one ends the search with
 * an exception naming it.
 */
package com.weldemex.aiassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.aiassistant.R;

public final class ItemReceivedAnswerCardMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final TextView tvCardContent;

  @NonNull
  public final TextView tvCardTitle;

  private ItemReceivedAnswerCardMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCard, @NonNull TextView tvCardContent,
      @NonNull TextView tvCardTitle) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.tvCardContent = tvCardContent;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceivedAnswerCardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing no parent and no attach, which leaves the root detached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceivedAnswerCardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is always the inflated layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.item_received_answer_card_message, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceivedAnswerCardMessageBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so after a break it names the missing view. If iv_card and
    // tv_card_content are found but tv_card_title is not, the message names tv_card_title.
    missingId: {
      id = R.id.iv_card;
      AppCompatImageView ivCard = rootView.findViewById(id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.tv_card_content;
      TextView tvCardContent = rootView.findViewById(id);
      if (tvCardContent == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = rootView.findViewById(id);
      if (tvCardTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all three lookups succeed, and it throws
      // ClassCastException for any other root type.
      return new ItemReceivedAnswerCardMessageBinding((ConstraintLayout) rootView, ivCard,
          tvCardContent, tvCardTitle);
    }
    // getResourceName converts the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
