/*
 * Receives medal and praise callbacks, logs each with GenseeLog, and routes it by praiseType: the
 * exact string "medal" goes to the MedalImpl, every other type to the PraiseImpl. Either handler
 * may be unset, in which case the callback is only logged. Handlers are plain fields set through
 * their setters, so the routing follows whichever instances were set last.
 */
package com.gensee.glivesdk.holder.medalpraise;

import com.gensee.callback.IMedalPraiseCallback;
import com.gensee.glivesdk.holder.medalpraise.medal.MedalImpl;
import com.gensee.glivesdk.holder.medalpraise.praise.PraiseImpl;
import com.gensee.praise.PraiseInfo;
import com.gensee.praise.PraiseUserInfo;
import com.gensee.utils.GenseeLog;

public class MedalPraiseImpl implements IMedalPraiseCallback {
    private final static String TAG = "MedalPraiseImpl";

    public static int MEDAL_COUNT = 10000;
    public static int PRAISE_COUNT = 10;
    /**
     * Until setMedalImpl is called, medal callbacks are logged and dropped.
     */
    private MedalImpl medalImpl;

    public void setMedalImpl(MedalImpl medalImpl) {
        this.medalImpl = medalImpl;
    }

    /**
     * Until setPraiseImpl is called, every non-medal callback is logged and dropped.
     */
    private PraiseImpl praiseImpl;

    public void setPraiseImpl(PraiseImpl praiseImpl) {
        this.praiseImpl = praiseImpl;
    }

    @Override
    public void onPraiseInfo(int result, String praiseType, PraiseUserInfo iUserCount) {
        GenseeLog.d(TAG, "onPraiseInfo result = " + result + " praiseType = " + praiseType + " userInfo = " + iUserCount);
        // The match is case-sensitive and calls equals on praiseType, so a null type throws
        // NullPointerException before either handler is reached.
        if (praiseType.equals("medal")) {
            if (null != medalImpl) {
                medalImpl.onPraiseInfo(result, iUserCount);
            }
        } else {
            if (null != praiseImpl) {
                praiseImpl.onPraiseInfo(result, iUserCount);
            }
        }
    }

    @Override
    public void onPraiseTotal(int result, String praiseType, int total) {
        GenseeLog.d(TAG, "onPraiseTotal result = " + result + " praiseType = " + praiseType + " total = " + total);
        if (praiseType.equals("medal")) {
            if (null != medalImpl) {
                medalImpl.onPraiseTotal(result, total);
            }
        } else {
            if (null != praiseImpl) {
                praiseImpl.onPraiseTotal(result, total);
            }
        }
    }

    @Override
    public void onPraiseRecvList(int result, String praiseType, PraiseInfo[] praiseInfos) {
        // String concatenation logs the array's default toString, not its elements.
        GenseeLog.d(TAG, "onPraiseRecvList result = " + result + " praiseType = " + praiseType + " praises = " + praiseInfos);
        if (praiseType.equals("medal")) {
            if (null != medalImpl) {
                medalImpl.onPraiseRecvList(result, praiseInfos);
            }
        } else {
            if (null != praiseImpl) {
                praiseImpl.onPraiseRecvList(result, praiseInfos);
            }
        }

    }

    @Override
    public void onSendPraiseInBatch(int result, String praiseType, PraiseUserInfo iUserCount) {
    }

    @Override
    public void onPraiseNotify(String praiseType, boolean bSuccess, int time, PraiseUserInfo senderInfo, PraiseUserInfo receiverInfo, String desc) {
        GenseeLog.d(TAG, "onPraiseNotify praiseType = " + praiseType + " time = " + time + " senderInfo = " + senderInfo + " receiverInfo = " + receiverInfo);
        if (praiseType.equals("medal")) {
            if (null != medalImpl) {
                // Both handlers receive only the time and the sender and receiver infos.
                medalImpl.onPraiseNotify(time, senderInfo, receiverInfo);
            }
        } else {
            if (null != praiseImpl) {
                praiseImpl.onPraiseNotify(time, senderInfo, receiverInfo);
            }
        }
    }
}
