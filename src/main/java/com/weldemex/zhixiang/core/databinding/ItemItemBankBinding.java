/*
 * Gives typed access to the item_item_bank layout, a BLLinearLayout root with a cover image and
 * six TextViews for title, price, chapter and test labels and counts. The inflate overloads build
 * the tree and defer to bind, which resolves all seven children by id in a fixed order and throws
 * on the first missing one, so a returned holder has no null fields.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLLinearLayout;

/**
 * Generated class from view binding for layout <code>item_item_bank</code>
 */
public final class ItemItemBankBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final TextView tvChapterNum;

  @NonNull
  public final TextView tvChapterText;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTestNum;

  @NonNull
  public final TextView tvTestText;

  @NonNull
  public final TextView tvTitle;

  private ItemItemBankBinding(@NonNull BLLinearLayout rootView, @NonNull RoundedImageView ivCover,
      @NonNull TextView tvChapterNum, @NonNull TextView tvChapterText, @NonNull TextView tvPrice,
      @NonNull TextView tvTestNum, @NonNull TextView tvTestText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvChapterNum = tvChapterNum;
    this.tvChapterText = tvChapterText;
    this.tvPrice = tvPrice;
    this.tvTestNum = tvTestNum;
    this.tvTestText = tvTestText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItemBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItemBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout parameters; the addView below adds the
    // view when attachToParent is true and throws if parent is null.
    View root = inflater.inflate(R.layout.item_item_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItemBankBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can report which id failed.
    int id;
    // Any null lookup leaves this block early, and the lookup order decides which id is reported.
    // Example: if iv_cover and tv_chapter_num are found but tv_chapter_text is not, id is
    // R.id.tv_chapter_text and the message names it.
    missingId: {
      id = R.id.iv_cover;
      // The generic findViewById casts to RoundedImageView; a view of another type under this id
      // throws ClassCastException.
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_chapter_num;
      TextView tvChapterNum = rootView.findViewById(id);
      if (tvChapterNum == null) {
        break missingId;
      }

      id = R.id.tv_chapter_text;
      TextView tvChapterText = rootView.findViewById(id);
      if (tvChapterText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_test_num;
      TextView tvTestNum = rootView.findViewById(id);
      if (tvTestNum == null) {
        break missingId;
      }

      id = R.id.tv_test_text;
      TextView tvTestText = rootView.findViewById(id);
      if (tvTestText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to BLLinearLayout, so a layout whose root element is another type fails
      // here.
      return new ItemItemBankBinding((BLLinearLayout) rootView, ivCover, tvChapterNum, tvChapterText,
          tvPrice, tvTestNum, tvTestText, tvTitle);
    }
    // getResourceName gives the id's name for the message in place of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
