/*
 * Backs a ListView of discovery channels with an append-only list. addDataList adds to the end and
 * clear empties it, each followed by notifyDataSetChanged, and getView binds each channel into a
 * reused or newly inflated FindCardView.
 */
package com.weldemex.zhixiang.core.ui.app.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.AppChannel;
import com.weldemex.zhixiang.core.ui.app.find.widget.FindCardView;

import java.util.ArrayList;
import java.util.List;

/**
 * The discovery channels, one FindCardView (item_find_cardview) per channel.
 */
public class FindListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<AppChannel> mList = new ArrayList<>();

    public FindListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends rather than replaces; a null list adds nothing but still triggers a refresh.
     */
    public void addDataList(List<AppChannel> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public AppChannel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id moves with its slot after a clear or an insert.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the cast assumes the root of item_find_cardview is a
        // FindCardView, and setAppChannel rebuilds its content for the new channel.
        FindCardView view = (FindCardView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_find_cardview, parent, false));
        view.setAppChannel(getItem(position));
        return view;
    }
}
