/*
 * Serializable response holding a result flag, a message and a nested Data with a token, resource
 * number and type, exposed only through getters.
 */
package com.weldemex.zhixiang.core.ui.study.tasks;

import java.io.Serializable;

public class ItemDetail implements Serializable {
    private boolean result;
    private String msg;
    private Data data;

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * The token and resNo here are the same pair ResourcePlayerActivity reads from its intent to
     * load the player.
     */
    public static class Data {
        private String token;
        private String resNo;
        private String type;

        public String getToken() {
            return token;
        }

        public String getResNo() {
            return resNo;
        }

        public String getType() {
            return type;
        }
    }
}
