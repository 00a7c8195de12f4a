package com.weldemex.zhixiang.core.util;

import android.text.TextUtils;

import com.weldemex.zhixiang.core.bean.school.SchoolInfo;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;

/**
 * Tells whether the school server is new enough for a feature. Features are numbered by support
 * level; SUPPORT_VERSIONS[level] is the lowest server version that has it. Level 1 and above are
 * newer than 8.2.35, the version the v8_2_35 screens serve.
 */
public class CompatibleUtils {

    private static final String[] SUPPORT_VERSIONS = {
            "8.2.0", "8.3.0", "8.3.1", "8.3.2", "8.3.3", "8.3.5", "8.3.6", "8.3.8", "8.4.0", "8.4.2",
            "8.5.0", "8.5.2", "8.6.0", "8.6.3", "8.7.0", "8.7.2", "8.7.5", "20.0.0", "20.1.0", "20.2.0",
            "20.3.0", "20.4.0", "20.4.2", "20.5.0", "21.0.0", "21.1.0", "21.2.0", "21.3.0", "21.4.0", "21.4.3",
            "22.0.0", "22.1.0", "22.2.0", "22.3.0", "22.4.0", "22.4.5", "23.1.0", "23.2.0", "23.3.0"
    };

    /**
     * Checks the current school's version, as saved with the school.
     */
    public static boolean isSupportVersion(int level) {
        SchoolInfo school = new SchoolServiceImpl().getCurrentSchool();
        String version = school == null || school.getSite() == null ? null : school.getSite().getVersion();
        return isSupportVersion(level, version);
    }

    /**
     * False for an unknown version or a level past the table.
     */
    public static boolean isSupportVersion(int level, String version) {
        if (TextUtils.isEmpty(version) || level < 0 || level >= SUPPORT_VERSIONS.length) {
            return false;
        }
        return compareVersion(version, SUPPORT_VERSIONS[level]) >= 0;
    }

    /**
     * Compares dotted versions part by part as numbers ("8.10.0" is above "8.9.1"); a missing or
     * non-numeric part counts as 0.
     */
    static int compareVersion(String v1, String v2) {
        String[] a = v1.trim().split("\\.");
        String[] b = v2.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? leadingNumber(a[i]) : 0;
            int y = i < b.length ? leadingNumber(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int leadingNumber(String part) {
        int n = 0;
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
            n = n * 10 + (part.charAt(i) - '0');
        }
        return n;
    }
}
