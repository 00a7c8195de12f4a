/*
 * Binds the item_course_cache_header layout, whose LinearLayout root is exposed both through
 * getRoot and as llCourseTaskHeader. The inflate methods create the tree and forward to bind,
 * which looks up the icon view and two TextViews by ID and reuses the root for the header field. A
 * missing child makes bind throw NullPointerException with the resource name of the first absent
 * ID.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ItemCourseCacheHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ESNewIconView esivNoChapter;

  /**
   * Holds the same object as rootView, since bind takes it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout llCourseTaskHeader;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHeader;

  private ItemCourseCacheHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ESNewIconView esivNoChapter, @NonNull LinearLayout llCourseTaskHeader,
      @NonNull TextView tvContent, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.esivNoChapter = esivNoChapter;
    this.llCourseTaskHeader = llCourseTaskHeader;
    this.tvContent = tvContent;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseCacheHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseCacheHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching happens separately so the result is always
    // this header's own root.
    View root = inflater.inflate(R.layout.item_course_cache_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseCacheHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.esiv_no_chapter;
      ESNewIconView esivNoChapter = (ESNewIconView) rootView.findViewById(id);
      if (esivNoChapter == null) {
        break missingId;
      }

      // The root itself serves as this view, so no lookup is done and id is not changed; this view
      // can therefore never be the one reported missing.
      LinearLayout llCourseTaskHeader = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // For example, if esiv_no_chapter and tv_content are found but tv_header is not, id equals
      // R.id.tv_header at the break and the message names tv_header.
      id = R.id.tv_header;
      TextView tvHeader = (TextView) rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llCourseTaskHeader, so both
      // references point to one view.
      return new ItemCourseCacheHeaderBinding((LinearLayout) rootView, esivNoChapter,
          llCourseTaskHeader, tvContent, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
