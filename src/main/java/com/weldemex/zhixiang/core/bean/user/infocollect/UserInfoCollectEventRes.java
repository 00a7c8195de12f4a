package com.weldemex.zhixiang.core.bean.user.infocollect;

import java.io.Serializable;

import lombok.Data;

/**
 * Whether the school collects the user's information at this point (isCollectUserInfo), and with
 * which form (id, formTitle); allowSkip lets the user go on without filling it in.
 */
@Data
public class UserInfoCollectEventRes implements Serializable {

    private String id;

    private String formTitle;

    private boolean allowSkip;

    private boolean isCollectUserInfo;

    /**
     * When information is collected: before or after buying, as the server names the events.
     */
    public enum Action {
        buy_before,
        buy_after
    }
}
