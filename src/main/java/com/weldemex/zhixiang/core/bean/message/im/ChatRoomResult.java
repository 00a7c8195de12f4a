package com.weldemex.zhixiang.core.bean.message.im;

import java.io.Serializable;

/*SKELETON*/
public class ChatRoomResult implements Serializable {

    public static class ChatRoom implements Serializable {
    }
}
