/*
 * Binds activity_thread_discuss_layout, whose LinearLayout root holds a FrameLayout and two
 * included sub-layouts. Each include is wrapped in its own binding class rather than exposed as a
 * bare view. bind finds chat_content, then the toolbar include, then the head include, and binds
 * each include as soon as it is found. Any exception from a nested bind propagates out unchanged.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ActivityThreadDiscussLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout chatContent;

  /**
   * A binding rather than a view, so the toolbar's inner views are reached through this object's
   * own fields.
   */
  @NonNull
  public final IncludeToolbarViewBinding layoutToolbarView;

  /**
   * Its tdh_* fields were already checked non-null by ActivityThreadDicussHeadLayoutBinding.bind.
   */
  @NonNull
  public final ActivityThreadDicussHeadLayoutBinding tdHeadLayout;

  private ActivityThreadDiscussLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chatContent, @NonNull IncludeToolbarViewBinding layoutToolbarView,
      @NonNull ActivityThreadDicussHeadLayoutBinding tdHeadLayout) {
    this.rootView = rootView;
    this.chatContent = chatContent;
    this.layoutToolbarView = layoutToolbarView;
    this.tdHeadLayout = tdHeadLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThreadDiscussLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThreadDiscussLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_thread_discuss_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThreadDiscussLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chat_content;
      FrameLayout chatContent = (FrameLayout) rootView.findViewById(id);
      if (chatContent == null) {
        break missingId;
      }

      id = R.id.layout_toolbar_view;
      // Fetched as a plain View. Its concrete type is left to the nested bind call.
      View layoutToolbarView = rootView.findViewById(id);
      if (layoutToolbarView == null) {
        break missingId;
      }
      // Runs before td_head_layout is looked up, so anything this call throws surfaces ahead of a
      // missing head include.
      IncludeToolbarViewBinding binding_layoutToolbarView = IncludeToolbarViewBinding.bind(layoutToolbarView);

      id = R.id.td_head_layout;
      View tdHeadLayout = rootView.findViewById(id);
      if (tdHeadLayout == null) {
        break missingId;
      }
      // A missing inner view such as tdh_title throws from inside this call, naming tdh_title.
      // That exception is not caught by the missingId block, which handles only null results here.
      ActivityThreadDicussHeadLayoutBinding binding_tdHeadLayout = ActivityThreadDicussHeadLayoutBinding.bind(tdHeadLayout);

      return new ActivityThreadDiscussLayoutBinding((LinearLayout) rootView, chatContent,
          binding_layoutToolbarView, binding_tdHeadLayout);
    }
    // Names only chat_content, layout_toolbar_view or td_head_layout, the three ids checked
    // directly in this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
