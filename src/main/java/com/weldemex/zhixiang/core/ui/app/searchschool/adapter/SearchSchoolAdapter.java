/*
 * Feeds site-search results into a list, with one inflated row per result showing the site name.
 * setData swaps in a new list and refreshes the view. Each row keeps a ViewHolder as its plain tag
 * and its position under a separate keyed tag, so the two never overwrite each other. A shared
 * click listener reads the position and passes that result's site URL to the
 * OnSchoolClickListener.
 */
package com.weldemex.zhixiang.core.ui.app.searchschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.QiqiuyunSearchSiteResultBean;

import java.util.ArrayList;
import java.util.List;

public class SearchSchoolAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty so getCount works before setData is called; setData may later put null here,
     * which also counts as zero rows.
     */
    private List<QiqiuyunSearchSiteResultBean> mList = new ArrayList<>();
    private OnSchoolClickListener onSchoolClickListener;

    public SearchSchoolAdapter(Context context) {
        mContext = context;
    }

    public void setOnSchoolClickListener(OnSchoolClickListener onSchoolClickListener) {
        this.onSchoolClickListener = onSchoolClickListener;
    }

    /**
     * Replaces the whole list rather than appending, then tells the list view to redraw.
     */
    public void setData(List<QiqiuyunSearchSiteResultBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_net_school_dialog, null);
            viewHolder.schoolTv = (TextView) convertView.findViewById(R.id.net_school_tv);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already holds its ViewHolder, so findViewById runs only once per row.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.schoolTv.setText(mList.get(position).getSiteName());
        // The position goes under the net_school_tv id key because the plain tag already holds the
        // ViewHolder, and it is rewritten on each bind since recycled rows change position.
        convertView.setTag(R.id.net_school_tv, position);
        convertView.setOnClickListener(mOnClickListener);
        return convertView;
    }

    /**
     * Reads the keyed position tag and passes the result's site URL as the host, so a listener
     * must be set before any row is tapped.
     */
    View.OnClickListener mOnClickListener = view -> {
        int index = (int) view.getTag(R.id.net_school_tv);
        String host = mList.get(index).getSiteUrl();
        onSchoolClickListener.onClick(view, host);
    };

    private class ViewHolder {
        TextView schoolTv;
    }

    public interface OnSchoolClickListener {
        void onClick(View view, String host);
    }
}
