package com.weldemex.aiassistant.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A push of the assistant's socket: how many messages are unread in all, and per domain.
 */
public class AISocketMessage {
    private int total;
    private List<SocketMessageData> counters;

    public int getTotal() {
        return total;
    }

    public List<SocketMessageData> getCounters() {
        return counters == null ? new ArrayList<>() : counters;
    }

    public static class SocketMessageData {
        private String domainId;
        private int count;

        public String getDomainId() {
            return domainId;
        }

        public int getCount() {
            return count;
        }
    }
}
