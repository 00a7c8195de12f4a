/*
 * Holds typed references to the views of the activity_classroom_detail layout, whose root must be
 * a LinearLayout. The inflate methods create the tree and pass it to bind. bind checks sixteen ids
 * in a fixed order and only then builds the immutable instance. The first id that cannot be found
 * stops binding with a NullPointerException that names it.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.ui.widget.WeldeMexGridView;

public final class ActivityClassroomDetailBinding implements ViewBinding {
  /**
   * Private root, returned as a LinearLayout by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelAndQuit;

  @NonNull
  public final CheckBox cbReceivemsgMode;

  @NonNull
  public final TextView clearRecord;

  /**
   * Three separate ids, each looked up and checked on its own; all three must exist for bind to
   * succeed.
   */
  @NonNull
  public final ESNewIconView eivRightArrow;

  @NonNull
  public final ESNewIconView eivRightArrow1;

  @NonNull
  public final ESNewIconView eivRightArrow2;

  @NonNull
  public final WeldeMexGridView gvMember;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RelativeLayout rlAnnouncement;

  @NonNull
  public final RelativeLayout rlClearRecord;

  @NonNull
  public final RelativeLayout rlEntry;

  @NonNull
  public final RelativeLayout rlRecevieMsg;

  @NonNull
  public final TextView tvAllMember;

  @NonNull
  public final TextView tvClassroomAnnouncement;

  @NonNull
  public final TextView tvEntryClassroom;

  /**
   * Typed as plain View, so any view class under this id is accepted and bind checks only that it
   * is present.
   */
  @NonNull
  public final View vSeparateLine;

  /**
   * Only bind calls this, after confirming that each view is non-null.
   */
  private ActivityClassroomDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDelAndQuit, @NonNull CheckBox cbReceivemsgMode,
      @NonNull TextView clearRecord, @NonNull ESNewIconView eivRightArrow,
      @NonNull ESNewIconView eivRightArrow1, @NonNull ESNewIconView eivRightArrow2,
      @NonNull WeldeMexGridView gvMember, @NonNull ImageView ivShare,
      @NonNull RelativeLayout rlAnnouncement, @NonNull RelativeLayout rlClearRecord,
      @NonNull RelativeLayout rlEntry, @NonNull RelativeLayout rlRecevieMsg,
      @NonNull TextView tvAllMember, @NonNull TextView tvClassroomAnnouncement,
      @NonNull TextView tvEntryClassroom, @NonNull View vSeparateLine) {
    this.rootView = rootView;
    this.btnDelAndQuit = btnDelAndQuit;
    this.cbReceivemsgMode = cbReceivemsgMode;
    this.clearRecord = clearRecord;
    this.eivRightArrow = eivRightArrow;
    this.eivRightArrow1 = eivRightArrow1;
    this.eivRightArrow2 = eivRightArrow2;
    this.gvMember = gvMember;
    this.ivShare = ivShare;
    this.rlAnnouncement = rlAnnouncement;
    this.rlClearRecord = rlClearRecord;
    this.rlEntry = rlEntry;
    this.rlRecevieMsg = rlRecevieMsg;
    this.tvAllMember = tvAllMember;
    this.tvClassroomAnnouncement = tvClassroomAnnouncement;
    this.tvEntryClassroom = tvEntryClassroom;
    this.vSeparateLine = vSeparateLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, leaving the caller to add getRoot() to a
   * container.
   */
  @NonNull
  public static ActivityClassroomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only to size layout params; attaching happens afterwards with
   * addView, which needs parent non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityClassroomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_classroom_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout holding every listed id; findViewById searches
   * the root and its descendants.
   */
  @NonNull
  public static ActivityClassroomDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Ids are checked top to bottom, so when several are missing only the earliest, such as
    // btn_del_and_quit before gv_member, ends up in id.
    missingId: {
      id = R.id.btn_del_and_quit;
      // The assignment casts the found view to Button, so a view of another class under this id
      // throws ClassCastException instead of reaching the null check.
      Button btnDelAndQuit = rootView.findViewById(id);
      if (btnDelAndQuit == null) {
        break missingId;
      }

      id = R.id.cb_receivemsg_mode;
      CheckBox cbReceivemsgMode = rootView.findViewById(id);
      if (cbReceivemsgMode == null) {
        break missingId;
      }

      id = R.id.clear_record;
      TextView clearRecord = rootView.findViewById(id);
      if (clearRecord == null) {
        break missingId;
      }

      id = R.id.eiv_right_arrow;
      ESNewIconView eivRightArrow = rootView.findViewById(id);
      if (eivRightArrow == null) {
        break missingId;
      }

      id = R.id.eiv_right_arrow1;
      ESNewIconView eivRightArrow1 = rootView.findViewById(id);
      if (eivRightArrow1 == null) {
        break missingId;
      }

      id = R.id.eiv_right_arrow2;
      ESNewIconView eivRightArrow2 = rootView.findViewById(id);
      if (eivRightArrow2 == null) {
        break missingId;
      }

      id = R.id.gv_member;
      WeldeMexGridView gvMember = rootView.findViewById(id);
      if (gvMember == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.rl_announcement;
      RelativeLayout rlAnnouncement = rootView.findViewById(id);
      if (rlAnnouncement == null) {
        break missingId;
      }

      id = R.id.rl_clear_record;
      RelativeLayout rlClearRecord = rootView.findViewById(id);
      if (rlClearRecord == null) {
        break missingId;
      }

      id = R.id.rl_entry;
      RelativeLayout rlEntry = rootView.findViewById(id);
      if (rlEntry == null) {
        break missingId;
      }

      id = R.id.rl_recevie_msg;
      RelativeLayout rlRecevieMsg = rootView.findViewById(id);
      if (rlRecevieMsg == null) {
        break missingId;
      }

      id = R.id.tv_all_member;
      TextView tvAllMember = rootView.findViewById(id);
      if (tvAllMember == null) {
        break missingId;
      }

      id = R.id.tv_classroom_announcement;
      TextView tvClassroomAnnouncement = rootView.findViewById(id);
      if (tvClassroomAnnouncement == null) {
        break missingId;
      }

      id = R.id.tv_entry_classroom;
      TextView tvEntryClassroom = rootView.findViewById(id);
      if (tvEntryClassroom == null) {
        break missingId;
      }

      id = R.id.v_separate_line;
      View vSeparateLine = rootView.findViewById(id);
      if (vSeparateLine == null) {
        break missingId;
      }

      // The root is cast here only after all lookups pass, so a root that is not a LinearLayout
      // fails at this point with ClassCastException.
      return new ActivityClassroomDetailBinding((LinearLayout) rootView, btnDelAndQuit,
          cbReceivemsgMode, clearRecord, eivRightArrow, eivRightArrow1, eivRightArrow2, gvMember,
          ivShare, rlAnnouncement, rlClearRecord, rlEntry, rlRecevieMsg, tvAllMember,
          tvClassroomAnnouncement, tvEntryClassroom, vSeparateLine);
    }
    // The numeric id is turned into its resource name so the exception text shows which entry was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
