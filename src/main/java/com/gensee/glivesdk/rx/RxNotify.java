/*
 * Each method wraps its arguments in one new event and posts it on the shared RxBus. Only
 * subscribers present at that moment receive it; nothing is kept for later ones. The methods do
 * not depend on each other and may be called in any order.
 */
package com.gensee.glivesdk.rx;

import com.gensee.glivesdk.holder.watermark.WaterMarkNameEvent;

/**
 * Turns RTLive's room notifications into RxBus events.
 */
public class RxNotify {

    public void onNotifyMyName(String name) {
        RxBus.getInstance().post(new WaterMarkNameEvent(name));
    }

    public void onNotifyRostrumEvent() {
        RxBus.getInstance().post(new RxEvent.OnRostrumEvent());
    }

    public void onNotifyGoneMedalPraiseHolder() {
        RxBus.getInstance().post(new RxEvent.OnGoneMedalCountEvent());
    }

    /**
     * The count goes into the event unchanged; subscribers read it from there.
     */
    public void onNotifyQAList(int qaNumber) {
        RxBus.getInstance().post(new RxEvent.OnQaNotifyEvent(qaNumber));
    }

    public void onNotifyUser() {
        RxBus.getInstance().post(new RxEvent.OnUserNotifyEvent());
    }

    public void onNotifyMedalEnable() {
        RxBus.getInstance().post(new RxEvent.OnMedalEnable());
    }

    public void onNotifyShowMedalCount() {
        RxBus.getInstance().post(new RxEvent.OnShowMedalCountEvent());
    }

    /**
     * Both flags travel in one event, so a subscriber always sees them as a pair.
     */
    public void onNotifyPraiseEnable(boolean enable, boolean isTeacherOrAssistantOnRostrum) {
        RxBus.getInstance().post(new RxEvent.OnPraiseEnableEvent(enable, isTeacherOrAssistantOnRostrum));
    }
}
