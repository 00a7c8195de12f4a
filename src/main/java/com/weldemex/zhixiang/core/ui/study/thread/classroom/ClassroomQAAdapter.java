/*
 * Binds a list of question and discussion resources to rows and adds one footer row that shows the
 * load-more state. getItemCount is always the list size plus one, and getItemViewType marks the
 * last position as the footer, so positions 0 to size-1 index mList directly. Callers replace the
 * list with setDataAndNotifyData, append with AddFooterItem and change the footer with
 * changeMoreStatus. Row clicks go through the single onClick, which reads the bean stored as the
 * row's tag during binding.
 */
package com.weldemex.zhixiang.core.ui.study.thread.classroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.thread.QAResultBean;
import com.weldemex.zhixiang.core.module.Constants;

import java.util.ArrayList;
import java.util.List;

public class ClassroomQAAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int TYPE_FOOTER = 1;//底部布局标记
    private static final int TYPE_ITEM = 0;//普通信息布局标记
    /**
     * Public footer states that callers pass to changeMoreStatus or setStatus.
     */
    public static final int PULLUP_LOAD_MORE = 0;//上拉加载更多
    public static final int LOADING_MORE = 1;//正在加载更多
    public static final int NO_LOAD_MORE = 2;//显示没有更多
    private int mLoadMoreStatus = NO_LOAD_MORE;//默认的状态是没有更多
    private Context mContext;
    /**
     * Public and reassigned by setDataAndNotifyData, so a reference taken earlier may point to a
     * list that is no longer shown.
     */
    public List<QAResultBean.ResourcesBean> mList;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public ClassroomQAAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    public List<QAResultBean.ResourcesBean> getmList() {
        return mList;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 items the count is 4 and position 3 is the footer; with an empty
        // list, position 0 is the footer.
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * Appends to the current list; after setDataAndNotifyData, that is the very list object the
     * caller passed in.
     */
    public void AddFooterItem(List<QAResultBean.ResourcesBean> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }

    /**
     * Changes the status without notifying, so the footer keeps its old text until it is next
     * bound; changeMoreStatus also notifies.
     */
    public void setStatus(int status) {
        this.mLoadMoreStatus = status;
    }

    public void setDataAndNotifyData(List<QAResultBean.ResourcesBean> data) {
        // Keeps the given list object rather than a copy.
        this.mList = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onRecyclerViewItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.foot_item, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discuss_topic, parent, false);
            // Only item rows get this click listener, so tapping the footer reports nothing.
            view.setOnClickListener(this);
            holder = new MyViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onClick(View view) {
        // The tag is set in onBindViewHolder, so the listener receives the bean from that row's
        // latest bind.
        if (onRecyclerViewItemClickListener != null) {
            onRecyclerViewItemClickListener.onItemClick(view, (QAResultBean.ResourcesBean) view.getTag());
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            // position is always below mList.size() here, because the last position is the footer.
            QAResultBean.ResourcesBean qaResultBean = mList.get(position);
            holder.itemView.setTag(mList.get(position));
            GlideApp.with(mContext)
                    .load(qaResultBean.getUser().getAvatar())
                    .apply(Constants.IMAGE_AVATAR_OPTION)
                    .into(((MyViewHolder) holder).ivUser);
            ((MyViewHolder) holder).tvUserName.setText(qaResultBean.getUser().getNickname());
            ((MyViewHolder) holder).tvCommentNum.setText(qaResultBean.getPostNum());
            ((MyViewHolder) holder).tvTime.setText(TimeUtils.conver2Date(TimeUtils.getMillisecond(qaResultBean.getLatestPostTime())).substring(2, 16));
            // Any type other than question, including null, is shown with the topic label and
            // colours.
            if ("question".equals(qaResultBean.getType())) {
                ((MyViewHolder) holder).tvKind.setText(R.string.label_q_a);
                ((MyViewHolder) holder).tvKind.setTextColor(mContext.getResources().getColor(R.color.primary_color));
                ((MyViewHolder) holder).tvKind.setBackgroundResource(R.drawable.shape_ask_type_blue);
            } else {
                ((MyViewHolder) holder).tvKind.setText(R.string.label_topic);
                ((MyViewHolder) holder).tvKind.setTextColor(mContext.getResources().getColor(R.color.secondary2_color));
                ((MyViewHolder) holder).tvKind.setBackgroundResource(R.drawable.shape_ask_type_red);
            }

            // The flags are compared with the string "1"; any other value, including null, hides
            // the marker.
            if ("1".equals(qaResultBean.getIsStick())) {
                ((MyViewHolder) holder).llStickView.setVisibility(View.VISIBLE);
            } else {
                ((MyViewHolder) holder).llStickView.setVisibility(View.GONE);
            }

            if ("1".equals(qaResultBean.getIsElite())) {
                ((MyViewHolder) holder).tvIsElite.setVisibility(View.VISIBLE);
            } else {
                ((MyViewHolder) holder).tvIsElite.setVisibility(View.GONE);
            }
            ((MyViewHolder) holder).tvContent.setText(qaResultBean.getTitle());
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // NO_LOAD_MORE hides mLoadLayout; the other states show it and set the
            // text. An unknown status leaves the footer as it is.
            switch (mLoadMoreStatus){
                case PULLUP_LOAD_MORE:
                    footerViewHolder.mLoadLayout.setVisibility(View.VISIBLE);
                    footerViewHolder.mTvLoadText.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    footerViewHolder.mLoadLayout.setVisibility(View.VISIBLE);
                    footerViewHolder.mTvLoadText.setText("正加载更多...");
                    break;
                case NO_LOAD_MORE:
                    //隐藏加载更多
                    footerViewHolder.mLoadLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, so even an empty list produces one row.
        return mList.size() + 1;
    }

    /**
     * Looks up each row's views once, when the holder is created, so binding does not repeat
     * findViewById.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivUser;
        private TextView tvUserName;
        private TextView tvKind;
        private TextView tvContent;
        private TextView tvCommentNum;
        private TextView tvTime;
        private LinearLayout llStickView;
        private TextView tvIsElite;

        private MyViewHolder(View itemView) {
            super(itemView);
            ivUser = itemView.findViewById(R.id.iv_user_icon);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvKind = itemView.findViewById(R.id.tv_kind);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvCommentNum = itemView.findViewById(R.id.tv_comment_num);
            tvTime = itemView.findViewById(R.id.tv_time);
            llStickView = itemView.findViewById(R.id.ll_stick_view);
            tvIsElite = itemView.findViewById(R.id.tv_is_elite);
        }

    }

    /**
     * Holds the footer's load container and text so the status switch can toggle them.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLoadLayout;
        private TextView mTvLoadText;

        private FooterViewHolder(View itemView) {
            super(itemView);
            mLoadLayout = itemView.findViewById(R.id.ll_load);
            mTvLoadText = itemView.findViewById(R.id.tv_load);

        }
    }


    /**
     * Receives the clicked row view and the bean bound to it.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, QAResultBean.ResourcesBean data);
    }

}
