/*
 * Shows a two-tab screen of the user's own questions and the replies to them. Tab selection is
 * forwarded to the fragment tagged "MyQAFragment" when that fragment implements
 * OnTabSelectListener.
 */
package com.weldemex.zhixiang.core.ui.study.thread.my;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.ActivityMineQuestionBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class MineQuestionActivity extends BaseActivity<ActivityMineQuestionBinding, IBasePresenter> {

    /**
     * Strings are resolved when the activity is constructed; the array order sets the tab order.
     */
    String[] titles = new String[]{
            StringUtils.getString(R.string.label_my_question),
            StringUtils.getString(R.string.label_question_response)
    };

    @Override
    protected void initView() {
        super.initView();

        initToolBar("");
        // The lookup is by tag in the support fragment manager and returns null if no fragment has
        // that tag yet.
        Fragment fragment = FragmentUtils.findFragment(getSupportFragmentManager(), "MyQAFragment");

        getBinding().tabLayout.setTabData(titles);
        // Without a matching listener the tabs still show, but a selection reaches no fragment.
        if (fragment != null && fragment instanceof OnTabSelectListener) {
            OnTabSelectListener listener = (OnTabSelectListener) fragment;
            getBinding().tabLayout.setOnTabSelectListener(listener);
        }
    }
}
