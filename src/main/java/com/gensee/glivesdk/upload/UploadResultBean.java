/*
 * Holds one parsed upload reply: the numeric code and message, the raw data string and, when data
 * is an array, the thumbnail and original URLs. isOK treats code 0 as success, the same rule
 * isUploadOK applies.
 */
package com.gensee.glivesdk.upload;

public class UploadResultBean {

    public int code;
    public String message;
    public String data;
    public String thumbUrl;
    public String originalUrl;

    public UploadResultBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isOK() {
        return code == 0;
    }

    @Override
    public String toString() {
        return "UploadResultBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", originalUrl='" + originalUrl + '\'' +
                '}';
    }
}
