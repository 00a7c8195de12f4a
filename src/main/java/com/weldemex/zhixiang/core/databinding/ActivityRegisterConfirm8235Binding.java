/*
 * Binds the activity_register_confirm8_2_35 layout, which exposes only two nested bindings, one
 * for a confirm include and one for the toolbar include, under a LinearLayout root. bind looks up
 * layout_common_confirm and then layout_toolbar as plain Views and hands each to the matching
 * binding's bind. A missing id throws a NullPointerException that names it, and any exception from
 * a nested bind propagates out unchanged. inflate builds the tree and then calls bind.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ActivityRegisterConfirm8235Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding object for the included confirm layout, not a view; its root is reached through
   * layoutCommonConfirm.getRoot().
   */
  @NonNull
  public final CommonConfirmLayoutBinding layoutCommonConfirm;

  @NonNull
  public final IncludeToolbarViewBinding layoutToolbar;

  private ActivityRegisterConfirm8235Binding(@NonNull LinearLayout rootView,
      @NonNull CommonConfirmLayoutBinding layoutCommonConfirm,
      @NonNull IncludeToolbarViewBinding layoutToolbar) {
    this.rootView = rootView;
    this.layoutCommonConfirm = layoutCommonConfirm;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterConfirm8235Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterConfirm8235Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is activity_register_confirm8_2_35; false keeps the returned view the
    // layout's root, with parent used only for layout params.
    View root = inflater.inflate(R.layout.activity_register_confirm8_2_35, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterConfirm8235Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id holds the last id tried, so if layout_toolbar is absent the message names it even though
    // the confirm include was found and bound.
    missingId: {
      id = R.id.layout_common_confirm;
      View layoutCommonConfirm = rootView.findViewById(id);
      if (layoutCommonConfirm == null) {
        break missingId;
      }
      // Runs before layout_toolbar is looked up, so a failure inside this nested bind stops
      // binding before the toolbar is checked.
      CommonConfirmLayoutBinding binding_layoutCommonConfirm = CommonConfirmLayoutBinding.bind(layoutCommonConfirm);

      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar include is wrapped from the plain View found under layout_toolbar.
      IncludeToolbarViewBinding binding_layoutToolbar = IncludeToolbarViewBinding.bind(layoutToolbar);

      // The cast requires a LinearLayout root; any other root class throws ClassCastException
      // after both nested binds succeeded.
      return new ActivityRegisterConfirm8235Binding((LinearLayout) rootView,
          binding_layoutCommonConfirm, binding_layoutToolbar);
    }
    // Reached only after a break; the failed numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
