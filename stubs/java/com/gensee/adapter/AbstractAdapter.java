package com.gensee.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Gensee SDK list adapter base: holds the rows, creates each row view once with
 * its view holder, and asks the holder to bind the row at a position.
 */
public abstract class AbstractAdapter extends BaseAdapter {
    protected List<Object> mList = new ArrayList<>();

    public void notifyData(List<?> list) {
        mList = new ArrayList<Object>(list == null ? new ArrayList<Object>() : list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbstractViewHolder holder;
        if (convertView == null) {
            convertView = createView(parent.getContext());
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AbstractViewHolder) convertView.getTag();
        }
        holder.initValue(position);
        return convertView;
    }

    protected abstract View createView(Context context);

    protected abstract AbstractViewHolder createViewHolder(View view);
}
