/*
 * Turns the item_notify_layout layout into an object with typed references to one notification
 * row. The row holds a divider view and three text views under a LinearLayout root. The inflate
 * overloads build the tree and pass it to bind, which checks four ids in order. The private
 * constructor runs only after every lookup succeeds, so all public fields of a binding are
 * non-null.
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

public final class ItemNotifyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as plain View, so any view type with the line id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvNotifyContent;

  @NonNull
  public final TextView tvNotifyTime;

  @NonNull
  public final TextView tvNotifyTitle;

  private ItemNotifyLayoutBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TextView tvNotifyContent, @NonNull TextView tvNotifyTime,
      @NonNull TextView tvNotifyTitle) {
    this.rootView = rootView;
    this.line = line;
    this.tvNotifyContent = tvNotifyContent;
    this.tvNotifyTime = tvNotifyTime;
    this.tvNotifyTitle = tvNotifyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the row itself; with attachToParent true, the
    // following addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notify_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifyLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Checks run line, tv_notify_content, tv_notify_time, tv_notify_title. If only tv_notify_time
    // is missing, two lookups pass and the third breaks out with its id.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_notify_content;
      TextView tvNotifyContent = rootView.findViewById(id);
      if (tvNotifyContent == null) {
        break missingId;
      }

      id = R.id.tv_notify_time;
      TextView tvNotifyTime = rootView.findViewById(id);
      if (tvNotifyTime == null) {
        break missingId;
      }

      id = R.id.tv_notify_title;
      TextView tvNotifyTitle = rootView.findViewById(id);
      if (tvNotifyTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ItemNotifyLayoutBinding((LinearLayout) rootView, line, tvNotifyContent,
          tvNotifyTime, tvNotifyTitle);
    }
    // Turns the int id from the failed step into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
