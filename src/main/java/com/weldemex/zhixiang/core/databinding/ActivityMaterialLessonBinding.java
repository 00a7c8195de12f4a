/*
 * Binds the activity_material_lesson layout's eight required child views to final fields under a
 * LinearLayout root. Among them are a RecyclerView, a CardView and an AIFloatingWidget from the
 * com.weldemex.aiassistant package. The inflate overloads create the view tree and pass its root
 * to bind, which finds each child in turn and only then builds the instance. A missing child ends
 * in a NullPointerException that names its id.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.aiassistant.widget.AIFloatingWidget;
import com.weldemex.zhixiang.core.R;

public final class ActivityMaterialLessonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvDeleteMenu;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final FrameLayout toolBarView;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  /**
   * This view must be an AIFloatingWidget or a subclass in the layout under widget_ai_float, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AIFloatingWidget widgetAiFloat;

  private ActivityMaterialLessonBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvDeleteMenu, @NonNull FrameLayout flContent,
      @NonNull RecyclerView rvContent, @NonNull FrameLayout toolBarView,
      @NonNull TextView tvAllSelect, @NonNull TextView tvDelete, @NonNull TextView tvEdit,
      @NonNull AIFloatingWidget widgetAiFloat) {
    this.rootView = rootView;
    this.cvDeleteMenu = cvDeleteMenu;
    this.flContent = flContent;
    this.rvContent = rvContent;
    this.toolBarView = toolBarView;
    this.tvAllSelect = tvAllSelect;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.widgetAiFloat = widgetAiFloat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only. The addView below attaches the root just
    // when asked, and it needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.activity_material_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialLessonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids here mix camelCase, as in cvDeleteMenu and toolBarView, with snake_case, as in
    // fl_content. Each R.id constant must match the layout exactly, while the field names stay
    // camelCase either way.
    missingId: {
      id = R.id.cvDeleteMenu;
      CardView cvDeleteMenu = rootView.findViewById(id);
      if (cvDeleteMenu == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.toolBarView;
      FrameLayout toolBarView = rootView.findViewById(id);
      if (toolBarView == null) {
        break missingId;
      }

      id = R.id.tvAllSelect;
      TextView tvAllSelect = rootView.findViewById(id);
      if (tvAllSelect == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.widget_ai_float;
      AIFloatingWidget widgetAiFloat = rootView.findViewById(id);
      if (widgetAiFloat == null) {
        break missingId;
      }

      // The arguments follow field order. tvAllSelect, tvDelete and tvEdit are all TextView, and
      // flContent and toolBarView are both FrameLayout, so a swapped pair would compile but bind
      // the wrong view.
      return new ActivityMaterialLessonBinding((LinearLayout) rootView, cvDeleteMenu, flContent,
          rvContent, toolBarView, tvAllSelect, tvDelete, tvEdit, widgetAiFloat);
    }
    // After a break, id holds the first unmatched id, such as R.id.rv_content when no view has
    // that id, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
