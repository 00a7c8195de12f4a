/*
 * Binds the study-menu layout, whose root is a StudyMenuView, exposing five LinearLayout entries
 * and the root again under a public name. bind finds the entries in a fixed order and stops at the
 * first missing one with a NullPointerException naming its id. inflate wraps LayoutInflater and
 * always goes through bind.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.study.widget.StudyMenuView;

public final class IncludeStudyMenuBinding implements ViewBinding {
  @NonNull
  private final StudyMenuView rootView;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final LinearLayout llMineCache;

  @NonNull
  public final LinearLayout llMineQuestion;

  @NonNull
  public final LinearLayout llMyErrorBook;

  @NonNull
  public final LinearLayout llStudyHistory;

  /**
   * The same object as rootView; bind sets both from one cast of the root.
   */
  @NonNull
  public final StudyMenuView studyMenuView;

  private IncludeStudyMenuBinding(@NonNull StudyMenuView rootView, @NonNull LinearLayout llLive,
      @NonNull LinearLayout llMineCache, @NonNull LinearLayout llMineQuestion,
      @NonNull LinearLayout llMyErrorBook, @NonNull LinearLayout llStudyHistory,
      @NonNull StudyMenuView studyMenuView) {
    this.rootView = rootView;
    this.llLive = llLive;
    this.llMineCache = llMineCache;
    this.llMineQuestion = llMineQuestion;
    this.llMyErrorBook = llMyErrorBook;
    this.llStudyHistory = llStudyHistory;
    this.studyMenuView = studyMenuView;
  }

  @Override
  @NonNull
  public StudyMenuView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStudyMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStudyMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done next and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_study_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStudyMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llLive;
      LinearLayout llLive = rootView.findViewById(id);
      if (llLive == null) {
        break missingId;
      }

      id = R.id.llMineCache;
      LinearLayout llMineCache = rootView.findViewById(id);
      if (llMineCache == null) {
        break missingId;
      }

      id = R.id.llMineQuestion;
      LinearLayout llMineQuestion = rootView.findViewById(id);
      if (llMineQuestion == null) {
        break missingId;
      }

      id = R.id.llMyErrorBook;
      LinearLayout llMyErrorBook = rootView.findViewById(id);
      if (llMyErrorBook == null) {
        break missingId;
      }

      id = R.id.llStudyHistory;
      LinearLayout llStudyHistory = rootView.findViewById(id);
      if (llStudyHistory == null) {
        break missingId;
      }

      // The root is cast only after the lookups. If a child is missing and the root type is also
      // wrong, the missing id is reported. If all children are present, a root that is not a
      // StudyMenuView throws a ClassCastException here.
      StudyMenuView studyMenuView = (StudyMenuView) rootView;

      return new IncludeStudyMenuBinding((StudyMenuView) rootView, llLive, llMineCache,
          llMineQuestion, llMyErrorBook, llStudyHistory, studyMenuView);
    }
    // id still holds the lookup that failed, so the message names that entry, such as
    // llMyErrorBook if it was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
