/*
 * Binds the activity_download_manager layout to nine typed child views under a RelativeLayout
 * root: a check box, a progress bar, a tab strip, a ViewPager, and the text, frame and layout
 * views around them. inflate creates the tree from that layout and passes its root to bind. bind
 * finds each id in a fixed order and either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find. No field is reassigned, so a binding
 * stays tied to one view tree.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.zhixiang.commonlib.extensions.PagerSlidingTabStrip;
import com.weldemex.zhixiang.core.R;

public final class ActivityDownloadManagerBinding implements ViewBinding {
  /**
   * Returned by getRoot, which narrows the ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextView downloadDeviceInfo;

  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final LinearLayout llDownloadDeviceInfo;

  @NonNull
  public final ProgressBar pbDownloadDeviceInfo;

  @NonNull
  public final RelativeLayout rlInsideTab;

  @NonNull
  public final RelativeLayout rlTab;

  /**
   * The tab strip type comes from commonlib.extensions, so the view at tab_download must be an
   * instance of that class.
   */
  @NonNull
  public final PagerSlidingTabStrip tabDownload;

  @NonNull
  public final ViewPager viewpagerDownload;

  /**
   * Private; the only path to an instance is bind, after all nine lookups succeed.
   */
  private ActivityDownloadManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull TextView downloadDeviceInfo,
      @NonNull FrameLayout flToolbar, @NonNull LinearLayout llDownloadDeviceInfo,
      @NonNull ProgressBar pbDownloadDeviceInfo, @NonNull RelativeLayout rlInsideTab,
      @NonNull RelativeLayout rlTab, @NonNull PagerSlidingTabStrip tabDownload,
      @NonNull ViewPager viewpagerDownload) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.downloadDeviceInfo = downloadDeviceInfo;
    this.flToolbar = flToolbar;
    this.llDownloadDeviceInfo = llDownloadDeviceInfo;
    this.pbDownloadDeviceInfo = pbDownloadDeviceInfo;
    this.rlInsideTab = rlInsideTab;
    this.rlTab = rlTab;
    this.tabDownload = tabDownload;
    this.viewpagerDownload = viewpagerDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a non-null parent still supplies layout params, and
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_download_manager, parent, false);
    // Calling with a null parent and true throws on parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadManagerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in field order; findViewById searches the root and its descendants and returns
    // null when the id is absent.
    missingId: {
      id = R.id.checkbox;
      // findViewById casts to the declared type on assignment, so a view of the wrong class throws
      // ClassCastException rather than breaking out.
      AppCompatCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.download_device_info;
      TextView downloadDeviceInfo = rootView.findViewById(id);
      if (downloadDeviceInfo == null) {
        break missingId;
      }

      // The id keeps its mixed-case name flToolbar; renaming it in the layout removes
      // R.id.flToolbar and this reference no longer compiles.
      id = R.id.flToolbar;
      FrameLayout flToolbar = rootView.findViewById(id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.ll_download_device_info;
      LinearLayout llDownloadDeviceInfo = rootView.findViewById(id);
      if (llDownloadDeviceInfo == null) {
        break missingId;
      }

      id = R.id.pb_download_device_info;
      ProgressBar pbDownloadDeviceInfo = rootView.findViewById(id);
      if (pbDownloadDeviceInfo == null) {
        break missingId;
      }

      id = R.id.rl_inside_tab;
      RelativeLayout rlInsideTab = rootView.findViewById(id);
      if (rlInsideTab == null) {
        break missingId;
      }

      id = R.id.rl_tab;
      RelativeLayout rlTab = rootView.findViewById(id);
      if (rlTab == null) {
        break missingId;
      }

      id = R.id.tab_download;
      PagerSlidingTabStrip tabDownload = rootView.findViewById(id);
      if (tabDownload == null) {
        break missingId;
      }

      id = R.id.viewpager_download;
      ViewPager viewpagerDownload = rootView.findViewById(id);
      if (viewpagerDownload == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, or ClassCastException is thrown after every child
      // was found.
      return new ActivityDownloadManagerBinding((RelativeLayout) rootView, checkbox,
          downloadDeviceInfo, flToolbar, llDownloadDeviceInfo, pbDownloadDeviceInfo, rlInsideTab,
          rlTab, tabDownload, viewpagerDownload);
    }
    // Reached only through a break. If viewpager_download is absent, eight lookups succeeded, id
    // holds R.id.viewpager_download, and the message ends with a name of the form
    // package:id/viewpager_download.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
