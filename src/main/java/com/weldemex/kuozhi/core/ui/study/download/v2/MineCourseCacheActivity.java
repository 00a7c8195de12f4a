/*
 * Shows a list of cached courses handed over through LargeIntentDataHolder rather than intent
 * extras. toActivity stores the list under COURSE_LIST before starting the activity, and initView
 * reads it back from there. initView builds the recycler view and adapter first, then loads the
 * list. A null or empty list shows the empty status view; otherwise the list is sorted and given
 * to the adapter.
 */
package com.weldemex.kuozhi.core.ui.study.download.v2;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.download.CacheCourseBean;
import com.weldemex.kuozhi.core.databinding.ActivityMineCourseCacheBinding;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.ui.study.download.v2.adapter.MineCourseCacheAdapter;
import com.weldemex.kuozhi.core.util.LargeIntentDataHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MineCourseCacheActivity extends BaseActivity<ActivityMineCourseCacheBinding, IBasePresenter> {

    /**
     * Key shared by toActivity, which stores the list, and initView, which reads it back.
     */
    public static final String COURSE_LIST = "COURSE_LIST";

    private MineCourseCacheAdapter mAdapter;
    private List<CacheCourseBean> mCacheCourseBeanList;

    public static void toActivity(Context context, List<CacheCourseBean> courseBeanList) {
        Intent intent = new Intent(context, MineCourseCacheActivity.class);
        // The list is cast to ArrayList, so callers must pass an ArrayList or the cast throws
        // ClassCastException.
        LargeIntentDataHolder.put(COURSE_LIST, (ArrayList<CacheCourseBean>) courseBeanList);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        initToolBar(R.string.label_download_manager_title);
        // Must run before setDataList below, because mAdapter is created here.
        initRecyclerView();
        initStatusLayoutManager(getBinding().recyclerView);

        mCacheCourseBeanList = (List<CacheCourseBean>) LargeIntentDataHolder.get(COURSE_LIST);
        if (CollectionUtils.isEmpty(mCacheCourseBeanList)) {
            showEmptyStatusView();
            return;
        }
        // Sorts the held list in place using CacheCourseBean's natural order.
        Collections.sort(mCacheCourseBeanList);
        mAdapter.setDataList(mCacheCourseBeanList);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        mAdapter = new MineCourseCacheAdapter(this);
        getBinding().recyclerView.setAdapter(mAdapter);
    }
}
