/*
 * Lists a set of cached courses. toActivity stores the list in LargeIntentDataHolder under
 * COURSE_LIST and starts the activity, and initView reads it back under the same key, sorts it and
 * hands it to the adapter.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.download.CacheCourseBean;
import com.weldemex.zhixiang.core.databinding.ActivityMineCourseCacheBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.download.v2.adapter.MineCourseCacheAdapter;
import com.weldemex.zhixiang.core.util.LargeIntentDataHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MineCourseCacheActivity extends BaseActivity<ActivityMineCourseCacheBinding, IBasePresenter> {

    public static final String COURSE_LIST = "COURSE_LIST";

    private List<CacheCourseBean> mCacheCourseBeanList;
    private MineCourseCacheAdapter mAdapter;

    /**
     * The list must actually be an ArrayList, since the cast throws ClassCastException otherwise.
     */
    public static void toActivity(Context context, List<CacheCourseBean> courseList) {
        Intent intent = new Intent(context, MineCourseCacheActivity.class);
        LargeIntentDataHolder.put(COURSE_LIST, (ArrayList<CacheCourseBean>) courseList);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        initToolBar(R.string.label_download_manager_title);
        // Must come before setDataList below, because it creates mAdapter.
        initRecyclerView();
        initStatusLayoutManager(getBinding().recyclerView);

        mCacheCourseBeanList = (List<CacheCourseBean>) LargeIntentDataHolder.get(COURSE_LIST);

        // A null or empty list shows the empty status view and leaves the adapter without data.
        if (CollectionUtils.isEmpty(mCacheCourseBeanList)) {
            showEmptyStatusView();
            return;
        }

        // Sorts in place by CacheCourseBean's natural ordering before display.
        Collections.sort(mCacheCourseBeanList);
        mAdapter.setDataList(mCacheCourseBeanList);
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        getBinding().recyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new MineCourseCacheAdapter(this);
        getBinding().recyclerView.setAdapter(mAdapter);
    }
}
