/*
 * Binds the include_limit_activities_view layout, whose root is a LimitActivitiesView, to typed
 * fields: a name and original-price text, a time container, and day, hour, minute, second and
 * colon text views. inflate creates the tree and optionally attaches it. bind then casts the root
 * and looks up the nine children by id in order, throwing NullPointerException that names the
 * first absent id. The root is reachable both through getRoot and through limitActivitiesView.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.goods.widget.LimitActivitiesView;

public final class IncludeLimitActivitiesViewBinding implements ViewBinding {
  @NonNull
  private final LimitActivitiesView rootView;

  /**
   * Same object as rootView, because bind takes it from the root by a cast rather than by an id
   * lookup.
   */
  @NonNull
  public final LimitActivitiesView limitActivitiesView;

  @NonNull
  public final TextView tvColon1;

  @NonNull
  public final TextView tvColon2;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDiscountActivityName;

  @NonNull
  public final TextView tvDiscountActivityOriginPrice;

  /**
   * Declared as RelativeLayout, so bind requires tv_discount_activity_time to be of that class,
   * not a TextView.
   */
  @NonNull
  public final RelativeLayout tvDiscountActivityTime;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSecond;

  private IncludeLimitActivitiesViewBinding(@NonNull LimitActivitiesView rootView,
      @NonNull LimitActivitiesView limitActivitiesView, @NonNull TextView tvColon1,
      @NonNull TextView tvColon2, @NonNull TextView tvDay, @NonNull TextView tvDiscountActivityName,
      @NonNull TextView tvDiscountActivityOriginPrice,
      @NonNull RelativeLayout tvDiscountActivityTime, @NonNull TextView tvHour,
      @NonNull TextView tvMinute, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.limitActivitiesView = limitActivitiesView;
    this.tvColon1 = tvColon1;
    this.tvColon2 = tvColon2;
    this.tvDay = tvDay;
    this.tvDiscountActivityName = tvDiscountActivityName;
    this.tvDiscountActivityOriginPrice = tvDiscountActivityOriginPrice;
    this.tvDiscountActivityTime = tvDiscountActivityTime;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public LimitActivitiesView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLimitActivitiesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the layout file are not applied and the view
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLimitActivitiesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflation from adding the view while parent still supplies layout
    // params. The add below runs only when requested, and it throws NullPointerException if parent
    // is null.
    View root = inflater.inflate(R.layout.include_limit_activities_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLimitActivitiesViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another class fails with
      // ClassCastException before any missing id could be reported. The root is taken as given and
      // is never looked up by id.
      LimitActivitiesView limitActivitiesView = (LimitActivitiesView) rootView;

      id = R.id.tv_colon_1;
      TextView tvColon1 = rootView.findViewById(id);
      if (tvColon1 == null) {
        break missingId;
      }

      id = R.id.tv_colon_2;
      TextView tvColon2 = rootView.findViewById(id);
      if (tvColon2 == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_discount_activity_name;
      TextView tvDiscountActivityName = rootView.findViewById(id);
      if (tvDiscountActivityName == null) {
        break missingId;
      }

      id = R.id.tv_discount_activity_origin_price;
      TextView tvDiscountActivityOriginPrice = rootView.findViewById(id);
      if (tvDiscountActivityOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount_activity_time;
      RelativeLayout tvDiscountActivityTime = rootView.findViewById(id);
      if (tvDiscountActivityTime == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = rootView.findViewById(id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = rootView.findViewById(id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so both fields end up holding the same
      // reference.
      return new IncludeLimitActivitiesViewBinding((LimitActivitiesView) rootView,
          limitActivitiesView, tvColon1, tvColon2, tvDay, tvDiscountActivityName,
          tvDiscountActivityOriginPrice, tvDiscountActivityTime, tvHour, tvMinute, tvSecond);
    }
    // Example: if tv_hour is absent, the six lookups before it succeed, id is left at R.id.tv_hour
    // and the message names it. tv_minute and tv_second are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
