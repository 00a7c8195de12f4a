/*
 * Wraps the view_thread_post_input layout: a send button, a text field, five ESNewIconView
 * buttons, a speak label and the layouts that hold them. bind checks twelve child ids in order,
 * stops at the first one that is absent and reports it by resource name. The root LinearLayout is
 * also exposed as llChatDialog, so that field and getRoot return the same object.
 */
package com.weldemex.zhixiang.core.databinding;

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

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

/**
 * 讨论话题-消息输入框
 */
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
   * Not looked up by id: bind assigns the root view itself here.
   */
  @NonNull
  public final LinearLayout llChatDialog;

  @NonNull
  public final LinearLayout llMediaLayout;

  /**
   * Typed as LinearLayout; the assignment in bind throws ClassCastException if the view under
   * rl_bottom is another type.
   */
  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final LinearLayout rlBtnPressToSpeak;

  @NonNull
  public final RelativeLayout rlMsgInput;

  @NonNull
  public final TextView tvSpeak;

  /**
   * Private; takes all fourteen views that bind collects, including the root twice, once as
   * rootView and once as llChatDialog.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThreadPostInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent, if any, only shapes the layout parameters. Passing
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_thread_post_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThreadPostInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id assignment comes before its lookup, so a break carries the failing id to the throw
    // below.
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

      // Example: a layout lacking btn_voice breaks here with id equal to R.id.btn_voice, and
      // et_send_content is never searched.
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

      // Taken from rootView without a lookup, so id does not change and this step cannot break.
      // The cast fails with ClassCastException if the root is not a LinearLayout.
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

      // rootView is cast again for the root field, so the first and ninth arguments are the same
      // object.
      return new ViewThreadPostInputBinding((LinearLayout) rootView, btnSend, btnSetModeKeyboard,
          btnVoice, etSendContent, ivImage, ivShowMediaLayout, ivVideo, llChatDialog,
          llMediaLayout, rlBottom, rlBtnPressToSpeak, rlMsgInput, tvSpeak);
    }
    // getResourceName turns the saved id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
