/*
 * Wraps the view_es_notice layout, whose root is itself an ESNoticeView, so the binding holds that
 * single view twice: as the root and as the esNoticeView field. Both inflate overloads end in
 * bind, which does the cast.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNoticeView;

public final class ViewEsNoticeBinding implements ViewBinding {
  @NonNull
  private final ESNoticeView rootView;

  @NonNull
  public final ESNoticeView esNoticeView;

  private ViewEsNoticeBinding(@NonNull ESNoticeView rootView,
      @NonNull ESNoticeView esNoticeView) {
    this.rootView = rootView;
    this.esNoticeView = esNoticeView;
  }

  @Override
  @NonNull
  public ESNoticeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEsNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEsNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater take layout params from it; attaching
    // here would make inflate return the parent instead of the new view. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_es_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEsNoticeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ESNoticeView esNoticeView = (ESNoticeView) rootView;

    return new ViewEsNoticeBinding((ESNoticeView) rootView, esNoticeView);
  }
}
