/*
 * Holds the parameters for uploading a file into a thread: a global id, a numeric file id and the
 * upload form, which Gson maps to and from the JSON key upload.
 */
package com.weldemex.zhixiang.core.bean.study.thread;

import com.weldemex.zhixiang.core.bean.user.Session;
import com.google.gson.annotations.SerializedName;

public class ThreadUploadParams {

    private String globalId;
    private int fileId;
    @SerializedName("upload")
    private Session.Upload.Form form;

    public String getGlobalId() {
        return globalId;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public Session.Upload.Form getForm() {
        return form;
    }

    /**
     * The setter is named setUpload to match the JSON key, while the getter is getForm; both read
     * and write the same form field.
     */
    public void setUpload(Session.Upload.Form form) {
        this.form = form;
    }
}
