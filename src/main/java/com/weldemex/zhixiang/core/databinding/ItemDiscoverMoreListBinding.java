/*
 * Binds item_discover_more_list from this package's own R class: a LinearLayout root with a title
 * TextView, a nested LinearLayout llayoutMore and a RecyclerView. inflate hands the new root to
 * bind. bind looks up the three children in that order and stops at the first absent one, so a
 * returned binding holds all three, and otherwise a NullPointerException names the missing id.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ItemDiscoverMoreListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final LinearLayout llayoutMore;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemDiscoverMoreListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardTitle, @NonNull LinearLayout llayoutMore,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.llayoutMore = llayoutMore;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverMoreListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root element's layout_ attributes are dropped and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverMoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used to build the root's layout params, and attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.item_discover_more_list, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverMoreListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.card_title;
      // findViewById also matches rootView itself, and the assignment casts to TextView, so a view
      // of another class under this id throws ClassCastException.
      TextView cardTitle = rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.llayout_more;
      LinearLayout llayoutMore = rootView.findViewById(id);
      if (llayoutMore == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed, and the root must be a LinearLayout for the
      // cast.
      return new ItemDiscoverMoreListBinding((LinearLayout) rootView, cardTitle, llayoutMore,
          recyclerView);
    }
    // If llayout_more is absent, recyclerView is never searched and id still names llayout_more in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
