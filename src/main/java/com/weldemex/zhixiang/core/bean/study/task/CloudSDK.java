/*
 * Holds the endpoint and parameters for a cloud SDK call, where the parameters nest an m3u8
 * resource number and access token. The outer and innermost classes have getters and setters,
 * while the middle parameters class has only a getter.
 */
package com.weldemex.zhixiang.core.bean.study.task;

public class CloudSDK {
    private String apiUrl;
    private CloudSDKParams params;

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public CloudSDKParams getParams() {
        return params;
    }

    public void setParams(CloudSDKParams params) {
        this.params = params;
    }

    /**
     * Has no setter, so m3u8 stays null unless the private field is assigned directly.
     */
    public static class CloudSDKParams {
        private CloudSDKM3U8 m3u8;

        /**
         * The getter name differs in case from the field m3u8.
         */
        public CloudSDKM3U8 getM3U8() {
            return m3u8;
        }

        public static class CloudSDKM3U8 {
            private String resNo;
            private String token;

            public String getResNo() {
                return resNo;
            }

            public void setResNo(String resNo) {
                this.resNo = resNo;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }
        }
    }
}
