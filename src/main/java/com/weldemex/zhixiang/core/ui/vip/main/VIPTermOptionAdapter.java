/*
 * Lists VIP sell modes as selectable options, with one highlighted choice at mSelectItemPosition
 * that defaults to the first. At bind time each row stores its adapter position as the tag of its
 * root view. The click listener, set once when the holder is created, reads that tag, notifies the
 * listener, then moves the selection and redraws all rows. Each row shows a title, a price with
 * unit and an optional tag label.
 */
package com.weldemex.zhixiang.core.ui.vip.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.zhixiang.commonlib.utils.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;

import java.util.ArrayList;
import java.util.List;

public class VIPTermOptionAdapter extends RecyclerView.Adapter<VIPTermOptionAdapter.ViewHolder> {
    private final Context mContext;
    private List<VipLevel.SellMode> sellModeList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Index of the highlighted option in sellModeList. A value outside the list leaves every row
     * unselected.
     */
    private int mSelectItemPosition = 0;

    public VIPTermOptionAdapter(Context context) {
        mContext = context;
        sellModeList = new ArrayList<>();
    }

    /**
     * Keeps the given list object rather than copying it.
     */
    public VIPTermOptionAdapter(Context context, List<VipLevel.SellMode> editTerms) {
        mContext = context;
        sellModeList = editTerms;
    }

    /**
     * The selected index is kept, so a new list shows its option at that index as selected.
     */
    public void setSellModeList(List<VipLevel.SellMode> sellModeList) {
        this.sellModeList = sellModeList;
        notifyDataSetChanged();
    }

    public int getPosition() {
        return mSelectItemPosition;
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old highlight is cleared and the new one
     * drawn.
     */
    public void setPosition(int position) {
        this.mSelectItemPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mOnItemClickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater
                .from(mContext)
                .inflate(
                        R.layout.item_vip_select_terms1,
                        parent,
                        false));
        // The listener is made once per holder. Because holders are recycled, the position is read
        // from the tag at click time rather than captured here.
        holder.rlOptionRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap also leaves the selection unchanged, because
                // setPosition is inside this check.
                if (mOnItemClickListener != null) {
                    // The tag holds the Integer written in onBindViewHolder and is unboxed here.
                    int pos = (int) holder.rlOptionRoot.getTag();
                    mOnItemClickListener.onItemClick(holder.rlOptionRoot, pos);
                    // The listener runs before the selection moves, so getPosition inside the
                    // callback still returns the previous choice.
                    setPosition(pos);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rewritten on every bind, so a recycled holder reports its current position.
        holder.rlOptionRoot.setTag(position);

        // Both branches set the background and the icon, so a recycled row never keeps another
        // row's selection state.
        if(position == mSelectItemPosition) {
            holder.rlOptionRoot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_vip_terms_options_selected));
            holder.ivChecked.setImageResource(R.drawable.icon_vip_checked);
        } else {
            holder.rlOptionRoot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_vip_terms_options_normal));
            holder.ivChecked.setImageResource(R.drawable.icon_vip_unchecked);
        }

        holder.tvTerms.setText(sellModeList.get(position).getTitle());
        holder.tvPrice.setText(sellModeList.get(position).getPrice().getPriceWithUnit());
        if(!StringUtils.isEmpty(sellModeList.get(position).getTag())) {
            holder.tvNewCustomerTag.setVisibility(View.VISIBLE);
            holder.tvNewCustomerTag.setText(sellModeList.get(position).getTag());
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so rows with and without a tag
            // keep the same layout.
            holder.tvNewCustomerTag.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return sellModeList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvNewCustomerTag;
        TextView tvTerms;
        TextView tvPrice;
        RelativeLayout rlOptionRoot;
        ImageView ivChecked;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNewCustomerTag = itemView.findViewById(R.id.tv_new_customer_tag);
            tvTerms = itemView.findViewById(R.id.tv_terms);
            tvPrice = itemView.findViewById(R.id.tv_price);
            rlOptionRoot = itemView.findViewById(R.id.rl_option_root);
            ivChecked = itemView.findViewById(R.id.iv_checked);
        }
    }
}
