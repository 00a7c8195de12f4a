/*
 * Binds the fragment_course_review layout, whose root is a LinearLayout, holding five required
 * views: an edit text, an image, a rating bar and two text views. Construction goes through bind
 * only, reached directly or through either inflate method. bind finds each view by id in order and
 * throws a NullPointerException naming the first missing one, so callers get either all five
 * references or none.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.noober.background.view.BLEditText;
import com.willy.ratingbar.BaseRatingBar;

public final class FragmentCourseReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLEditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BaseRatingBar reviewStar;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references as given. The non-null guarantee comes from bind, which checks each
   * lookup before calling here.
   */
  private FragmentCourseReviewBinding(@NonNull LinearLayout rootView, @NonNull BLEditText etContent,
      @NonNull ImageView ivBack, @NonNull BaseRatingBar reviewStar, @NonNull TextView tvPublish,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.reviewStar = reviewStar;
    this.tvPublish = tvPublish;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false so the returned view is always the layout root, then
    // attaches it by hand if asked. A null parent with attachToParent set to true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_course_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseReviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If etContent is found but ivBack is absent, the break happens with id still equal to
    // R.id.ivBack, and reviewStar, tvPublish and tvTitle are never searched for.
    missingId: {
      id = R.id.etContent;
      BLEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.reviewStar;
      BaseRatingBar reviewStar = rootView.findViewById(id);
      if (reviewStar == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      TextView tvPublish = rootView.findViewById(id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentCourseReviewBinding((LinearLayout) rootView, etContent, ivBack, reviewStar,
          tvPublish, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
