/*
 * Gives typed access to the 29 child views of the learning schedule screen. These cover a toolbar,
 * date and weekday selection areas, start and end time texts, step titles, and create, previous
 * and next controls. inflate builds the layout without attaching it, adds it to a parent only when
 * asked, and passes the root to bind. bind looks up every view by id in a fixed order, stops at
 * the first one that is missing, and otherwise passes them all to the private constructor, whose
 * final fields are then never reassigned. getRoot gives back the LinearLayout root for use as the
 * screen's content view.
 */
package com.weldemex.aiassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.aiassistant.R;
import com.weldemex.aiassistant.widget.ScheduleCreateTextView;
import com.weldemex.aiassistant.widget.WeekDayTextView;

/**
 * Because the constructor is private, bind is the only way to obtain an instance, so every field
 * of a returned binding refers to a view that was found.
 */
public final class ActivityLearningScheduleBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, which matches the cast bind applies to the root it
   * is given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clWeekdays;

  /**
   * Declared as a plain View, so any view class carrying the divider id satisfies the lookup, and
   * only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCalendar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDown;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final AppCompatImageView ivSlogan;

  @NonNull
  public final LinearLayout llDateSelect;

  @NonNull
  public final LinearLayout llWeekdaySelect;

  @NonNull
  public final RelativeLayout rlEnd;

  @NonNull
  public final RelativeLayout rlStart;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * Shares the WeekDayTextView type with the seven day fields tvMonday through tvSunday, but it is
   * a separate field bound from its own id, tv_blank1; tvBlank2 likewise comes from tv_blank2.
   */
  @NonNull
  public final WeekDayTextView tvBlank1;

  @NonNull
  public final WeekDayTextView tvBlank2;

  /**
   * tvCreate, tvNext and tvPrev share the ScheduleCreateTextView type, while the start and end
   * time and step title fields are plain AppCompatTextView.
   */
  @NonNull
  public final ScheduleCreateTextView tvCreate;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final WeekDayTextView tvFriday;

  @NonNull
  public final WeekDayTextView tvMonday;

  @NonNull
  public final ScheduleCreateTextView tvNext;

  @NonNull
  public final ScheduleCreateTextView tvPrev;

  @NonNull
  public final WeekDayTextView tvSaturday;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final AppCompatTextView tvStepTitle1;

  @NonNull
  public final AppCompatTextView tvStepTitle2;

  @NonNull
  public final WeekDayTextView tvSunday;

  @NonNull
  public final WeekDayTextView tvThursday;

  @NonNull
  public final WeekDayTextView tvTuesday;

  @NonNull
  public final WeekDayTextView tvWednesday;

  /**
   * The parameters follow the field order, which is also the lookup order in bind. Many parameters
   * share a type, such as the nine WeekDayTextView ones, so swapping two of them in the positional
   * call at the end of bind would still compile and silently bind the wrong views.
   */
  private ActivityLearningScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clWeekdays, @NonNull View divider, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivCalendar, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivDown, @NonNull AppCompatImageView ivRightArrow,
      @NonNull AppCompatImageView ivSlogan, @NonNull LinearLayout llDateSelect,
      @NonNull LinearLayout llWeekdaySelect, @NonNull RelativeLayout rlEnd,
      @NonNull RelativeLayout rlStart, @NonNull RelativeLayout rlToolbar,
      @NonNull WeekDayTextView tvBlank1, @NonNull WeekDayTextView tvBlank2,
      @NonNull ScheduleCreateTextView tvCreate, @NonNull AppCompatTextView tvEndTime,
      @NonNull WeekDayTextView tvFriday, @NonNull WeekDayTextView tvMonday,
      @NonNull ScheduleCreateTextView tvNext, @NonNull ScheduleCreateTextView tvPrev,
      @NonNull WeekDayTextView tvSaturday, @NonNull AppCompatTextView tvStartTime,
      @NonNull AppCompatTextView tvStepTitle1, @NonNull AppCompatTextView tvStepTitle2,
      @NonNull WeekDayTextView tvSunday, @NonNull WeekDayTextView tvThursday,
      @NonNull WeekDayTextView tvTuesday, @NonNull WeekDayTextView tvWednesday) {
    this.rootView = rootView;
    this.clWeekdays = clWeekdays;
    this.divider = divider;
    this.ivBack = ivBack;
    this.ivCalendar = ivCalendar;
    this.ivClose = ivClose;
    this.ivDown = ivDown;
    this.ivRightArrow = ivRightArrow;
    this.ivSlogan = ivSlogan;
    this.llDateSelect = llDateSelect;
    this.llWeekdaySelect = llWeekdaySelect;
    this.rlEnd = rlEnd;
    this.rlStart = rlStart;
    this.rlToolbar = rlToolbar;
    this.tvBlank1 = tvBlank1;
    this.tvBlank2 = tvBlank2;
    this.tvCreate = tvCreate;
    this.tvEndTime = tvEndTime;
    this.tvFriday = tvFriday;
    this.tvMonday = tvMonday;
    this.tvNext = tvNext;
    this.tvPrev = tvPrev;
    this.tvSaturday = tvSaturday;
    this.tvStartTime = tvStartTime;
    this.tvStepTitle1 = tvStepTitle1;
    this.tvStepTitle2 = tvStepTitle2;
    this.tvSunday = tvSunday;
    this.tvThursday = tvThursday;
    this.tvTuesday = tvTuesday;
    this.tvWednesday = tvWednesday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearningScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearningScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment false lets the inflater build matching layout params
    // while still returning the layout root. Attaching here would return the parent instead, and
    // the cast in bind depends on receiving the layout root.
    View root = inflater.inflate(R.layout.activity_learning_schedule, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding's views are the ones just inflated, whether or not the root was
    // attached above.
    return bind(root);
  }

  @NonNull
  public static ActivityLearningScheduleBinding bind(@NonNull View rootView) {
    // Look up every required view; the first one missing is reported by its resource name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // still holding the id of the failed lookup. This keeps all 29 checks in one straight sequence
    // without nesting.
    missingId: {
      // findViewById checks the root itself and then its descendants depth-first, so if two views
      // share an id, the first one reached is the one bound.
      id = R.id.cl_weekdays;
      // The generic findViewById casts on assignment: a view with this id but a different class
      // throws ClassCastException here instead of reaching the null check.
      ConstraintLayout clWeekdays = rootView.findViewById(id);
      if (clWeekdays == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      AppCompatImageView ivCalendar = rootView.findViewById(id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_down;
      AppCompatImageView ivDown = rootView.findViewById(id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      AppCompatImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_slogan;
      AppCompatImageView ivSlogan = rootView.findViewById(id);
      if (ivSlogan == null) {
        break missingId;
      }

      id = R.id.ll_date_select;
      LinearLayout llDateSelect = rootView.findViewById(id);
      if (llDateSelect == null) {
        break missingId;
      }

      id = R.id.ll_weekday_select;
      LinearLayout llWeekdaySelect = rootView.findViewById(id);
      if (llWeekdaySelect == null) {
        break missingId;
      }

      id = R.id.rl_end;
      RelativeLayout rlEnd = rootView.findViewById(id);
      if (rlEnd == null) {
        break missingId;
      }

      id = R.id.rl_start;
      RelativeLayout rlStart = rootView.findViewById(id);
      if (rlStart == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tv_blank1;
      WeekDayTextView tvBlank1 = rootView.findViewById(id);
      if (tvBlank1 == null) {
        break missingId;
      }

      id = R.id.tv_blank2;
      WeekDayTextView tvBlank2 = rootView.findViewById(id);
      if (tvBlank2 == null) {
        break missingId;
      }

      id = R.id.tv_create;
      ScheduleCreateTextView tvCreate = rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      AppCompatTextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_friday;
      WeekDayTextView tvFriday = rootView.findViewById(id);
      if (tvFriday == null) {
        break missingId;
      }

      id = R.id.tv_monday;
      WeekDayTextView tvMonday = rootView.findViewById(id);
      if (tvMonday == null) {
        break missingId;
      }

      id = R.id.tv_next;
      ScheduleCreateTextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_prev;
      ScheduleCreateTextView tvPrev = rootView.findViewById(id);
      if (tvPrev == null) {
        break missingId;
      }

      id = R.id.tv_saturday;
      WeekDayTextView tvSaturday = rootView.findViewById(id);
      if (tvSaturday == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      AppCompatTextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_step_title1;
      AppCompatTextView tvStepTitle1 = rootView.findViewById(id);
      if (tvStepTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_step_title2;
      AppCompatTextView tvStepTitle2 = rootView.findViewById(id);
      if (tvStepTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_sunday;
      WeekDayTextView tvSunday = rootView.findViewById(id);
      if (tvSunday == null) {
        break missingId;
      }

      id = R.id.tv_thursday;
      WeekDayTextView tvThursday = rootView.findViewById(id);
      if (tvThursday == null) {
        break missingId;
      }

      id = R.id.tv_tuesday;
      WeekDayTextView tvTuesday = rootView.findViewById(id);
      if (tvTuesday == null) {
        break missingId;
      }

      id = R.id.tv_wednesday;
      WeekDayTextView tvWednesday = rootView.findViewById(id);
      if (tvWednesday == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast fails. Each argument must line up
      // positionally with the constructor's parameter list.
      return new ActivityLearningScheduleBinding((LinearLayout) rootView, clWeekdays, divider,
          ivBack, ivCalendar, ivClose, ivDown, ivRightArrow, ivSlogan, llDateSelect,
          llWeekdaySelect, rlEnd, rlStart, rlToolbar, tvBlank1, tvBlank2, tvCreate, tvEndTime,
          tvFriday, tvMonday, tvNext, tvPrev, tvSaturday, tvStartTime, tvStepTitle1, tvStepTitle2,
          tvSunday, tvThursday, tvTuesday, tvWednesday);
    }
    // Example: if only tv_wednesday is absent, all 28 earlier lookups succeed and the last check
    // breaks out with id set to R.id.tv_wednesday, so the message ends with its resource name. If
    // tv_monday and tv_sunday are both missing, only tv_monday is reported, because it is looked
    // up first.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever receives a partly filled binding in which some non-null
    // field is actually null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
