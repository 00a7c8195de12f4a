package com.gensee.glivesdk.holder.medalpraise.medal;

import com.gensee.praise.PraiseInfo;
import com.gensee.praise.PraiseUserInfo;
import com.gensee.routine.UserInfo;

/**
 * Shows what MedalImpl learns about medals.
 */
public interface OnMedalInfoListener {
    void onPraiseRecvList(PraiseInfo[] praiseInfos);

    void onNotifyMedalCount(MedalCount medalCount);

    void onPraiseNotify(PraiseUserInfo praiseUserInfo);

    UserInfo onGetSelf();

    /** The word shown instead of the user's own name. */
    String getSelfResourceMe();
}
