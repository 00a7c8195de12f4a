/*
 * Hosts the goods detail RecyclerView and builds its adapter and tab linkage once the tab titles
 * are known. setTabView must come first: it creates the DetailViewPagerAdapter, sized with the
 * leftover height from AnchorTabRecyclerView, and hands the tabs, list and adapter to that helper.
 * setData and the catalog and item-bank calls then forward to the adapter.
 */
package com.weldemex.zhixiang.core.ui.study.goods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.goods.Extensions;
import com.weldemex.zhixiang.core.bean.study.goods.Goods;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.ui.study.goods.adapter.DetailViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:     详情界面中自定义的View
 */
public class DetailView extends FrameLayout {


    private AnchorTabRecyclerView mAnchorTabRecyclerView;
    RecyclerView mRecyclerView;
    private DetailViewPagerAdapter mAdapter;
    private Context mContext;

    public DetailView(Context context) {
        this(context, null);
    }

    public DetailView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mRecyclerView = findViewById(R.id.recyclerView);
    }

    public void setTabView(TabLayout tabLayout, HashMap<Extensions, String> titleMap) {

        // Runs only once; later calls keep the first adapter and tabs even if titleMap differs.
        if(mAnchorTabRecyclerView != null) return;

        // The helper is never added to this layout and only wires the tabs and the list;
        // getLastHeight needs this view's context to be an Activity.
        mAnchorTabRecyclerView = new AnchorTabRecyclerView(mContext);
        mAdapter = new DetailViewPagerAdapter(mContext, titleMap, mAnchorTabRecyclerView.getLastHeight());

        mAnchorTabRecyclerView.buildConfigure(getTabTiles(titleMap), tabLayout, mRecyclerView, mAdapter);

    }

    public void setData(Goods data) {

        if (mAdapter != null) {
            mAdapter.setData(data);
        }


    }

    private List<String> getTabTiles(HashMap<Extensions, String> titleMap) {

        // Tab order follows the HashMap's iteration order, which is not insertion order.
        List<String> list = new ArrayList<>(titleMap.values());

        // Removes one title equal to RECOMMENDED's name, and only when that key is present, so
        // that entry gets no tab.
        if (titleMap.containsKey(Extensions.RECOMMENDED)) {
            list.remove(Extensions.RECOMMENDED.name);
        }

        return list;
    }

    /**
     * Unlike setData, this method and setCourseCatalogData do not check mAdapter, so setTabView
     * must have run first.
     */
    public void refreshItemBankBind() {
        mAdapter.refreshItemBank();
    }

    public void setCourseCatalogData(CourseProject project, List<CourseItemBean> items) {
        mAdapter.setCourseCatalogData(project, items);
    }

    public void smoothScrollToPosition(int position){
        mRecyclerView.smoothScrollToPosition(position);
    }
}
