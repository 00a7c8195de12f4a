/*
 * Keeps two lists in step, docInfos and the adapter's row names, so row i is always chapter i.
 * Chapter data replaces both lists at once. A position callback moves the highlight to one row,
 * and a tap seeks the player to that row's timestamp. Both callbacks make their changes inside a
 * runnable passed to post, not in the caller's own call.
 */
package com.gensee.glivesdk.holder.doc;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gensee.entity.DocInfo;
import com.gensee.glivesdk.core.VodPlayerImp;
import com.gensee.glivesdk.holder.BaseHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The replay's chapters (its documents in order). Tapping one plays the replay from there; the
 * chapter being played is marked.
 */
public class VodChapterHolder extends BaseHolder implements VodPlayerImp.OnVodChapterListener {

    /**
     * Comes from initData as the holder's value; when it is null, taps do nothing.
     */
    private VodPlayerImp vodPlayerImp;
    private ListView lvChapter;
    /**
     * Row index to chapter; filled only in onVodChapterData, in the same order as the adapter's
     * rows.
     */
    private final List<DocInfo> docInfos = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Row that is drawn highlighted; -1 matches no row, so nothing is marked until a position
     * arrives.
     */
    private int currentPosition = -1;

    public VodChapterHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initData(Object value) {
        vodPlayerImp = (VodPlayerImp) value;
    }

    @Override
    protected void initComp(Object value) {
        lvChapter = new ListView(getContext());
        if (rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).addView(lvChapter, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // The playing row gets the blue colour and every other row dark grey; for example,
                // with currentPosition 2 only the third row is blue.
                view.setTextColor(position == currentPosition ? 0xFF2E7DF6 : Color.DKGRAY);
                return view;
            }
        };
        lvChapter.setAdapter(adapter);
        lvChapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The size check keeps a tap on a row whose chapter was cleared from indexing past
                // docInfos.
                if (vodPlayerImp != null && position < docInfos.size()) {
                    // Seeks by the chapter's timestamp, not by its row or document id.
                    vodPlayerImp.selectVodChapter(docInfos.get(position).getTimeStamp());
                }
            }
        });
    }

    @Override
    public void onVodChapterData(final List<DocInfo> infos) {
        post(new Runnable() {
            @Override
            public void run() {
                // Both lists are cleared before refilling, so a null list leaves the list view
                // empty instead of keeping old chapters.
                docInfos.clear();
                adapter.clear();
                if (infos != null) {
                    docInfos.addAll(infos);
                    for (DocInfo info : infos) {
                        // ArrayAdapter.add refreshes the list by default, so no separate notify is
                        // needed here.
                        adapter.add(info.getDocName());
                    }
                }
            }
        });
    }

    /**
     * Marks the chapter of the document with that id as the one playing.
     */
    @Override
    public void onVodChapterPosition(final int docId) {
        post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < docInfos.size(); i++) {
                    // Ids are compared as text: docId 7 matches a chapter whose getDocId() is "7".
                    if (String.valueOf(docId).equals(docInfos.get(i).getDocId())) {
                        currentPosition = i;
                        adapter.notifyDataSetChanged();
                        // The first match wins. If no chapter matches, the old highlight stays and
                        // the list is not redrawn.
                        return;
                    }
                }
            }
        });
    }
}
