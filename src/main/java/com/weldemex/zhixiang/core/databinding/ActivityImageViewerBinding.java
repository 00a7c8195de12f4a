/*
 * Binds the activity_image_viewer layout, a RelativeLayout root holding a close icon, a pager and
 * a toolbar of page controls, to final fields. Instances come only from bind, either on an
 * existing tree or through inflate. bind resolves the seven views by ID in a fixed order and
 * throws at the first one that is absent, so every field of a built binding is non-null.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.ui.widget.HackyViewPager;

public final class ActivityImageViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ESNewIconView ivClose;

  /**
   * Container of the page controls; the four fields below are looked up from the same root, not
   * from this container.
   */
  @NonNull
  public final RelativeLayout pptLessonTools;

  @NonNull
  public final TextView pptPageNext;

  @NonNull
  public final TextView pptPagePrev;

  @NonNull
  public final ESNewIconView pptPageScreen;

  @NonNull
  public final TextView pptPageStart;

  /**
   * Typed as the custom HackyViewPager, so the view under ppt_viewpager must be of that class or
   * the cast in bind fails.
   */
  @NonNull
  public final HackyViewPager pptViewpager;

  /**
   * Private, so instances exist only after bind has found every argument.
   */
  private ActivityImageViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull ESNewIconView ivClose, @NonNull RelativeLayout pptLessonTools,
      @NonNull TextView pptPageNext, @NonNull TextView pptPagePrev,
      @NonNull ESNewIconView pptPageScreen, @NonNull TextView pptPageStart,
      @NonNull HackyViewPager pptViewpager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.pptLessonTools = pptLessonTools;
    this.pptPageNext = pptPageNext;
    this.pptPagePrev = pptPagePrev;
    this.pptPageScreen = pptPageScreen;
    this.pptPageStart = pptPageStart;
    this.pptViewpager = pptViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned and passed to bind; the parent is
    // only used for layout params unless attaching was asked for.
    View root = inflater.inflate(R.layout.activity_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // id is set before each of the seven lookups, from iv_close through ppt_viewpager; if
    // ppt_page_prev is absent, the break leaves id equal to R.id.ppt_page_prev, and the three
    // views already found are dropped.
    missingId: {
      id = R.id.iv_close;
      ESNewIconView ivClose = (ESNewIconView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ppt_lesson_tools;
      RelativeLayout pptLessonTools = (RelativeLayout) rootView.findViewById(id);
      if (pptLessonTools == null) {
        break missingId;
      }

      id = R.id.ppt_page_next;
      TextView pptPageNext = (TextView) rootView.findViewById(id);
      if (pptPageNext == null) {
        break missingId;
      }

      id = R.id.ppt_page_prev;
      TextView pptPagePrev = (TextView) rootView.findViewById(id);
      if (pptPagePrev == null) {
        break missingId;
      }

      id = R.id.ppt_page_screen;
      // Cast to ESNewIconView, like ivClose, rather than to TextView like its neighbouring page
      // controls; a view of another class here throws ClassCastException.
      ESNewIconView pptPageScreen = (ESNewIconView) rootView.findViewById(id);
      if (pptPageScreen == null) {
        break missingId;
      }

      id = R.id.ppt_page_start;
      TextView pptPageStart = (TextView) rootView.findViewById(id);
      if (pptPageStart == null) {
        break missingId;
      }

      id = R.id.ppt_viewpager;
      HackyViewPager pptViewpager = (HackyViewPager) rootView.findViewById(id);
      if (pptViewpager == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; the cast requires the bound root to
      // be a RelativeLayout.
      return new ActivityImageViewerBinding((RelativeLayout) rootView, ivClose, pptLessonTools,
          pptPageNext, pptPagePrev, pptPageScreen, pptPageStart, pptViewpager);
    }
    // The int ID that failed is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
