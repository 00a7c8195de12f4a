/*
 * Turns an incoming deeplink into a push-style navigation. It reads the domainId and to query
 * parameters and, when both are present, wraps them in a PushContent for
 * PushUtils.startTargetActivity. The activity closes itself on every path, so it only passes the
 * link along.
 */
package com.weldemex.zhixiang.core.ui.setting;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.push.PushContent;
import com.weldemex.zhixiang.core.util.PushUtils;

public class DeeplinkActivity extends AppCompatActivity {

    private static final String TAG = "DeeplinkActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deeplink);
        // Forwards the deeplink's domainId and target to the push handling
        try {
            Intent intent = getIntent();
            // A launch without a data URI skips forwarding and just finishes.
            if (intent != null && intent.getData() != null) {
                String domainId = intent.getData().getQueryParameter("domainId");
                String ai = intent.getData().getQueryParameter("to");
                LogUtils.d(TAG, String.format("domainId:%s,to:%s", domainId, ai));
                // Both values are needed; a link carrying only domainId, for example, starts
                // nothing.
                if (!StringUtils.isEmpty(domainId) && !StringUtils.isEmpty(ai)) {
                    PushContent pushContent = new PushContent();
                    pushContent.setDomainId(domainId);
                    pushContent.setTo(ai);
                    PushUtils.startTargetActivity(this, pushContent);
                }
            }
            finish();
        } catch (Exception e) {
            // A failure while parsing or forwarding is only logged, and the activity still
            // finishes.
            LogUtils.d(TAG, e.getMessage());
            finish();
        }

    }

}
