/*
 * Holds typed references to the views of the settings-menu layout, whose root is a
 * NestedScrollView. Both inflate methods create the layout and pass the new root to bind. bind can
 * also wrap a view that was inflated elsewhere. It looks up each required child by id and hands
 * them all to the private constructor, which only stores them. Every reference is final and set
 * once, so the holder reflects the view tree as it was when bind ran. A missing child stops
 * binding with a NullPointerException that names its id, so bind never returns a partly filled
 * holder.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.setting.widget.CleanCacheTextView;
import com.weldemex.kuozhi.core.ui.widget.ESConfirmButton;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;

/**
 * Implements ViewBinding so callers can use it like any other binding through getRoot. Instances
 * are obtained through inflate or bind, because the constructor is private.
 */
public final class IncludeSettingMenuBinding implements ViewBinding {
  /**
   * The scroll container returned by getRoot. It is kept private, so callers reach it only through
   * that method, while every child below is a public field.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView cbMediacodecTxt;

  @NonNull
  public final CheckBox cbMediacodecType;

  @NonNull
  public final CheckBox cbOfflineType;

  @NonNull
  public final ESNewIconView eivLangRightArrow;

  /**
   * The numbered arrow fields match the layout ids eiv_right_arrow1 to 5 and 10 that bind looks
   * up. Each one is a separate view even though they share a type.
   */
  @NonNull
  public final ESNewIconView eivRightArrow1;

  @NonNull
  public final ESNewIconView eivRightArrow10;

  @NonNull
  public final ESNewIconView eivRightArrow2;

  @NonNull
  public final ESNewIconView eivRightArrow3;

  @NonNull
  public final ESNewIconView eivRightArrow4;

  @NonNull
  public final ESNewIconView eivRightArrow5;

  @NonNull
  public final RelativeLayout linearScan;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlAccountEquity;

  @NonNull
  public final RelativeLayout rlClearCache;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlLang;

  @NonNull
  public final RelativeLayout rlMediacodec;

  @NonNull
  public final RelativeLayout rlMsgNotify;

  @NonNull
  public final RelativeLayout rlPayPassword;

  @NonNull
  public final RelativeLayout rlSyncSetting;

  @NonNull
  public final RelativeLayout rlWifiDownload;

  @NonNull
  public final ESConfirmButton settingLogoutBtn;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAccountEquity;

  @NonNull
  public final TextView tvCache;

  /**
   * Declared as the custom CleanCacheTextView, so the layout element with id tv_clean_cache must
   * be of that class; otherwise bind fails with a ClassCastException when it assigns the view.
   */
  @NonNull
  public final CleanCacheTextView tvCleanCache;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final TextView tvMsgNotify;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvSyncSetting;

  @NonNull
  public final FrameLayout viewPayPassword;

