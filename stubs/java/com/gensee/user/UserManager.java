package com.gensee.user;

import com.gensee.routine.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Gensee SDK user list: the members of the room the client is in.
 */
public class UserManager {
    private static final UserManager INS = new UserManager();
    private UserSource source;

    /** Where the members come from (set by the room client). */
    public interface UserSource {
        List<UserInfo> users();

        UserInfo self();
    }

    public static UserManager getIns() {
        return INS;
    }

    public void setSource(UserSource source) {
        this.source = source;
    }

    public List<UserInfo> getUserList() {
        UserSource s = source;
        return s == null ? new ArrayList<UserInfo>() : s.users();
    }

    public int getUserCount() {
        return getUserList().size();
    }

    public UserInfo getUserByUserId(long userId) {
        for (UserInfo u : getUserList()) {
            if (u.getUserId() == userId) {
                return u;
            }
        }
        return null;
    }

    public UserInfo getMyUserInfo() {
        UserSource s = source;
        return s == null ? null : s.self();
    }
}
