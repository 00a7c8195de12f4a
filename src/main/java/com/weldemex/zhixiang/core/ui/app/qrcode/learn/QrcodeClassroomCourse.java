/*
 * Handles URLs that carry "?classroomId=": it reads the digits after "classroomId=" and opens the
 * same classroom screen under the same "Classroom_id" extra as the plain classroom case, then
 * closes the calling activity.
 */
package com.weldemex.zhixiang.core.ui.app.qrcode.learn;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.zhixiang.core.ui.app.qrcode.learn.QrcodeScanFactory.QrcodeScanLearnTypeKey;
import com.weldemex.zhixiang.core.util.core.CoreEngine;
import com.weldemex.zhixiang.core.util.core.lisenter.PluginRunCallback;

public class QrcodeClassroomCourse extends QrcodeBase {
    public QrcodeClassroomCourse(String url) {
        super(url);
    }

    @Override
    public void execute(AppCompatActivity activity) {
        // With no digits after "classroomId=", the id is empty, so the activity just closes and
        // nothing is launched or parsed.
        if (getTargetId().isEmpty()) {
            activity.finish();
            return;
        }
        CoreEngine.create(activity).runNormalPlugin("ClassroomActivity", activity, new PluginRunCallback() {
            @Override
            public void setIntentDate(Intent startIntent) {
                startIntent.putExtra("Classroom_id", Integer.parseInt(getTargetId()));
            }
        });
        activity.finish();
    }

    @Override
    public String getTargetType() {
        return QrcodeScanLearnTypeKey.CLASSROOM_COURSE;
    }
}
