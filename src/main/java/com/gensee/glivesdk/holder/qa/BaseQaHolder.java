package com.gensee.glivesdk.holder.qa;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.gensee.entity.qa.RtQaMsg;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.holder.chat.NewMsgHolder;
import com.gensee.glivesdk.holder.qa.impl.BaseQaAdapter;
import com.gensee.glivesdk.view.xlistview.XListView;
import com.gensee.holder.qa.impl.QaMsgQueue;

import java.util.List;

/**
 * Base of the Q&A lists. Subclasses turn QaMsgQueue callbacks into messages to themselves (20000
 * refresh, 20001 withdraw, 20004 pull-down, 20005 pull-up; the list in obj and "QALATEST"
 * telling whether it ends with the newest question); this class shows them in lvChat and keeps
 * whether the list sits at its bottom.
 */
public abstract class BaseQaHolder extends BaseHolder implements XListView.IXListViewListener {

    protected XListView lvChat;
    protected BaseQaAdapter adapter;
    private boolean lvBottom = true;

    public BaseQaHolder(View rootView, Object value) {
        super(rootView, value);
    }

    /**
     * Finds the Q&A list, or puts one into the panel when the layout holds none.
     */
    @Override
    protected void initComp(Object value) {
        View list = findViewById(R.id.gl_qa_lv);
        if (list instanceof XListView) {
            lvChat = (XListView) list;
        } else {
            lvChat = new XListView(getContext());
            lvChat.setId(R.id.gl_qa_lv);
            if (rootView instanceof ViewGroup) {
                ((ViewGroup) rootView).addView(lvChat, 0, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        lvChat.setXListViewListener(this);
        lvChat.setOnScrollStopListener(new Runnable() {
            @Override
            public void run() {
                boolean bottom = lvChat.isBottom();
                setLvBottom(bottom);
                onScrollToBottom(bottom);
            }
        });
    }

    public boolean getLvBottom() {
        return lvBottom;
    }

    public void setLvBottom(boolean lvBottom) {
        this.lvBottom = lvBottom;
    }

    protected abstract void refresh();

    protected abstract void loadMore();

    @Override
    public void onRefresh() {
        setLvBottom(false);
        refresh();
    }

    @Override
    public void onLoadMore() {
        loadMore();
    }

    protected void onScrollToBottom(boolean bottom) {
    }

    public void notifyData(List<RtQaMsg> list) {
        if (adapter != null) {
            adapter.notifyData(list);
        }
    }

    /**
     * Ends a pull in progress; reset also pins the list to its bottom again.
     */
    public void updateXListViewUi(boolean reset) {
        lvChat.stopRefresh();
        lvChat.stopLoadMore();
        if (reset) {
            setLvBottom(true);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onMessage(int what, Object obj, Bundle bundle) {
        if (what != 20000 && what != 20001 && what != 20004 && what != 20005) {
            return;
        }
        boolean latest = bundle != null && bundle.getBoolean("QALATEST");
        notifyData((List<RtQaMsg>) obj);
        switch (what) {
            case 20000:
                if (getLvBottom() && latest) {
                    lvChat.setSelection(lvChat.getCount() - 1);
                } else if (this instanceof NewMsgHolder.OnNewMsgListener && QaMsgQueue.getIns().getMsgCount() > 0) {
                    ((NewMsgHolder.OnNewMsgListener) this).onNewMsgCount(QaMsgQueue.getIns().getMsgCount());
                }
                break;
            case 20004:
                lvChat.stopRefresh();
                lvChat.setSelection(0);
                break;
            case 20005:
                lvChat.stopLoadMore();
                if (latest) {
                    setLvBottom(true);
                    lvChat.setSelection(lvChat.getCount() - 1);
                }
                break;
            default:
                break;
        }
    }
}
