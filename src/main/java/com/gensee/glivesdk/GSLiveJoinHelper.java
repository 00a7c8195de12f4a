package com.gensee.glivesdk;

import android.content.Context;

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.glivesdk.app.GLiveApplication;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.entity.JoinParams;
import com.gensee.net.RtComp;
import com.gensee.utils.GenseeLog;

/**
 * Joins the live room of the open room activity: asks the site for the room's launch parameter
 * with the join parameters, then joins RTLive with it. A failure is reported as its text.
 */
public class GSLiveJoinHelper implements RtComp.Callback {

    private static final String TAG = "GSLiveJoinHelper";

    public interface OnJoinErrListener {
        void onErr(String msg);
    }

    private OnJoinErrListener onJoinErrListener;

    public void join(Context context, JoinParams joinParams, OnJoinErrListener onJoinErrListener) {
        this.onJoinErrListener = onJoinErrListener;
        InitParam initParam = new InitParam();
        initParam.setDomain(joinParams.getDomain());
        if (joinParams.getJoinType() == 0) {
            initParam.setNumber(joinParams.getNumber());
        } else {
            initParam.setLiveId(joinParams.getLiveId());
        }
        initParam.setNickName(joinParams.getName());
        initParam.setJoinPwd(joinParams.getPwd());
        initParam.setLoginAccount(joinParams.getLoginAccount());
        initParam.setLoginPwd(joinParams.getLoginPwd());
        initParam.setServiceType(joinParams.getAppServiceType() == 0 ? ServiceType.WEBCAST : ServiceType.TRAINING);
        RtComp rtComp = new RtComp(context, this);
        // Pub mode 0 joins as an attendee; any other joins as the host.
        rtComp.setbAttendeeOnly(joinParams.getPubMode() == 0);
        rtComp.setHostJoinOnly(joinParams.getPubMode() != 0);
        rtComp.initWithGensee(initParam);
    }

    @Override
    public void onInited(String launchParam) {
        GenseeLog.i(TAG, "onInited");
        RTLive.getIns().joinWithParam(launchParam);
    }

    @Override
    public void onErr(int errCode) {
        GenseeLog.w(TAG, "onErr errCode=" + errCode);
        if (onJoinErrListener != null) {
            onJoinErrListener.onErr(GLiveApplication.getErrStr(errCode));
        }
    }
}
