/*
 * Binds the discuss_message_input_view layout, whose root is a LinearLayout, to one final field
 * per required child: an edit text, three relative layouts and two text views, plus ll, which is
 * the root itself. inflate creates the layout and passes the root to bind. bind resolves the
 * children by id in field order and either builds the instance or throws a NullPointerException
 * carrying the name of the first missing id.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class DiscussMessageInputViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  /**
   * The same object getRoot returns; it is not looked up by id.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RelativeLayout rlChoice;

  @NonNull
  public final RelativeLayout rlReplay;

  @NonNull
  public final RelativeLayout rlReplayEdit;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvIssue;

  private DiscussMessageInputViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull LinearLayout ll, @NonNull RelativeLayout rlChoice,
      @NonNull RelativeLayout rlReplay, @NonNull RelativeLayout rlReplayEdit,
      @NonNull TextView tvCancel, @NonNull TextView tvIssue) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ll = ll;
    this.rlChoice = rlChoice;
    this.rlReplay = rlReplay;
    this.rlReplayEdit = rlReplayEdit;
    this.tvCancel = tvCancel;
    this.tvIssue = tvIssue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscussMessageInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters until a caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscussMessageInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false plus the explicit addView keeps the returned root the layout root rather than
    // the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.discuss_message_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscussMessageInputViewBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing view.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      // The root stands in for ll, so no lookup can fail here, but a root that is not a
      // LinearLayout throws ClassCastException before rl_choice and the later ids are checked.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.rl_choice;
      RelativeLayout rlChoice = rootView.findViewById(id);
      if (rlChoice == null) {
        break missingId;
      }

      id = R.id.rl_replay;
      RelativeLayout rlReplay = rootView.findViewById(id);
      if (rlReplay == null) {
        break missingId;
      }

      id = R.id.rl_replay_edit;
      RelativeLayout rlReplayEdit = rootView.findViewById(id);
      if (rlReplayEdit == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_issue;
      TextView tvIssue = rootView.findViewById(id);
      if (tvIssue == null) {
        break missingId;
      }

      return new DiscussMessageInputViewBinding((LinearLayout) rootView, etContent, ll, rlChoice,
          rlReplay, rlReplayEdit, tvCancel, tvIssue);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so if only tv_issue
    // is absent the message names tv_issue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
