/*
 * Gives typed access to six views of the activity_fill_user_info layout, whose root is a
 * NestedScrollView. Either inflate overload ends in bind, which finds each id in alphabetical
 * order and wraps the included toolbar in its own binding. It throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESShadowLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class ActivityFillUserInfoBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to NestedScrollView, so a layout with another top
   * element fails there with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ESShadowLayout elCategoryTabs;

  @NonNull
  public final BLLinearLayout llFillForm;

  @NonNull
  public final LinearLayout llFillUserInfoTitle;

  @NonNull
  public final LinearLayout llSubmit;

  /**
   * A nested binding built from the view with id toolbar; the other layouts in this package use
   * include_toolbar for the same binding type.
   */
  @NonNull
  public final IncludeToolbarViewBinding toolbar;

  @NonNull
  public final BLTextView tvSubmit;

  private ActivityFillUserInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull ESShadowLayout elCategoryTabs, @NonNull BLLinearLayout llFillForm,
      @NonNull LinearLayout llFillUserInfoTitle, @NonNull LinearLayout llSubmit,
      @NonNull IncludeToolbarViewBinding toolbar, @NonNull BLTextView tvSubmit) {
    this.rootView = rootView;
    this.elCategoryTabs = elCategoryTabs;
    this.llFillForm = llFillForm;
    this.llFillUserInfoTitle = llFillUserInfoTitle;
    this.llSubmit = llSubmit;
    this.toolbar = toolbar;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFillUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFillUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; if attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_fill_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFillUserInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks to the throw after this block; only a full pass reaches the
    // constructor call.
    missingId: {
      id = R.id.el_category_tabs;
      ESShadowLayout elCategoryTabs = rootView.findViewById(id);
      if (elCategoryTabs == null) {
        break missingId;
      }

      id = R.id.ll_fill_form;
      BLLinearLayout llFillForm = rootView.findViewById(id);
      if (llFillForm == null) {
        break missingId;
      }

      id = R.id.ll_fill_user_info_title;
      LinearLayout llFillUserInfoTitle = rootView.findViewById(id);
      if (llFillUserInfoTitle == null) {
        break missingId;
      }

      id = R.id.ll_submit;
      LinearLayout llSubmit = rootView.findViewById(id);
      if (llSubmit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeToolbarViewBinding binding_toolbar = IncludeToolbarViewBinding.bind(toolbar);

      // This id is camel case, unlike the snake_case ids above, and is looked up exactly as
      // written.
      id = R.id.tvSubmit;
      BLTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActivityFillUserInfoBinding((NestedScrollView) rootView, elCategoryTabs, llFillForm,
          llFillUserInfoTitle, llSubmit, binding_toolbar, tvSubmit);
    }
    // id is the last id tried, so if ll_submit were missing the message would name ll_submit, and
    // toolbar and tvSubmit would never be checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
