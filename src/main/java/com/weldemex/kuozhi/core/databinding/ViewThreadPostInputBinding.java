/*
 * Wraps the thread post input layout in an object whose public final fields give typed access to
 * each named child view. Both inflate overloads inflate the layout, optionally attach it, and end
 * in bind; callers holding an already inflated root call bind directly. bind looks up every child
 * by id and passes the results to the private constructor, so an instance exists only when every
 * view was found. The LinearLayout root doubles as llChatDialog, and the binding holds nothing
 * beyond these view references.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;

public final class ViewThreadPostInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ESNewIconView btnSetModeKeyboard;

  @NonNull
  public final ESNewIconView btnVoice;

  @NonNull
  public final EditText etSendContent;

  @NonNull
  public final ESNewIconView ivImage;

  @NonNull
  public final ESNewIconView ivShowMediaLayout;

  @NonNull
  public final ESNewIconView ivVideo;

  /**
   * Not looked up by id: bind casts the root view itself to LinearLayout and stores it here, so
   * this is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout llChatDialog;

  @NonNull
  public final LinearLayout llMediaLayout;

  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final LinearLayout rlBtnPressToSpeak;

  @NonNull
  public final RelativeLayout rlMsgInput;

  @NonNull
  public final TextView tvSpeak;

  /**
   * Private so that instances come only from bind, where every argument has already been checked
   * for null.
   */
  private ViewThreadPostInputBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull ESNewIconView btnSetModeKeyboard, @NonNull ESNewIconView btnVoice,
      @NonNull EditText etSendContent, @NonNull ESNewIconView ivImage,
      @NonNull ESNewIconView ivShowMediaLayout, @NonNull ESNewIconView ivVideo,
      @NonNull LinearLayout llChatDialog, @NonNull LinearLayout llMediaLayout,
      @NonNull LinearLayout rlBottom, @NonNull LinearLayout rlBtnPressToSpeak,
      @NonNull RelativeLayout rlMsgInput, @NonNull TextView tvSpeak) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.btnSetModeKeyboard = btnSetModeKeyboard;
    this.btnVoice = btnVoice;
    this.etSendContent = etSendContent;
    this.ivImage = ivImage;
    this.ivShowMediaLayout = ivShowMediaLayout;
    this.ivVideo = ivVideo;
    this.llChatDialog = llChatDialog;
    this.llMediaLayout = llMediaLayout;
    this.rlBottom = rlBottom;
    this.rlBtnPressToSpeak = rlBtnPressToSpeak;
    this.rlMsgInput = rlMsgInput;
    this.tvSpeak = tvSpeak;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThreadPostInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThreadPostInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while
    // attachment stays false; with true, inflate would return the parent rather than the layout's
    // own root, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.view_thread_post_input, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThreadPostInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before calling findViewById, so on any break id still holds the id that
    // was not found. The lookups run in a fixed order and only the first missing view is reported;
    // with btn_send present but btn_voice absent, the block exits while id equals R.id.btn_voice.
    missingId: {
      id = R.id.btn_send;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_set_mode_keyboard;
      ESNewIconView btnSetModeKeyboard = rootView.findViewById(id);
      if (btnSetModeKeyboard == null) {
        break missingId;
      }

      id = R.id.btn_voice;
      ESNewIconView btnVoice = rootView.findViewById(id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.et_send_content;
      EditText etSendContent = rootView.findViewById(id);
      if (etSendContent == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ESNewIconView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_show_media_layout;
      ESNewIconView ivShowMediaLayout = rootView.findViewById(id);
      if (ivShowMediaLayout == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ESNewIconView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout, before any later id is
      // checked.
      LinearLayout llChatDialog = (LinearLayout) rootView;

      id = R.id.ll_media_layout;
      LinearLayout llMediaLayout = rootView.findViewById(id);
      if (llMediaLayout == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      LinearLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_btn_press_to_speak;
      LinearLayout rlBtnPressToSpeak = rootView.findViewById(id);
      if (rlBtnPressToSpeak == null) {
        break missingId;
      }

      id = R.id.rl_msg_input;
      RelativeLayout rlMsgInput = rootView.findViewById(id);
      if (rlMsgInput == null) {
        break missingId;
      }

      id = R.id.tv_speak;
      TextView tvSpeak = rootView.findViewById(id);
      if (tvSpeak == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new ViewThreadPostInputBinding((LinearLayout) rootView, btnSend, btnSetModeKeyboard,
          btnVoice, etSendContent, ivImage, ivShowMediaLayout, ivVideo, llChatDialog,
          llMediaLayout, rlBottom, rlBtnPressToSpeak, rlMsgInput, tvSpeak);
    }
    // Turns the numeric id into its resource name, so the message names the missing view instead
    // of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
