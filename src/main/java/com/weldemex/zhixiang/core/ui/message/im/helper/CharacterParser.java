package com.weldemex.zhixiang.core.ui.message.im.helper;

import java.nio.charset.Charset;

/**
 * Gives a spelling for sorting names by letter: Latin letters and digits stay as they are, and each
 * Chinese character becomes the initial of its pinyin (found from its GB2312 position, since that
 * charset orders level-1 characters by pinyin). Other characters are left out.
 */
public class CharacterParser {

    /** First GB2312 code of each initial from "a" to "z" (none start with i, u or v), then the end of level 1. */
    private static final int[] SECTION_STARTS = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] INITIALS = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j',
            'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's',
            't', 'w', 'x', 'y', 'z'};

    private static final CharacterParser INSTANCE = new CharacterParser();
    private final Charset mGb2312 = Charset.forName("GB2312");

    private CharacterParser() {
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * For example "张三abc" gives "zsabc". An empty or null name gives "#".
     */
    public String getSelling(String chs) {
        StringBuilder builder = new StringBuilder();
        if (chs != null) {
            for (char c : chs.toCharArray()) {
                if (c < 0x80) {
                    if (Character.isLetterOrDigit(c)) {
                        builder.append(c);
                    }
                    continue;
                }
                char initial = initialOf(c);
                if (initial != 0) {
                    builder.append(initial);
                }
            }
        }
        return builder.length() == 0 ? "#" : builder.toString();
    }

    private char initialOf(char c) {
        byte[] bytes = String.valueOf(c).getBytes(mGb2312);
        if (bytes.length != 2) {
            return 0;
        }
        int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        if (code < SECTION_STARTS[0] || code >= SECTION_STARTS[SECTION_STARTS.length - 1]) {
            return 0;
        }
        for (int i = SECTION_STARTS.length - 2; i >= 0; i--) {
            if (code >= SECTION_STARTS[i]) {
                return INITIALS[i];
            }
        }
        return 0;
    }
}
