/*
 * Binds the course-question item layout: six included attachment-image layouts, each wrapped in
 * its own ItemThreadAttachmentImageShowBinding, plus a rounded avatar, three LinearLayout
 * containers and seven text views, two of them BLTextView. inflate produces the view tree and
 * calls bind, which finds each child by ID, wraps the six included roots in nested bindings and
 * passes everything to the private constructor. Callers then reach the inner image views through
 * the imageN fields instead of searching the tree. Lookups follow a fixed order, and the first
 * absent ID makes bind throw instead of returning.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLTextView;

public final class ItemCourseQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other fields, image1 through image6 hold bindings built from included layouts, not
   * views; the six are bound the same way and differ only in the ID each was found under.
   */
  @NonNull
  public final ItemThreadAttachmentImageShowBinding image1;

  @NonNull
  public final ItemThreadAttachmentImageShowBinding image2;

  @NonNull
  public final ItemThreadAttachmentImageShowBinding image3;

  @NonNull
  public final ItemThreadAttachmentImageShowBinding image4;

  @NonNull
  public final ItemThreadAttachmentImageShowBinding image5;

  @NonNull
  public final ItemThreadAttachmentImageShowBinding image6;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final LinearLayout llReplay;

  @NonNull
  public final LinearLayout llThreadAttachment;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvContent;

  /**
   * Typed BLTextView rather than TextView, as is tvTop, so the layout must use that class under
   * these IDs.
   */
  @NonNull
  public final BLTextView tvFine;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLTextView tvTop;

  /**
   * Takes the root followed by seventeen children, the six nested bindings first, in the order
   * bind resolves them.
   */
  private ItemCourseQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull ItemThreadAttachmentImageShowBinding image1,
      @NonNull ItemThreadAttachmentImageShowBinding image2,
      @NonNull ItemThreadAttachmentImageShowBinding image3,
      @NonNull ItemThreadAttachmentImageShowBinding image4,
      @NonNull ItemThreadAttachmentImageShowBinding image5,
      @NonNull ItemThreadAttachmentImageShowBinding image6, @NonNull RoundedImageView ivHead,
      @NonNull LinearLayout llReplay, @NonNull LinearLayout llThreadAttachment,
      @NonNull LinearLayout llTitle, @NonNull TextView tvContent, @NonNull BLTextView tvFine,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull BLTextView tvTop) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.ivHead = ivHead;
    this.llReplay = llReplay;
    this.llThreadAttachment = llThreadAttachment;
    this.llTitle = llTitle;
    this.tvContent = tvContent;
    this.tvFine = tvFine;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment is done with addView below so that
    // bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_course_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseQuestionBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // Any break here skips the constructor and lands on the error path below. If image4 is
    // missing, image1 to image3 are found and wrapped, id is left at R.id.image4, the bindings
    // already built are discarded, and nothing from image5 onward is searched.
    missingId: {
      id = R.id.image1;
      View image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }
      // The nested binding is built as soon as its included view is found, so any exception from
      // this call leaves bind before image2, ivHead or the later IDs are looked up.
      ItemThreadAttachmentImageShowBinding binding_image1 = ItemThreadAttachmentImageShowBinding.bind(image1);

      id = R.id.image2;
      View image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }
      ItemThreadAttachmentImageShowBinding binding_image2 = ItemThreadAttachmentImageShowBinding.bind(image2);

      id = R.id.image3;
      View image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }
      ItemThreadAttachmentImageShowBinding binding_image3 = ItemThreadAttachmentImageShowBinding.bind(image3);

      id = R.id.image4;
      View image4 = rootView.findViewById(id);
      if (image4 == null) {
        break missingId;
      }
      ItemThreadAttachmentImageShowBinding binding_image4 = ItemThreadAttachmentImageShowBinding.bind(image4);

      id = R.id.image5;
      View image5 = rootView.findViewById(id);
      if (image5 == null) {
        break missingId;
      }
      ItemThreadAttachmentImageShowBinding binding_image5 = ItemThreadAttachmentImageShowBinding.bind(image5);

      id = R.id.image6;
      View image6 = rootView.findViewById(id);
      if (image6 == null) {
        break missingId;
      }
      ItemThreadAttachmentImageShowBinding binding_image6 = ItemThreadAttachmentImageShowBinding.bind(image6);

      // From here on the lookups return plain views again, each cast to the field's type by the
      // generic findViewById.
      id = R.id.ivHead;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_replay;
      LinearLayout llReplay = rootView.findViewById(id);
      if (llReplay == null) {
        break missingId;
      }

      id = R.id.ll_thread_attachment;
      LinearLayout llThreadAttachment = rootView.findViewById(id);
      if (llThreadAttachment == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvFine;
      // A plain TextView under tvFine would throw ClassCastException at this assignment, not the
      // missing-view exception; the same holds for tvTop.
      BLTextView tvFine = rootView.findViewById(id);
      if (tvFine == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTop;
      BLTextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; it runs only after all seventeen children were
      // found.
      return new ItemCourseQuestionBinding((LinearLayout) rootView, binding_image1, binding_image2,
          binding_image3, binding_image4, binding_image5, binding_image6, ivHead, llReplay,
          llThreadAttachment, llTitle, tvContent, tvFine, tvName, tvNum, tvTime, tvTitle, tvTop);
    }
    // id still holds the failing ID, so for a missing image4 the message ends with the resource
    // name for image4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
