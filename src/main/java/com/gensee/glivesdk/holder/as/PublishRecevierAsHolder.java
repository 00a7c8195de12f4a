/*
 * Shows the receiver-side screen-share bars and runs a three-step countdown before ending the
 * share. Tapping stop hides the bars and asks for confirmation. Continuing restores the playing
 * bar, while ending shows the stopping bar and starts the countdown. A Handler drives the
 * countdown one tick per second using count and plays sounds from a SoundPool. At zero it notifies
 * the listener, rebuilds the pool and calls asEnd, and onRoomReconnect cancels a running countdown
 * and resets the view.
 */
package com.gensee.glivesdk.holder.as;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glive.live.BaseLiveActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;

import java.util.HashMap;

public class PublishRecevierAsHolder  extends BaseHolder{
    /**
     * Next number to show. Each tick decrements it, and the zero case resets it to 3 for the next
     * countdown.
     */
    private int count = 3;
    private Animation anim_2;
    private SoundPool mSoundPool = null;
    /**
     * Maps keys 1 to 3 to the sample ids returned by SoundPool.load, and soundPlay looks them up
     * by key.
     */
    private HashMap<Integer, Integer> soundID = null;

    private LinearLayout lyAsPlaying;
    private TextView tvAsStop;

    private LinearLayout lyAsStopping;
    private TextView tvAsStoppingDown;

    private OnPublishReceiverAsListener onPublishReceiverAsListener;

    public void setOnPublishReceiverAsListener(OnPublishReceiverAsListener onPublishReceiverAsListener) {
        this.onPublishReceiverAsListener = onPublishReceiverAsListener;
    }