  /**
   * Only stores the references and checks nothing. It depends on bind to pass views that are
   * non-null and of the right types.
   */
  private IncludeSettingMenuBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView cbMediacodecTxt, @NonNull CheckBox cbMediacodecType,
      @NonNull CheckBox cbOfflineType, @NonNull ESNewIconView eivLangRightArrow,
      @NonNull ESNewIconView eivRightArrow1, @NonNull ESNewIconView eivRightArrow10,
      @NonNull ESNewIconView eivRightArrow2, @NonNull ESNewIconView eivRightArrow3,
      @NonNull ESNewIconView eivRightArrow4, @NonNull ESNewIconView eivRightArrow5,
      @NonNull RelativeLayout linearScan, @NonNull RelativeLayout rlAbout,
      @NonNull RelativeLayout rlAccountEquity, @NonNull RelativeLayout rlClearCache,
      @NonNull RelativeLayout rlFeedback, @NonNull RelativeLayout rlLang,
      @NonNull RelativeLayout rlMediacodec, @NonNull RelativeLayout rlMsgNotify,
      @NonNull RelativeLayout rlPayPassword, @NonNull RelativeLayout rlSyncSetting,
      @NonNull RelativeLayout rlWifiDownload, @NonNull ESConfirmButton settingLogoutBtn,
      @NonNull TextView tvAbout, @NonNull TextView tvAccountEquity, @NonNull TextView tvCache,
      @NonNull CleanCacheTextView tvCleanCache, @NonNull TextView tvFeedback,
      @NonNull TextView tvLang, @NonNull TextView tvMsgNotify, @NonNull TextView tvScan,
      @NonNull TextView tvSyncSetting, @NonNull FrameLayout viewPayPassword) {
    this.rootView = rootView;
    this.cbMediacodecTxt = cbMediacodecTxt;
    this.cbMediacodecType = cbMediacodecType;
    this.cbOfflineType = cbOfflineType;
    this.eivLangRightArrow = eivLangRightArrow;
    this.eivRightArrow1 = eivRightArrow1;
    this.eivRightArrow10 = eivRightArrow10;
    this.eivRightArrow2 = eivRightArrow2;
    this.eivRightArrow3 = eivRightArrow3;
    this.eivRightArrow4 = eivRightArrow4;
    this.eivRightArrow5 = eivRightArrow5;
    this.linearScan = linearScan;
    this.rlAbout = rlAbout;
    this.rlAccountEquity = rlAccountEquity;
    this.rlClearCache = rlClearCache;
    this.rlFeedback = rlFeedback;
    this.rlLang = rlLang;
    this.rlMediacodec = rlMediacodec;
    this.rlMsgNotify = rlMsgNotify;
    this.rlPayPassword = rlPayPassword;
    this.rlSyncSetting = rlSyncSetting;
    this.rlWifiDownload = rlWifiDownload;
    this.settingLogoutBtn = settingLogoutBtn;
    this.tvAbout = tvAbout;
    this.tvAccountEquity = tvAccountEquity;
    this.tvCache = tvCache;
    this.tvCleanCache = tvCleanCache;
    this.tvFeedback = tvFeedback;
    this.tvLang = tvLang;
    this.tvMsgNotify = tvMsgNotify;
    this.tvScan = tvScan;
    this.tvSyncSetting = tvSyncSetting;
    this.viewPayPassword = viewPayPassword;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same NestedScrollView object that bind received, so changes made through it
    // affect the live view tree.
    return rootView;
  }

  @NonNull
  public static IncludeSettingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // to anything; the caller must add it somewhere to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSettingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build layout params from the parent while
    // returning the layout root itself, not the parent. Attaching is done separately so bind
    // always receives the root. If attachToParent is true, parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_setting_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the 32 children in a fixed order with findViewById, which searches rootView and its
   * descendants. The first child that is missing ends the labeled block. Example: if rl_lang is
   * absent, id holds R.id.rl_lang when the break fires, so the error names that view even if later
   * ones are missing too.
   */
  @NonNull
  public static IncludeSettingMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this block is the only way to reach the throw below; a complete pass returns
    // from inside the block.
    missingId: {
      id = R.id.cb_mediacodec_txt;
      // The result is cast to the declared field type on assignment, so an element of the wrong
      // class throws a ClassCastException here instead of being reported as missing.
      TextView cbMediacodecTxt = rootView.findViewById(id);
      if (cbMediacodecTxt == null) {
        break missingId;
      }

      id = R.id.cb_mediacodec_type;
      CheckBox cbMediacodecType = rootView.findViewById(id);
      if (cbMediacodecType == null) {
        break missingId;
      }

      id = R.id.cb_offline_type;
      CheckBox cbOfflineType = rootView.findViewById(id);
      if (cbOfflineType == null) {
        break missingId;
      }

      id = R.id.eiv_lang_right_arrow;
      ESNewIconView eivLangRightArrow = rootView.findViewById(id);
      if (eivLangRightArrow == null) {
        break missingId;
      }

      id = R.id.eiv_right_arrow1;
      ESNewIconView eivRightArrow1 = rootView.findViewById(id);
      if (eivRightArrow1 == null) {
        break missingId;
      }

      id = R.id.eiv_right_arrow10;
      ESNewIconView eivRightArrow10 = rootView.findViewById(id);
      if (eivRightArrow10 == null) {
        break missingId;
      }

      id = R.id.eiv_right_arrow2;
      ESNewIconView eivRightArrow2 = rootView.findViewById(id);
      if (eivRightArrow2 == null) {
        break missingId;
      }

      id = R.id.eiv_right_arrow3;
      ESNewIconView eivRightArrow3 = rootView.findViewById(id);
      if (eivRightArrow3 == null) {
        break missingId;
      }

      id = R.id.eiv_right_arrow4;
      ESNewIconView eivRightArrow4 = rootView.findViewById(id);
      if (eivRightArrow4 == null) {
        break missingId;
      }

      id = R.id.eiv_right_arrow5;
      ESNewIconView eivRightArrow5 = rootView.findViewById(id);
      if (eivRightArrow5 == null) {
        break missingId;
      }

      id = R.id.linear_scan;
      RelativeLayout linearScan = rootView.findViewById(id);
      if (linearScan == null) {
        break missingId;
      }

      id = R.id.rl_about;
      RelativeLayout rlAbout = rootView.findViewById(id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_account_equity;
      RelativeLayout rlAccountEquity = rootView.findViewById(id);
      if (rlAccountEquity == null) {
        break missingId;
      }

      id = R.id.rl_clear_cache;
      RelativeLayout rlClearCache = rootView.findViewById(id);
      if (rlClearCache == null) {
        break missingId;
      }

      id = R.id.rl_feedback;
      RelativeLayout rlFeedback = rootView.findViewById(id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.rl_lang;
      RelativeLayout rlLang = rootView.findViewById(id);
      if (rlLang == null) {
        break missingId;
      }

      id = R.id.rl_mediacodec;
      RelativeLayout rlMediacodec = rootView.findViewById(id);
      if (rlMediacodec == null) {
        break missingId;
      }

      id = R.id.rl_msg_notify;
      RelativeLayout rlMsgNotify = rootView.findViewById(id);
      if (rlMsgNotify == null) {
        break missingId;
      }

      id = R.id.rl_pay_password;
      RelativeLayout rlPayPassword = rootView.findViewById(id);
      if (rlPayPassword == null) {
        break missingId;
      }

      id = R.id.rl_sync_setting;
      RelativeLayout rlSyncSetting = rootView.findViewById(id);
      if (rlSyncSetting == null) {
        break missingId;
      }

      id = R.id.rl_wifi_download;
      RelativeLayout rlWifiDownload = rootView.findViewById(id);
      if (rlWifiDownload == null) {
        break missingId;
      }

      id = R.id.setting_logout_btn;
      ESConfirmButton settingLogoutBtn = rootView.findViewById(id);
      if (settingLogoutBtn == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_account_equity;
      TextView tvAccountEquity = rootView.findViewById(id);
      if (tvAccountEquity == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = rootView.findViewById(id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_clean_cache;
      CleanCacheTextView tvCleanCache = rootView.findViewById(id);
      if (tvCleanCache == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_lang;
      TextView tvLang = rootView.findViewById(id);
      if (tvLang == null) {
        break missingId;
      }

      id = R.id.tvMsgNotify;
      TextView tvMsgNotify = rootView.findViewById(id);
      if (tvMsgNotify == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = rootView.findViewById(id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_sync_setting;
      TextView tvSyncSetting = rootView.findViewById(id);
      if (tvSyncSetting == null) {
        break missingId;
      }

      id = R.id.view_pay_password;
      FrameLayout viewPayPassword = rootView.findViewById(id);
      if (viewPayPassword == null) {
        break missingId;
      }

      // This cast requires the layout's top element to be a NestedScrollView. Any other root type
      // throws a ClassCastException, and only after all 32 lookups have succeeded.
      return new IncludeSettingMenuBinding((NestedScrollView) rootView, cbMediacodecTxt,
          cbMediacodecType, cbOfflineType, eivLangRightArrow, eivRightArrow1, eivRightArrow10,
          eivRightArrow2, eivRightArrow3, eivRightArrow4, eivRightArrow5, linearScan, rlAbout,
          rlAccountEquity, rlClearCache, rlFeedback, rlLang, rlMediacodec, rlMsgNotify,
          rlPayPassword, rlSyncSetting, rlWifiDownload, settingLogoutBtn, tvAbout, tvAccountEquity,
          tvCache, tvCleanCache, tvFeedback, tvLang, tvMsgNotify, tvScan, tvSyncSetting,
          viewPayPassword);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, resolved through
    // rootView's resources, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so code that guards against layout
    // mismatches must catch that exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
