package com.weldemex.zhixiang.core.bean.message.im;

import java.io.Serializable;
import java.util.List;

/**
 * The course and classroom chat rooms the user belongs to.
 */
public class ChatRoomResult implements Serializable {

    public List<ChatRoom> resources;

    public static class ChatRoom implements Serializable {

        public int id;

        /**
         * "course" or "classroom", as the IM conversation types.
         */
        public String type;

        public String title;

        public String picture;
    }
}
