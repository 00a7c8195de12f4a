/*
 * Binds an information card laid out as a LinearLayout: a title, a "more" container, a
 * RelativeLayout panel, three icon TextViews paired with three information TextViews, and two
 * divider views. inflate builds the tree and bind resolves all eleven children once, in a fixed
 * order, so callers use the public fields instead of searching the tree. Every child is required;
 * the first absent one aborts binding with an exception naming it.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ItemDiscoverInformationContentBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot, already typed as LinearLayout, so they need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final RelativeLayout rlInformationPanel;

  @NonNull
  public final TextView tvFirstIcon;

  @NonNull
  public final TextView tvInformationFirstText;

  @NonNull
  public final TextView tvInformationSecondText;

  @NonNull
  public final TextView tvInformationThirdText;

  @NonNull
  public final TextView tvSecondIcon;

  @NonNull
  public final TextView tvThirdIcon;

  @NonNull
  public final View vFirstDivider;

  @NonNull
  public final View vSecondDivider;

  private ItemDiscoverInformationContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardTitle, @NonNull LinearLayout llMore,
      @NonNull RelativeLayout rlInformationPanel, @NonNull TextView tvFirstIcon,
      @NonNull TextView tvInformationFirstText, @NonNull TextView tvInformationSecondText,
      @NonNull TextView tvInformationThirdText, @NonNull TextView tvSecondIcon,
      @NonNull TextView tvThirdIcon, @NonNull View vFirstDivider, @NonNull View vSecondDivider) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.llMore = llMore;
    this.rlInformationPanel = rlInformationPanel;
    this.tvFirstIcon = tvFirstIcon;
    this.tvInformationFirstText = tvInformationFirstText;
    this.tvInformationSecondText = tvInformationSecondText;
    this.tvInformationThirdText = tvInformationThirdText;
    this.tvSecondIcon = tvSecondIcon;
    this.tvThirdIcon = tvThirdIcon;
    this.vFirstDivider = vFirstDivider;
    this.vSecondDivider = vSecondDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverInformationContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; attachment happens through addView only when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ItemDiscoverInformationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discover_information_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverInformationContentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.card_title;
      // findViewById is generic, so assigning to TextView casts implicitly: a view of another
      // class under card_title throws ClassCastException, not the missing-view exception below.
      TextView cardTitle = rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.rl_information_panel;
      RelativeLayout rlInformationPanel = rootView.findViewById(id);
      if (rlInformationPanel == null) {
        break missingId;
      }

      // The lookups run in this order: first icon, the three texts, then the second and third
      // icons; when several views are absent, only the earliest in this order is reported.
      id = R.id.tv_first_icon;
      TextView tvFirstIcon = rootView.findViewById(id);
      if (tvFirstIcon == null) {
        break missingId;
      }

      id = R.id.tv_information_first_text;
      TextView tvInformationFirstText = rootView.findViewById(id);
      if (tvInformationFirstText == null) {
        break missingId;
      }

      id = R.id.tv_information_second_text;
      TextView tvInformationSecondText = rootView.findViewById(id);
      if (tvInformationSecondText == null) {
        break missingId;
      }

      id = R.id.tv_information_third_text;
      TextView tvInformationThirdText = rootView.findViewById(id);
      if (tvInformationThirdText == null) {
        break missingId;
      }

      id = R.id.tv_second_icon;
      TextView tvSecondIcon = rootView.findViewById(id);
      if (tvSecondIcon == null) {
        break missingId;
      }

      id = R.id.tv_third_icon;
      TextView tvThirdIcon = rootView.findViewById(id);
      if (tvThirdIcon == null) {
        break missingId;
      }

      // Dividers are bound as plain View with no cast, so a view of any class under these ids
      // passes; only their presence is checked.
      id = R.id.v_first_divider;
      View vFirstDivider = rootView.findViewById(id);
      if (vFirstDivider == null) {
        break missingId;
      }

      id = R.id.v_second_divider;
      View vSecondDivider = rootView.findViewById(id);
      if (vSecondDivider == null) {
        break missingId;
      }

      return new ItemDiscoverInformationContentBinding((LinearLayout) rootView, cardTitle, llMore,
          rlInformationPanel, tvFirstIcon, tvInformationFirstText, tvInformationSecondText,
          tvInformationThirdText, tvSecondIcon, tvThirdIcon, vFirstDivider, vSecondDivider);
    }
    // Example: a layout missing both tv_second_icon and v_first_divider stops at tv_second_icon,
    // so id holds that id and only its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
