/*
 * Binds fragment_item_bank_exercises_study_rates: a RelativeLayout root containing an
 * ESPullAndLoadRecyclerView and a TextView. inflate creates and optionally attaches the tree, then
 * bind finds both children in order and builds the holder. If a child is missing, bind throws
 * NullPointerException naming the first id not found.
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
import com.weldemex.zhixiang.core.ui.widget.recycler.esrecycler.ESPullAndLoadRecyclerView;

public final class FragmentItemBankExercisesStudyRatesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ESPullAndLoadRecyclerView rvRates;

  @NonNull
  public final TextView tvEmpty;

  private FragmentItemBankExercisesStudyRatesBinding(@NonNull RelativeLayout rootView,
      @NonNull ESPullAndLoadRecyclerView rvRates, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvRates = rvRates;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemBankExercisesStudyRatesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemBankExercisesStudyRatesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the return value as this layout's root. The flag is applied by
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_item_bank_exercises_study_rates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemBankExercisesStudyRatesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // rv_rates is checked first, so if both views are missing the message names rv_rates and
      // tv_empty is never looked up.
      id = R.id.rv_rates;
      ESPullAndLoadRecyclerView rvRates = rootView.findViewById(id);
      if (rvRates == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new FragmentItemBankExercisesStudyRatesBinding((RelativeLayout) rootView, rvRates,
          tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
