/*
 * Binds the hw_dialog_card layout, rooted at a RelativeLayout, to its home image, homework_title
 * text, hw_card_gridview grid and hw_card_submit button of the project's WeldeMexButton class.
 * inflate builds the tree and calls bind, which checks the four ids in that order and throws a
 * NullPointerException naming the first one absent.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.WeldeMexButton;

/**
 * A view binding class for the layout 'hw_dialog_card'
 */
public final class HwDialogCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView home;

  @NonNull
  public final TextView homeworkTitle;

  @NonNull
  public final GridView hwCardGridview;

  @NonNull
  public final WeldeMexButton hwCardSubmit;

  /**
   * Private; bind is its only caller and passes only non-null views it has checked.
   */
  private HwDialogCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView home,
      @NonNull TextView homeworkTitle, @NonNull GridView hwCardGridview,
      @NonNull WeldeMexButton hwCardSubmit) {
    this.rootView = rootView;
    this.home = home;
    this.homeworkTitle = homeworkTitle;
    this.hwCardGridview = hwCardGridview;
    this.hwCardSubmit = hwCardSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwDialogCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwDialogCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only shapes the root's layout params here; attaching waits for addView
    // below, so bind receives the layout's root and not the parent.
    View root = inflater.inflate(R.layout.hw_dialog_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwDialogCardBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block with id unchanged, so the throw after it reports that very
    // view; a complete set returns from inside and never reaches the throw.
    missingId: {
      id = R.id.home;
      ImageView home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.homework_title;
      TextView homeworkTitle = rootView.findViewById(id);
      if (homeworkTitle == null) {
        break missingId;
      }

      id = R.id.hw_card_gridview;
      GridView hwCardGridview = rootView.findViewById(id);
      if (hwCardGridview == null) {
        break missingId;
      }

      id = R.id.hw_card_submit;
      // The result of findViewById is cast to WeldeMexButton at this assignment, so a view of
      // another type under this id throws ClassCastException, not the missing-view exception.
      WeldeMexButton hwCardSubmit = rootView.findViewById(id);
      if (hwCardSubmit == null) {
        break missingId;
      }

      // The root is cast last, after all four children are found, so a root that is not a
      // RelativeLayout throws ClassCastException only for an otherwise complete layout.
      return new HwDialogCardBinding((RelativeLayout) rootView, home, homeworkTitle, hwCardGridview,
          hwCardSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
