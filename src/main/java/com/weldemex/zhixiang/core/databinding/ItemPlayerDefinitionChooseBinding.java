/*
 * Turns the item_player_definition_choose layout into an object with typed references to one entry
 * in a player definition list. The entry holds a ConstraintLayout, three BLTextView widgets and a
 * plain TextView under a BLLinearLayout root. The inflate overloads build the tree and pass it to
 * bind, which checks five ids in a fixed order. bind builds the binding only when all five are
 * found, so each public field is non-null. getRoot returns the BLLinearLayout that callers insert
 * into their list.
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

public final class ItemPlayerDefinitionChooseBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ConstraintLayout clVideoRes;

  @NonNull
  public final BLTextView tvContent;

  @NonNull
  public final TextView tvVideoMaxLevel;

  @NonNull
  public final BLTextView tvVideoRes;

  @NonNull
  public final BLTextView tvVideoResHint;

  private ItemPlayerDefinitionChooseBinding(@NonNull BLLinearLayout rootView,
      @NonNull ConstraintLayout clVideoRes, @NonNull BLTextView tvContent,
      @NonNull TextView tvVideoMaxLevel, @NonNull BLTextView tvVideoRes,
      @NonNull BLTextView tvVideoResHint) {
    this.rootView = rootView;
    this.clVideoRes = clVideoRes;
    this.tvContent = tvContent;
    this.tvVideoMaxLevel = tvVideoMaxLevel;
    this.tvVideoRes = tvVideoRes;
    this.tvVideoResHint = tvVideoResHint;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerDefinitionChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the entry with no parent, so no container layout parameters are applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerDefinitionChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the entry itself; with attachToParent true, the addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_player_definition_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerDefinitionChooseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The order is cl_video_res, tvContent, tv_video_max_level, tv_video_res, tv_video_res_hint.
    // If the last two are both absent, three lookups pass and only tv_video_res is named in the
    // error.
    missingId: {
      id = R.id.cl_video_res;
      ConstraintLayout clVideoRes = rootView.findViewById(id);
      if (clVideoRes == null) {
        break missingId;
      }

      id = R.id.tvContent;
      BLTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_video_max_level;
      TextView tvVideoMaxLevel = rootView.findViewById(id);
      if (tvVideoMaxLevel == null) {
        break missingId;
      }

      id = R.id.tv_video_res;
      BLTextView tvVideoRes = rootView.findViewById(id);
      if (tvVideoRes == null) {
        break missingId;
      }

      id = R.id.tv_video_res_hint;
      BLTextView tvVideoResHint = rootView.findViewById(id);
      if (tvVideoResHint == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the cast requires the layout's root element to
      // be a BLLinearLayout and throws ClassCastException otherwise.
      return new ItemPlayerDefinitionChooseBinding((BLLinearLayout) rootView, clVideoRes,
          tvContent, tvVideoMaxLevel, tvVideoRes, tvVideoResHint);
    }
    // getResourceName turns the id held from the failed step into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
