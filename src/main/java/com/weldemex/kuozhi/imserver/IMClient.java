package com.weldemex.kuozhi.imserver;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldemex.kuozhi.imserver.entity.ConvEntity;
import com.weldemex.kuozhi.imserver.entity.MessageEntity;
import com.weldemex.kuozhi.imserver.entity.ReceiverInfo;
import com.weldemex.kuozhi.imserver.entity.Role;
import com.weldemex.kuozhi.imserver.entity.message.Destination;
import com.weldemex.kuozhi.imserver.entity.message.MessageBody;
import com.weldemex.kuozhi.imserver.entity.message.Source;
import com.weldemex.kuozhi.imserver.helper.IMDbHelper;
import com.weldemex.kuozhi.imserver.listener.IMConnectStatusListener;
import com.weldemex.kuozhi.imserver.listener.IMMessageReceiver;
import com.weldemex.kuozhi.imserver.managar.IMConvManager;
import com.weldemex.kuozhi.imserver.managar.IMMessageManager;
import com.weldemex.kuozhi.imserver.managar.IMRoleManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The IM client: one connection to the IM server for the signed-in user, the conversations,
 * roles and messages kept on the device, and the listeners and receivers the screens register.
 * init(Context) opens the store (the app does it at start); start(...) connects once the school
 * server has handed out the IM server addresses; destory() disconnects (logout, school change).
 *
 * <p>Wire protocol. The school server answers POST im/me/login (im_login on v3) with
 * {"servers": {"0": "ws://host:port/im?token=T", ...}}: WebSocket addresses whose token says who
 * connects. The client opens a WebSocket to the first address (the next one after a failure,
 * again after 5 s); the server refuses an unknown token with HTTP 401 or 403 (onInvalid, no retry).
 * Every frame is a JSON text frame with a "cmd":
 * <ul>
 * <li>client to server, sending a chat message:
 * {"cmd":"send","msgNo":"uuid","convNo":"c1","msg":"MessageBody JSON"};</li>
 * <li>server to client, the answer to a send:
 * {"cmd":"sendResult","msgNo":"uuid","ok":true,"time":seconds} (or "ok":false,"error":"...");</li>
 * <li>server to client, a chat message relayed to the other members of the conversation:
 * {"cmd":"message","msgNo":"uuid","convNo":"c1","fromId":1,"fromName":"a","toId":2,"toName":"b",
 * "msg":"MessageBody JSON","time":seconds}, and a server notification in the same shape with
 * "cmd":"push" (its MessageBody has type "push", a source type such as "course" and a JSON
 * body {"type":"course.join","title":..,"message":..});</li>
 * <li>server to client, right after the connection opens: the messages kept while the user was
 * offline, {"cmd":"offlineMsg","messages":[message or push frames]} (the server then forgets
 * them).</li>
 * </ul>
 * Chat messages ("message") are stored and update their conversation (latest message, time, one
 * more unread unless a receiver shows that conversation); pushes are only handed to the receivers,
 * whose processors store them. Listeners and receivers are called on the main thread.
 */
public class IMClient {

    /**
     * Connection states returned by getIMConnectStatus().
     */
    public static final int CLOSE = 1;
    public static final int OPEN = 2;
    public static final int ERROR = 4;
    public static final int CONNECTING = 5;
    public static final int NO_CONNECT = 6;

    public static final String CMD_MESSAGE = "message";
    public static final String CMD_PUSH = "push";
    /** The pushes kept in a conversation of their own name: news, global and batch announcements. */
    private static final List<String> KEPT_PUSH_CONVS = Arrays.asList("news", "global", "batch_notification");

    private static final long RECONNECT_DELAY_MS = 5000;

    private static IMClient sClient;

    private Context mContext;
    private Handler mMainHandler;
    private OkHttpClient mHttpClient;
    private IMConvManager mConvManager;
    private IMRoleManager mRoleManager;
    private IMMessageManager mMessageManager;

    private final List<IMConnectStatusListener> mConnectStatusListeners = new CopyOnWriteArrayList<>();
    private final List<IMMessageReceiver> mMessageReceivers = new CopyOnWriteArrayList<>();
    /** The msgNos sent on the current connection whose answer has not arrived yet. */
    private final Set<String> mPendingMsgNos = new CopyOnWriteArraySet<>();

    private int mClientId;
    private String mClientName;
    private List<String> mHostList = new ArrayList<>();
    private int mHostIndex;
    private WebSocket mWebSocket;
    /**
     * Counts the connections, so callbacks of a socket that was replaced or closed are ignored.
     */
    private int mConnectionSeq;
    private volatile int mStatus = NO_CONNECT;

    private final Runnable mReconnectRunnable = this::connect;

    public static synchronized IMClient getClient() {
        if (sClient == null) {
            sClient = new IMClient();
        }
        return sClient;
    }

