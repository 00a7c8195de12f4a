/*
 * Shows a replay's recorded Q&A, fetched from VodPlayerImp page by page. Each page's answer is
 * posted back and turned into RtQaMsg rows appended to qaMsgs, which is cleared first for page 1
 * or lower. The pull-up switch follows the player's more flag. pageIndex and hasMore decide the
 * next request, and an error only ends the pull in progress.
 */
package com.gensee.glivesdk.holder.qa;

import android.view.View;

import com.gensee.entity.QAMsg;
import com.gensee.entity.qa.RtQaMsg;
import com.gensee.glivesdk.core.VodPlayerImp;
import com.gensee.glivesdk.holder.qa.impl.QaAdapter;
import com.gensee.offline.OnHistoryErrCodeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The Q&A tab of a replay: the questions and answers of the recorded live, fetched page by page
 * (page 1 first, the next page on pulling up while the replay has more).
 */
public class VodQaHolder extends BaseQaHolder implements VodPlayerImp.OnVodQaHistoryListener,
        OnHistoryErrCodeListener {

    private VodPlayerImp vodPlayerImp;
    private final List<RtQaMsg> qaMsgs = new ArrayList<>();
    /**
     * The last page received; 0 until a page arrives.
     */
    private int pageIndex = 0;
    private boolean hasMore = true;

    public VodQaHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initData(Object value) {
        vodPlayerImp = (VodPlayerImp) value;
    }

    @Override
    protected void initComp(Object value) {
        super.initComp(value);
        adapter = new QaAdapter();
        lvChat.setAdapter(adapter);
    }

    /**
     * Fetches the history again from its first page.
     */
    public void refreshQaHistory() {
        pageIndex = 0;
        hasMore = true;
        fetch(1);
    }

    private void fetch(int page) {
        if (vodPlayerImp != null) {
            vodPlayerImp.getQatHistory(page, this);
        }
    }

    @Override
    public void onVodQaHistory(final List<QAMsg> qamsgList, final int page, final boolean more) {
        post(new Runnable() {
            @Override
            public void run() {
                if (page <= 1) {
                    qaMsgs.clear();
                }
                if (qamsgList != null) {
                    for (QAMsg msg : qamsgList) {
                        // The id is the row's index in qaMsgs; for example, the third row gets
                        // "2", so ids restart after page 1 clears the list.
                        RtQaMsg rtQaMsg = new RtQaMsg(String.valueOf(qaMsgs.size()), msg.getQuestion(), 0, "", 0);
                        rtQaMsg.setAnswer(msg.getAnswer(), "", 0);
                        qaMsgs.add(rtQaMsg);
                    }
                }
                pageIndex = page;
                hasMore = more;
                // Pull-up is disabled once the player reports no more pages.
                lvChat.setPullLoadEnable(more);
                notifyData(qaMsgs);
                // false keeps the bottom flag; only the pull in progress ends.
                updateXListViewUi(false);
            }
        });
    }

    @Override
    public void onErrCode(int errCode) {
        post(new Runnable() {
            @Override
            public void run() {
                updateXListViewUi(false);
            }
        });
    }

    @Override
    protected void refresh() {
        refreshQaHistory();
    }

    @Override
    protected void loadMore() {
        if (hasMore) {
            // For example, after page 2, pulling up requests page 3; with no more pages the pull
            // just ends.
            fetch(pageIndex + 1);
        } else {
            updateXListViewUi(false);
        }
    }

    @Override
    public void release() {
        super.release();
        // Drops the kept rows after the parent releases.
        qaMsgs.clear();
    }
}
