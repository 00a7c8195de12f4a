/*
 * Implements the room's IHongbaoCallBack and passes each event to one of three optional listeners,
 * each set on its own. With no listener set, an event is dropped. Creation results, the room's
 * packet list and the balance are not passed on.
 */
package com.gensee.glivesdk.holder.hongbao.impl;

import com.gensee.callback.IHongbaoCallBack;
import com.gensee.hongbao.GrabInfo;
import com.gensee.hongbao.HongbaoInfo;
import com.gensee.hongbao.UserGrabInfo;

/**
 * Red packet callbacks of the room, handed on to the holders that show them: the packet panel,
 * the "grabbed" notices and the list of the user's own packets.
 */
public class HongbaoImpl implements IHongbaoCallBack {

    /**
     * For the packet panel: a packet arriving, the result of the user's own grab, and one packet's
     * grab list.
     */
    public interface OnHongbaoNotifyListener {
        void onHongbaoComingNotify(HongbaoInfo hongbaoInfo);

        void onHongbaoGrabHongbao(int result, String hongbaoId, int money);

        void onHongbaoQueryGrabList(String hongbaoId, GrabInfo[] grabInfos);
    }

    /**
     * For everyone's grabs, announced as they happen.
     */
    public interface OnHongbaoGrabbedNotifyListener {
        void onHongbaoGrabbedNotify(String hongbaoId, GrabInfo grabInfo, int hongbaoType);
    }

    /**
     * For the list of the user's own grabs.
     */
    public interface OnHongbaoQuerySelfListener {
        void onHongbaoQuerySelfGrabList(UserGrabInfo[] userGrabInfos);
    }

    /**
     * Each may be null. Setting one replaces the previous listener, and it is kept until it is
     * replaced.
     */
    private OnHongbaoNotifyListener onHongbaoNotifyListener;
    private OnHongbaoGrabbedNotifyListener onHongbaoGrabbedNotifyListener;
    private OnHongbaoQuerySelfListener onHongbaoQuerySelfListener;

    public void setOnHongbaoNotifyListener(OnHongbaoNotifyListener listener) {
        this.onHongbaoNotifyListener = listener;
    }

    public void setOnHongbaoGrabbedNotifyListener(OnHongbaoGrabbedNotifyListener listener) {
        this.onHongbaoGrabbedNotifyListener = listener;
    }

    public void setOnHongbaoQuerySelfListener(OnHongbaoQuerySelfListener listener) {
        this.onHongbaoQuerySelfListener = listener;
    }

    @Override
    public void onHongbaoCreate(int result, String hongbaoId) {
    }

    @Override
    public void onHongbaoComingNotify(HongbaoInfo hongbaoInfo) {
        if (onHongbaoNotifyListener != null) {
            onHongbaoNotifyListener.onHongbaoComingNotify(hongbaoInfo);
        }
    }

    @Override
    public void onHongbaoGrabHongbao(int result, String hongbaoId, int money) {
        // result and money are passed on unchanged for the panel to interpret.
        if (onHongbaoNotifyListener != null) {
            onHongbaoNotifyListener.onHongbaoGrabHongbao(result, hongbaoId, money);
        }
    }

    @Override
    public void onHongbaoGrabbedNotify(String hongbaoId, GrabInfo grabInfo, int hongbaoType) {
        // Goes to its own listener, so the notices work even with no packet panel.
        if (onHongbaoGrabbedNotifyListener != null) {
            onHongbaoGrabbedNotifyListener.onHongbaoGrabbedNotify(hongbaoId, grabInfo, hongbaoType);
        }
    }

    @Override
    public void onHongbaoQueryGrabList(String hongbaoId, GrabInfo[] grabInfos) {
        // The grab list goes to the same listener as the coming and grab events.
        if (onHongbaoNotifyListener != null) {
            onHongbaoNotifyListener.onHongbaoQueryGrabList(hongbaoId, grabInfos);
        }
    }

    @Override
    public void onHongbaoQuerySelfGrabList(UserGrabInfo[] userGrabInfos) {
        if (onHongbaoQuerySelfListener != null) {
            onHongbaoQuerySelfListener.onHongbaoQuerySelfGrabList(userGrabInfos);
        }
    }

    @Override
    public void onHongbaoQueryList(HongbaoInfo[] hongbaoInfos) {
    }

    @Override
    public void onHongbaoQueryBalance(int balance) {
    }
}
