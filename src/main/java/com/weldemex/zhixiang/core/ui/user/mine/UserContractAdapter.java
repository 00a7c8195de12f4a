/*
 * Binds each signed contract to a list row with its name and its related goods, labelled by a
 * prefix chosen from the goods type, and attaches the library's load-more module so the list can
 * page.
 */
package com.weldemex.zhixiang.core.ui.user.mine;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.UserContract;

public class UserContractAdapter extends BaseQuickAdapter<UserContract, BaseViewHolder> implements LoadMoreModule {

    public UserContractAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserContract userContract) {
        holder.setText(R.id.tv_contract_name, userContract.getName());
        String prefix;
        // Only "course" and "classroom" get their own prefix; any other type, including an unknown
        // one, falls through to the item-bank prefix.
        switch (userContract.getRelatedGoods().getType()) {
            case "course":
                prefix = "关联课程：";
                break;
            case "classroom":
                prefix = "关联班级：";
                break;
            default:
                prefix = "关联题库：";
                break;
        }
        holder.setText(R.id.tv_contract_related, prefix + userContract.getRelatedGoods().getName());
    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
