/*
 * Screen that lists the courses or classrooms included in a VIP level, opened through launch with
 * a level id and a type string. The intent values feed both the presenter and the toolbar title,
 * and loadData installs an empty adapter before asking the presenter for the first page. Each page
 * comes back through onShowDatas, which records the next offset and the total. A pull refresh
 * reloads from 0 and replaces the list. A pull-up loads from the stored offset and appends, or
 * only shows a no-more-data toast once the offset reaches the total.
 */
package com.weldemex.zhixiang.core.ui.vip.more;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.andview.refreshview.XRefreshView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.plugin.VIPAdapterItemEntity;
import com.weldemex.zhixiang.core.databinding.ActivityVipMoreRightsBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity;
import com.weldemex.zhixiang.core.ui.vip.main.VIPRightsAdapter;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.ItemClickSupport;

import java.util.ArrayList;
import java.util.List;

public class VipMoreRightsActivity extends BaseActivity<ActivityVipMoreRightsBinding, VipMoreRightsContract.Presenter> implements VipMoreRightsContract.View {

    public final static String COURSE = "course";

    public final static String CLASSROOM = "classroom";

    public static final String VIP_ID = "vip_id";

    public static final String TYPE = "type";

    private int mVipId;

    private String mType;

    private VIPRightsAdapter mAdapter;

    /**
     * Set by the refresh listener before each request so onShowDatas knows whether to replace or
     * append; it is false for the first load, which appends to the empty adapter.
     */
    private boolean isPull;

    /**
     * Offset of the next page to request, derived in onShowDatas and compared with mTotal to stop
     * pull-up loading.
     */
    private int mOffset;

    private int mTotal;

    public static void launch(Context context, int vipId, String type) {
        Intent intent = new Intent(context, VipMoreRightsActivity.class);
        intent.putExtra(VIP_ID, vipId);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected VipMoreRightsContract.Presenter createPresenter() {
        // The presenter copies mVipId and mType at this point, so they must already be set from
        // the intent; unset values would mean level 0 and the classroom branch.
        return new VipMorePresenter(this, mVipId, mType);
    }

    @Override
    protected void initIntentData(Intent intent) {
        super.initIntentData(intent);
        // A missing id defaults to 0.
        mVipId = intent.getIntExtra(VIP_ID, 0);
        mType = intent.getStringExtra(TYPE);
    }

    @Override
    protected void initView() {
        super.initView();

        initToolBar(getTitle(mType), true);

        getBinding().rvMoreRights.setHasFixedSize(true);
        getBinding().rvMoreRights.setLayoutManager(new LinearLayoutManager(this));

        ItemClickSupport.addTo(getBinding().rvMoreRights)
                .setOnItemClickListener((recyclerView, position, v) -> {
                    VIPAdapterItemEntity entity = mAdapter.getItem(position);
                    if (entity == null) {
                        return;
                    }

                    // When isSupportVersion(21) is true, every item opens GoodsActivity by its
                    // spec's goods id and spec id, whatever the type; otherwise courses open the
                    // course set page and classrooms open the classroom page.
                    if (CompatibleUtils.isSupportVersion(21)) {
                        GoodsActivity.launch(VipMoreRightsActivity.this, entity.getSpec().getGoodsId(), entity.getSpec().getId());
                    } else if (StringUtils.equals(mType, COURSE)) {
                        CourseSetActivity.launch(VipMoreRightsActivity.this, entity.getCourseSetId(), entity.getId(), "learn");
                    } else {
                        ClassroomActivity.launch(VipMoreRightsActivity.this, entity.getId());
                    }
                });
        getBinding().xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean b) {
                isPull = true;
                // The request is issued after a 500 ms delay, and stopRefresh is called right
                // after issuing it, so the spinner stops before the response arrives.
                postDelayed(() -> {
                    mPresenter.onLoadDatas(0);
                    getBinding().xrefreshview.stopRefresh();
                }, 500L);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                isPull = false;
                postDelayed(() -> {
                    if (mOffset >= mTotal) {
                        ToastUtils.showShort(R.string.label_no_more_data);
                    } else {
                        mPresenter.onLoadDatas(mOffset);
                    }
                    getBinding().xrefreshview.stopLoadMore();
                }, 500L);
            }
        });
        getBinding().xrefreshview.setPinnedTime(1000);
        getBinding().xrefreshview.setMoveForHorizontal(true);
        getBinding().xrefreshview.setPullLoadEnable(true);
        getBinding().xrefreshview.setAutoLoadMore(true);
        getBinding().xrefreshview.enableReleaseToLoadMore(false);
        getBinding().xrefreshview.enableRecyclerViewPullUp(true);
        getBinding().xrefreshview.enablePullUpWhenLoadCompleted(true);
    }

    @Override
    protected void loadData() {
        super.loadData();
        mAdapter = new VIPRightsAdapter(this, new ArrayList<>(), 0, 0);
        getBinding().rvMoreRights.setAdapter(mAdapter);
        mPresenter.subscribe();
    }

    @Override
    public void onShowDatas(List<VIPAdapterItemEntity> list, int offset, int total) {
        // The presenter requests ten rows per page, so the next offset is the returned offset plus
        // 10. With a total of 25, for example, the page at 20 sets mOffset to 30, and the next
        // pull-up sees 30 >= 25 and only shows the toast.
        mOffset = offset + 10;
        mTotal = total;
        if (isPull) {
            mAdapter.clear();
        }
        mAdapter.addItems(list);
    }

    private String getTitle(String type) {
        if (StringUtils.equals(type, COURSE)) {
            return getString(R.string.vip_course_list_header);
        } else {
            return getString(R.string.vip_classroom_list_header);
        }
    }
}
