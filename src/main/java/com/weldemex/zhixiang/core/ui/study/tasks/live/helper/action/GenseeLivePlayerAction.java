package com.weldemex.zhixiang.core.ui.study.tasks.live.helper.action;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.glivesdk.glive.live.LiveAcitivity;
import com.gensee.glivesdk.glive.vod.VodActivity;

import java.util.Map;

/**
 * Opens a Gensee room for a live task from its ticket (domain, roomNumber, nickName, loginAccount,
 * loginPwd, serviceType, joinPwd or vodPwd): the replay player for a replay, the live room
 * otherwise. Both take the join parameters as an extra; a teacher's ticket opens the live as its host.
 */
public class GenseeLivePlayerAction {

    public static final String VOD_JOIN_PARAM = "VOD_JOIN_PARAM";
    public static final String LIVE_JOIN_PARAM = "LIVE_JOIN_PARAM";

    private final Activity mActivity;

    public GenseeLivePlayerAction(Activity activity) {
        mActivity = activity;
    }

    public void invoke(Map<String, String> ticket) {
        boolean isReplay = Boolean.parseBoolean(ticket.get("replayState"));
        InitParam initParam = new InitParam();
        initParam.setDomain(ticket.get("domain"));
        initParam.setNumber(ticket.get("roomNumber"));
        initParam.setNickName(ticket.get("nickName"));
        initParam.setLoginAccount(ticket.get("loginAccount"));
        initParam.setLoginPwd(ticket.get("loginPwd"));
        initParam.setJoinPwd(isReplay ? ticket.get("vodPwd") : ticket.get("joinPwd"));
        initParam.setServiceType("training".equalsIgnoreCase(ticket.get("serviceType"))
                ? ServiceType.TRAINING : ServiceType.WEBCAST);
        Intent intent;
        if (isReplay) {
            intent = new Intent(mActivity, VodActivity.class);
            intent.putExtra(VOD_JOIN_PARAM, initParam);
        } else {
            intent = new Intent(mActivity, LiveAcitivity.class);
            intent.putExtra(LIVE_JOIN_PARAM, initParam);
            // A ticket with a login account is the teacher's: the room opens as the host's, to publish.
            intent.putExtra("APP_PUB_DEF_PUBLISH", !TextUtils.isEmpty(ticket.get("loginAccount")));
        }
        mActivity.startActivity(intent);
    }
}
