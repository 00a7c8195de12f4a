package com.weldemex.zhixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.weldemex.zhixiang.server.School.num;
import static com.weldemex.zhixiang.server.School.str;

/**
 * The IM server the app's IM client (com.weldemex.kuozhi.imserver.IMClient) connects to: a
 * WebSocket endpoint ws://127.0.0.1:port/im?token=T on its own port, as that client's Javadoc
 * describes the wire protocol. It relays each "send" to the other members of the conversation
 * (IMRoutes keeps conversations and their members in the school), answers "sendResult", keeps
 * messages for members who are offline and hands them over ("offlineMsg") when they connect, and
 * delivers the server's "push" notices. It also holds the AI assistant's push sockets
 * (/api/agent/socket?token=T, which the school server redirects here): each gets the user's
 * unread counters (Agent.counters) on connecting and whenever they change.
 */
class ImServer {
    private static final String WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final School school;
    private ServerSocket socket;
    private final Map<Integer, List<Conn>> online = new HashMap<>();
    /** Frames kept for users who are offline, by user id. */
    private final Map<Integer, JsonArray> offline = new HashMap<>();
    private final Map<Integer, List<Conn>> agents = new HashMap<>();

    ImServer(School school) {
        this.school = school;
    }

    void start() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "im-server");
        t.setDaemon(true);
        t.start();
    }

    int getPort() {
        return socket.getLocalPort();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException ignore) {
        }
        synchronized (this) {
            for (List<Conn> conns : online.values()) {
                for (Conn c : conns) {
                    c.close();
                }
            }
            online.clear();
        }
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                Thread t = new Thread(() -> serve(s), "im-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        Conn conn = null;
        boolean agent = false;
        try {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            Map<String, String> headers = new HashMap<>();
            String requestLine = readLine(in);
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
                }
            }
            agent = requestLine != null && requestLine.startsWith("GET /api/agent/socket");
            String token = null;
            int q = requestLine == null ? -1 : requestLine.indexOf("token=");
            if (q >= 0) {
                token = requestLine.substring(q + 6).split("[ &]")[0];
            }
            JsonObject user;
            synchronized (school) {
                user = token == null ? null : school.userByToken(token);
            }
            String key = headers.get("sec-websocket-key");
            if (user == null || key == null) {
                out.write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                s.close();
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + WS_GUID).getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            conn = new Conn(s, num(user, "id"), str(user, "nickname"));
            JsonArray kept;
            synchronized (this) {
                (agent ? agents : online).computeIfAbsent(conn.userId, k -> new CopyOnWriteArrayList<>()).add(conn);
                kept = agent ? null : offline.remove(conn.userId);
            }
            if (agent) {
                JsonObject counters;
                synchronized (school) {
                    counters = Agent.counters(school, conn.userId);
                }
                conn.send(counters.toString());
            }
            if (kept != null) {
                JsonObject frame = new JsonObject();
                frame.addProperty("cmd", "offlineMsg");
                frame.add("messages", kept);
                conn.send(frame.toString());
            }
            DataInputStream data = new DataInputStream(in);
            while (true) {
                int b0 = data.readUnsignedByte();
                int b1 = data.readUnsignedByte();
                int opcode = b0 & 0x0f;
                long len = b1 & 0x7f;
                if (len == 126) {
                    len = data.readUnsignedShort();
                } else if (len == 127) {
                    len = data.readLong();
                }
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) {
                    data.readFully(mask);
                }
                byte[] payload = new byte[(int) len];
                data.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i & 3];
                }
                if (opcode == 0x8) {
                    conn.write(0x8, payload);
                    break;
                } else if (opcode == 0x9) {
                    conn.write(0xA, payload);
                } else if (opcode == 0x1 && !agent) {
                    onText(conn, new String(payload, StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            // the connection ended
        } finally {
            if (conn != null) {
                synchronized (this) {
                    List<Conn> conns = (agent ? agents : online).get(conn.userId);
                    if (conns != null) {
                        conns.remove(conn);
                    }
                }
                conn.close();
            }
        }
    }

    private void onText(Conn from, String text) {
        JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
        if (!"send".equals(str(frame, "cmd"))) {
            return;
        }
        String convNo = str(frame, "convNo");
        String msgNo = str(frame, "msgNo");
        JsonObject result = new JsonObject();
        result.addProperty("cmd", "sendResult");
        result.addProperty("msgNo", msgNo);
        List<Integer> members;
        synchronized (school) {
            members = IMRoutes.conversationMembers(school, convNo);
        }
        if (members == null || !members.contains(from.userId)) {
            result.addProperty("ok", false);
            result.addProperty("error", "不在该会话中");
            from.send(result.toString());
            return;
        }
        long time = School.nowSeconds();
        for (int to : members) {
            if (to == from.userId) {
                continue;
            }
            JsonObject message = new JsonObject();
            message.addProperty("cmd", "message");
            message.addProperty("msgNo", msgNo);
            message.addProperty("convNo", convNo);
            message.addProperty("fromId", from.userId);
            message.addProperty("fromName", from.nickname);
            message.addProperty("toId", to);
            synchronized (school) {
                message.addProperty("toName", str(school.find("users", to), "nickname"));
            }
            message.add("msg", frame.get("msg"));
            message.addProperty("time", time);
            deliver(to, message);
        }
        result.addProperty("ok", true);
        result.addProperty("time", time);
        from.send(result.toString());
    }

    /** Sends a frame to every connection of the user, or keeps it until the user connects. */
    synchronized void deliver(int userId, JsonObject frame) {
        List<Conn> conns = online.get(userId);
        if (conns == null || conns.isEmpty()) {
            offline.computeIfAbsent(userId, k -> new JsonArray()).add(frame);
            return;
        }
        for (Conn c : conns) {
            c.send(frame.toString());
        }
    }

    /** Sends the assistant's unread counters to the user's open agent sockets. */
    synchronized void agentCounters(int userId, JsonObject counters) {
        for (Conn c : agents.getOrDefault(userId, new CopyOnWriteArrayList<>())) {
            c.send(counters.toString());
        }
    }

    /**
     * A server notice to a user: a "push" frame whose MessageBody has type "push", the source
     * type that picks the app's processor ("course", "classroom", "user"...) and as body a flat
     * string map such as {"type":"course.join","title":..,"message":..,"courseId":"1"}.
     */
    void push(int userId, String sourceType, int sourceId, JsonObject body) {
        JsonObject msg = new JsonObject();
        msg.addProperty("type", "push");
        msg.addProperty("body", body.toString());
        JsonObject source = new JsonObject();
        source.addProperty("type", sourceType);
        source.addProperty("id", sourceId);
        msg.add("source", source);
        // milliseconds, as MessageBody keeps it
        msg.addProperty("createdTime", System.currentTimeMillis());
        JsonObject frame = new JsonObject();
        frame.addProperty("cmd", "push");
        frame.addProperty("msgNo", java.util.UUID.randomUUID().toString());
        frame.addProperty("convNo", sourceType);
        frame.addProperty("fromId", 0);
        // the school sends its notices
        frame.addProperty("fromName", School.str(school.obj("site"), "name"));
        frame.addProperty("toId", userId);
        frame.addProperty("toName", "");
        frame.addProperty("msg", msg.toString());
        frame.addProperty("time", School.nowSeconds());
        deliver(userId, frame);
    }

    /** Builds the flat body of a push: type, title, message and more key/value pairs. */
    static JsonObject body(String type, String title, String message, String... more) {
        JsonObject b = new JsonObject();
        b.addProperty("type", type);
        b.addProperty("title", title);
        b.addProperty("message", message);
        for (int i = 0; i + 1 < more.length; i += 2) {
            b.addProperty(more[i], more[i + 1]);
        }
        return b;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                b.write(c);
            }
        }
        return c == -1 && b.size() == 0 ? null : new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    /** One open WebSocket of a user. */
    private static class Conn {
        final Socket socket;
        final int userId;
        final String nickname;

        Conn(Socket socket, int userId, String nickname) {
            this.socket = socket;
            this.userId = userId;
            this.nickname = nickname;
        }

        void send(String text) {
            try {
                write(0x1, text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                close();
            }
        }

        synchronized void write(int opcode, byte[] payload) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(0x80 | opcode);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.write(payload.length >>> 8);
                out.write(payload.length & 0xff);
            } else {
                out.write(127);
                for (int i = 7; i >= 0; i--) {
                    out.write((int) ((long) payload.length >>> (8 * i)) & 0xff);
                }
            }
            out.write(payload);
            out.flush();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignore) {
            }
        }
    }
}
