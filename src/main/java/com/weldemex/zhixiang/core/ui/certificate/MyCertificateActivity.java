/*
 * Lists the certificates returned by MyCertificatePresenter in a grouped list with header rows. A
 * refresh calls the presenter's subscribe, and the result comes back through showData. An empty
 * result shows a message whose click posts an event naming the discover tab and then closes the
 * top activity.
 */
package com.weldemex.zhixiang.core.ui.certificate;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.weldemex.zhixiang.commonlib.utils.ActivityUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.HomeTabEnmu;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.certificate.MyCertificate;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.databinding.ActivityMyCertificateBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.certificate.adapter.MyCertificateAdapter;
import com.weldemex.zhixiang.core.ui.widget.recycler.easyrecycler.decoration.DividerDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的证书列表
 */
public class MyCertificateActivity extends BaseActivity<ActivityMyCertificateBinding, MyCertificatePresenter>
        implements MyCertificateContract.View {

    private MyCertificateAdapter mAdapter;

    @Override
    protected MyCertificatePresenter createPresenter() {
        return new MyCertificatePresenter(this);
    }

    @Override
    protected void initView() {
        initToolBar(getResources().getString(R.string.my_certificate));
        initSmartRefreshLayout();
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        setDividerDecoration();
        mAdapter = new MyCertificateAdapter(mContext);
        getBinding().recyclerView.setAdapter(mAdapter);
    }

    private void setDividerDecoration() {
        DividerDecoration mDividerDecoration = new DividerDecoration(ColorUtils.getColor(R.color.bg_F5F5F5), SizeUtils.dp2px(0.5f),
                SizeUtils.dp2px(16), SizeUtils.dp2px(16));
        // This runs before initView creates mAdapter. That works because the listener reads
        // mAdapter only when a divider is drawn, which happens after the adapter is assigned.
        mDividerDecoration.setOnDrawListener(new DividerDecoration.OnDrawListener() {
            @Override
            public boolean isDraw(int position) {
                // Skips the divider on a group's header row. If the group holding position 5 has
                // its header at 5, isDraw(5) is false, while item position 6 in that group returns
                // true.
                int groupPosition = mAdapter.getGroupPositionForPosition(position);
                return position != mAdapter.getPositionForGroupHeader(groupPosition);
            }
        });
        getBinding().recyclerView.addItemDecoration(mDividerDecoration);
    }


    @Override
    protected void loadData() {
        autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Guards against a refresh arriving when no presenter exists.
        if (mPresenter != null) {
            mPresenter.subscribe();
        }
    }

    @Override
    public void showData(DataPageResult<MyCertificate> dataPageResult) {
        finishRefresh();
        if (!CollectionUtils.isEmpty(dataPageResult.data)) {
            getBinding().statusView.showContentView();
            mAdapter.setData(dataPageResult.data);
        } else {
            // An empty or null list shows a custom message instead of the plain empty view, and
            // its click handler runs the two steps below.
            getBinding().statusView.setCustomContent(getString(R.string.certificate_empty), v -> {
                // Posted on the default EventBus before the finish call below.
                EventBus.getDefault().post(new MessageEvent<>(HomeTabEnmu.discover.name(), 50));
                // Finishes whichever activity ActivityUtils reports as topmost, rather than
                // calling finish on this instance directly.
                ActivityUtils.getTopActivity().finish();
            });
        }
    }
}
