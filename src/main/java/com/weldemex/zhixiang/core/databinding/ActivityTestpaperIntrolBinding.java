/*
 * Binds the views of a test paper introduction screen to typed final fields, so that callers never
 * call findViewById themselves. An instance is created through inflate or bind. inflate turns the
 * layout resource into a view tree and passes its root to bind. bind looks up each required child
 * by ID in a fixed order and passes the results to the private constructor. bind stops at the
 * first ID it cannot find and throws with that ID's resource name, so it never returns a
 * half-filled binding. Once built, an instance only hands out view references and keeps no other
 * state.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESContentLoadingLayout;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * Implements ViewBinding, so generic code can call getRoot on it without knowing the concrete
 * type. Every field is final and is set exactly once in the constructor.
 */
public final class ActivityTestpaperIntrolBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. Its type comes from the cast in bind, so a layout
   * whose root is not a RelativeLayout fails in bind with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLButton btnBottom;

  /**
   * Holds a nested binding built from the included toolbar view, not the view itself. Reach the
   * toolbar's children through this object's own fields.
   */
  @NonNull
  public final IncludeToolbarViewBinding layoutActionbar;

  @NonNull
  public final LinearLayout llButton;

  /**
   * This field and the other BL-prefixed types come from the background library's widget set. bind
   * assigns each lookup to that exact class, so the view with the matching ID in the XML must be
   * of that class, or the assignment throws ClassCastException.
   */
  @NonNull
  public final BLLinearLayout llTestClock;

  /**
   * Typed to the app's own loading widget. As with every field here, changing the widget class in
   * the XML without changing it here makes bind fail at runtime, not at compile time.
   */
  @NonNull
  public final ESContentLoadingLayout loading;

  @NonNull
  public final RelativeLayout rlChoice;

  @NonNull
  public final RelativeLayout rlDetermine;

  @NonNull
  public final RelativeLayout rlEssay;

  @NonNull
  public final RelativeLayout rlFill;

  @NonNull
  public final RelativeLayout rlMaterial;

  @NonNull
  public final RelativeLayout rlSingle;

  @NonNull
  public final RelativeLayout rlTestEndTime;

  @NonNull
  public final RelativeLayout rlTestOfValidity;

  @NonNull
  public final RelativeLayout rlTestStartTime;

  @NonNull
  public final RelativeLayout rlUncertain;

  /**
   * The scroll container for the information rows. Its own children are bound individually below,
   * so no walk through the scroll view is needed.
   */
  @NonNull
  public final ScrollView scTestInfo;

  @NonNull
  public final TextView tvChoice;

  /**
   * Most value TextViews have a Label partner bound separately, such as tvChoice and
   * tvChoiceLabel. The binding does not link the two, so callers must update each one themselves.
   */
  @NonNull
  public final TextView tvChoiceLabel;

  /**
   * Hour, minute and second are three separate views. Any countdown shown in them has to set each
   * field on its own.
   */
  @NonNull
  public final BLTextView tvClockTimeHour;

  @NonNull
  public final BLTextView tvClockTimeMinute;

  @NonNull
  public final BLTextView tvClockTimeSecond;

  @NonNull
  public final TextView tvPaperName;

  @NonNull
  public final TextView tvPaperNameLabel;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvSingleLabel;

  @NonNull
  public final TextView tvTestDetermine;

  @NonNull
  public final TextView tvTestDetermineLabel;

  @NonNull
  public final TextView tvTestDuration;

  @NonNull
  public final TextView tvTestDurationLabel;

  @NonNull
  public final TextView tvTestEndTime;

  @NonNull
  public final TextView tvTestEndTimeLabel;

  /**
   * Like tvTestNotice below, this is typed as the library's text view, not a plain TextView, so
   * library-specific styling calls are available on it without a cast.
   */
  @NonNull
  public final BLTextView tvTestEnded;

  @NonNull
  public final TextView tvTestEssay;

  @NonNull
  public final TextView tvTestEssayLabel;

  @NonNull
  public final TextView tvTestFill;

  @NonNull
  public final TextView tvTestFillLabel;

  @NonNull
  public final TextView tvTestMaterial;

  @NonNull
  public final TextView tvTestMaterialLabel;

  @NonNull
  public final BLTextView tvTestNotice;

  @NonNull
  public final TextView tvTestOfValidity;

  @NonNull
  public final TextView tvTestOfValidityLabel;

  @NonNull
  public final TextView tvTestQuestionNum;

  @NonNull
  public final TextView tvTestQuestionNumLabel;

  @NonNull
  public final TextView tvTestRemain;

  @NonNull
  public final TextView tvTestRemainLabel;

  @NonNull
  public final TextView tvTestScore;

  @NonNull
  public final TextView tvTestScoreLabel;

  @NonNull
  public final TextView tvTestStartTime;

  @NonNull
  public final TextView tvTestStartTimeLabel;

  @NonNull
  public final TextView tvTestUncertain;

  @NonNull
  public final TextView tvTestUncertainLabel;

  /**
   * Private, so the only way to get an instance is bind, which calls this only after every lookup
   * has succeeded. Many parameters share the type TextView. Swapping two arguments in the call
   * inside bind still compiles but silently binds the wrong views.
   */
  private ActivityTestpaperIntrolBinding(@NonNull RelativeLayout rootView,
      @NonNull BLButton btnBottom, @NonNull IncludeToolbarViewBinding layoutActionbar,
      @NonNull LinearLayout llButton, @NonNull BLLinearLayout llTestClock,
      @NonNull ESContentLoadingLayout loading, @NonNull RelativeLayout rlChoice,
      @NonNull RelativeLayout rlDetermine, @NonNull RelativeLayout rlEssay,
      @NonNull RelativeLayout rlFill, @NonNull RelativeLayout rlMaterial,
      @NonNull RelativeLayout rlSingle, @NonNull RelativeLayout rlTestEndTime,
      @NonNull RelativeLayout rlTestOfValidity, @NonNull RelativeLayout rlTestStartTime,
      @NonNull RelativeLayout rlUncertain, @NonNull ScrollView scTestInfo, @NonNull TextView tvChoice,
      @NonNull TextView tvChoiceLabel, @NonNull BLTextView tvClockTimeHour,
      @NonNull BLTextView tvClockTimeMinute, @NonNull BLTextView tvClockTimeSecond,
      @NonNull TextView tvPaperName, @NonNull TextView tvPaperNameLabel, @NonNull TextView tvSingle,
      @NonNull TextView tvSingleLabel, @NonNull TextView tvTestDetermine,
      @NonNull TextView tvTestDetermineLabel, @NonNull TextView tvTestDuration,
      @NonNull TextView tvTestDurationLabel, @NonNull TextView tvTestEndTime,
      @NonNull TextView tvTestEndTimeLabel, @NonNull BLTextView tvTestEnded,
      @NonNull TextView tvTestEssay, @NonNull TextView tvTestEssayLabel,
      @NonNull TextView tvTestFill, @NonNull TextView tvTestFillLabel, @NonNull TextView tvTestMaterial,
      @NonNull TextView tvTestMaterialLabel, @NonNull BLTextView tvTestNotice,
      @NonNull TextView tvTestOfValidity, @NonNull TextView tvTestOfValidityLabel,
      @NonNull TextView tvTestQuestionNum, @NonNull TextView tvTestQuestionNumLabel,
      @NonNull TextView tvTestRemain, @NonNull TextView tvTestRemainLabel,
      @NonNull TextView tvTestScore, @NonNull TextView tvTestScoreLabel,
      @NonNull TextView tvTestStartTime, @NonNull TextView tvTestStartTimeLabel,
      @NonNull TextView tvTestUncertain, @NonNull TextView tvTestUncertainLabel) {
    // Plain reference stores with no checks. The @NonNull guarantee rests on bind having already
    // rejected every null lookup.
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.layoutActionbar = layoutActionbar;
    this.llButton = llButton;
    this.llTestClock = llTestClock;
    this.loading = loading;
    this.rlChoice = rlChoice;
    this.rlDetermine = rlDetermine;
    this.rlEssay = rlEssay;
    this.rlFill = rlFill;
    this.rlMaterial = rlMaterial;
    this.rlSingle = rlSingle;
    this.rlTestEndTime = rlTestEndTime;
    this.rlTestOfValidity = rlTestOfValidity;
    this.rlTestStartTime = rlTestStartTime;
    this.rlUncertain = rlUncertain;
    this.scTestInfo = scTestInfo;
    this.tvChoice = tvChoice;
    this.tvChoiceLabel = tvChoiceLabel;
    this.tvClockTimeHour = tvClockTimeHour;
    this.tvClockTimeMinute = tvClockTimeMinute;
    this.tvClockTimeSecond = tvClockTimeSecond;
    this.tvPaperName = tvPaperName;
    this.tvPaperNameLabel = tvPaperNameLabel;
    this.tvSingle = tvSingle;
    this.tvSingleLabel = tvSingleLabel;
    this.tvTestDetermine = tvTestDetermine;
    this.tvTestDetermineLabel = tvTestDetermineLabel;
    this.tvTestDuration = tvTestDuration;
    this.tvTestDurationLabel = tvTestDurationLabel;
    this.tvTestEndTime = tvTestEndTime;
    this.tvTestEndTimeLabel = tvTestEndTimeLabel;
    this.tvTestEnded = tvTestEnded;
    this.tvTestEssay = tvTestEssay;
    this.tvTestEssayLabel = tvTestEssayLabel;
    this.tvTestFill = tvTestFill;
    this.tvTestFillLabel = tvTestFillLabel;
    this.tvTestMaterial = tvTestMaterial;
    this.tvTestMaterialLabel = tvTestMaterialLabel;
    this.tvTestNotice = tvTestNotice;
    this.tvTestOfValidity = tvTestOfValidity;
    this.tvTestOfValidityLabel = tvTestOfValidityLabel;
    this.tvTestQuestionNum = tvTestQuestionNum;
    this.tvTestQuestionNumLabel = tvTestQuestionNumLabel;
    this.tvTestRemain = tvTestRemain;
    this.tvTestRemainLabel = tvTestRemainLabel;
    this.tvTestScore = tvTestScore;
    this.tvTestScoreLabel = tvTestScoreLabel;
    this.tvTestStartTime = tvTestStartTime;
    this.tvTestStartTimeLabel = tvTestStartTimeLabel;
    this.tvTestUncertain = tvTestUncertain;
    this.tvTestUncertainLabel = tvTestUncertainLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, so a host can pass it straight to
    // setContentView or return it from a view-creation callback.
    return rootView;
  }

  /**
   * Convenience form for a screen that owns the whole window. With no parent, the root's layout
   * params from the XML are not resolved against any container, and nothing is attached.
   */
  @NonNull
  public static ActivityTestpaperIntrolBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. That satisfies the two-argument
    // form's rule that a parent is needed only when attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestpaperIntrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching. When LayoutInflater attaches, it returns the parent
    // rather than the layout's root, and bind needs the root. The parent is still passed so the
    // root's layout params are generated for that parent's type.
    View root = inflater.inflate(R.layout.activity_testpaper_introl, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent fails here with
    // NullPointerException, so callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw, and that exception propagates out of inflate. When
    // attaching was requested, the root is already in the parent by then.
    return bind(root);
  }

  @NonNull
  public static ActivityTestpaperIntrolBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last ID tried after a break. That
    // is the ID that was not found, and the error message uses it.
    int id;
    // Each lookup that returns null breaks out of this block. Success returns from inside it, so
    // the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.btn_bottom;
      // findViewById searches the root and all its descendants. For example, if tv_test_fill were
      // absent, the lookups before it would succeed, none after it would run, and the exception
      // would name tv_test_fill.
      BLButton btnBottom = rootView.findViewById(id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.layout_actionbar;
      // The include's root is fetched as a plain View first, so the null check can break out
      // before the nested bind is asked to work on nothing.
      View layoutActionbar = rootView.findViewById(id);
      if (layoutActionbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found. If it throws for a view missing
      // inside the toolbar, that exception leaves bind here, and the remaining lookups below are
      // skipped.
      IncludeToolbarViewBinding binding_layoutActionbar = IncludeToolbarViewBinding.bind(layoutActionbar);

      id = R.id.ll_button;
      LinearLayout llButton = rootView.findViewById(id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.ll_test_clock;
      BLLinearLayout llTestClock = rootView.findViewById(id);
      if (llTestClock == null) {
        break missingId;
      }

      id = R.id.loading;
      ESContentLoadingLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rl_choice;
      RelativeLayout rlChoice = rootView.findViewById(id);
      if (rlChoice == null) {
        break missingId;
      }

      id = R.id.rl_determine;
      RelativeLayout rlDetermine = rootView.findViewById(id);
      if (rlDetermine == null) {
        break missingId;
      }

      id = R.id.rl_essay;
      RelativeLayout rlEssay = rootView.findViewById(id);
      if (rlEssay == null) {
        break missingId;
      }

      id = R.id.rl_fill;
      RelativeLayout rlFill = rootView.findViewById(id);
      if (rlFill == null) {
        break missingId;
      }

      id = R.id.rl_material;
      RelativeLayout rlMaterial = rootView.findViewById(id);
      if (rlMaterial == null) {
        break missingId;
      }

      id = R.id.rl_single;
      RelativeLayout rlSingle = rootView.findViewById(id);
      if (rlSingle == null) {
        break missingId;
      }

      id = R.id.rl_test_end_time;
      RelativeLayout rlTestEndTime = rootView.findViewById(id);
      if (rlTestEndTime == null) {
        break missingId;
      }

      id = R.id.rl_test_of_validity;
      RelativeLayout rlTestOfValidity = rootView.findViewById(id);
      if (rlTestOfValidity == null) {
        break missingId;
      }

      id = R.id.rl_test_start_time;
      RelativeLayout rlTestStartTime = rootView.findViewById(id);
      if (rlTestStartTime == null) {
        break missingId;
      }

      id = R.id.rl_uncertain;
      RelativeLayout rlUncertain = rootView.findViewById(id);
      if (rlUncertain == null) {
        break missingId;
      }

      // A view inside the scroll view is still found by the lookups below, because findViewById
      // descends through every level of the hierarchy.
      id = R.id.sc_test_info;
      ScrollView scTestInfo = rootView.findViewById(id);
      if (scTestInfo == null) {
        break missingId;
      }

      id = R.id.tv_choice;
      TextView tvChoice = rootView.findViewById(id);
      if (tvChoice == null) {
        break missingId;
      }

      id = R.id.tv_choice_label;
      TextView tvChoiceLabel = rootView.findViewById(id);
      if (tvChoiceLabel == null) {
        break missingId;
      }

      id = R.id.tv_clock_time_hour;
      BLTextView tvClockTimeHour = rootView.findViewById(id);
      if (tvClockTimeHour == null) {
        break missingId;
      }

      id = R.id.tv_clock_time_minute;
      BLTextView tvClockTimeMinute = rootView.findViewById(id);
      if (tvClockTimeMinute == null) {
        break missingId;
      }

      id = R.id.tv_clock_time_second;
      BLTextView tvClockTimeSecond = rootView.findViewById(id);
      if (tvClockTimeSecond == null) {
        break missingId;
      }

      id = R.id.tv_paper_name;
      TextView tvPaperName = rootView.findViewById(id);
      if (tvPaperName == null) {
        break missingId;
      }

      id = R.id.tv_paper_name_label;
      TextView tvPaperNameLabel = rootView.findViewById(id);
      if (tvPaperNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_single;
      TextView tvSingle = rootView.findViewById(id);
      if (tvSingle == null) {
        break missingId;
      }

      id = R.id.tv_single_label;
      TextView tvSingleLabel = rootView.findViewById(id);
      if (tvSingleLabel == null) {
        break missingId;
      }

      id = R.id.tv_test_determine;
      TextView tvTestDetermine = rootView.findViewById(id);
      if (tvTestDetermine == null) {
        break missingId;
      }

      id = R.id.tv_test_determine_label;
      TextView tvTestDetermineLabel = rootView.findViewById(id);
      if (tvTestDetermineLabel == null) {
        break missingId;
      }

      id = R.id.tv_test_duration;
      TextView tvTestDuration = rootView.findViewById(id);
      if (tvTestDuration == null) {
        break missingId;
      }

      id = R.id.tv_test_duration_label;
      TextView tvTestDurationLabel = rootView.findViewById(id);
      if (tvTestDurationLabel == null) {
        break missingId;
      }

      id = R.id.tv_test_end_time;
      TextView tvTestEndTime = rootView.findViewById(id);
      if (tvTestEndTime == null) {
        break missingId;
      }

      id = R.id.tv_test_end_time_label;
      TextView tvTestEndTimeLabel = rootView.findViewById(id);
      if (tvTestEndTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_test_ended;
      BLTextView tvTestEnded = rootView.findViewById(id);
      if (tvTestEnded == null) {
        break missingId;
      }

      id = R.id.tv_test_essay;
      TextView tvTestEssay = rootView.findViewById(id);
      if (tvTestEssay == null) {
        break missingId;
      }

      id = R.id.tv_test_essay_label;
      TextView tvTestEssayLabel = rootView.findViewById(id);
      if (tvTestEssayLabel == null) {
        break missingId;
      }

      id = R.id.tv_test_fill;
      TextView tvTestFill = rootView.findViewById(id);
      if (tvTestFill == null) {
        break missingId;
      }

      id = R.id.tv_test_fill_label;
      TextView tvTestFillLabel = rootView.findViewById(id);
      if (tvTestFillLabel == null) {
        break missingId;
      }

      id = R.id.tv_test_material;
      TextView tvTestMaterial = rootView.findViewById(id);
      if (tvTestMaterial == null) {
        break missingId;
      }

      id = R.id.tv_test_material_label;
      TextView tvTestMaterialLabel = rootView.findViewById(id);
      if (tvTestMaterialLabel == null) {
        break missingId;
      }

      id = R.id.tv_test_notice;
      BLTextView tvTestNotice = rootView.findViewById(id);
      if (tvTestNotice == null) {
        break missingId;
      }

      id = R.id.tv_test_of_validity;
      TextView tvTestOfValidity = rootView.findViewById(id);
      if (tvTestOfValidity == null) {
        break missingId;
      }

      id = R.id.tv_test_of_validity_label;
      TextView tvTestOfValidityLabel = rootView.findViewById(id);
      if (tvTestOfValidityLabel == null) {
        break missingId;
      }

      id = R.id.tv_test_question_num;
      TextView tvTestQuestionNum = rootView.findViewById(id);
      if (tvTestQuestionNum == null) {
        break missingId;
      }

      id = R.id.tv_test_question_num_label;
      TextView tvTestQuestionNumLabel = rootView.findViewById(id);
      if (tvTestQuestionNumLabel == null) {
        break missingId;
      }

      id = R.id.tv_test_remain;
      TextView tvTestRemain = rootView.findViewById(id);
      if (tvTestRemain == null) {
        break missingId;
      }

      id = R.id.tv_test_remain_label;
      TextView tvTestRemainLabel = rootView.findViewById(id);
      if (tvTestRemainLabel == null) {
        break missingId;
      }

      id = R.id.tv_test_score;
      TextView tvTestScore = rootView.findViewById(id);
      if (tvTestScore == null) {
        break missingId;
      }

      id = R.id.tv_test_score_label;
      TextView tvTestScoreLabel = rootView.findViewById(id);
      if (tvTestScoreLabel == null) {
        break missingId;
      }

      id = R.id.tv_test_start_time;
      TextView tvTestStartTime = rootView.findViewById(id);
      if (tvTestStartTime == null) {
        break missingId;
      }

      id = R.id.tv_test_start_time_label;
      TextView tvTestStartTimeLabel = rootView.findViewById(id);
      if (tvTestStartTimeLabel == null) {
        break missingId;
      }

      // The last pair of lookups. Adding a view to the layout means adding a lookup in this block,
      // a field, a constructor parameter and an argument in the return statement, all in matching
      // order.
      id = R.id.tv_test_uncertain;
      TextView tvTestUncertain = rootView.findViewById(id);
      if (tvTestUncertain == null) {
        break missingId;
      }

      id = R.id.tv_test_uncertain_label;
      TextView tvTestUncertainLabel = rootView.findViewById(id);
      if (tvTestUncertainLabel == null) {
        break missingId;
      }

      // Reached only when every check above has passed. The cast on rootView is unchecked until
      // run time, so a different root type in the XML throws ClassCastException here, not the
      // missing-ID error.
      return new ActivityTestpaperIntrolBinding((RelativeLayout) rootView, btnBottom,
          binding_layoutActionbar, llButton, llTestClock, loading, rlChoice, rlDetermine, rlEssay,
          rlFill, rlMaterial, rlSingle, rlTestEndTime, rlTestOfValidity, rlTestStartTime,
          rlUncertain, scTestInfo, tvChoice, tvChoiceLabel, tvClockTimeHour, tvClockTimeMinute,
          tvClockTimeSecond, tvPaperName, tvPaperNameLabel, tvSingle, tvSingleLabel,
          tvTestDetermine, tvTestDetermineLabel, tvTestDuration, tvTestDurationLabel, tvTestEndTime,
          tvTestEndTimeLabel, tvTestEnded, tvTestEssay, tvTestEssayLabel, tvTestFill,
          tvTestFillLabel, tvTestMaterial, tvTestMaterialLabel, tvTestNotice, tvTestOfValidity,
          tvTestOfValidityLabel, tvTestQuestionNum, tvTestQuestionNumLabel, tvTestRemain,
          tvTestRemainLabel, tvTestScore, tvTestScoreLabel, tvTestStartTime, tvTestStartTimeLabel,
          tvTestUncertain, tvTestUncertainLabel);
    }
    // Runs only after a break, with id holding the ID that failed. getResourceName returns the
    // full package:type/entry form, so the message shows which named ID is absent and not just a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as NullPointerException with the ID name in the message. Callers that
    // catch other exception types will not intercept it, so a layout that does not match the
    // binding surfaces at the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
