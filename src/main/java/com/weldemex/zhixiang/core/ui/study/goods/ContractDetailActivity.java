/*
 * Opens a contract detail screen. launch starts it from the top activity with the contract id as
 * an extra, and initView stores the value read under that key in mContractId. loadData adds
 * nothing to the base behavior.
 */
package com.weldemex.zhixiang.core.ui.study.goods;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.weldemex.zhixiang.core.databinding.ActivityContractDetailBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;

/**
 * @apiNote 合同详情
 */
public class ContractDetailActivity extends BaseActivity<ActivityContractDetailBinding, IBasePresenter> {
    private static final String CONTRACT_ID = "contract_id";

    private String mContractId;


    public static void launch(String contractId){
        Activity context = ActivityUtils.getTopActivity();
        Intent intent = new Intent(context, ContractDetailActivity.class);
        intent.putExtra(CONTRACT_ID,contractId);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        super.initView();
        mContractId=getString(CONTRACT_ID);
    }

    @Override
    protected void loadData() {
        super.loadData();
    }
}
