/*
 * Binds the views of the fragment_discover_layout layout to typed fields, with a toolbar, search
 * icon, badge text and list among them. Both inflate overloads inflate the layout and pass its
 * root to bind. bind resolves each id in a fixed order and throws on the first one it cannot find.
 * The view with id es_noticeView is wrapped in a ViewEsNoticeBinding, so the notice's inner views
 * are reached through that nested binding and not through fields here.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.ui.widget.recycler.easyrecycler.EasyRecyclerView;

public final class FragmentDiscoverLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyRecyclerView easyRecyclerView;

  /**
   * This is a nested binding, not a View. Its root is the view found under es_noticeView, and its
   * own fields come from ViewEsNoticeBinding.bind.
   */
  @NonNull
  public final ViewEsNoticeBinding esNoticeView;

  @NonNull
  public final ESNewIconView esivSearch;

  @NonNull
  public final FrameLayout flNews;

  @NonNull
  public final View statusTopView;

  @NonNull
  public final Toolbar tbActionBar;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvUnreadBadge;

  private FragmentDiscoverLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyRecyclerView easyRecyclerView, @NonNull ViewEsNoticeBinding esNoticeView,
      @NonNull ESNewIconView esivSearch, @NonNull FrameLayout flNews,
      @NonNull View statusTopView, @NonNull Toolbar tbActionBar, @NonNull TextView tvSchoolName,
      @NonNull TextView tvUnreadBadge) {
    this.rootView = rootView;
    this.easyRecyclerView = easyRecyclerView;
    this.esNoticeView = esNoticeView;
    this.esivSearch = esivSearch;
    this.flNews = flNews;
    this.statusTopView = statusTopView;
    this.tbActionBar = tbActionBar;
    this.tvSchoolName = tvSchoolName;
    this.tvUnreadBadge = tvUnreadBadge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params for the root, since attachToRoot is
    // false. Attaching happens separately below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_discover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Any null lookup breaks out of this block with id still set to the missing view's id, and the
    // error path reports that id.
    missingId: {
      id = R.id.easyRecyclerView;
      EasyRecyclerView easyRecyclerView = rootView.findViewById(id);
      if (easyRecyclerView == null) {
        break missingId;
      }

      id = R.id.es_noticeView;
      View esNoticeView = rootView.findViewById(id);
      if (esNoticeView == null) {
        break missingId;
      }
      // The notice view is bound only after it is found. Its nested bind can itself throw for a
      // missing inner view before the remaining ids here are checked.
      ViewEsNoticeBinding binding_esNoticeView = ViewEsNoticeBinding.bind(esNoticeView);

      id = R.id.esiv_search;
      ESNewIconView esivSearch = rootView.findViewById(id);
      if (esivSearch == null) {
        break missingId;
      }

      id = R.id.fl_news;
      FrameLayout flNews = rootView.findViewById(id);
      if (flNews == null) {
        break missingId;
      }

      id = R.id.status_top_view;
      View statusTopView = rootView.findViewById(id);
      if (statusTopView == null) {
        break missingId;
      }

      id = R.id.tb_action_bar;
      Toolbar tbActionBar = rootView.findViewById(id);
      if (tbActionBar == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      TextView tvSchoolName = rootView.findViewById(id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tv_unread_badge;
      TextView tvUnreadBadge = rootView.findViewById(id);
      if (tvUnreadBadge == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root. Binding some other view type that happens to contain
      // all these ids fails here with a ClassCastException.
      return new FragmentDiscoverLayoutBinding((RelativeLayout) rootView, easyRecyclerView,
          binding_esNoticeView, esivSearch, flNews, statusTopView, tbActionBar, tvSchoolName,
          tvUnreadBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
