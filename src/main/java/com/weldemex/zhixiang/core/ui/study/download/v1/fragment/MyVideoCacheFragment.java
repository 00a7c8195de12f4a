package com.weldemex.zhixiang.core.ui.study.download.v1.fragment;

import com.weldemex.zhixiang.core.ui.study.download.v1.listener.IDownloadFragmenntListener;
import com.weldemex.zhixiang.core.ui.study.download.v2.fragment.MineCacheFragment;

/**
 * The cache list shown for schools without the new lesson download. Both kinds of download end up
 * in the same cache tables, so it shows the same list as MineCacheFragment.
 */
public class MyVideoCacheFragment extends MineCacheFragment implements IDownloadFragmenntListener {

    @Override
    public void onDownloadDataChanged() {
        if (isViewPrepared) {
            loadData();
        }
    }
}
