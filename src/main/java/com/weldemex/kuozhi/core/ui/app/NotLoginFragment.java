/*
 * Makes the not-logged-in placeholder view in this fragment's layout visible once the fragment's
 * view is created.
 */
package com.weldemex.kuozhi.core.ui.app;

import android.view.View;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.databinding.FragmentNotLoginBinding;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseFragment;

public class NotLoginFragment extends BaseFragment<FragmentNotLoginBinding, IBasePresenter> {
    private View noLoginView;
    @Override
    protected void initView(View mView) {
        noLoginView=mView.findViewById(R.id.noLoginView);
        // The layout may lack this id, so the lookup can return null.
        if(null!=noLoginView){
            noLoginView.setVisibility(View.VISIBLE);
        }
    }


}
