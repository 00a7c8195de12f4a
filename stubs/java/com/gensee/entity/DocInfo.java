package com.gensee.entity;

/**
 * Stand-in for the Gensee SDK replay document (chapter) info.
 */
public class DocInfo {
    private final String docId;
    private final String docName;

    public DocInfo(String docId, String docName) {
        this.docId = docId;
        this.docName = docName;
    }

    public String getDocId() {
        return docId;
    }

    public String getDocName() {
        return docName;
    }
}
