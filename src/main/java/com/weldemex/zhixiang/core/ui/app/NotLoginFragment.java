/*
 * Makes the layout's noLoginView placeholder visible when the fragment's view is set up, and does
 * nothing if the layout has no such view.
 */
package com.weldemex.zhixiang.core.ui.app;

import android.view.View;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.FragmentNotLoginBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;

public class NotLoginFragment extends BaseFragment<FragmentNotLoginBinding, IBasePresenter> {

    private View noLoginView;

    @Override
    protected void initView(View view) {
        noLoginView = view.findViewById(R.id.noLoginView);
        if (noLoginView != null) {
            noLoginView.setVisibility(View.VISIBLE);
        }
    }
}
