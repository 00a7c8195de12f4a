package com.weldemex.aiassistant.util;

import com.weldemex.aiassistant.entity.AIMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages of this session per domain (what was sent and the completed answers), the newest
 * {@link #MAX} kept.
 */
public class AIMessageCache {
    public static final int MAX = 100;
    private static final Map<String, List<AIMessage>> CACHE = new HashMap<>();

    private AIMessageCache() {
    }

    public static synchronized void add(String domainId, AIMessage message) {
        List<AIMessage> messages = CACHE.get(domainId);
        if (messages == null) {
            messages = new ArrayList<>();
            CACHE.put(domainId, messages);
        }
        messages.add(message);
        if (messages.size() > MAX) {
            messages.remove(0);
        }
    }
}
