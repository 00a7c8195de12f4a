/*
 * Binds the activity_exercise_introduce layout, whose root is a ConstraintLayout, to one object of
 * typed view fields. Both inflate overloads end in bind, which walks 27 ids in alphabetical order
 * of their names and stops at the first one that is absent, reporting it in a
 * NullPointerException. The fields cover seven ConstraintLayout sections, each with a matching
 * TextView and a TextView with a Num suffix, plus a toolbar binding, a BLLinearLayout and several
 * standalone TextViews. The binding only stores references; it sets no text, listeners or
 * visibility.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class ActivityExerciseIntroduceBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind casts the inflated root to ConstraintLayout, so a
   * different top element fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChoice;

  @NonNull
  public final ConstraintLayout clDetermine;

  @NonNull
  public final ConstraintLayout clEssay;

  @NonNull
  public final ConstraintLayout clFill;

  @NonNull
  public final ConstraintLayout clMaterial;

  @NonNull
  public final ConstraintLayout clSingle;

  /**
   * Named after the id cl_uncertain_choic, which is spelled differently from tv_uncertain_choice;
   * bind looks each id up exactly as spelled.
   */
  @NonNull
  public final ConstraintLayout clUncertainChoic;

  /**
   * A nested binding for the included toolbar, not a view.
   */
  @NonNull
  public final IncludeToolbarViewBinding includeToolbar;

  @NonNull
  public final BLLinearLayout llExerciseName;

  @NonNull
  public final TextView tvChoice;

  @NonNull
  public final TextView tvChoiceNum;

  @NonNull
  public final TextView tvDetermine;

  @NonNull
  public final TextView tvDetermineNum;

  @NonNull
  public final TextView tvEssay;

  @NonNull
  public final TextView tvEssayNum;

  @NonNull
  public final TextView tvExerciseTitle;

  @NonNull
  public final TextView tvFill;

  @NonNull
  public final TextView tvFillNum;

  @NonNull
  public final TextView tvMaterial;

  @NonNull
  public final TextView tvMaterialNum;

  @NonNull
  public final BLTextView tvSelectMode;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvSingleNum;

  @NonNull
  public final TextView tvTestTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvUncertainChoice;

  @NonNull
  public final TextView tvUncertainChoiceNum;

  /**
   * Takes 28 references in field declaration order. Many share the TextView type, so swapping two
   * arguments would still compile and bind the wrong views, which is why the call in bind must
   * keep this order.
   */
  private ActivityExerciseIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChoice, @NonNull ConstraintLayout clDetermine,
      @NonNull ConstraintLayout clEssay, @NonNull ConstraintLayout clFill,
      @NonNull ConstraintLayout clMaterial, @NonNull ConstraintLayout clSingle,
      @NonNull ConstraintLayout clUncertainChoic, @NonNull IncludeToolbarViewBinding includeToolbar,
      @NonNull BLLinearLayout llExerciseName, @NonNull TextView tvChoice,
      @NonNull TextView tvChoiceNum, @NonNull TextView tvDetermine, @NonNull TextView tvDetermineNum,
      @NonNull TextView tvEssay, @NonNull TextView tvEssayNum, @NonNull TextView tvExerciseTitle,
      @NonNull TextView tvFill, @NonNull TextView tvFillNum, @NonNull TextView tvMaterial,
      @NonNull TextView tvMaterialNum, @NonNull BLTextView tvSelectMode, @NonNull TextView tvSingle,
      @NonNull TextView tvSingleNum, @NonNull TextView tvTestTitle, @NonNull TextView tvTotal,
      @NonNull TextView tvUncertainChoice, @NonNull TextView tvUncertainChoiceNum) {
    this.rootView = rootView;
    this.clChoice = clChoice;
    this.clDetermine = clDetermine;
    this.clEssay = clEssay;
    this.clFill = clFill;
    this.clMaterial = clMaterial;
    this.clSingle = clSingle;
    this.clUncertainChoic = clUncertainChoic;
    this.includeToolbar = includeToolbar;
    this.llExerciseName = llExerciseName;
    this.tvChoice = tvChoice;
    this.tvChoiceNum = tvChoiceNum;
    this.tvDetermine = tvDetermine;
    this.tvDetermineNum = tvDetermineNum;
    this.tvEssay = tvEssay;
    this.tvEssayNum = tvEssayNum;
    this.tvExerciseTitle = tvExerciseTitle;
    this.tvFill = tvFill;
    this.tvFillNum = tvFillNum;
    this.tvMaterial = tvMaterial;
    this.tvMaterialNum = tvMaterialNum;
    this.tvSelectMode = tvSelectMode;
    this.tvSingle = tvSingle;
    this.tvSingleNum = tvSingleNum;
    this.tvTestTitle = tvTestTitle;
    this.tvTotal = tvTotal;
    this.tvUncertainChoice = tvUncertainChoice;
    this.tvUncertainChoiceNum = tvUncertainChoiceNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params come from a container and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; the parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.activity_exercise_introduce, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseIntroduceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this block to the throw below; getting through all 27 lookups
    // reaches the return.
    missingId: {
      id = R.id.cl_choice;
      ConstraintLayout clChoice = rootView.findViewById(id);
      if (clChoice == null) {
        break missingId;
      }

      id = R.id.cl_determine;
      ConstraintLayout clDetermine = rootView.findViewById(id);
      if (clDetermine == null) {
        break missingId;
      }

      id = R.id.cl_essay;
      ConstraintLayout clEssay = rootView.findViewById(id);
      if (clEssay == null) {
        break missingId;
      }

      id = R.id.cl_fill;
      ConstraintLayout clFill = rootView.findViewById(id);
      if (clFill == null) {
        break missingId;
      }

      id = R.id.cl_material;
      ConstraintLayout clMaterial = rootView.findViewById(id);
      if (clMaterial == null) {
        break missingId;
      }

      id = R.id.cl_single;
      ConstraintLayout clSingle = rootView.findViewById(id);
      if (clSingle == null) {
        break missingId;
      }

      id = R.id.cl_uncertain_choic;
      ConstraintLayout clUncertainChoic = rootView.findViewById(id);
      if (clUncertainChoic == null) {
        break missingId;
      }

      // Looked up as a plain View because the nested IncludeToolbarViewBinding.bind call builds
      // the toolbar's typed binding from it.
      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      IncludeToolbarViewBinding binding_includeToolbar = IncludeToolbarViewBinding.bind(includeToolbar);

      id = R.id.ll_exercise_name;
      BLLinearLayout llExerciseName = rootView.findViewById(id);
      if (llExerciseName == null) {
        break missingId;
      }

      id = R.id.tv_choice;
      TextView tvChoice = rootView.findViewById(id);
      if (tvChoice == null) {
        break missingId;
      }

      id = R.id.tv_choice_num;
      TextView tvChoiceNum = rootView.findViewById(id);
      if (tvChoiceNum == null) {
        break missingId;
      }

      id = R.id.tv_determine;
      TextView tvDetermine = rootView.findViewById(id);
      if (tvDetermine == null) {
        break missingId;
      }

      id = R.id.tv_determine_num;
      TextView tvDetermineNum = rootView.findViewById(id);
      if (tvDetermineNum == null) {
        break missingId;
      }

      id = R.id.tv_essay;
      TextView tvEssay = rootView.findViewById(id);
      if (tvEssay == null) {
        break missingId;
      }

      id = R.id.tv_essay_num;
      TextView tvEssayNum = rootView.findViewById(id);
      if (tvEssayNum == null) {
        break missingId;
      }

      id = R.id.tv_exercise_title;
      TextView tvExerciseTitle = rootView.findViewById(id);
      if (tvExerciseTitle == null) {
        break missingId;
      }

      id = R.id.tv_fill;
      TextView tvFill = rootView.findViewById(id);
      if (tvFill == null) {
        break missingId;
      }

      id = R.id.tv_fill_num;
      TextView tvFillNum = rootView.findViewById(id);
      if (tvFillNum == null) {
        break missingId;
      }

      id = R.id.tv_material;
      TextView tvMaterial = rootView.findViewById(id);
      if (tvMaterial == null) {
        break missingId;
      }

      id = R.id.tv_material_num;
      TextView tvMaterialNum = rootView.findViewById(id);
      if (tvMaterialNum == null) {
        break missingId;
      }

      // The assignment casts to BLTextView, so a view of another class under this id throws
      // ClassCastException rather than breaking to the missing-id path.
      id = R.id.tv_select_mode;
      BLTextView tvSelectMode = rootView.findViewById(id);
      if (tvSelectMode == null) {
        break missingId;
      }

      id = R.id.tv_single;
      TextView tvSingle = rootView.findViewById(id);
      if (tvSingle == null) {
        break missingId;
      }

      id = R.id.tv_single_num;
      TextView tvSingleNum = rootView.findViewById(id);
      if (tvSingleNum == null) {
        break missingId;
      }

      id = R.id.tv_test_title;
      TextView tvTestTitle = rootView.findViewById(id);
      if (tvTestTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_uncertain_choice;
      TextView tvUncertainChoice = rootView.findViewById(id);
      if (tvUncertainChoice == null) {
        break missingId;
      }

      id = R.id.tv_uncertain_choice_num;
      TextView tvUncertainChoiceNum = rootView.findViewById(id);
      if (tvUncertainChoiceNum == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root cast succeeds only when the
      // layout's top element is a ConstraintLayout.
      return new ActivityExerciseIntroduceBinding((ConstraintLayout) rootView, clChoice, clDetermine,
          clEssay, clFill, clMaterial, clSingle, clUncertainChoic, binding_includeToolbar,
          llExerciseName, tvChoice, tvChoiceNum, tvDetermine, tvDetermineNum, tvEssay, tvEssayNum,
          tvExerciseTitle, tvFill, tvFillNum, tvMaterial, tvMaterialNum, tvSelectMode, tvSingle,
          tvSingleNum, tvTestTitle, tvTotal, tvUncertainChoice, tvUncertainChoiceNum);
    }
    // id holds the id that failed. If only tv_total were missing, the 24 lookups before it pass
    // and the 25th breaks with id set to R.id.tv_total, so tv_uncertain_choice and
    // tv_uncertain_choice_num are never checked, and the message carries tv_total's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
