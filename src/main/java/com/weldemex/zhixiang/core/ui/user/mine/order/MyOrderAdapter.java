/*
 * Shows the user's orders in a RecyclerView, or a single empty-state row when there are none. A
 * data-state flag, EMPTY or NOT_EMPTY, is kept in step with the list by clear, addItems and
 * getItemCount, and is returned as every position's view type, so holder creation and binding pick
 * the order row or the empty row from it. Order rows show time, number, cover, title, price and a
 * state label; only a "created" order gets a tappable pay label. updateItem marks one order
 * successful.
 */
package com.weldemex.zhixiang.core.ui.user.mine.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.ActivityUtils;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.HomeTabEnmu;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.order.OrderListItem;
import com.weldemex.zhixiang.core.databinding.ViewEmptyVisibleBinding;
import com.weldemex.zhixiang.core.ui.order.confirm.ConfirmOrderActivity;
import com.weldemex.zhixiang.core.ui.widget.EmptyViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These two values are the data state and double as the view types.
     */
    private static final int NOT_EMPTY = 1;
    private static final int EMPTY = 0;
    /**
     * The given list is used as is, so clear and addItems change the caller's list too.
     */
    private final List<OrderListItem> mItems;
    private final Context mContext;

    /**
     * Starts EMPTY; rewritten by clear, addItems and each getItemCount call.
     */
    private int mCurrentDataState;

    public MyOrderAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    public MyOrderAdapter(Context context, List<OrderListItem> list) {
        mItems = list;
        mContext = context;
        mCurrentDataState = EMPTY;
    }

    /**
     * Does not notify the RecyclerView; the fragment follows it with addItems, which does.
     */
    public void clear() {
        mItems.clear();
        mCurrentDataState = EMPTY;
    }

    /**
     * Appends, so pages accumulate; the state is NOT_EMPTY whenever the combined list has any
     * item, even if this page was empty.
     */
    public void addItems(List<OrderListItem> cacheCourse) {
        mItems.addAll(cacheCourse);
        if (mItems.size() > 0) {
            mCurrentDataState = NOT_EMPTY;
        } else {
            mCurrentDataState = EMPTY;
        }
        notifyDataSetChanged();
    }

    /**
     * Only the first order whose number equals orderNo is set to "success", which renders as paid;
     * no match leaves the list unchanged.
     */
    public void updateItem(String orderNo) {
        for (OrderListItem mItem : mItems) {
            if (StringUtils.equals(mItem.getSn(), orderNo)) {
                mItem.setState("success");
                notifyDataSetChanged();
                return;
            }
        }

    }

    /**
     * Returns null while there are no orders, so a tap on the empty row can be ignored by the
     * caller.
     */
    public OrderListItem getItem(int position) {
        if (mItems == null || mItems.size() == 0) {
            return null;
        }
        return mItems.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so either all rows are orders or the one row is the
        // empty row.
        return mCurrentDataState;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mCurrentDataState == NOT_EMPTY) {
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_my_order, parent, false);
            return new ViewHolder(rootView);
        } else {
            ViewEmptyVisibleBinding binding = ViewEmptyVisibleBinding.inflate(LayoutInflater.from(mContext), parent, false);
            binding.tvEmptyText.setText(R.string.order_empty);
            return new EmptyViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The empty row needs no binding; its text was set when it was created.
        if (mCurrentDataState == NOT_EMPTY) {
            OrderListItem item = mItems.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvOrderTime.setText(TimeUtils.getTime(TimeUtils.DEFAULT_DATE_FORMAT, item.getCreatedTime()));
            viewHolder.tvOrderNo.setText(String.format(StringUtils.getString(R.string.label_my_order_number), item.getSn()));

            GlideApp
                    .with(mContext)
                    .load(item.getCover().middle)
                    .into(viewHolder.ivCover);
            viewHolder.tvCourseTitle.setText(item.getTitle());
            viewHolder.tvOrderPrice.setText(item.getPayAmountWithUnit());
            // Disabling the label in every branch other than "created" keeps a pay listener left
            // on a recycled holder from firing; "success", "finished" and "paid" share one look,
            // and unknown states show the raw state string.
            switch (item.getState()) {
                case "success":
                case "finished":
                case "paid":
                    viewHolder.tvOrderState.setEnabled(false);
                    viewHolder.tvOrderState.setText(R.string.order_state_success);
                    viewHolder.tvOrderState.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.font_t2));
                    viewHolder.tvOrderState.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    viewHolder.tvOrderState.setBackground(null);
                    viewHolder.tvOrderState.setPadding(0, 0, 0, 0);
                    break;
                case "created":
                    viewHolder.tvOrderState.setEnabled(true);
                    viewHolder.tvOrderState.setBackground(mContext.getResources().getDrawable(R.drawable.my_order_pay_bg));
                    viewHolder.tvOrderState.setText(R.string.order_state_created);
                    viewHolder.tvOrderState.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.font_t2));
                    viewHolder.tvOrderState.setTextColor(mContext.getResources().getColor(R.color.white));
                    // The target id is parsed as an int during binding, so a non-numeric id throws
                    // here.
                    initPayEvent(viewHolder.tvOrderState, item.getTargetType(), Integer.parseInt(item.getTargetId()), item.getSn(), item.getPayAmount());
                    break;
                case "closed":
                    viewHolder.tvOrderState.setEnabled(false);
                    viewHolder.tvOrderState.setBackground(null);
                    viewHolder.tvOrderState.setText(R.string.order_state_closed);
                    viewHolder.tvOrderState.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.font_t2));
                    viewHolder.tvOrderState.setTextColor(mContext.getResources().getColor(R.color.status_danger));
                    viewHolder.tvOrderState.setPadding(0, 0, 0, 0);
                    break;
                case "refunded":
                    viewHolder.tvOrderState.setEnabled(false);
                    viewHolder.tvOrderState.setBackground(null);
                    viewHolder.tvOrderState.setText(R.string.order_state_refunded);
                    viewHolder.tvOrderState.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.font_t2));
                    viewHolder.tvOrderState.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    viewHolder.tvOrderState.setPadding(0, 0, 0, 0);
                    break;
                default:
                    viewHolder.tvOrderState.setEnabled(false);
                    viewHolder.tvOrderState.setBackground(null);
                    viewHolder.tvOrderState.setText(item.getState());
                    viewHolder.tvOrderState.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    viewHolder.tvOrderState.setPadding(0, 0, 0, 0);
                    break;
            }
        }
    }


    private void initPayEvent(View details, String targetType, int id, String orderNo, double payAmount) {
        // Replaces any listener set by an earlier bind of the same holder, opening the existing
        // order for payment.
        details.setOnClickListener(view -> ConfirmOrderActivity.launchExistOrder(mContext, targetType, id, orderNo, payAmount));
    }


    private void initEmptyView(ViewEmptyVisibleBinding binding) {
        binding.tvEmptyText.setText(R.string.order_empty);
        binding.tvProceed.setVisibility(View.VISIBLE);
        binding.tvProceed.setOnClickListener(view -> {
            EventBus.getDefault().post(new MessageEvent<>(HomeTabEnmu.discover.name(), 50));
            ActivityUtils.getTopActivity().finish();
        });
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row for the empty view, e.g. zero orders give a count of
        // 1; resetting the flag here keeps view type and count consistent even when the list
        // changed without addItems.
        if (mItems.size() > 0) {
            mCurrentDataState = NOT_EMPTY;
            return mItems.size();
        } else {
            mCurrentDataState = EMPTY;
            return 1;
        }
    }

    /**
     * Holds the order row's views, looked up once per holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;

        TextView tvOrderTime;
        TextView tvOrderNo;
        TextView tvCourseTitle;
        TextView tvOrderPrice;
        TextView tvOrderState;

        public ViewHolder(View rootView) {
            super(rootView);
            ivCover = rootView.findViewById(R.id.iv_cover);

            tvOrderTime = rootView.findViewById(R.id.tv_order_time);
            tvOrderNo = rootView.findViewById(R.id.tv_order_no);
            tvCourseTitle = rootView.findViewById(R.id.tv_course_title);
            tvOrderPrice = rootView.findViewById(R.id.tv_order_price);
            tvOrderState = rootView.findViewById(R.id.tv_order_state);
        }
    }
}
