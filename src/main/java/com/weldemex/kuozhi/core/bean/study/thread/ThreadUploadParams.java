/*
 * Holds a globalId, a fileId and an upload form that Gson reads from the JSON key upload.
 */
package com.weldemex.kuozhi.core.bean.study.thread;

import com.weldemex.kuozhi.core.bean.user.Session;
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
     * This setter is named setUpload while the getter is getForm; both read and write the same
     * form field.
     */
    public void setUpload(Session.Upload.Form form) {
        this.form = form;
    }
}
