/*
 * Supplies a list of up to four centered text rows for past schools, each built in code as a plain
 * TextView and reused when the list hands one back. Each row carries its position as the view tag.
 * One shared click listener reads that tag, finds the entry and passes its school host to the
 * registered OnSchoolClickListener.
 */
package com.weldemex.zhixiang.core.ui.app.searchschool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.core.bean.school.SchoolHistory;

import java.util.List;

public class HistorySchoolAdapter extends BaseAdapter {

    private Context context;
    private List<SchoolHistory> mList;
    private OnSchoolClickListener onSchoolClickListener;

    public HistorySchoolAdapter(Context context, List<SchoolHistory> mList) {
        this.context = context;
        this.mList = mList;
    }

    public void setOnSchoolClickListener(OnSchoolClickListener onSchoolClickListener) {
        this.onSchoolClickListener = onSchoolClickListener;
    }

    @Override
    public int getCount() {
        // Caps the row count at four, so a history of 10 entries shows only the first 4, and a
        // null list gives 0 rows.
        return mList == null ? 0 : Math.min(mList.size(), 4);
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // New rows are built only when no recycled view is passed in, so the styling and click
        // listener set here stay on the view when it is reused.
        if (convertView == null) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(context);
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            textView.getPaint().setFakeBoldText(true);
            // Sets 10 dp of padding above and below the text, converted to pixels for the device
            // density.
            textView.setPadding(0, ConvertUtils.dp2px(10), 0,  ConvertUtils.dp2px(10));
            textView.setTextSize(13);
            textView.setTextColor(Color.parseColor("#BDC2C6"));
            textView.setOnClickListener(mOnClickListener);
            convertView = textView;
        }
        if (convertView instanceof TextView) {
            ((TextView) convertView).setText((mList.get(position).getDisplayName()));
        }
        // The tag is rewritten on every bind because a recycled view may have shown another
        // position, and the click listener depends on it.
        convertView.setTag(position);
        return convertView;
    }

    /**
     * Passes the entry's host, not its display name, to the listener, so a listener must be set
     * before any row is tapped.
     */
    private View.OnClickListener mOnClickListener = view -> {
        int index = (int) view.getTag();
        onSchoolClickListener.onClick(view, mList.get(index).getSchoolhost());
    };

    public interface OnSchoolClickListener {
        void onClick(View view, String schoolHost);
    }
}
