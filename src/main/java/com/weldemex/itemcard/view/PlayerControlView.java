/*
 * Binds the control widgets in its constructor: taps change local state, such as the rate or
 * definition index, and report the choice to the PlayerControlListener. The player's state comes
 * back through updatePlayStatus, which starts or stops a main-thread ticker that reads the
 * ResourcePlayer each second to fill the seek bar and the time. The ticker stops on drag, detach
 * and hide, and the options decide which buttons show.
 */
package com.weldemex.itemcard.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.weldemex.cloud.core.entity.ResourceDefinition;
import com.weldemex.cloud.player.view.ResourcePlayer;
import com.weldemex.itemcard.R;
import com.weldemex.itemcard.databinding.PlayerControlViewBinding;
import com.weldemex.itemcard.listener.PlayerControlListener;
import com.weldemex.zhixiang.core.ui.cloud.player.util.ControllerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The controls over a video attachment: play/pause, progress and time, rate, definition and
 * full-screen. Control actions go to the PlayerControlListener; the progress follows the
 * ResourcePlayer (positions in seconds) once per second while playing.
 */
public class PlayerControlView extends FrameLayout {
    /**
     * Taps on the rate button cycle through these in order and wrap from 0.75 back to 1.0.
     */
    public static final float[] RATES = {1.0f, 1.25f, 1.5f, 2.0f, 0.75f};

    public final PlayerControlViewBinding binding;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ResourcePlayer player;
    /**
     * An empty anonymous listener, so every method of the interface has a default, and clicks
     * before setControllerListener do nothing.
     */
    public PlayerControlListener controllerListener = new PlayerControlListener() {
    };
    public ControllerOptions controllerOptions = ControllerOptions.getDefault();
    public List<ResourceDefinition> definitions = new ArrayList<>();
    public int definitionIndex;
    public int rateIndex;
    public boolean playWhenReady;
    public int playbackState;
    public boolean playing;

