/*
 * Binds the item_skeleton_courseset layout: one binding object holds the ConstraintLayout root and
 * eighteen child views, each exposed as a plain View. The two inflate overloads inflate the layout
 * and hand the root to bind, and bind can also wrap a root inflated elsewhere. bind resolves every
 * child by id in declaration order and constructs the binding only when all eighteen are present.
 * The first missing id ends the search and becomes part of the message of a NullPointerException.
 * Nothing changes after construction, so one instance maps to one view tree.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ItemSkeletonCoursesetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every child field is declared as View rather than a concrete widget. A caller wanting TextView
   * or ImageView methods must cast, and that cast fails at runtime if the layout uses another
   * type.
   */
  @NonNull
  public final View avatar;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View img1;

  @NonNull
  public final View img2;

  @NonNull
  public final View img3;

  @NonNull
  public final View tv1;

  @NonNull
  public final View tv2;

  @NonNull
  public final View tv3;

  @NonNull
  public final View tvContent;

  @NonNull
  public final View tvContent1;

  @NonNull
  public final View tvContent2;

  @NonNull
  public final View tvContent3;

  @NonNull
  public final View tvContent4;

  @NonNull
  public final View tvNum;

  @NonNull
  public final View tvPrice;

  @NonNull
  public final View tvTitle;

  /**
   * Private, so every instance comes from bind, which breaks out before reaching the constructor
   * whenever a lookup returns null; no argument can be null.
   */
  private ItemSkeletonCoursesetBinding(@NonNull ConstraintLayout rootView, @NonNull View avatar,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3, @NonNull View img1,
      @NonNull View img2, @NonNull View img3, @NonNull View tv1, @NonNull View tv2,
      @NonNull View tv3, @NonNull View tvContent, @NonNull View tvContent1,
      @NonNull View tvContent2, @NonNull View tvContent3, @NonNull View tvContent4,
      @NonNull View tvNum, @NonNull View tvPrice, @NonNull View tvTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvContent = tvContent;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonCoursesetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonCoursesetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; addView below does the attaching. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_skeleton_courseset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkeletonCoursesetBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id that was looked up last.
    int id;
    missingId: {
      // The order of these blocks decides which id is reported. For example, if divider_2 and
      // tv_price are both missing, the search stops at divider_2 and tv_price is never looked up.
      id = R.id.avatar;
      View avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.img_1;
      View img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      View img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_3;
      View img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      View tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      View tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      View tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      View tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_1;
      View tvContent1 = rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      View tvContent2 = rootView.findViewById(id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content_3;
      View tvContent3 = rootView.findViewById(id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_content_4;
      View tvContent4 = rootView.findViewById(id);
      if (tvContent4 == null) {
        break missingId;
      }

      id = R.id.tv_num;
      View tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      View tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      View tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // with ClassCastException instead of the missing-view exception.
      return new ItemSkeletonCoursesetBinding((ConstraintLayout) rootView, avatar, divider1,
          divider2, divider3, img1, img2, img3, tv1, tv2, tv3, tvContent, tvContent1, tvContent2,
          tvContent3, tvContent4, tvNum, tvPrice, tvTitle);
    }
    // Reached only by a break, so id holds the id of the view that was not found. getResourceName
    // resolves it to a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
