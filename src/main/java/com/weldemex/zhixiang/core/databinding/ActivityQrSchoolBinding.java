/*
 * Wraps the view tree of the activity_qr_school layout in an object whose public final fields hold
 * fifteen of its views, each looked up once by id. An instance comes either from inflate, which
 * builds the tree from the layout and then hands it to bind, or from bind called on a tree that
 * was inflated elsewhere. bind checks the ids in a fixed order and throws at the first one it
 * cannot find, so every field of a returned instance is non-null. getRoot gives back the top
 * RelativeLayout, the view that is placed into a window or parent.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ChildListView;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ActivityQrSchoolBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout because bind casts the supplied root to that type; it is
   * reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ESNewIconView back;

  @NonNull
  public final ImageView background;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ESNewIconView ivSearch;

  @NonNull
  public final LinearLayout loginNearLayout;

  @NonNull
  public final ChildListView loginNearLv;

  @NonNull
  public final ESNewIconView qrSearchBtn;

  @NonNull
  public final LinearLayout searchAllLayout;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final TextView tvBackground;

  @NonNull
  public final TextView tvDividing;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the constructor
   * stores the references without checking them again.
   */
  private ActivityQrSchoolBinding(@NonNull RelativeLayout rootView, @NonNull ESNewIconView back,
      @NonNull ImageView background, @NonNull RelativeLayout bottomLayout,
      @NonNull ESNewIconView ivSearch, @NonNull LinearLayout loginNearLayout,
      @NonNull ChildListView loginNearLv, @NonNull ESNewIconView qrSearchBtn,
      @NonNull LinearLayout searchAllLayout, @NonNull RelativeLayout searchLayout,
      @NonNull TextView searchTv, @NonNull TextView tvBackground, @NonNull TextView tvDividing,
      @NonNull TextView tvHelp, @NonNull TextView tvPolicy, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.back = back;
    this.background = background;
    this.bottomLayout = bottomLayout;
    this.ivSearch = ivSearch;
    this.loginNearLayout = loginNearLayout;
    this.loginNearLv = loginNearLv;
    this.qrSearchBtn = qrSearchBtn;
    this.searchAllLayout = searchAllLayout;
    this.searchLayout = searchLayout;
    this.searchTv = searchTv;
    this.tvBackground = tvBackground;
    this.tvDividing = tvDividing;
    this.tvHelp = tvHelp;
    this.tvPolicy = tvPolicy;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the inflater returns the inflated root rather than the
    // parent; parent is still given so the root's layout attributes yield layout params for that
    // container. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_qr_school, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException at addView, so a
    // parent must be supplied whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityQrSchoolBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup stores its id in id before calling findViewById, so after a break the variable
    // still holds the id that failed. For example, if back and background are found but
    // bottom_layout is not, id is R.id.bottom_layout when control leaves the block.
    missingId: {
      id = R.id.back;
      // findViewById searches rootView and all of its descendants, so these views may sit at any
      // depth of the layout.
      ESNewIconView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ESNewIconView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.login_near_layout;
      LinearLayout loginNearLayout = rootView.findViewById(id);
      if (loginNearLayout == null) {
        break missingId;
      }

      id = R.id.login_near_lv;
      ChildListView loginNearLv = rootView.findViewById(id);
      if (loginNearLv == null) {
        break missingId;
      }

      id = R.id.qr_search_btn;
      ESNewIconView qrSearchBtn = rootView.findViewById(id);
      if (qrSearchBtn == null) {
        break missingId;
      }

      id = R.id.search_all_layout;
      LinearLayout searchAllLayout = rootView.findViewById(id);
      if (searchAllLayout == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.tv_background;
      TextView tvBackground = rootView.findViewById(id);
      if (tvBackground == null) {
        break missingId;
      }

      id = R.id.tv_dividing;
      TextView tvDividing = rootView.findViewById(id);
      if (tvDividing == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = rootView.findViewById(id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast requires the root to be a
      // RelativeLayout; a tree with the same ids but another root class throws ClassCastException
      // here.
      return new ActivityQrSchoolBinding((RelativeLayout) rootView, back, background, bottomLayout,
          ivSearch, loginNearLayout, loginNearLv, qrSearchBtn, searchAllLayout, searchLayout,
          searchTv, tvBackground, tvDividing, tvHelp, tvPolicy, tvVersion);
    }
    // Reached only through a break, never after the return above; getResourceName turns the
    // numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers never get a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
