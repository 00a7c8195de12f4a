/*
 * Contract for push handlers: notification text, tap intent, and a processing step.
 */
package com.weldemex.zhixiang.core.module.message.im.dao.helper.message.processor;

import android.content.Intent;

public interface IPushProcessor {

    Intent getNotifyIntent();

    String[] getNotificationContent(String typeText);

    void processor();

}
