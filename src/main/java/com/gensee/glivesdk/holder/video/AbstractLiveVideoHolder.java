/*
 * A base for live-video holders. On initComp it registers itself with the RTLive singleton as the
 * video-holder listener, so it receives room and video callbacks. Subclasses must implement the
 * lifecycle, orientation, room-event and feature-toggle methods. The other callbacks do nothing
 * unless overridden. The hardware-decode flag is read from shared preferences, and its setter does
 * nothing at this level.
 */
package com.gensee.glivesdk.holder.video;

import android.view.View;

import com.gensee.glivesdk.app.GLiveSharePreferences;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.media.IVideoIndication;

public abstract class AbstractLiveVideoHolder extends AbstractVideoHolder implements RTLive.OnVideoHolderListener {

    public AbstractLiveVideoHolder(View itemView, Object object) {
        super(itemView, object);
    }

    @Override
    protected void initComp(Object object) {
        // Only registration happens here; super.initComp is not called, so subclasses that need
        // base setup must do it themselves.
        RTLive.getIns().setOnVideoHolderListener(this);
    }

    public abstract void onDestroy();

    public abstract void onResume();

    public abstract void onStop();

    public void release() {

    }

    /***
     * 方向改变
     *
     * @param orientation 预留参数
     */
    public abstract void setOrientation(int orientation);

    public boolean isHardwareDecode() {
        // The preference is read on every call, not cached, so a changed value is seen at once.
        return GLiveSharePreferences.getIns().getBoolean("glive.pub.video.decode.type");
    }

    public void setHardwareDecode(boolean isHardwareDecode) {
    }

    /**
     * 获取观看直播的View
     */
    public IVideoIndication getVideoView() {
        // Callers must handle null for holders that do not override this.
        return null;
    }

    @Override
    public void onAudioLevel(int value) {

    }

    public abstract void onRoomPublish(int code);

    public abstract void onRoomJoinSuccess();

    public abstract void onRoomReconnect();

    @Override
    public void onLodBegin() {

    }

    @Override
    public void onLodEnd() {

    }

    @Override
    public void onAsBegin() {

    }

    @Override
    public void onAsEnd() {

    }

    /**
     * 显示/隐藏举手图标
     */
    public void setImageHandVisible(boolean show) {

    }

    /**
     * 举手或者手放下刷新UI
     */
    public void updateHand(String userId, boolean isShow) {

    }

    public abstract void onBarrageEnabel(boolean enable);

    public abstract void onDashangEnable(boolean enable);

    public abstract void onMicOpen();




    public void showLinDocLoadNetDisconnected() {

    }

}
