/*
 * Hosts the user's download cache screen. After the base view setup it sets the toolbar title and
 * adds a fragment to the container. That fragment is the older video cache fragment when
 * LessonDownloadHelper reports the new lesson download is unsupported, and the newer cache
 * fragment otherwise.
 */
package com.weldemex.kuozhi.core.ui.study.download.v2;

import com.blankj.utilcode.util.FragmentUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.databinding.ActivityMineCacheBinding;
import com.weldemex.kuozhi.core.module.study.coursecache.dao.helper.LessonDownloadHelper;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.ui.study.download.v1.fragment.MyVideoCacheFragment;
import com.weldemex.kuozhi.core.ui.study.download.v2.fragment.MineCacheFragment;

public class MineCacheActivity extends BaseActivity<ActivityMineCacheBinding, IBasePresenter> {

    @Override
    protected void initView() {
        // Base setup runs before the toolbar and fragment are added.
        super.initView();
        initToolBar(getResources().getString(R.string.my_download_cache));
        if (!LessonDownloadHelper.isSupportNewLessonDownload()) {
            FragmentUtils.add(getSupportFragmentManager(), new MyVideoCacheFragment(), R.id.fragmentContainer);
        } else {
            FragmentUtils.add(getSupportFragmentManager(), new MineCacheFragment(), R.id.fragmentContainer);
        }
    }
}
