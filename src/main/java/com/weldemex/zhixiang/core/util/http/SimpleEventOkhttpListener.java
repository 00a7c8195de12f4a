/*
 * Handles failed calls with an empty body; every other event keeps EventListener's no-op default.
 */
package com.weldemex.zhixiang.core.util.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

public class SimpleEventOkhttpListener extends EventListener {
    @Override
    public void callFailed(Call call, IOException ioe) {
    }
}
