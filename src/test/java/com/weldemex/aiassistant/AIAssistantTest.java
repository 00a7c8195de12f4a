package com.weldemex.aiassistant;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.weldemex.aiassistant.entity.MetaData;
import com.weldemex.zhixiang.core.AppTestBase;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

import static org.junit.Assert.assertTrue;

/** Job 26: the assistant's chat answers a question with the streamed reply and keeps the history. */
public class AIAssistantTest extends AppTestBase {

    private boolean asked(String prefix) {
        synchronized (server.requests) {
            return server.requests.stream().anyMatch(r -> r.startsWith(prefix));
        }
    }

    private static String shown(AIMessageListActivity a) {
        return String.join("|", texts(a));
    }

    private AIMessageListActivity open(AIAssistantConfig config) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIMessageListActivity.class);
        intent.putExtra(AIConst.AI_CONFIG, config);
        return Robolectric.buildActivity(AIMessageListActivity.class, intent).setup().get();
    }

    @Test
    public void questionGetsStreamedReplyKeptInHistory() throws Exception {
        signIn();
        // as SDKUtils.initAISDK sets the SDK up after sign-in (the stand-in takes the user's token as agent token)
        AIAssistantSDK.setSchoolUrl(WeldemexApp.app.host);
        AIAssistantSDK.setAgentToken(WeldemexApp.app.token);
        AIAssistantConfig config = new AIAssistantConfig.Builder().domainId("course-1")
                .metaData(new MetaData(1, "默认教学计划")).isShowAccessible(false).build();

        AIMessageListActivity chat = open(config);
        assertTrue(settle(() -> asked("GET /api/agent/messages"), 8000));
        ((EditText) chat.findViewById(R.id.et_message_text)).setText("Java 怎么入门？");
        chat.findViewById(R.id.iv_send_text).performClick();
        assertTrue(shown(chat),
                settle(() -> shown(chat).contains("你的问题是：Java 怎么入门？。《Java 入门》共有"), 10000));
        chat.finish();

        // opened again, the question and the answer come back from the server's history
        AIMessageListActivity again = open(config);
        assertTrue(shown(again),
                settle(() -> shown(again).contains("Java 怎么入门？")
                        && shown(again).contains("个学习任务"), 8000));
    }
}
