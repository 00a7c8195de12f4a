/*
 * Shows exercise members as avatar-and-nickname rows in a RecyclerView, or as a single
 * empty-layout row when there are none. One flag, mCurrentDataState, drives getItemViewType,
 * onCreateViewHolder and onBindViewHolder together, and clear, addItems and getItemCount each
 * reset it from the list size. Pages are appended by addItems and dropped by clear, and both end
 * with a full notifyDataSetChanged.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExerciseMember;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.ui.widget.EmptyViewHolder;
import com.weldemex.zhixiang.core.ui.widget.circleImageView.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class ItemBankExerciseMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These two values are both the data state and the view type, since getItemViewType returns
     * the state directly.
     */
    private static final int EMPTY = 0;
    private static final int NOT_EMPTY = 1;
    private Context mContext;
    private List<ItemBankExerciseMember> mItems;
    /**
     * 当前数据状态
     */
    private int mCurrentDataState;
    public ItemBankExerciseMemberAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    /**
     * The list is kept as given, not copied, so clear and addItems change the caller's list as
     * well.
     */
    public ItemBankExerciseMemberAdapter(Context context, List<ItemBankExerciseMember> items) {
        mItems = items;
        mContext = context;
        mCurrentDataState = EMPTY;
    }

    /**
     * 清除数据并显示空布局
     */
    public void clear() {
        mItems.clear();
        mCurrentDataState = EMPTY;
        notifyDataSetChanged();
    }

    public void addItems(List<ItemBankExerciseMember> items) {
        // New items are appended after earlier pages, and the state is then recomputed from the
        // whole list. Adding an empty page to an empty list keeps the EMPTY state.
        mItems.addAll(items);
        if (mItems.size() > 0) {
            mCurrentDataState = NOT_EMPTY;
        } else {
            mCurrentDataState = EMPTY;
        }
        notifyDataSetChanged();
    }

    public ItemBankExerciseMember getItem(int position) {
        // When the list is empty the only row is the empty layout, so position 0 yields null
        // instead of indexing an empty list.
        if (mItems == null || mItems.size() == 0) {
            return null;
        } else {
            return mItems.get(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type, because the state describes the whole list and not a
        // single position.
        return mCurrentDataState;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId;
        if (mCurrentDataState == NOT_EMPTY) {
            layoutId = R.layout.item_item_bank_exercises_member;

            View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            return new ViewHolder(view);
        } else {
            layoutId = R.layout.view_empty_visible;
            View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            return new EmptyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty layout needs no data, so only member rows are bound.
        if (mCurrentDataState == NOT_EMPTY) {
            User user = mItems.get(position).getUser();
            ViewHolder viewHolder = (ViewHolder) holder;

            // The same default avatar serves as both placeholder and error image, so a user whose
            // avatar fails to load still shows an icon.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.icon_im_default_avatar)
                    .error(R.drawable.icon_im_default_avatar);
            GlideApp.with(mContext).load(user.getAvatar()).apply(options).into(viewHolder.ivAvatar);
            viewHolder.tvUserName.setText(user.nickname);
        }

    }

    @Override
    public int getItemCount() {
        // This count also updates the state flag. For example, 0 members give a count of 1 with
        // state EMPTY, so position 0 builds an EmptyViewHolder. Three members give a count of 3
        // with state NOT_EMPTY.
        if (mItems.size() > 0) {
            mCurrentDataState = NOT_EMPTY;
            return mItems.size();
        } else {
            mCurrentDataState = EMPTY;
            return 1;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CircularImageView ivAvatar;
        TextView tvUserName;

        public ViewHolder(View view) {
            super(view);

            ivAvatar = (CircularImageView) view.findViewById(R.id.iv_avatar);
            tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
        }
    }
}
