package com.gensee.room;

import android.net.Uri;

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;

/**
 * The launch code of the stand-in room: the join parameters as a query string
 * ("domain=..&number=..&nickName=..&joinPwd=..&serviceType=webcast|training&role=..&subject=..").
 */
public final class LaunchCode {
    public final String domain;
    public final String number;
    public final String nickName;
    public final String joinPwd;
    public final ServiceType serviceType;
    public final int role;
    /** The room's subject as the site gave it; empty when it gave none. */
    public final String subject;

    private LaunchCode(String domain, String number, String nickName, String joinPwd, ServiceType serviceType, int role, String subject) {
        this.domain = domain == null ? "" : domain;
        this.number = number == null ? "" : number;
        this.nickName = nickName == null ? "" : nickName;
        this.joinPwd = joinPwd == null ? "" : joinPwd;
        this.serviceType = serviceType;
        this.role = role;
        this.subject = subject == null ? "" : subject;
    }

    public static String build(InitParam p, int role, String subject) {
        String number = p.getNumber() != null && p.getNumber().length() > 0 ? p.getNumber() : p.getLiveId();
        return new Uri.Builder()
                .appendQueryParameter("domain", p.getDomain() == null ? "" : p.getDomain())
                .appendQueryParameter("number", number == null ? "" : number)
                .appendQueryParameter("nickName", p.getNickName() == null ? "" : p.getNickName())
                .appendQueryParameter("joinPwd", p.getJoinPwd() == null ? "" : p.getJoinPwd())
                .appendQueryParameter("serviceType", p.getServiceType() == ServiceType.TRAINING ? "training" : "webcast")
                .appendQueryParameter("role", String.valueOf(role))
                .appendQueryParameter("subject", subject == null ? "" : subject)
                .build().getEncodedQuery();
    }

    /** Null when the code is missing or names no room. */
    public static LaunchCode parse(String code) {
        if (code == null || code.length() == 0) {
            return null;
        }
        Uri uri = Uri.parse("launch://code?" + code);
        String number = uri.getQueryParameter("number");
        if (number == null || number.trim().length() == 0) {
            return null;
        }
        int role;
        try {
            role = Integer.parseInt(uri.getQueryParameter("role"));
        } catch (Exception e) {
            role = com.gensee.common.RoleType.ATTENDEE;
        }
        return new LaunchCode(uri.getQueryParameter("domain"), number.trim(), uri.getQueryParameter("nickName"),
                uri.getQueryParameter("joinPwd"),
                "training".equals(uri.getQueryParameter("serviceType")) ? ServiceType.TRAINING : ServiceType.WEBCAST, role,
                uri.getQueryParameter("subject"));
    }
}
