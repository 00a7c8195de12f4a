/*
 * Chooses the handler for a scanned URL by plain substring tests in a fixed order, and returns
 * null when no key matches.
 */
package com.weldemex.zhixiang.core.ui.app.qrcode.learn;

public class QrcodeScanFactory {

    public static QrcodeBase create(String qrcodeUrl) {
        // The order matters because the first test that matches wins. A URL such as
        // ".../course/3?classroomId=8" contains both "?classroomId=" and "course" and becomes a
        // classroom course. "task" is tested before "course" because a task id is read through its
        // "course/<digits>" part.
        if (qrcodeUrl.contains(QrcodeScanLearnTypeKey.CLASSROOM_COURSE)) {
            return new QrcodeClassroomCourse(qrcodeUrl);
        }
        if (qrcodeUrl.contains(QrcodeScanLearnTypeKey.TASK)) {
            return new QrcodeTask(qrcodeUrl);
        }
        if (qrcodeUrl.contains(QrcodeScanLearnTypeKey.CLASSROOM)) {
            return new QrcodeClassroom(qrcodeUrl);
        }
        if (qrcodeUrl.contains(QrcodeScanLearnTypeKey.COURSE)) {
            return new QrcodeCourse(qrcodeUrl);
        }
        if (qrcodeUrl.contains(QrcodeScanLearnTypeKey.ITEM_BANK_EXERCISE)) {
            return new QrcodeItemBankExercise(qrcodeUrl);
        }
        return null;
    }

    public static class QrcodeScanLearnTypeKey {
        public static final String COURSE = "course";
        public static final String CLASSROOM = "classroom/";
        public static final String CLASSROOM_COURSE = "?classroomId=";
        public static final String TASK = "task";
        public static final String ITEM_BANK_EXERCISE = "item_bank_exercise";

    }
}
