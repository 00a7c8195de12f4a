/*
 * Holds typed references to the views of the activity_study_schedule layout, so callers reach them
 * without repeated lookups. Callers get an instance only through inflate or bind. inflate builds
 * the view tree, may add it to a parent, and passes the root to bind. bind looks up every required
 * id under that root in a fixed order. If all 33 lookups succeed, the private constructor stores
 * the views in final fields; otherwise the first missing id ends the lookup with a
 * NullPointerException that names it.
 */
package com.weldemex.aiassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.aiassistant.R;
import com.weldemex.aiassistant.widget.AIWeekDayWidget;

/**
 * An instance only exists once every required view was found, so a caller holding one never needs
 * null checks on its public fields.
 */
public final class ActivityStudyScheduleBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to ConstraintLayout, which lets
   * getRoot return that narrower type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etLearnTime;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCalendar;

  @NonNull
  public final AppCompatImageView ivDecrease;

  @NonNull
  public final AppCompatImageView ivDown;

  @NonNull
  public final AppCompatImageView ivIncrease;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llLearnDuration;

  @NonNull
  public final ConstraintLayout llWeekdaySelect;

  @NonNull
  public final RelativeLayout rlDateSelect;

  @NonNull
  public final RelativeLayout rlEnd;

  @NonNull
  public final RelativeLayout rlStart;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RecyclerView rvStudyList;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvDateWarning;

  /**
   * tvDay1 through tvDay7 each map to their own id, tv_day1 through tv_day7. Code that loops over
   * the days must list all seven fields itself.
   */
  @NonNull
  public final AIWeekDayWidget tvDay1;

  @NonNull
  public final AIWeekDayWidget tvDay2;

  @NonNull
  public final AIWeekDayWidget tvDay3;

  @NonNull
  public final AIWeekDayWidget tvDay4;

  @NonNull
  public final AIWeekDayWidget tvDay5;

  @NonNull
  public final AIWeekDayWidget tvDay6;

  @NonNull
  public final AIWeekDayWidget tvDay7;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final TextView tvGeneratedText;

  @NonNull
  public final TextView tvStartText;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final TextView tvTimeDisplay;

  @NonNull
  public final TextView tvWeekLearnDuration;

  @NonNull
  public final TextView tvWeekLearnText;

  @NonNull
  public final View vGap1;

  @NonNull
  public final View vGap2;

  /**
   * Private, so the only way to build an instance is through bind, which passes each view only
   * after checking it is non-null. The arguments must arrive in the same order as the parameter
   * list, since every view type repeats several times and a swap would still compile.
   */
  private ActivityStudyScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etLearnTime, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivCalendar, @NonNull AppCompatImageView ivDecrease,
      @NonNull AppCompatImageView ivDown, @NonNull AppCompatImageView ivIncrease,
      @NonNull AppCompatImageView ivRightArrow, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llLearnDuration, @NonNull ConstraintLayout llWeekdaySelect,
      @NonNull RelativeLayout rlDateSelect, @NonNull RelativeLayout rlEnd,
      @NonNull RelativeLayout rlStart, @NonNull RelativeLayout rlToolbar,
      @NonNull RecyclerView rvStudyList, @NonNull TextView tvCreate, @NonNull TextView tvDateWarning,
      @NonNull AIWeekDayWidget tvDay1, @NonNull AIWeekDayWidget tvDay2,
      @NonNull AIWeekDayWidget tvDay3, @NonNull AIWeekDayWidget tvDay4,
      @NonNull AIWeekDayWidget tvDay5, @NonNull AIWeekDayWidget tvDay6,
      @NonNull AIWeekDayWidget tvDay7, @NonNull AppCompatTextView tvEndTime,
      @NonNull TextView tvGeneratedText, @NonNull TextView tvStartText,
      @NonNull AppCompatTextView tvStartTime, @NonNull TextView tvTimeDisplay,
      @NonNull TextView tvWeekLearnDuration, @NonNull TextView tvWeekLearnText,
      @NonNull View vGap1, @NonNull View vGap2) {
    this.rootView = rootView;
    this.etLearnTime = etLearnTime;
    this.ivBack = ivBack;
    this.ivCalendar = ivCalendar;
    this.ivDecrease = ivDecrease;
    this.ivDown = ivDown;
    this.ivIncrease = ivIncrease;
    this.ivRightArrow = ivRightArrow;
    this.llBottom = llBottom;
    this.llLearnDuration = llLearnDuration;
    this.llWeekdaySelect = llWeekdaySelect;
    this.rlDateSelect = rlDateSelect;
    this.rlEnd = rlEnd;
    this.rlStart = rlStart;
    this.rlToolbar = rlToolbar;
    this.rvStudyList = rvStudyList;
    this.tvCreate = tvCreate;
    this.tvDateWarning = tvDateWarning;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvDay3 = tvDay3;
    this.tvDay4 = tvDay4;
    this.tvDay5 = tvDay5;
    this.tvDay6 = tvDay6;
    this.tvDay7 = tvDay7;
    this.tvEndTime = tvEndTime;
    this.tvGeneratedText = tvGeneratedText;
    this.tvStartText = tvStartText;
    this.tvStartTime = tvStartTime;
    this.tvTimeDisplay = tvTimeDisplay;
    this.tvWeekLearnDuration = tvWeekLearnDuration;
    this.tvWeekLearnText = tvWeekLearnText;
    this.vGap1 = vGap1;
    this.vGap2 = vGap2;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, the top of the tree holding every
   * field's view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * the caller decides where the returned root goes.
   */
  @NonNull
  public static ActivityStudyScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false still lets a non-null parent supply layout params for the
    // root, while the inflater does not add it. The value returned here is the layout's own top
    // view, not the parent.
    View root = inflater.inflate(R.layout.activity_study_schedule, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root rather than the parent, so the lookups and the
    // ConstraintLayout cast apply to this layout alone.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a ConstraintLayout. Each id is searched with
   * findViewById under rootView, in field declaration order. On a miss, id still holds that
   * lookup's id, so only the first missing view is reported even when several are absent.
   */
  @NonNull
  public static ActivityStudyScheduleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // findViewById infers its return type from the variable. If the view with this id is of
      // another class, this line throws a ClassCastException rather than the missing-id error.
      id = R.id.et_learn_time;
      EditText etLearnTime = rootView.findViewById(id);
      if (etLearnTime == null) {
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

      id = R.id.iv_decrease;
      AppCompatImageView ivDecrease = rootView.findViewById(id);
      if (ivDecrease == null) {
        break missingId;
      }

      id = R.id.iv_down;
      AppCompatImageView ivDown = rootView.findViewById(id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_increase;
      AppCompatImageView ivIncrease = rootView.findViewById(id);
      if (ivIncrease == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      AppCompatImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_learn_duration;
      LinearLayout llLearnDuration = rootView.findViewById(id);
      if (llLearnDuration == null) {
        break missingId;
      }

      id = R.id.ll_weekday_select;
      ConstraintLayout llWeekdaySelect = rootView.findViewById(id);
      if (llWeekdaySelect == null) {
        break missingId;
      }

      id = R.id.rl_date_select;
      RelativeLayout rlDateSelect = rootView.findViewById(id);
      if (rlDateSelect == null) {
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

      id = R.id.rv_study_list;
      RecyclerView rvStudyList = rootView.findViewById(id);
      if (rvStudyList == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_date_warning;
      TextView tvDateWarning = rootView.findViewById(id);
      if (tvDateWarning == null) {
        break missingId;
      }

      id = R.id.tv_day1;
      AIWeekDayWidget tvDay1 = rootView.findViewById(id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tv_day2;
      AIWeekDayWidget tvDay2 = rootView.findViewById(id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tv_day3;
      AIWeekDayWidget tvDay3 = rootView.findViewById(id);
      if (tvDay3 == null) {
        break missingId;
      }

      id = R.id.tv_day4;
      AIWeekDayWidget tvDay4 = rootView.findViewById(id);
      if (tvDay4 == null) {
        break missingId;
      }

      id = R.id.tv_day5;
      AIWeekDayWidget tvDay5 = rootView.findViewById(id);
      if (tvDay5 == null) {
        break missingId;
      }

      id = R.id.tv_day6;
      AIWeekDayWidget tvDay6 = rootView.findViewById(id);
      if (tvDay6 == null) {
        break missingId;
      }

      id = R.id.tv_day7;
      AIWeekDayWidget tvDay7 = rootView.findViewById(id);
      if (tvDay7 == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      AppCompatTextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_generated_text;
      TextView tvGeneratedText = rootView.findViewById(id);
      if (tvGeneratedText == null) {
        break missingId;
      }

      id = R.id.tv_start_text;
      TextView tvStartText = rootView.findViewById(id);
      if (tvStartText == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      AppCompatTextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_time_display;
      TextView tvTimeDisplay = rootView.findViewById(id);
      if (tvTimeDisplay == null) {
        break missingId;
      }

      id = R.id.tv_week_learn_duration;
      TextView tvWeekLearnDuration = rootView.findViewById(id);
      if (tvWeekLearnDuration == null) {
        break missingId;
      }

      id = R.id.tv_week_learn_text;
      TextView tvWeekLearnText = rootView.findViewById(id);
      if (tvWeekLearnText == null) {
        break missingId;
      }

      id = R.id.v_gap1;
      View vGap1 = rootView.findViewById(id);
      if (vGap1 == null) {
        break missingId;
      }

      id = R.id.v_gap2;
      View vGap2 = rootView.findViewById(id);
      if (vGap2 == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned non-null. The cast throws ClassCastException if
      // the root given to bind is not a ConstraintLayout.
      return new ActivityStudyScheduleBinding((ConstraintLayout) rootView, etLearnTime, ivBack,
          ivCalendar, ivDecrease, ivDown, ivIncrease, ivRightArrow, llBottom, llLearnDuration,
          llWeekdaySelect, rlDateSelect, rlEnd, rlStart, rlToolbar, rvStudyList, tvCreate,
          tvDateWarning, tvDay1, tvDay2, tvDay3, tvDay4, tvDay5, tvDay6, tvDay7, tvEndTime,
          tvGeneratedText, tvStartText, tvStartTime, tvTimeDisplay, tvWeekLearnDuration,
          tvWeekLearnText, vGap1, vGap2);
    }
    // Turns the numeric id back into its full resource name for the message. For example, a tree
    // without tv_day3 produces "Missing required view with ID: " followed by a name of the form
    // package:id/tv_day3.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of inflate or bind see this exception directly; no partially filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
