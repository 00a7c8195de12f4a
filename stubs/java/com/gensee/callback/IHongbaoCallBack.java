package com.gensee.callback;

import com.gensee.hongbao.GrabInfo;
import com.gensee.hongbao.HongbaoInfo;
import com.gensee.hongbao.UserGrabInfo;

/**
 * Stand-in for the Gensee SDK red packet callback. Money is in cents. Every balance on this machine
 * is 0 (no payment is taken), so no packet is ever created or announced.
 */
public interface IHongbaoCallBack {
    /** A packet was created (result 0) or refused (result 1: the balance is too low). */
    void onHongbaoCreate(int result, String hongbaoId);

    void onHongbaoComingNotify(HongbaoInfo hongbaoInfo);

    /** Result 0 took money, 1 the packet is empty, 2 already taken by this user. */
    void onHongbaoGrabHongbao(int result, String hongbaoId, int money);

    void onHongbaoGrabbedNotify(String hongbaoId, GrabInfo grabInfo, int hongbaoType);

    void onHongbaoQueryGrabList(String hongbaoId, GrabInfo[] grabInfos);

    void onHongbaoQuerySelfGrabList(UserGrabInfo[] userGrabInfos);

    void onHongbaoQueryList(HongbaoInfo[] hongbaoInfos);

    void onHongbaoQueryBalance(int balance);
}
