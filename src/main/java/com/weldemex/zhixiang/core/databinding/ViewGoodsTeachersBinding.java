/*
 * Binds view_goods_teachers: a LinearLayout for teacher info and a label, under a TeachersView
 * root. Each inflate overload ends in bind, which finds both children before casting the root. A
 * missing child ends in a NullPointerException that names it, and no binding is made.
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
import com.weldemex.zhixiang.core.ui.study.goods.widget.details.TeachersView;

public final class ViewGoodsTeachersBinding implements ViewBinding {
  @NonNull
  private final TeachersView rootView;

  @NonNull
  public final LinearLayout llTeacherInfo;

  @NonNull
  public final TextView tvLabel;

  private ViewGoodsTeachersBinding(@NonNull TeachersView rootView,
      @NonNull LinearLayout llTeacherInfo, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.llTeacherInfo = llTeacherInfo;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public TeachersView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoodsTeachersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoodsTeachersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching is left to addView. This way bind gets the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.view_goods_teachers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoodsTeachersBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its ID.
    int id;
    missingId: {
      id = R.id.ll_teacher_info;
      LinearLayout llTeacherInfo = rootView.findViewById(id);
      if (llTeacherInfo == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // The TeachersView cast runs only after both children are found, so a root of another type
      // surfaces as ClassCastException here.
      return new ViewGoodsTeachersBinding((TeachersView) rootView, llTeacherInfo, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
