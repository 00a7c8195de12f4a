/*
 * Shows the user's download cache screen, with a toolbar title and one fragment placed in the
 * fragment container.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2;

import com.blankj.utilcode.util.FragmentUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.ActivityMineCacheBinding;
import com.weldemex.zhixiang.core.module.study.coursecache.dao.helper.LessonDownloadHelper;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.download.v1.fragment.MyVideoCacheFragment;
import com.weldemex.zhixiang.core.ui.study.download.v2.fragment.MineCacheFragment;

public class MineCacheActivity extends BaseActivity<ActivityMineCacheBinding, IBasePresenter> {

    @Override
    protected void initView() {
        super.initView();
        String title = getResources().getString(R.string.my_download_cache);
        initToolBar(title);

        // Uses the older cache fragment when the new lesson download is not supported, and
        // MineCacheFragment otherwise.
        if (!LessonDownloadHelper.isSupportNewLessonDownload()) {
            FragmentUtils.add(getSupportFragmentManager(), new MyVideoCacheFragment(), R.id.fragmentContainer);
        } else {
            FragmentUtils.add(getSupportFragmentManager(), new MineCacheFragment(), R.id.fragmentContainer);
        }

    }
}
