/*
 * Binds the activity_register8_2_35 layout, which exposes no single views of its own, only two
 * nested bindings for included layouts. bind finds each include's root by id as a plain View and
 * hands it to the matching binding's bind, in the order layout_common_num and then layout_toolbar.
 * A missing id throws a NullPointerException naming it, and anything a nested bind throws
 * propagates out unchanged.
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

public final class ActivityRegister8235Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding object for the included layout, not a view; its root is reached through
   * layoutCommonNum.getRoot().
   */
  @NonNull
  public final CommonNumLayoutBinding layoutCommonNum;

  @NonNull
  public final IncludeToolbarViewBinding layoutToolbar;

  private ActivityRegister8235Binding(@NonNull LinearLayout rootView,
      @NonNull CommonNumLayoutBinding layoutCommonNum,
      @NonNull IncludeToolbarViewBinding layoutToolbar) {
    this.rootView = rootView;
    this.layoutCommonNum = layoutCommonNum;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegister8235Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegister8235Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is activity_register8_2_35; false keeps the returned view the layout's
    // root, with parent used only for layout params.
    View root = inflater.inflate(R.layout.activity_register8_2_35, parent, false);
    // Attaching with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegister8235Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id holds the last id tried, so a missing layout_toolbar is reported by that name even after
    // the first include bound successfully.
    missingId: {
      id = R.id.layout_common_num;
      View layoutCommonNum = rootView.findViewById(id);
      if (layoutCommonNum == null) {
        break missingId;
      }
      // This nested bind runs before layout_toolbar is looked up, so if it throws, the toolbar is
      // never checked.
      CommonNumLayoutBinding binding_layoutCommonNum = CommonNumLayoutBinding.bind(layoutCommonNum);

      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar include is bound the same way, from the plain View found under layout_toolbar.
      IncludeToolbarViewBinding binding_layoutToolbar = IncludeToolbarViewBinding.bind(layoutToolbar);

      // The cast requires a LinearLayout root; another root class throws ClassCastException after
      // both nested binds succeeded.
      return new ActivityRegister8235Binding((LinearLayout) rootView, binding_layoutCommonNum,
          binding_layoutToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
