/*
 * Binds the ai_message_dialog_box layout, whose children are added into a parent supplied by the
 * caller; that parent is also the root returned by getRoot. The binding holds ten views: an edit
 * text, an animation view, three image views, three layout containers, a text view and an
 * AISpeakButton. inflate attaches the layout to the parent and passes the parent to bind. bind
 * resolves the ten views in a fixed order and stops at the first one it cannot find.
 */
package com.weldemex.aiassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weldemex.aiassistant.R;
import com.weldemex.aiassistant.widget.AISpeakButton;

public final class AiMessageDialogBoxBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or the view passed to bind; this class never creates its
   * own root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatEditText etMessageText;

  @NonNull
  public final LottieAnimationView ivAudioAnimation;

  @NonNull
  public final AppCompatImageView ivKeyboard;

  @NonNull
  public final AppCompatImageView ivRadio;

  @NonNull
  public final AppCompatImageView ivSendText;

  @NonNull
  public final LinearLayout llConvertTextBox;

  @NonNull
  public final RelativeLayout rlFunctionPanel;

  @NonNull
  public final RelativeLayout rlInputBox;

  @NonNull
  public final TextView tvPressHint;

  @NonNull
  public final AISpeakButton tvSpeakButton;

  private AiMessageDialogBoxBinding(@NonNull View rootView,
      @NonNull AppCompatEditText etMessageText, @NonNull LottieAnimationView ivAudioAnimation,
      @NonNull AppCompatImageView ivKeyboard, @NonNull AppCompatImageView ivRadio,
      @NonNull AppCompatImageView ivSendText, @NonNull LinearLayout llConvertTextBox,
      @NonNull RelativeLayout rlFunctionPanel, @NonNull RelativeLayout rlInputBox,
      @NonNull TextView tvPressHint, @NonNull AISpeakButton tvSpeakButton) {
    this.rootView = rootView;
    this.etMessageText = etMessageText;
    this.ivAudioAnimation = ivAudioAnimation;
    this.ivKeyboard = ivKeyboard;
    this.ivRadio = ivRadio;
    this.ivSendText = ivSendText;
    this.llConvertTextBox = llConvertTextBox;
    this.rlFunctionPanel = rlFunctionPanel;
    this.rlInputBox = rlInputBox;
    this.tvPressHint = tvPressHint;
    this.tvSpeakButton = tvSpeakButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiMessageDialogBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at runtime, so a null parent is rejected here with
    // a message naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent attaches the new children to that parent, so bind searches
    // the parent's view tree.
    inflater.inflate(R.layout.ai_message_dialog_box, parent);
    return bind(parent);
  }

  @NonNull
  public static AiMessageDialogBoxBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id naming the view that was missing and
    // skips the lookups after it. Only the first absent view in this order is reported, even when
    // several are absent.
    missingId: {
      id = R.id.et_message_text;
      AppCompatEditText etMessageText = rootView.findViewById(id);
      if (etMessageText == null) {
        break missingId;
      }

      id = R.id.iv_audio_animation;
      LottieAnimationView ivAudioAnimation = rootView.findViewById(id);
      if (ivAudioAnimation == null) {
        break missingId;
      }

      id = R.id.iv_keyboard;
      AppCompatImageView ivKeyboard = rootView.findViewById(id);
      if (ivKeyboard == null) {
        break missingId;
      }

      id = R.id.iv_radio;
      AppCompatImageView ivRadio = rootView.findViewById(id);
      if (ivRadio == null) {
        break missingId;
      }

      id = R.id.iv_send_text;
      AppCompatImageView ivSendText = rootView.findViewById(id);
      if (ivSendText == null) {
        break missingId;
      }

      id = R.id.ll_convert_text_box;
      LinearLayout llConvertTextBox = rootView.findViewById(id);
      if (llConvertTextBox == null) {
        break missingId;
      }

      id = R.id.rl_function_panel;
      RelativeLayout rlFunctionPanel = rootView.findViewById(id);
      if (rlFunctionPanel == null) {
        break missingId;
      }

      id = R.id.rl_input_box;
      RelativeLayout rlInputBox = rootView.findViewById(id);
      if (rlInputBox == null) {
        break missingId;
      }

      id = R.id.tv_press_hint;
      TextView tvPressHint = rootView.findViewById(id);
      if (tvPressHint == null) {
        break missingId;
      }

      id = R.id.tv_speak_button;
      // findViewById returns its generic type without a checked cast. A view with this id that is
      // not an AISpeakButton therefore fails with ClassCastException on assignment rather than
      // with the missing-view message. The same holds for every typed lookup above.
      AISpeakButton tvSpeakButton = rootView.findViewById(id);
      if (tvSpeakButton == null) {
        break missingId;
      }

      return new AiMessageDialogBoxBinding(rootView, etMessageText, ivAudioAnimation,
          ivKeyboard, ivRadio, ivSendText, llConvertTextBox, rlFunctionPanel, rlInputBox,
          tvPressHint, tvSpeakButton);
    }
    // getResourceName turns the numeric id into its full resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
