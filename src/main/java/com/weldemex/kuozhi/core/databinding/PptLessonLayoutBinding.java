/*
 * Exposes the ppt_lesson_layout tree: a RelativeLayout root, a nested binding for the included
 * toolbar, and seven views, among them a HackyViewPager, a ResourcePlayer and an ESNewIconView.
 * inflate builds the tree and hands it to bind. bind first resolves the include and binds it
 * through IncludeToolbarViewBinding.bind, then finds the remaining views by id in a fixed order. A
 * missing id anywhere stops the process with a NullPointerException that names it, so a returned
 * instance has every field set, including the nested toolbar binding.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.cloud.player.view.ResourcePlayer;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;
import com.weldemex.kuozhi.core.ui.widget.HackyViewPager;

public final class PptLessonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a View but a second binding object, whose own fields point into the included part of this
   * tree.
   */
  @NonNull
  public final IncludeToolbarViewBinding includeToolBarView;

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

  @NonNull
  public final HackyViewPager pptViewpager;

  @NonNull
  public final ResourcePlayer resourcePlayer;

  private PptLessonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeToolbarViewBinding includeToolBarView,
      @NonNull RelativeLayout pptLessonTools, @NonNull TextView pptPageNext,
      @NonNull TextView pptPagePrev, @NonNull ESNewIconView pptPageScreen,
      @NonNull TextView pptPageStart, @NonNull HackyViewPager pptViewpager,
      @NonNull ResourcePlayer resourcePlayer) {
    this.rootView = rootView;
    this.includeToolBarView = includeToolBarView;
    this.pptLessonTools = pptLessonTools;
    this.pptPageNext = pptPageNext;
    this.pptPagePrev = pptPagePrev;
    this.pptPageScreen = pptPageScreen;
    this.pptPageStart = pptPageStart;
    this.pptViewpager = pptViewpager;
    this.resourcePlayer = resourcePlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PptLessonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PptLessonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated root, not the parent, is returned. When attachToParent
    // is true, the parent is added to below and must not be null.
    View root = inflater.inflate(R.layout.ppt_lesson_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PptLessonLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so that a failed lookup can be named in the exception.
    int id;
    missingId: {
      // The include is found as a plain View, because its type only matters to the nested binding.
      id = R.id.includeToolBarView;
      View includeToolBarView = rootView.findViewById(id);
      if (includeToolBarView == null) {
        break missingId;
      }
      // The nested bind runs its own checks and can throw for an id inside the include, before any
      // of the lookups below run.
      IncludeToolbarViewBinding binding_includeToolBarView = IncludeToolbarViewBinding.bind(includeToolBarView);

      id = R.id.ppt_lesson_tools;
      RelativeLayout pptLessonTools = rootView.findViewById(id);
      if (pptLessonTools == null) {
        break missingId;
      }

      id = R.id.ppt_page_next;
      TextView pptPageNext = rootView.findViewById(id);
      if (pptPageNext == null) {
        break missingId;
      }

      id = R.id.ppt_page_prev;
      TextView pptPagePrev = rootView.findViewById(id);
      if (pptPagePrev == null) {
        break missingId;
      }

      // findViewById's result is cast to the declared type, so a view with this id that is not an
      // ESNewIconView makes this line throw ClassCastException rather than break out.
      id = R.id.ppt_page_screen;
      ESNewIconView pptPageScreen = rootView.findViewById(id);
      if (pptPageScreen == null) {
        break missingId;
      }

      id = R.id.ppt_page_start;
      TextView pptPageStart = rootView.findViewById(id);
      if (pptPageStart == null) {
        break missingId;
      }

      id = R.id.ppt_viewpager;
      HackyViewPager pptViewpager = rootView.findViewById(id);
      if (pptViewpager == null) {
        break missingId;
      }

      id = R.id.resource_player;
      ResourcePlayer resourcePlayer = rootView.findViewById(id);
      if (resourcePlayer == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeed. The root is cast without a check and must be
      // a RelativeLayout.
      return new PptLessonLayoutBinding((RelativeLayout) rootView, binding_includeToolBarView,
          pptLessonTools, pptPageNext, pptPagePrev, pptPageScreen, pptPageStart, pptViewpager,
          resourcePlayer);
    }
    // For example, if only ppt_viewpager is missing, id is R.id.ppt_viewpager here, and its full
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