    /**
     * Opens the store on the device. Calling it again does nothing.
     */
    public synchronized void init(Context context) {
        if (mContext != null) {
            return;
        }
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mMainHandler = new Handler(Looper.getMainLooper());
        mHttpClient = new OkHttpClient.Builder()
                .pingInterval(30, TimeUnit.SECONDS)
                .build();
        IMDbHelper dbHelper = new IMDbHelper(mContext);
        mConvManager = new IMConvManager(dbHelper, this);
        mRoleManager = new IMRoleManager(dbHelper);
        mMessageManager = new IMMessageManager(dbHelper, this);
    }

    /**
     * Signs the user in on the IM server: connects to the first of the given WebSocket addresses
     * and keeps the connection up. Does nothing when the same user is already connected or
     * connecting with the same addresses.
     */
    public synchronized void start(int clientId, String clientName, List<String> hostList) {
        List<String> hosts = hostList == null ? new ArrayList<>() : new ArrayList<>(hostList);
        if (clientId == mClientId && hosts.equals(mHostList) && (mStatus == OPEN || mStatus == CONNECTING)) {
            return;
        }
        closeConnection();
        mClientId = clientId;
        mClientName = clientName;
        mHostList = hosts;
        mHostIndex = 0;
        connect();
    }

    /**
     * Disconnects and forgets the user; the store stays.
     */
    public synchronized void destory() {
        closeConnection();
        mClientId = 0;
        mClientName = null;
        mHostList = new ArrayList<>();
        mStatus = NO_CONNECT;
    }

    public int getClientId() {
        return mClientId;
    }

    public String getClientName() {
        return mClientName;
    }

    public int getIMConnectStatus() {
        return mStatus;
    }

    public void addConnectStatusListener(IMConnectStatusListener listener) {
        mConnectStatusListeners.add(listener);
    }

    public void removeConnectStatusListener(IMConnectStatusListener listener) {
        mConnectStatusListeners.remove(listener);
    }

    public void addMessageReceiver(IMMessageReceiver receiver) {
        mMessageReceivers.add(receiver);
    }

    public void removeReceiver(IMMessageReceiver receiver) {
        mMessageReceivers.remove(receiver);
    }

    public IMConvManager getConvManager() {
        return mConvManager;
    }

    public IMRoleManager getRoleManager() {
        return mRoleManager;
    }

    public IMMessageManager getMessageManager() {
        return mMessageManager;
    }

    /**
     * Sends a chat message to the conversation: it is stored as sending, the conversation shows it
     * as its latest message, and the server's answer turns it to success or failure (receivers get
     * onSuccess then). Without a connection it is stored as failed at once.
     */
    public MessageEntity sendMessage(String convNo, MessageBody body) {
        body.setMsgNo(UUID.randomUUID().toString());
        body.setConvNo(convNo);
        if (body.getSource() == null) {
            Source source = new Source(mClientId, "user");
            source.setNickname(mClientName);
            body.setSource(source);
        }
        MessageEntity entity = new MessageEntity();
        entity.setMsgNo(body.getMsgNo());
        entity.setConvNo(convNo);
        entity.setFromId(mClientId);
        entity.setFromName(mClientName);
        if (body.getDestination() != null) {
            entity.setToId(body.getDestination().getId());
            entity.setToName(body.getDestination().getNickname());
        }
        entity.setCmd(CMD_MESSAGE);
        entity.setMsg(body.toJson());
        entity.setTime((int) (System.currentTimeMillis() / 1000));
        entity.setStatus(MessageEntity.STATUS_SENDING);
        mMessageManager.createMessage(entity);
        updateConv(entity, false);
        sendFrame(entity);
        return entity;
    }

    /**
     * Sends a stored message again, after a failure.
     */
    public void resendMessage(MessageEntity entity) {
        entity.setStatus(MessageEntity.STATUS_SENDING);
        mMessageManager.updateMessage(entity);
        sendFrame(entity);
    }

    private void sendFrame(MessageEntity entity) {
        JsonObject frame = new JsonObject();
        frame.addProperty("cmd", "send");
        frame.addProperty("msgNo", entity.getMsgNo());
        frame.addProperty("convNo", entity.getConvNo());
        frame.addProperty("msg", entity.getMsg());
        WebSocket webSocket = mWebSocket;
        mPendingMsgNos.add(entity.getMsgNo());
        if (mStatus != OPEN || webSocket == null || !webSocket.send(frame.toString())) {
            mPendingMsgNos.remove(entity.getMsgNo());
            entity.setStatus(MessageEntity.STATUS_FAILED);
            mMessageManager.updateMessage(entity);
        }
    }

