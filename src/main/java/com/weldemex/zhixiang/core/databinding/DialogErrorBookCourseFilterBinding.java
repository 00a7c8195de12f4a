/*
 * Binds the dialog_error_book_course_filter layout to typed fields. inflate builds the view tree
 * and hands it to bind, which looks up nine child views by ID and packages them with the
 * FrameLayout root. If any of those IDs is absent, bind throws instead of returning a partly
 * filled binding, so every public field of an existing instance is non-null.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.errorbook.detail.view.ErrorBookCourseFilterTabView;
import com.noober.background.view.BLRadioButton;
import com.noober.background.view.BLRadioGroup;

public final class DialogErrorBookCourseFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flChooseContent;

  @NonNull
  public final BLRadioButton rbComprehensiveSort;

  @NonNull
  public final BLRadioButton rbHighToLow;

  @NonNull
  public final BLRadioButton rbLowToHigh;

  @NonNull
  public final BLRadioGroup rgSort;

  @NonNull
  public final ErrorBookCourseFilterTabView tabView;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvShowErrorQuestion;

  @NonNull
  public final ViewPager viewpager;

  private DialogErrorBookCourseFilterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flChooseContent, @NonNull BLRadioButton rbComprehensiveSort,
      @NonNull BLRadioButton rbHighToLow, @NonNull BLRadioButton rbLowToHigh,
      @NonNull BLRadioGroup rgSort, @NonNull ErrorBookCourseFilterTabView tabView,
      @NonNull TextView tvReset, @NonNull TextView tvShowErrorQuestion,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.flChooseContent = flChooseContent;
    this.rbComprehensiveSort = rbComprehensiveSort;
    this.rbHighToLow = rbHighToLow;
    this.rbLowToHigh = rbLowToHigh;
    this.rgSort = rgSort;
    this.tabView = tabView;
    this.tvReset = tvReset;
    this.tvShowErrorQuestion = tvShowErrorQuestion;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorBookCourseFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and nothing
    // is attached, so the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorBookCourseFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params; attaching is done
    // separately below, so parent must be non-null whenever attachToParent is true or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_error_book_course_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorBookCourseFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before calling findViewById, so when one returns null and
    // the block is left by break, id still names the missing view. Lookups stop at the first gap:
    // if tvReset alone is absent, the six lookups before it succeed, id is left at R.id.tvReset,
    // and the exception names that resource.
    missingId: {
      id = R.id.flChooseContent;
      FrameLayout flChooseContent = rootView.findViewById(id);
      if (flChooseContent == null) {
        break missingId;
      }

      id = R.id.rbComprehensiveSort;
      BLRadioButton rbComprehensiveSort = rootView.findViewById(id);
      if (rbComprehensiveSort == null) {
        break missingId;
      }

      id = R.id.rbHighToLow;
      BLRadioButton rbHighToLow = rootView.findViewById(id);
      if (rbHighToLow == null) {
        break missingId;
      }

      id = R.id.rbLowToHigh;
      BLRadioButton rbLowToHigh = rootView.findViewById(id);
      if (rbLowToHigh == null) {
        break missingId;
      }

      id = R.id.rgSort;
      BLRadioGroup rgSort = rootView.findViewById(id);
      if (rgSort == null) {
        break missingId;
      }

      id = R.id.tabView;
      ErrorBookCourseFilterTabView tabView = rootView.findViewById(id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvShowErrorQuestion;
      TextView tvShowErrorQuestion = rootView.findViewById(id);
      if (tvShowErrorQuestion == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // This cast fails with ClassCastException when the root is not a FrameLayout, even after all
      // nine children were found.
      return new DialogErrorBookCourseFilterBinding((FrameLayout) rootView, flChooseContent,
          rbComprehensiveSort, rbHighToLow, rbLowToHigh, rgSort, tabView, tvReset,
          tvShowErrorQuestion, viewpager);
    }
    // Reached only through a break; getResourceName turns the saved numeric ID into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
