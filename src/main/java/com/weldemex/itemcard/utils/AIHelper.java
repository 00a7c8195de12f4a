/*
 * Holds two AI switches. The assistant flag lives only in memory and starts false in each process.
 * The personalized-answering flag is persisted in the MMKV store "ai_personality" under key
 * "is_open" and defaults to false.
 */
package com.weldemex.itemcard.utils;

import com.tencent.mmkv.MMKV;

public class AIHelper {

    private static boolean isAIAssistantEnabled = false;

    public static void setAIAssistantEnabled(boolean isAIAssistantEnabled) {
        AIHelper.isAIAssistantEnabled = isAIAssistantEnabled;
    }

    public static boolean isIsAIAssistantEnabled() {
        return isAIAssistantEnabled;
    }

    //ai个性化答题功能是否开启
    public static boolean isAIPersonalityOpen() {
        return MMKV.mmkvWithID("ai_personality").getBoolean("is_open", false);
    }

    public static void setAIPersonalityValue(boolean isOpen) {
        MMKV.mmkvWithID("ai_personality").putBoolean("is_open", isOpen);
    }
}
