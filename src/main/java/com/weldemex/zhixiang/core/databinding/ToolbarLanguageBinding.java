/*
 * Binds a toolbar layout whose RelativeLayout root holds a save button, a back icon and a title.
 * bind finds the three children by ID in order, throws at the first one missing, and uses the root
 * itself as the toolBarContent view. Instances exist only as results of bind, so all fields are
 * non-null.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

/**
 * A view binding class for the layout file `R.layout.toolbar_language`.
 */
public final class ToolbarLanguageBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppCompatButton btnSaveLang;

  public final ESNewIconView ivBack;

  /**
   * Always the same object as rootView; bind fills it from the root rather than by a lookup.
   */
  public final RelativeLayout toolBarContent;

  public final TextView tvTitle;

  private ToolbarLanguageBinding(RelativeLayout rootView, AppCompatButton btnSaveLang,
      ESNewIconView ivBack, RelativeLayout toolBarContent, TextView tvTitle) {
    this.rootView = rootView;
    this.btnSaveLang = btnSaveLang;
    this.ivBack = ivBack;
    this.toolBarContent = toolBarContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view binding form a layout XML resource file.
   */
  public static ToolbarLanguageBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view binding from a layout XML resource file.
   */
  public static ToolbarLanguageBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately, so inflate hands bind this layout's root and not the parent.
    View root = inflater.inflate(R.layout.toolbar_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated view with a view binding class.
   */
  public static ToolbarLanguageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_save_lang;
      AppCompatButton btnSaveLang = rootView.findViewById(id);
      if (btnSaveLang == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ESNewIconView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // No lookup is made here because the root itself is used, so id is left unchanged. This step
      // can fail only with ClassCastException, not with the missing-view message.
      RelativeLayout toolBarContent = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ToolbarLanguageBinding((RelativeLayout) rootView, btnSaveLang, ivBack,
          toolBarContent, tvTitle);
    }
    // Names the ID held in id at the time of the break, which can only be btn_save_lang, iv_back
    // or tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
