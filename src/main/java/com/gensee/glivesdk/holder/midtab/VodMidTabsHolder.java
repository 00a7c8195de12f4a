package com.gensee.glivesdk.holder.midtab;

import android.view.View;

import com.gensee.glivesdk.glivesdk.R;

/**
 * The replay's tabs: document or video, chat, Q&A and chapters; chat is open at first.
 */
public class VodMidTabsHolder extends MidTabsHolder {

    public VodMidTabsHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected int[] getTabLabels() {
        return new int[]{R.string.gl_doc, R.string.gl_tab_chat, R.string.gl_tab_qa, R.string.gl_tab_chapter};
    }

    @Override
    protected int getDefaultTabId() {
        return R.id.lyTab2;
    }
}
