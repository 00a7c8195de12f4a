/*
 * Binds the fourteen required views of the fragment_course_thread_detail layout to typed fields,
 * for code that fills in and reads a thread-detail screen. Both inflate overloads inflate the
 * layout and pass its root to bind. bind finds each view by id in a fixed order and constructs the
 * binding only when all of them are present. If any view is missing, it throws with that view's
 * resource name. The layout has no nested includes, so every field is a plain view found directly
 * under the root.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.app.webview.widget.ESWebView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLEditText;

public final class FragmentCourseThreadDetailBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to LinearLayout, and it is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final BLEditText etReplay;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvThreadTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ESWebView webView;

  /**
   * The constructor is private, so each instance comes from bind, and only after all fourteen
   * lookups have returned non-null views.
   */
  private FragmentCourseThreadDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clContent, @NonNull ConstraintLayout clTop, @NonNull View dividerTop,
      @NonNull BLEditText etReplay, @NonNull FrameLayout flTitle, @NonNull ImageView ivBack,
      @NonNull RoundedImageView ivHead, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvImages, @NonNull TextView tvName, @NonNull TextView tvThreadTitle,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull ESWebView webView) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clTop = clTop;
    this.dividerTop = dividerTop;
    this.etReplay = etReplay;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.recyclerView = recyclerView;
    this.rvImages = rvImages;
    this.tvName = tvName;
    this.tvThreadTitle = tvThreadTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseThreadDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params taken from a parent and is not
    // attached anywhere. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseThreadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_course_thread_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseThreadDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out, id names
    // exactly the view that was not found.
    missingId: {
      id = R.id.clContent;
      LinearLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = rootView.findViewById(id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.etReplay;
      BLEditText etReplay = rootView.findViewById(id);
      if (etReplay == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHead;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported. If both recyclerView and webView are
      // missing, the message names recyclerView, because it is checked first.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = rootView.findViewById(id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvThreadTitle;
      TextView tvThreadTitle = rootView.findViewById(id);
      if (tvThreadTitle == null) {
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

      id = R.id.webView;
      ESWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout. Any other root type fails
      // here with a ClassCastException, even after every id was found.
      return new FragmentCourseThreadDetailBinding((LinearLayout) rootView, clContent, clTop,
          dividerTop, etReplay, flTitle, ivBack, ivHead, recyclerView, rvImages, tvName,
          tvThreadTitle, tvTime, tvTitle, webView);
    }
    // getResourceName turns the failing int id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
