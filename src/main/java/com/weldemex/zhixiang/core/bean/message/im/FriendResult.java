/*
 * Wraps the friend list under data, one Friend per followed user.
 */
package com.weldemex.zhixiang.core.bean.message.im;

import java.io.Serializable;
import java.util.List;

/**
 * The friend list.
 */
public class FriendResult implements Serializable {

    public List<Friend> data;
}
