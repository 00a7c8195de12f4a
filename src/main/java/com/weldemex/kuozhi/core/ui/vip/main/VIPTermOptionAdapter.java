/*
 * Lists the sell modes of a VIP level as selectable options, each showing a title, a price with
 * its unit and an optional tag; the selected option gets its own background. The adapter holds the
 * selected index itself. A tap reports the option to the registered listener and then moves the
 * selection there, redrawing every row.
 */
package com.weldemex.kuozhi.core.ui.vip.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.commonlib.utils.StringUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.plugin.VipLevel;

import java.util.ArrayList;
import java.util.List;

public class VIPTermOptionAdapter extends RecyclerView.Adapter<VIPTermOptionAdapter.ViewHolder> {

    private List<VipLevel.SellMode> sellModeList;
    private final Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Index of the highlighted option; it starts at the first option and is not checked against
     * the list size.
     */
    private int mSelectItemPosition = 0;

    public VIPTermOptionAdapter(Context context){
        this.mContext = context;
        sellModeList = new ArrayList<>();
    }

    public VIPTermOptionAdapter(Context context, List<VipLevel.SellMode> _sellModeList){
        this.mContext = context;
        this.sellModeList = _sellModeList;
    }

    public void setSellModeList(List<VipLevel.SellMode> _sellModeList){
        // The selection index is kept, so the option at the same index stays highlighted in the
        // new list.
        this.sellModeList = _sellModeList;
        notifyDataSetChanged();
    }

    public int getPosition() {
        return mSelectItemPosition;
    }

    public void setPosition(int position) {
        this.mSelectItemPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // One click listener per holder. The row's current position is read from the tag set in
        // onBindViewHolder, so recycled holders report the index they are currently bound to.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_vip_select_terms, viewGroup, false));
        holder.rlOptionRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener a tap does nothing, and the selection does not
                // move either.
                if (mOnItemClickListener != null) {
                    int position = (Integer) holder.rlOptionRoot.getTag();
                    mOnItemClickListener.onItemClick(holder.rlOptionRoot, position);
                    // Runs after the listener, so during the callback getPosition still returns
                    // the previous selection.
                    setPosition(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Stores the bound position for the click listener created in onCreateViewHolder.
        viewHolder.rlOptionRoot.setTag(i);
        if(i == mSelectItemPosition){
            viewHolder.rlOptionRoot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_vip_terms_options_selected));
        } else {
            viewHolder.rlOptionRoot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_vip_terms_options_normal));
        }
        viewHolder.tvTerms.setText(sellModeList.get(i).getTitle());
        viewHolder.tvPrice.setText(sellModeList.get(i).getPrice().getPriceWithUnit());
        // If StringUtils.isEmpty reports the tag empty, the label is hidden with INVISIBLE, which
        // keeps its space in the row.
        if(!StringUtils.isEmpty(sellModeList.get(i).getTag())){
            viewHolder.tvNewCustomerTag.setVisibility(View.VISIBLE);
            viewHolder.tvNewCustomerTag.setText(sellModeList.get(i).getTag());
        } else {
            viewHolder.tvNewCustomerTag.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return sellModeList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvNewCustomerTag;
        TextView tvTerms;
        TextView tvPrice;
        RelativeLayout rlOptionRoot;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvNewCustomerTag = itemView.findViewById(R.id.tv_new_customer_tag);
            tvTerms = itemView.findViewById(R.id.tv_terms);
            tvPrice = itemView.findViewById(R.id.tv_price);
            rlOptionRoot = itemView.findViewById(R.id.rl_option_root);
        }
    }

}
