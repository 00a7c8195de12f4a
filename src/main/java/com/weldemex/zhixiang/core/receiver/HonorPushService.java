/*
 * Receives Honor push token refreshes and data messages and passes each straight to the base
 * HonorMessageService, adding no handling of its own.
 */
package com.weldemex.zhixiang.core.receiver;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;

public class HonorPushService extends HonorMessageService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

    @Override
    public void onMessageReceived(HonorPushDataMsg msg) {
        super.onMessageReceived(msg);
    }
}
