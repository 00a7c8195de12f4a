package com.gensee.media;

import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.DocInfo;
import com.gensee.entity.VodObject;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodMr;
import com.gensee.vod.VodSite;

import java.util.ArrayList;

/**
 * Stand-in for the Gensee SDK replay player. There is no media: a timer on the main thread moves
 * the position once a second (times the speed) and reports it; seek moves it; the end of the
 * replay reports a stop.
 */
public class VODPlayer {
    private static final int TICK = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GSOLPlayer.OnOLPlayListener listener;
    private int duration;
    private int position;
    private boolean playing;
    private boolean paused;
    private PlaySpeed speed = PlaySpeed.SPEED_NORMAL;
    private GSVideoView videoView;
    private GSDocViewGx docView;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing || paused) {
                return;
            }
            position = Math.min(duration, position + Math.round(TICK * speed.getRate()));
            GSOLPlayer.OnOLPlayListener l = listener;
            if (l != null) {
                l.onPosition(position);
            }
            if (position >= duration) {
                stop();
            } else {
                handler.postDelayed(this, TICK);
            }
        }
    };

    /**
     * Only keeps the view (and setGSDocViewGx only keeps the document view); this stub draws no
     * video frames or document pages into them, unlike the SDK player, which shows the replay in
     * these views.
     */
    public void setGSVideoView(GSVideoView videoView) {
        this.videoView = videoView;
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
        this.docView = docView;
    }

    public void play(String vodId, GSOLPlayer.OnOLPlayListener listener, String pwd, boolean fromCache) {
        handler.removeCallbacks(tick);
        this.listener = listener;
        VodObject vodObject = VodMr.getIns().getVodObjById(vodId);
        duration = vodObject != null ? vodObject.getDuration() : VodSite.DEFAULT_DURATION;
        position = 0;
        playing = true;
        paused = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                GSOLPlayer.OnOLPlayListener l = VODPlayer.this.listener;
                if (l == null || !playing) {
                    return;
                }
                l.onInit(0, true, duration, new ArrayList<DocInfo>());
                l.onVideoStart();
                l.onPosition(position);
                handler.postDelayed(tick, TICK);
            }
        });
    }

    public void pause() {
        if (playing && !paused) {
            paused = true;
            handler.removeCallbacks(tick);
            notifyListener(new Event() {
                @Override
                public void fire(GSOLPlayer.OnOLPlayListener l) {
                    l.onPlayPause();
                }
            });
        }
    }

    public void resume() {
        if (playing && paused) {
            paused = false;
            notifyListener(new Event() {
                @Override
                public void fire(GSOLPlayer.OnOLPlayListener l) {
                    l.onPlayResume();
                }
            });
            handler.postDelayed(tick, TICK);
        }
    }

    /** Moves to the time in ms (kept within the replay) and reports it. */
    public void seekTo(int time) {
        if (!playing) {
            return;
        }
        position = Math.max(0, Math.min(duration, time));
        final int target = position;
        notifyListener(new Event() {
            @Override
            public void fire(GSOLPlayer.OnOLPlayListener l) {
                l.onSeek(target);
                l.onPosition(target);
            }
        });
    }

    public void setSpeed(PlaySpeed speed, OnTaskRet ret) {
        this.speed = speed == null ? PlaySpeed.SPEED_NORMAL : speed;
        if (ret != null) {
            ret.onTaskRet(true, this.speed.getValue(), "");
        }
    }

    public int getPosition() {
        return position;
    }

    public void stop() {
        if (!playing) {
            return;
        }
        playing = false;
        paused = false;
        handler.removeCallbacks(tick);
        notifyListener(new Event() {
            @Override
            public void fire(GSOLPlayer.OnOLPlayListener l) {
                l.onPlayStop();
            }
        });
    }

    public void release() {
        playing = false;
        handler.removeCallbacks(tick);
        listener = null;
        videoView = null;
        docView = null;
    }

    private interface Event {
        void fire(GSOLPlayer.OnOLPlayListener l);
    }

    private void notifyListener(final Event event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                GSOLPlayer.OnOLPlayListener l = listener;
                if (l != null) {
                    event.fire(l);
                }
            }
        });
    }
}
