/*
 * Gives typed access to the material view layout: three AttachmentWidget children, a LinearLayout
 * holding attachments, and two BLTextView labels under a BLRelativeLayout root. inflate builds the
 * tree from item_card_component_material_view and passes its root to bind. bind finds six children
 * by id. The root is taken as rlMaterialRoot without a lookup. The first child that cannot be
 * found ends bind with a NullPointerException naming it.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;
import com.weldemex.itemcard.components.response.widget.AttachmentWidget;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;

public final class ItemCardComponentMaterialViewBinding implements ViewBinding {
  /**
   * Refers to the same object as rlMaterialRoot, since bind passes the root for both.
   */
  @NonNull
  private final BLRelativeLayout rootView;

  @NonNull
  public final AttachmentWidget attachmentView1;

  @NonNull
  public final AttachmentWidget attachmentView2;

  @NonNull
  public final AttachmentWidget attachmentView3;

  @NonNull
  public final LinearLayout llStemAttachments;

  @NonNull
  public final BLRelativeLayout rlMaterialRoot;

  @NonNull
  public final BLTextView tvMaterial;

  @NonNull
  public final BLTextView tvOptionType;

  /**
   * rootView and rlMaterialRoot arrive as the same view. Changing one field's view affects what
   * the other sees.
   */
  private ItemCardComponentMaterialViewBinding(@NonNull BLRelativeLayout rootView,
      @NonNull AttachmentWidget attachmentView1, @NonNull AttachmentWidget attachmentView2,
      @NonNull AttachmentWidget attachmentView3, @NonNull LinearLayout llStemAttachments,
      @NonNull BLRelativeLayout rlMaterialRoot, @NonNull BLTextView tvMaterial,
      @NonNull BLTextView tvOptionType) {
    this.rootView = rootView;
    this.attachmentView1 = attachmentView1;
    this.attachmentView2 = attachmentView2;
    this.attachmentView3 = attachmentView3;
    this.llStemAttachments = llStemAttachments;
    this.rlMaterialRoot = rlMaterialRoot;
    this.tvMaterial = tvMaterial;
    this.tvOptionType = tvOptionType;
  }

  @Override
  @NonNull
  public BLRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardComponentMaterialViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving placement and LayoutParams to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardComponentMaterialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's LayoutParams here. Attaching is left to the branch
    // below.
    View root = inflater.inflate(R.layout.item_card_component_material_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardComponentMaterialViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On any failed lookup, control leaves through break with id set to that lookup's id, and the
    // return is skipped.
    missingId: {
      // The three attachment widgets are checked first and in numeric order. A missing
      // attachment_view2 therefore reports attachment_view2 even when attachment_view3 is also
      // absent.
      id = R.id.attachment_view1;
      AttachmentWidget attachmentView1 = rootView.findViewById(id);
      if (attachmentView1 == null) {
        break missingId;
      }

      id = R.id.attachment_view2;
      AttachmentWidget attachmentView2 = rootView.findViewById(id);
      if (attachmentView2 == null) {
        break missingId;
      }

      id = R.id.attachment_view3;
      AttachmentWidget attachmentView3 = rootView.findViewById(id);
      if (attachmentView3 == null) {
        break missingId;
      }

      id = R.id.ll_stem_attachments;
      LinearLayout llStemAttachments = rootView.findViewById(id);
      if (llStemAttachments == null) {
        break missingId;
      }

      // Not looked up: the root is used directly, so this entry can never be the one reported
      // missing. Between the llStemAttachments and tvMaterial lookups, id still holds
      // R.id.ll_stem_attachments.
      BLRelativeLayout rlMaterialRoot = (BLRelativeLayout) rootView;

      id = R.id.tv_material;
      BLTextView tvMaterial = rootView.findViewById(id);
      if (tvMaterial == null) {
        break missingId;
      }

      id = R.id.tv_option_type;
      BLTextView tvOptionType = rootView.findViewById(id);
      if (tvOptionType == null) {
        break missingId;
      }

      // Both the first and the sixth arguments are rootView cast to BLRelativeLayout. A root of
      // another type fails with ClassCastException at the first cast.
      return new ItemCardComponentMaterialViewBinding((BLRelativeLayout) rootView, attachmentView1,
          attachmentView2, attachmentView3, llStemAttachments, rlMaterialRoot, tvMaterial,
          tvOptionType);
    }
    // The name comes from the id of the failed lookup, so the message points at the child that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
