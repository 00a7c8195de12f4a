/*
 * Hosts one cache fragment, chosen once when the view is built: MineCacheFragment when the new
 * lesson download is supported, and MyVideoCacheFragment otherwise. The @Subscribe method gets
 * message bus events; for type 45 it reloads the list. MyVideoCacheFragment extends
 * MineCacheFragment, so the instanceof check matches whichever fragment was added.
 */
package com.weldemex.zhixiang.core.ui.study.download.v1;

import com.blankj.utilcode.util.FragmentUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.databinding.ActivityMineCacheBinding;
import com.weldemex.zhixiang.core.module.study.coursecache.dao.helper.LessonDownloadHelper;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.download.v1.fragment.MyVideoCacheFragment;
import com.weldemex.zhixiang.core.ui.study.download.v2.fragment.MineCacheFragment;

import org.greenrobot.eventbus.Subscribe;

import androidx.fragment.app.Fragment;

/**
 * The downloads screen opened from the download notification: the user's cached courses. The
 * cache-changed event (45, posted when cached data was moved or cleared) reloads the list.
 */
public class DownloadManagerActivity extends BaseActivity<ActivityMineCacheBinding, IBasePresenter> {
    private Fragment mFragment;

    @Override
    protected void initView() {
        super.initView();
        initToolBar(getString(R.string.screens_download_manager));
        // The choice is fixed for the life of the activity; the list never switches fragment type
        // while the screen is open.
        mFragment = LessonDownloadHelper.isSupportNewLessonDownload() ? new MineCacheFragment() : new MyVideoCacheFragment();
        FragmentUtils.add(getSupportFragmentManager(), mFragment, R.id.fragmentContainer);
    }

    @Subscribe
    public void getReceiveDeleteVideoCacheMessage(MessageEvent messageEvent) {
        // The reload runs only while the fragment is attached and has a view, and it is moved to
        // the UI thread because the event may arrive on another thread.
        if (messageEvent.getType() == 45 && mFragment instanceof MineCacheFragment && mFragment.isAdded() && mFragment.getView() != null) {
            runOnUiThread(() -> ((MineCacheFragment) mFragment).loadData());
        }
    }
}
