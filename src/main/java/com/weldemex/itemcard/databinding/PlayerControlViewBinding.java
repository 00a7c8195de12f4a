/*
 * Holds typed references to the views of the player_control_view layout, whose root is a
 * FrameLayout. inflate builds that tree and passes it to bind. bind looks up the ten required IDs
 * in a fixed order and builds the holder only when all are present. Otherwise it throws with the
 * name of the first missing ID. The references are fixed at construction, and getRoot returns the
 * FrameLayout for adding to a parent.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;
import com.noober.background.view.BLTextView;

public final class PlayerControlViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbControllerScreen;

  /**
   * bind assigns the view with ID iv_back to a LinearLayout. That element must be a LinearLayout
   * or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout ivBack;

  @NonNull
  public final LinearLayout llControllerTools;

  @NonNull
  public final SeekBar sbControllerProgress;

  @NonNull
  public final RelativeLayout tlToolbarLayout;

  @NonNull
  public final BLTextView tvControllerDefinitionList;

  /**
   * The view with ID tv_controller_play must likewise be an AppCompatImageView or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final AppCompatImageView tvControllerPlay;

  @NonNull
  public final BLTextView tvControllerRate;

  @NonNull
  public final TextView tvControllerTime;

  @NonNull
  public final TextView tvTitle;

  private PlayerControlViewBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox cbControllerScreen, @NonNull LinearLayout ivBack,
      @NonNull LinearLayout llControllerTools, @NonNull SeekBar sbControllerProgress,
      @NonNull RelativeLayout tlToolbarLayout,
      @NonNull BLTextView tvControllerDefinitionList,
      @NonNull AppCompatImageView tvControllerPlay, @NonNull BLTextView tvControllerRate,
      @NonNull TextView tvControllerTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbControllerScreen = cbControllerScreen;
    this.ivBack = ivBack;
    this.llControllerTools = llControllerTools;
    this.sbControllerProgress = sbControllerProgress;
    this.tlToolbarLayout = tlToolbarLayout;
    this.tvControllerDefinitionList = tvControllerDefinitionList;
    this.tvControllerPlay = tvControllerPlay;
    this.tvControllerRate = tvControllerRate;
    this.tvControllerTime = tvControllerTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller receives a detached root without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams here; it is attached on the next line only when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControlViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the error below can name the missing view.
    int id;
    // Any failed lookup breaks out with id set to the missing view's ID, skipping the return. Code
    // after the block therefore runs only on failure.
    missingId: {
      id = R.id.cb_controller_screen;
      // Lookups run in declaration order, so if both cb_controller_screen and tv_title were
      // missing, the error would name cb_controller_screen.
      CheckBox cbControllerScreen = rootView.findViewById(id);
      if (cbControllerScreen == null) {
        break missingId;
      }

      id = R.id.iv_back;
      LinearLayout ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_controller_tools;
      LinearLayout llControllerTools = rootView.findViewById(id);
      if (llControllerTools == null) {
        break missingId;
      }

      id = R.id.sb_controller_progress;
      SeekBar sbControllerProgress = rootView.findViewById(id);
      if (sbControllerProgress == null) {
        break missingId;
      }

      id = R.id.tl_toolbar_layout;
      RelativeLayout tlToolbarLayout = rootView.findViewById(id);
      if (tlToolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_controller_definition_list;
      BLTextView tvControllerDefinitionList = rootView.findViewById(id);
      if (tvControllerDefinitionList == null) {
        break missingId;
      }

      id = R.id.tv_controller_play;
      AppCompatImageView tvControllerPlay = rootView.findViewById(id);
      if (tvControllerPlay == null) {
        break missingId;
      }

      id = R.id.tv_controller_rate;
      BLTextView tvControllerRate = rootView.findViewById(id);
      if (tvControllerRate == null) {
        break missingId;
      }

      id = R.id.tv_controller_time;
      TextView tvControllerTime = rootView.findViewById(id);
      if (tvControllerTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout. Another root type throws
      // ClassCastException after all lookups pass.
      return new PlayerControlViewBinding((FrameLayout) rootView, cbControllerScreen, ivBack,
          llControllerTools, sbControllerProgress, tlToolbarLayout, tvControllerDefinitionList,
          tvControllerPlay, tvControllerRate, tvControllerTime, tvTitle);
    }
    // The int ID is turned back into its resource name so the message identifies which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
