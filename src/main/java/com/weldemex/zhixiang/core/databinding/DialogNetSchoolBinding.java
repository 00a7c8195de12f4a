/*
 * Binds dialog_net_school: a LinearLayout root with a TextView, a ListView, a
 * WeldemexAutoCompleteTextView and an ImageView. inflate builds the tree and bind resolves those
 * four children by ID, throwing with the first missing ID's name, while rlRoot is filled with the
 * root itself rather than looked up. Every field of a constructed binding is non-null.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.WeldemexAutoCompleteTextView;

public final class DialogNetSchoolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView netSchoolCancelSearchBtn;

  @NonNull
  public final ListView netSchoolListview;

  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final WeldemexAutoCompleteTextView schoolUrlEdit;

  @NonNull
  public final ImageView urlCancelIv;

  private DialogNetSchoolBinding(@NonNull LinearLayout rootView,
      @NonNull TextView netSchoolCancelSearchBtn, @NonNull ListView netSchoolListview,
      @NonNull LinearLayout rlRoot, @NonNull WeldemexAutoCompleteTextView schoolUrlEdit,
      @NonNull ImageView urlCancelIv) {
    this.rootView = rootView;
    this.netSchoolCancelSearchBtn = netSchoolCancelSearchBtn;
    this.netSchoolListview = netSchoolListview;
    this.rlRoot = rlRoot;
    this.schoolUrlEdit = schoolUrlEdit;
    this.urlCancelIv = urlCancelIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; addView attaches afterwards when asked, so
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_net_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetSchoolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each findViewById so that a break leaves it naming the missing view;
    // lookups run net_school_cancel_search_btn, net_school_listview, school_url_edit,
    // url_cancel_iv.
    missingId: {
      id = R.id.net_school_cancel_search_btn;
      TextView netSchoolCancelSearchBtn = rootView.findViewById(id);
      if (netSchoolCancelSearchBtn == null) {
        break missingId;
      }

      id = R.id.net_school_listview;
      ListView netSchoolListview = rootView.findViewById(id);
      if (netSchoolListview == null) {
        break missingId;
      }

      // rlRoot is the root cast to LinearLayout, so it needs no lookup and cannot trigger the
      // missing-ID path; id still holds R.id.net_school_listview here and changes only at the next
      // lookup.
      LinearLayout rlRoot = (LinearLayout) rootView;

      id = R.id.school_url_edit;
      WeldemexAutoCompleteTextView schoolUrlEdit = rootView.findViewById(id);
      if (schoolUrlEdit == null) {
        break missingId;
      }

      id = R.id.url_cancel_iv;
      ImageView urlCancelIv = rootView.findViewById(id);
      if (urlCancelIv == null) {
        break missingId;
      }

      return new DialogNetSchoolBinding((LinearLayout) rootView, netSchoolCancelSearchBtn,
          netSchoolListview, rlRoot, schoolUrlEdit, urlCancelIv);
    }
    // The numeric ID left by the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
