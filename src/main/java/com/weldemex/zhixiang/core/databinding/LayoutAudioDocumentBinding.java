/*
 * Binds the layout_audio_document layout, whose LinearLayout root holds an included toolbar,
 * ImageViews, ESNewIconViews, three RelativeLayouts, a SeekBar, a ScrollView and four TextViews.
 * inflate builds the layout and hands its root to bind. bind resolves seventeen views in a fixed
 * order and fails with the resource name of the first one it cannot find. The included toolbar is
 * not stored as a raw view: the found view is passed to IncludeToolbarViewBinding.bind, and
 * callers get that nested binding object instead.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class LayoutAudioDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the view found under includeToolBarView, not that view
   * itself.
   */
  @NonNull
  public final IncludeToolbarViewBinding includeToolBarView;

  /**
   * The four ESNewIconView fields rely on an unchecked cast. findViewById returns whatever view
   * carries the id, so a layout using another class for these ids makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ESNewIconView ivAudioSwitch;

  @NonNull
  public final ImageView ivInvisiblePlay;

  @NonNull
  public final ImageView ivNoAudioDoc;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ESNewIconView ivPlayBack;

  @NonNull
  public final ESNewIconView ivPlayForward;

  @NonNull
  public final ESNewIconView ivPlayMode;

  @NonNull
  public final RelativeLayout rlAudioControllerPanel;

  @NonNull
  public final RelativeLayout rlAudioPanel;

  @NonNull
  public final RelativeLayout rlNoAudioDoc;

  @NonNull
  public final SeekBar sbControllerProgress;

  @NonNull
  public final ScrollView svAudioDocument;

  @NonNull
  public final TextView tvAudioDocument;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Takes one argument per field, in the same order bind passes them. Each has already been
   * null-checked by the time it runs.
   */
  private LayoutAudioDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeToolbarViewBinding includeToolBarView, @NonNull ESNewIconView ivAudioSwitch,
      @NonNull ImageView ivInvisiblePlay, @NonNull ImageView ivNoAudioDoc, @NonNull ImageView ivPlay,
      @NonNull ESNewIconView ivPlayBack, @NonNull ESNewIconView ivPlayForward,
      @NonNull ESNewIconView ivPlayMode, @NonNull RelativeLayout rlAudioControllerPanel,
      @NonNull RelativeLayout rlAudioPanel, @NonNull RelativeLayout rlNoAudioDoc,
      @NonNull SeekBar sbControllerProgress, @NonNull ScrollView svAudioDocument,
      @NonNull TextView tvAudioDocument, @NonNull TextView tvEndTime, @NonNull TextView tvSpeed,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.includeToolBarView = includeToolBarView;
    this.ivAudioSwitch = ivAudioSwitch;
    this.ivInvisiblePlay = ivInvisiblePlay;
    this.ivNoAudioDoc = ivNoAudioDoc;
    this.ivPlay = ivPlay;
    this.ivPlayBack = ivPlayBack;
    this.ivPlayForward = ivPlayForward;
    this.ivPlayMode = ivPlayMode;
    this.rlAudioControllerPanel = rlAudioControllerPanel;
    this.rlAudioPanel = rlAudioPanel;
    this.rlNoAudioDoc = rlNoAudioDoc;
    this.sbControllerProgress = sbControllerProgress;
    this.svAudioDocument = svAudioDocument;
    this.tvAudioDocument = tvAudioDocument;
    this.tvEndTime = tvEndTime;
    this.tvSpeed = tvSpeed;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return the parent instead of this layout's root, so
    // attachment is left to the next step and bind always gets the new root.
    View root = inflater.inflate(R.layout.layout_audio_document, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioDocumentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The toolbar is looked up first, so if it is missing, the error names includeToolBarView
      // before any other view is checked.
      id = R.id.includeToolBarView;
      View includeToolBarView = rootView.findViewById(id);
      if (includeToolBarView == null) {
        break missingId;
      }
      // Runs only once the included view was found. Anything thrown by the nested bind propagates
      // from that call, not through the missingId block.
      IncludeToolbarViewBinding binding_includeToolBarView = IncludeToolbarViewBinding.bind(includeToolBarView);

      id = R.id.iv_audio_switch;
      ESNewIconView ivAudioSwitch = rootView.findViewById(id);
      if (ivAudioSwitch == null) {
        break missingId;
      }

      id = R.id.iv_invisible_play;
      ImageView ivInvisiblePlay = rootView.findViewById(id);
      if (ivInvisiblePlay == null) {
        break missingId;
      }

      id = R.id.iv_no_audio_doc;
      ImageView ivNoAudioDoc = rootView.findViewById(id);
      if (ivNoAudioDoc == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_back;
      ESNewIconView ivPlayBack = rootView.findViewById(id);
      if (ivPlayBack == null) {
        break missingId;
      }

      id = R.id.iv_play_forward;
      ESNewIconView ivPlayForward = rootView.findViewById(id);
      if (ivPlayForward == null) {
        break missingId;
      }

      id = R.id.iv_play_mode;
      ESNewIconView ivPlayMode = rootView.findViewById(id);
      if (ivPlayMode == null) {
        break missingId;
      }

      id = R.id.rl_audio_controller_panel;
      RelativeLayout rlAudioControllerPanel = rootView.findViewById(id);
      if (rlAudioControllerPanel == null) {
        break missingId;
      }

      id = R.id.rl_audio_panel;
      RelativeLayout rlAudioPanel = rootView.findViewById(id);
      if (rlAudioPanel == null) {
        break missingId;
      }

      id = R.id.rl_no_audio_doc;
      RelativeLayout rlNoAudioDoc = rootView.findViewById(id);
      if (rlNoAudioDoc == null) {
        break missingId;
      }

      id = R.id.sb_controller_progress;
      SeekBar sbControllerProgress = rootView.findViewById(id);
      if (sbControllerProgress == null) {
        break missingId;
      }

      id = R.id.sv_audio_document;
      ScrollView svAudioDocument = rootView.findViewById(id);
      if (svAudioDocument == null) {
        break missingId;
      }

      id = R.id.tv_audio_document;
      TextView tvAudioDocument = rootView.findViewById(id);
      if (tvAudioDocument == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast runs only after all seventeen lookups succeed,
      // so a wrong root type surfaces as ClassCastException rather than the missing-view error.
      return new LayoutAudioDocumentBinding((LinearLayout) rootView, binding_includeToolBarView,
          ivAudioSwitch, ivInvisiblePlay, ivNoAudioDoc, ivPlay, ivPlayBack, ivPlayForward,
          ivPlayMode, rlAudioControllerPanel, rlAudioPanel, rlNoAudioDoc, sbControllerProgress,
          svAudioDocument, tvAudioDocument, tvEndTime, tvSpeed, tvStartTime);
    }
    // For example, if every view up to rl_no_audio_doc is present but sb_controller_progress is
    // not, id holds R.id.sb_controller_progress here and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
