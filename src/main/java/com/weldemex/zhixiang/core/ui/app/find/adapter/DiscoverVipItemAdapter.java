/*
 * Lists VIP entries with a plain RecyclerView adapter. Until setData is called the list is null,
 * and the count is zero. Each bind reshapes the container, loads the background through the app's
 * Glide requests, and sets the name and a description built from free course and class counts. A
 * click routes to the VIP page for that entry's id.
 */
package com.weldemex.zhixiang.core.ui.app.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.commonlib.utils.GlideRequests;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.DiscoverItemRes;
import com.weldemex.zhixiang.core.util.RouterHelper;

import java.util.List;

public class DiscoverVipItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    private List<DiscoverItemRes.Vip.ItemsBean> mItems;
    private GlideRequests mGlideRequests;

    public DiscoverVipItemAdapter(Context context) {
        mContext = context;
        mGlideRequests = GlideApp.with(mContext);
    }

    /**
     * Every row is redrawn after the swap, since no per-item change is computed.
     */
    public void setData(List<DiscoverItemRes.Vip.ItemsBean> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_discover_vip_subitem,
                parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        adjustImageSize(vh, position);
        DiscoverItemRes.Vip.ItemsBean item = mItems.get(position);
        mGlideRequests.load(item.background).into(vh.ivBackground);
        vh.tvName.setText(item.name);
        vh.tvDes.setText(getDes(item));
        // The lambda captures this bind's item, so a click opens the entry shown in the row now,
        // even after the holder is reused.
        vh.itemView.setOnClickListener(v -> RouterHelper.getInstance().toVipPage(mContext, item.id));
    }

    private void adjustImageSize(ViewHolder vh, int position) {
        ViewGroup.LayoutParams layoutParams = vh.flContainer.getLayoutParams();
        // This keeps a 208:96 aspect, so a width of 416 px gives a height of 192 px. It only works
        // with a fixed pixel width: MATCH_PARENT (-1) gives -96/208, which truncates to 0.
        layoutParams.height = layoutParams.width * 96 / 208;
        vh.flContainer.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * The counts are joined with no separator, and a zero count is left out. For example, 3
     * courses and 2 classes give "3" + few_courses + "2" + few_classes, while both zero give an
     * empty string.
     */
    private String getDes(DiscoverItemRes.Vip.ItemsBean item) {
        StringBuilder s = new StringBuilder();
        if (item.getFreeCourseNum() > 0) {
            s.append(item.getFreeCourseNum() + mContext.getResources().getString(R.string.few_courses));
        }

        if (item.getFreeClassroomNum() > 0) {
            s.append(item.getFreeClassroomNum() + mContext.getString(R.string.few_classes));
        }
        return s.toString();
    }

    /**
     * Looks up the four child views once per inflated row, so binds don't search the tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View flContainer;
        ImageView ivBackground;
        TextView tvName;
        TextView tvDes;

        public ViewHolder(View itemView) {
            super(itemView);

            flContainer = itemView.findViewById(R.id.flContainer);
            ivBackground = itemView.findViewById(R.id.ivBackground);
            tvName = itemView.findViewById(R.id.tvName);
            tvDes = itemView.findViewById(R.id.tvDes);
        }
    }
}
