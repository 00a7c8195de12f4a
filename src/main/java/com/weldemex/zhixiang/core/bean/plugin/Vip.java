package com.weldemex.zhixiang.core.bean.plugin;

import com.weldemex.zhixiang.commonlib.utils.TimeUtils;

import java.io.Serializable;

/**
 * The user's VIP membership: level id, level name, level seq (higher is better) and deadline.
 */
public class Vip implements Serializable {

    public int id;

    public String name;

    public int seq;

    /**
     * A server time, seconds or ISO text, or milliseconds as the app stores it.
     */
    private String deadline;

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    /**
     * The deadline in milliseconds; 0 when none is set.
     */
    public long getDeadlineWithMillisecond() {
        return TimeUtils.getMillisecond(deadline);
    }
}
