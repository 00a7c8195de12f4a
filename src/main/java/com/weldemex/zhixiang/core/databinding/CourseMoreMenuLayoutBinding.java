/*
 * Binds the course_more_menu_layout tree to typed final fields: two ESNewIconView icons, three
 * LinearLayout rows and two TextViews. inflate builds the tree from
 * R.layout.course_more_menu_layout and passes the root to bind. bind checks each id in declaration
 * order and constructs the binding only when all seven exist. Otherwise bind throws
 * NullPointerException with the resource name of the first missing id. The fields are final, so a
 * binding never switches to another tree.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class CourseMoreMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both icon fields are ESNewIconView, so the views under icon_audio_mode and icon_download must
   * be of that class, or bind throws ClassCastException.
   */
  @NonNull
  public final ESNewIconView iconAudioMode;

  @NonNull
  public final ESNewIconView iconDownload;

  /**
   * llDownload, llMultiplePlay and llRecycle are typed LinearLayout; the layout entries under
   * their ids must match that type.
   */
  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llMultiplePlay;

  @NonNull
  public final LinearLayout llRecycle;

  @NonNull
  public final TextView tvMultiplePlay;

  @NonNull
  public final TextView tvPlayerMode;

  private CourseMoreMenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ESNewIconView iconAudioMode, @NonNull ESNewIconView iconDownload,
      @NonNull LinearLayout llDownload, @NonNull LinearLayout llMultiplePlay,
      @NonNull LinearLayout llRecycle, @NonNull TextView tvMultiplePlay,
      @NonNull TextView tvPlayerMode) {
    this.rootView = rootView;
    this.iconAudioMode = iconAudioMode;
    this.iconDownload = iconDownload;
    this.llDownload = llDownload;
    this.llMultiplePlay = llMultiplePlay;
    this.llRecycle = llRecycle;
    this.tvMultiplePlay = tvMultiplePlay;
    this.tvPlayerMode = tvPlayerMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseMoreMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the root gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseMoreMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false, so the inflater returns the layout root and not parent; bind
    // depends on receiving that root.
    View root = inflater.inflate(R.layout.course_more_menu_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseMoreMenuLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // With several views absent, the first id in this sequence is the one reported; for example
      // icon_audio_mode is named before tv_player_mode.
      id = R.id.icon_audio_mode;
      ESNewIconView iconAudioMode = rootView.findViewById(id);
      if (iconAudioMode == null) {
        break missingId;
      }

      id = R.id.icon_download;
      ESNewIconView iconDownload = rootView.findViewById(id);
      if (iconDownload == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = rootView.findViewById(id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_multiple_play;
      LinearLayout llMultiplePlay = rootView.findViewById(id);
      if (llMultiplePlay == null) {
        break missingId;
      }

      id = R.id.ll_recycle;
      LinearLayout llRecycle = rootView.findViewById(id);
      if (llRecycle == null) {
        break missingId;
      }

      id = R.id.tv_multiple_play;
      TextView tvMultiplePlay = rootView.findViewById(id);
      if (tvMultiplePlay == null) {
        break missingId;
      }

      id = R.id.tv_player_mode;
      TextView tvPlayerMode = rootView.findViewById(id);
      if (tvPlayerMode == null) {
        break missingId;
      }

      // Reached only after all seven lookups return a view; the root itself must be a LinearLayout
      // for the cast.
      return new CourseMoreMenuLayoutBinding((LinearLayout) rootView, iconAudioMode, iconDownload,
          llDownload, llMultiplePlay, llRecycle, tvMultiplePlay, tvPlayerMode);
    }
    // getResourceName turns the stored int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
