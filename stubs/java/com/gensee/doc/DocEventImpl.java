package com.gensee.doc;

import android.os.Handler;
import android.os.Looper;

import com.gensee.pdu.PduDoc;
import com.gensee.pdu.PduPage;
import com.gensee.taskret.OnTaskRet;

import java.io.File;
import java.util.Collections;

/**
 * Stand-in for the Gensee SDK document module. The room on this machine shares no documents from
 * others; a file opened here becomes the current document, one page titled with the file name.
 */
public class DocEventImpl {
    private PduDoc currentDoc;
    private int nextDocId = 1;

    public PduDoc getCurrentDoc() {
        return currentDoc;
    }

    public void cleanData() {
        currentDoc = null;
    }

    /** Opens the local file as the current document; fails when there is no such file. */
    public void openFile(String path, final OnTaskRet ret) {
        final File file = path == null ? null : new File(path);
        final boolean ok = file != null && file.isFile();
        if (ok) {
            currentDoc = new PduDoc(nextDocId++, Collections.singletonList(new PduPage(1, file.getName())));
        }
        if (ret != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ret.onTaskRet(ok, ok ? currentDoc.getDocId() : -1, ok ? file.getName() : "no such file");
                }
            });
        }
    }
}
