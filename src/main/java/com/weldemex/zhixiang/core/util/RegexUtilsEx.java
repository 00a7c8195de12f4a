package com.weldemex.zhixiang.core.util;

public class RegexUtilsEx {

    /**
     * A password is 6 to 20 characters without spaces.
     */
    public static boolean checkPwd(String pwd) {
        return pwd != null && pwd.matches("\\S{6,20}");
    }
}
