/*
 * Opens the classroom plugin screen for the number after "classroom/" in the URL, passed as the
 * "Classroom_id" extra, and then closes the calling activity.
 */
package com.weldemex.zhixiang.core.ui.app.qrcode.learn;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.zhixiang.core.ui.app.qrcode.learn.QrcodeScanFactory.QrcodeScanLearnTypeKey;
import com.weldemex.zhixiang.core.util.core.CoreEngine;
import com.weldemex.zhixiang.core.util.core.lisenter.PluginRunCallback;

public class QrcodeClassroom extends QrcodeBase {

    public QrcodeClassroom(String url) {
        super(url);
    }

    @Override
    public void execute(AppCompatActivity activity) {
        // An empty id means there was no "classroom/<digits>" match, so the activity closes
        // without launching anything, and Integer.parseInt below never receives an empty string.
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
        return QrcodeScanLearnTypeKey.CLASSROOM;
    }
}