    private synchronized void connect() {
        if (mMainHandler != null) {
            mMainHandler.removeCallbacks(mReconnectRunnable);
        }
        if (mHostList.isEmpty() || mHttpClient == null) {
            mStatus = NO_CONNECT;
            return;
        }
        final int seq = ++mConnectionSeq;
        String host = mHostList.get(mHostIndex % mHostList.size());
        mStatus = CONNECTING;
        notifyStatus(CONNECTING, null);
        Request request;
        try {
            request = new Request.Builder().url(host).build();
        } catch (IllegalArgumentException e) {
            onConnectionFailed(seq);
            return;
        }
        mWebSocket = mHttpClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                synchronized (IMClient.this) {
                    if (seq != mConnectionSeq) {
                        return;
                    }
                    mStatus = OPEN;
                }
                notifyStatus(OPEN, null);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                if (seq == mConnectionSeq) {
                    handleFrame(text);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                synchronized (IMClient.this) {
                    if (seq != mConnectionSeq) {
                        return;
                    }
                    mStatus = CLOSE;
                    scheduleReconnect();
                    failPendingMessages();
                }
                notifyStatus(CLOSE, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (response != null && (response.code() == 401 || response.code() == 403)) {
                    String[] hosts;
                    synchronized (IMClient.this) {
                        if (seq != mConnectionSeq) {
                            return;
                        }
                        hosts = mHostList.toArray(new String[0]);
                        mStatus = NO_CONNECT;
                    }
                    notifyStatus(NO_CONNECT, hosts);
                    return;
                }
                onConnectionFailed(seq);
            }
        });
    }

    private void onConnectionFailed(int seq) {
        synchronized (this) {
            if (seq != mConnectionSeq) {
                return;
            }
            mStatus = ERROR;
            mHostIndex++;
            scheduleReconnect();
            failPendingMessages();
        }
        notifyStatus(ERROR, null);
    }

    private void scheduleReconnect() {
        mWebSocket = null;
        mMainHandler.removeCallbacks(mReconnectRunnable);
        mMainHandler.postDelayed(mReconnectRunnable, RECONNECT_DELAY_MS);
    }

    private void closeConnection() {
        mConnectionSeq++;
        if (mMainHandler != null) {
            mMainHandler.removeCallbacks(mReconnectRunnable);
        }
        if (mWebSocket != null) {
            mWebSocket.close(1000, null);
            mWebSocket = null;
        }
        failPendingMessages();
    }

    private void failPendingMessages() {
        for (String msgNo : mPendingMsgNos) {
            if (!mPendingMsgNos.remove(msgNo)) {
                continue;
            }
            final MessageEntity entity = mMessageManager.getMessageByMsgNo(msgNo);
            if (entity == null) {
                continue;
            }
            entity.setStatus(MessageEntity.STATUS_FAILED);
            mMessageManager.updateMessage(entity);
            mMainHandler.post(() -> {
                for (IMMessageReceiver receiver : receiversNewestFirst()) {
                    receiver.onSuccess(entity);
                }
            });
        }
    }

    private void notifyStatus(int status, String[] invalidHosts) {
        mMainHandler.post(() -> {
            for (IMConnectStatusListener listener : mConnectStatusListeners) {
                switch (status) {
                    case OPEN:
                        listener.onOpen();
                        break;
                    case CLOSE:
                        listener.onClose();
                        break;
                    case ERROR:
                        listener.onError();
                        break;
                    case CONNECTING:
                        listener.onConnect();
                        break;
                    default:
                        listener.onInvalid(invalidHosts);
                        break;
                }
            }
        });
    }

    private void handleFrame(String text) {
        JsonObject frame;
        try {
            frame = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String cmd = getString(frame, "cmd");
        if (CMD_MESSAGE.equals(cmd) || CMD_PUSH.equals(cmd)) {
            final MessageEntity entity = toMessageEntity(frame);
            if (!saveReceivedMessage(entity)) {
                return;
            }
            mMainHandler.post(() -> {
                for (IMMessageReceiver receiver : receiversNewestFirst()) {
                    if (receiver.onReceiver(entity)) {
                        break;
                    }
                }
            });
        } else if ("offlineMsg".equals(cmd)) {
            final List<MessageEntity> list = new ArrayList<>();
            JsonElement messages = frame.get("messages");
            if (messages != null && messages.isJsonArray()) {
                JsonArray array = messages.getAsJsonArray();
                for (JsonElement element : array) {
                    MessageEntity entity = toMessageEntity(element.getAsJsonObject());
                    if (saveReceivedMessage(entity)) {
                        list.add(entity);
                    }
                }
            }
            if (list.isEmpty()) {
                return;
            }
            mMainHandler.post(() -> {
                for (IMMessageReceiver receiver : receiversNewestFirst()) {
                    if (receiver.onOfflineMsgReceiver(list)) {
                        break;
                    }
                }
            });
        } else if ("sendResult".equals(cmd)) {
            mPendingMsgNos.remove(getString(frame, "msgNo"));
            final MessageEntity entity = mMessageManager.getMessageByMsgNo(getString(frame, "msgNo"));
            if (entity == null) {
                return;
            }
            boolean ok = frame.has("ok") && frame.get("ok").getAsBoolean();
            entity.setStatus(ok ? MessageEntity.STATUS_SUCCESS : MessageEntity.STATUS_FAILED);
            if (ok && frame.has("time")) {
                entity.setTime(frame.get("time").getAsInt());
            }
            mMessageManager.updateMessage(entity);
            mMainHandler.post(() -> {
                for (IMMessageReceiver receiver : receiversNewestFirst()) {
                    receiver.onSuccess(entity);
                }
            });
        }
    }

    /**
     * Stores a received chat message, or a news or announcement push, and updates its
     * conversation. Returns false for a message already stored, which is then not handed on again.
     * Other pushes are kept by their processors.
     */
    private boolean saveReceivedMessage(MessageEntity entity) {
        if (!CMD_MESSAGE.equals(entity.getCmd()) && !KEPT_PUSH_CONVS.contains(entity.getConvNo())) {
            return true;
        }
        entity.setStatus(MessageEntity.STATUS_SUCCESS);
        if (mMessageManager.createMessage(entity) <= 0) {
            return false;
        }
        updateConv(entity, entity.getFromId() != mClientId && !isConvOnScreen(entity.getConvNo()));
        return true;
    }

    private boolean isConvOnScreen(String convNo) {
        for (IMMessageReceiver receiver : mMessageReceivers) {
            ReceiverInfo info = receiver.getType();
            if (info != null && convNo != null && convNo.equals(info.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Makes the message the latest of its conversation, creating the conversation from the
     * message's source and destination when it is new.
     */
    private synchronized void updateConv(MessageEntity entity, boolean addUnread) {
        MessageBody body = new MessageBody(entity);
        ConvEntity conv = mConvManager.getConvByConvNo(entity.getConvNo());
        if (conv == null) {
            conv = new ConvEntity();
            conv.setConvNo(entity.getConvNo());
            Destination destination = body.getDestination();
            if (CMD_PUSH.equals(entity.getCmd())) {
                // a kept push's conversation is of its own type ("news", "global"...), named after
                // its sender and shown with the app's icon, as the notification rows are
                conv.setType(entity.getConvNo());
                conv.setTargetName(entity.getFromName());
                conv.setAvatar("drawable://" + mContext.getResources().getIdentifier("ic_launcher", "drawable", mContext.getPackageName()));
            } else if (destination == null || "user".equals(destination.getType())) {
                boolean mine = entity.getFromId() == mClientId;
                conv.setType("user");
                conv.setTargetId(mine ? entity.getToId() : entity.getFromId());
                conv.setTargetName(mine ? entity.getToName() : entity.getFromName());
            } else {
                conv.setType(destination.getType());
                conv.setTargetId(destination.getId());
                conv.setTargetName(destination.getNickname());
            }
            Role role = mRoleManager.getRole(conv.getType(), conv.getTargetId());
            if (role.getRid() != 0) {
                conv.setAvatar(role.getAvatar());
                if (conv.getTargetName() == null) {
                    conv.setTargetName(role.getNickname());
                }
            }
            conv.setCreatedTime(System.currentTimeMillis());
            mConvManager.createConv(conv);
        }
        conv.setLaterMsg(body.toJson());
        conv.setUpdatedTime(entity.getTime() * 1000L);
        if (addUnread) {
            conv.setUnRead(conv.getUnRead() + 1);
        }
        mConvManager.updateConvByConvNo(conv);
    }

    private List<IMMessageReceiver> receiversNewestFirst() {
        List<IMMessageReceiver> receivers = new ArrayList<>(mMessageReceivers);
        Collections.reverse(receivers);
        return receivers;
    }

    private MessageEntity toMessageEntity(JsonObject frame) {
        MessageEntity entity = new MessageEntity();
        entity.setCmd(getString(frame, "cmd"));
        entity.setMsgNo(getString(frame, "msgNo"));
        entity.setConvNo(getString(frame, "convNo"));
        entity.setFromId(getInt(frame, "fromId"));
        entity.setFromName(getString(frame, "fromName"));
        entity.setToId(getInt(frame, "toId"));
        entity.setToName(getString(frame, "toName"));
        entity.setMsg(getString(frame, "msg"));
        int time = getInt(frame, "time");
        entity.setTime(time != 0 ? time : (int) (System.currentTimeMillis() / 1000));
        if (entity.getMsgNo() == null) {
            entity.setMsgNo(UUID.randomUUID().toString());
        }
        return entity;
    }

    private static String getString(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static int getInt(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? 0 : element.getAsInt();
    }
}
