package com.weldemex.aiassistant.util;

import com.weldemex.aiassistant.entity.AISocketMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * How many of the assistant's messages are unread, per domain, as the socket last reported.
 */
public class AIUnreadMessageCache {
    private static final Map<String, Integer> UNREAD = new HashMap<>();

    private AIUnreadMessageCache() {
    }

    /**
     * Replaces every count with the socket's counters.
     */
    public static synchronized void replace(AISocketMessage message) {
        UNREAD.clear();
        for (AISocketMessage.SocketMessageData data : message.getCounters()) {
            UNREAD.put(data.getDomainId(), data.getCount());
        }
    }

    public static synchronized int getTotalUnread() {
        int total = 0;
        for (int count : UNREAD.values()) {
            total += count;
        }
        return total;
    }

    public static synchronized int getUnread(String domainId) {
        Integer count = UNREAD.get(domainId);
        return count == null ? 0 : count;
    }

    public static synchronized void removeUnread(String domainId) {
        UNREAD.remove(domainId);
    }
}
