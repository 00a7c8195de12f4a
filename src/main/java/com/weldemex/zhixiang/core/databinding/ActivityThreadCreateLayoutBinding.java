/*
 * Binds the five id'd views of activity_thread_create_layout under a RelativeLayout root: two
 * EditTexts, a FrameLayout, a RecyclerView and a TextView. inflate builds the tree and delegates
 * to bind, which checks the ids in a fixed order. The binding is constructed only when every view
 * is found, so its fields are never null. Otherwise bind throws a NullPointerException naming the
 * first missing id.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ActivityThreadCreateLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind casts the root it is given to RelativeLayout, so a tree with
   * any other root class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvSubmit;

  private ActivityThreadCreateLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etContent, @NonNull EditText etTitle, @NonNull FrameLayout flToolbar,
      @NonNull RecyclerView rvImages, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.flToolbar = flToolbar;
    this.rvImages = rvImages;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThreadCreateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThreadCreateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. Attachment happens on the next
    // lines, where a true flag with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_thread_create_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThreadCreateLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // With et_title and tv_submit both absent, the message names et_title, because it is checked
      // first.
      id = R.id.et_content;
      EditText etContent = (EditText) rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = (EditText) rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.fl_toolbar;
      FrameLayout flToolbar = (FrameLayout) rootView.findViewById(id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.rv_images;
      // The view found under rv_images must be a RecyclerView, or the cast throws before any null
      // check.
      RecyclerView rvImages = (RecyclerView) rootView.findViewById(id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActivityThreadCreateLayoutBinding((RelativeLayout) rootView, etContent, etTitle,
          flToolbar, rvImages, tvSubmit);
    }
    // id still holds the value assigned just before the failed lookup, so its name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
