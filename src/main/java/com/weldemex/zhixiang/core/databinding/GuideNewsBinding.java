/*
 * Holds the six required children of the guide_news layout under a RelativeLayout root: a
 * FrameLayout, an ImageView, an inner RelativeLayout panel, a status_top_view View and two
 * TextViews. inflate builds the tree and passes it to bind, which checks the IDs in a fixed order
 * and throws NullPointerException naming the first one not found. The status_top_view ID is also
 * looked up by FragmentStudyBinding, but each bind searches only the tree under the root it is
 * given.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class GuideNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flGuideNews;

  @NonNull
  public final ImageView ivGuideNews;

  @NonNull
  public final RelativeLayout rlGuideNewsPanel;

  @NonNull
  public final View statusTopView;

  @NonNull
  public final TextView tvGuideNewsClose;

  @NonNull
  public final TextView tvUnreadBadge;

  private GuideNewsBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flGuideNews,
      @NonNull ImageView ivGuideNews, @NonNull RelativeLayout rlGuideNewsPanel,
      @NonNull View statusTopView, @NonNull TextView tvGuideNewsClose,
      @NonNull TextView tvUnreadBadge) {
    this.rootView = rootView;
    this.flGuideNews = flGuideNews;
    this.ivGuideNews = ivGuideNews;
    this.rlGuideNewsPanel = rlGuideNewsPanel;
    this.statusTopView = statusTopView;
    this.tvGuideNewsClose = tvGuideNewsClose;
    this.tvUnreadBadge = tvUnreadBadge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attach set to false so it still takes layout parameters from parent.
   * It is added by addView only when attachToParent is true, and in that case parent must be
   * non-null.
   */
  @NonNull
  public static GuideNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideNewsBinding bind(@NonNull View rootView) {
    // Holds the ID being searched at each step, so a break leaves it on the missing view. If
    // tv_guide_news_close is absent, id is R.id.tv_guide_news_close and tv_unread_badge is never
    // looked up.
    int id;
    missingId: {
      id = R.id.fl_guide_news;
      FrameLayout flGuideNews = rootView.findViewById(id);
      if (flGuideNews == null) {
        break missingId;
      }

      id = R.id.iv_guide_news;
      ImageView ivGuideNews = rootView.findViewById(id);
      if (ivGuideNews == null) {
        break missingId;
      }

      id = R.id.rl_guide_news_panel;
      RelativeLayout rlGuideNewsPanel = rootView.findViewById(id);
      if (rlGuideNewsPanel == null) {
        break missingId;
      }

      id = R.id.status_top_view;
      // Looked up as a plain View, so any view type carrying this ID is accepted.
      View statusTopView = rootView.findViewById(id);
      if (statusTopView == null) {
        break missingId;
      }

      id = R.id.tv_guide_news_close;
      TextView tvGuideNewsClose = rootView.findViewById(id);
      if (tvGuideNewsClose == null) {
        break missingId;
      }

      id = R.id.tv_unread_badge;
      TextView tvUnreadBadge = rootView.findViewById(id);
      if (tvUnreadBadge == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new GuideNewsBinding((RelativeLayout) rootView, flGuideNews, ivGuideNews,
          rlGuideNewsPanel, statusTopView, tvGuideNewsClose, tvUnreadBadge);
    }
    // The failed ID is converted to its full resource name so the exception states which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
