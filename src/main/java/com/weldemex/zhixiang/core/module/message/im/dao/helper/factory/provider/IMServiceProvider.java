/*
 * Starts, restarts and stops the IM client for the signed-in user. bindServer sets up the client
 * and registers the push receiver. It then asks IIMService for the school's server addresses,
 * using the client id, the client name and the app token, and starts the client once the addresses
 * arrive. reConnectServer repeats bindServer only when the client is neither open nor connecting.
 * unBindServer removes the receiver and shuts the client down. The receiver sits in a static
 * field, so all instances share it, and it is added only once until unBindServer clears it.
 */
package com.weldemex.zhixiang.core.module.message.im.dao.helper.factory.provider;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.weldemex.kuozhi.imserver.IMClient;
import com.weldemex.kuozhi.imserver.entity.MessageEntity;
import com.weldemex.kuozhi.imserver.entity.ReceiverInfo;
import com.weldemex.kuozhi.imserver.listener.IMMessageReceiver;
import com.weldemex.zhixiang.core.module.message.im.dao.helper.message.command.PushMsgCommand;
import com.weldemex.zhixiang.core.module.message.im.service.IIMService;
import com.weldemex.zhixiang.core.module.message.im.service.IMServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Connects the signed-in user to the school's IM server: asks the school for the server addresses,
 * starts the IM client with them, and turns "push" messages into notifications (PushMsgCommand).
 */
public class IMServiceProvider {
    private static IMMessageReceiver sPushReceiver;
    private final Context mContext;
    private final IIMService mIMService = new IMServiceImpl();

    public IMServiceProvider(Context context) {
        // Keeps the application context when there is one, so the provider doesn't hold on to a
        // shorter-lived context; otherwise it falls back to the context given.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void bindServer(int clientId, String clientName) {
        IMClient.getClient().init(mContext);
        registerPushReceiver();
        Map<String, String> params = new HashMap<>();
        params.put("clientId", String.valueOf(clientId));
        // A null name is sent as an empty string, so the parameter is always present.
        params.put("clientName", clientName == null ? "" : clientName);
        mIMService.getIMServers(params, WeldemexApp.app.token)
                .subscribe(new SimpleSubscriber<HashMap<String, HashMap<String, String>>>() {
                    @Override
                    public void onSuccess(HashMap<String, HashMap<String, String>> servers) {
                        List<String> hosts = toHostList(servers);
                        // Without addresses the client is not started, but the receiver registered
                        // above stays in place for a later bindServer.
                        if (hosts.isEmpty()) {
                            LogUtils.w("IMServiceProvider", "school returned no IM server");
                            return;
                        }
                        IMClient.getClient().start(clientId, clientName, hosts);
                    }
                });
    }

    /**
     * Connects again, with fresh addresses, when the client is not connected.
     */
    public void reConnectServer(int clientId, String clientName) {
        IMClient.getClient().init(mContext);
        int status = IMClient.getClient().getIMConnectStatus();
        // An open or connecting client is left alone, so repeated calls don't start a second
        // connection.
        if (status == IMClient.OPEN || status == IMClient.CONNECTING) {
            return;
        }
        bindServer(clientId, clientName);
    }

    public void unBindServer() {
        IMClient.getClient().init(mContext);
        if (sPushReceiver != null) {
            IMClient.getClient().removeReceiver(sPushReceiver);
            sPushReceiver = null;
        }
        IMClient.getClient().destory();
    }

    /**
     * The addresses of {"servers": {"0": "ws://...", "1": "ws://..."}}, in key order.
     */
    private static List<String> toHostList(HashMap<String, HashMap<String, String>> servers) {
        List<String> hosts = new ArrayList<>();
        if (servers == null) {
            return hosts;
        }
        for (HashMap<String, String> group : servers.values()) {
            if (group != null) {
                hosts.addAll(new TreeMap<>(group).values());
            }
        }
        return hosts;
    }

    private synchronized void registerPushReceiver() {
        // Together with the synchronized method, this check stops bindServer from adding a second
        // receiver when it runs again.
        if (sPushReceiver != null) {
            return;
        }
        sPushReceiver = new IMMessageReceiver() {
            @Override
            public boolean onReceiver(MessageEntity messageEntity) {
                // Messages whose cmd is anything other than CMD_PUSH are left to other receivers.
                if (!IMClient.CMD_PUSH.equals(messageEntity.getCmd())) {
                    return false;
                }
                new PushMsgCommand(mContext, this, messageEntity).invoke();
                return false;
            }

            @Override
            public boolean onOfflineMsgReceiver(List<MessageEntity> list) {
                // Offline messages go through the same push filter, one at a time.
                for (MessageEntity entity : list) {
                    onReceiver(entity);
                }
                return false;
            }

            @Override
            public ReceiverInfo getType() {
                return new ReceiverInfo("push", "0");
            }

            @Override
            public void onSuccess(MessageEntity messageEntity) {
            }
        };
        // Added first, so it is asked last: screens showing a conversation see messages before it.
        IMClient.getClient().addMessageReceiver(sPushReceiver);
    }
}
