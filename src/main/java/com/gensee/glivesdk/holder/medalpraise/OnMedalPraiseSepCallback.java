package com.gensee.glivesdk.holder.medalpraise;

import com.gensee.praise.PraiseInfo;
import com.gensee.praise.PraiseUserInfo;

/**
 * The praise callbacks of one praise type (medal or applause), as MedalPraiseImpl hands them on.
 */
public interface OnMedalPraiseSepCallback {
    void onPraiseInfo(int result, PraiseUserInfo praiseUserInfo);

    void onPraiseRecvList(int result, PraiseInfo[] praiseInfos);

    void onPraiseNotify(int time, PraiseUserInfo sender, PraiseUserInfo receiver);

    void onPraiseTotal(int result, int total);
}
