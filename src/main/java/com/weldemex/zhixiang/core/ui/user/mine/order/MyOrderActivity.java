/*
 * Sets up the my-orders screen by running the base view setup and then adding a toolbar titled
 * with the my_order string.
 */
package com.weldemex.zhixiang.core.ui.user.mine.order;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.ActivityMyOrderBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;

public class MyOrderActivity extends BaseActivity<ActivityMyOrderBinding, IBasePresenter> {
    @Override
    protected void initView() {
        super.initView();
        initToolBar(getResources().getString(R.string.my_order));
    }
}
