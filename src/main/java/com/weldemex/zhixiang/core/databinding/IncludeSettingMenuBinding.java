/*
 * Holds typed references to the 27 views that bind finds by id in the include_setting_menu layout,
 * plus its NestedScrollView root, so callers reach them as fields instead of calling findViewById
 * again. Either inflate overload creates the view tree and hands it to bind. bind looks up each id
 * in a fixed order and constructs the binding only when every lookup succeeds. The first id that
 * cannot be found stops the search and is reported by resource name in a NullPointerException. The
 * binding keeps no other state: every field is final and points into the same tree that getRoot
 * returns.
 */
package com.weldemex.zhixiang.core.databinding;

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

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.setting.widget.CleanCacheTextView;
import com.weldemex.zhixiang.core.ui.widget.ESConfirmButton;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class IncludeSettingMenuBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot as NestedScrollView, so callers need no cast; bind
     * gets this type by casting the view it was given.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Each public field holds the view bind found under the id that spells the field name in snake
     * case, for example cb_mediacodec_txt for this one; tvMsgNotify is the one id already written
     * in camel case.
     */
    @NonNull
    public final TextView cbMediacodecTxt;

    @NonNull
    public final CheckBox cbMediacodecType;

    @NonNull
    public final ESNewIconView eivLangRightArrow;

    /**
     * The arrow fields follow the alphabetical order of their names, which puts eivRightArrow10
     * before eivRightArrow2; bind looks them up in this same order.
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
    public final RelativeLayout rlVideoCacheSetting;

    @NonNull
    public final ESConfirmButton settingLogoutBtn;

    @NonNull
    public final TextView tvAbout;

    @NonNull
    public final TextView tvAccountEquity;

    @NonNull
    public final CleanCacheTextView tvCleanCache;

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
     * Stores its arguments without checks. bind is the only caller and passes the views by
     * position, so adding or reordering a field means changing this parameter list and the call in
     * bind together.
     */
    private IncludeSettingMenuBinding(@NonNull NestedScrollView rootView,
                                      @NonNull TextView cbMediacodecTxt, @NonNull CheckBox cbMediacodecType,
                                      @NonNull ESNewIconView eivLangRightArrow,
                                      @NonNull ESNewIconView eivRightArrow1,
                                      @NonNull ESNewIconView eivRightArrow10,
                                      @NonNull ESNewIconView eivRightArrow2,
                                      @NonNull ESNewIconView eivRightArrow3,
                                      @NonNull ESNewIconView eivRightArrow5,
                                      @NonNull RelativeLayout linearScan, @NonNull RelativeLayout rlAbout,
                                      @NonNull RelativeLayout rlAccountEquity,
                                      @NonNull RelativeLayout rlClearCache,
                                      @NonNull RelativeLayout rlLang,
                                      @NonNull RelativeLayout rlMediacodec,
                                      @NonNull RelativeLayout rlMsgNotify,
                                      @NonNull RelativeLayout rlPayPassword,
                                      @NonNull RelativeLayout rlSyncSetting,
                                      @NonNull RelativeLayout rlVideoCacheSetting,
                                      @NonNull ESConfirmButton settingLogoutBtn, @NonNull TextView tvAbout,
                                      @NonNull TextView tvAccountEquity,
                                      @NonNull CleanCacheTextView tvCleanCache, @NonNull TextView tvLang,
                                      @NonNull TextView tvMsgNotify, @NonNull TextView tvScan,
                                      @NonNull TextView tvSyncSetting,
                                      @NonNull FrameLayout viewPayPassword) {
        this.rootView = rootView;
        this.cbMediacodecTxt = cbMediacodecTxt;
        this.cbMediacodecType = cbMediacodecType;
        this.eivLangRightArrow = eivLangRightArrow;
        this.eivRightArrow1 = eivRightArrow1;
        this.eivRightArrow10 = eivRightArrow10;
        this.eivRightArrow2 = eivRightArrow2;
        this.eivRightArrow3 = eivRightArrow3;
        this.eivRightArrow5 = eivRightArrow5;
        this.linearScan = linearScan;
        this.rlAbout = rlAbout;
        this.rlAccountEquity = rlAccountEquity;
        this.rlClearCache = rlClearCache;
        this.rlLang = rlLang;
        this.rlMediacodec = rlMediacodec;
        this.rlMsgNotify = rlMsgNotify;
        this.rlPayPassword = rlPayPassword;
        this.rlSyncSetting = rlSyncSetting;
        this.rlVideoCacheSetting = rlVideoCacheSetting;
        this.settingLogoutBtn = settingLogoutBtn;
        this.tvAbout = tvAbout;
        this.tvAccountEquity = tvAccountEquity;
        this.tvCleanCache = tvCleanCache;
        this.tvLang = tvLang;
        this.tvMsgNotify = tvMsgNotify;
        this.tvScan = tvScan;
        this.tvSyncSetting = tvSyncSetting;
        this.viewPayPassword = viewPayPassword;
    }

    /**
     * Returns the same top node on every call; when the tree was inflated without attaching, this
     * is the view the caller must add to a container itself.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached until the caller adds it somewhere.
     */
    @NonNull
    public static IncludeSettingMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeSettingMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; a non-null parent only supplies layout
        // params for root, and attaching is done by the explicit addView below.
        View root = inflater.inflate(R.layout.include_setting_menu, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view under rootView in field order and returns a binding only if all
     * are found. findViewById checks rootView itself and then its descendants, returning the first
     * match, so a duplicated id resolves to the earliest view in that search.
     */
    @NonNull
    public static IncludeSettingMenuBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // A labelled block lets any failed lookup jump straight to the error code after it with
        // break, skipping the constructor call at the end.
        missingId:
        {
            // Setting id before each lookup keeps the error report accurate: if this call returns
            // null, id still equals R.id.cb_mediacodec_txt when control reaches the throw.
            id = R.id.cb_mediacodec_txt;
            TextView cbMediacodecTxt = rootView.findViewById(id);
            if (cbMediacodecTxt == null) {
                break missingId;
            }

            id = R.id.cb_mediacodec_type;
            // findViewById infers its return type from the variable, so a view with this id that
            // is not a CheckBox fails here with ClassCastException, not with the missing-view
            // error.
            CheckBox cbMediacodecType = rootView.findViewById(id);
            if (cbMediacodecType == null) {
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

            // Worked case: if the layout lacks rl_about, the nine lookups before it succeed, this
            // one returns null, and the break skips the return. The exception then names rl_about,
            // and the views after it are never searched.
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

            id = R.id.rl_video_cache_setting;
            RelativeLayout rlVideoCacheSetting = rootView.findViewById(id);
            if (rlVideoCacheSetting == null) {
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

            id = R.id.tv_clean_cache;
            CleanCacheTextView tvCleanCache = rootView.findViewById(id);
            if (tvCleanCache == null) {
                break missingId;
            }

            id = R.id.tv_lang;
            TextView tvLang = rootView.findViewById(id);
            if (tvLang == null) {
                break missingId;
            }

            // Unlike its neighbours, this id is written in camel case; the R.id constant must
            // match the layout spelling exactly or this line does not compile.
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

            // The cast assumes the layout's top node is a NestedScrollView; any other root type
            // throws ClassCastException here, after all 27 lookups have already succeeded.
            return new IncludeSettingMenuBinding((NestedScrollView) rootView, cbMediacodecTxt,
                    cbMediacodecType, eivLangRightArrow, eivRightArrow1, eivRightArrow10,
                    eivRightArrow2, eivRightArrow3, eivRightArrow5, linearScan, rlAbout,
                    rlAccountEquity, rlClearCache, rlLang, rlMediacodec, rlMsgNotify, rlPayPassword,
                    rlSyncSetting, rlVideoCacheSetting, settingLogoutBtn, tvAbout, tvAccountEquity,
                    tvCleanCache, tvLang, tvMsgNotify, tvScan, tvSyncSetting, viewPayPassword);
        }
        // Only reached through a break. getResourceName turns the numeric id into a name of the
        // form package:id/entry, for example one ending in id/rl_about, so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing view in this class produces a NullPointerException, and callers never get
        // a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
