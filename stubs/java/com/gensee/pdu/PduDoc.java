package com.gensee.pdu;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Gensee SDK shared document: its pages and the page shown.
 */
public class PduDoc {
    private final int docId;
    private final List<PduPage> pages = new ArrayList<>();
    private PduPage curPage;

    public PduDoc(int docId, List<PduPage> pages) {
        this.docId = docId;
        this.pages.addAll(pages);
        this.curPage = pages.isEmpty() ? null : pages.get(0);
    }

    public int getDocId() {
        return docId;
    }

    public List<PduPage> getPages() {
        return pages;
    }

    public PduPage getCurPage() {
        return curPage;
    }

    public void setCurPage(PduPage curPage) {
        this.curPage = curPage;
    }
}
