package com.weldemex.zhixiang.core.util;

import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;

/**
 * Addresses of the school site's mobile H5 pages (the single-page app under h5/index.html) that
 * the web views open.
 */
public class H5RouterHelper {
    private static final String H5_INDEX = "h5/index.html#/";

    private static String url(String route, Object... args) {
        return new SchoolServiceImpl().getLocalHTML5Url(H5_INDEX + route, args);
    }

    /**
     * The page of a certificate (the one a course or classroom awards, not a user's record of it).
     */
    public static String getCourseCertificateDetailUrl(int certificateId) {
        return url("certificate/detail/%d", certificateId);
    }

    /**
     * The platform's statement shown before paying.
     */
    public static String getESStatementUrl() {
        return url("statement");
    }

    public static String getUserBuyProtocolUrl() {
        return url("purchase_agreement");
    }

    public static String getLiveTableUrl() {
        return url("live/timetable");
    }

    public static String getStudyHistoryUrl() {
        return url("my/history/learning");
    }

    public static String getItemBankExerciseUrl() {
        return url("item_bank_exercise/explore");
    }
}
