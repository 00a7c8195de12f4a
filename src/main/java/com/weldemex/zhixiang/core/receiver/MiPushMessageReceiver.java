/*
 * Handles Xiaomi push callbacks for notification clicks and arrivals, command results and
 * registration results. Each callback copies parts of the incoming message into instance fields:
 * content, topic, alias or account, registration id and accept-time window. Only a click leads to
 * an action. The message content is parsed from JSON into PushContent and handed to
 * PushUtils.startTargetActivity to open a screen. Command results are matched by command name and
 * stored only when the result code is 0.
 */
package com.weldemex.zhixiang.core.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.bean.push.PushContent;
import com.weldemex.zhixiang.core.util.PushUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MiPushMessageReceiver extends PushMessageReceiver {

    private static final Log log = LogFactory.getLog(MiPushMessageReceiver.class);

    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;
    private String mMessage;
    private String mCommand;

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        LogUtils.d("MiPushMessageReceiver", "onNotificationMessageClicked: ");
        mMessage = message.getContent();
        // Topic wins over alias, and alias wins over user account. Only the first non-empty one is
        // stored, so the other two fields keep whatever values they held before.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        try {
            // Any exception from parsing the content or from starting the screen is caught and
            // logged, so a malformed payload cannot crash the click callback.
            PushUtils.startTargetActivity(context, GsonUtils.fromJson(message.getContent(), PushContent.class));
        } catch (Exception e) {
            log.error("onNotificationMessageClicked failed to open the target screen", e);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        // 用于接收客户端向服务器发送命令消息后返回的响应。
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Missing arguments become null. For example, accept-time with arguments [a, b] yields
        // start a and end b, while a null or empty list leaves both null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if (StringUtils.equals("register", command)) {
            // A result code of 0 means success; failed commands leave the stored values unchanged.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                LogUtils.d("mipush", "onCommandResult mRegId: " + mRegId);
            }
        } else if (StringUtils.equals("set-alias", command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if (StringUtils.equals("unset-alias", command)) {
            if (message.getResultCode() == 0L) {
                // Unsetting an alias still stores the returned argument in mAlias rather than
                // clearing it.
                mAlias = cmdArg1;
            }
        } else if (StringUtils.equals("subscribe-topic", command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if (StringUtils.equals("unsubscibe-topic", command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if (StringUtils.equals("accept-time", command)) {
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // 用于接收注册结果的响应。
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Applies the same success rule as the register branch of onCommandResult, so a failed
        // registration keeps any earlier mRegId.
        if (StringUtils.equals("register", command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
    }
}
