/*
 * Declares a Vivo push receiver that adds nothing to the behaviour of the library's
 * OpenClientPushMessageReceiver.
 */
package com.weldemex.zhixiang.core.receiver;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushMessageReceiver extends OpenClientPushMessageReceiver {

}
