package com.gensee.routine;

/**
 * Stand-in for the Gensee SDK room member: the room-wide id, the site user id, the nickname and
 * the role bits (1 host, 2 presenter, 4 panelist, 8 attendee, 16 assistant).
 */
public class UserInfo {
    public static final int ROLE_ASSISTANT = 16;
    private long id;
    private long userId;
    private String name = "";
    private int role;

    public UserInfo() {
    }

    public UserInfo(long id, long userId, String name, int role) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.role = role;
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean IsHost() {
        return (role & 1) == 1;
    }

    public boolean isHost() {
        return IsHost();
    }

    public boolean IsPresentor() {
        return (role & 2) == 2;
    }

    public boolean isPresenter() {
        return IsPresentor();
    }

    public boolean IsPanelist() {
        return (role & 4) == 4;
    }

    public boolean isAssistant() {
        return (role & ROLE_ASSISTANT) == ROLE_ASSISTANT;
    }

    @Override
    public String toString() {
        return "UserInfo{id=" + id + ",userId=" + userId + ",name=" + name + ",role=" + role + "}";
    }
}
