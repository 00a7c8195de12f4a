package com.weldemex.zhixiang.core.ui.study.tasks.testpaper;

import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the per-type test paper fragments: event 59 (the paper's questions were replaced, e.g.
 * the wrong-questions view) makes the fragment rebuild from the activity's questions.
 */
public abstract class QuestionTypeBaseFragment<VB extends ViewBinding> extends BaseFragment<VB, IBasePresenter> {
    public static final int REFRESH_TESTPAPER = 59;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    /**
     * Rebuilds the pages from the hosting activity's questions.
     */
    protected abstract void refreshViewData();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTestPaperMessage(MessageEvent messageEvent) {
        if (messageEvent.getType() == REFRESH_TESTPAPER && getView() != null) {
            refreshViewData();
        }
    }
}
