package com.gensee.net;

import android.content.Context;
import android.net.Uri;

import com.gensee.common.RoleType;
import com.gensee.entity.AccessResEntity;
import com.gensee.entity.InitParam;
import com.gensee.entity.LoginResEntity;
import com.gensee.room.LaunchCode;
import com.gensee.room.RtSdk;
import com.gensee.utils.ThreadPool;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Stand-in for the Gensee SDK join preparation: asks the site of the domain for the room's subject
 * (GET gensee/rooms/{number}, answered by the school server stand-in; the number when it can't
 * say), checks the join parameters against the room on this machine (access), logs in when an
 * account is given, and hands the launch code to Callback.onInited (or an error code to onErr).
 * Subclasses may take over the access and login answers.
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
        final String number = initParam == null ? null
                : (initParam.getNumber() != null && initParam.getNumber().length() > 0 ? initParam.getNumber() : initParam.getLiveId());
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final String subject = number == null || number.trim().length() == 0 ? null : siteSubject(initParam.getDomain(), number);
                RtSdk.postMain(new Runnable() {
                    @Override
                    public void run() {
                        access(initParam, number, subject);
                    }
                });
            }
        });
    }

    private void access(InitParam initParam, String number, String subject) {
        if (number == null || number.trim().length() == 0) {
            onAccessResult(null);
            return;
        }
        int role = hostJoinOnly && !bAttendeeOnly ? (RoleType.HOST | RoleType.PRESENTOR) : RoleType.ATTENDEE;
        launchCode = LaunchCode.build(initParam, role, subject);
        boolean account = initParam.getLoginAccount() != null && initParam.getLoginAccount().length() > 0;
        AccessResEntity entity = new AccessResEntity(subject, hostJoinOnly && !account ? "1" : "0", "0", number);
        if (onAccessResult(entity)) {
            return;
        }
        if (account) {
            onLoginEnd(new LoginResEntity(number, launchCode));
        } else if (callback != null) {
            callback.onInited(launchCode);
        }
    }

    /** The subject the site gives the room, or the number when the site can't be asked (the replay asks it too). */
    public static String siteSubject(String domain, String number) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL("http://" + domain + "/gensee/rooms/" + Uri.encode(number.trim())).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
            String subject = new JSONObject(in.hasNext() ? in.next() : "{}").optString("subject");
            return subject.length() > 0 ? subject : number;
        } catch (Exception e) {
            return number;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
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
