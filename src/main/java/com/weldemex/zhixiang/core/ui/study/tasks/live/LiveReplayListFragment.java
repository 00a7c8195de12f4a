/*
 * Shows replay video names as a full-page RecyclerView list and forwards taps to a listener.
 * newInstance does not set arguments, so the caller must attach the Bundle from createArguments,
 * whose "list" key initView reads. Unlike the dialog version, a tap does not close or leave the
 * page. The back icon calls onBackPressed.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.live;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.FragmentReplayListBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;

import java.util.ArrayList;

public class LiveReplayListFragment extends BaseFragment<FragmentReplayListBinding, IBasePresenter> {

    private OnItemClickListener mOnItemClickListener;

    public LiveReplayListFragment() {
    }

    public LiveReplayListFragment(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public static LiveReplayListFragment newInstance(OnItemClickListener listener) {
        return new LiveReplayListFragment(listener);
    }

    /**
     * Pairs with newInstance: the key "list" must match the getStringArrayList call in initView.
     */
    public static Bundle createArguments(ArrayList<String> list) {
        Bundle args = new Bundle();
        args.putStringArrayList("list", list);
        return args;
    }

    @Override
    protected void initView(View view) {
        getBinding().ivBack.setOnClickListener(view1 -> onBackPressed());
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter gets the list when it is built; convert writes each name into tvName of an
        // item_replay_list row.
        BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_replay_list, getStringArrayList("list")) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
                baseViewHolder.setText(R.id.tvName, s);
            }
        };
        getBinding().recyclerView.setAdapter(adapter);
        // Only forwards the adapter, the view and the position; a null listener makes taps do
        // nothing.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(adapter1, view1, position);
            }
        });
    }
}
