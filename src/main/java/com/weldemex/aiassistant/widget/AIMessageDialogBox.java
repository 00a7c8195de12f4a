/*
 * Provides a chat input bar that switches between typing and hold-to-talk voice input, and hands
 * finished message text to an AIMessageBoxListener. Typing drives setTextInputMode, so the send
 * icon shows only while the field has text, and the keyboard and microphone icons swap the two
 * modes. While the AISpeakButton is held, the bar grows to 180dp on a white background and, after
 * 500 ms, restarts the speech engine. Release shrinks it back to 80dp and either finishes talking
 * or stops the engine. A final recognition result comes in through onSpeechMessage, is parsed on
 * the top activity's UI thread, and goes out through the same listener as typed text.
 */
package com.weldemex.aiassistant.widget;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.speech.speechengine.SpeechEngine;
import com.weldemex.aiassistant.R;
import com.weldemex.aiassistant.databinding.AiMessageDialogBoxBinding;
import com.weldemex.aiassistant.http.SSEClient;
import com.weldemex.aiassistant.speech.AsrUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 消息对话框
 */
public class AIMessageDialogBox extends RelativeLayout implements SpeechEngine.SpeechListener {

    private final static String TAG = "AIMessageDialogBox";
    /**
     * Created in init; every view lookup in this class goes through it.
     */
    private AiMessageDialogBoxBinding binding = null;
    /**
     * Set by setCurrentSSEClient and used only by stopAnswer; null means there is no stream to
     * cancel.
     */
    private SSEClient mCurSSEClient = null;
    /**
     * Receives both typed text and final speech results; while null, both kinds of message are
     * dropped.
     */
    private AIMessageBoxListener listener = null;
    /**
     * Starts at -1, takes the current time when talking is finished, and is reset to 0 when a
     * final result arrives after that.
     */
    private long mFinishTalkingTimestamp = -1;
    private Handler recordHandler = null;
    private Runnable recordRunnable = null;
    /**
     * Becomes true only once the delayed start runnable has actually run; recordBtnTouchUp uses it
     * to choose between finishing the engine and cancelling the pending start.
     */
    private boolean recordIsRunning = false;


    public AIMessageDialogBox(Context context) {
        super(context);
        init(context);
    }

    public AIMessageDialogBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AIMessageDialogBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setListener(AIMessageBoxListener listener) {
        this.listener = listener;
    }

    public void setCurrentSSEClient(SSEClient sseClient) {
        mCurSSEClient = sseClient;
    }

