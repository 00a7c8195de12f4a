/*
 * addTo reuses the instance kept in the view's tag under item_click_support, or creates one that
 * tags itself and registers an attach listener. A click goes from the item view's shared click
 * listener to its holder's adapter position, then to the single OnItemClickListener. Item views
 * get the click listener only once one is set: the visible ones at that moment, the rest as they
 * attach.
 */
package com.weldemex.zhixiang.core.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item clicks for a RecyclerView: every attached item view gets a click listener that reports its
 * adapter position. One instance per RecyclerView, kept as the view's tag.
 */
public class ItemClickSupport {
    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When the listener has been set to null, item views keep their click listener and the
            // click is ignored here.
            if (mOnItemClickListener == null) return;
            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
            // The position is NO_POSITION while the item is being removed or the adapter has
            // pending changes; such clicks are dropped instead of reporting a wrong index.
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClicked(mRecyclerView, position, v);
            }
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener mAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    if (mOnItemClickListener != null) {
                        view.setOnClickListener(mOnClickListener);
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                }
            };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // This tag is how addTo finds the instance again, so repeated addTo calls on one
        // RecyclerView do not add more attach listeners.
        mRecyclerView.setTag(com.weldemex.zhixiang.core.R.id.item_click_support, this);
        mRecyclerView.addOnChildAttachStateChangeListener(mAttachListener);
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        Object support = view.getTag(com.weldemex.zhixiang.core.R.id.item_click_support);
        return support instanceof ItemClickSupport ? (ItemClickSupport) support : new ItemClickSupport(view);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        // Item views already on screen get the listener now, later ones when attached.
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            mRecyclerView.getChildAt(i).setOnClickListener(mOnClickListener);
        }
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
