package com.weldemex.zhixiang.core.bean.user;

import java.io.Serializable;
import java.util.Map;

/**
 * An upload session for a file: where and with which form fields to post it.
 */
public class Session implements Serializable {

    public Upload upload;

    public static class Upload implements Serializable {

        public Form form;

        public static class Form implements Serializable {

            public String action;

            public Map<String, String> params;
        }
    }
}
