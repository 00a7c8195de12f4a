/*
 * Adapter for the coupons inside one coupon section. setData takes the list, and every row
 * inflates the same layout and passes its coupon to the DiscoverCouponSubItemContentView found
 * there.
 */
package com.weldemex.zhixiang.core.ui.app.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.DiscoverItemRes;
import com.weldemex.zhixiang.core.ui.app.find.widget.DiscoverCouponSubItemContentView;

import java.util.List;

public class DiscoverCouponItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Held by reference, not copied; it is null until setData and then counts as zero items.
     */
    private List<DiscoverItemRes.Coupon.ItemsBean> mItems;

    public DiscoverCouponItemAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<DiscoverItemRes.Coupon.ItemsBean> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_discover_coupon_sub_item_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DiscoverItemRes.Coupon.ItemsBean item = mItems.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Every row of this list passes the flag as true.
        viewHolder.discoverCouponSubItemContentView.setData(item, true);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        DiscoverCouponSubItemContentView discoverCouponSubItemContentView;

        public ViewHolder(View itemView) {
            super(itemView);

            // The flContent view in the layout must be a DiscoverCouponSubItemContentView for this
            // assignment to hold.
            discoverCouponSubItemContentView = itemView.findViewById(R.id.flContent);
        }
    }
}
