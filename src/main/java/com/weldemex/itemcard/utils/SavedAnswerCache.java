/*
 * Process-wide static cache of saved answers keyed by question id, plus a support flag and a save
 * timestamp. Calling markPrevSaveTs and later clearBeforeSaveTs evicts entries whose ts is older
 * than the mark. clear resets both the map and the mark.
 */
package com.weldemex.itemcard.utils;

import com.weldemex.itemcard.bean.SavedAnswerEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SavedAnswerCache {
    private final static Map<String, SavedAnswerEntity> savedAnswerMaps = new HashMap<>();

    private static long prevSaveTs;
    private static boolean isSupport;

    public static void clearBeforeSaveTs() {
        Iterator<Map.Entry<String, SavedAnswerEntity>> iterator = savedAnswerMaps.entrySet().iterator();
        while (iterator.hasNext()) {
            // Entries stamped exactly at the mark are kept. Removal goes through the iterator so
            // the loop avoids ConcurrentModificationException.
            if (iterator.next().getValue().getTs() < SavedAnswerCache.prevSaveTs) {
                iterator.remove();
            }
        }
    }

    public static boolean isExist(String questionId) {
        return savedAnswerMaps.containsKey(questionId);
    }

    public static void putAnswer(SavedAnswerEntity answer) {
        // Replaces any earlier answer saved for the same question id.
        savedAnswerMaps.put(answer.getQuestionId(), answer);
    }

    public static SavedAnswerEntity getAnswer(String questionId) {
        SavedAnswerEntity answerData = savedAnswerMaps.get(questionId);
        // Never returns null: an unknown id yields a new empty entity, so use isExist to tell a
        // real hit from a miss.
        return answerData == null ? new SavedAnswerEntity() : answerData;
    }

    public static void setSupport(boolean support) {
        isSupport = support;
    }

    public static boolean isSupport() {
        return isSupport;
    }

    public static void markPrevSaveTs() {
        prevSaveTs = System.currentTimeMillis();
    }

    public static void clear() {
        prevSaveTs = 0;
        savedAnswerMaps.clear();
    }
}
