package com.gensee.callback;

import com.gensee.praise.PraiseInfo;
import com.gensee.praise.PraiseUserInfo;

/**
 * Stand-in for the Gensee SDK medal and praise callback.
 */
public interface IMedalPraiseCallback {
    void onPraiseInfo(int result, String praiseType, PraiseUserInfo userInfo);

    void onPraiseTotal(int result, String praiseType, int total);

    void onPraiseRecvList(int result, String praiseType, PraiseInfo[] praiseInfos);

    void onSendPraiseInBatch(int result, String praiseType, PraiseUserInfo userInfo);

    void onPraiseNotify(String praiseType, boolean bSuccess, int time, PraiseUserInfo senderInfo, PraiseUserInfo receiverInfo, String desc);
}
