package com.gensee.glivesdk.holder.midtab;

import android.view.View;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.doc.ReceiverLiveDocHolder;
import com.gensee.glivesdk.holder.medalpraise.medal.OnCheckSelectDocTabListener;

/**
 * The live room's tabs: document or video, chat, Q&A, introduction and, for the host, members
 * (shown once the room offers it). Chat is open at first.
 */
public class LiveMidTabsHolder extends MidTabsHolder implements OnCheckSelectDocTabListener,
        ReceiverLiveDocHolder.OnDocMidTabListener {

    public LiveMidTabsHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initComp(Object value) {
        super.initComp(value);
        showTab5(false);
    }

    @Override
    protected int[] getTabLabels() {
        return new int[]{R.string.gl_doc, R.string.gl_tab_chat, R.string.gl_tab_qa, R.string.gl_tab_intro,
                R.string.gl_tab_users};
    }

    @Override
    protected int getDefaultTabId() {
        return R.id.lyTab2;
    }

    @Override
    public boolean isSelectDocOrUserTab() {
        return getAcitiveId() == R.id.lyTab1 || getAcitiveId() == R.id.lyTab5;
    }
}
