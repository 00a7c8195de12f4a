package com.weldemex.zhixiang.core.util.http;

public class HttpHelper {
    public static String completeWithHttp(String webUrl) {
        String url = webUrl;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        return url;
    }
}