    private void init(Context context) {
        // Passing this as the parent attaches the inflated layout directly under this
        // RelativeLayout.
        binding = AiMessageDialogBoxBinding.inflate(LayoutInflater.from(context), this);
        binding.etMessageText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the clear after sending, so the send and
                // microphone icons always track whether the field is empty.
                setTextInputMode();
            }
        });
        binding.ivRadio.setOnClickListener(v -> setAudioInputMode());
        binding.ivKeyboard.setOnClickListener(v -> {
            setTextInputMode();
            KeyboardUtils.showSoftInput(this);
            binding.etMessageText.requestFocus();
        });
        binding.ivAudioAnimation.setPadding(0, -120, 0, -120);
        // These callbacks resize and restyle the whole bar, so the recording UI and the normal UI
        // must each undo the other's changes.
        binding.tvSpeakButton.setVoiceButtonListener(new AISpeakButton.VoiceButtonListener() {
            @Override
            public void onRecordStart() {
                Log.d("tvSpeakButton", "onRecordStart: ");
                binding.rlInputBox.setBackgroundResource(R.drawable.bg_input_message_box_record);
                binding.rlFunctionPanel.setVisibility(GONE);
                binding.ivAudioAnimation.setVisibility(VISIBLE);
                binding.tvSpeakButton.setVisibility(GONE);
                binding.llConvertTextBox.setVisibility(VISIBLE);
                binding.ivAudioAnimation.playAnimation();
                // The cast requires the parent to have supplied RelativeLayout.LayoutParams; the
                // height is then raised to 180dp so the recording panel fits.
                LayoutParams layoutParams = (LayoutParams) getLayoutParams();
                layoutParams.height = ConvertUtils.dp2px(180);
                setLayoutParams(layoutParams);
                // Engine work starts only after the UI is switched, and recordBtnTouchDown itself
                // waits a further 500 ms.
                setBackgroundColor(ColorUtils.getColor(android.R.color.white));
                //启动语音识别
                recordBtnTouchDown();
            }

            @Override
            public void onRecordSlide(boolean isSlided) {
                //切换ui
                Log.d("tvSpeakButton", "onRecordSlide: " + isSlided);
                // Slid means the finger has moved far enough up to cancel, so the hint and
                // background switch to the release-to-cancel look.
                if (isSlided) {
                    binding.tvPressHint.setText(R.string.press_up);
                    binding.rlInputBox.setBackgroundResource(R.drawable.bg_input_message_box_slided);
                } else {
                    binding.tvPressHint.setText(R.string.press_down);
                    binding.rlInputBox.setBackgroundResource(R.drawable.bg_input_message_box_record);
                }
            }

            @Override
            public void onRecordStop(boolean isSend) {
                // isSend is true for a normal release or the button's timeout auto-send, and false
                // for a slide-up or an intercepted gesture.
                if (isSend) {
                    Log.d("tvSpeakButton", "onRecordStop: 发送录音记录");
                    recordBtnTouchUp(true);
                } else {
                    recordBtnTouchUp(false);
                    Log.d("tvSpeakButton", "onRecordStop: 不发送");
                }
                // The UI is restored to the 80dp transparent bar whether or not the recording is
                // sent.
                binding.rlInputBox.setBackgroundResource(R.drawable.bg_input_message_box_normal);
                binding.rlFunctionPanel.setVisibility(VISIBLE);
                binding.ivAudioAnimation.setVisibility(GONE);
                binding.tvSpeakButton.setVisibility(VISIBLE);
                binding.ivAudioAnimation.cancelAnimation();
                binding.llConvertTextBox.setVisibility(GONE);
                LayoutParams layoutParams = (LayoutParams) getLayoutParams();
                layoutParams.height = ConvertUtils.dp2px(80);
                setLayoutParams(layoutParams);
                setBackgroundColor(ColorUtils.getColor(android.R.color.transparent));

            }
        });
        // Sends the field text as it stands; the field is cleared and the keyboard hidden only
        // when a listener is set.
        binding.ivSendText.setOnClickListener(v -> {
            if (listener != null) {
                listener.sendText(binding.etMessageText.getText().toString());
                binding.etMessageText.setText("");
                KeyboardUtils.hideSoftInput(this);
            }
        });
    }

    /**
     * For example, an empty field shows the microphone icon and hides send, while "hi" shows send
     * and hides the microphone; the keyboard icon and speak button are hidden either way.
     */
    public void setTextInputMode() {
        if (binding.etMessageText.getText().toString().isEmpty()) {
            binding.ivRadio.setVisibility(VISIBLE);
            binding.ivSendText.setVisibility(GONE);
        } else {
            binding.ivRadio.setVisibility(GONE);
            binding.ivSendText.setVisibility(VISIBLE);
        }
        binding.ivKeyboard.setVisibility(GONE);
        binding.etMessageText.setVisibility(VISIBLE);
        binding.tvSpeakButton.setVisibility(GONE);
    }

    /**
     * Hides the text field and send icon and shows the hold-to-talk button, plus the keyboard icon
     * for switching back.
     */
    public void setAudioInputMode() {
        binding.ivRadio.setVisibility(GONE);
        binding.ivKeyboard.setVisibility(VISIBLE);
        binding.etMessageText.setVisibility(GONE);
        binding.ivSendText.setVisibility(GONE);
        binding.tvSpeakButton.setVisibility(VISIBLE);
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * Does nothing unless setCurrentSSEClient supplied a client.
     */
    public void stopAnswer() {
        if (mCurSSEClient != null) {
            mCurSSEClient.cancel();
        }
    }

    /**
     * Resets the running flag, then posts the engine start 500 ms later on a Handler bound to the
     * calling thread's looper. A release before then cancels the start without touching the
     * engine.
     */
    private void recordBtnTouchDown() {
        recordIsRunning = false;
        recordHandler = new Handler();
        recordRunnable = () -> {
            // Set first, so a release after this point takes the finish path even if the engine
            // then fails to start.
            recordIsRunning = true;
            int ret;
            Log.i(TAG, "配置启动参数.");
            AsrUtil.configOptionalParams();
            // Auto-stop is turned off so the engine keeps listening until recordBtnTouchUp sends
            // its directive.
            AsrUtil.getSpeechEngine().setOptionBoolean("asr_auto_stop", false);
            Log.i(TAG, "关闭引擎（同步）");
            {
                Log.i(TAG, "Directive: DIRECTIVE_SYNC_STOP_ENGINE");
                // 2001: 同步关闭引擎
                ret = AsrUtil.getSpeechEngine().sendDirective(2001, "");
                // If the synchronous stop fails, no start is attempted.
                if (ret != 0) {
                    Log.e(TAG, "send directive syncstop failed, " + ret);
                } else {
                    Log.i(TAG, "启动引擎");
                    Log.i(TAG, "Directive: DIRECTIVE_START_ENGINE");
                    // 1000: 启动引擎
                    ret = AsrUtil.getSpeechEngine().sendDirective(1000, "");
                    if (ret != 0) {
                        // -700: 缺少录音权限
                        if (ret == -700) {
                            // onGranted is empty, so a granted permission does not restart
                            // recording; the user has to press again.
                            PermissionUtils.permission("android.permission.RECORD_AUDIO")
                                    .callback(new PermissionUtils.FullCallback() {
                                        @Override
                                        public void onGranted(List<String> permissionsGranted) {

                                        }

                                        @Override
                                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                            ToastUtils.showShort("录音权限被拒绝");
                                        }
                                    }).request();
                        } else {
                            Log.e(TAG, "send directive start failed, " + ret);
                        }
                    }
                }
            }
        };
        // The 500 ms delay means a short tap never starts the engine, because release removes the
        // runnable first.
        recordHandler.postDelayed(recordRunnable, 500);
    }

    private void recordBtnTouchUp(boolean isSend) {
        // Finish path: the engine was started, so either end talking to keep the result (send) or
        // stop the engine synchronously (discard).
        if (recordIsRunning) {
            recordIsRunning = false;
            Log.i(TAG, "AsrTouch: Finish");
            {
                // Marks the end of talking so speechAsrResult can reset it when the final result
                // arrives.
                mFinishTalkingTimestamp = System.currentTimeMillis();
                // FINISH_TALK 按键暂停模式说法结束
                Log.i(TAG, "Directive: DIRECTIVE_FINISH_TALKING");
                SpeechEngine speechEngine = AsrUtil.getSpeechEngine();
                // 1100: 结束说话, 2001: 同步关闭引擎
                if (isSend) {
                    speechEngine.sendDirective(1100, "");
                } else {
                    speechEngine.sendDirective(2001, "");
                }
            }
            // The stream recorder is stopped after the directive in both the send and discard
            // cases.
            AsrUtil.getStreamRecorder().Stop();
        } else {
            // Release came before the 500 ms start; removing the runnable and nulling it means a
            // repeated release does nothing.
            if (recordRunnable != null) {
                Log.i(TAG, "AsrTouch: Cancel");
                recordHandler.removeCallbacks(recordRunnable);
                recordRunnable = null;
            }
        }
    }

    /**
     * Parsing and the listener call are posted to the top activity's UI thread. For example,
     * {"result":{"text":"hello"}} with isLastResult true sends "hello" to the listener.
     */
    public void speechAsrResult(String jsonStr, boolean isLastResult) {
        if (isLastResult && mFinishTalkingTimestamp > 0) {
            System.currentTimeMillis();
            mFinishTalkingTimestamp = 0;
        }
        ActivityUtils.getTopActivity().runOnUiThread(() -> {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                // A missing "result" key or empty text returns silently; a missing "text" or a
                // non-object "result" throws JSONException, which is caught and printed.
                if (!jsonObject.has("result")) {
                    return;
                }

                JSONObject dataObj = jsonObject.getJSONObject("result");
                String text = dataObj.getString("text");
                if (text.isEmpty()) {
                    return;
                }
                if (isLastResult) {
                    if (listener != null) {
                        listener.sendText(text);
                    }
                }
                setResultText(text);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Only logs the text; no view is updated.
     */
    private void setResultText(String text) {
        Log.d(TAG, "setResultText: " + text);
    }

    /**
     * Single outlet for outgoing text, whether typed or recognised from speech.
     */
    public interface AIMessageBoxListener {
        void sendText(String text);
    }


    /**
     * Decodes the whole data array with the platform default charset for logging. Only type 1204
     * acts, by passing the text as a final result; the other listed types only log, and any others
     * are ignored.
     */
    @Override
    public void onSpeechMessage(int msgType, byte[] data, int len) {
        String info = new String(data);
        switch (msgType) {
            case 1003 -> Log.e(TAG, "Callback: 错误信息: " + info);
            case 1001 -> Log.i(TAG, "Callback: 引擎启动成功: data: " + info);
            case 1002 -> Log.i(TAG, "Callback: 引擎关闭: data: " + info);
            case 2301 -> Log.i(TAG, "Callback: 建连成功: data: " + info);
            case 1600 -> Log.d(TAG, "Callback: 录音音量");
            case 1201 ->
                    Log.d(TAG, "Callback: ASR 当前请求的部分结果");
            case 1204 -> {
                Log.i(TAG, "Callback: ASR 当前请求最终结果");
                speechAsrResult(info, true);
            }
            default -> {
            }
        }
    }
}
