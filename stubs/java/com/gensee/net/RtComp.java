package com.gensee.net;

import android.content.Context;

import com.gensee.common.RoleType;
import com.gensee.entity.AccessResEntity;
import com.gensee.entity.InitParam;
import com.gensee.entity.LoginResEntity;
import com.gensee.room.LaunchCode;
import com.gensee.room.RtSdk;

/**
 * Stand-in for the Gensee SDK join preparation: checks the join parameters against the room on
 * this machine (access), logs in when an account is given, and hands the launch code to
 * Callback.onInited (or an error code to onErr). Subclasses may take over the access and login
 * answers.
 */
public class RtComp {
    /** Error code of parameters that name no room. */
    public static final int ERR_PARAM = -100;

    private final Context context;
    private final Callback callback;
    private boolean bAttendeeOnly;
    private boolean hostJoinOnly;
    private String launchCode;

    public interface Callback {
        void onInited(String launchCode);

        void onErr(int errCode);
    }

    public RtComp(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setbAttendeeOnly(boolean bAttendeeOnly) {
        this.bAttendeeOnly = bAttendeeOnly;
    }

    public void setHostJoinOnly(boolean hostJoinOnly) {
        this.hostJoinOnly = hostJoinOnly;
    }

    public void initWithGensee(final InitParam initParam) {
        RtSdk.postMain(new Runnable() {
            @Override
            public void run() {
                String number = initParam == null ? null
                        : (initParam.getNumber() != null && initParam.getNumber().length() > 0 ? initParam.getNumber() : initParam.getLiveId());
                if (number == null || number.trim().length() == 0) {
                    onAccessResult(null);
                    return;
                }
                int role = hostJoinOnly && !bAttendeeOnly ? (RoleType.HOST | RoleType.PRESENTOR) : RoleType.ATTENDEE;
                launchCode = LaunchCode.build(initParam, role);
                boolean account = initParam.getLoginAccount() != null && initParam.getLoginAccount().length() > 0;
                AccessResEntity entity = new AccessResEntity(number, hostJoinOnly && !account ? "1" : "0", "0", number);
                if (onAccessResult(entity)) {
                    return;
                }
                if (account) {
                    onLoginEnd(new LoginResEntity(number, launchCode));
                } else if (callback != null) {
                    callback.onInited(launchCode);
                }
            }
        });
    }

    /**
     * Returns true when the answer is fully handled. A null answer (no room named) is reported to
     * onErr here.
     */
    protected boolean onAccessResult(AccessResEntity accessResEntity) {
        if (accessResEntity == null) {
            if (callback != null) {
                callback.onErr(ERR_PARAM);
            }
            return true;
        }
        return false;
    }

    protected void onLoginEnd(LoginResEntity loginResEntity) {
        if (callback != null) {
            callback.onInited(loginResEntity == null ? launchCode : loginResEntity.getLaunchCode());
        }
    }
}