    /**
     * Posts itself again every second until it is removed from the handler.
     */
    public final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            handler.postDelayed(this, 1000);
        }
    };

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = PlayerControlViewBinding.inflate(LayoutInflater.from(context), this, true);
        // Asks for the opposite of the current state; the icon changes only when updatePlayStatus
        // is called back.
        binding.tvControllerPlay.setOnClickListener(v -> controllerListener.onPlayStatusChange(!playing));
        binding.tvControllerRate.setOnClickListener(v -> {
            rateIndex = (rateIndex + 1) % RATES.length;
            // The float is printed as it is, so 1.0 shows as 1.0X and 1.25 as 1.25X.
            binding.tvControllerRate.setText(String.format(Locale.US, "%sX", RATES[rateIndex]));
            controllerListener.onChangeRate(RATES[rateIndex]);
        });
        binding.tvControllerDefinitionList.setOnClickListener(v -> {
            // With no definitions the tap does nothing; otherwise the index wraps, so with 3
            // definitions index 2 goes back to 0.
            if (!definitions.isEmpty()) {
                definitionIndex = (definitionIndex + 1) % definitions.size();
                binding.tvControllerDefinitionList.setText(definitions.get(definitionIndex).name());
                controllerListener.onChangePlaySource(definitions.get(definitionIndex));
            }
        });
        // Checked means full screen and is reported as landscape; updateControllerConfiguration
        // also sets this box, and a change of state calls this listener again.
        binding.cbControllerScreen.setOnCheckedChangeListener((buttonView, isChecked) ->
                controllerListener.onChangeScreen(isChecked ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT));
        binding.sbControllerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags update the time here; progress set by the ticker updates the time
                // itself.
                if (fromUser) {
                    updateTime(progress, seekBar.getMax());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the ticker while dragging so it does not move the thumb under the finger.
                handler.removeCallbacks(progressTicker);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value is in the bar's units, the same as the positions updateProgress copies
                // from the player.
                controllerListener.onSeek(seekBar.getProgress());
                if (playing) {
                    handler.post(progressTicker);
                }
            }
        });
        // Applied once at construction with the default options; with no definitions yet, the
        // definition button is hidden.
        applyOptions();
    }

    public ResourcePlayer getPlayer() {
        return player;
    }

    public void setPlayerView(ResourcePlayer player) {
        this.player = player;
    }

    public PlayerControlListener getControllerListener() {
        return controllerListener;
    }

    public void setControllerListener(PlayerControlListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    public void setControllerOptions(ControllerOptions controllerOptions) {
        this.controllerOptions = controllerOptions;
        applyOptions();
    }

    private void applyOptions() {
        binding.tvControllerRate.setVisibility(controllerOptions.getOption("rate") ? VISIBLE : GONE);
        binding.cbControllerScreen.setVisibility(controllerOptions.getOption("screen") ? VISIBLE : GONE);
        // The definition button needs both the option and at least one definition.
        binding.tvControllerDefinitionList.setVisibility(
                controllerOptions.getOption("definition") && !definitions.isEmpty() ? VISIBLE : GONE);
    }

    public void setResourceDefinition(List<ResourceDefinition> definitions) {
        // A copy of the list, so later changes to the caller's list do not shift the indices; null
        // becomes an empty list.
        this.definitions = definitions != null ? new ArrayList<>(definitions) : new ArrayList<>();
        definitionIndex = 0;
        if (!this.definitions.isEmpty()) {
            binding.tvControllerDefinitionList.setText(this.definitions.get(0).name());
        }
        applyOptions();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void setPlaybackState(int playbackState) {
        this.playbackState = playbackState;
    }

    public void updatePlayStatus(boolean isPlaying) {
        playing = isPlaying;
        binding.tvControllerPlay.setSelected(isPlaying);
        binding.tvControllerPlay.setImageResource(isPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // Removing first keeps a single ticker chain; posting twice would read the player twice a
        // second.
        handler.removeCallbacks(progressTicker);
        if (isPlaying) {
            handler.post(progressTicker);
        }
    }

    /**
     * Buffering: the progress shows what is loaded so far.
     */
    public void updateMediaBufferState() {
        if (player != null) {
            // Cast to int, in the same units as the progress.
            binding.sbControllerProgress.setSecondaryProgress((int) player.getBufferedPosition());
        }
    }

    public void pauseMediaProgress() {
        handler.removeCallbacks(progressTicker);
    }

    public void updateMediaProgress() {
        // Restarts the ticker at once instead of waiting for its next second.
        handler.removeCallbacks(progressTicker);
        handler.post(progressTicker);
    }

    public void resetCurrentPositionTime() {
        binding.sbControllerProgress.setProgress(0);
        updateTime(0, binding.sbControllerProgress.getMax());
    }

    /**
     * Shows the toolbar only in landscape (full screen).
     */
    public void updateControllerConfiguration(int orientation) {
        boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        binding.tlToolbarLayout.setVisibility(landscape ? VISIBLE : GONE);
        binding.cbControllerScreen.setChecked(landscape);
    }

    private void updateProgress() {
        if (player == null) {
            return;
        }
        // Negative durations and positions are taken as 0.
        int duration = (int) Math.max(player.getDuration(), 0);
        int position = (int) Math.max(player.getCurrentPosition(), 0);
        // The max is set before the progress so the new position is not clamped by the old max.
        binding.sbControllerProgress.setMax(duration);
        binding.sbControllerProgress.setProgress(position);
        binding.sbControllerProgress.setSecondaryProgress((int) player.getBufferedPosition());
        updateTime(position, duration);
    }

    private void updateTime(int position, int duration) {
        binding.tvControllerTime.setText(getResources().getString(R.string.item_card_player_time,
                format(position), format(duration)));
    }

    private static String format(int seconds) {
        // 125 seconds shows as 02:05; minutes do not roll over into hours, so 3725 shows as 62:05.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticker so the handler does not keep posting to a detached view.
        handler.removeCallbacks(progressTicker);
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hidden controls stop the ticker; when they are shown again while playing, they restart
        // it.
        if (visibility != View.VISIBLE) {
            handler.removeCallbacks(progressTicker);
        } else if (playing) {
            handler.post(progressTicker);
        }
    }
}
