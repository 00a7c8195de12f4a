/*
 * Row holder for an empty-state item in a RecyclerView. Built from the binding, it shows the
 * proceed button and wires it to post a discover-tab MessageEvent on the default EventBus and then
 * finish the top activity.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.zhixiang.commonlib.utils.ActivityUtils;
import com.weldemex.zhixiang.core.bean.app.HomeTabEnmu;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.databinding.ViewEmptyVisibleBinding;

import org.greenrobot.eventbus.EventBus;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    
    /**
     * Takes a plain view and sets no click handling; only the binding constructor shows and wires
     * tvProceed.
     */
    public EmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public EmptyViewHolder(ViewEmptyVisibleBinding binding) {
        super(binding.getRoot());
        initEmptyView(binding);
    }

    private void initEmptyView(ViewEmptyVisibleBinding mBinding) {
        mBinding.tvProceed.setVisibility(View.VISIBLE);
        mBinding.tvProceed.setOnClickListener(view -> {
            EventBus.getDefault().post(new MessageEvent<>(
                    HomeTabEnmu.discover.name(), 50));
            ActivityUtils.getTopActivity().finish();
        });
    }
}