    /**
     * The map is created before initSoundPlay, which fills it. Any exception while building the
     * pool is printed, not rethrown.
     */
    public PublishRecevierAsHolder(View v, Object extra) {
        super(v, extra);
        try {
            soundID = new HashMap<>();
            initSoundPlay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Hides the whole holder while the dialog is up. The dialog's buttons decide what becomes
        // visible next.
        if (id == R.id.publish_as_playing_stop_tv) {
            rootView.setVisibility(View.GONE);
            lyAsPlaying.setVisibility(View.GONE);
            lyAsStopping.setVisibility(View.GONE);
            showDialogByAS(getString(R.string.gl_as_other_stop));
        }
    }

    @Override
    protected void initData(Object extra) {

    }

    @Override
    protected void initComp(Object v) {
        lyAsPlaying = (LinearLayout) findViewById(R.id.publish_as_playing_ly);
        tvAsStop = (TextView) findViewById(R.id.publish_as_playing_stop_tv);
        tvAsStop.setOnClickListener(this);

        lyAsStopping = (LinearLayout) findViewById(R.id.publish_as_stopping_ly);
        tvAsStoppingDown = (TextView) findViewById(R.id.publish_as_stopping_down_tv);
    }

    /**
     * Only the two bar layouts lose clickability; the stop text keeps its own listener.
     */
    public void unEnabelClick() {
        lyAsPlaying.setClickable(false);
        lyAsStopping.setClickable(false);
    }

    /**
     * 提示框
     *
     * @param tip 提示内容
     */
    public void showDialogByAS(String tip) {
        ((BaseLiveActivity) getContext()).showErrMsg("", tip,
                getString(R.string.gl_cancel),
                getContext().getResources().getColor(R.color.gl_dialog_btn_text2),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel goes back to the playing bar, and the listener resumes receiving.
                        rootView.setVisibility(View.VISIBLE);
                        lyAsPlaying.setVisibility(View.VISIBLE);
                        lyAsStopping.setVisibility(View.GONE);
                        dialog.dismiss();
                        if (onPublishReceiverAsListener != null) {
                            onPublishReceiverAsListener.continueReceiverAs();
                        }
                    }
                }, getString(R.string.gl_end),
                getContext().getResources().getColor(R.color.gl_dialog_btn_text1),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        rootView.setVisibility(View.VISIBLE);
                        lyAsPlaying.setVisibility(View.GONE);
                        lyAsStopping.setVisibility(View.VISIBLE);
                        // Loaded once, before startCountDownAnim, because every tick calls
                        // small(), which uses anim_2.
                        if (anim_2 == null)
                            anim_2 = AnimationUtils.loadAnimation(getContext(), R.anim.gl_gs_anim_counter_down);

                        startCountDownAnim();

                        if (onPublishReceiverAsListener != null) {
                            onPublishReceiverAsListener.beginEndReceiverAs();
                        }
                    }
                }, null);
    }

    /**
     * 接收端倒数停止屏幕共享
     */
    private void startCountDownAnim() {
        // Sound 1 plays at once, and the first tick follows 300 ms later showing 3.
        soundPlay(1);
        handler.sendEmptyMessageDelayed(0, 300);
    }


    /**
     * Trace from count 3: the first tick shows 3, the next shows 2 and plays sound 2, and the next
     * shows 1 and plays sound 3. The fourth tick finds 0 and ends, about 3.3 s after the start.
     * Each tick with count at least 1 schedules the next one 1000 ms later.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (count >= 1) {
                tvAsStoppingDown.setVisibility(View.VISIBLE);
                tvAsStoppingDown.setText(count + "");
                sendEmptyMessageDelayed(0, 1000);
                small();
                if (count == 2) {
                    soundPlay(2);
                } else if (count == 1) {
                    soundPlay(3);
                }
                count--;

            } else {
                count = 3;
                tvAsStoppingDown.setVisibility(View.GONE);
                lyAsPlaying.setVisibility(View.GONE);
                lyAsStopping.setVisibility(View.GONE);
                rootView.setVisibility(View.GONE);
                if (onPublishReceiverAsListener!= null) {
                    onPublishReceiverAsListener.finishEndReceiverAs();
                }
                //倒数时间完毕，播放器释放
                mSoundPool.release();
                // A released pool cannot play again, so a new one is built and keys 1 to 3 get new
                // ids for the next countdown.
                try {
                    initSoundPlay();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // asEnd runs last, after the listener call and the sound cleanup.
                RTLive.getIns().getRtSdk().asEnd();
            }
        }
    };

    /**
     * 播放倒计时数字动画
     */
    private void small() {
        // Resetting lets the same animation restart for each number, and fill-after keeps its
        // final frame until the next tick.
        anim_2.reset();
        anim_2.setFillAfter(true);
        this.tvAsStoppingDown.startAnimation(anim_2);
    }

    /**
     * 播放倒计时声音
     */
    private void soundPlay(int state) {
        // Plays at full volume on both channels, priority 0, no loop, normal rate.
        mSoundPool.play(soundID.get(state), 1f, 1f, 0, 0, 1);
    }

    /**
     * 初始化声音资源
     */
    @SuppressLint("NewApi")
    private void initSoundPlay() throws Exception {
        // API 21 and up use the builder with music-stream attributes, while older versions use the
        // constructor with the system stream. Both allow three streams at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(3);
            //AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适的属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            //加载一个AudioAttributes
            builder.setAudioAttributes(attrBuilder.build());
            mSoundPool = builder.build();
        } else {
            /**
             * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
             * 第二个参数：int streamType：AudioManager中描述的音频流类型
             *第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。 使用0作为默认值。
             */
            mSoundPool = new SoundPool(3, AudioManager.STREAM_SYSTEM, 5);
        }
        //加载倒计时音效
        soundID.put(1, mSoundPool.load(getContext(), R.raw.as_one, 1));
        soundID.put(2, mSoundPool.load(getContext(), R.raw.as_two, 1));
        soundID.put(3, mSoundPool.load(getContext(), R.raw.as_three, 1));
    }

    /**
     * 重连时重置倒计时及界面状态
     */
    public void onRoomReconnect(){
        // Drops any pending tick, so a countdown in progress stops without calling asEnd or the
        // listener. count returns to 3 for the next countdown.
        handler.removeMessages(0);
        this.count = 3;
        tvAsStoppingDown.setVisibility(View.GONE);
        lyAsPlaying.setVisibility(View.GONE);
        lyAsStopping.setVisibility(View.GONE);
        rootView.setVisibility(View.GONE);
    }

    /**
     * Callbacks for the stop dialog and countdown, in order: cancel, end started, end finished.
     */
    public interface OnPublishReceiverAsListener{
        /**
         * 继续接收AS
         */
        void continueReceiverAs();

        /**
         * 开始结束接收AS
         */
        void beginEndReceiverAs();

        /**
         * 结束接收AS完成
         */
        void finishEndReceiverAs();
    }
}
