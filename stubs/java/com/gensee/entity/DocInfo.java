package com.gensee.entity;

/**
 * Stand-in for the Gensee SDK replay document (chapter) info: the time in ms where it starts.
 */
public class DocInfo {
    private final String docId;
    private final String docName;
    private final int timeStamp;

    public DocInfo(String docId, String docName, int timeStamp) {
        this.docId = docId;
        this.docName = docName;
        this.timeStamp = timeStamp;
    }

    public String getDocId() {
        return docId;
    }

    public String getDocName() {
        return docName;
    }

    public int getTimeStamp() {
        return timeStamp;
    }
}
