/*
 * Builds a typed handle to one answer-option row: two image views and two text views inside a
 * BLRelativeLayout root. inflate creates the row, optionally adds it to a parent, then delegates
 * to bind. bind looks the four views up in a fixed order and either returns a binding holding all
 * of them or throws, naming the first absent id.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;
import com.noober.background.view.BLRelativeLayout;

public final class ItemCardQuestionOptionItemBinding implements ViewBinding {
  @NonNull
  private final BLRelativeLayout rootView;

  @NonNull
  public final ImageView ivSelectResult;

  @NonNull
  public final ImageView ivSelectTag;

  @NonNull
  public final TextView tvOption;

  @NonNull
  public final TextView tvOptionContent;

  /**
   * Receives only views that bind has already checked for null, so every public field is set once
   * and is never null.
   */
  private ItemCardQuestionOptionItemBinding(@NonNull BLRelativeLayout rootView,
      @NonNull ImageView ivSelectResult, @NonNull ImageView ivSelectTag,
      @NonNull TextView tvOption, @NonNull TextView tvOptionContent) {
    this.rootView = rootView;
    this.ivSelectResult = ivSelectResult;
    this.ivSelectTag = ivSelectTag;
    this.tvOption = tvOption;
    this.tvOptionContent = tvOptionContent;
  }

  @Override
  @NonNull
  public BLRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardQuestionOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no layout params from a container and must be added by
    // the caller later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardQuestionOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_question_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardQuestionOptionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookup order matters only for reporting. With iv_select_result present and iv_select_tag
      // missing, id is left holding iv_select_tag when the block is exited.
      id = R.id.iv_select_result;
      ImageView ivSelectResult = rootView.findViewById(id);
      if (ivSelectResult == null) {
        break missingId;
      }

      id = R.id.iv_select_tag;
      ImageView ivSelectTag = rootView.findViewById(id);
      if (ivSelectTag == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView tvOption = rootView.findViewById(id);
      if (tvOption == null) {
        break missingId;
      }

      id = R.id.tv_option_content;
      TextView tvOptionContent = rootView.findViewById(id);
      if (tvOptionContent == null) {
        break missingId;
      }

      return new ItemCardQuestionOptionItemBinding((BLRelativeLayout) rootView, ivSelectResult,
          ivSelectTag, tvOption, tvOptionContent);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows the layout
    // id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
